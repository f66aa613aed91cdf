/*
 * Shows the cart review: item lines, subtotal, discount, delivery fee, total and an optional
 * promotion button. ReviewOrderPresenter is created with the fragment and receives its onCreate
 * and onDestroy, while attachView and detachView follow the view's lifetime. showCart rebuilds the
 * whole summary on each call. Tapping the promotion button hands that promotion back to the
 * presenter.
 */
package com.ellenia.direto.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ellenia.direto.extensions.formatDouble
import com.ellenia.direto.interfaces.views.BaseView
import com.ellenia.direto.model.entity.Item
import com.ellenia.direto.presenters.ReviewOrderPresenter
import com.ellenia.mePizzas.R

class ReviewOrderFragment : Fragment(), BaseView {

    /**
     * Lives as long as the fragment instance, so it outlives view recreations and is re-attached
     * to each new view.
     */
    private val presenter = ReviewOrderPresenter()
    private lateinit var items: LinearLayout
    private lateinit var subtotal: TextView
    private lateinit var discount: TextView
    private lateinit var deliveryFee: TextView
    private lateinit var total: TextView
    private lateinit var applyPromotion: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.review_order_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        items = view.findViewById(R.id.reviewOrderItems)
        subtotal = view.findViewById(R.id.reviewOrderSubtotal)
        discount = view.findViewById(R.id.reviewOrderDiscount)
        deliveryFee = view.findViewById(R.id.reviewOrderDeliveryFee)
        total = view.findViewById(R.id.reviewOrderTotal)
        applyPromotion = view.findViewById(R.id.reviewOrderApplyPromotion)
        // Attaches only after every lateinit view is assigned, since showCart writes to all of
        // them.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Mirrors attachView in onViewCreated, so the attachment is bound to the view's lifetime
        // rather than the fragment's.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    fun showCart(
        cartItems: List<Item>,
        subtotal: Double,
        discount: Double,
        deliveryFee: Double,
        total: Double,
        promotion: ReviewOrderPresenter.Promotion?
    ) {
        // Clears old rows first so repeated calls replace the list instead of appending to it.
        items.removeAllViews()
        cartItems.forEach { item ->
            items.addView(TextView(requireContext()).apply {
                // A missing amount shows as 1, and a missing title falls back to the item name.
                text = getString(R.string.review_order_item, item.amount ?: 1, item.title ?: item.name, item.finalPrice().formatDouble())
            })
        }

        // The parameters shadow the view fields of the same names, hence the this. prefix for the
        // TextViews.
        this.subtotal.text = getString(R.string.review_order_subtotal, subtotal.formatDouble())
        this.discount.text = getString(R.string.review_order_discount, discount.formatDouble())
        this.deliveryFee.text = getString(R.string.review_order_delivery_fee, deliveryFee.formatDouble())
        this.total.text = getString(R.string.review_order_total, total.formatDouble())

        // With no promotion the button is hidden, its label gets an empty description, and its
        // click does nothing.
        applyPromotion.visibility = if (promotion != null) View.VISIBLE else View.GONE
        applyPromotion.text = getString(R.string.review_order_apply_promotion, promotion?.description ?: "")
        applyPromotion.setOnClickListener { promotion?.let { presenter.applyPromotion(it) } }
    }

    fun showMessage(title: String, message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
