/*
 * Drives the order review screen. It loads the store to learn the free-delivery minimum, makes
 * sure a cart exists and observes it. Each time either one arrives, it recomputes the totals and
 * shows them along with any promotion that could still be applied. The last cart seen and the
 * free-delivery minimum are shared by the two callbacks, so whichever finishes second redraws with
 * both values. applyPromotionWithCallback sends each kind of promotion to its own cart repository
 * call, then shows a confirmation and runs the caller's callback.
 */
package com.ellenia.direto.presenters

import android.os.Bundle
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.fragments.ReviewOrderFragment
import com.ellenia.direto.interfaces.presenters.ReviewOrderPresenterInterface
import com.ellenia.direto.model.entity.Cart
import com.ellenia.direto.model.entity.UserLoyalty
import com.ellenia.direto.model.entity.wrapper.CartWithItems
import com.ellenia.direto.repositories.CartRepository
import com.ellenia.direto.repositories.StoreRepository
import com.ellenia.direto.utils.AppSettings
import com.ellenia.mePizzas.R

class ReviewOrderPresenter : SimplePresenter<ReviewOrderFragment>(), ReviewOrderPresenterInterface {

    /**
     * There are three kinds of promotion, and each carries the description that becomes the
     * confirmation message.
     */
    sealed class Promotion(val description: String?) {
        class Voucher(val voucher: com.ellenia.direto.model.entity.Voucher) : Promotion(voucher.description)
        class MemberGetMember(val voucher: com.ellenia.direto.model.entity.Voucher) : Promotion(voucher.description)
        class Loyalty(val loyalty: UserLoyalty) : Promotion(loyalty.description)
    }

    private val cartRepository by lazy { CartRepository() }
    private val storeRepository by lazy { StoreRepository() }

    private var cartWithItems: CartWithItems? = null
    /**
     * Holds 0.0 until the store loads, so a cart drawn before then uses 0.0 as the free-delivery
     * minimum.
     */
    private var freeDeliveryMinimumOrder = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the cart has already arrived, it is redrawn now with the loaded minimum; otherwise
        // the cart observer draws it later.
        storeRepository.loadStore(AppSettings.get().storeId) { store ->
            freeDeliveryMinimumOrder = store?.settings?.freeDeliveryMinimumOrder ?: 0.0
            cartWithItems?.let { showCart(it) }
        }

        // The cart is observed only after ensureCartExists calls back, with this presenter passed
        // as the owner. Null emissions are ignored.
        cartRepository.ensureCartExists(callback = {
            cartRepository.getCartWithItems(AppSettings.get().cartId).observe(this) { cart -> cart?.let { showCart(it) } }
        })
    }

    override fun applyPromotion(promotion: Promotion) {
        // Delegates to the interface's default implementation, reached through DefaultImpls.
        ReviewOrderPresenterInterface.DefaultImpls.applyPromotion(this, promotion)
    }

    // Puts the promotion on the cart, then tells the user and calls back
    override fun applyPromotionWithCallback(promotion: Promotion, callback: (() -> Unit)?) {
        val cartId = AppSettings.get().cartId
        // Runs for whatever Cart the repository hands back, including null. The title comes from a
        // string resource, and the message is the promotion's description, or an empty string when
        // it has none.
        val onApplied: (Cart?) -> Unit = {
            showMessage(DeliveryApplication.getInstance().getString(R.string.review_order_promotion_applied), promotion.description ?: "")
            callback?.invoke()
        }

        when (promotion) {
            is Promotion.Voucher -> cartRepository.applyVoucher(cartId, promotion.voucher, onApplied)
            is Promotion.MemberGetMember -> cartRepository.applyMemberGetMember(cartId, promotion.voucher, onApplied)
            is Promotion.Loyalty -> cartRepository.applyLoyalty(cartId, promotion.loyalty, onApplied)
        }
    }

    override fun showMessage(title: String, message: String) {
        runWhenAttached { it.showMessage(title, message) }
    }

    private fun showCart(cart: CartWithItems) {
        // The cart is stored before drawing so that the store callback can redraw it later.
        cartWithItems = cart
        // The items are sorted before the item list is read below, so the screen shows them in
        // timestamp order.
        cart.sortItemsByTimestamp()

        val items = cart.getItemList().orEmpty()
        val subtotal = cart.getSubtotal()
        val discount = cart.getDiscount()
        // Both the fee and the total depend on the free-delivery minimum, which is still 0.0 if
        // the store has not loaded.
        val deliveryFee = cart.getDeliveryFee(freeDeliveryMinimumOrder)
        val total = cart.getTotal(freeDeliveryMinimumOrder)
        val promotion = pendingPromotion(cart)

        runWhenAttached { it.showCart(items, subtotal, discount, deliveryFee, total, promotion) }
    }

    // A promotion on the cart that is not applied yet
    private fun pendingPromotion(cartWithItems: CartWithItems): Promotion? {
        // A wrapper without its cart offers no promotion.
        val cart = cartWithItems.cart ?: return null
        val subtotal = cartWithItems.getSubtotal()
        val items = cartWithItems.getItemList()

        // Promotions are checked in a fixed priority: voucher, then member-get-member, then
        // loyalty. The first one that is not applied (null counts as not applied) and passes
        // Cart.isVoucherApplicable for this subtotal and these items wins. A pending voucher
        // therefore hides a pending loyalty reward.
        cart.voucher?.takeIf { it.applied != true && Cart.isVoucherApplicable(subtotal, items, it) }
            ?.let { return Promotion.Voucher(it) }
        cart.memberGetMember?.takeIf { it.applied != true && Cart.isVoucherApplicable(subtotal, items, it) }
            ?.let { return Promotion.MemberGetMember(it) }
        // Unlike the vouchers, a loyalty reward needs only isRewardAvailable to be true; no
        // subtotal check is made.
        cart.userLoyalty?.takeIf { it.applied != true && it.isRewardAvailable == true }
            ?.let { return Promotion.Loyalty(it) }

        return null
    }
}
