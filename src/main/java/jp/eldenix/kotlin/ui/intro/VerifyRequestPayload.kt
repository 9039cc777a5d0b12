/*
 * Moshi-mapped verification body that sends the secret, phone, received SMS text, country code and
 * device token under snake_case keys.
 */
package jp.eldenix.kotlin.ui.intro

import com.squareup.moshi.Json

data class VerifyRequestPayload(
    @Json(name = "client_secret")
    val clientSecret: String,
    @Json(name = "phone")
    val phone: String,
    @Json(name = "sms_message")
    val smsMessage: String,
    @Json(name = "country_code")
    val countryCode: String,
    @Json(name = "device_token")
    val deviceToken: String
)
