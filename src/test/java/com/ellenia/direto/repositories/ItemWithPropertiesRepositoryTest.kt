/*
 * Checks two companion functions of ItemWithPropertiesRepository on a hand-built pizza.
 * validateItemWithProperties returns null for a valid pizza. Otherwise it returns a map keyed by
 * ErrorType: Items for a wrong flavour count or status, Properties with the names of out-of-range
 * properties, and Unknown for null input. consumeOptionQuantity is expected to take one from an
 * option's quantity in place, and to report false once nothing is left.
 */
package com.ellenia.direto.repositories

import com.ellenia.direto.model.entity.Item
import com.ellenia.direto.model.entity.Option
import com.ellenia.direto.model.entity.PizzaSetting
import com.ellenia.direto.model.entity.Property
import com.ellenia.direto.model.entity.wrapper.ItemWithProperties
import com.ellenia.direto.model.entity.wrapper.PropertyWithOptions
import com.ellenia.direto.repositories.ItemWithPropertiesRepository.Companion.consumeOptionQuantity
import com.ellenia.direto.repositories.ItemWithPropertiesRepository.Companion.validateItemWithProperties
import com.ellenia.direto.repositories.ItemWithPropertiesRepository.ErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ItemWithPropertiesRepositoryTest {

    /**
     * Shared by every flavour. The "ACTIVE" status is what the flavour check accepts, while
     * "UNAVAILABLE" is rejected below.
     */
    private val active = Item(status = "ACTIVE")

    // A two-flavour pizza whose crust (exactly one) has `crusts` chosen
    private fun pizza(vararg flavours: Item, crusts: Int = 1) = ItemWithProperties(
        Item(id = 1L, pizzaSetting = PizzaSetting(maxItems = 2)),
        listOf(PropertyWithOptions(Property(id = "5", name = "Crust", minChoices = "1", maxChoices = "1"),
            listOf(Option(id = "a", name = "Thin", quantity = crusts)))),
        subItems = flavours.toList()
    )

    @Test
    fun aPizzaNeedsOneToMaximumActiveFlavoursAndEveryPropertyValid() {
        // Two active flavours reach exactly maxItems = 2, and one crust sits inside the 1..1
        // range, so the result is null rather than an empty map.
        assertNull(validateItemWithProperties(pizza(active, active)))

        // The three flavour failures below all give this same single entry, so the result does not
        // tell a bad count from a bad status.
        val flavoursWrong = mapOf(ErrorType.Items to true)
        // Zero flavours is below the minimum of one.
        assertEquals(flavoursWrong, validateItemWithProperties(pizza()))
        // Three flavours is one over maxItems = 2.
        assertEquals(flavoursWrong, validateItemWithProperties(pizza(active, active, active)))
        assertEquals(flavoursWrong, validateItemWithProperties(pizza(active, Item(status = "UNAVAILABLE"))))
        // With no crust chosen, the count of 0 is under minChoices "1", and the property is
        // reported by its name.
        assertEquals(mapOf(ErrorType.Properties to listOf("Crust")), validateItemWithProperties(pizza(active, crusts = 0)))
        // With two crusts, the count of 2 is over maxChoices "1".
        assertEquals(mapOf(ErrorType.Properties to listOf("Crust")), validateItemWithProperties(pizza(active, crusts = 2)))
        // A null pizza gives Unknown instead of throwing.
        assertEquals(mapOf(ErrorType.Unknown to true), validateItemWithProperties(null))
    }

    @Test
    fun consumeOptionQuantityTakesOneUntilNoneIsLeft() {
        val pizza = pizza(active)
        val crust = pizza.properties!![0]
        // This is the same Option object held inside the pizza, so a change made by
        // consumeOptionQuantity shows through this reference.
        val thin = crust.options!![0]

        // The crust starts with quantity 1 from the default crusts argument, and one call takes it
        // to 0.
        assertTrue(consumeOptionQuantity(pizza, crust.property!!, thin))
        assertEquals(0, thin.quantity)
        assertFalse(consumeOptionQuantity(pizza, crust.property!!, thin))
        // The property id "6" is not the crust's id "5".
        assertFalse(consumeOptionQuantity(pizza, Property(id = "6"), thin))
    }
}
