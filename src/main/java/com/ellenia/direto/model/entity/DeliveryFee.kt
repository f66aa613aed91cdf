/*
 * Describes a delivery fee as Gson reads it and works out what it costs. calculate chooses one
 * rule in order: a dynamic price inside its daily time window, else a percentage of the subtotal
 * kept within optional bounds, else a fixed price. isFreeFor decides on its own whether a date
 * falls before the free-delivery timeout; calculate never compares dates with that timeout. Fields
 * are parcelled in constructor order.
 */
package com.ellenia.direto.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DeliveryFee(
    @SerializedName("price") var price: Double? = null,
    @SerializedName("price_percent") var pricePercent: Double? = null,
    @SerializedName("price_type") var priceType: String? = null,
    @SerializedName("price_without_free_delivery_timeout") var priceWithoutFreeDeliveryTimeout: Double? = null,
    @SerializedName("min_price") var minPrice: Double? = null,
    @SerializedName("max_price") var maxPrice: Double? = null,
    @SerializedName("free_delivery_timeout") var freeDeliveryTimeout: String? = null,
    @SerializedName("dynamic_price_value") var dynamicPriceValue: Double? = null,
    @SerializedName("dynamic_price_start") var dynamicPriceStart: String? = null,
    @SerializedName("dynamic_price_end") var dynamicPriceEnd: String? = null
) : Parcelable {

    // Delivery is free until the free-delivery timeout, if any
    fun isFreeFor(date: Calendar?): Boolean {
        // The timeout is parsed in the device's default time zone, and text not matching
        // TIMEOUT_FORMAT throws ParseException to the caller. A null date means now.
        val timeout = freeDeliveryTimeout?.let { SimpleDateFormat(TIMEOUT_FORMAT, Locale.US).parse(it) } ?: return false
        return (date ?: Calendar.getInstance()).time.before(timeout)
    }

    fun calculate(subtotal: Double, date: Calendar?): Double {
        val dynamicPrice = dynamicPriceValue
        // When set and in its window, the dynamic price overrides every other rule, including a
        // percent fee.
        if (dynamicPrice != null && isInDynamicWindow(date ?: Calendar.getInstance())) return dynamicPrice

        if (priceType == PRICE_TYPE_PERCENT) {
            val fee = subtotal * (pricePercent ?: 0.0) / 100
            // A missing bound falls back to the fee itself, so it has no effect. For subtotal 80
            // at 5 percent the fee is 4.0; minPrice 5 raises it to 5.0, and maxPrice 3 lowers it
            // to 3.0. If minPrice exceeds maxPrice, the maximum wins.
            return fee.coerceAtLeast(minPrice ?: fee).coerceAtMost(maxPrice ?: fee)
        }

        // Once the free-delivery timeout has passed the regular price applies
        return (if (freeDeliveryTimeout != null) priceWithoutFreeDeliveryTimeout else null) ?: price ?: 0.0
    }

    private fun isInDynamicWindow(date: Calendar): Boolean {
        val start = dynamicPriceStart ?: return false
        val end = dynamicPriceEnd ?: return false
        // Zero-padded 24-hour text such as "09:05" makes string order match clock order. The start
        // is inclusive and the end exclusive, and a start later than the end, as in a window
        // across midnight, matches no time.
        val time = String.format(Locale.US, "%02d:%02d", date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE))
        return time >= start && time < end
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(
            price, pricePercent, priceType, priceWithoutFreeDeliveryTimeout, minPrice, maxPrice, freeDeliveryTimeout,
            dynamicPriceValue, dynamicPriceStart, dynamicPriceEnd
        ).forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeliveryFee> {
        const val PRICE_TYPE_PERCENT = "percent"
        const val TIMEOUT_FORMAT = "yyyy-MM-dd HH:mm:ss"

        override fun createFromParcel(parcel: Parcel): DeliveryFee {
            val v = { parcel.readValue(DeliveryFee::class.java.classLoader) }
            return DeliveryFee(
                v() as Double?, v() as Double?, v() as String?, v() as Double?, v() as Double?, v() as Double?,
                v() as String?, v() as Double?, v() as String?, v() as String?
            )
        }

        override fun newArray(size: Int): Array<DeliveryFee?> = arrayOfNulls(size)
    }
}
