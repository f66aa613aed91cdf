/*
 * Models one choosable option of a property as Gson reads it. quantity carries the JSON "amount"
 * and limit carries "max_choices". status() turns the raw status text into the Status enum.
 * Parcelling writes the constructor values in a fixed order that CREATOR reads back.
 */
package com.ellenia.direto.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Option(
    @Expose(serialize = false) var uid: Long? = null,
    @SerializedName("id") var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("price") var price: Double? = null,
    @SerializedName("amount") var quantity: Int? = null,
    @SerializedName("max_choices") var limit: Int? = null,
    @SerializedName("status") var status: String? = null,
    @Expose(serialize = false) var propertyId: Long? = null,
    @SerializedName("view_order") var position: Int? = null
) : Parcelable {

    enum class Status { Active, Hidden, Unavailable, ShortSupply }

    /**
     * Only these exact upper-case texts give a non-active state; null or any other text, including
     * lower-case "hidden", gives Active.
     */
    fun status(): Status = when (status) {
        "HIDDEN" -> Status.Hidden
        "UNAVAILABLE" -> Status.Unavailable
        "SHORT_SUPPLY" -> Status.ShortSupply
        else -> Status.Active
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(uid, id, name, price, quantity, limit, status, propertyId, position)
            .forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option {
            // Each call reads the next value, so the casts must follow writeToParcel's order
            // exactly.
            val v = { parcel.readValue(Option::class.java.classLoader) }
            return Option(
                v() as Long?, v() as String, v() as String, v() as Double?, v() as Int?, v() as Int?, v() as String?,
                v() as Long?, v() as Int?
            )
        }

        override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
    }
}
