/*
 * Opens the last-orders page of the store pager in DeliveryActivity and checks it against the
 * StubServer. A logged-in user gets orders grouped under date dividers, a second page after
 * scrolling to the end, and rows that open an order or repeat it into the cart. A logged-out user
 * triggers no orders request at all. openLastOrders must run first, since it sets the store and
 * list fields that relayout and the assertions use.
 */
package com.ellenia.direto.fragments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ellenia.direto.activities.OrderSingleActivity
import com.ellenia.direto.adapters.LastOrdersAdapter
import com.ellenia.direto.base.DeliveryActivity
import com.ellenia.direto.base.StubServerTest
import com.ellenia.direto.model.DataTestKit.bg
import com.ellenia.direto.utils.AppSettings
import com.ellenia.direto.viewmodel.OrderSingleViewModel
import com.ellenia.direto.viewmodel.data.LastOrdersData
import com.ellenia.mePizzas.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LastOrdersTest : StubServerTest() {

    private lateinit var store: StoreParentFragment
    private lateinit var list: RecyclerView

    private fun openLastOrders(): LastOrdersFragment {
        // The cast requires DeliveryActivity without extras to host StoreParentFragment in
        // android.R.id.content; the pager is moved to LAST_ORDERS_PAGE before the lookup, and
        // first throws if no LastOrdersFragment is found.
        store = Robolectric.buildActivity(DeliveryActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentById(android.R.id.content) as StoreParentFragment
        store.requireView().findViewById<ViewPager>(R.id.storeViewPager).currentItem = StoreParentFragment.LAST_ORDERS_PAGE
        val fragment = store.childFragmentManager.fragments.first { it is LastOrdersFragment } as LastOrdersFragment
        list = fragment.requireView().findViewById(R.id.lastOrdersRecyclerView)
        return fragment
    }

    /**
     * Measures and lays out the list at its current bounds with EXACTLY specs, so a pending
     * scrollToPosition takes effect and view holders for the new positions are bound.
     */
    private fun relayout() {
        val spec = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        list.measure(spec(list.width), spec(list.height))
        list.layout(list.left, list.top, list.right, list.bottom)
    }

    @Test
    fun loggedInUserSeesOrdersByDatePageByPageAndCanOpenOrRepeatThem() {
        logInAna()
        val fragment = openLastOrders()
        val adapter = list.adapter as LastOrdersAdapter
        // The 15 first-page rows mix dividers and orders: a divider, orders 1011 and 1010 in
        // descending order, then the next date's divider at index 3.
        await { adapter.itemCount == 15 }
        assertEquals(View.GONE, fragment.binding.loadingProgressBar.visibility)
        assertEquals("March 6, 2024", (adapter.orders[0] as LastOrdersData.Divider).date)
        assertEquals(1011L, (adapter.orders[1] as LastOrdersData.OrderInfo).order.orderId)
        assertEquals(1010L, (adapter.orders[2] as LastOrdersData.OrderInfo).order.orderId)
        assertEquals("March 5, 2024", (adapter.orders[3] as LastOrdersData.Divider).date)

        // Reaching the last row must load the next page, giving 18 rows with order 1000 last and
        // isLastPage set.
        list.scrollToPosition(adapter.itemCount - 1)
        relayout()
        await { adapter.itemCount == 18 && fragment.viewModel.isLastPage }
        relayout()
        assertEquals(1000L, (adapter.orders[17] as LastOrdersData.OrderInfo).order.orderId)

        list.scrollToPosition(1)
        relayout()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(store.requireActivity()).nextStartedActivity
        assertEquals(OrderSingleActivity::class.java.name, opened.component!!.className)
        assertEquals(OrderSingleFragment::class.java.name, opened.getStringExtra(DeliveryActivity.EXTRA_FRAGMENT))
        assertEquals(1011L, opened.getLongExtra(OrderSingleViewModel.ORDER_ID, 0))

        // Repeating order 1011 must switch the pager to CART_PAGE and leave the current cart
        // marked as repeating 1011, with two items.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.repeatButton).performClick()
        val pager = store.requireView().findViewById<ViewPager>(R.id.storeViewPager)
        await { pager.currentItem == StoreParentFragment.CART_PAGE }
        val cartId = AppSettings.get().cartId
        val cart = bg {
            app.database.cartDao().getCart(cartId)?.repeatingOrderId to app.database.itemDao().getItemsByCart(cartId).size
        }
        assertEquals(1011L to 2, cart)
    }

    @Test
    fun withoutLoginNoOrdersAreAsked() {
        val fragment = openLastOrders()
        assertTrue(fragment.viewModel.isLastPage)
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(server.requests().none { it.path.contains("orders") })
    }
}
