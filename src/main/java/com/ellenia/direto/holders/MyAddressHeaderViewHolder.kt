/*
 * Header row for the saved-address list; it has no data to show, so bind does nothing.
 */
package com.ellenia.direto.holders

import android.view.View
import com.ellenia.direto.adapters.MyAddressAdapter

class MyAddressHeaderViewHolder(view: View) : BaseViewHolder<MyAddressAdapter.MyAddressItem>(view) {

    override fun bind(item: MyAddressAdapter.MyAddressItem) {}
}
