/*
 * Request body for creating a conversation, which Moshi serializes under the two named JSON keys.
 */
package jp.eldenix.kotlin.ui.messages

import com.squareup.moshi.Json

data class CreateConversationRequestPayload(
        @Json(name = "toPhoneNumber") val toPhoneNumber: String,
        @Json(name = "isMatched") val isMatched: Boolean
)
