/*
 * Moshi model for a send-love reply; ContactsViewModel copies isLoveSent and the request's
 * isMatched onto matching contacts.
 */
package jp.eldenix.kotlin.ui.main

import com.squareup.moshi.Json
import jp.eldenix.kotlin.data.model.LoveRequest

data class LoveRequestResponsePayload(
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "isLoveSent")
    val isLoveSent: Boolean,
    @Json(name = "loveRequest")
    val loveRequest: LoveRequest
)
