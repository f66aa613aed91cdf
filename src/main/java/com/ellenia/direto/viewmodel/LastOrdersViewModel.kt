/*
 * Pages through the user's past orders from the web service and turns them into list rows. Each
 * run of orders created on the same day gets a date divider, followed by one row per order. Every
 * loaded page is appended to one order list, the rows are rebuilt from it, and refreshedItems
 * receives the positions of the rows added since the previous build. isLoading, isLastPage and
 * page are public; loadOrders requests whatever page currently holds and does not change it.
 */
package com.ellenia.direto.viewmodel

import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ellenia.direto.activities.OrderSingleActivity
import com.ellenia.direto.base.DefaultSchedulers
import com.ellenia.direto.base.DeliveryActivity
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.fragments.OrderSingleFragment
import com.ellenia.direto.model.CompleteOrder
import com.ellenia.direto.repositories.CartRepository
import com.ellenia.direto.repositories.UserRepository
import com.ellenia.direto.utils.AppSettings
import com.ellenia.direto.viewmodel.data.LastOrdersData
import timber.log.Timber
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LastOrdersViewModel : BaseViewModel() {

    val lastOrders = MutableLiveData<List<LastOrdersData>>()
    val removedItems = MutableLiveData<List<Int>>()
    val refreshedItems = MutableLiveData<List<Int>?>()
    val tabChange = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Int>()

    var isLastPage = false
    var isLoading = false
    var page = 1

    private val orders = mutableListOf<CompleteOrder>()
    private val cartRepository by lazy { CartRepository() }

    init {
        // Loading starts as soon as the view model is created.
        loadOrders()
    }

    fun loadOrders() {
        // A logged-out user has no orders. The list is marked finished and the indicator hidden
        // without calling the service.
        if (!UserRepository.isLoggedIn()) {
            isLastPage = true
            loadingState.value = View.GONE
            return
        }
        isLoading = true
        loadingState.value = View.VISIBLE
        DeliveryApplication.getInstance().webservices
            .orders(AppSettings.get().brand, page)
            .compose(DefaultSchedulers.applySchedulers())
            .subscribe({ response ->
                orders.addAll(response.data?.orders ?: emptyList())
                // A missing or false has_more marks this page as the last one.
                isLastPage = response.data?.hasMore != true
                showOrders()
            }, { error ->
                Timber.e(error)
                // On error only the loading flags are reset, and the orders and rows loaded so far
                // stay as they were.
                isLoading = false
                loadingState.value = View.GONE
            })
    }

    // Rows are rebuilt from every page loaded so far; a new page only appends rows.
    private fun showOrders() {
        // Rows from previousSize onward are the new ones. Two orders on one day give [divider,
        // order, order]. A page adding one order on a new day yields 5 rows, and refreshedItems
        // becomes [3, 4].
        val previousSize = lastOrders.value?.size ?: 0
        val rows = mutableListOf<LastOrdersData>()
        var lastDate: String? = null
        for (order in orders) {
            val date = formatDate(order.getCreated())
            // Grouping follows consecutive runs, so orders of one day split by another day's order
            // get two dividers. Orders whose date cannot be parsed get an empty label and group
            // together when adjacent.
            if (date != lastDate) {
                rows.add(LastOrdersData.Divider(date))
                lastDate = date
            }
            rows.add(LastOrdersData.OrderInfo(order))
        }
        lastOrders.value = rows
        refreshedItems.value = (previousSize until rows.size).toList()
        isLoading = false
        loadingState.value = View.GONE
    }

    fun openOrder(order: CompleteOrder) {
        // Opens the order screen through BaseViewModel's intent LiveData. It passes the fragment
        // class name and the order id under OrderSingleViewModel.ORDER_ID, which
        // OrderSingleViewModel reads in initFromArguments.
        baseIntentLiveData.value = Intent(getContext(), OrderSingleActivity::class.java)
            .putExtra(DeliveryActivity.EXTRA_FRAGMENT, OrderSingleFragment::class.java.name)
            .putExtra(OrderSingleViewModel.ORDER_ID, order.orderId)
    }

    fun repeatOrder(order: CompleteOrder) {
        // When cartRepository.repeatOrder calls back, tabChange is set to true.
        cartRepository.repeatOrder(order) {
            tabChange.value = true
        }
    }

    companion object {
        /**
         * A new SimpleDateFormat is built on every call, so no instance is shared between threads.
         * Null input, or text that does not match the pattern, gives null instead of an exception.
         */
        private fun parse(created: String?): Date? = try {
            created?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(it) }
        } catch (e: ParseException) {
            null
        }

        /**
         * Uses the long date style in the device's default locale; a date that fails to parse
         * becomes an empty string.
         */
        fun formatDate(created: String?): String =
            parse(created)?.let { DateFormat.getDateInstance(DateFormat.LONG).format(it) } ?: ""

        /**
         * JvmStatic lets Java callers use LastOrdersViewModel.formatTime directly, without going
         * through Companion.
         */
        @JvmStatic
        fun formatTime(created: String?): String =
            parse(created)?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it) } ?: ""
    }
}
