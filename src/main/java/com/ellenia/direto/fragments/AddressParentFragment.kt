/*
 * Address picker with two tabs: saved addresses and current location. The saved-addresses page
 * gets this fragment's own arguments, such as address_mode. The child pages call chooseAddress,
 * which either returns the address to a calling activity or hands it to AddressRepository for the
 * current store. The companion keys are shared with the intents that open this screen and with its
 * result.
 */
package com.ellenia.direto.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ellenia.direto.adapters.ViewPagerAdapter
import com.ellenia.direto.model.entity.Address
import com.ellenia.direto.repositories.AddressRepository
import com.ellenia.direto.utils.AppSettings
import com.ellenia.mePizzas.R

class AddressParentFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.address_parent_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the child fragment manager, so the pages are nested children and see this fragment
        // as parentFragment.
        val adapter = ViewPagerAdapter(childFragmentManager)
        adapter.addFragment(MyAddressesFragment().also { it.arguments = arguments }, getString(R.string.my_addresses))
        adapter.addFragment(MyLocationFragment(), getString(R.string.my_location))
        view.findViewById<ViewPager>(R.id.addressViewPager).adapter = adapter
    }

    /** Hands [address] back to the screen that asked for it, or puts it on the cart. */
    fun chooseAddress(address: Address) {
        // Does nothing once the fragment is detached.
        val activity = activity ?: return
        // callingActivity is non-null only when the host was started for a result. In that case
        // the address goes back under addressKey instead of being saved.
        if (activity.callingActivity != null) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(addressKey(), address))
            activity.finish()
        } else {
            AddressRepository().onGotAddress(address, AppSettings.get().store) { activity.onBackPressed() }
        }
    }

    companion object {
        @JvmStatic
        fun addressModeKey() = "address_mode"

        @JvmStatic
        fun filterValueKey() = "filter_value"

        @JvmStatic
        fun addressKey() = "address"
    }
}
