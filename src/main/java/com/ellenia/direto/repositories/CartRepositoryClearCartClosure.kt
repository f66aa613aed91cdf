/*
 * Wraps a cart reset as a no-argument function. Invoking it resets the given cart, clearing its
 * address if requested, then asks the repository to sync that cart and returns the reset cart.
 */
package com.ellenia.direto.repositories

import com.ellenia.direto.model.entity.Cart

class CartRepositoryClearCartClosure(
    private val repository: CartRepository,
    private val cartId: Long,
    private val clearAddress: Boolean
) : () -> Cart? {

    override fun invoke(): Cart? {
        val cart = repository.resetCart(cartId, clearAddress, true)
        repository.syncCart(cartId)
        return cart
    }

}
