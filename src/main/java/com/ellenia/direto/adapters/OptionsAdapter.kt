/*
 * Turns a flat list of options rows (header, property, option, divider, notes) into a RecyclerView
 * list. getItemViewType maps each row subtype to a fixed number from 0 to 4. onCreateViewHolder
 * maps that number back to a holder. Property holders get this adapter, so they can reach
 * sortedByPrice; option and notes holders get the view model. Binding hands each row to its holder
 * through a generic cast.
 */
package com.ellenia.direto.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellenia.direto.holders.BaseViewHolder
import com.ellenia.direto.holders.OptionsDividerViewHolder
import com.ellenia.direto.holders.OptionsHeaderViewHolder
import com.ellenia.direto.holders.OptionsNotesViewHolder
import com.ellenia.direto.holders.OptionsOptionViewHolder
import com.ellenia.direto.holders.OptionsPropertyViewHolder
import com.ellenia.direto.viewmodel.OptionsViewModel
import com.ellenia.direto.viewmodel.data.OptionsData

class OptionsAdapter(val viewModel: OptionsViewModel) : BaseAdapter() {

    /**
     * The owner replaces this list wholesale and must call notifyDataSetChanged itself; the
     * adapter never notifies on its own.
     */
    var items: List<OptionsData> = listOf()

    // Names of the properties whose options are sorted by price
    val sortedByPrice = mutableSetOf<String>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is OptionsData.Header -> 0
        is OptionsData.Property -> 1
        is OptionsData.Option -> 2
        is OptionsData.Divider -> 3
        is OptionsData.Notes -> 4
    }

    /**
     * The else branch covers type 4, Notes, because getItemViewType only ever returns 0 to 4.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> OptionsHeaderViewHolder.create(parent)
        1 -> OptionsPropertyViewHolder.create(parent, this)
        2 -> OptionsOptionViewHolder.create(parent, viewModel)
        3 -> OptionsDividerViewHolder.create(parent)
        else -> OptionsNotesViewHolder.create(parent, viewModel)
    }

    /**
     * The cast is unchecked because every holder made above is assumed to accept any OptionsData
     * row.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<OptionsData>).bind(items[position])
    }
}
