/*
 * Moshi model for a reply holding a success flag and the love requests under "requests".
 */
package jp.eldenix.kotlin.ui.main

import com.squareup.moshi.Json
import jp.eldenix.kotlin.data.model.LoveRequest

data class ListLoveRequestsResponsePayload(
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "requests")
    val loveRequests: List<LoveRequest>
)
