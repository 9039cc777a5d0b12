/*
 * Formats a date relative to the current moment, using a shorter pattern the closer the date is.
 */
package jp.eldenix.kotlin.util.ext

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

// YYYY MMMM DD 'AT' HH:MM AM/PM
@SuppressLint("SimpleDateFormat")
fun Date.toSimpleString(): String {
    val today = Calendar.getInstance().also { it.time = Date() }
    val date = Calendar.getInstance().also { it.time = this }
    val pattern = when {
        today.get(Calendar.YEAR) != date.get(Calendar.YEAR) -> "yyyy MMM dd 'AT' hh:mm a"
        today.get(Calendar.MONTH) != date.get(Calendar.MONTH) -> "MMM dd 'AT' hh:mm a"
        today.get(Calendar.DAY_OF_MONTH) != date.get(Calendar.DAY_OF_MONTH) -> "E 'AT' hh:mm a"
        // This is reached only for the same calendar day; a date up to 30 seconds old, or later
        // today, prints "Now", while 45 seconds ago prints a clock time.
        today.time.time - date.time.time > 30 * 1000 -> "hh:mm a"
        else -> {
            return "Now"
        }
    }
    return SimpleDateFormat(pattern).format(this)
}
