package jp.eldenix.kotlin.data.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 連絡先の情報を保持するデータクラス
 */
@Parcelize
data class Contact(
    val name: String?,
    var phone: String,
    val photo: String?,
    var isMatched: Boolean,
    var isLoveSent: Boolean
) : Parcelable
