/*
 * Robolectric tests cover the model classes: parcel round trips, turning a CompleteOrder into its
 * Order row, shift start parsing, the open state, loyalty labels and the member-get-member
 * helpers. Parcels go through `kept`, which returns the copy for equality checks after comparing
 * bytes. `program` and `order` build the samples shared by several tests, and `steps` supplies
 * both step lists.
 */
package com.ellenia.direto.model

import android.os.Parcelable
import com.ellenia.direto.model.DataTestKit.bytes
import com.ellenia.direto.model.DataTestKit.roundTrip
import com.ellenia.direto.model.entity.Address
import com.ellenia.direto.model.entity.Cart
import com.ellenia.direto.model.entity.Item
import com.ellenia.direto.model.entity.ItemAvailabilityHour
import com.ellenia.direto.model.entity.LoyaltyProgram
import com.ellenia.direto.model.entity.LoyaltyProgram.LoyaltyType
import com.ellenia.direto.model.entity.LoyaltySteps
import com.ellenia.direto.model.entity.MemberGetMember
import com.ellenia.direto.model.entity.MemberGetMemberCode
import com.ellenia.direto.model.entity.Order
import com.ellenia.direto.model.entity.UserLoyalty
import com.ellenia.direto.model.entity.Voucher
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ModelsTest {

    /** Reads [p] back and checks that writing the copy gives the same bytes, so no field is lost. */
    private fun <T : Parcelable> kept(p: T, creator: Parcelable.Creator<T>): T =
        roundTrip(p, creator).also { assertArrayEquals(bytes(p), bytes(it)) }

    /**
     * The first step has a shipping benefit at step 0. The second has a "15" percentage at step 3
     * with its first and last values null, so both nulls and values get parcelled.
     */
    private val steps = listOf(LoyaltySteps(1, "shipping", null, 0, 10), LoyaltySteps(null, "percentage", "15", 3, null))

    /**
     * Only the benefit type, base, value and the two step lists vary. The tests below show that
     * loyaltyType follows the base, while benefitText follows the type and value.
     */
    private fun program(type: String?, base: String?, value: String?, steps: List<LoyaltySteps>?, fallback: List<LoyaltySteps>?) =
        LoyaltyProgram(10, null, type, base, value, 50.0, null, "Fidelidade", null, "2024", null, steps, fallback)

    /**
     * The order nests an address, a loyalty program, a voucher and two items, the second holding
     * only a name and isNew.
     */
    private fun order() = CompleteOrder(9, "delivered", 42.5, "2024-01-02", null, false, 7, null, "12:00", true, 40.0, 5.0, null,
        "no onions", "card", null, "1234", true, Address(street = "Rua A", number = "1", isTakeout = true),
        program("percentage", "progressive", "10", steps, null), Voucher(code = "AMIGO", applied = true), null,
        mutableListOf(Item(id = 1, name = "Pizza", amount = 2), Item(name = "Coke", isNew = true)))

    @Test
    fun parcellingKeepsEveryFieldNullsIncluded() {
        // The all-null shift checks that nulls survive the parcel.
        val shifts = mutableListOf(BusinessHourShift(1, true, "18:00", "23:30", "6 pm", "11:30 pm"),
            BusinessHourShift(null, null, null, null, null, null))
        val hour = BusinessHour(3, null, false, "Friday", 5, null, true, null, shifts)
        assertEquals(hour, kept(hour, BusinessHour.CREATOR))
        // A null shift list is read back as an empty list.
        assertEquals(emptyList<BusinessHourShift>(), roundTrip(hour.copy(shifts = null), BusinessHour.CREATOR).shifts)

        val order = kept(order(), CompleteOrder.CREATOR)
        // The Voucher passed to CompleteOrder is read back as memberGetMember, as it is for Cart
        // below.
        assertEquals(listOf("Rua A", "AMIGO", "Coke"), listOf(order.address?.street, order.memberGetMember?.code, order.items?.get(1)?.name))
        assertEquals(steps, order.loyaltyProgram?.steps)

        val payment = PaymentOrder(1, "Card", null, false, "delivery", Card(), null, 1, mutableMapOf("lat" to -23.5))
        assertEquals(payment, kept(payment, PaymentOrder.CREATOR))

        val cart = Cart(1, 30.0, null, "", 123L, null, Address(street = "Rua B"), null, UserLoyalty(2, applied = true), Voucher(id = 4))
        assertEquals(listOf("Rua B", 2L, 4L), kept(cart, Cart.CREATOR).run { listOf(address?.street, userLoyalty?.id, memberGetMember?.id) })

        val summary = Order(1, null, 2, 9.5, "c", null, null, true)
        assertEquals(summary, kept(summary, Order.CREATOR))
        val hours = ItemAvailabilityHour(1, null, 3, 2, "10:00", null)
        assertEquals(hours, kept(hours, ItemAvailabilityHour.CREATOR))
        val loyalty = program("fixed_value", null, null, null, steps)
        assertEquals(loyalty, kept(loyalty, LoyaltyProgram.CREATOR))
        assertEquals(steps[1], kept(steps[1], LoyaltySteps.CREATOR))
    }

    @Test
    fun completeOrderBecomesItsSummaryRow() {
        // Traced: id 9, the status, 42.5, the date, the null and false carry over, and the 7 moves
        // up to the third position.
        assertEquals(Order(9, "delivered", 7, 42.5, "2024-01-02", null, false, true), order().toOrder())
    }

    @Test
    fun businessHoursParseTheShiftStartAndTellIfOpen() {
        val start = BusinessHourShift(null, null, "18:45", null, null, null).getStartTime()!!
        assertEquals(listOf(18, 45), listOf(start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE)))
        // A wrong separator or non-digits give null rather than an exception.
        assertNull(BusinessHourShift(null, null, "18h45", null, null, null).getStartTime())
        assertNull(BusinessHourShift(null, null, "18:xx", null, null, null).getStartTime())
        // With every other field null, isOpenNow follows the second argument: true means open and
        // null means closed.
        assertTrue(BusinessHour(null, true, null, null, null, null, null, null, null).isOpenNow())
        assertFalse(BusinessHour(null, null, null, null, null, null, null, null, null).isOpenNow())
    }

    @Test
    fun loyaltyLabelsFollowTheBenefitAndStep() {
        // A null base maps to Unknown.
        assertEquals(listOf(LoyaltyType.Returning, LoyaltyType.Progressive, LoyaltyType.SpentMoneyMinimumValue,
            LoyaltyType.SpentMoneyAccumulatedValue, LoyaltyType.Unknown),
            listOf("returning", "progressive", "spent_money_minimum_value", "spent_money_accumulated_value", null)
                .map { program(null, it, null, null, null).loyaltyType })
        // Traced: "10" percent gives "10% off". "FIXED_VALUE" still matches in upper case, and
        // "7.5" prints as "$7.50 off". Shipping ignores the value, a menu item shows the value
        // itself, and an unknown type gives "".
        assertEquals(listOf("10% off", "$7.50 off", "Free delivery", "Pizza", ""),
            listOf("percentage" to "10", "FIXED_VALUE" to "7.5", "shipping" to null, "menu_item" to "Pizza", "other" to "1")
                .map { program(it.first, null, it.second, null, null).benefitText })
        // The fallback list is used only when the main step list is empty, so a one-step main list
        // wins over it.
        assertEquals(steps, program(null, null, null, emptyList(), steps).availableSteps)
        assertEquals(steps.take(1), program(null, null, null, steps.take(1), steps).availableSteps)

        assertEquals(listOf("Free delivery", "15%"), steps.map { it.benefitText })
        // Traced from `steps`: step 0 adds "on your first order", and step 3 puts "Order 3: "
        // before the benefit. A null step gives no reward text.
        assertEquals(listOf("Free delivery on your first order", "Order 3: 15%"), steps.map { it.rewardText })
        assertNull(LoyaltySteps(null, "shipping", null, null, null).rewardText)
    }

    @Test
    fun memberGetMemberCountsPrizesAndKnowsItsCode() {
        // The third argument is the prize count. An empty or missing code means no user code, and
        // a null count counts as 0.
        assertTrue(MemberGetMember(1, true, 2, null, MemberGetMemberCode(1, "ANA10")).run { hasUserCode && prizesToRedeemCount() == 2 })
        assertFalse(MemberGetMember(1, true, null, null, MemberGetMemberCode(1, "")).hasUserCode)
        assertFalse(MemberGetMember(1, null, null, null, null).hasUserCode)
        assertEquals(0, MemberGetMember(1, null, null, null, null).prizesToRedeemCount())
    }
}
