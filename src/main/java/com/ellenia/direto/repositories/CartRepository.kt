/*
 * Keeps the shopping cart stored in the local database in step with user actions, and pushes its
 * item list to a remote service. Public methods hand a task and an optional callback to
 * runAndNotify. Each task reads the cart through CartDao, changes it and saves it inside a
 * synchronized(lock) block, so updates made through this instance cannot interleave. Adding or
 * removing an item also writes or deletes the item's options, properties, availability hours and
 * sub-items, then adjusts the subtotal and voucher state and calls syncCart. DAOs and webservices
 * are fetched lazily from the DeliveryApplication instance.
 */
package com.ellenia.direto.repositories

import androidx.lifecycle.LiveData
import com.ellenia.direto.base.AppPreferences
import com.ellenia.direto.base.DefaultSchedulers
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.base.Webservices
import com.ellenia.direto.extensions.runAndNotify
import com.ellenia.direto.model.dao.AddressDao
import com.ellenia.direto.model.dao.CartDao
import com.ellenia.direto.model.dao.InvoiceDao
import com.ellenia.direto.model.dao.ItemAvailabilityHourDao
import com.ellenia.direto.model.dao.ItemDao
import com.ellenia.direto.model.dao.OptionDao
import com.ellenia.direto.model.dao.PropertyDao
import com.ellenia.direto.model.dao.StoreDao
import com.ellenia.direto.model.dao.UserDao
import com.ellenia.direto.model.CompleteOrder
import com.ellenia.direto.model.entity.Address
import com.ellenia.direto.model.entity.Cart
import com.ellenia.direto.model.entity.UserLoyalty
import com.ellenia.direto.model.entity.Voucher
import com.ellenia.direto.model.entity.wrapper.CartWithItems
import com.ellenia.direto.model.entity.wrapper.ItemWithProperties
import com.ellenia.direto.utils.AppSettings
import kotlin.random.Random

/**
 * Each instance has its own lock, so the synchronized blocks only serialize cart updates made
 * through that same instance, not through other instances or subclasses created separately.
 */
open class CartRepository() {

    //Dao

    internal val lock = Object()
    /**
     * Lazy, so the database is not reached until a method first needs this DAO; the other DAO
     * properties below follow the same pattern through their init functions.
     */
    internal val cartDao: CartDao by lazy {
        initCartDao()
    }

    internal val storeDao: StoreDao by lazy {
        initStoreDao()
    }

    internal val userDao: UserDao by lazy {
        initUserDao()
    }

    internal val invoiceDao: InvoiceDao by lazy {
        initInvoiceDao()
    }

    internal val addressDao: AddressDao by lazy {
        initAddressDao()
    }

    internal val itemDao: ItemDao by lazy {
        initItemDao()
    }

    internal val propertyDao: PropertyDao by lazy {
        initPropertyDao()
    }

    internal val optionDao: OptionDao by lazy {
        initOptionDao()
    }

    internal val itemAvailabilityHourDao: ItemAvailabilityHourDao by lazy {
        initItemAvailabilityHourDao()
    }

    //Repositories
    internal val invoiceRepository: InvoiceRepository by lazy {
        initInvoiceRepository()
    }

    //Webservices
    private val webservices: Webservices by lazy {
        // Used only by syncCart.
        initWebservices()
    }

    /**
     * Plain reads take no lock; only the read-modify-save sequences below are guarded.
     */
    fun getCartWithItems(cartId: Long): LiveData<CartWithItems> {
        return cartDao.observeCartWithItems(cartId)
    }

    fun getCart(cartId: Long): LiveData<Cart> {
        return cartDao.observeCart(cartId)
    }

    /**
     * If no cart row exists for cartId, nothing is saved and the task yields null; otherwise the
     * timestamp is refreshed along with the schedule.
     */
    fun setScheduledTimestamp(cartId: Long, scheduledTimestamp: Long, callback: ((Cart?) -> Unit)?) {
        runAndNotify(
            task = {
                synchronized(lock) {
                    val cart = cartDao.getCart(cartId)
                    cart?.scheduledTimestamp = scheduledTimestamp
                    cart?.timestamp = System.currentTimeMillis()
                    cart?.let { cartDao.save(it) } // Persists changes to db
                    cart
                }
            },
            callback = callback
        )
    }

    /**
     * Writes the new item and its related rows, then adds its price to the cart subtotal. No
     * callback is passed to runAndNotify.
     */
    fun addItem(
        cartWithItems: CartWithItems,
        itemWithProperties: ItemWithProperties
    ) {
        // A missing cart falls back to id 0, so the item rows are still inserted under cart id 0.
        val cartId = cartWithItems.cart?.id ?: 0L
        val timestamp = System.currentTimeMillis()
        // A copy of the current items plus the new one. It is used only to decide voucher
        // applicability and is not read back from the database.
        val items = cartWithItems.getItemList()?.toMutableList() ?: mutableListOf()
        // If fullItem() yields null, the method returns before any database work.
        itemWithProperties.fullItem()?.let { items.add(it) } ?: return

        // Options are inserted first, each tagged with its property's id parsed from a string; a
        // missing or non-numeric id becomes 0. These inserts and the item insert run outside lock;
        // only the cart update below is synchronized.
        runAndNotify(
            task = {
                // Adds item related data
                (itemWithProperties.properties?.filter { propertyWithOptions ->
                    propertyWithOptions.options != null
                }?.flatMap { propertyWithOptions ->
                    propertyWithOptions.options!!.onEach { option ->
                        option.propertyId = propertyWithOptions.property?.id?.toLongOrNull() ?: 0L
                    }
                } ?: emptyList()).let { optionList -> optionDao.insertAll(optionList) }

                itemWithProperties.properties?.mapNotNull { it.property }?.let { properties ->
                    properties.forEach { property ->
                        property.itemId = itemWithProperties.item!!.id
                    }
                    // item!! throws if the wrapper carries no item, and by then the options have
                    // already been inserted.
                    propertyDao.insertAll(properties)
                }

                itemWithProperties.availabilityHours?.let { itemAvailabilityHours ->
                    itemAvailabilityHours.forEach { itemAvailabilityHour ->
                        itemAvailabilityHour.itemsId = itemWithProperties.item?.id
                        // Each hour gets a fresh random uid, so rows from repeated adds of the
                        // same item do not reuse the uid carried in by the wrapper.
                        itemAvailabilityHour.uid = Random.nextLong()
                    }
                    itemAvailabilityHourDao.insertAll(itemAvailabilityHours)
                }

                itemWithProperties.subItems?.let { items ->
                    items.forEach { item ->
                        item.id = Random.nextLong()
                        // Sub-items get a new random id and point back to the parent through
                        // parentItemId; like the properties step, this throws if the item is null.
                        item.parentItemId = itemWithProperties.item!!.id
                    }
                    itemDao.insertAll(items)
                }

                itemWithProperties.item?.cartId = cartId // Associates item with cart
                itemWithProperties.item?.timestamp = timestamp // Update timestamp
                itemDao.insert(itemWithProperties.item!!)

                // Update cart
                synchronized(lock) {
                    // Read fresh under lock instead of using cartWithItems.cart, so a concurrent
                    // change saved through this instance is not overwritten.
                    val cart = cartDao.getCart(cartId)

                    if (cart != null) {
                        // Example: a subtotal of 20.0 plus an item whose finalPrice() is 7.5 gives
                        // 27.5.
                        cart.subtotalPrice =
                            cart.subtotalPrice + (itemWithProperties.fullItem()?.finalPrice() ?: 0.0)
                        cart.timestamp = System.currentTimeMillis()

                        cart.voucher?.let {
                            // The voucher's applied flag is recomputed against the new subtotal
                            // and item list, so an add can switch a voucher on as well as off.
                            val isVoucherApplicable = Cart.isCartVoucherApplicable(
                                cart,
                                cart.subtotalPrice,
                                items
                            )

                            it.applied = isVoucherApplicable
                        }

                        cartDao.save(cart) // Persists changes to db
                        // Runs after the save and while lock is held, so the item list sent
                        // reflects this update.
                        syncCart(cartId)
                    }
                }
                cartWithItems
            },
            callback = null
        )
    }

    /**
     * Mirrors addItem: deletes the item's related rows, then lowers the subtotal and re-checks the
     * voucher.
     */
    fun removeItem(
        cartWithItems: CartWithItems,
        itemWithProperties: ItemWithProperties,
        callback: ((CartWithItems) -> Unit)?
    ) {
        val cartId = cartWithItems.cart?.id ?: 0L
        // Price and the remaining item list come from the wrapper before deletion; items drops
        // every entry equal to the removed fullItem().
        val totalPrice = itemWithProperties.fullItem()?.finalPrice() ?: 0.0
        val items = cartWithItems.getItemList()?.filter { it != itemWithProperties.fullItem() } ?: emptyList()

        runAndNotify(
            task = {
                // Removes item related data
                itemWithProperties.properties?.forEach { property ->
                    property.options?.forEach { option -> optionDao.delete(option) }
                    // Options are deleted before their property, the reverse of the insert order
                    // in addItem.
                    property.property?.let { propertyDao.delete(it) }
                }

                itemWithProperties.availabilityHours?.forEach { itemAvailabilityHour ->
                    itemAvailabilityHourDao.delete(itemAvailabilityHour)
                }

                itemWithProperties.subItems?.forEach { item ->
                    itemDao.delete(item)
                }

                itemWithProperties.item?.let { item ->
                    itemDao.delete(item)
                }

                // Update cart
                synchronized(lock) {
                    val cart = cartDao.getCart(cartId)
                    cart?.let {
                        // Example: a subtotal of 5.0 minus a price of 7.5 gives -2.5, which the
                        // next line clamps to 0.0.
                        it.subtotalPrice -= totalPrice
                        it.subtotalPrice = if (it.subtotalPrice < 0) 0.0 else it.subtotalPrice
                        it.timestamp = System.currentTimeMillis()

                        it.voucher?.let { voucher ->
                            voucher.applied = Cart.isCartVoucherApplicable(
                                it,
                                it.subtotalPrice,
                                items
                            )
                        }
                        cartDao.save(it) // Persists changes to db
                        syncCart(cartId) // Sync after updating cart
                    }
                }
                cartWithItems
            },
            callback = callback
        )
    }

    /**
     * A non-null loyalty replaces the cart's own and is stored as a copy marked applied, leaving
     * the argument itself unchanged. A null loyalty re-marks the loyalty already on the cart as
     * applied. If no cart row exists, the task yields null.
     */
    fun applyLoyalty(cartId: Long, loyalty: UserLoyalty?, callback: ((Cart?) -> Unit)? = null) {
        runAndNotify(
            task = {
                synchronized(lock) {
                    val cart = cartDao.getCart(cartId)
                    val userLoyalty = loyalty?.copy(applied = true)
                        ?: cart?.userLoyalty?.copy(applied = true)

                    cart?.userLoyalty = userLoyalty
                    cartDao.save(cart) // Persists changes to db
                    cart
                }
            },
            callback = callback
        )
    }

    /**
     * Same replace-or-reapply rule as applyLoyalty, applied to the memberGetMember voucher.
     */
    fun applyMemberGetMember(cartId: Long, voucher: Voucher?, callback: ((Cart?) -> Unit)?) {
        runAndNotify(
            task = {
                synchronized(lock) {
                    val cart = cartDao.getCart(cartId)
                    val memberGetMember = voucher?.copy(applied = true)
                        ?: cart?.memberGetMember?.copy(applied = true)

                    cart?.memberGetMember = memberGetMember
                    cartDao.save(cart) // Persists changes to db
                    cart
                }
            },
            callback = callback
        )
    }

    /**
     * Same replace-or-reapply rule as applyLoyalty for the cart voucher. No subtotal check is made
     * here, unlike addItem and removeItem.
     */
    fun applyVoucher(cartId: Long, voucher: Voucher?, callback: ((Cart?) -> Unit)?) {
        runAndNotify(
            task = {
                synchronized(lock) {
                    val cart = cartDao.getCart(cartId)
                    val cartVoucher = voucher?.copy(applied = true)
                        ?: cart?.voucher?.copy(applied = true)

                    cart?.voucher = cartVoucher
                    cartDao.save(cart) // Persists changes to db
                    cart
                }
            },
            callback = callback
        )
    }

    /**
     * Creates an empty cart if none exists and resets a stale one. The final read of the cart with
     * its items happens outside lock and throws if the row is missing.
     */
    fun ensureCartExists(
        cartId: Long = AppSettings.get().cartId,
        callback: ((CartWithItems) -> Unit)?
    ) {
        runAndNotify(
            task = {
                synchronized(lock) {
                    val cart = cartDao.getCart(cartId)
                    // The new cart is only the value of the elvis expression. The cart variable
                    // stays null, so the stale check below applies only to a cart that already
                    // existed.
                    cart ?: run {
                        val emptyCart = Cart(cartId, null, "", System.currentTimeMillis())

                        cartDao.save(emptyCart)
                        emptyCart
                    }

                    // Stale carts are reset, keeping their promotions but clearing the address
                    if (cart?.isStale() == true) {
                        // resetCart takes lock again; JVM monitors are reentrant, so this nested
                        // call does not deadlock.
                        resetCart(cartId, true, false)
                    }
                }

                cartDao.getCartWithItems(cartId)!!
            },
            callback = callback
        )
    }

    /**
     * The cart work is delegated to CartRepositoryClearCartClosure, and the stored voucher code is
     * cleared in preferences right after handing off the task.
     */
    fun clearCart(cartId: Long, clearAddress: Boolean = false) {
        runAndNotify(
            task = CartRepositoryClearCartClosure(this, cartId, clearAddress),
            callback = null
        )

        // Resets voucher code
        AppPreferences.getInstance().update("VoucherCode", null)
    }

    /**
     * Returns without any request when there is no access token. The body maps "items" to the
     * cart's items converted by toSyncItem, or to null when the cart is missing.
     */
    internal fun syncCart(cartId: Long) {
        val accessToken = AppSettings.get().accessToken ?: return
        val items = cartDao.getCartWithItems(cartId)?.items?.map { it.toSyncItem() }
        val body = mapOf("items" to items)

        // Both the success and error handlers are empty, so a failed sync is neither retried nor
        // reported to callers.
        webservices.syncCart(AppSettings.get().storeId, accessToken, body)
            .compose(DefaultSchedulers.applySchedulers())
            .subscribe({ }, { })
    }

    /**
     * Empties the cart and restores its fields to defaults, while the two flags decide whether
     * address and promotions survive. It returns the saved cart, or null when no row exists.
     */
    internal fun resetCart(
        cartId: Long,
        clearAddress: Boolean,
        clearPromotions: Boolean
    ): Cart? {
        // Items of the cart are deleted before lock is taken; only item rows are removed here.
        val items = itemDao.getItemsByCart(cartId)

        itemDao.deleteAll(items)

        val cart: Cart?
        synchronized(lock) {
            // Notes, schedule and repeatingOrderId are always cleared, and the subtotal becomes
            // 0.0, matching the deleted items.
            cart = cartDao.getCart(cartId)
            cart?.let {
                it.subtotalPrice = 0.0
                it.voucher = if (clearPromotions) null else it.voucher
                it.memberGetMember = if (clearPromotions) null else it.memberGetMember
                it.userLoyalty = if (clearPromotions) null else it.userLoyalty
                it.notes = ""
                it.scheduledTimestamp = null
                it.timestamp = System.currentTimeMillis()
                it.repeatingOrderId = null
                it.address = if (clearAddress) null else it.address

                cartDao.save(it)
            }
        }
        return cart
    }

    /**
     * Uses the default cart id from AppSettings, so this always works on the current cart.
     */
    fun observeCart(callback: (CartWithItems) -> Unit) {
        ensureCartExists(callback = callback)
    }

    /**
     * The store argument plays no part; the cart result is dropped before callback is invoked.
     */
    fun onGotScheduling(store: String?, scheduledTimestamp: Long, callback: () -> Unit) {
        setScheduledTimestamp(AppSettings.get().cartId, scheduledTimestamp) { callback() }
    }

    /**
     * The work is delegated to CartRepositoryAddMemberGetMemberClosure with this repository,
     * cartId and voucher.
     */
    fun addMemberGetMember(cartId: Long, voucher: Voucher, callback: ((Cart?) -> Unit)?) {
        runAndNotify(
            task = CartRepositoryAddMemberGetMemberClosure(this, cartId, voucher),
            callback = callback
        )
    }

    /**
     * Targets the current cart from AppSettings; the callback takes no argument, so a missing cart
     * is not reported.
     */
    fun setAddress(address: Address, callback: () -> Unit) {
        runAndNotify(
            task = {
                synchronized(lock) {
                    val cart = cartDao.getCart(AppSettings.get().cartId)
                    cart?.address = address
                    cart?.timestamp = System.currentTimeMillis()
                    cart?.let { cartDao.save(it) }
                    cart
                }
            },
            callback = { callback() }
        )
    }

    // Replaces the current cart's items with the order's
    fun repeatOrder(order: CompleteOrder, callback: ((Cart?) -> Unit)?) {
        // Read once before the task runs, so all steps below use the same cart id.
        val cartId = AppSettings.get().cartId

        runAndNotify(
            task = {
                synchronized(lock) {
                    // Creates the cart first so that resetCart and the update below find a row to
                    // modify.
                    cartDao.getCart(cartId) ?: cartDao.save(Cart(cartId, null, "", System.currentTimeMillis()))
                }
                resetCart(cartId, false, false)

                val timestamp = System.currentTimeMillis()
                val items = order.items.orEmpty().map { it.copy(uid = null, cartId = cartId, timestamp = timestamp) }
                itemDao.insertAll(items)

                synchronized(lock) {
                    // Reset keeps address and promotions; the copied items are inserted with a
                    // null uid and the current cart id.
                    val cart = cartDao.getCart(cartId)
                    cart?.repeatingOrderId = order.orderId
                    // Example: copied items with finalPrice() of 12.0 and 8.5 give a subtotal of
                    // 20.5, replacing the value zeroed by resetCart.
                    cart?.subtotalPrice = items.sumOf { it.finalPrice() }
                    cart?.let { cartDao.save(it) }
                    syncCart(cartId)
                    cart
                }
            },
            callback = callback
        )
    }

    /**
     * Each init function looks up its object in the application's database when the matching lazy
     * property is first read.
     */
    private fun initCartDao() = DeliveryApplication.getInstance().database.cartDao()

    private fun initStoreDao() = DeliveryApplication.getInstance().database.storeDao()

    private fun initUserDao() = DeliveryApplication.getInstance().database.userDao()

    private fun initInvoiceDao() = DeliveryApplication.getInstance().database.invoiceDao()

    private fun initAddressDao() = DeliveryApplication.getInstance().database.addressDao()

    private fun initItemDao() = DeliveryApplication.getInstance().database.itemDao()

    private fun initPropertyDao() = DeliveryApplication.getInstance().database.propertyDao()

    private fun initOptionDao() = DeliveryApplication.getInstance().database.optionDao()

    private fun initItemAvailabilityHourDao() = DeliveryApplication.getInstance().database.itemAvailabilityHourDao()

    private fun initInvoiceRepository() = InvoiceRepository()

    private fun initWebservices() = DeliveryApplication.getInstance().webservices

}
