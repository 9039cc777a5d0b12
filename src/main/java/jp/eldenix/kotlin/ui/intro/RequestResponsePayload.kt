/*
 * Moshi-mapped result of sendRequest, holding a success flag, time and phone.
 */
package jp.eldenix.kotlin.ui.intro

import com.squareup.moshi.Json

data class RequestResponsePayload(
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "time")
    val time: String,
    @Json(name = "phone")
    val phone: String
)
