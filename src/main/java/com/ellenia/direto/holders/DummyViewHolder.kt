/*
 * Holder that shows nothing: create gives it an empty plain View, and bind ignores the item.
 */
package com.ellenia.direto.holders

import android.view.View
import android.view.ViewGroup

class DummyViewHolder(view: View) : BaseViewHolder<Any?>(view) {

    override fun bind(item: Any?) {}

    companion object {
        fun create(parent: ViewGroup) = DummyViewHolder(View(parent.context))
    }
}
