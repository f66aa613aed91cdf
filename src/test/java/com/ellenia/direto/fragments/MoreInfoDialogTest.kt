/*
 * Shows MoreInfoDialogFragment over a DeliveryActivity hosting a plain Fragment, for store 1 saved
 * with chosen delivery and take-out flags. The tests check the dialog's width and what its
 * calculate button does. show saves and selects the store before the activity and dialog exist,
 * then waits until canChooseDeliveryMethod agrees with delivery && takeOut, so the view model has
 * read the store. calculate then expects a tracking event to reach the StubServer.
 */
package com.ellenia.direto.fragments

import android.app.AlertDialog
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ellenia.direto.base.DeliveryActivity
import com.ellenia.direto.base.StubServerTest
import com.ellenia.direto.model.entity.Address
import com.ellenia.direto.model.entity.Store
import com.ellenia.direto.repositories.StoreRepository
import com.ellenia.direto.utils.AppSettings
import com.ellenia.mePizzas.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MoreInfoDialogTest : StubServerTest() {

    private lateinit var activity: DeliveryActivity

    /** The dialog over a plain screen, for a current store with the given delivery methods. */
    private fun show(delivery: Boolean, takeOut: Boolean): MoreInfoDialogFragment {
        var saved = false
        val store = Store(id = 1, name = "Centro", encodedName = "mepizzas-centro", address = Address(street = "Rua Direita"))
        store.deliveryStatus = delivery
        store.takeoutStatus = takeOut
        StoreRepository().saveStore(store) { saved = true }
        await { saved }
        AppSettings.get().setStore("mepizzas-centro")

        // Naming the base Fragment class as EXTRA_FRAGMENT gives an empty screen under the dialog.
        val intent = Intent(app, DeliveryActivity::class.java).putExtra(DeliveryActivity.EXTRA_FRAGMENT, Fragment::class.java.name)
        activity = Robolectric.buildActivity(DeliveryActivity::class.java, intent).setup().get()
        val dialog = MoreInfoDialogFragment()
        dialog.show(activity.supportFragmentManager, "more_info")
        await { dialog.dialog?.isShowing == true && dialog.viewModel.canChooseDeliveryMethod == (delivery && takeOut) }
        return dialog
    }

    private fun calculate(dialog: MoreInfoDialogFragment) {
        dialog.requireView().findViewById<android.view.View>(R.id.calculate).performClick()
        // Waits for any event whose body mentions more_info, then checks category address and
        // action view on the newest event.
        await { server.events().any { it.body.toString().contains("more_info") } }
        val event = server.events().last().body
        assertEquals("address", event.get("category").asString)
        assertEquals("view", event.get("action").asString)
    }

    @Test
    fun theDialogIsFullWidth() {
        val dialog = show(delivery = true, takeOut = false)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.dialog!!.window!!.attributes.width)
    }

    @Test
    fun calculateOffersTheDeliveryMethodsWhenTheStoreHasBoth() {
        val dialog = show(delivery = true, takeOut = true)
        calculate(dialog)
        // When both methods are on, the click shows an AlertDialog with two items, the second one
        // being take out.
        val chooser = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(2, shadowOf(chooser).items.size)
        assertEquals(activity.getString(R.string.delivery_method_take_out), shadowOf(chooser).items[1])
    }

    @Test
    fun calculateOpensTheAddressScreenAndTheDialogCloses() {
        val dialog = show(delivery = true, takeOut = false)
        calculate(dialog)
        // With delivery only, no chooser appears: the address screen is started and the dialog is
        // dismissed.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AddressParentFragment::class.java.name, started.getStringExtra(DeliveryActivity.EXTRA_FRAGMENT))
        await { dialog.dialog == null }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
