/*
 * Keeps the list of matched contacts for the matches screen and updates it when a love request is
 * sent. sendLove puts the repository's payload into loveRequestResponsePayload. The mediator in
 * init then removes the matched contact whose phone equals either number in the request and
 * publishes that contact through affectedContact. isNoContactsWarning follows contactsLiveData, so
 * updateContacts must have run before any payload arrives.
 */
package jp.eldenix.kotlin.ui.main

import android.annotation.SuppressLint
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.eldenix.kotlin.data.model.Contact
import jp.eldenix.kotlin.data.model.LoveRequest
import jp.eldenix.kotlin.data.repository.LovzoRepository

class MatchesViewModel @Inject constructor(private val repository: LovzoRepository) : ViewModel() {

    val loveRequestResponsePayload: MutableLiveData<LoveRequestResponsePayload> = MutableLiveData()

    val loveRequestsLiveData = MediatorLiveData<List<LoveRequest>>()

    val contactsLiveData: MutableLiveData<List<Contact>> = MutableLiveData()

    val isNoContactsWarning = MediatorLiveData<Boolean>()

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    val search: MutableLiveData<String> = MutableLiveData()

    val affectedContact: MutableLiveData<Contact> = MutableLiveData()

    init {
        // The mediator listens to the payload only while loveRequestsLiveData has an active
        // observer. Without an observer, a sent request leaves the contact list unchanged.
        loveRequestsLiveData.addSource(loveRequestResponsePayload) { updateContactWithNewLoveRequest(it!!.loveRequest) }
        isNoContactsWarning.addSource(contactsLiveData) { t -> isNoContactsWarning.value = t == null || t.isEmpty() }
    }

    /**
     * This method is called whenever [loveRequestResponsePayload] changes.
     * A Payload is retrieved when sending a love request.
     */
    private fun updateContactWithNewLoveRequest(loveRequest: LoveRequest) {
        contactsLiveData.value!!.run {
            for (contact in this) {
                // Whitespace is stripped only from the contact's number, so "090 1234 5678"
                // becomes "09012345678". It matches only if the request holds that exact form.
                val phone = contact.phone.replace("\\s".toRegex(), "")
                if (phone == loveRequest.aPhoneNumber || phone == loveRequest.bPhoneNumber) {
                    /**
                     * Matched
                     */
                    if (contact.isMatched) {
                        /**
                         * Take the contact out of the matches list
                         */
                        (contactsLiveData.value!! as ArrayList).remove(contact)
                        contact.isMatched = false
                        contact.isLoveSent = loveRequestResponsePayload.value!!.isLoveSent
                        /**
                         * Publish the single contact that changed
                         */
                        affectedContact.value = contact
                        // The list was just modified, so iteration must stop here
                        break
                    }
                }
            }
        }
        // Setting the same list again notifies observers of the removal. For example, removing the
        // last contact turns isNoContactsWarning to true.
        contactsLiveData.value = contactsLiveData.value
    }

    fun updateContacts(contacts: List<Contact>) {
        // Only contacts with isMatched set are kept.
        contactsLiveData.value = contacts.filter { it.isMatched }
    }

    @SuppressLint("CheckResult")
    fun sendLove(toPhone: String, toName: String) {
        // The request runs on the io scheduler and its result comes back on the main thread, where
        // setting LiveData.value must happen. Errors are only printed.
        repository.sendLoveRequest(toPhone, toName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loveRequestResponsePayload.value = it }, { it.printStackTrace() })
    }

}
