/*
 * Exposes the app's remote calls by forwarding each method to the injected LovzoService, packing
 * the arguments into request payload objects where the service takes a body. Nothing is cached,
 * retried or scheduled here. Each method hands back the service's reactive stream unchanged, so
 * callers choose threads and handle errors. The two sign-in calls return Flowable, and every other
 * call returns Observable.
 */
package jp.eldenix.kotlin.data.repository

import io.reactivex.Flowable
import io.reactivex.Observable

import javax.inject.Inject

import jp.eldenix.kotlin.data.api.LovzoService
import jp.eldenix.kotlin.data.model.Conversation
import jp.eldenix.kotlin.data.model.Message
import jp.eldenix.kotlin.data.model.PhoneNumber
import jp.eldenix.kotlin.ui.getsms.BuySmsMessagesRequestPayload
import jp.eldenix.kotlin.ui.intro.RequestRequestPayload
import jp.eldenix.kotlin.ui.intro.RequestResponsePayload
import jp.eldenix.kotlin.ui.intro.VerifyRequestPayload
import jp.eldenix.kotlin.ui.main.ListLoveRequestsResponsePayload
import jp.eldenix.kotlin.ui.main.LoveRequestRequestPayload
import jp.eldenix.kotlin.ui.main.LoveRequestResponsePayload
import jp.eldenix.kotlin.ui.messages.CreateConversationRequestPayload
import jp.eldenix.kotlin.ui.settings.UpdateNotificationRequestPayload

/**
 * Built by Dagger through constructor injection, so it needs a LovzoService binding somewhere in
 * the graph, such as DataModule.
 */
class LovzoRepository
@Inject
constructor(private val lovzoService: LovzoService) {

    // The payload takes the phone first and the secret second, the reverse of this method's
    // parameters, so keep that order when editing.
    fun sendRequest(
            clientSecret: String,
            phone: String): Flowable<RequestResponsePayload> =
            lovzoService.sendRequest(RequestRequestPayload(phone, clientSecret))

    // The payload puts countryCode before deviceToken, unlike the parameter list here, so swapping
    // them would send each value in the other's field.
    fun verify(
            clientSecret: String,
            phone: String,
            smsMessage: String,
            deviceToken: String,
            countryCode: String
    ): Flowable<PhoneNumber> =
            lovzoService.verify(
                    VerifyRequestPayload(
                            clientSecret,
                            phone,
                            smsMessage,
                            countryCode,
                            deviceToken))

    fun sendLoveRequest(
            toPhone: String,
            toName: String): Observable<LoveRequestResponsePayload> =
            lovzoService.loveRequest(LoveRequestRequestPayload(toPhone, toName))

    // Named arguments keep the two payload fields matched to their values even if the payload's
    // constructor order changes.
    fun createConversation(
            toPhoneNumber: String,
            isMatched: Boolean
    ): Observable<Conversation> = lovzoService.createConversation(
            CreateConversationRequestPayload(
                    toPhoneNumber = toPhoneNumber,
                    isMatched = isMatched))

    fun buySmsMessages(amountSms: Int): Observable<PhoneNumber> =
            lovzoService.buySmsMessages(BuySmsMessagesRequestPayload(amountSms = amountSms))

    fun updateNotification(allowNotification: Boolean): Observable<PhoneNumber> = lovzoService.updateNotification(UpdateNotificationRequestPayload(allowNotification = allowNotification))

    fun subscribe(): Observable<PhoneNumber> = lovzoService.subscribe()
    fun deleteConversation(conversationId: String): Observable<Conversation> = lovzoService.deleteConversation(conversationId)

    fun listLoveRequests(): Observable<ListLoveRequestsResponsePayload> = lovzoService.listLoveRequests()

    fun currentUserPhone(): Observable<PhoneNumber> = lovzoService.currentUserPhone()

    // The skip and limit paging values pass through unchecked, so any range rules are left to the
    // service.
    fun listConversations(skip: Int, limit: Int): Observable<List<Conversation>> = lovzoService.listConversations(skip, limit)

    fun listMessages(conversationId: String, skip: Int, limit: Int): Observable<List<Message>> = lovzoService.listMessages(conversationId, skip, limit)
}
