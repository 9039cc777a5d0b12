/*
 * Moshi model for a reply holding a success flag and phone numbers under "phones".
 */
package jp.eldenix.kotlin.ui.main

import com.squareup.moshi.Json
import jp.eldenix.kotlin.data.model.PhoneNumber

data class ListPhonesResponsePayload(
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "phones")
    val phones: List<PhoneNumber>
)
