/*
 * Carries a pizza's item, its properties with options and its flavour categories between Android
 * components as Parcelables. writeToParcel writes the item as a Parcelable and both lists with
 * writeList, and the parcel constructor reads them back in that order. PizzaCategory pairs a
 * flavour Property with its Options and can turn itself into a PropertyWithOptions tied to an
 * item.
 */
package com.ellenia.direto.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.ellenia.direto.model.entity.wrapper.PropertyWithOptions

class Pizza(
    val item: Item?,
    val properties: List<PropertyWithOptions>?,
    val optionCategories: List<PizzaCategory>?
) : Parcelable {

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Item::class.java.classLoader),
        parcel.readArrayList(PropertyWithOptions::class.java.classLoader) as List<PropertyWithOptions>?,
        parcel.readArrayList(PizzaCategory::class.java.classLoader) as List<PizzaCategory>?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(item, flags)
        // A null list written here comes back as null from readArrayList, so the nullable lists
        // round-trip.
        parcel.writeList(properties)
        parcel.writeList(optionCategories)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Pizza> {
        override fun createFromParcel(parcel: Parcel) = Pizza(parcel)
        override fun newArray(size: Int): Array<Pizza?> = arrayOfNulls(size)
    }
}

// A flavour category of a pizza: its flavours are chosen like the options of a property
class PizzaCategory(
    val property: Property?,
    val options: List<Option>?
) : Parcelable {

    /**
     * apply changes the itemId of this category's own Property, not a copy, so the category keeps
     * that itemId afterwards; a null property stays null.
     */
    fun toPropertyWithOptions(itemId: Long): PropertyWithOptions =
        PropertyWithOptions(property?.apply { this.itemId = itemId }, options)

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Property::class.java.classLoader),
        parcel.readArrayList(Option::class.java.classLoader) as List<Option>?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(property, flags)
        parcel.writeList(options)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PizzaCategory> {
        override fun createFromParcel(parcel: Parcel) = PizzaCategory(parcel)
        override fun newArray(size: Int): Array<PizzaCategory?> = arrayOfNulls(size)
    }
}
