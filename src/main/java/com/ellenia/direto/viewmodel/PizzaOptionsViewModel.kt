/*
 * Builds the pizza being ordered or edited from the screen arguments. It carries the edited item's
 * id, amount, notes and option quantities onto a fresh copy of the pizza, then shows it, or shows
 * progress when no pizza was passed.
 */
package com.ellenia.direto.viewmodel

import android.app.Activity
import android.os.Bundle
import com.ellenia.direto.model.entity.Pizza
import com.ellenia.direto.model.entity.wrapper.ItemWithProperties
import kotlin.random.Random

open class PizzaOptionsViewModel : OptionsViewModel() {
    final override fun initFromArguments(activity: Activity, bundle: Bundle?) {
        super.initFromArguments(activity, bundle)
        val pizza = bundle?.getParcelable<Pizza>("param_pizza")
        val itemWithProperties = bundle?.getParcelable<ItemWithProperties>("param_edit_item")

        footerVisible.value = true

        if (pizza != null) {
            // When nothing is being edited, the copy gets a random id and an amount of 1; its
            // notes stay null.
            val item = pizza.item?.let { item ->
                item.copy(
                    id = itemWithProperties?.item?.id ?: Random.nextLong(),
                    amount = itemWithProperties?.item?.amount ?: 1,
                    notes = itemWithProperties?.item?.notes
                )
            }
            val properties = pizza.properties
            // Each category is tied to the pizza item's id, or 0L if there is none.
            val categories = pizza.optionCategories?.map { optionCategory ->
                optionCategory.toPropertyWithOptions(pizza.item?.id ?: 0L)
                    .apply {
                        // Restore the quantities chosen in the item being edited, if any
                        options?.forEach { option ->
                            val quantity = itemWithProperties?.categories
                                ?.find { editedProperty -> editedProperty.property?.id == this.property?.id }
                                ?.options?.find { editedOption -> editedOption.id == option.id }
                                ?.quantity
                            // Options the edited item lacks are reset to 0 rather than kept at
                            // their prior value.
                            option.quantity = quantity ?: 0
                        }
                    }
            } ?: listOf()

            // The categories are added to the pizza's own properties and are also passed
            // separately.
            val pizzaItem = ItemWithProperties(item, properties.orEmpty() + categories, categories = categories)
            showItem(pizzaItem)
            showContent()
        } else {
            showProgress()
        }
        // Runs in both branches, after the content or progress state is set.
        observeAmount()
    }

    companion object
}
