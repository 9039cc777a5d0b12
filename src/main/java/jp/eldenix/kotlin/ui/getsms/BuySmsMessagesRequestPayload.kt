package jp.eldenix.kotlin.ui.getsms

import com.squareup.moshi.Json

/**
 * Moshi writes this as {"amount_sms": 10}.
 */
data class BuySmsMessagesRequestPayload(@Json(name = "amount_sms") val amountSms: Int)
