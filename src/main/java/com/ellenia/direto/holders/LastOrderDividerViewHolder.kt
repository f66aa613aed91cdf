/*
 * Shows a divider row in the last-orders list. create inflates item_last_order_divider, and bind
 * hands the view model's text to bindText for the date label.
 */
package com.ellenia.direto.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ellenia.direto.holders.viewmodel.LastOrderDividerViewModel
import com.ellenia.direto.utils.bindText
import com.ellenia.mePizzas.R

class LastOrderDividerViewHolder(view: View) : BaseViewHolder<LastOrderDividerViewModel>(view) {

    private val dateTextView: TextView = view.findViewById(R.id.dateTextView)

    override fun bind(item: LastOrderDividerViewModel) {
        bindText(dateTextView, item.text)
    }

    companion object {
        fun create(parent: ViewGroup) = LastOrderDividerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_last_order_divider, parent, false)
        )
    }
}
