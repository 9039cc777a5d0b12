/*
 * Moshi-mapped reply whose success, time and phone keys match RequestResponsePayload.
 */
package jp.eldenix.kotlin.ui.intro

import com.squareup.moshi.Json

data class VerifyResponsePayload(
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "time")
    val time: String,
    @Json(name = "phone")
    val phone: String
)
