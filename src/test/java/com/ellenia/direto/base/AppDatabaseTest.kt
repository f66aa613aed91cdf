/*
 * Robolectric tests of the Room AppDatabase file named main. The file must open at version 62 with
 * the expected tables, and builder callbacks must hear one create and then one open. A file
 * rewritten by hand into its version 61 shape must migrate without losing a store or an order.
 * tablesOf lists the file's own tables so they can be compared with the expected set.
 */
package com.ellenia.direto.base

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ellenia.direto.model.DataTestKit.bg
import com.ellenia.direto.model.entity.Address
import com.ellenia.direto.model.entity.Store
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val app get() = DeliveryApplication.getInstance()

    /**
     * Every table the current schema should have. custom_page is not among them, so the migration
     * test also expects it to be gone.
     */
    private val tables = sortedSetOf("address", "brand", "brand_setting", "delivery_fee", "store", "store_settings", "user",
        "invoice", "cart", "item", "property", "option", "user_loyalty", "text", "orders", "user_message", "pizzasetting",
        "loyaltyprogram_info", "loyaltyprogram", "loyaltysteps", "member_get_member", "item_availability_hour")

    /**
     * Leaves out the bookkeeping tables of SQLite, Android and Room, which are not part of the
     * schema under test.
     */
    private fun tablesOf(db: SupportSQLiteDatabase) = db.query("SELECT name FROM sqlite_master WHERE type = 'table' " +
        "AND name NOT IN ('android_metadata', 'sqlite_sequence', 'room_master_table')").use { c ->
        sortedSetOf<String>().apply { while (c.moveToNext()) add(c.getString(0)) }
    }

    @Test
    fun opensMainAtVersion62WithAllTables() {
        // Reading writableDatabase forces the open, and bg runs it off the main thread.
        val db = bg { app.database.openHelper.writableDatabase }
        assertEquals(app.getDatabasePath("main").path, db.path)
        assertEquals(62, db.version)
        assertEquals(tables, tablesOf(db))
    }

    @Test
    fun registeredCallbacksHearTheFirstCreateAndEachOpen() {
        val heard = mutableListOf<String>()
        // A second builder on the same file name; its first writable open must call onCreate once
        // and then onOpen.
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "main").addCallback(object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) { heard += "create" }
            override fun onOpen(db: SupportSQLiteDatabase) { heard += "open" }
        }).build()
        // Room opens lazily, so asking for writableDatabase is what triggers both callbacks before
        // close.
        bg { db.openHelper.writableDatabase; db.close() }
        assertEquals(listOf("create", "open"), heard)
    }

    @Test
    fun migratesVersion61To62KeepingStoresAndOrders() {
        // A version 61 file: no loyalty, member-get-member or availability tables, store and orders in their old shape
        bg {
            // Creates the file at the current version with store 7, then closes it so raw SQLite
            // can rewrite it.
            app.buildDatabase().apply {
                storeDao().insert(Store(id = 7, name = "Centro", encodedName = "centro", address = Address(street = "Rua A")))
                close()
            }
        }
        // Flag 0 is OPEN_READWRITE.
        SQLiteDatabase.openDatabase(app.getDatabasePath("main").path, null, 0).use { db ->
            listOf("loyaltysteps", "loyaltyprogram_info", "loyaltyprogram", "member_get_member", "item_availability_hour",
                "orders").forEach { db.execSQL("DROP TABLE `$it`") }
            // These store columns were added in version 62; every other column is copied into the
            // rebuilt store table.
            val added = setOf("takeout_minimum_order", "url_twitter", "url_instagram", "url_facebook", "legal_terms_url",
                "_loyalty_uid", "_loyalty_loyaltyprogram_info_id", "_loyalty_value_base_count_formatted", "_loyalty_created",
                "_loyalty_modified")
            val columns = db.rawQuery("PRAGMA table_info(store)", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(1) else null }.filter { it !in added }.toList()
            }
            db.execSQL("ALTER TABLE store RENAME TO old_store")
            db.execSQL("CREATE TABLE store AS SELECT ${columns.joinToString()} FROM old_store")
            db.execSQL("DROP TABLE old_store")
            db.execSQL("CREATE TABLE orders (id INTEGER PRIMARY KEY, status TEXT, stores_id INTEGER, total REAL, created TEXT, " +
                "scheduled_date TEXT, is_deleted INTEGER, _address_is_takeout INTEGER)")
            db.execSQL("INSERT INTO orders VALUES (9, 'delivered', 7, 42.5, '2024-01-02', NULL, 0, 1)")
            db.execSQL("CREATE TABLE custom_page (url TEXT)")
            // Marking the file as version 61 makes the next open run the 61 to 62 migration.
            db.version = 61
        }

        // This first read through app.database opens the file and so migrates it.
        val store = bg { app.database.storeDao().findStoreById(7) }
        assertEquals("centro", store.encodedName)
        assertEquals("Rua A", store.address?.street)
        val db = bg { app.database.openHelper.writableDatabase }
        assertEquals(62, db.version)
        assertEquals(tables, tablesOf(db))
        // The old total and _address_is_takeout columns must come back as total_numeric and
        // is_takeout.
        db.query("SELECT status, stores_id, total_numeric, is_takeout FROM orders WHERE id = 9").use {
            it.moveToFirst()
            assertEquals(listOf("delivered", 7L, 42.5, 1L), listOf(it.getString(0), it.getLong(1), it.getDouble(2), it.getLong(3)))
        }
    }
}
