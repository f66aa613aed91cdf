/*
 * Models a menu item as Gson reads it, plus local cart fields, and works out its price and
 * availability. finalPrice combines each property's chosen options into one surcharge according to
 * the property's priceCalculationType and then multiplies by the amount. isAvailableAt matches a
 * date against weekly availability hours. Parcelling writes the constructor values in order, and
 * CREATOR reads them back in that order.
 */
package com.ellenia.direto.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Locale

data class Item(
    @Expose(serialize = false) var uid: Long? = null,
    @SerializedName("id") var id: Long? = null,
    @SerializedName("category_id") var categoryId: Long? = null,
    @SerializedName("name") var name: String = "",
    @SerializedName("numeric_price") var price: Double? = null,
    @SerializedName("formatted_price") var formattedPrice: String = "",
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("amount") var amount: Int? = null,
    @SerializedName("comments") var notes: String? = null,
    @SerializedName("is_new") var isNew: Boolean = false,
    @Expose(serialize = false) var cartId: Long? = null,
    @Expose(serialize = false) var parentItemId: Long? = null,
    @Expose(serialize = false) var timestamp: Long? = null,
    @SerializedName("pizzasetting") var pizzaSetting: PizzaSetting? = null
) : Parcelable {

    var properties: List<Property>? = null

    var availabilityHours: List<ItemAvailabilityHour>? = null

    // (price + chosen options) x amount
    fun finalPrice(): Double {
        // Only options with a positive quantity count, and a property without options adds
        // nothing.
        val optionsPrice = properties?.sumOf { property ->
            val chosen = property.options?.filter { (it.quantity ?: 0) > 0 } ?: emptyList()

            // Any other type sums price times quantity, so options of 10 x1 and 20 x3 add 70.0.
            when (property.priceCalculationType) {
                // Highest ignores quantities, so the same options add 20.0.
                Property.PRICE_HIGHEST -> chosen.maxOfOrNull { it.price ?: 0.0 } ?: 0.0
                // Average is weighted by quantity: (10 + 60) / 4 = 17.5. The empty check avoids
                // dividing by zero, since chosen options always have quantity above zero.
                Property.PRICE_AVERAGE -> if (chosen.isEmpty()) 0.0
                    else chosen.sumOf { (it.price ?: 0.0) * (it.quantity ?: 0) } / chosen.sumOf { it.quantity ?: 0 }
                else -> chosen.sumOf { (it.price ?: 0.0) * (it.quantity ?: 0) }
            }
        } ?: 0.0

        // Options are charged once per unit: base 30 plus 17.5 with amount 2 gives 95.0. A null
        // amount counts as 1 and a null price as 0.
        return ((price ?: 0.0) + optionsPrice) * (amount ?: 1)
    }

    // Whether one of the item's availability hours covers the date
    fun isAvailableAt(date: Calendar?): Boolean {
        date ?: return false
        val time = String.format(Locale.US, "%02d:%02d", date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE))

        return availabilityHours?.any {
            // weekday is compared with Calendar.DAY_OF_WEEK, where Sunday is 1. A null periodStart
            // allows any time, a null periodEnd allows none, and the end minute itself is
            // excluded.
            it.weekday == date.get(Calendar.DAY_OF_WEEK) && time >= (it.periodStart ?: "") && time < (it.periodEnd ?: "")
        } == true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(
            uid, id, categoryId, name, price, formattedPrice, title, description, status, amount, notes, isNew, cartId,
            parentItemId, timestamp, pizzaSetting
        ).forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            val v = { parcel.readValue(Item::class.java.classLoader) }
            return Item(
                v() as Long?, v() as Long?, v() as Long?, v() as String, v() as Double?, v() as String, v() as String?,
                v() as String?, v() as String?, v() as Int?, v() as String?, v() as Boolean, v() as Long?, v() as Long?,
                v() as Long?, v() as PizzaSetting?
            )
        }

        override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
    }
}
