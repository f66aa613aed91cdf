package com.ellenia.direto.repositories

import androidx.lifecycle.MutableLiveData
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.model.entity.Item

class UpsellItemRepository {

    companion object {}

    sealed class Result {
        data class Error(val error: Throwable) : Result()
        data class Success(val data: List<Item>) : Result()
    }

    //region Properties

    val application = DeliveryApplication.getInstance()

    /**
     * The Item's ID to choose an Upsell Item from.
     */
    var itemId = 0L

    /**
     * The search query.
     */
    var query = ""

    /**
     * All selected items so far.
     */
    var selectedItemIds = listOf<String>()

    /**
     * The LiveData that tracks the result.
     */
    var resultLiveData = MutableLiveData<Result>()

    //endregion

}
