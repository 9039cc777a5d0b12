/*
 * Checks main-screen rules by calling view models and the contacts adapter directly, with no
 * activity. repo() wraps LovzoRepository around a dynamic proxy of LovzoService whose every method
 * returns the same Observable. A test can thus choose success, an error or an answer that never
 * comes. state() renders a contact as name, phone and love state, so whole lists can be compared
 * as strings.
 */
package jp.eldenix.kotlin.ui.main

import android.arch.lifecycle.ViewModel
import android.widget.Filter
import io.reactivex.Observable
import java.io.IOException
import java.lang.reflect.Proxy
import javax.inject.Provider
import jp.eldenix.kotlin.data.api.LovzoService
import jp.eldenix.kotlin.data.model.Contact
import jp.eldenix.kotlin.data.model.LoveRequest
import jp.eldenix.kotlin.data.repository.LovzoRepository
import jp.eldenix.kotlin.di.ViewModelFactory
import jp.eldenix.kotlin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the main screen rests on: love-state merge, list filter and search, matches removal, view model lookup. */
@RunWith(RobolectricTestRunner::class)
class MainRulesTest {
    /**
     * The signed-in user's number. Requests naming it on either side decide each contact's state.
     */
    private val me = "+819000000000"

    private fun contact(name: String, phone: String, matched: Boolean = false, sent: Boolean = false) =
            Contact(name, phone, null, matched, sent)

    private fun request(a: String, b: String, matched: Boolean) = LoveRequest("id", a, "a", b, "b", matched)

    /** A repository whose service answers every call with [answer]. */
    private fun repo(answer: Observable<*> = Observable.never<Any>()) = LovzoRepository(Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(LovzoService::class.java)) { _, _, _ -> answer } as LovzoService)

    /**
     * Matched wins over sent, and "-" means neither.
     */
    private fun Contact.state() = "$name $phone " + if (isMatched) "matched" else if (isLoveSent) "sent" else "-"

    @Test
    fun deviceContactsGetTheCountryCodeAndTheirLoveStateFromTheRequestsNamingThem() {
        // Four requests: me to 0001 unmatched, 0002 to me unmatched, and a matched pair both ways
        // with 0003.
        val viewModel = MainActivityViewModel(repo(Observable.just(ListLoveRequestsResponsePayload(true, listOf(
                request(me, "+819011110001", false), request("+819011110002", me, false),
                request(me, "+819011110003", true), request("+819011110003", me, true))))))
        viewModel.countryCode.value = "81"
        viewModel.phoneNumber.value = me
        // Device contacts in mixed spellings: local with spaces, international with spaces, local
        // without spaces, and one from another country.
        viewModel.listDeviceContact.value = listOf(contact("A", "090 1111 0001"), contact("B", "+81 90 1111 0002"),
                contact("C", "09011110003"), contact("D", "+1 555 0100"))
        viewModel.listLoveRequests()
        waitFor { viewModel.listContactsLiveData.value != null }
        // Love received but not returned stays secret; the device list keeps its own spelling.
        assertEquals(listOf("A +819011110001 sent", "B +819011110002 -", "C +819011110003 matched", "D +15550100 -"),
                viewModel.listContactsLiveData.value!!.map { it.state() })
        // The first device contact's own phone is still the unprefixed "090 1111 0001".
        assertEquals("090 1111 0001", viewModel.listDeviceContact.value!![0].phone)

        // An error answer ends loading and leaves the contact list unset.
        val failing = MainActivityViewModel(repo(Observable.error<Any>(IOException("offline"))))
        failing.phoneNumber.value = me
        failing.listDeviceContact.value = listOf(contact("A", "090 1111 0001"))
        failing.listLoveRequests()
        waitFor { failing.loading.value == false }
        assertNull(failing.listContactsLiveData.value)
    }

    @Test
    fun contactListFiltersLovedAndSearchesNameOrPhoneOverTheWholeList() {
        // The refresh callback reports the result size, and -1 means it has not run yet.
        var shown = -1
        val adapter = ContactsAdapter(RuntimeEnvironment.getApplication(), null, null,
                object : ContactsAdapter.OnRefreshListener { override fun onRefresh(dataSize: Int) { shown = dataSize } })
        fun names(filter: Int?, query: String?): List<String?> {
            shown = -1
            adapter.refreshList(filter, query)
            waitFor { shown >= 0 }
            return adapter.mItems.map { it.name }
        }
        adapter.setList(listOf(contact("Aiko", "+819011110001", sent = true), contact("Daichi", "+819011110002", true, true),
                contact("Emi", "+819011110003")), null, null)
        val loved = ContactsViewModel.LOVED_FILTER
        // The loved filter keeps contacts marked sent or matched.
        assertEquals(listOf("Aiko", "Daichi"), names(loved, null))
        // The query is trimmed and found inside the phone.
        assertEquals(listOf("Emi"), names(ContactsViewModel.ALL_FILTER, " 0003 "))
        // A null filter shows everyone, and the name match ignores case.
        assertEquals(listOf("Aiko", "Daichi"), names(null, "AI"))
        assertEquals(listOf("Daichi"), names(loved, "dai"))
        // An empty query under the all filter brings back the whole list.
        assertEquals(listOf("Aiko", "Daichi", "Emi"), names(ContactsViewModel.ALL_FILTER, ""))
        // Filtering runs off the main thread (here Robolectric runs it inline), so it must leave
        // the list the rows read alone until its result is published.
        Filter::class.java.getDeclaredMethod("performFiltering", CharSequence::class.java)
                .apply { isAccessible = true }.invoke(adapter.filter, "emi")
        // The count still shows the 3 rows from the last published refresh.
        assertEquals(3, adapter.itemCount)
    }

    @Test
    fun matchesDropTheContactWhoseMatchEndsAndTellTheOthers() {
        // never() keeps the repository silent, so only the payloads set below change the lists.
        val viewModel = MatchesViewModel(repo())
        viewModel.loveRequestsLiveData.observeForever { }
        viewModel.updateContacts(listOf(contact("A", "+819011110001", true, true), contact("B", "+819011110002"),
                contact("C", "+819011110003", true, true)))
        // A is dropped from the list and reported as affected with no love state left.
        viewModel.loveRequestResponsePayload.value = LoveRequestResponsePayload(true, false, request(me, "+819011110001", false))
        assertEquals(listOf("C +819011110003 matched"), viewModel.contactsLiveData.value!!.map { it.state() })
        assertEquals("A +819011110001 -", viewModel.affectedContact.value!!.state())

        // B is not in the list, so the size stays 1 and the affected contact stays A.
        viewModel.loveRequestResponsePayload.value = LoveRequestResponsePayload(true, true, request(me, "+819011110002", false))
        assertEquals(1, viewModel.contactsLiveData.value!!.size)
        assertEquals("A", viewModel.affectedContact.value!!.name)
    }

    @Test
    fun viewModelFactoryFindsTheExactClassThenASubclassAndRejectsUnknownOnes() {
        val main = MainViewModel(repo())
        // The map has one key, MainViewModel.
        val factory = ViewModelFactory(mapOf(MainViewModel::class.java to Provider<ViewModel> { main }))
        assertSame(main, factory.create(MainViewModel::class.java))
        // ViewModel is not a key, so the factory falls back to an entry whose class is assignable
        // to it.
        assertSame(main, factory.create(ViewModel::class.java))
        // MatchesViewModel is neither a key nor a supertype of one, so create throws.
        assertThrows(IllegalArgumentException::class.java) { factory.create(MatchesViewModel::class.java) }
    }
}
