/*
 * Binds one option property row. Each bind builds a new OptionsPropertyViewModel from the item and
 * the adapter's view model, then copies its name, description, hint, count and status color into
 * the views. The sort link toggles the property between default and price order. Which properties
 * are price-sorted is kept in the adapter's sortedByPrice set, so that state survives recycling.
 */
package com.ellenia.direto.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ellenia.direto.adapters.OptionsAdapter
import com.ellenia.direto.viewmodel.OptionsPropertyViewModel
import com.ellenia.direto.viewmodel.OptionsPropertyViewModel.PropertyStatus
import com.ellenia.direto.viewmodel.data.OptionsData
import com.ellenia.mePizzas.R

class OptionsPropertyViewHolder(view: View, private val adapter: OptionsAdapter) : BaseViewHolder<OptionsData.Property>(view) {

    private val name: TextView = view.findViewById(R.id.nameText)
    private val description: TextView = view.findViewById(R.id.descriptionText)
    private val hint: TextView = view.findViewById(R.id.hintText)
    private val count: TextView = view.findViewById(R.id.countText)
    private val sort: TextView = view.findViewById(R.id.sortText)

    override fun bind(item: OptionsData.Property) {
        // Field values are read once here, not observed; later changes show only after the next
        // bind.
        val viewModel = OptionsPropertyViewModel(item, adapter.viewModel)
        val propertyName = item.property.name
        // Captured at bind time; the click handler below acts on this value until the row is bound
        // again.
        val sortedByPrice = propertyName in adapter.sortedByPrice

        name.text = viewModel.name.value
        description.text = viewModel.description.value
        hint.text = viewModel.selectionHint.value
        count.text = viewModel.countLabel.value
        // Error and Success pick their own colors; any other status, null included, uses the
        // regular color.
        hint.setTextColor(ContextCompat.getColor(itemView.context, when (viewModel.status.value) {
            PropertyStatus.Error -> R.color.options_error
            PropertyStatus.Success -> R.color.options_success
            else -> R.color.options_regular
        }))

        // The label offers the other order: price-sorted rows offer default, all others offer
        // price.
        sort.setText(if (sortedByPrice) R.string.options_sort_default else R.string.options_sort_price)
        sort.setOnClickListener {
            if (sortedByPrice) {
                // Updates the shared set and then asks the view model to re-sort; the set decides
                // the label at the next bind.
                adapter.sortedByPrice.remove(propertyName)
                adapter.viewModel.sortByOrder("default")
                adapter.viewModel.sortByDefault(propertyName)
            } else {
                adapter.sortedByPrice.add(propertyName)
                adapter.viewModel.sortByOrder("price")
                adapter.viewModel.sortByPrice(propertyName)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, adapter: OptionsAdapter) =
            OptionsPropertyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_options_property, parent, false), adapter)
    }
}
