/*
 * Moshi body for sending love, with the target number and name in snake_case keys.
 */
package jp.eldenix.kotlin.ui.main

import com.squareup.moshi.Json

data class LoveRequestRequestPayload(
        @Json(name = "to_phone_number")
        val toPhone: String,
        @Json(name = "to_name")
        val toName: String
)
