/*
 * Gson target for one order. The loyalty info comes from the JSON key loyaltyprogramInfo, and
 * OrderSingleViewModel reads both values from data.
 */
package com.ellenia.direto.model.wrapper

import com.ellenia.direto.model.CompleteOrder
import com.ellenia.direto.model.entity.LoyaltyProgramInfo
import com.google.gson.annotations.SerializedName

class OrderResponse(val data: Data?) {

    class Data(
        val order: CompleteOrder?,
        @SerializedName("loyaltyprogramInfo") val loyaltyProgramInfo: LoyaltyProgramInfo?
    )
}
