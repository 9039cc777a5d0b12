/*
 * Holds a send-message JSON reply, a success flag and the Message, keyed by Moshi @Json names.
 */
package jp.eldenix.kotlin.ui.messages

import com.squareup.moshi.Json

import jp.eldenix.kotlin.data.model.Message

data class SendMessageResponsePayload(
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "message")
    val message: Message
)
