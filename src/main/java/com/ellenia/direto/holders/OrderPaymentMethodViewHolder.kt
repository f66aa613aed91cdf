/*
 * Fills one payment row of an order from its view model. The label goes through bindText, while
 * the method and the card ending go through bindTextOrHide.
 */
package com.ellenia.direto.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ellenia.direto.holders.viewmodel.OrderPaymentMethodViewModel
import com.ellenia.direto.utils.bindText
import com.ellenia.direto.utils.bindTextOrHide
import com.ellenia.mePizzas.R

class OrderPaymentMethodViewHolder(view: View) : BaseViewHolder<OrderPaymentMethodViewModel>(view) {

    private val paymentLabelTextView: TextView = view.findViewById(R.id.paymentLabelTextView)
    private val paymentMethodTextView: TextView = view.findViewById(R.id.paymentMethodTextView)
    private val cardEndTextView: TextView = view.findViewById(R.id.cardEndTextView)

    override fun bind(item: OrderPaymentMethodViewModel) {
        bindText(paymentLabelTextView, item.paymentLabel)
        bindTextOrHide(paymentMethodTextView, item.method)
        bindTextOrHide(cardEndTextView, item.cardEnd)
    }

    companion object {
        /**
         * The row is inflated without attaching, because the RecyclerView adds the holder's view
         * itself.
         */
        fun create(parent: ViewGroup) = OrderPaymentMethodViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_order_payment_method, parent, false)
        )
    }
}
