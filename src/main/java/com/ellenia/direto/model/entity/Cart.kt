/*
 * Cart models a shopping cart's subtotal, notes, schedule, address and discounts, with fields
 * mapped to snake_case JSON names through Gson annotations. It is Parcelable, so the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, each nullable value
 * preceded by a 1/0 presence flag. The helper methods derive state from the stored fields. The
 * companion object decides whether a voucher can be applied to a total and a list of items.
 */
package com.ellenia.direto.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.concurrent.TimeUnit

class Cart : Parcelable {
    @Expose(serialize = false)
    var id: Long? = null

    @SerializedName(value = "subtotal_price")
    var subtotalPrice: Double = .0

    @SerializedName(value = "repeating_order_id")
    var repeatingOrderId: Long? = null

    @SerializedName(value = "notes")
    var notes: String? = null

    @SerializedName(value = "scheduled_timestamp")
    var scheduledTimestamp: Long? = null

    @Expose(serialize = false)
    var timestamp: Long? = null

    @SerializedName(value = "address")
    var address: Address? = null

    @SerializedName(value = "voucher")
    var voucher: Voucher? = null

    @SerializedName(value = "user_loyalty")
    var userLoyalty: UserLoyalty? = null

    @SerializedName(value = "member_get_member")
    var memberGetMember: Voucher? = null

    /**
     * Both null and 0 mean there is no schedule. Each call builds a new Calendar set to the stored
     * epoch milliseconds, so changing the result does not change the cart.
     */
    fun getScheduledDate(): Calendar? {
        return if (scheduledTimestamp != null && scheduledTimestamp != 0L) {
            Calendar.getInstance().also { it.timeInMillis = scheduledTimestamp ?: 0 }
        } else null
    }

    /**
     * Delegates to getScheduledDate, so a stored value of 0 counts as unscheduled in the same way
     * as null.
     */
    fun hasScheduledTime(): Boolean = getScheduledDate() != null

    fun hasActiveLoyalty() = userLoyalty?.active == true

    fun hasMemberGetMemberVoucher() = memberGetMember?.isValid() == true

    fun hasVoucher() = voucher?.isValid() == true

    /**
     * A null timestamp is treated as the epoch, so such a cart is stale. Example: a timestamp 3
     * days old gives 259200000 ms, which exceeds 172800000 ms, so the result is true. A cart
     * exactly 2 days old is not stale, because the comparison is strict.
     */
    fun isStale(): Boolean {
        val now = System.currentTimeMillis()
        val cartTimestamp = timestamp ?: 0L
        return (now - cartTimestamp) > TimeUnit.DAYS.toMillis(2)
    }

    constructor(
        id: Long?,
        subtotalPrice: Double,
        repeatingOrderId: Long?,
        notes: String?,
        scheduledTimestamp: Long?,
        timestamp: Long?,
        address: Address?,
        voucher: Voucher?,
        userLoyalty: UserLoyalty?,
        memberGetMember: Voucher?
    ) {
        this.id = id
        this.subtotalPrice = subtotalPrice
        this.repeatingOrderId = repeatingOrderId
        this.notes = notes
        this.scheduledTimestamp = scheduledTimestamp
        this.timestamp = timestamp
        this.address = address
        this.voucher = voucher
        this.userLoyalty = userLoyalty
        this.memberGetMember = memberGetMember
    }

    /**
     * Passes zero for id, repeatingOrderId and timestamp, so a cart built this way is stale
     * according to isStale.
     */
    constructor() : this(0L, 0L, "", 0L)

    /**
     * Sets the subtotal to 0 and every other nullable field to null.
     */
    constructor(id: Long?, repeatingOrderId: Long?, notes: String?, timestamp: Long?) :
            this(id, .0, repeatingOrderId, notes, null, timestamp, null, null, null, null)

    /**
     * Every read must match the write order in writeToParcel. Skipping or reordering a single flag
     * misaligns all later reads.
     */
    constructor(parcel: Parcel) {
        id = if (parcel.readInt() != 0) parcel.readLong() else null
        subtotalPrice = parcel.readDouble()
        repeatingOrderId = if (parcel.readInt() != 0) parcel.readLong() else null
        notes = parcel.readString()
        scheduledTimestamp = if (parcel.readInt() != 0) parcel.readLong() else null
        timestamp = if (parcel.readInt() != 0) parcel.readLong() else null
        // Nested objects are rebuilt by their own CREATOR, which reads exactly the bytes their
        // writeToParcel wrote.
        address = if (parcel.readInt() != 0) Address.CREATOR.createFromParcel(parcel) else null
        voucher = if (parcel.readInt() != 0) Voucher.CREATOR.createFromParcel(parcel) else null
        userLoyalty =
            if (parcel.readInt() != 0) UserLoyalty.CREATOR.createFromParcel(parcel) else null
        memberGetMember =
            if (parcel.readInt() != 0) Voucher.CREATOR.createFromParcel(parcel) else null
    }

    /**
     * Each nullable primitive or object is written as flag 1 followed by its value, or as flag 0
     * alone. Notes are written directly because writeString accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The value is known to be non-null here, but a mutable property cannot be smart-cast,
            // so the `?: 0` fallback exists only for the compiler.
            if (id != null) {
                writeInt(1)
                writeLong(id ?: 0)
            } else {
                writeInt(0)
            }

            writeDouble(subtotalPrice)

            if (repeatingOrderId != null) {
                writeInt(1)
                writeLong(repeatingOrderId ?: 0)
            } else {
                writeInt(0)
            }

            writeString(notes)

            if (scheduledTimestamp != null) {
                writeInt(1)
                writeLong(scheduledTimestamp ?: 0)
            } else {
                writeInt(0)
            }

            if (timestamp != null) {
                writeInt(1)
                writeLong(timestamp ?: 0)
            } else {
                writeInt(0)
            }

            if (address != null) {
                writeInt(1)
                // The nested object writes into this same parcel, straight after its presence
                // flag.
                address?.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }

            if (voucher != null) {
                writeInt(1)
                voucher?.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }

            if (userLoyalty != null) {
                writeInt(1)
                userLoyalty?.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }

            if (memberGetMember != null) {
                writeInt(1)
                memberGetMember?.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The subtotal is compared with compareTo, which treats NaN as equal to NaN and -0.0 as
     * different from 0.0. This matches Double.hashCode, so equal carts hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Cart) return false

        if (id != other.id) return false
        if (subtotalPrice.compareTo(other.subtotalPrice) != 0) return false
        if (repeatingOrderId != other.repeatingOrderId) return false
        if (notes != other.notes) return false
        if (scheduledTimestamp != other.scheduledTimestamp) return false
        if (timestamp != other.timestamp) return false
        if (address != other.address) return false
        if (voucher != other.voucher) return false
        if (userLoyalty != other.userLoyalty) return false
        if (memberGetMember != other.memberGetMember) return false

        return true
    }

    /**
     * Hashes the same fields in the same order as equals, with a multiplier of 31. Each null field
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + subtotalPrice.hashCode()
        result = 31 * result + (repeatingOrderId?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (scheduledTimestamp?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (voucher?.hashCode() ?: 0)
        result = 31 * result + (userLoyalty?.hashCode() ?: 0)
        result = 31 * result + (memberGetMember?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Cart(id=$id, subtotal_price=$subtotalPrice, repeating_order_id=$repeatingOrderId," +
                " notes=$notes, scheduled_timestamp=$scheduledTimestamp, timestamp=$timestamp," +
                " address=$address, voucher=$voucher, user_loyalty=$userLoyalty," +
                " member_get_member=$memberGetMember)"
    }

    companion object CREATOR : Parcelable.Creator<Cart> {
        @JvmStatic
        fun isCartVoucherApplicable(cart: Cart, totalPrice: Double, items: List<Item>?) =
            isVoucherApplicable(totalPrice, items, cart.voucher)

        /**
         * A null voucher is always applicable. For a Category voucher, at least one item's
         * categoryId must appear in categoryIds, and null items or null categoryIds fail this
         * check. Example: categoryIds [3, 5] with item categories [1, 5] passes, and the outcome
         * then depends on isApplicableTo(total). Other voucher types skip the category check.
         */
        @JvmStatic
        fun isVoucherApplicable(
            totalFinalPriceToApply: Double,
            items: List<Item>?,
            voucher: Voucher?
        ): Boolean {
            var categoriesAreValid = true
            if (voucher != null) {
                when (voucher.getApplyToType()) {
                    // A category voucher needs at least one item from one of its categories
                    Voucher.ApplyToType.Category -> {
                        categoriesAreValid =
                            items?.filter { voucher.categoryIds?.contains(it.categoryId) ?: false }
                                ?.isNotEmpty() ?: false
                    }

                    else -> {
                    }
                }
            }

            return if (voucher != null) {
                categoriesAreValid && voucher.isApplicableTo(totalFinalPriceToApply)
            } else
                true
        }

        override fun createFromParcel(parcel: Parcel) = Cart(parcel)
        /**
         * Returns an array of the requested size with every slot null, ready for the Parcel
         * framework to fill.
         */
        override fun newArray(size: Int): Array<Cart?> = arrayOfNulls(size)
    }
}
