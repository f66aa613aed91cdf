/*
 * Holder for any item type; bind does nothing, so the supplied view stays unchanged.
 */
package com.ellenia.direto.holders

import android.view.View

class GenericLoadingViewHolder<T>(view: View) : BaseViewHolder<T>(view) {

    override fun bind(item: T) {}
}
