/*
 * Keeps one conversation's messages for display, loading them from the repository in pages and
 * putting live messages at the front. Setting conversation starts a first-page load through the
 * mediator, and posting newMessage inserts a converted copy at the head of the list.
 * getListMessages fetches on the io scheduler and delivers on the main thread, replacing the list
 * when skip is 0 and appending otherwise, then updates isFullList. myPhone must be set before any
 * message is converted, and conversation must be set before newMessage is posted, because
 * mergeMessage reads it.
 */
package jp.eldenix.kotlin.ui.messages

import android.annotation.SuppressLint
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import jp.eldenix.kotlin.data.model.Message
import jp.eldenix.kotlin.data.repository.LovzoRepository

class MessagesViewModel @Inject constructor(
    private val repository: LovzoRepository
) : ViewModel() {

    /**
     * Set true when the list reaches maximumMessages, when a page comes back empty, or when a load
     * fails.
     */
    var isFullList = false
    /**
     * Compared with each sender's phone to set isMe; reading it before assignment throws.
     */
    lateinit var myPhone: String
    val maximumMessages = 500
    val pageSize = 50

    var convertedMessages = MediatorLiveData<List<ConvertedMessage>>()
    val newMessage = MutableLiveData<Message>()
    val conversation = MutableLiveData<ConvertedConversation>()
    val loading = MutableLiveData<Boolean>()
    val isSocketConnected = MutableLiveData<Boolean>()
    val availableAmountSMS = MutableLiveData<Int>()

    init {
        convertedMessages.addSource(newMessage) {
            it?.let {
                // A fresh ArrayList lets the cast below succeed when no page has loaded yet; the
                // newest message goes in at index 0.
                if (convertedMessages.value == null) {
                    convertedMessages.value = arrayListOf()
                }
                (convertedMessages.value as ArrayList<ConvertedMessage>).add(0, mergeMessage(it))
            }
        }
        convertedMessages.addSource(conversation) {
            it?.let {
                // Each non-null conversation value reloads from skip 0, replacing whatever list
                // was held.
                getListMessages(it, 0)
            }
        }
    }

    /**
     * Conversation id, photo and anonymity come from the current conversation value, and the `!!`
     * reads throw if it is null.
     */
    fun mergeMessage(message: Message): ConvertedMessage {
        return ConvertedMessage(
            message.id,
            conversation.value!!.id,
            message.message,
            message.senderPhone,
            message.receiverPhone,
            message.sentAt,
            message.isSeen,
            isMe = myPhone == message.senderPhone,
            userPhoto = conversation.value!!.photo,
            isAnonymous = conversation.value!!.isAnonymous
        )
    }

    @SuppressLint("CheckResult")
    fun getListMessages(
        conversation: ConvertedConversation,
        skip: Int
    ) {
        repository
            .listMessages(
                conversation.id,
                skip,
                pageSize
            )
            .flatMapIterable {
                // Flattens the page so each message is mapped on its own, then toList gathers them
                // back in order.
                it
            }.map {
                ConvertedMessage(
                    it.id,
                    it.conversationId,
                    it.message,
                    it.senderPhone,
                    it.receiverPhone,
                    it.sentAt,
                    it.isSeen,
                    isMe = myPhone == it.senderPhone,
                    userPhoto = conversation.photo,
                    isAnonymous = conversation.isAnonymous
                )
            }.toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Cleared again in both the success and error handlers.
                loading.value = true
            }
            .subscribe(
                { result ->
                    loading.value = false
                    // For example, skip 0 replaces the list, while skip 50 with 50 already held
                    // appends the next page for 100.
                    if (skip <= 0) {
                        convertedMessages.value = result
                    } else {
                        (convertedMessages.value as ArrayList).addAll(result)
                        // addAll changes the list in place, so the value is set again to notify
                        // observers.
                        convertedMessages.value = (convertedMessages.value)
                    }
                    // For example, 450 held plus a page of 50 gives 500, which is at least 500, so
                    // the list is full; an empty page also marks it full.
                    isFullList = convertedMessages.value!!.size >= maximumMessages || result.size <= 0
                },
                {
                    loading.value = false
                    // A failed load sets the same flag as reaching the end.
                    isFullList = true
                }
            )
    }

    // Deletes the conversation on the server when it holds no messages
    @SuppressLint("CheckResult")
    fun deleteConversationIfNeeded() {
        // Only a loaded, empty list counts: a null value (no page loaded yet, or the load failed)
        // tells nothing of the messages, so the conversation is kept.
        if (convertedMessages.value?.isEmpty() == true) {
            // Reads the id with `!!`, so conversation must be set.
            repository
                .deleteConversation(conversation.value!!.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                }
                .subscribe(
                    {

                    },
                    {
                        // Errors are only printed, and success does nothing.
                        it.printStackTrace()
                    }
                )
        }
    }
}
