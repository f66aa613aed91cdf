/*
 * Computes cart pricing: a subtotal from each item's final price, one discount picked by priority,
 * a delivery fee or waiver, and totals built from these. Each total recomputes subtotal and
 * discount on every call, so it follows the current items and cart. A missing cart or item list
 * gives 0.0. It also sorts items, properties and options in place.
 */
package com.ellenia.direto.model.entity.wrapper

import com.ellenia.direto.model.entity.Cart

class CartWithItems {
    var cart: Cart? = null

    var items: List<ItemWithProperties>? = null

    /**
     * Only the first matching source gives the discount, so an applied voucher wins even when
     * loyalty is also active.
     */
    fun getDiscount(): Double = cart?.let {
        val subtotal = getSubtotal()
        val items = getItemList()

        when {
            it.voucher?.applied == true -> it.voucher?.calculateDiscount(subtotal, items)
            it.memberGetMember?.applied == true -> it.memberGetMember?.calculateDiscount(subtotal, items)
            it.userLoyalty?.active == true -> it.userLoyalty?.calculateDiscount(subtotal)
            else -> 0.0
        }
    } ?: 0.0

    /**
     * An item whose fullItem is null adds 0.0 to the subtotal.
     */
    fun getSubtotal() = items?.map { it.fullItem() }?.map { it?.finalPrice() ?: 0.0 }?.sum() ?: 0.0

    fun getNetTotal() = getSubtotal() - getDiscount()

    fun isDeliveryFree(freeDeliveryMinimumOrder: Double): Boolean {
        val freeDelivery = cart?.run {
            when {
                address?.isFreeDeliveryZone() == true -> true

                hasActiveLoyalty() && userLoyalty?.isUsable() == true -> true

                hasMemberGetMemberVoucher() && memberGetMember?.isFreeDelivery() == true -> true

                hasVoucher() && voucher?.isFreeDelivery() == true -> true

                else -> address?.deliveryFee?.isFreeFor(getScheduledDate()) == true
            }
        } ?: false

        // A minimum of 0.0 or less turns this rule off; with minimum 50.0 and subtotal 60.0,
        // delivery is free.
        return freeDelivery || (freeDeliveryMinimumOrder > 0.0 && freeDeliveryMinimumOrder <= getSubtotal())
    }

    fun getDeliveryFee(freeDeliveryMinimumOrder: Double) = when {
        isDeliveryFree(freeDeliveryMinimumOrder) -> 0.0

        else -> cart?.let { cart ->
            val subtotal = getSubtotal()

            cart.address?.deliveryFee?.calculate(subtotal, cart.getScheduledDate())
        } ?: 0.0
    }

    fun getTotal(freeDeliveryMinimumOrder: Double) = getNetTotal() + getDeliveryFee(freeDeliveryMinimumOrder)

    /**
     * sortedBy puts null timestamps or positions first.
     */
    fun sortItemsByTimestamp() {
        items = items?.sortedBy { it.item?.timestamp }

        items?.forEach {
            it.properties =
                it.properties?.sortedBy { property -> property.property?.position }

            it.properties?.forEach { property ->
                property.options = property.options?.sortedBy { option -> option.position }
            }
        }
    }

    /**
     * Items whose fullItem is null are left out.
     */
    fun getItemList() = items?.map { it.fullItem() }?.filterNotNull()

    companion object {
        // Passing 0.0 turns off the minimum-order waiver, but the cart's other free-delivery
        // conditions still apply.
        fun getBaseDeliveryFee(items: CartWithItems) = items.getDeliveryFee(0.0)
    }
}
