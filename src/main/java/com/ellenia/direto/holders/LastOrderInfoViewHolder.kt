/*
 * Binds one past-order row. The texts and the repeat button's visibility come from
 * LastOrderInfoViewModel through bindText and bindVisibleWhenTrue, and taps go back to that view
 * model.
 */
package com.ellenia.direto.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ellenia.direto.holders.viewmodel.LastOrderInfoViewModel
import com.ellenia.direto.utils.bindText
import com.ellenia.direto.utils.bindVisibleWhenTrue
import com.ellenia.mePizzas.R

class LastOrderInfoViewHolder(view: View) : BaseViewHolder<LastOrderInfoViewModel>(view) {

    private val orderNumberTextView: TextView = view.findViewById(R.id.orderNumberTextView)
    private val dateTextView: TextView = view.findViewById(R.id.dateTextView)
    private val statusTextView: TextView = view.findViewById(R.id.statusTextView)
    private val totalTextView: TextView = view.findViewById(R.id.totalTextView)
    private val repeatButton: View = view.findViewById(R.id.repeatButton)

    override fun bind(item: LastOrderInfoViewModel) {
        bindText(orderNumberTextView, item.orderNumber)
        bindText(dateTextView, item.date)
        bindText(statusTextView, item.status)
        bindText(totalTextView, item.total)
        bindVisibleWhenTrue(repeatButton, item.canRepeat)
        // Listeners are replaced on each bind so a recycled row acts on its current item; the
        // whole row opens the order and the button repeats it.
        itemView.setOnClickListener { item.openOrder() }
        repeatButton.setOnClickListener { item.repeatOrder() }
    }

    companion object {
        fun create(parent: ViewGroup) = LastOrderInfoViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_last_order_info, parent, false)
        )
    }
}
