/*
 * Shows one option row with its name, its price when positive, and either a check box for single
 * choice or a count with a remove button for multiple choice. Tapping the row adds the option and
 * tapping remove removes it, both through the view model keyed by property name and option name.
 */
package com.ellenia.direto.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.ellenia.direto.extensions.formatDouble
import com.ellenia.direto.viewmodel.OptionsViewModel
import com.ellenia.direto.viewmodel.data.OptionsData
import com.ellenia.mePizzas.R

class OptionsOptionViewHolder(view: View, private val viewModel: OptionsViewModel) : BaseViewHolder<OptionsData.Option>(view) {

    private val check: CompoundButton = view.findViewById(R.id.optionCheck)
    private val name: TextView = view.findViewById(R.id.nameText)
    private val price: TextView = view.findViewById(R.id.priceText)
    private val quantity: TextView = view.findViewById(R.id.quantityText)
    private val remove: View = view.findViewById(R.id.removeButton)

    override fun bind(item: OptionsData.Option) {
        // A null quantity counts as zero, so the option shows unchecked, and for multiple choice
        // the count and remove button are hidden.
        val count = item.option.quantity ?: 0
        val multiple = item.type == OptionsData.PropertiesType.Multiple

        name.text = item.option.name
        // A null, zero or negative price leaves the price text empty. A price of 12.5 is shown as
        // money in the device locale.
        price.text = item.option.price?.takeIf { it > 0 }?.formatDouble()
        check.visibility = if (multiple) View.GONE else View.VISIBLE
        check.isChecked = count > 0
        quantity.text = count.toString()
        quantity.visibility = if (multiple && count > 0) View.VISIBLE else View.GONE
        // The remove button shows exactly when the count does. For example, a Multiple option with
        // quantity 2 shows "2" and the button, while quantity 0 hides both.
        remove.visibility = quantity.visibility

        itemView.setOnClickListener { viewModel.addOption(item.propertyName, item.option.name) }
        remove.setOnClickListener { viewModel.removeOption(item.propertyName, item.option.name) }
    }

    companion object {
        fun create(parent: ViewGroup, viewModel: OptionsViewModel) =
            OptionsOptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_options_option, parent, false), viewModel)
    }
}
