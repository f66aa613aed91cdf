/*
 * Models a choice group of a menu item as Gson reads it: how options are picked, how many, and how
 * their prices combine. choiceType is compared with fixed texts, the choice limits arrive as
 * strings and are parsed on demand, and Item.finalPrice matches priceCalculationType against
 * PRICE_HIGHEST and PRICE_AVERAGE. Parcelling covers the constructor values in a fixed order.
 */
package com.ellenia.direto.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Property(
    @Expose(serialize = false) var uid: Long? = null,
    @SerializedName("id") var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("price_calculation_type") var priceCalculationType: String = "",
    @SerializedName("description") var description: String? = null,
    @SerializedName("choice_type") var choiceType: String? = null,
    @SerializedName("combo_max_choices") var maxChoices: String? = null,
    @SerializedName("combo_min_choices") var minChoices: String? = null,
    @Expose(serialize = false) var itemId: Long? = null,
    @SerializedName("view_order") var position: Int? = null
) : Parcelable {

    var options: List<Option>? = null

    fun isRadio() = choiceType == "radio"

    fun isCheckbox() = choiceType == "checkbox"

    fun isMultiple() = choiceType == "multiple"

    /**
     * A null or non-numeric value gives 0, so "3" yields 3 and "two" yields 0.
     */
    fun minOptions(): Int = minChoices?.toIntOrNull() ?: 0

    /**
     * The upper limit is parsed the same way, so a result of 0 cannot be told apart from a missing
     * or unreadable limit.
     */
    fun maxOptions(): Int = maxChoices?.toIntOrNull() ?: 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(uid, id, name, priceCalculationType, description, choiceType, maxChoices, minChoices, itemId, position)
            .forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Property> {
        /**
         * Any priceCalculationType other than these two makes Item.finalPrice add up every chosen
         * option.
         */
        const val PRICE_HIGHEST = "highest"
        const val PRICE_AVERAGE = "average"

        override fun createFromParcel(parcel: Parcel): Property {
            val v = { parcel.readValue(Property::class.java.classLoader) }
            return Property(
                v() as Long?, v() as String, v() as String, v() as String, v() as String?, v() as String?,
                v() as String?, v() as String?, v() as Long?, v() as Int?
            )
        }

        override fun newArray(size: Int): Array<Property?> = arrayOfNulls(size)
    }
}
