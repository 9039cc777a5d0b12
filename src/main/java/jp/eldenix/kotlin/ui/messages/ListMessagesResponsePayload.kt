/*
 * Response body for listing messages, which Moshi reads from the success and messages JSON keys.
 */
package jp.eldenix.kotlin.ui.messages

import com.squareup.moshi.Json
import jp.eldenix.kotlin.data.model.Message

data class ListMessagesResponsePayload(
        @Json(name = "success") val success: Boolean,
        @Json(name = "messages") val messages: List<Message>
)
