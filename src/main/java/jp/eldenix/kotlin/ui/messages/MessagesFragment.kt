package jp.eldenix.kotlin.ui.messages

/**
 * Key for the conversation argument.
 */
private const val ARG_CONVERSATION = "arg_conversation"

/**
 * Socket event names. The other side must use the same strings.
 */
private const val SOCKET_JOIN_EVENT = "join"
private const val SOCKET_MESSAGE_DETECTION_EVENT = "messagedetection"
private const val SOCKET_USER_JOIN_CHAT_EVENT = "userjoinedthechat"
private const val SOCKET_TYPING_EVENT = "typingmessage"
