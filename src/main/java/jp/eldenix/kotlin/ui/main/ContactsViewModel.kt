/*
 * Keeps the contact list and love-request state as LiveData for the contacts screen. sendLove asks
 * the repository on an IO thread and stores the reply on the main thread in
 * loveRequestResponsePayload. A mediator then finds the contacts named in that request, marks
 * them, publishes the last one in affectedContact and re-emits the contact list.
 * isNoContactsWarning follows contactsLiveData. contactsLiveData must hold a list before any reply
 * arrives, and myPhone should be set for matching to succeed.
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

class ContactsViewModel
@Inject constructor(
    private val repository: LovzoRepository
) : ViewModel() {

    companion object {
        const val LOVED_FILTER = 2
        const val ALL_FILTER = 0
    }

    val loveRequestResponsePayload = MutableLiveData<LoveRequestResponsePayload>()
    val loveRequestsLiveData = MediatorLiveData<List<LoveRequest>>()
    val contactsLiveData = MutableLiveData<List<Contact>>()
    val filter = MutableLiveData<Int>()
    val isNoContactsWarning = MediatorLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val search = MutableLiveData<String>()
    val myPhone = MutableLiveData<String>()
    val affectedContact = MutableLiveData<Contact>()

    init {
        // This callback runs only while loveRequestsLiveData has an active observer. It never sets
        // that mediator's own value; it only updates contacts.
        loveRequestsLiveData.addSource(loveRequestResponsePayload, {
            updateContactWithNewLoveRequest(it!!)
        })
        isNoContactsWarning.addSource(contactsLiveData, {
            // A null list and an empty list both show the warning.
            isNoContactsWarning.value = it.isNullOrEmpty()
        })
    }

    private fun updateContactWithNewLoveRequest(loveRequestResponsePayload: LoveRequestResponsePayload) {
        with(loveRequestResponsePayload.loveRequest) {
            contactsLiveData.value!!.forEach {
                // Contact phones may contain whitespace; request numbers don't
                val phoneOfThisContact = it.phone.replace(Regex("""\s"""), "")
                // Either direction counts. If a is "0901" and b is myPhone, the contact whose
                // stripped phone is "0901" is involved.
                val isThisContactInvolvedInThisRequest =
                    ((phoneOfThisContact == aPhoneNumber && myPhone.value == bPhoneNumber)
                            || (phoneOfThisContact == bPhoneNumber && myPhone.value == aPhoneNumber))
                if (isThisContactInvolvedInThisRequest) {
                    // The Contact objects in the current list are changed in place.
                    it.isMatched = isMatched
                    with(loveRequestResponsePayload) {
                        it.isLoveSent = isLoveSent
                    }
                    affectedContact.value = it
                }
            }
            // Assigning the same list again notifies observers of the in-place changes. Without
            // it, the UI keeps showing stale flags.
            contactsLiveData.value = contactsLiveData.value
        }
    }

    fun updateContacts(contacts: List<Contact>) {
        // Copying into a new list means the stored list is not the caller's list instance.
        val newContacts = mutableListOf<Contact>()
        newContacts.addAll(contacts)
        contactsLiveData.value = newContacts
    }

    @SuppressLint("CheckResult")
    fun sendLove(toPhone: String, toName: String) {
        // The subscription's result is discarded. Errors are only printed, and no LiveData changes
        // on failure.
        repository.sendLoveRequest(toPhone, toName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    loveRequestResponsePayload.value = it
                },
                {
                    it.printStackTrace()
                })
    }
}
