/*
 * Header row for the nearby-address list; it has no data to show, so bind does nothing.
 */
package com.ellenia.direto.holders

import android.view.View
import com.ellenia.direto.adapters.NearbyAddressAdapter

class NearbyAddressHeaderViewHolder(view: View) : BaseViewHolder<NearbyAddressAdapter.NearbyAddressItem>(view) {

    override fun bind(item: NearbyAddressAdapter.NearbyAddressItem) {}
}
