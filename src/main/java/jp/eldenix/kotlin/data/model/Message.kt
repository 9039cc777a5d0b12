/*
 * Models one chat message parsed from JSON, with Moshi mapping keys such as "_id" and
 * "conversation" onto the Kotlin property names.
 */
package jp.eldenix.kotlin.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.Date
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Message(
    @Json(name = "_id") val id: String,
    @Json(name = "conversation") val conversationId: String,
    @Json(name = "message") val message: String,
    @Json(name = "senderPhone") val senderPhone: String,
    @Json(name = "receiverPhone") val receiverPhone: String,
    @Json(name = "sentAt") val sentAt: Date,
    @Json(name = "isSeen") val isSeen: Boolean
) : Parcelable
