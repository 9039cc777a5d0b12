/*
 * Request body for a notification change; Moshi writes the field under the key allow_notification.
 */
package jp.eldenix.kotlin.ui.settings

import com.squareup.moshi.Json

data class UpdateNotificationRequestPayload(@Json(name = "allow_notification") val allowNotification: Boolean)
