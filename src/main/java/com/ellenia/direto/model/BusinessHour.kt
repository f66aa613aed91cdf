/*
 * Holds one weekday's opening hours, filled by Gson from the JSON keys in the annotations, and
 * passes it between Android components through a Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in the same order. Each nullable number or Boolean is written as a 1/0
 * presence int followed by its value, strings are written directly, and shifts are written as a
 * count followed by each shift's own parcel data.
 */
package com.ellenia.direto.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BusinessHour(
    @SerializedName("id") private val id: Long?,
    @SerializedName("is_open_now") val isOpenNow: Boolean?,
    @SerializedName("is_today") private val isToday: Boolean?,
    @SerializedName("weekday") val weekday: String?,
    @SerializedName("weekday_id") val weekdayId: Int?,
    @SerializedName("short_weekday") val shortWeekday: String?,
    @SerializedName("has_2nd_shift") val has2ndShift: Boolean?,
    @SerializedName("has_shift") private val hasShift: String?,
    @SerializedName("shifts") val shifts: MutableList<BusinessHourShift>?
) : Parcelable {

    /**
     * A null isOpenNow counts as closed, so callers always get a plain Boolean.
     */
    fun isOpenNow(): Boolean {
        return isOpenNow == true
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them, so one out-of-order read shifts
     * every later read. A shift count of zero gives an empty list, so null shifts come back as
     * empty.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        MutableList(parcel.readInt()) { BusinessHourShift.createFromParcel(parcel) }
    ) {
    }

    override fun toString(): String {
        return "BusinessHour(id=$id, is_open_now=$isOpenNow, is_today=$isToday, weekday=$weekday, " +
                "weekday_id=$weekdayId, short_weekday=$shortWeekday, has_2nd_shift=$has2ndShift, " +
                "has_shift=$hasShift, shifts=$shifts)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }

        if (isOpenNow != null) {
            parcel.writeInt(1)
            // The Boolean is stored as the int 1 or 0 after the presence flag.
            parcel.writeInt(if (isOpenNow) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        if (isToday != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isToday) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(weekday)

        // For example, a weekdayId of 3 is written as the ints 1 and 3, while null is written as a
        // single 0.
        if (weekdayId != null) {
            parcel.writeInt(1)
            parcel.writeInt(weekdayId)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(shortWeekday)

        if (has2ndShift != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (has2ndShift) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(hasShift)
        // The count goes first so the constructor knows how many BusinessHourShift entries to read
        // back.
        parcel.writeInt(shifts?.count() ?: 0)
        for (shift in shifts.orEmpty()) {
            shift.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable machinery looks up this CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BusinessHour> {
        override fun createFromParcel(parcel: Parcel): BusinessHour {
            return BusinessHour(parcel)
        }

        override fun newArray(size: Int): Array<BusinessHour?> {
            return arrayOfNulls(size)
        }
    }

}
