/*
 * Holds a new-message JSON payload keyed by Moshi @Json names; myPhoneNumber may be absent and
 * defaults to null.
 */
package jp.eldenix.kotlin.ui.messages

import com.squareup.moshi.Json

import jp.eldenix.kotlin.data.model.Message
import jp.eldenix.kotlin.data.model.PhoneNumber

data class NewMessageResponsePayload(
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "message")
    val message: Message,
    @Json(name = "myPhoneNumber")
    var myPhoneNumber: PhoneNumber? = null
)
