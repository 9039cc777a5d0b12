/*
 * Declares the backend's HTTP endpoints for Retrofit, each returning an RxJava stream that sends
 * its request when subscribed. Conversation and message lists page through skip and limit query
 * values. Verification, subscription, notification and SMS purchase calls answer with the
 * PhoneNumber record. Conversation creation and deletion answer with the affected Conversation.
 */
package jp.eldenix.kotlin.data.api

import io.reactivex.Flowable
import io.reactivex.Observable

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

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LovzoService {

  /**
   * A path with a leading slash resolves from the host root, and one without resolves against the
   * base URL's path; with a base URL that has no path, both reach the same place.
   */
  @GET("/api/conversations")
  fun listConversations(@Query("skip") skip: Int, @Query("limit") limit: Int): Observable<List<Conversation>>

  @POST("api/request")
  fun sendRequest(@Body body : RequestRequestPayload): Flowable<RequestResponsePayload>

  @POST("api/verify")
  fun verify(@Body body : VerifyRequestPayload): Flowable<PhoneNumber>

  @POST("api/subscribe")
  fun subscribe(): Observable<PhoneNumber>

  @GET("/api/currentPhoneNumber")
  fun currentUserPhone(): Observable<PhoneNumber>

  @GET("/api/messages/{conversationId}")
  fun listMessages(@Path("conversationId")conversationId: String, @Query("skip") skip: Int, @Query("limit") limit: Int): Observable<List<Message>>

  @POST("api/conversation")
  fun createConversation(@Body body : CreateConversationRequestPayload): Observable<Conversation>

  @DELETE("api/conversation/{conversationId}")
  fun deleteConversation(@Path("conversationId") conversationId: String): Observable<Conversation>

  @GET("/api/loverequests")
  fun listLoveRequests(): Observable<ListLoveRequestsResponsePayload>

  @POST("api/loverequest")
  fun loveRequest(@Body body : LoveRequestRequestPayload): Observable<LoveRequestResponsePayload>

  @POST("api/updateNotification")
  fun updateNotification(@Body body : UpdateNotificationRequestPayload): Observable<PhoneNumber>

  @POST("api/buySmsMessages")
  fun buySmsMessages(@Body body : BuySmsMessagesRequestPayload): Observable<PhoneNumber>
}
