/*
 * Loads the user's conversations page by page from the repository, pairs each one with a contact
 * whose phone matches, and publishes the merged list sorted by date for the UI. Setting myPhone
 * starts the first page load. Any change to the raw list or to contacts reruns the merge, which
 * only produces output once both are set. The empty flag follows the merged list. A positive skip
 * appends to the list already held, so the first page must have loaded before later pages are
 * requested.
 */
package jp.eldenix.kotlin.ui.messages

import android.annotation.SuppressLint
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections
import javax.inject.Inject
import jp.eldenix.kotlin.data.model.Contact
import jp.eldenix.kotlin.data.model.Conversation
import jp.eldenix.kotlin.data.repository.LovzoRepository

class ConversationsViewModel @Inject constructor(
    private val repository: LovzoRepository
) : ViewModel() {

    /**
     * Sent with every request as the page length; the caller supplies the skip offset.
     */
    val pageSize: Int = 30

    val maximumConversations: Int = 500

    val myPhone: MutableLiveData<String> = MutableLiveData()

    val contacts: MutableLiveData<List<Contact>> = MutableLiveData()

    val listConversations: MediatorLiveData<List<Conversation>> = MediatorLiveData()

    val convertedConversations: MediatorLiveData<List<ConvertedConversation>> = MediatorLiveData()

    val isNoConversationAvailable: MediatorLiveData<Boolean> = MediatorLiveData()

    val loading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Becomes true after a page that is empty or brings the total to maximumConversations, or
     * after any load error.
     */
    var isFullList: Boolean = false

    init {
        // Any non-null phone reloads from the first page, which replaces the earlier list.
        listConversations.addSource(myPhone) { phone -> if (phone != null) getListConversations(0) }
        // Both this source and the contacts source feed the same merge, so whichever of the two
        // arrives second produces the first merged list.
        convertedConversations.addSource(listConversations) { conversations ->
            if (conversations != null) mergeContactWithConversation(contacts.value, conversations) }
        convertedConversations.addSource(contacts) { values ->
            if (values != null) mergeContactWithConversation(values, listConversations.value) }
        // A null merged list and an empty one both count as having no conversations.
        isNoConversationAvailable
            .addSource(convertedConversations) { values -> isNoConversationAvailable.value = values == null || values.isEmpty() }
    }

    private fun mergeContactWithConversation(
        contacts: List<Contact>?,
        conversations: List<Conversation>?
    ) {
        // With either input missing nothing is published, and the previous merged list stays in
        // place.
        if (contacts == null || conversations == null) return

        val resultConversations = ArrayList<ConvertedConversation>()
        // Working copies let matched conversations be removed without touching the lists held by
        // the LiveData.
        val listContact = ArrayList<Contact>().apply { addAll(contacts) }
        val listConversation = ArrayList<Conversation>().apply { addAll(conversations) }

        var resultConversation: ConvertedConversation
        // Each contact claims at most one conversation, and a claimed conversation is removed so
        // no later contact can take it; whatever is left over becomes anonymous.
        listContact.forEach { contact ->
            for (conversation in listConversation) {
                // a contact owns a conversation I started, or a matched contact started one with me
                if (myPhone.value == conversation.ownerAPhone && contact.phone == conversation.ownerBPhone
                    || contact.isMatched && myPhone.value == conversation.ownerBPhone && contact.phone == conversation.ownerAPhone
                ) {
                    resultConversation = ConvertedConversation(
                        photo = contact.photo,
                        name = contact.name,
                        id = conversation.id,
                        latestMessage = conversation.latestMessage,
                        latestMessageAt = conversation.latestMessageAt,
                        isAnonymous = false,
                        phone = contact.phone,
                        createdAt = conversation.createdAt,
                        readAt = if (conversation.ownerAPhone == myPhone.value) conversation.AReadAt else conversation.BReadAt,
                        isMatched = contact.isMatched
                    )
                    resultConversations.add(resultConversation)
                    // The loop breaks right after this removal, so iteration never continues over
                    // the changed list.
                    listConversation.remove(conversation)
                    break
                }
            }
        }
        // create anonymous
        listConversation.forEach { conversation ->
            resultConversation = ConvertedConversation(
                id = conversation.id,
                latestMessage = conversation.latestMessage,
                latestMessageAt = conversation.latestMessageAt,
                name = "Anonymous",
                isAnonymous = true,
                photo = null,
                phone = if (conversation.ownerAPhone == myPhone.value) conversation.ownerBPhone else conversation.ownerAPhone,
                readAt = if (conversation.ownerAPhone == myPhone.value) conversation.AReadAt else conversation.BReadAt,
                createdAt = conversation.createdAt,
                isMatched = false
            )
            resultConversations.add(resultConversation)
        }
        // Sorts in place before publishing, so observers only ever see the ordered list.
        reOrderConversations(resultConversations)
        convertedConversations.value = resultConversations
    }

    /**
     * Comparing c2 with c1 gives descending order. For example, a conversation created at 11:00
     * with no messages comes before one whose last message was at 10:00.
     */
    private fun reOrderConversations(convertedConversations: List<ConvertedConversation>) {
        // Newest message first. A conversation without a message takes its place by its creation
        // time.
        Collections.sort(convertedConversations) { c1, c2 ->
            (c2.latestMessageAt ?: c2.createdAt).compareTo(c1.latestMessageAt ?: c1.createdAt)
        }
    }

    @SuppressLint("CheckResult")
    fun getListConversations(skip: Int) {
        // Work runs on the io scheduler and results arrive on the main thread, where assigning
        // LiveData values is allowed.
        repository.listConversations(skip, pageSize)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loading.value = true }
            .subscribe({ list ->
                if (skip <= 0) {
                    // A skip of zero or below replaces the whole list.
                    listConversations.value = list
                } else {
                    // Appends to the current list in place, then reassigns it so observers are
                    // notified and the merge reruns. This expects the first page to have been
                    // stored.
                    listConversations.value = (listConversations.value!! as MutableList<Conversation>).apply { addAll(list) }
                }
                loading.value = false
                // Paging stops once the list reaches 500 conversations (the merged list holds one
                // entry for each, and is still unset while the contacts are missing) or a page
                // comes back empty.
                isFullList = listConversations.value!!.size >= maximumConversations || list.isEmpty()
            }, { throwable ->
                throwable.printStackTrace()
                loading.value = false
                // A failed load also marks the list full, which stops further paging.
                isFullList = true
            })
    }

    @SuppressLint("CheckResult")
    fun deleteConversation(conversationId: String) {
        // The conversation is removed from the merged list only; listConversations still holds it.
        repository.deleteConversation(conversationId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loading.value = true }
            .subscribe({ conversation ->
                val list = convertedConversations.value!! as MutableList<ConvertedConversation>
                for (converted in list) {
                    // Only the first entry with the returned id is removed; if none matches, the
                    // list is republished unchanged.
                    if (converted.id == conversation.id) {
                        list.remove(converted)
                        break
                    }
                }
                // Reassigning notifies observers, including the empty-list flag.
                convertedConversations.value = list
                loading.value = false
            }, { throwable ->
                throwable.printStackTrace()
                loading.value = false
            })
    }
}
