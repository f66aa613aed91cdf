/*
 * Hosts a two-page pager with the cart and the last orders, and when created decides which store
 * to use and fetches that store from the web service. The store value comes from preferences, or
 * from a string resource when nothing usable is stored, and it is written into the shared
 * AppSettings before the request reads it back. When the response arrives, the store id goes to
 * preferences, the store's primary colour becomes the default colour if it can be parsed, the
 * pager is redrawn, and the store is saved through the repository. The subscription is kept so
 * that onDestroy can cancel a request still in flight.
 */
package com.ellenia.direto.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ellenia.direto.adapters.TabAdapter
import com.ellenia.direto.base.AppPreferences
import com.ellenia.direto.base.DefaultSchedulers
import com.ellenia.direto.base.DeliveryActivity
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.repositories.StoreRepository
import com.ellenia.direto.utils.AppSettings
import com.ellenia.mePizzas.R
import rx.Subscription
import timber.log.Timber

class StoreParentFragment : Fragment() {

    private val storeRepository by lazy { StoreRepository() }
    private lateinit var viewPager: ViewPager
    private var storeSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val storedStore = AppPreferences.getInstance().getStoredStore(requireContext())
        // A stored value that is null, empty or only spaces falls back to the STORE string
        // resource, so a first launch still has a store to request.
        AppSettings.get().setStore(if (storedStore.isNullOrBlank()) getString(R.string.STORE) else storedStore)
        loadStore()
    }

    private fun loadStore() {
        storeSubscription = DeliveryApplication.getInstance().webservices
            .store(AppSettings.get().brand, AppSettings.get().store)
            .compose(DefaultSchedulers.applySchedulers())
            .subscribe({ response ->
                val store = response.data?.store ?: return@subscribe
                AppPreferences.getInstance().putLong("store_id", store.id)
                // Color.parseColor throws on a colour string it cannot read. runCatching turns
                // that into a failure, so the colour and the pager stay as they were, and the
                // store is still saved below.
                runCatching { Color.parseColor(store.settings.primaryColor) }.onSuccess { color ->
                    AppSettings.get().defaultColor = color
                    // The pages drawn before the store came are drawn again in its colour
                    view?.findViewById<ViewPager>(R.id.storeViewPager)?.let { it.adapter = it.adapter }
                }
                storeRepository.saveStore(store) {}
            }, { error -> Timber.e(error) })
    }

    override fun onDestroy() {
        // Cancelling here stops a late response from writing preferences, settings and the
        // repository after the fragment is gone.
        storeSubscription?.unsubscribe()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.store_parent_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.storeViewPager)
        // The pager has a fixed page count. Position 0 gets the review order page and any other
        // position gets the last orders page. Positions never change, and each item id equals its
        // position.
        viewPager.adapter = TabAdapter(
            childFragmentManager,
            { PAGE_COUNT },
            { position: Int -> if (position == CART_PAGE) ReviewOrderFragment() else LastOrdersFragment() },
            { _: Any? -> PagerAdapter.POSITION_UNCHANGED },
            { position: Int -> position.toLong() }
        )
    }

    fun changeTab() {
        // This toggles between the two pages: from page 0 it goes to page 1, and from any other
        // page back to page 0. It must only run after onViewCreated has set viewPager.
        viewPager.currentItem = if (viewPager.currentItem == CART_PAGE) LAST_ORDERS_PAGE else CART_PAGE
    }

    fun openMenu() {
        val screens = arrayOf(
            getString(R.string.menu_addresses),
            getString(R.string.menu_sign_up),
            getString(R.string.menu_more_info)
        )
        // The index of the tapped item follows the order of the screens array: 0 opens addresses,
        // 1 opens sign-up, and any other index shows the more-info dialog as a child fragment.
        AlertDialog.Builder(requireContext())
            .setItems(screens) { _, which ->
                when (which) {
                    0 -> openScreen(AddressParentFragment::class.java)
                    1 -> openScreen(SignUpFragment::class.java)
                    else -> MoreInfoDialogFragment().show(childFragmentManager, null)
                }
            }
            .show()
    }

    private fun openScreen(fragmentClass: Class<out Fragment>) {
        // The target fragment runs inside a new DeliveryActivity, which receives only the
        // fragment's class name as an extra.
        startActivity(
            Intent(requireContext(), DeliveryActivity::class.java)
                .putExtra(DeliveryActivity.EXTRA_FRAGMENT, fragmentClass.name)
        )
    }

    companion object {
        const val CART_PAGE = 0
        const val LAST_ORDERS_PAGE = 1
        private const val PAGE_COUNT = 2
    }
}
