/*
 * Shows one saved address, title over subtitle; a tap hands its address to
 * MyAddressesFragment.chooseAddress.
 */
package com.ellenia.direto.holders

import android.view.View
import android.widget.TextView
import com.ellenia.direto.adapters.MyAddressAdapter
import com.ellenia.direto.fragments.MyAddressesFragment
import com.ellenia.mePizzas.R

class MyAddressViewHolder(view: View, private val fragment: MyAddressesFragment) :
    BaseViewHolder<MyAddressAdapter.MyAddress>(view) {

    private val title: TextView = view.findViewById(R.id.addressTitle)
    private val subtitle: TextView = view.findViewById(R.id.addressSubtitle)

    override fun bind(item: MyAddressAdapter.MyAddress) {
        title.text = item.title
        subtitle.text = item.subtitle
        // Reset on every bind so a recycled row picks the address it now shows.
        itemView.setOnClickListener { fragment.chooseAddress(item.address) }
    }
}
