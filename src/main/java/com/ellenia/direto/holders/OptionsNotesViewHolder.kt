/*
 * Edits the free-text notes of the item being configured. Listeners are installed once in init, so
 * rebinding never stacks them. Gaining focus calls addNote on the view model, and every edit is
 * written straight to the item's notes. bind replaces the text only when it differs.
 */
package com.ellenia.direto.holders

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.ellenia.direto.viewmodel.OptionsViewModel
import com.ellenia.direto.viewmodel.data.OptionsData
import com.ellenia.mePizzas.R

class OptionsNotesViewHolder(view: View, viewModel: OptionsViewModel) : BaseViewHolder<OptionsData.Notes>(view) {

    private val notes = view as EditText

    init {
        notes.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) viewModel.addNote() }
        notes.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Skips the write when no item is loaded.
                viewModel.itemWithProperties?.item?.notes = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun bind(item: OptionsData.Notes) {
        // orEmpty lets null match an empty field; skipping equal text avoids resetting the cursor
        // while typing.
        if (notes.text.toString() != item.notes.orEmpty()) notes.setText(item.notes)
    }

    companion object {
        fun create(parent: ViewGroup, viewModel: OptionsViewModel) =
            OptionsNotesViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_options_notes, parent, false), viewModel)
    }
}
