/*
 * Gson target for one page of orders. LastOrdersViewModel treats the list as finished whenever
 * has_more is not true.
 */
package com.ellenia.direto.model.wrapper

import com.ellenia.direto.model.CompleteOrder
import com.google.gson.annotations.SerializedName

class OrdersResponse(val data: Data?) {

    class Data(
        val orders: List<CompleteOrder>?,
        @SerializedName("has_more") val hasMore: Boolean
    )
}
