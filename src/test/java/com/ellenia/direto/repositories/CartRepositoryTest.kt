/*
 * Robolectric tests cover CartRepository against its own StubServer. The server starts on a free
 * port before each test, after which the app's base URL and store id 1 are set, and it stops after
 * each test. `savedCart` reads the cart row whose id AppSettings holds, and `save` edits that row
 * and stores it, both on DataTestKit's worker. `ensureCart` waits for the ensureCartExists
 * callback, and `rows` counts a table's rows with raw SQL.
 */
package com.ellenia.direto.repositories

import com.ellenia.direto.base.AppPreferences
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.model.DataTestKit.bg
import com.ellenia.direto.model.DataTestKit.idleUntil
import com.ellenia.direto.model.entity.Address
import com.ellenia.direto.model.entity.Cart
import com.ellenia.direto.model.entity.UserLoyalty
import com.ellenia.direto.model.entity.Voucher
import com.ellenia.direto.model.entity.wrapper.CartWithItems
import com.ellenia.direto.stub.StubServer
import com.ellenia.direto.utils.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CartRepositoryTest {

    private lateinit var server: StubServer
    private val repository = CartRepository()
    private val db get() = DeliveryApplication.getInstance().database
    private val cartId get() = AppSettings.get().cartId

    @Before
    fun setUp() {
        server = StubServer.start(0)
        DeliveryApplication.getInstance().setBaseUrl(server.baseUrl())
        AppPreferences.getInstance().putLong("store_id", 1L)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The `!!` throws if the row is missing, so call this only after ensureCart.
     */
    private fun savedCart() = bg { db.cartDao().getCart(cartId)!! }

    private fun save(change: Cart.() -> Unit) = savedCart().apply(change).let { bg { db.cartDao().save(it) } }

    private fun ensureCart() = await<CartWithItems> { repository.ensureCartExists(callback = it) }

    private fun rows(table: String) = bg {
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM `$table`").use { it.moveToFirst(); it.getInt(0) }
    }

    @Test
    fun ensureCartExistsCreatesTheCartOnceAndResetsAStaleOne() {
        assertEquals(cartId, ensureCart().cart?.id)
        save { notes = "kept" }
        // A second call keeps the existing row and its edits.
        assertEquals("kept", ensureCart().cart?.notes)

        repository.addItem(ensureCart(), pizzaLine())
        // The test waits until the added line shows in the saved subtotal.
        idleUntil { savedCart().subtotalPrice > 0 }
        save {
            // A timestamp three days back makes the cart stale.
            timestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)
            voucher = Voucher(code = "OFF10", applied = true)
            address = Address(street = "Rua Direita")
        }

        // A stale cart loses its items, subtotal and address but keeps its voucher.
        val reset = ensureCart()
        assertTrue(reset.items!!.isEmpty())
        assertEquals(0.0, reset.cart!!.subtotalPrice, 0.0)
        assertEquals("OFF10", reset.cart!!.voucher?.code)
        assertNull(reset.cart!!.address)
    }

    @Test
    fun addItemStoresAndSyncsTheLineAndRemoveItemDeletesIt() {
        // The test signs up straight through the webservice, blocking for the first result, to get
        // a token and a user id; the other fields are left empty.
        val session = DeliveryApplication.getInstance().webservices
            .signUp("mepizzas", "Carla Dias", "carla@example.com", "", "", "", "secret3").toBlocking().first().data!!
        // With the token stored, addItem also syncs the cart to the server.
        AppPreferences.getInstance().putString("token", session.token!!)
        val userId = session.user!!.id
        val cart = ensureCart()
        // This is a fixed 5 voucher with a 50 minimum, saved unapplied.
        save { voucher = Voucher(code = "MIN50", value = 5.0, isFixed = true, minOrder = 50.0, applied = false) }

        repository.addItem(cart, pizzaLine(amount = 2))
        idleUntil { server.cart(userId, 1) != null }

        val stored = bg { db.cartDao().getCartWithItems(cartId)!! }
        val line = stored.items!!.single()
        // Two pizzas at 30 make 60, which reaches the 50 minimum, so the voucher became applied.
        assertEquals(60.0, stored.cart!!.subtotalPrice, 0.001)
        assertEquals(true, stored.cart!!.voucher?.applied)
        assertEquals(listOf("Bacon", "Egg"), line.properties!!.single().options!!.map { it.name })
        assertEquals("18:00", line.availabilityHours!!.single().periodStart)
        assertEquals("Calabresa", line.subItems!!.single().name)
        val synced = server.cart(userId, 1).asJsonArray.single().asJsonObject
        // The synced line carries item id 10 and amount 2.
        assertEquals(listOf(10L, 2L), listOf(synced["id"].asLong, synced["amount"].asLong))

        // The stored subtotal is set to 10, so the 0 afterwards must come from removeItem
        // recomputing it.
        save { subtotalPrice = 10.0 }
        await<CartWithItems> { repository.removeItem(stored, line, it) }
        assertEquals(0.0, savedCart().subtotalPrice, 0.0)
        // Below the 50 minimum the voucher is unapplied again.
        assertEquals(false, savedCart().voucher?.applied)
        // The table name is the assertion message, so a failure names the table still holding
        // rows.
        listOf("item", "property", "option", "item_availability_hour").forEach { assertEquals(it, 0, rows(it)) }
    }

    @Test
    fun nothingIsSyncedWhenLoggedOut() {
        // No token is stored, so the user is logged out.
        repository.addItem(ensureCart(), pizzaLine())
        idleUntil { savedCart().subtotalPrice > 0 }

        assertFalse(server.requests().any { it.path.contains("cart") })
    }

    @Test
    fun promotionsAndTheScheduleArePutOnTheCart() {
        ensureCart()
        save {
            voucher = Voucher(code = "OWN", applied = false)
            userLoyalty = UserLoyalty(1L, benefitType = "percentage", applied = false)
        }

        // A null voucher argument reapplies the cart's own "OWN" voucher, and a null loyalty
        // argument likewise applies the saved loyalty.
        assertEquals("OWN", await<Cart?> { repository.applyVoucher(cartId, null, it) }?.voucher?.code)
        await<Cart?> { repository.applyMemberGetMember(cartId, Voucher(code = "FRIEND"), it) }
        await<Cart?> { repository.applyLoyalty(cartId, null, it) }
        await<Cart?> { repository.setScheduledTimestamp(cartId, 1_700_000_000_000L, it) }

        val cart = savedCart()
        assertEquals(listOf(true, true, true), listOf(cart.voucher?.applied, cart.memberGetMember?.applied, cart.userLoyalty?.applied))
        assertEquals("FRIEND", cart.memberGetMember?.code)
        assertEquals(1_700_000_000_000L, cart.scheduledTimestamp)
    }

    @Test
    fun clearCartResetsTheCartAndTheSavedVoucherCode() {
        AppPreferences.getInstance().putString("VoucherCode", "OFF10")
        repository.addItem(ensureCart(), pizzaLine())
        idleUntil { savedCart().subtotalPrice > 0 }
        save { voucher = Voucher(code = "OFF10"); address = Address(street = "Rua") }

        // clearCart takes no callback, so the test waits for its effect.
        repository.clearCart(cartId)
        idleUntil { savedCart().voucher == null }

        assertEquals("", AppPreferences.getInstance().getString("VoucherCode", ""))
        assertEquals(0.0, savedCart().subtotalPrice, 0.0)
        // The address survives clearing, unlike the reset of a stale cart.
        assertEquals("Rua", savedCart().address?.street)
        assertTrue(bg { db.itemDao().getItemsByCart(cartId) }.isEmpty())
    }
}
