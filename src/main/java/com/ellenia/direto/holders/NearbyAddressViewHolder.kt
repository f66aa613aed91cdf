/*
 * Shows one geocoded address near the device. A tap passes it to MyLocationFragment.chooseAddress,
 * which forwards it to the parent fragment.
 */
package com.ellenia.direto.holders

import android.view.View
import android.widget.TextView
import com.ellenia.direto.adapters.NearbyAddressAdapter
import com.ellenia.direto.fragments.MyLocationFragment
import com.ellenia.mePizzas.R

class NearbyAddressViewHolder(view: View, private val fragment: MyLocationFragment) :
    BaseViewHolder<NearbyAddressAdapter.NearbyAddress>(view) {

    private val title: TextView = view.findViewById(R.id.addressTitle)
    private val subtitle: TextView = view.findViewById(R.id.addressSubtitle)

    override fun bind(item: NearbyAddressAdapter.NearbyAddress) {
        title.text = item.address.title
        subtitle.text = item.address.subtitle
        // Reset on every bind so a recycled row picks the address it now shows.
        itemView.setOnClickListener { fragment.chooseAddress(item.address) }
    }
}
