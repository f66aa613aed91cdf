/*
 * Holds a store's details as Gson reads them, including its address and settings, and turns the
 * nullable status flags into plain answers. Each check treats null as false, except that isClosed
 * treats a null open state as closed.
 */
package com.ellenia.direto.model.entity

import com.google.gson.annotations.SerializedName

class Store(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("name") var name: String = "",
    @SerializedName("encoded_name") var encodedName: String = "",
    @SerializedName("lat") var lat: Double = 0.0,
    @SerializedName("lng") var lng: Double = 0.0,
    @SerializedName("cover_photo") var coverPhoto: String = "",
    @SerializedName("logo_photo") var logoPhoto: String = "",
    @SerializedName("formatted_minimum_order") var formattedMinimumOrder: String = "",
    @SerializedName("is_open_now") var isOpenNow: Boolean? = null,
    @SerializedName("delivery_status") var deliveryStatus: Boolean? = null,
    @SerializedName("can_order") var canOrder: Boolean? = null,
    @SerializedName("online_payment_available") var onlinePaymentAvailable: Boolean? = null,
    @SerializedName("offline_payment_available") var offlinePaymentAvailable: Boolean? = null,
    @SerializedName("takeout_status") var takeoutStatus: Boolean? = null,
    @SerializedName("address") var address: Address? = null,
    @SerializedName("settings") var settings: StoreSettings = StoreSettings(),
    var savedAt: Long? = null
) {

    fun isDelivery(): Boolean = deliveryStatus == true

    fun isPickup(): Boolean = takeoutStatus == true

    fun isScheduled(): Boolean = settings.onlyScheduledOrders == true

    /**
     * The store is closed unless isOpenNow is true. canOrder closes it only when explicitly false,
     * so a null canOrder leaves an open store open.
     */
    fun isClosed(): Boolean = isOpenNow != true || canOrder == false

    /**
     * Either kind of payment is enough.
     */
    fun hasPayment(): Boolean = onlinePaymentAvailable == true || offlinePaymentAvailable == true
}
