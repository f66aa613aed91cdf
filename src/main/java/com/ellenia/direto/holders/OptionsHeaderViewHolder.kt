/*
 * Header of the options list: create inflates item_options_header, whose root is cast to TextView.
 * bind shows the description of the item being configured, or blank text when the item is null.
 */
package com.ellenia.direto.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ellenia.direto.viewmodel.data.OptionsData
import com.ellenia.mePizzas.R

class OptionsHeaderViewHolder(view: View) : BaseViewHolder<OptionsData.Header>(view) {

    override fun bind(item: OptionsData.Header) {
        (itemView as TextView).text = item.itemWithProperties.item?.description
    }

    companion object {
        fun create(parent: ViewGroup) =
            OptionsHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_options_header, parent, false))
    }
}
