package com.ellenia.direto.repositories

import com.ellenia.direto.model.entity.Address

class AddressRepository {

    private val cartRepository by lazy { CartRepository() }

    // The chosen address becomes the address of the current cart
    fun onGotAddress(address: Address, store: String?, callback: () -> Unit) {
        cartRepository.setAddress(address, callback)
    }
}
