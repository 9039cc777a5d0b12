package jp.eldenix.kotlin.data.model

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.android.parcel.Parcelize

/**
 * LoveRequestを表すデータクラス
 */
@Parcelize
data class LoveRequest(
    @Json(name = "_id") val id: String,
    @Json(name = "aPhoneNumber") val aPhoneNumber: String,
    @Json(name = "aName") val aName: String,
    @Json(name = "bPhoneNumber") val bPhoneNumber: String,
    @Json(name = "bName") val bName: String,
    @Json(name = "isMatched") val isMatched: Boolean
) : Parcelable
