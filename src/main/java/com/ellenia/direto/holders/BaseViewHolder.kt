/*
 * Base for the list holders here: each subclass fills its views from one item in bind.
 */
package com.ellenia.direto.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: T)
}
