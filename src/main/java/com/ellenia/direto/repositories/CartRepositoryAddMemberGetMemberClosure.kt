/*
 * Under the repository lock, loads a cart by id, sets a copy of the voucher as its
 * memberGetMember, saves and returns it.
 */
package com.ellenia.direto.repositories

import com.ellenia.direto.model.entity.Cart
import com.ellenia.direto.model.entity.Voucher

class CartRepositoryAddMemberGetMemberClosure(
    private val repository: CartRepository,
    private val cartId: Long,
    private val voucher: Voucher
) : () -> Cart? {

    override fun invoke(): Cart? {
        return addMemberGetMemberToCart()
    }

    private fun addMemberGetMemberToCart(): Cart? {
        val cart: Cart?

        synchronized(repository.lock) {
            // The read and the save share one lock, so nothing else holding repository.lock runs
            // between them.
            cart = repository.cartDao.getCart(cartId)
            val shouldInvalidateMemberGetMemberVoucher = cart?.hasMemberGetMemberVoucher() ?: false
            // applied takes the cart's hasMemberGetMemberVoucher result, false when no cart.
            cart?.memberGetMember = voucher.copy(applied = shouldInvalidateMemberGetMemberVoucher)
            repository.cartDao.save(cart)
        }

        return cart
    }

}
