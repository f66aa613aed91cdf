/*
 * Drives the address screen inside DeliveryActivity under Robolectric against the StubServer the
 * base class starts. It checks the saved-addresses list when logged out, when filtered, after a
 * server error and when an address is chosen, plus the nearby list built from a device location.
 * Each test logs in first when it needs a session, then calls open, which sets the store id, saves
 * store 1 and launches the screen. Rows are checked through their adapter view types, using
 * helpers that idle the main looper until adapters and view holders appear.
 */
package com.ellenia.direto.fragments

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellenia.direto.base.AppPreferences
import com.ellenia.direto.base.DeliveryActivity
import com.ellenia.direto.base.IntentsFactory
import com.ellenia.direto.base.StubServerTest
import com.ellenia.direto.model.entity.Address
import com.ellenia.direto.model.entity.Store
import com.ellenia.direto.repositories.StoreRepository
import com.ellenia.mePizzas.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddressScreensTest : StubServerTest() {

    /**
     * Saves store 1 and idles the main looper until the repository callback has run; the watched
     * and retried flows expect the list to fill only after this save.
     */
    private fun saveStore() {
        var saved = false
        StoreRepository().saveStore(Store(id = 1, name = "Centro", encodedName = "mepizzas-centro", address = Address())) { saved = true }
        await { saved }
    }

    /** The address screen as the options screen opens it, with the store saved before it opens or, when watched, once its list is. */
    private fun open(filter: String? = null, watch: ((RecyclerView) -> Unit)? = null): DeliveryActivity {
        // Id 1 is stored under store_id before the activity is built, matching the Store that
        // saveStore writes.
        AppPreferences.getInstance().putLong("store_id", 1)
        // Without a watcher the store is saved before the screen opens; with one it is saved only
        // after the watcher is attached, so the watcher sees every insertion that follows the
        // save.
        if (watch == null) saveStore()
        val intent = IntentsFactory.addressIntent(app).putExtra(AddressParentFragment.filterValueKey(), filter)
        val activity = Robolectric.buildActivity(DeliveryActivity::class.java, intent).setup().get()
        await { activity.findViewById<RecyclerView>(R.id.addressesRecyclerView)?.adapter != null }
        if (watch != null) {
            watch(activity.findViewById(R.id.addressesRecyclerView))
            saveStore()
        }
        return activity
    }

    /**
     * View type of every adapter position, for example listOf(2, 0, 0) for three rows whose first
     * row has type 2.
     */
    private fun RecyclerView.types() = (0 until adapter!!.itemCount).map { adapter!!.getItemViewType(it) }

    private fun RecyclerView.row(position: Int): View {
        // A view holder exists only once a layout pass has bound that position, so this waits for
        // it before returning its view.
        await { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun myAddressesAsksToLogInWhenLoggedOut() {
        val activity = open()
        await { activity.findViewById<View>(R.id.loginRequired).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.addressesRecyclerView).visibility)
    }

    @Test
    fun myAddressesListsTheFilteredViableAddressesUnderTheHeaderAfterTheLoadingRow() {
        logInAna()
        val inserted = mutableListOf<Int>()
        // The observer records the view type at the start of each inserted range; with the filter
        // lorena, the first two insertions must be type 1 then type 2, and the settled list holds
        // only types 2 and 0, so the type 1 row is gone by then.
        val activity = open("lorena") { list ->
            list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(start: Int, count: Int) {
                    inserted += list.adapter!!.getItemViewType(start)
                }
            })
        }
        val list = activity.findViewById<RecyclerView>(R.id.addressesRecyclerView)
        await { list.types() == listOf(2, 0) }
        assertEquals(listOf(1, 2), inserted.take(2))
        val row = list.row(1)
        assertEquals("Alameda Lorena, 800", row.findViewById<TextView>(R.id.addressTitle).text.toString())
        assertEquals("Jardim América, São Paulo", row.findViewById<TextView>(R.id.addressSubtitle).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loginRequired).visibility)
    }

    @Test
    fun myAddressesShowsTheGenericErrorAndHidesTheLoadingRowWhenTheServerFails() {
        // With a session token the server rejects, the test expects the generic error toast and an
        // adapter left with no rows at all.
        logInAna("expired-token")
        val activity = open()
        await { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.generic_error) }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.addressesRecyclerView).adapter!!.itemCount)

        // Logging in again with a valid token and saving the store once more must refill the same
        // screen with types 2, 0 and 0.
        logInAna()
        saveStore()
        val list = activity.findViewById<RecyclerView>(R.id.addressesRecyclerView)
        await { list.types() == listOf(2, 0, 0) }
    }

    @Test
    fun choosingAnAddressHandsItBackToTheScreenThatAsked() {
        logInAna()
        val activity = open()
        // A calling activity is set so the screen behaves as started for a result and can return
        // the chosen address.
        shadowOf(activity).setCallingActivity(ComponentName(app, DeliveryActivity::class.java))
        val list = activity.findViewById<RecyclerView>(R.id.addressesRecyclerView)
        await { list.types() == listOf(2, 0, 0) }
        // Position 2 is the second address of the unfiltered list; clicking it must return
        // RESULT_OK with that Address under addressKey and finish the screen.
        list.row(2).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val chosen = shadowOf(activity).resultIntent.getParcelableExtra<Address>(AddressParentFragment.addressKey())!!
        assertEquals("Alameda Lorena", chosen.street)
        assertEquals(true, activity.isFinishing)
    }

    @Test
    @Config(shadows = [NearbyGeocoder::class])
    fun myLocationListsTheAddressesNearTheDeviceUnderTheirHeader() {
        // Permission, an enabled GPS provider and a last known fix at LAT and LNG are all set
        // before open, so they are in place when the screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = LAT
            longitude = LNG
            time = System.currentTimeMillis()
        })
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.nearbyAddressesRecyclerView)
        // The nearby list has its own adapter; its geocoded row at position 1 joins street with
        // number in the title and district with city in the subtitle.
        await { list.adapter!!.itemCount == 2 }
        assertEquals(listOf(1, 0), list.types())
        assertEquals("Rua Direita, 120", list.row(1).findViewById<TextView>(R.id.addressTitle).text.toString())
        assertEquals("Centro, São Paulo", list.row(1).findViewById<TextView>(R.id.addressSubtitle).text.toString())
    }

    /**
     * Replaces Geocoder.getFromLocation for the nearby test: it returns one address only when both
     * coordinates equal LAT and LNG exactly, and an empty list otherwise.
     */
    @Implements(Geocoder::class)
    class NearbyGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<android.location.Address> =
            if (latitude != LAT || longitude != LNG) emptyList()
            else listOf(android.location.Address(java.util.Locale.US).apply {
                thoroughfare = "Rua Direita"
                subThoroughfare = "120"
                subLocality = "Centro"
                locality = "São Paulo"
                this.latitude = latitude
                this.longitude = longitude
            })
    }

    companion object {
        const val LAT = -23.5489
        const val LNG = -46.6388
    }
}
