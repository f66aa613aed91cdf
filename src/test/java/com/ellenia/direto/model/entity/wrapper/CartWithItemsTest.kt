/*
 * Plain JUnit tests, run without Robolectric, cover the price rules on CartWithItems, Cart,
 * Voucher and DeliveryFee. `cart` wraps pizzaLine item lines around a Cart set up by a lambda.
 * `feeOf` puts one line at a given delivery fee and returns getDeliveryFee(0.0). The figures below
 * imply that one pizzaLine at amount 1 comes to 30.
 */
package com.ellenia.direto.model.entity.wrapper

import com.ellenia.direto.model.entity.Address
import com.ellenia.direto.model.entity.Cart
import com.ellenia.direto.model.entity.DeliveryFee
import com.ellenia.direto.model.entity.Property
import com.ellenia.direto.model.entity.UserLoyalty
import com.ellenia.direto.model.entity.Voucher
import com.ellenia.direto.repositories.pizzaLine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class CartWithItemsTest {

    private fun cart(vararg lines: ItemWithProperties, setup: Cart.() -> Unit = {}) = CartWithItems().apply {
        cart = Cart(1L, null, "", 0L).apply(setup)
        items = lines.toList()
    }

    private fun feeOf(fee: DeliveryFee, setup: Cart.() -> Unit = {}) =
        cart(pizzaLine()) { address = Address(deliveryFee = fee); setup() }.getDeliveryFee(0.0)

    @Test
    fun totalsCountOptionsAmountsDiscountAndDeliveryFee() {
        // There are two lines, pizzas at amount 2 and amount 1, so the subtotal is 60 + 30 = 90.
        val cart = cart(pizzaLine(amount = 2), pizzaLine(id = 11L)) {
            address = Address(deliveryFee = DeliveryFee(price = 8.0))
            voucher = Voucher(code = "P10", value = 10.0, isPercent = true, applied = true)
        }

        assertEquals(90.0, cart.getSubtotal(), 0.001)
        // 10% of 90 is 9.
        assertEquals(9.0, cart.getDiscount(), 0.001)
        // With a 0.0 minimum the 8.0 fee is charged, so the total is 90 - 9 + 8 = 89.
        assertEquals(89.0, cart.getTotal(0.0), 0.001)
        // Free once the subtotal reaches the store's free-delivery minimum
        assertEquals(81.0, cart.getTotal(90.0), 0.001)
    }

    @Test
    fun theDiscountTakesTheVoucherElseMemberGetMemberElseLoyalty() {
        // With one line the subtotal is 30. The applied 10% voucher wins with 3. Without it, the
        // fixed 5 of member-get-member applies. Without that, the 50 loyalty value applies, capped
        // at the 30 subtotal, and only while its reward is available.
        val cart = cart(pizzaLine()) {
            voucher = Voucher(code = "P10", value = 10.0, isPercent = true, applied = true)
            memberGetMember = Voucher(code = "F5", value = 5.0, isFixed = true, applied = true)
            userLoyalty = UserLoyalty(benefitType = "fixed_value", benefitValue = "50", applied = true, isRewardAvailable = true)
        }.also { assertEquals(3.0, it.getDiscount(), 0.001) }

        cart.cart!!.voucher!!.applied = false
        assertEquals(5.0, cart.getDiscount(), 0.001)
        cart.cart!!.memberGetMember = null
        assertEquals(30.0, cart.getDiscount(), 0.001)
        cart.cart!!.userLoyalty!!.isRewardAvailable = false
        assertEquals(0.0, cart.getDiscount(), 0.0)
    }

    @Test
    fun aCategoryVoucherNeedsAnItemOfItsCategoriesAndTheMinimumOrder() {
        // The voucher takes 50% off items of category 3 once the subtotal reaches 20.
        val voucher = Voucher(code = "C", value = 50.0, isPercent = true, applyTo = "category", applyToJson = "[3]", minOrder = 20.0)
        val items = listOf(pizzaLine(categoryId = 3L).fullItem()!!, pizzaLine(id = 11L, categoryId = 4L).fullItem()!!)

        assertTrue(Cart.isVoucherApplicable(60.0, items, voucher))
        // Without a category-3 item, or with a 10 subtotal under the 20 minimum, the voucher does
        // not apply.
        assertFalse(Cart.isVoucherApplicable(60.0, items.drop(1), voucher))
        assertFalse(Cart.isVoucherApplicable(10.0, items, voucher))
        // Only the 30 category-3 line is discounted, and 50% of 30 is 15.
        assertEquals(15.0, voucher.calculateDiscount(60.0, items), 0.001)
    }

    @Test
    fun deliveryIsFreeInAFreeZoneWithAShippingPromotionOrBeforeTheTimeout() {
        val fee = DeliveryFee(price = 8.0)
        assertEquals(8.0, feeOf(fee), 0.0)
        assertEquals(0.0, feeOf(DeliveryFee(price = 0.0)), 0.0)
        // A shipping voucher, a shipping member-get-member code, or an applied shipping loyalty
        // reward cancels the fee; an unapplied reward does not.
        assertEquals(0.0, feeOf(fee) { voucher = Voucher(code = "S", isShipping = true) }, 0.0)
        assertEquals(0.0, feeOf(fee) { memberGetMember = Voucher(code = "S", isShipping = true) }, 0.0)
        assertEquals(0.0, feeOf(fee) { userLoyalty = UserLoyalty(benefitType = "shipping", applied = true, isRewardAvailable = true) }, 0.0)
        assertEquals(8.0, feeOf(fee) { userLoyalty = UserLoyalty(benefitType = "shipping", applied = false, isRewardAvailable = true) }, 0.0)

        // The 0.0 price holds until the timeout moment, after which
        // priceWithoutFreeDeliveryTimeout applies. So a far-future timeout is free and a past one
        // costs 8.0.
        val timeout = { at: String -> DeliveryFee(price = 0.0, priceWithoutFreeDeliveryTimeout = 8.0, freeDeliveryTimeout = at) }
        assertEquals(0.0, feeOf(timeout("2999-01-01 00:00:00")), 0.0)
        assertEquals(8.0, feeOf(timeout("2000-01-01 00:00:00")), 0.0)
    }

    @Test
    fun theFeeIsAClampedPercentOfTheSubtotalOrTheDynamicPriceInItsWindow() {
        val percent = DeliveryFee(priceType = "percent", pricePercent = 10.0, minPrice = 4.0, maxPrice = 6.0)
        // 10% of 30, 50 and 90 is 3, 5 and 9, which clamp into the 4 to 6 range as 4, 5 and 6.
        assertEquals(listOf(4.0, 5.0, 6.0), listOf(30.0, 50.0, 90.0).map { percent.calculate(it, null) })

        val dynamic = DeliveryFee(price = 8.0, dynamicPriceValue = 12.0, dynamicPriceStart = "18:00", dynamicPriceEnd = "22:00")
        val at = { hour: Int -> Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour) }.timeInMillis }
        // at() changes only the hour of the current time. 19:00 lies in the 18:00 to 22:00 window
        // and gets 12.0, while noon keeps 8.0.
        assertEquals(12.0, feeOf(dynamic) { scheduledTimestamp = at(19) }, 0.0)
        assertEquals(8.0, feeOf(dynamic) { scheduledTimestamp = at(12) }, 0.0)
    }

    @Test
    fun sortItemsByTimestampOrdersLinesPropertiesAndOptions() {
        val late = pizzaLine(id = 1L).apply { item!!.timestamp = 2L }
        val early = pizzaLine(id = 2L).apply {
            item!!.timestamp = 1L
            // Extras moves to position 2, and its options get positions 5 and 4, so the second
            // option sorts first. The new Crust property takes position 1.
            val extras = properties!![0].apply { property!!.position = 2; options!!.forEachIndexed { i, option -> option.position = 5 - i } }
            properties = listOf(extras, PropertyWithOptions(Property(name = "Crust", position = 1), emptyList()))
        }
        val cart = cart(late, early).apply { sortItemsByTimestamp() }

        assertEquals(listOf(2L, 1L), cart.items!!.map { it.item!!.id })
        assertEquals(listOf("Crust", "Extras"), cart.items!![0].properties!!.map { it.property!!.name })
        assertEquals(listOf("Egg", "Bacon"), cart.items!![0].properties!![1].options!!.map { it.name })
    }
}
