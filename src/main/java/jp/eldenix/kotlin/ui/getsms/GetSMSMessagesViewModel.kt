/*
 * Holds the SMS purchase screen's state as LiveData and asks the repository to credit bought SMS.
 * The fragment writes the SKU list, the loading flag and the amount itself. buySmsMessages fills
 * the response and toggles loading around the request.
 */
package jp.eldenix.kotlin.ui.getsms

import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.android.billingclient.api.SkuDetails

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import jp.eldenix.kotlin.data.model.PhoneNumber
import jp.eldenix.kotlin.data.repository.LovzoRepository

class GetSMSMessagesViewModel @Inject constructor(private val repository: LovzoRepository) : ViewModel() {

    val skuItemList: MutableLiveData<List<SkuDetails>> = MutableLiveData()
    val buySmsMessagesResponse: MutableLiveData<PhoneNumber> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Written by the fragment just before buySmsMessages and read back when the response arrives,
     * to show the amount.
     */
    val amountSMS: MutableLiveData<Int> = MutableLiveData()

    @SuppressLint("CheckResult")
    fun buySmsMessages(amountSms: Int) {
        // The request runs on the IO scheduler and results are delivered on the main thread, where
        // LiveData values may be set directly.
        repository.buySmsMessages(amountSms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loading.value = true }
                .subscribe({
                    buySmsMessagesResponse.value = it
                    loading.value = false
                }, {
                    // On failure only the trace is printed and loading is cleared;
                    // buySmsMessagesResponse is not updated, so the fragment shows no dialog.
                    it.printStackTrace()
                    loading.value = false
                })
    }
}
