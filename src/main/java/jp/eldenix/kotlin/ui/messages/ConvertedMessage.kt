/*
 * Holds one chat message: its ids, its text, the sender and receiver phones, the send time, and
 * flags for seen, own and anonymous; @Parcelize generates the Parcelable code, and only message
 * can be reassigned.
 */
package jp.eldenix.kotlin.ui.messages

import android.os.Parcelable
import java.util.Date
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ConvertedMessage(
        val id: String,
        val conversationId: String,
        var message: String,
        val senderPhone: String,
        val receiverPhone: String,
        val sentAt: Date,
        val isSeen: Boolean,
        val isMe: Boolean,
        val userPhoto: String?,
        val isAnonymous: Boolean
) : Parcelable
