/*
 * A conversation ready for display, carrying the other party's details and my read time; it is
 * Parcelable so it can be passed in a Bundle.
 */
package jp.eldenix.kotlin.ui.messages

import android.os.Parcelable
import java.util.Date
import kotlinx.android.parcel.Parcelize

//@formatter:off
@Parcelize
data class ConvertedConversation(
    val id: String,
    var latestMessage: String?,
    val latestMessageAt: Date?,
    val isAnonymous: Boolean,
    val photo: String?,
    val name : String?,
    val phone: String,
    val readAt: Date?,
    val createdAt: Date,
    val isMatched: Boolean
) : Parcelable {
    /**
     * Seen only when a message exists and my read time is at or after it.
     */
    val isSeen: Boolean
        get() = latestMessage != null && readAt != null && latestMessageAt!! <= readAt
}
