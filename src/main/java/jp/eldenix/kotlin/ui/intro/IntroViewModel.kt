/*
 * Runs a two-step phone verification. Setting phone sends an SMS request through the repository
 * once a client secret and token are present. verify then submits the received SMS text with that
 * same phone. Both calls run on the IO scheduler, deliver results on the main thread, and set
 * showLoading to true before the call and back to false on success or failure.
 */
package jp.eldenix.kotlin.ui.intro

import android.annotation.SuppressLint
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.eldenix.kotlin.data.model.PhoneNumber
import jp.eldenix.kotlin.data.repository.LovzoRepository

class IntroViewModel @Inject constructor(
    private val repository: LovzoRepository
) : ViewModel() {
    /**
     * Assign this before phone gets a value, because the phone source reads it and an unassigned
     * lateinit property throws when read.
     */
    lateinit var clientSecret: String
    val phone: MutableLiveData<String> = MutableLiveData()
    val requestResponsePayload: MediatorLiveData<RequestResponsePayload> = MediatorLiveData()
    val token: MutableLiveData<String> = MutableLiveData()
    var verifyResponsePayload: MutableLiveData<PhoneNumber> = MutableLiveData()
    var showLoading: MutableLiveData<Boolean> = MutableLiveData()
    var verifyError: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // This source runs only while requestResponsePayload has an active observer. The token is
        // checked for emptiness but is not passed on.
        requestResponsePayload.addSource(phone) {
            if (!TextUtils.isEmpty(phone.value) &&
                !TextUtils.isEmpty(clientSecret) && !TextUtils.isEmpty(token.value))
                sendRequest(clientSecret, phone.value!!)
        }
    }

    @SuppressLint("CheckResult")
    fun sendRequest(clientSecret: String, phone: String) {
        showLoading.value = true
        repository.sendRequest(clientSecret, phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requestResponsePayload.value = it
                showLoading.value = false
            }, {
                // On failure requestResponsePayload keeps its previous value, so observers see
                // only the loading flag drop.
                it.printStackTrace()
                showLoading.value = false
            })
    }

    @SuppressLint("CheckResult")
    fun verify(
        clientSecret: String,
        smsMessage: String,
        deviceToken: String,
        countryCode: String
    ) {
        showLoading.value = true
        // phone.value must be set before verify is called, otherwise the non-null assertion throws
        // before any request starts.
        repository.verify(
            clientSecret,
            phone.value!!,
            smsMessage,
            deviceToken,
            countryCode
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            verifyResponsePayload.value = it
            showLoading.value = false
        }, {
            it.printStackTrace()
            showLoading.value = false
            // verifyError is set only on failure and is not reset by a later success.
            verifyError.value = true
        })
    }
}
