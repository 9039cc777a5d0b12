/*
 * Moshi-mapped body pairing a phone number with the client secret.
 */
package jp.eldenix.kotlin.ui.intro

import com.squareup.moshi.Json

data class RequestRequestPayload(
    @Json(name = "phone")
    val phone: String,
    @Json(name = "client_secret")
    val clientSecret: String
)
