/*
 * Holds a complete order as Gson maps it from JSON through the @SerializedName keys, and exposes
 * it as a BasicOrder through overridden getters. toOrder copies a subset of the fields into the
 * narrower Order entity. The class also moves between Android components as a Parcelable, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. Each
 * nullable primitive or nested object is preceded by an int flag, 1 for present and 0 for null.
 * equals and hashCode both cover all 23 properties, so two orders that differ in any one field are
 * unequal and usually hash differently.
 */
package com.ellenia.direto.model

import android.os.Parcel
import android.os.Parcelable
import com.ellenia.direto.interfaces.BasicOrder
import com.ellenia.direto.model.entity.Address
import com.ellenia.direto.model.entity.Item
import com.ellenia.direto.model.entity.LoyaltyProgram
import com.ellenia.direto.model.entity.Order
import com.ellenia.direto.model.entity.Voucher
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON, or a field written as absent to a
 * parcel, becomes null. totalNumeric, created, scheduledDate and storesId are private properties
 * and get no Kotlin getters. The first three are therefore reached only through the BasicOrder
 * overrides below, and storesId only through toOrder.
 */
class CompleteOrder(
        @SerializedName("id")
		var orderId: Long?,
        // Plain field, so no generated getter collides with getStatus()
        @JvmField
        @SerializedName("status")
		var status: String?,
        @SerializedName("total_numeric")
		private var totalNumeric: Double?,
        @SerializedName("created")
		private var created: String?,
        @SerializedName("scheduled_date")
		private var scheduledDate: String?,
        @SerializedName("is_deleted")
		var isDeleted: Boolean?,
        @SerializedName("stores_id")
		private var storesId: Long?,
        @SerializedName("status_reason")
		var statusReason: String?,
        @SerializedName("approved_time")
		var approvedTime: String?,
        @SerializedName("is_online_payment")
		var isOnlinePayment: Boolean?,
        @SerializedName("subtotal_numeric")
		var subtotalNumeric: Double?,
        @SerializedName("delivery_fee_numeric")
		var deliveryFeeNumeric: Double?,
        @SerializedName("discount_numeric")
		var discountNumeric: Double?,
        @SerializedName("notes")
		var notes: String?,
        @SerializedName("payment")
		var payment: String?,
        @SerializedName("payment_encoded")
		var paymentEncoded: String?,
        @SerializedName("card_last_numbers")
		var cardLastNumbers: String?,
        @SerializedName("can_be_repeated")
		var canBeRepeated: Boolean?,
        @SerializedName("address")
		var address: Address?,
        @SerializedName("loyaltyprogram")
		var loyaltyProgram: LoyaltyProgram?,
        @SerializedName("member_get_member")
		var memberGetMember: Voucher?,
        @SerializedName("voucher")
		var voucher: Voucher?,
        @SerializedName("items")
		var items: MutableList<Item>?) : BasicOrder(), Parcelable {

    // Gson calls a declared no-argument constructor, even a private one, when one exists. Fields
    // missing from the JSON then keep these defaults: isDeleted, isOnlinePayment and canBeRepeated
    // start as false and everything else starts as null.
    private constructor() : this(
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            null,
            null
    )

    // Reads fields in exactly the order writeToParcel writes them. For each flagged field, takeIf
    // turns a 0 flag into null and skips the value read, so no bytes are consumed. For example,
    // isDeleted = false is stored as 1, 0 and comes back as false, while null is stored as a
    // single 0. A change in order or type on either side shifts every read that follows.
    constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readLong() },
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readDouble() },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readLong() },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readDouble() },
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readDouble() },
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readDouble() },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.run { Address.CREATOR.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }?.run { LoyaltyProgram.CREATOR.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }?.run { Voucher.CREATOR.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }?.run { Voucher.CREATOR.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }?.run {
                mutableListOf<Item>().apply {
                    // The count written just before the items is read first, so a list of two
                    // items reads 1, 2, then two Item records. A count of 0 produces an empty list
                    // rather than null.
                    repeat(parcel.readInt()) {
                        add(Item.CREATOR.createFromParcel(parcel))
                    }
                }
            }
    )

    // Returns the @JvmField status directly, which is why that field must not also have a
    // generated getter.
    override fun getStatus(): String? {
        return status
    }

    override fun getTotalNumeric(): Double? {
        return totalNumeric
    }

    override fun getCreated(): String? {
        return created
    }

    override fun getScheduledDate(): String? {
        return scheduledDate
    }

    override fun getIsDeleted(): Boolean? {
        return isDeleted
    }

    // Returns false both when address is null and when isValid() is false, so callers cannot tell
    // those two cases apart.
    override fun getAddressValid(): Boolean {
        return address?.isValid() == true
    }

    // Copies only the identity, status, total, dates, store id and deletion flag. isTakeout comes
    // from the address and is null when the address is null. Payment, voucher, loyalty and item
    // data are not carried over.
    fun toOrder(): Order {
        return Order(
                id = orderId,
                statusString = status,
                storesId = storesId,
                totalDouble = totalNumeric,
                createdString = created,
                scheduledString = scheduledDate,
                isDeleted = isDeleted,
                isTakeout = address?.isTakeout
        )
    }

    // The write order here is the wire format that the Parcel constructor reads back, so both must
    // change together.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (orderId != null) {
                writeInt(1)
                writeLong(orderId!!)
            } else writeInt(0)
            writeString(status)
            if (totalNumeric != null) {
                writeInt(1)
                writeDouble(totalNumeric!!)
            } else writeInt(0)
            writeString(created)
            writeString(scheduledDate)
            // Booleans take two ints: a presence flag, then 1 for true or 0 for false. For
            // example, true is written as 1, 1 and null as a single 0.
            if (isDeleted != null) {
                writeInt(1)
                writeInt(if (isDeleted!!) 1 else 0)
            } else writeInt(0)
            if (storesId != null) {
                writeInt(1)
                writeLong(storesId!!)
            } else writeInt(0)
            writeString(statusReason)
            writeString(approvedTime)
            if (isOnlinePayment != null) {
                writeInt(1)
                writeInt(if (isOnlinePayment!!) 1 else 0)
            } else writeInt(0)
            if (subtotalNumeric != null) {
                writeInt(1)
                writeDouble(subtotalNumeric!!)
            } else writeInt(0)
            if (deliveryFeeNumeric != null) {
                writeInt(1)
                writeDouble(deliveryFeeNumeric!!)
            } else writeInt(0)
            if (discountNumeric != null) {
                writeInt(1)
                writeDouble(discountNumeric!!)
            } else writeInt(0)
            writeString(notes)
            writeString(payment)
            writeString(paymentEncoded)
            writeString(cardLastNumbers)
            if (canBeRepeated != null) {
                writeInt(1)
                writeInt(if (canBeRepeated!!) 1 else 0)
            } else writeInt(0)
            // Nested objects write their own fields inline after the flag, using flags 0. Their
            // CREATORs in the Parcel constructor must read them back at the same position.
            if (address != null) {
                writeInt(1)
                address?.writeToParcel(this, 0)
            } else writeInt(0)
            if (loyaltyProgram != null) {
                writeInt(1)
                loyaltyProgram?.writeToParcel(this, 0)
            } else writeInt(0)
            if (memberGetMember != null) {
                writeInt(1)
                memberGetMember?.writeToParcel(this, 0)
            } else writeInt(0)
            if (voucher != null) {
                writeInt(1)
                voucher?.writeToParcel(this, 0)
            } else writeInt(0)
            // The list size goes before the elements so the reader knows how many Item records to
            // read.
            if (items != null) {
                writeInt(1)
                writeInt(items!!.size)
                items!!.forEach { it.writeToParcel(this, 0) }
            } else writeInt(0)
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // Casting the Double fields to Any? makes == call Double.equals instead of using IEEE
        // comparison. NaN then equals NaN and 0.0 differs from -0.0, which matches Double.hashCode
        // in hashCode. items are compared element by element, in order.
        return this === other || other is CompleteOrder && orderId == other.orderId && status == other.status && (totalNumeric as Any?) == other.totalNumeric && created == other.created && scheduledDate == other.scheduledDate && isDeleted == other.isDeleted && storesId == other.storesId && statusReason == other.statusReason && approvedTime == other.approvedTime && isOnlinePayment == other.isOnlinePayment && (subtotalNumeric as Any?) == other.subtotalNumeric && (deliveryFeeNumeric as Any?) == other.deliveryFeeNumeric && (discountNumeric as Any?) == other.discountNumeric && notes == other.notes && payment == other.payment && paymentEncoded == other.paymentEncoded && cardLastNumbers == other.cardLastNumbers && canBeRepeated == other.canBeRepeated && address == other.address && loyaltyProgram == other.loyaltyProgram && memberGetMember == other.memberGetMember && voucher == other.voucher && items == other.items
    }

    override fun hashCode(): Int {
        // Folds each field with a multiplier of 31, counting null as 0. It hashes the same fields
        // that equals compares, which keeps equal orders at equal hash codes.
        var result = orderId?.hashCode() ?: 0
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (totalNumeric?.hashCode() ?: 0)
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (scheduledDate?.hashCode() ?: 0)
        result = 31 * result + (isDeleted?.hashCode() ?: 0)
        result = 31 * result + (storesId?.hashCode() ?: 0)
        result = 31 * result + (statusReason?.hashCode() ?: 0)
        result = 31 * result + (approvedTime?.hashCode() ?: 0)
        result = 31 * result + (isOnlinePayment?.hashCode() ?: 0)
        result = 31 * result + (subtotalNumeric?.hashCode() ?: 0)
        result = 31 * result + (deliveryFeeNumeric?.hashCode() ?: 0)
        result = 31 * result + (discountNumeric?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (payment?.hashCode() ?: 0)
        result = 31 * result + (paymentEncoded?.hashCode() ?: 0)
        result = 31 * result + (cardLastNumbers?.hashCode() ?: 0)
        result = 31 * result + (canBeRepeated?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (loyaltyProgram?.hashCode() ?: 0)
        result = 31 * result + (memberGetMember?.hashCode() ?: 0)
        result = 31 * result + (voucher?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Some labels differ from the property names, for example orderId is printed as id and
        // totalNumeric as totalDouble.
        return "CompleteOrder(id=$orderId, statusString=$status, totalDouble=$totalNumeric, createdString=$created, scheduledString=$scheduledDate, isDeleted=$isDeleted, storesId=$storesId, statusReason=$statusReason, approvedTimeString=$approvedTime, isOnlinePayment=$isOnlinePayment, subtotalDouble=$subtotalNumeric, deliveryFeeDouble=$deliveryFeeNumeric, discountDouble=$discountNumeric, notes=$notes, payment=$payment, paymentEncoded=$paymentEncoded, cardLastNumbers=$cardLastNumbers, canBeRepeated=$canBeRepeated, address=$address, loyaltyProgram=$loyaltyProgram, memberGetMember=$memberGetMember, voucher=$voucher, items=$items)"
    }

    // Naming the companion CREATOR produces the static CREATOR field that Android's Parcelable
    // lookup requires.
    companion object CREATOR : Parcelable.Creator<CompleteOrder> {
        override fun createFromParcel(parcel: Parcel): CompleteOrder {
            return CompleteOrder(parcel)
        }

        /**
         * Returns an array filled with nulls that Android fills in later.
         */
        override fun newArray(size: Int): Array<CompleteOrder?> {
            return arrayOfNulls(size)
        }
    }
}
