/*
 * Holds the subscription screen's state as LiveData and runs the repository's subscribe call. The
 * fragment fills premiumSkuDetails and toggles loading itself. Only subscribe sets
 * subscribedPhoneNumberResponse.
 */
package jp.eldenix.kotlin.ui.subscription

import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.android.billingclient.api.SkuDetails

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import jp.eldenix.kotlin.data.model.PhoneNumber
import jp.eldenix.kotlin.data.repository.LovzoRepository

class SubscriptionViewModel @Inject constructor(private val repository: LovzoRepository) : ViewModel() {

    val premiumSkuDetails = MutableLiveData<SkuDetails>()
    val subscribedPhoneNumberResponse = MutableLiveData<PhoneNumber>()
    val loading = MutableLiveData<Boolean>()

    @SuppressLint("CheckResult")
    fun subscribe() {
        // The work runs on the IO scheduler and results arrive on the main thread, where setting
        // LiveData.value is allowed. Loading stays true from subscription until success or error.
        // An error is only printed and leaves subscribedPhoneNumberResponse unchanged.
        repository.subscribe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loading.value = true }
                .subscribe({
                    subscribedPhoneNumberResponse.value = it
                    loading.value = false
                }, {
                    it.printStackTrace()
                    loading.value = false
                })
    }
}
