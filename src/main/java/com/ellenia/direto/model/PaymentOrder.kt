/*
 * Carries a payment choice (name, change request, type, card, Google Pay token, card-saving value
 * and a coordinate map) between Android components as a Parcelable. The Parcel constructor reads
 * fields in the order writeToParcel writes them. Nullable primitives and the card each get a 1/0
 * presence flag first, while strings are written directly because writeString accepts null.
 */
package com.ellenia.direto.model

import android.os.Parcel
import android.os.Parcelable

class PaymentOrder(
        var id: Long?,
        var name: String?,
        var requiredChange: Double?,
        var noNeedChange: Boolean?,
        var type: String?,
        var card: Card?,
        var googlePayToken: String?,
        var saveCard: Int,
        var coordinates: MutableMap<String, Double>?) : Parcelable {

    /**
     * Starts with type set to "delivery", saveCard set to 1, and every nullable field set to null.
     */
    @Suppress("unused")
	constructor() : this(
            id = null,
            name = null,
            requiredChange = null,
            noNeedChange = null,
            type = "delivery",
            card = null,
            googlePayToken = null,
            saveCard = 1,
            coordinates = null
    )

    /**
     * The field order must match writeToParcel exactly. saveCard has no presence flag because it
     * is a non-null Int and is read raw.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            if (parcel.readInt() != 0) Card.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() != 0) mutableMapOf<String, Double>().apply {
                // Reads as many key/value pairs as the stored size says. mutableMapOf keeps
                // insertion order, so entries come back in the order they were written. The !!
                // throws if a key reads as null, which writeToParcel never produces because the
                // map type has non-null String keys.
                repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readDouble()) }
            } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        if (requiredChange != null) {
            parcel.writeInt(1)
            parcel.writeDouble(requiredChange!!)
        } else {
            parcel.writeInt(0)
        }
        if (noNeedChange != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (noNeedChange!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
        if (card != null) {
            parcel.writeInt(1)
            card!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(googlePayToken)
        // Written without a flag, which matches the single readInt in the Parcel constructor.
        parcel.writeInt(saveCard)
        // A map {"a" to 1.0, "b" to 2.0} is written as 1, 2, "a", 1.0, "b", 2.0. A null map is
        // written as a single 0, and an empty map as 1, 0.
        if (coordinates != null) {
            parcel.writeInt(1)
            parcel.writeInt(coordinates!!.size)
            coordinates!!.forEach {
                parcel.writeString(it.key)
                parcel.writeDouble(it.value)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PaymentOrder(id=$id, name=$name, requiredChange=$requiredChange, noNeedChange=$noNeedChange, type=$type, card=$card, googlePayToken=$googlePayToken, saveCard=$saveCard, coordinates=$coordinates)"
    }

    companion object CREATOR : Parcelable.Creator<PaymentOrder> {
        override fun createFromParcel(parcel: Parcel): PaymentOrder {
            return PaymentOrder(parcel)
        }

        override fun newArray(size: Int): Array<PaymentOrder?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Casting requiredChange to Any? uses Double.equals, so NaN equals NaN and 0.0 differs from
     * -0.0, which matches hashCode. coordinates are compared as maps, so entry order does not
     * matter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentOrder) return false
        return id == other.id && name == other.name && (requiredChange as Any?) == other.requiredChange &&
               noNeedChange == other.noNeedChange && type == other.type && card == other.card &&
               googlePayToken == other.googlePayToken && saveCard == other.saveCard && coordinates == other.coordinates
    }

    /**
     * Hashes the same nine fields that equals compares, using a multiplier of 31 with null counted
     * as 0. saveCard is added as its raw Int value.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (requiredChange?.hashCode() ?: 0)
        result = 31 * result + (noNeedChange?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (card?.hashCode() ?: 0)
        result = 31 * result + (googlePayToken?.hashCode() ?: 0)
        result = 31 * result + saveCard
        result = 31 * result + (coordinates?.hashCode() ?: 0)
        return result
    }
}
