/*
 * Holds a delivery address as Gson maps it from JSON, together with its DeliveryFee and a few
 * local fields. title builds a display line, isValid checks the required fields, and
 * isFreeDeliveryZone inspects the fee. Parcelling writes every constructor value and then subtitle
 * in a fixed order, and CREATOR reads them back in that same order.
 */
package com.ellenia.direto.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Address(
    @Expose(serialize = false) var uid: Long? = null,
    @SerializedName("street") var street: String? = null,
    @SerializedName("number") var number: String? = null,
    @SerializedName("neighborhood") var neighborhood: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("state") var state: String? = null,
    @SerializedName("zipcode") var zipcode: String? = null,
    @SerializedName("lat") var lat: String? = null,
    @SerializedName("lng") var lng: String? = null,
    @SerializedName("is_takeout") var isTakeout: Boolean? = null,
    @Expose(serialize = false) var selectedAtStore: Long = 0,
    @SerializedName("delivery_fee") var deliveryFee: DeliveryFee? = null
) : Parcelable {

    @JvmField
    @SerializedName("subtitle")
    var subtitle: String? = null

    /**
     * Nulls are skipped: "Rua A" and "12" give "Rua A, 12", a null number gives "Rua A", and both
     * null give an empty string, not null.
     */
    val title: String?
        get() = listOfNotNull(street, number).joinToString(", ")

    /**
     * Neighborhood, state and zipcode are not checked.
     */
    fun isValid(): Boolean = !street.isNullOrEmpty() && !number.isNullOrEmpty() && !city.isNullOrEmpty()

    // A zone whose regular fee is zero
    fun isFreeDeliveryZone(): Boolean = deliveryFee?.let {
        // Percent fees never count. priceWithoutFreeDeliveryTimeout takes precedence over price,
        // so price 0.0 with 5.0 after the timeout is not free, and a fee with neither value set is
        // not free.
        it.priceType != DeliveryFee.PRICE_TYPE_PERCENT && (it.priceWithoutFreeDeliveryTimeout ?: it.price) == 0.0
    } == true

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(
            uid, street, number, neighborhood, city, state, zipcode, lat, lng, isTakeout, selectedAtStore, deliveryFee,
            subtitle
        ).forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            // Each call reads the next value, so arguments follow writeToParcel's order with
            // subtitle read last.
            val v = { parcel.readValue(Address::class.java.classLoader) }
            return Address(
                v() as Long?, v() as String?, v() as String?, v() as String?, v() as String?, v() as String?,
                v() as String?, v() as String?, v() as String?, v() as Boolean?, v() as Long, v() as DeliveryFee?
            ).apply { subtitle = v() as String? }
        }

        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
    }
}
