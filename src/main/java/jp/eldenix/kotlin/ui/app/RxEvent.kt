package jp.eldenix.kotlin.ui.app

import jp.eldenix.kotlin.data.model.Contact

/**
 * Only a namespace: each nested data class is a separate event payload type.
 */
class RxEvent {
    // update SMS amount and VIP Number
    data class UpdateSMSAndVipNumberEvent(val amountFreeSMS: Int?, val vipDays: Int?)

    // update contact
    data class UpdateContactEvent(val contact: Contact)

    // update conversation
    data class UpdateConversationEvent(val needUpdate: Boolean)
}
