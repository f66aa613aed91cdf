/*
 * Holds a store's display colours, currency and order rules as Gson reads them.
 * onlyScheduledOrders stays nullable, and Store.isScheduled counts null as not scheduled.
 */
package com.ellenia.direto.model.entity

import com.google.gson.annotations.SerializedName

class StoreSettings(
    @SerializedName("currency") var currency: String = "",
    @SerializedName("primary_color") var primaryColor: String = "",
    @SerializedName("secondary_color") var secondaryColor: String = "",
    @SerializedName("font_color") var fontColor: String = "",
    @SerializedName("background_color") var backgroundColor: String = "",
    @SerializedName("only_scheduled_orders") var onlyScheduledOrders: Boolean? = null,
    @SerializedName("free_delivery_minimum_order") var freeDeliveryMinimumOrder: Double? = null,
    @SerializedName("apply_minimum_order_to_takeout") var applyMinimumOrderToTakeout: Boolean = false
)
