/*
 * Joins the device's contacts with love requests from the repository and publishes the result
 * through LiveData for the screen. listLoveRequests needs phoneNumber, listDeviceContact and
 * countryCode set first. It copies the device contacts, normalizes and marks them on an IO thread,
 * then publishes them on the main thread. The loading flag changes only while listContactsLiveData
 * has never been set, so later refreshes run without a spinner. updateContact swaps one entry into
 * the published list.
 */
package jp.eldenix.kotlin.ui.main

import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.eldenix.kotlin.data.model.Contact
import jp.eldenix.kotlin.data.model.LoveRequest
import jp.eldenix.kotlin.data.model.PhoneNumber
import jp.eldenix.kotlin.data.repository.LovzoRepository
import jp.eldenix.kotlin.ui.app.addCountryCodeToPhone

class MainActivityViewModel @Inject constructor(private val repository: LovzoRepository) : ViewModel() {

    val listDeviceContact: MutableLiveData<List<Contact>> = MutableLiveData()
    val listContactsLiveData: MutableLiveData<List<Contact>> = MutableLiveData()
    val phoneNumber: MutableLiveData<String> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val countryCode: MutableLiveData<String> = MutableLiveData()
    val phoneNumberId: MutableLiveData<String> = MutableLiveData()
    val currentUserPhone : MutableLiveData<PhoneNumber> = MutableLiveData()

    @SuppressLint("CheckResult")
    fun listLoveRequests() {
        // Without a phone number or loaded device contacts, nothing is requested and loading is
        // left untouched.
        if (TextUtils.isEmpty(phoneNumber.value)) return
        if (listDeviceContact.value == null) return

        repository.listLoveRequests()
            .map {
                val listContacts = mutableListOf<Contact>()
                // Builds a fresh list from copy() of each device contact, so updateContacts edits
                // this list rather than listDeviceContact's own.
                listDeviceContact.value!!.forEach { listContacts.add(it.copy()) }
                updateContacts(listContacts, it.loveRequests)
                return@map listContacts
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { if (listContactsLiveData.value == null) loading.value = true }
            .subscribe(
                {
                    // This check must run before the list is assigned below, or loading would
                    // never be cleared.
                    if (listContactsLiveData.value == null) {
                        loading.value = false
                    }
                    listContactsLiveData.value = it
                },
                {
                    it.printStackTrace()
                    // On error, any list already published stays as it was.
                    if (listContactsLiveData.value == null) {
                        loading.value = false
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun currentUserPhone(){
        repository.currentUserPhone()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    currentUserPhone.value = it
                },
                {
                    it.printStackTrace()
                })
    }

    fun updateContact(contact: Contact) {
        if (listContactsLiveData.value == null) return
        val newListContacts = mutableListOf<Contact>()
        newListContacts.addAll(listContactsLiveData.value!!)
        for (oldContact in newListContacts) {
            // Phones are compared as exact strings, and only the first match is replaced, at its
            // old index. For example, [A,B,C] with B' carrying B's phone becomes [A,B',C]. With no
            // match, the same contacts are republished as a new list.
            if (contact.phone == oldContact.phone) {
                val index = newListContacts.indexOf(oldContact)
                newListContacts.remove(oldContact)
                newListContacts.add(index, contact)
                break
            }
        }

        listContactsLiveData.value = newListContacts
    }

    // Normalizes each contact's phone and marks it matched / love-sent from the first love request naming that phone.
    private fun updateContacts(contacts: MutableList<Contact>, loveRequests: List<LoveRequest>) {
        val newLoveRequestList = mutableListOf<LoveRequest>()
        newLoveRequestList.addAll(loveRequests)
        contacts.forEach {
            val phone = Regex("\\s").replace(it.phone, "")
            // The !! throws if countryCode is unset, and that error reaches listLoveRequests'
            // error handler.
            it.phone = addCountryCodeToPhone(phone, countryCode.value!!)
            val cleanPhone = Regex("\\s").replace(it.phone, "")
            for (loveRequest in newLoveRequestList) {
                if (loveRequest.bPhoneNumber == cleanPhone || loveRequest.aPhoneNumber == cleanPhone) {
                    it.isMatched = loveRequest.isMatched
                    // A contact equal only to aPhoneNumber of an unmatched request gets isMatched
                    // false and isLoveSent false.
                    it.isLoveSent = loveRequest.bPhoneNumber == cleanPhone || loveRequest.isMatched
                    // Removing the used request means each request marks at most one contact. The
                    // break right after keeps the loop from going on past the removal.
                    newLoveRequestList.remove(loveRequest)
                    break
                }
            }
        }
    }
}
