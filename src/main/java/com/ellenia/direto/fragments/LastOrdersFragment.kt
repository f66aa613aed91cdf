/*
 * Shows a paged list of recent orders with a tinted toolbar and menu button. The view model's
 * LiveData streams drive the list: a full order list rebuilds the adapter's items, and index lists
 * trigger per-row change or insert notifications. A scroll listener asks the view model for the
 * next page when the last row comes into view. Tab changes and menu clicks go to the parent
 * fragment, so this fragment must sit inside a StoreParentFragment, or the casts will throw.
 */
package com.ellenia.direto.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellenia.direto.R
import com.ellenia.direto.adapters.LastOrdersAdapter
import com.ellenia.direto.databinding.LastOrdersFragmentBinding
import com.ellenia.direto.extensions.applyColor
import com.ellenia.direto.helpers.DrawableHelper
import com.ellenia.direto.holders.viewmodel.LastOrderDividerViewModel
import com.ellenia.direto.holders.viewmodel.LastOrderInfoViewModel
import com.ellenia.direto.utils.AppSettings
import com.ellenia.direto.viewmodel.LastOrdersViewModel
import com.ellenia.direto.viewmodel.data.LastOrdersData
import kotlinx.android.synthetic.main.last_orders_fragment.*

class LastOrdersFragment :
    BaseFragment<LastOrdersViewModel, LastOrdersFragmentBinding>() {

    override val viewModelClass = LastOrdersViewModel::class.java
    override val layoutId = R.layout.last_orders_fragment

    // Built on first access; it holds the fragment's viewModel, which updateOrders also hands to
    // each order row.
    private val adapter by lazy {
        LastOrdersAdapter(viewModel)
    }

    override fun observeViewModel() {
        binding.viewModel = viewModel
        viewModel.lastOrders.observe(this, Observer {
            updateOrders(it)
        })
        viewModel.removedItems.observe(this, Observer {
            removeItems(it)
        })
        viewModel.refreshedItems.observe(this, Observer {
            refreshItems(it)
        })
        // Only a true value switches tabs; false is ignored.
        viewModel.tabChange.observe(this, Observer { tabChange ->
            if (tabChange) {
                (parentFragment as StoreParentFragment).changeTab()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(activity)
        lastOrdersRecyclerView.layoutManager = layoutManager
        lastOrdersRecyclerView.adapter = adapter
        lastOrdersRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val totalItems = layoutManager.itemCount
                // Position just past the last visible row, e.g. first visible 10 plus 8 attached
                // children gives 18, which equals an 18-item count, so the end is reached.
                val lastItem = layoutManager.childCount + firstVisibleItem
                val endHasBeenReached = lastItem == totalItems
                // The isLoading flag is set before loading so later scroll events don't request
                // the same page again; page is advanced before loadOrders so the next page is
                // fetched.
                if (!viewModel.isLastPage && endHasBeenReached && !viewModel.isLoading) {
                    // end has been reached
                    viewModel.isLoading = true
                    viewModel.page++
                    viewModel.loadingState.value = View.VISIBLE
                    viewModel.loadOrders()
                }
            }
        })
        (view.findViewById<Toolbar>(R.id.toolbar)).setBackgroundColor(AppSettings.get().defaultColor)
        // When the fragment has no context, this returns early and skips the bell icon and the
        // menu button setup.
        val context = this.context ?: return
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_bell) ?: return
        val tinted = DrawableHelper.tint(drawable)
        (view.findViewById<ImageView>(R.id.iconImageView)).setImageDrawable(tinted)
        menuButton.applyColor(AppSettings.get().defaultColor)
        menuButton.setOnClickListener {
            (parentFragment as StoreParentFragment).openMenu()
        }
    }

    private fun updateOrders(orders: List<LastOrdersData>) {
        // Unknown data types become null entries rather than being dropped, so items keeps the
        // same length and positions as orders.
        adapter.items = orders.map {
            when (it) {
                is LastOrdersData.Divider -> LastOrderDividerViewModel(it)
                is LastOrdersData.OrderInfo -> LastOrderInfoViewModel(it, adapter.viewModel)
                else -> null
            }
        }.toMutableList()
        adapter.orders = orders
    }

    private fun removeItems(list: List<Number>?) {
        if (list.isNullOrEmpty()) return
        for (index in list) {
            val i = index.toInt()
            // Indexes at or past the orders size are skipped; valid ones get a change
            // notification, not a removal.
            if (i < adapter.orders.size) {
                adapter.notifyItemChanged(i)
            }
        }
    }

    private fun refreshItems(list: List<Number>?) {
        // A null or empty list redraws the whole list.
        if (list.isNullOrEmpty()) {
            adapter.notifyDataSetChanged()
            return
        }
        for (index in list) {
            val i = index.toInt()
            if (i < adapter.orders.size) {
                adapter.notifyItemInserted(i)
            }
        }
    }
}
