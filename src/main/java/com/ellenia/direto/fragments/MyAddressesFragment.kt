/*
 * The saved-addresses page inside AddressParentFragment, driven by MyAddressesPresenter. The
 * presenter is created with the fragment and lives across view recreation. It receives saved
 * state, then this fragment's arguments, in onCreate. It is attached once the views exist and
 * detached before they are destroyed. It drives the screen through the show/hide methods here: a
 * login-required panel that swaps with the list, a loading row, errors as toasts, and the address
 * list. A chosen address is passed up to the parent fragment.
 */
package com.ellenia.direto.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellenia.direto.adapters.MyAddressAdapter
import com.ellenia.direto.interfaces.views.BaseView
import com.ellenia.direto.model.entity.Address
import com.ellenia.direto.presenters.MyAddressesPresenter
import com.ellenia.mePizzas.R

class MyAddressesFragment : Fragment(), BaseView {

    private val presenter = MyAddressesPresenter()
    private lateinit var adapter: MyAddressAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var loginRequired: View
    /**
     * Tracks whether the adapter currently shows a loading row, so showLoading never adds a second
     * one.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onCreate(savedInstanceState)
        // The arguments bundle is read the same way as saved state; it carries what
        // AddressParentFragment passed down, such as address_mode.
        presenter.onRestoreInstanceState(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.my_addresses_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MyAddressAdapter(this)
        // A new adapter starts with no loading row, so the flag is reset to match.
        loading = false
        recyclerView = view.findViewById(R.id.addressesRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter
        loginRequired = view.findViewById(R.id.loginRequired)
        // Attached last, so any presenter callback finds the lateinit views already set.
        presenter.attachView(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Detached before the views go away, so the presenter cannot reach destroyed views.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    fun showLoginRequired() {
        loginRequired.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    fun hideLoginRequired() {
        loginRequired.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * Repeated calls while loading are ignored.
     */
    fun showLoading() {
        if (!loading) {
            loading = true
            adapter.addLoadingItem()
        }
    }

    /**
     * Removes the row unconditionally, even when none was shown.
     */
    fun hideLoading() {
        loading = false
        adapter.removeLoadingItem()
    }

    fun showError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    fun showAddressList(addresses: List<Address>) {
        adapter.setAddresses(addresses)
    }

    /**
     * Needs this page to be a child of AddressParentFragment; otherwise the cast fails.
     */
    fun chooseAddress(address: Address) {
        (parentFragment as AddressParentFragment).chooseAddress(address)
    }
}
