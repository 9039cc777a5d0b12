/*
 * Holds the main screen's state as LiveData that the fragment observes: the contact list, the
 * search text, and loading and refresh flags.
 */
package jp.eldenix.kotlin.ui.main

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import javax.inject.Inject
import jp.eldenix.kotlin.data.model.Contact
import jp.eldenix.kotlin.data.repository.LovzoRepository

class MainViewModel @Inject constructor(private val repository: LovzoRepository) : ViewModel() {
    /**
     * Values are set directly on this, not through added sources.
     */
    val listContactsLiveData = MediatorLiveData<List<Contact>>()

    val searchStringLiveData = MutableLiveData<String>()

    val loading = MutableLiveData<Boolean>()

    val isRefresh = MutableLiveData<Boolean>()
}
