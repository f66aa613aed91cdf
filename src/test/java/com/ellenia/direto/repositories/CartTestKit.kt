package com.ellenia.direto.repositories

import com.ellenia.direto.model.DataTestKit.idleUntil
import com.ellenia.direto.model.entity.Item
import com.ellenia.direto.model.entity.ItemAvailabilityHour
import com.ellenia.direto.model.entity.Option
import com.ellenia.direto.model.entity.Property
import com.ellenia.direto.model.entity.wrapper.ItemWithProperties
import com.ellenia.direto.model.entity.wrapper.PropertyWithOptions

/** Starts a call that reports through a callback on the main thread and returns what it reported. */
fun <T> await(start: ((T) -> Unit) -> Unit): T {
    // A list rather than a nullable var, so a callback that reports null still counts as having
    // reported.
    val result = mutableListOf<T>()
    start { result.add(it) }
    idleUntil { result.isNotEmpty() }
    // Only the first report is returned; any later ones are ignored.
    return result[0]
}

/** A 20.0 pizza with two 5.0 toppings (30.0 a unit), one flavour and one availability hour. */
fun pizzaLine(id: Long = 10L, amount: Int = 1, categoryId: Long = 3L) = ItemWithProperties(
    Item(id = id, name = "Pizza", title = "Pizza", price = 20.0, amount = amount, categoryId = categoryId),
    listOf(
        PropertyWithOptions(
            Property(id = "$id", name = "Extras", choiceType = "multiple", minChoices = "0", maxChoices = "3"),
            listOf(Option(id = "o1", name = "Bacon", price = 5.0, quantity = 2), Option(id = "o2", name = "Egg", price = 2.0, quantity = 0))
        )
    ),
    listOf(ItemAvailabilityHour(null, null, 1L, 6, "18:00", "23:00")),
    listOf(Item(id = 99L, name = "Calabresa", status = "ACTIVE"))
)
