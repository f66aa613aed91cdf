/*
 * Fetches the business hours for the store saved in the app settings from the web service and
 * reports them through LiveData as a Result, either Success with the list or Error with a
 * throwable. Each call to observeBusinessHours starts its own request and gets its own LiveData.
 * postBusinessHoursResult turns a response into a Result, and a response with no hours counts as
 * an error.
 */
package com.ellenia.direto.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ellenia.direto.base.DefaultSchedulers
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.base.Webservices
import com.ellenia.direto.model.BusinessHour
import com.ellenia.direto.model.wrapper.BusinessHoursResponse
import com.ellenia.direto.utils.AppSettings
import com.ellenia.direto.utils.OnNextSubscriber
import timber.log.Timber

/**
 * Repository for fetching business hours (Horário de Funcionamento).
 */
class BusinessHourRepository {

    /**
     * Callers branch on the two subclasses: Success holds a non-empty list, and Error holds the
     * failure or a synthetic throwable for an empty response.
     */
    sealed class Result {
        data class Success(val data: List<BusinessHour>) : Result()
        data class Error(val error: Throwable) : Result()
    }

    private var resultLiveData = MutableLiveData<Result>()

    private val webservices: Webservices by lazy {
        DeliveryApplication.getInstance().webservices
    }

    //region Public methods

    fun observeBusinessHours(): LiveData<Result> {
        // A fresh holder is made on every call. An earlier request still writes to its own holder,
        // because that holder is passed as a parameter rather than read from this field.
        resultLiveData = MutableLiveData()
        fetchBusinessHours(resultLiveData)
        return resultLiveData
    }

    //endregion

    //region Private methods

    /** Fetches the business hours for the configured store. */
    private fun fetchBusinessHours(data: MutableLiveData<Result>) {
        // With no store configured, nothing is requested and the returned LiveData never gets a
        // value.
        val store = AppSettings.get().store ?: return
        webservices
            .businessHours(AppSettings.get().brand, store)
            .compose(DefaultSchedulers.applySchedulers())
            .subscribe(object : OnNextSubscriber<BusinessHoursResponse>() {
                override fun onNext(response: BusinessHoursResponse) {
                    postBusinessHoursResult(data, response)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A request failure reaches the same holder as an Error carrying the original
                    // throwable.
                    data.value = Result.Error(e)
                }
            })
    }

    //endregion

    companion object {

        fun postBusinessHoursResult(data: MutableLiveData<Result>, response: BusinessHoursResponse) {
            // A null data object, a null list and a list with zero entries all take this branch.
            // For example, a response whose business_hours is an empty list produces Error("Got
            // empty business hours").
            if (response.data?.business_hours.isNullOrEmpty()) {
                val error = Throwable("Got empty business hours")
                Timber.e(error, "")
                data.value = Result.Error(error)
            } else {
                // The elvis fallback only satisfies the nullable type; the check above already
                // guarantees a non-empty list here.
                val businessHours = response.data?.business_hours ?: emptyList()
                data.value = Result.Success(businessHours)
            }
        }
    }

}
