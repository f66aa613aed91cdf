/*
 * Finds addresses near the device and lists them for picking. Once the view exists it checks
 * fine-location permission and asks for it if missing. It then takes the newest last-known fix,
 * geocodes it into up to five Address entities and hands them to NearbyAddressAdapter. A tapped
 * row comes back through chooseAddress, which passes the address on to the enclosing
 * AddressParentFragment.
 */
package com.ellenia.direto.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellenia.direto.adapters.NearbyAddressAdapter
import com.ellenia.direto.extensions.runAsync
import com.ellenia.direto.model.entity.Address
import com.ellenia.mePizzas.R

class MyLocationFragment : Fragment() {

    /**
     * Set in onViewCreated and filled by loadNearbyAddresses, so loading must not start before the
     * view is created.
     */
    private lateinit var adapter: NearbyAddressAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.my_location_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = NearbyAddressAdapter(this)
        val recyclerView = view.findViewById<RecyclerView>(R.id.nearbyAddressesRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter

        if (ContextCompat.checkSelfPermission(view.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            loadNearbyAddresses()
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // firstOrNull covers an empty grantResults array, as when the request is interrupted; a
        // denial leaves the list empty with no further prompt.
        if (requestCode == LOCATION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            loadNearbyAddresses()
        }
    }

    @SuppressLint("MissingPermission")
    private fun loadNearbyAddresses() {
        // Returns quietly if the fragment is no longer attached to a context.
        val context = context ?: return
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Takes each enabled provider's last known fix, drops providers that have none, and keeps
        // the most recent by time; with no fix at all, nothing is loaded.
        val location = manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return
        val geocoder = Geocoder(context)

        runAsync({
            // getFromLocation may return null, which orEmpty turns into an empty list; at most
            // MAX_RESULTS (5) results are mapped.
            geocoder.getFromLocation(location.latitude, location.longitude, MAX_RESULTS).orEmpty().map(::toAddress)
        }) { addresses ->
            adapter.setAddresses(addresses)
        }
    }

    /**
     * Requires the parent fragment to be an AddressParentFragment; any other parent, or none,
     * makes the cast throw.
     */
    fun chooseAddress(address: Address) {
        (parentFragment as AddressParentFragment).chooseAddress(address)
    }

    private fun toAddress(found: android.location.Address) = Address().apply {
        street = found.thoroughfare
        number = found.subThoroughfare
        neighborhood = found.subLocality
        // Falls back to the sub-admin area when the geocoder gives no locality.
        city = found.locality ?: found.subAdminArea
        state = found.adminArea
        zipcode = found.postalCode
        lat = found.latitude.toString()
        lng = found.longitude.toString()
        // Skips null parts: neighborhood "A" and city "B" give "A, B", a null neighborhood gives
        // "B", and both null give an empty string.
        subtitle = listOfNotNull(neighborhood, city).joinToString(", ")
    }

    companion object {
        private const val LOCATION_REQUEST = 1
        private const val MAX_RESULTS = 5
    }
}
