/*
 * Shows the order number row: create inflates item_order_id, and bind passes the view model's
 * orderNumber to bindText.
 */
package com.ellenia.direto.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ellenia.direto.holders.viewmodel.OrderIdViewModel
import com.ellenia.direto.utils.bindText
import com.ellenia.mePizzas.R

class OrderIdViewHolder(view: View) : BaseViewHolder<OrderIdViewModel>(view) {

    private val orderNumberTextView: TextView = view.findViewById(R.id.orderNumberTextView)

    override fun bind(item: OrderIdViewModel) {
        bindText(orderNumberTextView, item.orderNumber)
    }

    companion object {
        fun create(parent: ViewGroup) = OrderIdViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_order_id, parent, false)
        )
    }
}
