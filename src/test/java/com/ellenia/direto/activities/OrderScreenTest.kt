/*
 * Robolectric tests of the single-order screen, run against the StubServer that StubServerTest
 * provides. open() logs in and starts OrderSingleActivity for an order id. text() lays the
 * RecyclerView out and reads the first shown TextView with a given id. Because rows load
 * asynchronously, each check awaits until the row it reads appears. The last tests build
 * OrderPaymentMethodViewModel and OrderPromotionsViewModel directly from OrderData to check their
 * labels and loyalty progress.
 */
package com.ellenia.direto.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellenia.direto.adapters.OrderSingleAdapter
import com.ellenia.direto.base.DeliveryActivity
import com.ellenia.direto.base.StubServerTest
import com.ellenia.direto.fragments.OrderSingleFragment
import com.ellenia.direto.holders.OrderPromotionsViewHolder
import com.ellenia.direto.holders.viewmodel.OrderPaymentMethodViewModel
import com.ellenia.direto.holders.viewmodel.OrderPromotionsViewModel
import com.ellenia.direto.model.DataTestKit.bg
import com.ellenia.direto.model.entity.LoyaltyProgram
import com.ellenia.direto.model.entity.LoyaltyProgramInfo
import com.ellenia.direto.model.entity.LoyaltySteps
import com.ellenia.direto.viewmodel.OrderSingleViewModel
import com.ellenia.direto.viewmodel.data.OrderData
import com.ellenia.direto.widgets.DoubleProgressBar
import com.ellenia.mePizzas.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderScreenTest : StubServerTest() {

    /**
     * Logs in before launching; the intent names OrderSingleFragment as the fragment to host and
     * carries the order id.
     */
    private fun open(orderId: Long): RecyclerView {
        logInAna()
        val intent = Intent(app, OrderSingleActivity::class.java)
            .putExtra(DeliveryActivity.EXTRA_FRAGMENT, OrderSingleFragment::class.java.name)
            .putExtra(OrderSingleViewModel.ORDER_ID, orderId)
        val activity = Robolectric.buildActivity(OrderSingleActivity::class.java, intent).setup().get()
        return activity.findViewById(R.id.orderRecyclerView)
    }

    private fun RecyclerView.text(id: Int): String? {
        // Re-measures at the current size with EXACTLY and lays out again, so rows bound since the
        // last pass become children. Returns null when no shown row holds that view.
        val spec = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        measure(spec(width), spec(height))
        layout(left, top, right, bottom)
        for (i in 0 until childCount) {
            val view = getChildAt(i).findViewById<TextView>(id)
            if (view != null && view.isShown) return view.text.toString()
        }
        return null
    }

    @Test
    fun orderScreenShowsNumberPaymentAndLoyaltyKeptWithItsSteps() {
        val list = open(1011)
        await { list.text(R.id.loyaltyTitleTextView) != null }
        assertEquals("Order #1011", list.text(R.id.orderNumberTextView))
        assertEquals("Pay on delivery", list.text(R.id.paymentLabelTextView))
        assertEquals("10% off on the 5th order", list.text(R.id.loyaltyTitleTextView))
        // bg runs the Room query off the main thread. Program 31, as stored, must keep exactly one
        // step: 5.
        val kept = bg { app.database.loyaltyProgramInfoDao().getWithSteps(31).program!!.steps.map { it.step } }
        assertEquals(listOf(5), kept)

        val online = open(1010)
        await { online.text(R.id.cardEndTextView) != null }
        assertEquals("Paid online", online.text(R.id.paymentLabelTextView))
        assertEquals("Card ending in 1234", online.text(R.id.cardEndTextView))

        val none = open(1000)
        await { none.text(R.id.orderNumberTextView) != null }
        assertNull(none.text(R.id.loyaltyTitleTextView))
    }

    @Test
    fun eachOrdersLoyaltyCardShowsItsOwnProgramsStepsHoweverTheyArrive() {
        // Order 1011 is opened first, so the 1008 card is checked after another program was
        // already loaded and must not show that program's steps.
        val first = open(1011)
        await { first.text(R.id.loyaltyTitleTextView) != null }
        val second = open(1008)
        await { second.text(R.id.loyaltyTitleTextView) != null }
        // The third adapter item is the promotions view model.
        val card = (second.adapter as OrderSingleAdapter).items[2] as OrderPromotionsViewModel
        await { card.progress.value?.points?.isNotEmpty() == true }
        assertEquals(mapOf(4.0 to "Order 4: Free delivery"), card.progress.value!!.points)
        // Points mark rewards by position, and intervals hold the remaining marks. Here the reward
        // at 4 leaves 0 to 6 without 4.
        assertEquals(listOf(0.0, 1.0, 2.0, 3.0, 5.0, 6.0), card.progress.value!!.intervals)

        (second.findViewHolderForAdapterPosition(2) as OrderPromotionsViewHolder).bind(progress(info("returning", 2.0, 4.0)))
        assertFalse(card.progress.hasObservers())
    }

    @Test
    fun paymentLabelFollowsHowTheOrderIsPaid() {
        // Arguments are not online, take-out, with no image or card digits. The label then names
        // take-out and no card end is set.
        val takeOut = OrderPaymentMethodViewModel(OrderData.OrderPaymentMethod(false, true, "Dinheiro", null, null))
        await { takeOut.paymentLabel.value != null }
        assertEquals("Pay at take-out", takeOut.paymentLabel.value)
        assertNull(takeOut.cardEnd.value)
    }

    /**
     * Builds loyalty info of the given type with progress running from 0 to total, currently at
     * approved. Each step number becomes one LoyaltySteps; null steps give a null step list.
     */
    private fun info(type: String, approved: Double, total: Double, steps: List<Int>? = null) = LoyaltyProgramInfo().apply {
        program = LoyaltyProgram(1, 1, "shipping", type, "0", null, null, "Program", "active", null, null,
            steps?.map { LoyaltySteps(null, "percentage", "10", it, 1) }, null)
        minValue = 0.0
        maxValue = total
        currentValue = approved
    }

    private fun progress(info: LoyaltyProgramInfo?, loading: Boolean = false): OrderPromotionsViewModel {
        val vm = OrderPromotionsViewModel(OrderData.OrderPromotions(info, loading))
        // Progress is only awaited when info is given; the null cases are checked through visible,
        // loading and active instead.
        if (info != null) await { vm.progress.value != null }
        return vm
    }

    @Test
    fun loyaltyCardDrawsRewardsAtStepsOrTheBenefitAtTheCurrentValue() {
        // A progressive program at 3 of 5 with steps 0, 2 and 5 puts rewards at 0 and 2 and
        // intervals at 1 and 3.
        val progressive = progress(info("progressive", 3.0, 5.0, listOf(0, 2, 5))).progress.value!!
        assertEquals(setOf(0.0, 2.0), progressive.points.keys)
        assertEquals(listOf(1.0, 3.0), progressive.intervals)
        assertEquals(5.0, progressive.max, 0.0)

        // Other program types put a single point at the current value instead, for example 2 of 4,
        // or 30 of 100.
        val returning = progress(info("returning", 2.0, 4.0)).progress.value!!
        assertEquals(setOf(2.0), returning.points.keys)
        assertEquals(listOf(0.0, 1.0), returning.intervals)

        val other = progress(info("spent_money_accumulated_value", 30.0, 100.0)).progress.value!!
        assertEquals(setOf(30.0), other.points.keys)
        assertEquals(emptyList<Double>(), other.intervals)

        // Without info the card is hidden unless it is loading; while loading it is shown as
        // loading and inactive.
        assertEquals(false, progress(null).visible.value)
        val loading = progress(null, loading = true)
        assertEquals(true, loading.visible.value)
        assertEquals(true, loading.loading.value)
        assertEquals(false, loading.active.value)
    }
}
