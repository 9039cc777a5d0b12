/*
 * Holds the settings screen's state and sends notification changes through the repository.
 * updateNotification publishes the server's answer and a loading flag as LiveData. Work runs on
 * the IO scheduler and results are observed on the main thread, where setting a LiveData value
 * directly is allowed.
 */
package jp.eldenix.kotlin.ui.settings

import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.eldenix.kotlin.data.model.PhoneNumber
import jp.eldenix.kotlin.data.repository.LovzoRepository

class SettingsViewModel @Inject constructor(private val repository: LovzoRepository) : ViewModel() {
    val updateNotificationResponse = MutableLiveData<PhoneNumber>()
    val loading = MutableLiveData<Boolean>()

    @SuppressLint("CheckResult")
    fun updateNotification(allowNotification: Boolean) {
        // Loading turns true on subscribe and is reset to false on both the success and error
        // paths, so a failed request still hides the dialog.
        repository.updateNotification(allowNotification)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loading.value = true }
                .subscribe({ phoneNumber ->
                    updateNotificationResponse.value = phoneNumber
                    loading.value = false
                }, {
                    // On error only the stack trace is printed, and updateNotificationResponse
                    // keeps its previous value.
                    it.printStackTrace()
                    loading.value = false
                })
    }

}
