package com.ellenia.direto.repositories

import androidx.lifecycle.LiveData
import com.ellenia.direto.base.AppPreferences
import com.ellenia.direto.base.DefaultSchedulers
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
import com.ellenia.direto.model.entity.Cart
import com.ellenia.direto.model.entity.UserLoyalty
import com.ellenia.direto.model.entity.Voucher
import com.ellenia.direto.model.entity.wrapper.CartWithItems
import com.ellenia.direto.model.entity.wrapper.ItemWithProperties
import com.ellenia.direto.utils.AppSettings
import kotlin.random.Random

open class CartRepository() {

    //Dao

    internal val lock = Object()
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
        initWebservices()
    }

    fun getCartWithItems(cartId: Long): LiveData<CartWithItems> {
        return cartDao.observeCartWithItems(cartId)
    }

    fun getCart(cartId: Long): LiveData<Cart> {
        return cartDao.observeCart(cartId)
    }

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

    fun addItem(
        cartWithItems: CartWithItems,
        itemWithProperties: ItemWithProperties
    ) {
        val cartId = cartWithItems.cart?.id ?: 0L
        val timestamp = System.currentTimeMillis()
        val items = cartWithItems.getItemList()?.toMutableList() ?: mutableListOf()
        itemWithProperties.toItem()?.let { items.add(it) } ?: return

        runAndNotify(
            task = {
                // Adds item related data
                (itemWithProperties.properties?.filter { propertyWithOptions ->
                    propertyWithOptions.options != null
                }?.flatMap { propertyWithOptions ->
                    propertyWithOptions.options!!.onEach { option ->
                        option.propertyId = propertyWithOptions.property?.id ?: 0L
                    }
                } ?: emptyList()).let { optionList -> optionDao.insertAll(optionList) }

                itemWithProperties.properties?.mapNotNull { it.property }?.let { properties ->
                    properties.forEach { property ->
                        property.itemId = itemWithProperties.item!!.id
                    }
                    propertyDao.insertAll(properties)
                }

                itemWithProperties.availabilityHours?.let { itemAvailabilityHours ->
                    itemAvailabilityHours.forEach { itemAvailabilityHour ->
                        itemAvailabilityHour.itemsId = itemWithProperties.item?.id
                        itemAvailabilityHour.uid = Random.nextLong()
                    }
                    itemAvailabilityHourDao.insertAll(itemAvailabilityHours)
                }

                itemWithProperties.subItems?.let { items ->
                    items.forEach { item ->
                        item.id = Random.nextLong()
                        item.parentItemId = itemWithProperties.item!!.id
                    }
                    itemDao.insertAll(items)
                }

                itemWithProperties.item?.cartId = cartId // Associates item with cart
                itemWithProperties.item?.timestamp = timestamp // Update timestamp
                itemDao.insert(itemWithProperties.item!!)

                // Update cart
                synchronized(lock) {
                    val cart = cartDao.getCart(cartId)

                    if (cart != null) {
                        cart.subtotalPrice =
                            cart.subtotalPrice + (itemWithProperties.toItem()?.getTotalPrice() ?: 0.0)
                        cart.timestamp = System.currentTimeMillis()

                        cart.voucher?.let {
                            val isVoucherApplicable = Cart.isCartVoucherApplicable(
                                cart,
                                cart.subtotalPrice,
                                items
                            )

                            it.applicable = isVoucherApplicable
                        }

                        cartDao.save(cart) // Persists changes to db
                        syncCart(cartId)
                    }
                }
                cartWithItems
            },
            callback = null
        )
    }

    fun removeItem(
        cartWithItems: CartWithItems,
        itemWithProperties: ItemWithProperties,
        callback: ((CartWithItems) -> Unit)?
    ) {
        val cartId = cartWithItems.cart?.id ?: 0L
        val totalPrice = itemWithProperties.toItem()?.getTotalPrice() ?: 0.0
        val items = cartWithItems.getItemList()?.filter { it != itemWithProperties.toItem() } ?: emptyList()

        runAndNotify(
            task = {
                // Removes item related data
                itemWithProperties.properties?.forEach { property ->
                    property.options?.forEach { option -> optionDao.delete(option) }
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
                        it.subtotalPrice -= totalPrice
                        it.subtotalPrice = if (it.subtotalPrice < 0) 0.0 else it.subtotalPrice
                        it.timestamp = System.currentTimeMillis()

                        it.voucher?.let { voucher ->
                            voucher.applicable = Cart.isCartVoucherApplicable(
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

    fun ensureCartExists(
        cartId: Long = AppSettings.getInstance().cartId,
        callback: ((CartWithItems) -> Unit)?
    ) {
        runAndNotify(
            task = {
                synchronized(lock) {
                    val cart = cartDao.getCart(cartId)
                    cart ?: run {
                        val emptyCart = Cart(id = cartId, timestamp = System.currentTimeMillis())

                        cartDao.save(emptyCart)
                        emptyCart
                    }

                    // Stale carts are reset, keeping their promotions but clearing the address
                    if (cart?.isStale() == true) {
                        resetCart(cartId, true, false)
                    }
                }

                cartDao.getCartWithItems(cartId)!!
            },
            callback = callback
        )
    }

    fun clearCart(cartId: Long, clearAddress: Boolean = false) {
        runAndNotify(
            task = CartRepositoryClearCartClosure(this, cartId, clearAddress),
            callback = null
        )

        // Resets voucher code
        AppPreferences.getInstance().update("VoucherCode", null as String?)
    }

    internal fun syncCart(cartId: Long) {
        val accessToken = AppSettings.getInstance().accessToken ?: return
        val items = cartDao.getCartWithItems(cartId)?.itemsWithProperties?.map { it.toSyncItem() }
        val body = mapOf("items" to items)

        webservices.syncCart(AppSettings.getInstance().storeId, accessToken, body)
            .compose(DefaultSchedulers.applySchedulers())
            .subscribe({ }, { })
    }

    internal fun resetCart(
        cartId: Long,
        clearAddress: Boolean,
        clearPromotions: Boolean
    ): Cart? {
        val items = itemDao.getItemsByCart(cartId)

        itemDao.deleteAll(items)

        val cart: Cart?
        synchronized(lock) {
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

}
