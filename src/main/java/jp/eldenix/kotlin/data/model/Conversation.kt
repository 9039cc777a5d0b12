package jp.eldenix.kotlin.data.model

import android.os.Parcelable

import com.squareup.moshi.Json

import java.util.Date

import kotlinx.android.parcel.Parcelize

/**
 * Conversationを表すデータクラス
 */
@Parcelize
data class Conversation(
    @Json(name = "_id") val id: String,
    @Json(name = "latestMessage") val latestMessage: String?,
    @Json(name = "latestMessageAt") val latestMessageAt: Date?,
    @Json(name = "ownerAPhone") val ownerAPhone: String,
    @Json(name = "ownerBPhone") val ownerBPhone: String,
    @Json(name = "isADeleted") val isADeleted: Boolean,
    @Json(name = "isBDeleted") val isBDeleted: Boolean,
    @Json(name = "AReadAt") val AReadAt: Date?,
    @Json(name = "BReadAt") val BReadAt: Date?,
    @Json(name = "createdAt") val createdAt: Date
) : Parcelable
