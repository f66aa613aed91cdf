/*
 * Holds one weekday time range for an item and carries it both through Gson JSON mapping and
 * through Android Parcel. The id, weekday and period bounds map to JSON keys, while uid and
 * itemsId are local ids that the companion's copyWithIds sets on a copy. writeToParcel and
 * createFromParcel must stay in step field by field, and both mark each nullable number with a 1/0
 * flag before its value. Equality, hashing and the string form cover all six fields.
 */
package com.ellenia.direto.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ItemAvailabilityHour : Parcelable {
    @Expose(serialize = false)
    var uid: Long? = null

    @Expose(serialize = false)
    var itemsId: Long? = null

    @SerializedName(value = "id")
    var id: Long = 0

    @SerializedName(value = "weekday")
    var weekday: Int? = null

    @SerializedName(value = "period_start")
    var periodStart: String? = null

    @SerializedName(value = "period_end")
    var periodEnd: String? = null

    /**
     * Gives reflective construction a no-argument path; uid and itemsId then start at 0, not null,
     * unless the JSON sets them.
     */
    private constructor() : this(0L, 0L, 0L, null, null, null)

    constructor(
        uid: Long?,
        itemsId: Long?,
        id: Long,
        weekday: Int?,
        periodStart: String?,
        periodEnd: String?
    ) {
        this.uid = uid
        this.itemsId = itemsId
        this.id = id
        this.weekday = weekday
        this.periodStart = periodStart
        this.periodEnd = periodEnd
    }

    /**
     * Field order must match createFromParcel exactly. For example, uid = null and itemsId = 7
     * writes 0, then 1, 7L, then id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (uid != null) {
                writeInt(1)
                // The elvis only satisfies the type checker, since a var property cannot be
                // smart-cast after the null check.
                writeLong(uid ?: 0)
            } else {
                writeInt(0)
            }

            if (itemsId != null) {
                writeInt(1)
                writeLong(itemsId ?: 0)
            } else {
                writeInt(0)
            }

            writeLong(id)

            if (weekday != null) {
                writeInt(1)
                writeInt(weekday ?: 0)
            } else {
                writeInt(0)
            }

            // writeString accepts null, so the strings need no presence flag.
            writeString(periodStart)
            writeString(periodEnd)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemAvailabilityHour) return false

        // The local uid and itemsId count too, so copies holding the same JSON data but different
        // local ids are not equal.
        if (uid != other.uid) return false
        if (itemsId != other.itemsId) return false
        if (id != other.id) return false
        if (weekday != other.weekday) return false
        if (periodStart != other.periodStart) return false
        if (periodEnd != other.periodEnd) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid?.hashCode() ?: 0
        result = 31 * result + (itemsId?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + (weekday?.hashCode() ?: 0)
        result = 31 * result + (periodStart?.hashCode() ?: 0)
        result = 31 * result + (periodEnd?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItemAvailabilityHour(uid=$uid, items_id=$itemsId, id=$id, weekday=$weekday," +
                " periodStart=$periodStart, periodEnd=$periodEnd)"
    }

    companion object CREATOR : Parcelable.Creator<ItemAvailabilityHour> {

        /**
         * Copies every JSON-mapped field and replaces only the two local ids. The source hour is
         * left unchanged.
         */
        @JvmStatic
        fun copyWithIds(
            hour: ItemAvailabilityHour,
            uid: Long?,
            itemsId: Long?
        ) = ItemAvailabilityHour(
            uid,
            itemsId,
            hour.id,
            hour.weekday,
            hour.periodStart,
            hour.periodEnd
        )

        /**
         * A zero flag yields null without reading the value that follows, which matches the writer
         * skipping that value.
         */
        override fun createFromParcel(parcel: Parcel): ItemAvailabilityHour {
            return ItemAvailabilityHour(
                parcel.readInt().let {
                    if (it != 0) parcel.readLong()
                    else null
                },
                parcel.readInt().let {
                    if (it != 0) parcel.readLong()
                    else null
                },
                parcel.readLong(),
                parcel.readInt().let {
                    if (it != 0) parcel.readInt()
                    else null
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns a null-filled array that the Parcelable framework fills itself.
         */
        override fun newArray(size: Int): Array<ItemAvailabilityHour?> = arrayOfNulls(size)
    }
}
