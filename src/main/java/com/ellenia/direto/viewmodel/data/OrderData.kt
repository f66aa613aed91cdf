/*
 * Sealed row models for an order screen: the order id, payment details and loyalty info with a
 * loading flag, all exposed to Java as plain @JvmField fields.
 */
package com.ellenia.direto.viewmodel.data

import com.ellenia.direto.model.entity.LoyaltyProgramInfo

sealed class OrderData {

    class OrderId(@JvmField val orderId: Long?) : OrderData()

    class OrderPaymentMethod(
        @JvmField val online: Boolean,
        @JvmField val takeOut: Boolean,
        @JvmField val method: String?,
        @JvmField val image: Int?,
        @JvmField val lastNum: String?
    ) : OrderData()

    class OrderPromotions(
        @JvmField val loyaltyProgram: LoyaltyProgramInfo?,
        @JvmField val loading: Boolean
    ) : OrderData()
}
