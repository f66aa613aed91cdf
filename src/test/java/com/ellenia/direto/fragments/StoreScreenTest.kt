/*
 * Robolectric tests launch DeliveryActivity without extras, which is expected to put
 * StoreParentFragment in the content view, with store data coming from StubServerTest's stub
 * server. `launch` returns that fragment, and `awaitSavedStore` observes StoreRepository until the
 * store with the given id has been saved. The tests cover the pager and its menu, the store
 * colour, and a store code kept in preferences.
 */
package com.ellenia.direto.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.ellenia.direto.base.AppPreferences
import com.ellenia.direto.base.DeliveryActivity
import com.ellenia.direto.base.StubServerTest
import com.ellenia.direto.model.entity.Store
import com.ellenia.direto.repositories.StoreRepository
import com.ellenia.direto.utils.AppSettings
import com.ellenia.mePizzas.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler

@RunWith(RobolectricTestRunner::class)
class StoreScreenTest : StubServerTest() {

    private fun launch(): StoreParentFragment {
        val activity = Robolectric.buildActivity(DeliveryActivity::class.java).setup().get()
        // The cast fails if any other fragment fills the content view.
        return activity.supportFragmentManager.findFragmentById(android.R.id.content) as StoreParentFragment
    }

    private fun awaitSavedStore(id: Long): Store {
        var saved: Store? = null
        // observeForever needs no lifecycle owner. The observer keeps the latest value, and a null
        // value keeps the wait below going.
        StoreRepository().observeStoreById(id).observeForever(Observer { saved = it })
        await { saved != null }
        return saved!!
    }

    @Test
    fun launchShowsTheStoreScreenOnItsPagesAndSavesTheStore() {
        val store = launch()
        // With nothing stored in preferences, the built-in store code is used.
        assertEquals("mepizzas-centro", AppSettings.get().store)
        val pager = store.requireView().findViewById<ViewPager>(R.id.storeViewPager)
        assertEquals(StoreParentFragment.CART_PAGE, pager.currentItem)
        val pages = store.childFragmentManager.fragments
        assertTrue(pages.any { it is ReviewOrderFragment } && pages.any { it is LastOrdersFragment })
        assertEquals("Me Pizzas Centro", awaitSavedStore(1).name)
        assertEquals(1L, AppPreferences.getInstance().getLong("store_id"))

        val lastOrders = pages.first { it is LastOrdersFragment } as LastOrdersFragment
        pager.currentItem = StoreParentFragment.LAST_ORDERS_PAGE
        // A true tabChange from the last-orders page sends the pager back to the cart page.
        lastOrders.viewModel.tabChange.value = true
        assertEquals(StoreParentFragment.CART_PAGE, pager.currentItem)

        lastOrders.requireView().findViewById<android.view.View>(R.id.menuButton).performClick()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        val list: ListView = menu.listView
        assertEquals(3, list.adapter.count)
        list.performItemClick(null, 0, 0)
        // nextStartedActivity returns the intent the first menu item started, and its extra names
        // the next screen.
        val started = shadowOf(store.requireActivity()).nextStartedActivity
        assertEquals(AddressParentFragment::class.java.name, started.getStringExtra(DeliveryActivity.EXTRA_FRAGMENT))
    }

    @Test
    fun theLoadedStoresColourRepaintsTheToolbarAndMenuButtonUnlessItIsNoColour() {
        AppSettings.get().defaultColor = Color.BLACK
        // The store JSON on the stub is edited before launch so the fetch returns this
        // primary_color. It is not a colour, so the black default set above must survive.
        server.findStore("mepizzas-centro")!!.getAsJsonObject("settings").addProperty("primary_color", "crimson-ish")
        launch()
        awaitSavedStore(1)
        assertEquals(Color.BLACK, AppSettings.get().defaultColor)

        server.findStore("mepizzas-centro")!!.getAsJsonObject("settings").addProperty("primary_color", "#C62828")
        val io = TestScheduler()
        // Schedulers.io() now returns the TestScheduler, so io work queued during launch runs only
        // when triggerActions is called.
        RxJavaHooks.setOnIOScheduler { io }
        val store = try {
            launch().also { io.triggerActions() } // the store arrives once the pages are drawn
        } finally {
            // The hook is reset in finally so later code gets the real schedulers even if launch
            // throws.
            RxJavaHooks.reset()
        }
        val red = Color.parseColor("#C62828")
        await { AppSettings.get().defaultColor == red }
        val lastOrders = store.childFragmentManager.fragments.first { it is LastOrdersFragment }.requireView()
        // The toolbar background must be a ColorDrawable that carries the store colour.
        assertEquals(red, (lastOrders.findViewById<Toolbar>(R.id.toolbar).background as ColorDrawable).color)
        assertEquals(red, lastOrders.findViewById<Button>(R.id.menuButton).currentTextColor)
    }

    @Test
    fun theStoredStoreIsOpenedInsteadOfTheBuiltInOne() {
        // A store code committed synchronously under "default_store_encoded" before launch makes
        // the app open that store, whose saved id is 2.
        app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit()
            .putString("default_store_encoded", "mepizzas-norte").commit()
        launch()
        assertEquals("mepizzas-norte", AppSettings.get().store)
        assertEquals(2L, awaitSavedStore(2).id)
    }
}
