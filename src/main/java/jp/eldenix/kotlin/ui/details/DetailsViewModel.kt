/*
 * Runs the details screen's repository calls off the main thread and publishes their results
 * through LiveData that the fragment observes. Each request runs on the io scheduler, and its
 * result is delivered on the main thread. That is why the callbacks can assign .value directly.
 * Failures are only printed, so no LiveData changes on error except isLoading.
 */
package jp.eldenix.kotlin.ui.details

import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.eldenix.kotlin.data.model.Contact
import jp.eldenix.kotlin.data.model.Conversation
import jp.eldenix.kotlin.data.repository.LovzoRepository
import jp.eldenix.kotlin.ui.main.LoveRequestResponsePayload

class DetailsViewModel @Inject constructor(private val repository: LovzoRepository)
    : ViewModel() {

    /**
     * Set by the fragment from its arguments and updated by it after a love reply. This class
     * itself never writes it.
     */
    val contact = MutableLiveData<Contact>()
    val loveRequestResponsePayload = MutableLiveData<LoveRequestResponsePayload>()
    val isLoading = MutableLiveData<Boolean>()
    val createdConversation = MutableLiveData<Conversation>()

    @SuppressLint("CheckResult")
    fun sendLove(toPhone: String, toName: String) {
        // No loading flag is raised for this call. On success the payload LiveData receives the
        // reply; on error nothing observable changes.
        repository.sendLoveRequest(toPhone, toName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loveRequestResponsePayload.value = it
                }, { it.printStackTrace() })
    }

    @SuppressLint("CheckResult")
    fun createConversation(toPhone: String, isMatched: Boolean) {
        // Set on the main thread before the request starts, so the dialog appears right away.
        isLoading.value = true

        repository.createConversation(toPhone, isMatched)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The conversation is published before loading is cleared. The fragment
                    // therefore starts MessagesActivity first and then hides the dialog.
                    createdConversation.value = it
                    isLoading.value = false
                }, { it.printStackTrace()
                    // Loading is cleared on failure too, so the dialog never stays up after an
                    // error.
                    isLoading.value = false })
    }
}
