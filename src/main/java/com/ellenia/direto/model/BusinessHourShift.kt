/*
 * Holds one shift of business hours, filled from JSON by Gson through the serialized names and
 * passed between Android components as a Parcelable. The parcel constructor must read fields in
 * the same order that writeToParcel writes them. Each nullable id or open flag is preceded by a
 * presence int, and the four strings follow. getStartTime turns the start text into a calendar for
 * today at that time.
 */
package com.ellenia.direto.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Calendar

data class BusinessHourShift(
    @SerializedName("id") private val id: Long?,
    @SerializedName("is_open_now") private val isOpenNow: Boolean?,
    @SerializedName("start") val start: String?,
    @SerializedName("end") private val end: String?,
    @SerializedName("start_pretty") val startPretty: String?,
    @SerializedName("end_pretty") val endPretty: String?
) : Parcelable {

    /**
     * A null flag counts as closed, the same as false.
     */
    fun isOpenNow(): Boolean {
        return isOpenNow == true
    }

    // Parses the "hour:minute" start into a calendar set to that time
    fun getStartTime(): Calendar? {
        // A null start gives null. For example, "09:30" splits into ["09", "30"], and any third
        // part such as seconds is ignored.
        val split = start?.split(":") ?: return null
        if (split.size < 2) return null

        val hour = split[0].toIntOrNull() ?: return null
        val minute = split[1].toIntOrNull() ?: return null

        // Only the hour and minute are replaced, so the date, seconds and milliseconds keep the
        // current values.
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }
    }

    /**
     * A 0 presence int restores null; otherwise the value follows, and the open flag is true for
     * any nonzero int.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun toString(): String {
        return "BusinessHourShift(id=$id, is_open_now=$isOpenNow, start=$start, end=$end, " +
                "start_pretty=$startPretty, end_pretty=$endPretty)"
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
            parcel.writeInt(if (isOpenNow) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(start)
        parcel.writeString(end)
        parcel.writeString(startPretty)
        parcel.writeString(endPretty)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances and arrays from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<BusinessHourShift> {
        override fun createFromParcel(parcel: Parcel): BusinessHourShift {
            return BusinessHourShift(parcel)
        }

        override fun newArray(size: Int): Array<BusinessHourShift?> {
            return arrayOfNulls(size)
        }
    }


}
