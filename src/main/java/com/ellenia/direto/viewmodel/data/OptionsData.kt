/*
 * Sealed row models for the item-options list: an item header, a row per property, a row per
 * option tagged with its property name and PropertiesType, a divider and the notes.
 */
package com.ellenia.direto.viewmodel.data

import com.ellenia.direto.model.entity.wrapper.ItemWithProperties

sealed class OptionsData {

    class Header(val itemWithProperties: ItemWithProperties) : OptionsData()

    class Property(
        val property: com.ellenia.direto.model.entity.Property,
        val quantity: Int,
        val isMultiple: Boolean
    ) : OptionsData() {
        var expanded: Boolean = false

        /**
         * Both values come from quantity, so a quantity of 0 leaves the property unselected.
         */
        val selectedCount: Int get() = quantity
        val selected: Boolean get() = quantity > 0
        val hasError: Boolean get() = expanded
    }

    class Option(
        val option: com.ellenia.direto.model.entity.Option,
        val propertyName: String,
        val type: PropertiesType
    ) : OptionsData()

    object Divider : OptionsData()

    class Notes(val notes: String?) : OptionsData()

    enum class PropertiesType { Radio, Checkbox, Multiple }
}
