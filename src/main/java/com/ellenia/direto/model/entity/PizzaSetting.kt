/*
 * Holds a pizza's settings as Gson reads them; maxItems carries the JSON "maximum_flavors" and
 * defaults to 0. Parcelling writes id then maxItems, and CREATOR reads them back in that order.
 */
package com.ellenia.direto.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PizzaSetting(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("maximum_flavors") var maxItems: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(id, maxItems).forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PizzaSetting> {
        override fun createFromParcel(parcel: Parcel): PizzaSetting {
            val v = { parcel.readValue(PizzaSetting::class.java.classLoader) }
            return PizzaSetting(v() as Long?, v() as Int)
        }

        override fun newArray(size: Int): Array<PizzaSetting?> = arrayOfNulls(size)
    }
}
