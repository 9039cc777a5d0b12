/*
 * Represents a phone-number account that Moshi parses and Android passes between components as a
 * Parcelable, and writes it to SharedPreferences under keys taken from string resources. Only id,
 * phoneNumber and allowNotification are required; the rest default to null.
 */
package jp.eldenix.kotlin.data.model

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.Date
import jp.eldenix.kotlin.R
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PhoneNumber(
    @Json(name = "_id") val id: String,
    @Json(name = "phoneNumber") val phoneNumber: String,
    @Json(name = "deviceToken") var deviceToken: String? = null,
    @Json(name = "subscribedAt") var subscribedAt: Date? = null,
    @Json(name = "subscriptionTerm") var subscriptionTerm: Int? = null,
    @Json(name = "amountFreeSMS") var amountFreeSMS: Int? = null,
    @Json(name = "countryCode") var countryCode: String? = null,
    @Json(name = "vipDays") var vipDays: Int? = null,
    @Json(name = "allowNotification") val allowNotification: Boolean,
    @Json(name = "createdAt") var createdAt: Date? = null
) : Parcelable {

    /**
     * Writes every field on one editor and saves them together in a single apply at the end, which
     * runs asynchronously; a null deviceToken or countryCode removes its key, while null numbers
     * and dates leave their stored values untouched.
     */
    fun saveToPrefs(context: Context, prefs: SharedPreferences) {
        val editor = prefs.edit()
        editor.putString(context.getString(R.string.prefs_user_phone_id), id)
        editor.putString(context.getString(R.string.prefs_user_phone), phoneNumber)
        editor.putString(context.getString(R.string.prefs_user_device_token), deviceToken)
        editor.putBoolean(context.getString(R.string.prefs_user_allow_notification), allowNotification)
        // Start and term are written only together; if either is null, neither is written, and
        // vipDays is skipped too.
        if (subscribedAt != null && subscriptionTerm != null) {
            // Dates are kept as epoch milliseconds.
            editor.putLong(context.getString(R.string.prefs_user_subscribed_at), subscribedAt!!.time)
            editor.putInt(context.getString(R.string.prefs_user_subscription_term), subscriptionTerm!!)
            // A missing vipDays leaves the stored count in place, as the other skipped fields do.
            vipDays?.let { editor.putInt(context.getString(R.string.prefs_user_vip_days), it) }
        }
        if (amountFreeSMS != null) {
            editor.putInt(context.getString(R.string.prefs_user_amount_free_sms), amountFreeSMS!!)
        }
        if (createdAt != null) {
            editor.putLong(context.getString(R.string.prefs_user_created_at), createdAt!!.time)
        }
        editor.putString(context.getString(R.string.prefs_user_country_code), countryCode)
        editor.apply()
    }
}
