/*
 * Pairs a product property with the options chosen for it and checks that the chosen quantity fits
 * the property's limits. As a Parcelable, it writes the property first, then the options.
 */
package com.ellenia.direto.model.entity.wrapper

import android.os.Parcel
import android.os.Parcelable
import com.ellenia.direto.model.entity.Option
import com.ellenia.direto.model.entity.Property

class PropertyWithOptions(
    var property: Property? = null,
    var options: List<Option>? = null
) : Parcelable {

    // The number of chosen options lies within the property's minimum and maximum
    fun isValid(): Boolean {
        // Without a property there are no limits to check, so the choice counts as valid.
        val property = property ?: return true
        val chosen = options?.sumOf { it.quantity ?: 0 } ?: 0

        // Both bounds are inclusive and count quantities, not distinct options: two units of one
        // option count as 2. With min 1 and max 3, a chosen total of 0 fails, 1 to 3 pass, and 4
        // fails.
        return chosen >= property.minOptions() && chosen <= property.maxOptions()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(property)
        parcel.writeValue(options)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PropertyWithOptions> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PropertyWithOptions {
            val loader = PropertyWithOptions::class.java.classLoader
            // Reads back in write order: property first, then options.
            return PropertyWithOptions(parcel.readValue(loader) as Property?, parcel.readValue(loader) as List<Option>?)
        }

        override fun newArray(size: Int): Array<PropertyWithOptions?> = arrayOfNulls(size)
    }
}
