/*
 * Checks that the cart page's ReviewOrderFragment lists the cart and applies its voucher. The test
 * runs against a StubServer it starts itself and stops in finally, since it does not extend
 * StubServerTest. The cart is built and edited through CartRepository and the cart DAO before the
 * activity opens. The page is then polled on the main looper until each expected text appears.
 */
package com.ellenia.direto.fragments

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.ellenia.direto.base.DeliveryActivity
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.extensions.formatDouble
import com.ellenia.direto.model.DataTestKit.bg
import com.ellenia.direto.model.DataTestKit.idleUntil
import com.ellenia.direto.model.entity.Address
import com.ellenia.direto.model.entity.DeliveryFee
import com.ellenia.direto.model.entity.Voucher
import com.ellenia.direto.model.entity.wrapper.CartWithItems
import com.ellenia.direto.repositories.CartRepository
import com.ellenia.direto.repositories.await
import com.ellenia.direto.repositories.pizzaLine
import com.ellenia.direto.stub.StubServer
import com.ellenia.direto.utils.AppSettings
import com.ellenia.mePizzas.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ReviewOrderFragmentTest {

    @Test
    fun theCartPageListsTheCartAndAppliesItsPromotion() {
        val server = StubServer.start(0)
        try {
            DeliveryApplication.getInstance().setBaseUrl(server.baseUrl())
            val dao = DeliveryApplication.getInstance().database.cartDao()
            val cartId = AppSettings.get().cartId
            val repository = CartRepository()
            // Creates the current cart if needed and adds one pizza line; the wait on
            // subtotalPrice > 0 ensures the line is stored before the cart is edited.
            repository.addItem(await<CartWithItems> { repository.ensureCartExists(callback = it) }, pizzaLine())
            idleUntil { bg { dao.getCart(cartId)!!.subtotalPrice } > 0 }
            bg {
                // Gives the saved cart an unapplied 10 percent voucher and an address with a
                // delivery fee of 5.0.
                dao.save(dao.getCart(cartId)!!.apply {
                    voucher = Voucher(code = "OFF", description = "10% off", value = 10.0, isPercent = true, applied = false)
                    address = Address(deliveryFee = DeliveryFee(price = 5.0))
                })
            }

            val activity = Robolectric.buildActivity(DeliveryActivity::class.java).setup().get()
            // Evaluated on each call because the ReviewOrderFragment sits in a child fragment
            // manager and may not exist yet.
            val page = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ReviewOrderFragment>().firstOrNull()?.view }
            idleUntil { page()?.findViewById<LinearLayout>(R.id.reviewOrderItems)?.childCount == 1 }
            val text = { id: Int -> page()!!.findViewById<TextView>(id).text.toString() }
            val items = page()!!.findViewById<LinearLayout>(R.id.reviewOrderItems)
            assertEquals(activity.getString(R.string.review_order_item, 1, "Pizza", 30.0.formatDouble()), (items.getChildAt(0) as TextView).text)
            // The total of 35.0 is the 30.0 pizza plus the 5.0 fee.
            assertEquals(activity.getString(R.string.review_order_total, 35.0.formatDouble()), text(R.id.reviewOrderTotal))

            val apply = page()!!.findViewById<Button>(R.id.reviewOrderApplyPromotion)
            assertEquals(activity.getString(R.string.review_order_apply_promotion, "10% off"), apply.text)
            apply.performClick()
            // After applying, 10 percent of the 30.0 items gives a 3.0 discount, so the total is
            // 30.0 − 3.0 + 5.0 = 32.0; discounting the fee as well would give 31.5.
            idleUntil { text(R.id.reviewOrderTotal) == activity.getString(R.string.review_order_total, 32.0.formatDouble()) }

            assertEquals(activity.getString(R.string.review_order_discount, 3.0.formatDouble()), text(R.id.reviewOrderDiscount))
            // The button hides, the voucher is stored as applied and an alert shows its
            // description.
            assertEquals(View.GONE, apply.visibility)
            assertEquals(true, bg { dao.getCart(cartId)!!.voucher?.applied })
            assertEquals("10% off", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        } finally {
            server.stop()
        }
    }
}
