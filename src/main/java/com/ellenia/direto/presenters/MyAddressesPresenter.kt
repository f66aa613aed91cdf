/*
 * Fetches the logged-in user's viable addresses for the store saved in preferences and pushes them
 * to the attached MyAddressesFragment. onCreate observes that store, and each non-null emission
 * records its encoded name and calls loadAddresses. The mode and filter restored from saved state
 * become request parameters. One subscription is kept: while it is set, later loads reuse the
 * cached response instead of refetching. An error clears it so the next load retries, and
 * onDestroy cancels it.
 */
package com.ellenia.direto.presenters

import android.os.Bundle
import com.ellenia.direto.base.AppPreferences
import com.ellenia.direto.base.DefaultSchedulers
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.fragments.AddressParentFragment
import com.ellenia.direto.fragments.MyAddressesFragment
import com.ellenia.direto.model.entity.Store
import com.ellenia.direto.model.wrapper.AddressesResponse
import com.ellenia.direto.repositories.AddressRepository
import com.ellenia.direto.repositories.StoreRepository
import com.ellenia.direto.repositories.UserRepository
import com.ellenia.direto.utils.AppSettings
import com.ellenia.direto.utils.CachedLiveData
import com.ellenia.direto.utils.Utils
import com.ellenia.mePizzas.R
import rx.Subscriber
import rx.Subscription

class MyAddressesPresenter : SimplePresenter<MyAddressesFragment>() {
    private val mAddressRepository by lazy { AddressRepository() }
    private val mStoreRepository by lazy { StoreRepository() }
    private val mUserRepository by lazy { UserRepository() }

    var mStoreId: Long? = null
    private var storeLiveData: CachedLiveData<Store>? = null
    var addressesResponse: AddressesResponse? = null
    var mStoreEncodedName = ""
    var addressMode = ""
    private var filterValue: String? = null
    private var subscription: Subscription? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mStoreId = AppPreferences.getInstance().getLong("store_id")

        storeLiveData = CachedLiveData(mStoreRepository.observeStoreById(this.mStoreId!!))

        // Each non-null store emission triggers loadAddresses, but only the first one that finds
        // no subscription starts a network request.
        storeLiveData!!.observe(this) { store ->
            if (store != null) {
                mStoreEncodedName = store.encodedName
                loadAddresses()
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // Missing saved state leaves the mode empty, which makes the request send "" instead of
        // "checkout".
        addressMode = savedInstanceState?.getString(AddressParentFragment.addressModeKey()) ?: ""
        val value = savedInstanceState?.getString(AddressParentFragment.filterValueKey())
        // An empty value is treated as no filter
        filterValue = if (value?.isEmpty() != false) null else value
    }

    fun loadAddresses() {
        // When logged out, the method shows the login prompt and returns before any request,
        // leaving the subscription and cache untouched.
        if (!UserRepository.isLoggedIn()) {
            runWhenAttached {
                it.showLoginRequired()
            }
            return
        } else {
            runWhenAttached {
                it.hideLoginRequired()
                it.showLoading()
            }
        }

        // A non-null subscription means a request is pending or finished. onCompleted does not
        // clear it, so after success every later call redraws the cached response. If the request
        // is still pending, addressesResponse is null, and the loading state stays until onNext or
        // onError.
        if (subscription == null) {
            runWhenAttached {
                it.showLoading()
            }
            subscription = DeliveryApplication.getInstance().getWebservices().viableAddresses(
                AppSettings.get().brand,
                mStoreEncodedName,
                if (Utils.isNotEmpty(addressMode)) "checkout" else "",
                filterValue,
                UserRepository.getToken()
            )
                .compose(DefaultSchedulers.applySchedulers())
                .subscribe(object : Subscriber<AddressesResponse>() {
                    override fun onNext(response: AddressesResponse) {
                        // This is stored so the else branch can redraw without a second request.
                        addressesResponse = response
                        showAddresses(response)
                    }

                    override fun onCompleted() {
                        runWhenAttached {
                            it.hideLoading()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Clearing the subscription lets the next loadAddresses call retry the
                        // request instead of reading an empty cache.
                        subscription = null
                        runWhenAttached {
                            it.showError(app.getString(R.string.generic_error))
                        }
                        runWhenAttached {
                            it.hideLoading()
                        }
                    }
                })

        } else {
            // The request was already made; show the cached response
            if (addressesResponse != null) {
                showAddresses(addressesResponse!!)
            }
        }
    }


    /**
     * Unsubscribing stops callbacks from reaching this presenter after it is destroyed.
     */
    override fun onDestroy() {
        if (subscription != null) {
            subscription!!.unsubscribe()
            subscription = null
        }
        super.onDestroy()
    }

    private fun showAddresses(addressesResponse: AddressesResponse) {
        runWhenAttached {
            it.hideLoading()
            // Null data or a null address list becomes an empty list, so the fragment always
            // receives a list.
            it.showAddressList(addressesResponse.getData()?.addresses ?: mutableListOf())
        }
    }
}
