/*
 * Bundles a cart item with its chosen properties and options, its availability hours, and either
 * sub-items or option categories. fullItem copies the wrapper's lists onto the item itself.
 * toSyncItem builds a map of ids, amount, notes and the chosen options whose quantity is above
 * zero. As a Parcelable, it writes and reads its five fields with writeValue and readValue in one
 * fixed order.
 */
package com.ellenia.direto.model.entity.wrapper

import android.os.Parcel
import android.os.Parcelable
import com.ellenia.direto.model.entity.Item
import com.ellenia.direto.model.entity.ItemAvailabilityHour

class ItemWithProperties(
    var item: Item? = null,
    var properties: List<PropertyWithOptions>? = null,
    var availabilityHours: List<ItemAvailabilityHour>? = null,
    subItems: List<Item>? = null,
    var categories: List<PropertyWithOptions>? = null
) : Parcelable {

    // The pizza's sub-items: those kept with it, or else one for each flavour chosen in its categories
    var subItems: List<Item>? = subItems
        get() = field ?: categories?.flatMap { it.options.orEmpty() }?.filter { (it.quantity ?: 0) > 0 }
            ?.map { Item(name = it.name, amount = it.quantity, status = it.status) }

    // The item with its properties (each with its options) and availability hours attached
    fun fullItem(): Item? = item?.apply {
        // This changes the wrapped Item in place and returns that same object. Each property gets
        // its options set, and wrappers without a property are dropped. A null properties list
        // here sets the item's properties to null.
        properties = this@ItemWithProperties.properties?.mapNotNull { propertyWithOptions ->
            propertyWithOptions.property?.apply { options = propertyWithOptions.options }
        }
        // A null list here also clears the item's availabilityHours.
        availabilityHours = this@ItemWithProperties.availabilityHours
    }

    // The line as the cart sync endpoint takes it
    fun toSyncItem(): Map<String, Any?> = mapOf(
        "id" to item?.id,
        "amount" to item?.amount,
        "notes" to item?.notes,
        "properties" to properties?.map { propertyWithOptions ->
            mapOf(
                "id" to propertyWithOptions.property?.id,
                "options" to propertyWithOptions.options?.filter { (it.quantity ?: 0) > 0 }
                    ?.map { mapOf("id" to it.id, "quantity" to it.quantity) }
            )
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // subItems is read through its getter here, so sub-items derived from categories are
        // written as if stored. After unparcelling, the field holds them and is no longer null.
        listOf(item, properties, availabilityHours, subItems, categories).forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ItemWithProperties> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ItemWithProperties {
            // Reads in the write order: item, properties, availabilityHours, subItems, categories.
            // The list casts are unchecked, so element types are not verified here.
            val v = { parcel.readValue(ItemWithProperties::class.java.classLoader) }
            return ItemWithProperties(
                v() as Item?,
                v() as List<PropertyWithOptions>?,
                v() as List<ItemAvailabilityHour>?,
                v() as List<Item>?,
                v() as List<PropertyWithOptions>?
            )
        }

        override fun newArray(size: Int): Array<ItemWithProperties?> = arrayOfNulls(size)
    }
}
