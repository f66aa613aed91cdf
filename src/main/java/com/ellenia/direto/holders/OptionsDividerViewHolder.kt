/*
 * Divider between option groups: create inflates item_options_divider, and bind leaves the view as
 * is whatever item it gets.
 */
package com.ellenia.direto.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ellenia.direto.viewmodel.data.OptionsData
import com.ellenia.mePizzas.R

class OptionsDividerViewHolder(view: View) : BaseViewHolder<OptionsData>(view) {

    override fun bind(item: OptionsData) {}

    companion object {
        fun create(parent: ViewGroup) =
            OptionsDividerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_options_divider, parent, false))
    }
}
