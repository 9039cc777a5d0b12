/*
 * Keeps the contacts permission flag across configuration changes, so a recreated fragment's
 * observer still sees the last value.
 */
package jp.eldenix.kotlin.ui.permissions

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import javax.inject.Inject
import jp.eldenix.kotlin.data.repository.LovzoRepository

class PermissionsViewModel @Inject constructor(private val repository: LovzoRepository) : ViewModel() {

    /**
     * true once the contacts permission is granted.
     */
    val contactsGranted = MutableLiveData<Boolean>()
}
