/*
 * Builds and checks the on-device SQLite schema behind AppDatabase and hands out its data-access
 * objects. Room's open helper, made in createOpenHelper, drives the inner delegate.
 * createAllTables lays out twenty-two tables plus Room's master table on a new file. dropAllTables
 * removes those tables when a destructive migration is allowed, and onValidateSchema compares
 * every table on disk with the expected layout after migrations. onOpen keeps the open handle and
 * starts change tracking over the same table names listed in createInvalidationTracker. Sixteen
 * DAO getters each build their object once and share it, and clearAllTables empties all tables in
 * one transaction and then compacts the file.
 */
package com.ellenia.direto.base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ellenia.direto.model.dao.AddressDao;
import com.ellenia.direto.model.dao.AddressDao_Impl;
import com.ellenia.direto.model.dao.CartDao;
import com.ellenia.direto.model.dao.CartDao_Impl;
import com.ellenia.direto.model.dao.InvoiceDao;
import com.ellenia.direto.model.dao.InvoiceDao_Impl;
import com.ellenia.direto.model.dao.ItemAvailabilityHourDao;
import com.ellenia.direto.model.dao.ItemAvailabilityHourDao_Impl;
import com.ellenia.direto.model.dao.ItemDao;
import com.ellenia.direto.model.dao.ItemDao_Impl;
import com.ellenia.direto.model.dao.LoyaltyProgramDao;
import com.ellenia.direto.model.dao.LoyaltyProgramDao_Impl;
import com.ellenia.direto.model.dao.LoyaltyProgramInfoDao;
import com.ellenia.direto.model.dao.LoyaltyProgramInfoDao_Impl;
import com.ellenia.direto.model.dao.LoyaltyStepsDao;
import com.ellenia.direto.model.dao.LoyaltyStepsDao_Impl;
import com.ellenia.direto.model.dao.MemberGetMemberDao;
import com.ellenia.direto.model.dao.MemberGetMemberDao_Impl;
import com.ellenia.direto.model.dao.OptionDao;
import com.ellenia.direto.model.dao.OptionDao_Impl;
import com.ellenia.direto.model.dao.OrderDao;
import com.ellenia.direto.model.dao.OrderDao_Impl;
import com.ellenia.direto.model.dao.PropertyDao;
import com.ellenia.direto.model.dao.PropertyDao_Impl;
import com.ellenia.direto.model.dao.StoreDao;
import com.ellenia.direto.model.dao.StoreDao_Impl;
import com.ellenia.direto.model.dao.TextDao;
import com.ellenia.direto.model.dao.TextDao_Impl;
import com.ellenia.direto.model.dao.UserDao;
import com.ellenia.direto.model.dao.UserDao_Impl;
import com.ellenia.direto.model.dao.UserMessageDao;
import com.ellenia.direto.model.dao.UserMessageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database type behind the abstract AppDatabase, and every table list in it must agree
 * with the others. A table added to createAllTables also needs entries in dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables. Without them, a destructive
 * migration would leave the table behind, validation would ignore it, observers would miss its
 * writes, or clearing would keep its rows. The identity hash inserted into room_master_table and
 * the identity hash handed to RoomOpenHelper must stay equal to each other.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is filled at most once by its getter under this object's lock.
   * volatile makes the finished instance visible to threads that read the field on the unlocked
   * fast path. Every DAO is built with this database object, so all sixteen share one open helper,
   * one transaction state and one invalidation tracker.
   */
  private volatile StoreDao _storeDao;

  private volatile AddressDao _addressDao;

  private volatile UserDao _userDao;

  private volatile InvoiceDao _invoiceDao;

  private volatile CartDao _cartDao;

  private volatile ItemDao _itemDao;

  private volatile PropertyDao _propertyDao;

  private volatile OptionDao _optionDao;

  private volatile ItemAvailabilityHourDao _itemAvailabilityHourDao;

  private volatile TextDao _textDao;

  private volatile OrderDao _orderDao;

  private volatile UserMessageDao _userMessageDao;

  private volatile LoyaltyProgramInfoDao _loyaltyProgramInfoDao;

  private volatile LoyaltyProgramDao _loyaltyProgramDao;

  private volatile LoyaltyStepsDao _loyaltyStepsDao;

  private volatile MemberGetMemberDao _memberGetMemberDao;

  /**
   * Called by RoomDatabase during initialisation to produce the helper that opens the database
   * file. It wraps a RoomOpenHelper around the schema delegate below, so the platform's create,
   * upgrade and open events reach createAllTables, the registered migrations and onValidateSchema
   * in Room's order. It then builds a SupportSQLiteOpenHelper through the factory carried in the
   * configuration. Building the helper does not itself request a database handle. That happens
   * later, for example when clearAllTables asks for the writable database.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 62 is the schema version. RoomOpenHelper compares it with the
    // version stored in the file. When the file is older, it runs the registered migrations or,
    // where destructive fallback is allowed, dropAllTables followed by createAllTables. The first
    // string passed after the delegate is the identity hash, which must equal the value inserted
    // into room_master_table. The second is an additional hash that RoomOpenHelper also accepts
    // when checking an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(62) {
      // Runs on a brand-new file, and again right after dropAllTables during a destructive
      // migration. Every statement uses IF NOT EXISTS, so running it over tables that already
      // exist leaves them and their rows untouched instead of failing. No table declares a foreign
      // key, so the creation order carries no dependency. The only ordering rule is that each
      // CREATE INDEX follows the table it indexes.
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // Address rows are keyed by uid. AUTOINCREMENT makes SQLite record the highest uid ever
        // issued in sqlite_sequence, so a uid freed by a delete is not handed out again. The 50
        // columns are 19 of the address itself, 6 with the `_user_address_` prefix and 25 with
        // `_delivery_fee_`. A delivery fee attached to an address is therefore stored as a copy
        // inside the row, not as a link. Changing a delivery_fee row does not change addresses
        // that carry the same fee id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `address` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `street` TEXT, `zipcode` TEXT, `zip_code` TEXT, `number` TEXT, `complement` TEXT, `city` TEXT, `state` TEXT, `neighborhood` TEXT, `lat` TEXT, `lng` TEXT, `geo_lat` TEXT, `geo_lng` TEXT, `is_takeout` INTEGER, `simple_formatted_address` TEXT, `availability_area` INTEGER, `_selected_at_store` INTEGER NOT NULL, `timestamp` INTEGER, `_user_address_uid` INTEGER, `_user_address_id` INTEGER, `_user_address_users_id` INTEGER, `_user_address_stores_id` INTEGER, `_user_address_addresses_id` INTEGER, `_user_address_description` TEXT, `_delivery_fee_id` INTEGER, `_delivery_fee_price` REAL, `_delivery_fee_price_percent` REAL, `_delivery_fee_price_type` TEXT, `_delivery_fee_price_without_free_delivery_timeout` REAL, `_delivery_fee_min_price` REAL, `_delivery_fee_max_price` REAL, `_delivery_fee_min_radius` INTEGER, `_delivery_fee_max_radius` INTEGER, `_delivery_fee_min_waiting_time` INTEGER, `_delivery_fee_max_waiting_time` INTEGER, `_delivery_fee_name` TEXT, `_delivery_fee_polygon` TEXT, `_delivery_fee_store_id` INTEGER, `_delivery_fee_store_lat` REAL, `_delivery_fee_store_lng` REAL, `_delivery_fee_formatted_price` TEXT, `_delivery_fee_type` TEXT, `_delivery_fee_center_lat` REAL, `_delivery_fee_center_lng` REAL, `_delivery_fee_radius` REAL, `_delivery_fee_free_delivery_timeout` TEXT, `_delivery_fee_dynamic_price_value` REAL, `_delivery_fee_dynamic_price_start` TEXT, `_delivery_fee_dynamic_price_end` TEXT)");
        // Unique index over `_selected_at_store`, a column declared NOT NULL, so no two address
        // rows can hold the same value. With rows holding 0 and 1, inserting another row with 1
        // fails with a constraint error, unless the inserting statement's conflict policy replaces
        // the older row. Validation expects this exact index name, the unique flag and this single
        // column.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_address__selected_at_store` ON `address` (`_selected_at_store`)");
        // Brand rows are keyed by id declared INTEGER PRIMARY KEY, which SQLite treats as the
        // rowid. Inserting a NULL id therefore gets a fresh number, normally the largest existing
        // id plus one. The `_brand_setting_` columns embed a copy of a brand setting. In that copy
        // primary_color is nullable, while the brand_setting table's own primary_color is NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `brand` (`id` INTEGER, `name` TEXT NOT NULL, `encoded_name` TEXT NOT NULL, `cover_photo` TEXT NOT NULL, `logo_photo` TEXT NOT NULL, `show_store_chooser_by_location` INTEGER, `redirect_type` TEXT, `_brand_setting_id` INTEGER, `_brand_setting_brands_id` INTEGER, `_brand_setting_primary_color` TEXT, `_brand_setting_should_show_address_first` INTEGER, `_brand_setting_header_background_color` TEXT, `_brand_setting_header_background_image` TEXT, `_brand_setting_logo_is_square` INTEGER, `_brand_setting_type_highlight` TEXT, `_brand_setting_your_order_text` TEXT, `_brand_setting_your_order_text_color` TEXT, `_brand_setting_box_location_background_color` TEXT, `_brand_setting_initial_screen_type` TEXT, PRIMARY KEY(`id`))");
        // Standalone brand_setting table with the same twelve fields as the copy embedded in
        // brand. brands_id is a plain integer with no foreign key and no index. Nothing keeps it
        // pointing at an existing brand, and a lookup by it reads every row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `brand_setting` (`id` INTEGER, `brands_id` INTEGER, `primary_color` TEXT NOT NULL, `should_show_address_first` INTEGER, `header_background_color` TEXT, `header_background_image` TEXT, `logo_is_square` INTEGER, `type_highlight` TEXT, `your_order_text` TEXT, `your_order_text_color` TEXT, `box_location_background_color` TEXT, `initial_screen_type` TEXT, PRIMARY KEY(`id`))");
        // Delivery fee table whose 25 columns reappear, with prefixes, inside address, store and
        // cart rows. Prices and coordinates are REAL, so they are stored as floating point. Radius
        // bounds and waiting times are INTEGER. polygon, free_delivery_timeout and the dynamic
        // price start and end are kept as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `delivery_fee` (`id` INTEGER, `price` REAL, `price_percent` REAL, `price_type` TEXT, `price_without_free_delivery_timeout` REAL, `min_price` REAL, `max_price` REAL, `min_radius` INTEGER, `max_radius` INTEGER, `min_waiting_time` INTEGER, `max_waiting_time` INTEGER, `name` TEXT, `polygon` TEXT, `store_id` INTEGER, `store_lat` REAL, `store_lng` REAL, `formatted_price` TEXT, `type` TEXT, `center_lat` REAL, `center_lng` REAL, `radius` REAL, `free_delivery_timeout` TEXT, `dynamic_price_value` REAL, `dynamic_price_start` TEXT, `dynamic_price_end` TEXT, PRIMARY KEY(`id`))");
        // Widest table. A store row flattens its own 30 columns plus a full address (50), settings
        // (16), an mgm group (15), a loyalty group (11) and a brand with its setting (19), giving
        // 141. Prefixes stack, so the price of the delivery fee inside the address becomes
        // `_address_` + `_delivery_fee_` + `price` = `_address__delivery_fee_price`.
        // `_settings_currency`, the colour columns and `_address__selected_at_store` are NOT NULL,
        // so every store row must carry them. Every brand, mgm and loyalty column accepts NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `store` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `encoded_name` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `minimum_order` REAL, `takeout_minimum_order` REAL, `max_waiting_time` INTEGER, `min_waiting_time` INTEGER, `cover_photo` TEXT NOT NULL, `logo_photo` TEXT NOT NULL, `formatted_minimum_order` TEXT NOT NULL, `is_open_now` INTEGER, `delivery_status` INTEGER, `can_order` INTEGER, `formatted_contact_telephone` TEXT, `online_payment_available` INTEGER, `offline_payment_available` INTEGER, `save_card_available` INTEGER, `takeout_status` INTEGER, `hide_address` INTEGER, `takeout_time` INTEGER, `cheapest_delivery_fee` REAL, `reliable_cheapest_delivery_fee` INTEGER, `free_delivery_text` TEXT, `url_twitter` TEXT, `url_instagram` TEXT, `url_facebook` TEXT, `legal_terms_url` TEXT, `timestamp` INTEGER, `_address_uid` INTEGER, `_address_id` INTEGER, `_address_street` TEXT, `_address_zipcode` TEXT, `_address_zip_code` TEXT, `_address_number` TEXT, `_address_complement` TEXT, `_address_city` TEXT, `_address_state` TEXT, `_address_neighborhood` TEXT, `_address_lat` TEXT, `_address_lng` TEXT, `_address_geo_lat` TEXT, `_address_geo_lng` TEXT, `_address_is_takeout` INTEGER, `_address_simple_formatted_address` TEXT, `_address_availability_area` INTEGER, `_address__selected_at_store` INTEGER NOT NULL, `_address_timestamp` INTEGER, `_address__user_address_uid` INTEGER, `_address__user_address_id` INTEGER, `_address__user_address_users_id` INTEGER, `_address__user_address_stores_id` INTEGER, `_address__user_address_addresses_id` INTEGER, `_address__user_address_description` TEXT, `_address__delivery_fee_id` INTEGER, `_address__delivery_fee_price` REAL, `_address__delivery_fee_price_percent` REAL, `_address__delivery_fee_price_type` TEXT, `_address__delivery_fee_price_without_free_delivery_timeout` REAL, `_address__delivery_fee_min_price` REAL, `_address__delivery_fee_max_price` REAL, `_address__delivery_fee_min_radius` INTEGER, `_address__delivery_fee_max_radius` INTEGER, `_address__delivery_fee_min_waiting_time` INTEGER, `_address__delivery_fee_max_waiting_time` INTEGER, `_address__delivery_fee_name` TEXT, `_address__delivery_fee_polygon` TEXT, `_address__delivery_fee_store_id` INTEGER, `_address__delivery_fee_store_lat` REAL, `_address__delivery_fee_store_lng` REAL, `_address__delivery_fee_formatted_price` TEXT, `_address__delivery_fee_type` TEXT, `_address__delivery_fee_center_lat` REAL, `_address__delivery_fee_center_lng` REAL, `_address__delivery_fee_radius` REAL, `_address__delivery_fee_free_delivery_timeout` TEXT, `_address__delivery_fee_dynamic_price_value` REAL, `_address__delivery_fee_dynamic_price_start` TEXT, `_address__delivery_fee_dynamic_price_end` TEXT, `_settings_uid` INTEGER, `_settings_currency` TEXT NOT NULL, `_settings_primary_color` TEXT NOT NULL, `_settings_secondary_color` TEXT NOT NULL, `_settings_font_color` TEXT NOT NULL, `_settings_background_color` TEXT NOT NULL, `_settings_accept_scheduled_orders` INTEGER, `_settings_show_user_document_invoice` INTEGER, `_settings_only_scheduled_orders` INTEGER, `_settings_google_pay_enabled` INTEGER, `_settings_google_pay_merchant_id` TEXT, `_settings_free_delivery_minimum_order` REAL, `_settings_show_underage_notification` INTEGER, `_settings_discount_for_cash_payment` REAL, `_settings_enable_post_checkout_eta` INTEGER, `_settings_apply_minimum_order_to_takeout` INTEGER NOT NULL, `_mgm_uid` INTEGER, `_mgm_id` INTEGER, `_mgm_code` TEXT, `_mgm_description` TEXT, `_mgm_value` REAL, `_mgm_value_text` TEXT, `_mgm_is_fixed` INTEGER, `_mgm_is_percent` INTEGER, `_mgm_is_shipping` INTEGER, `_mgm_is_custom` INTEGER, `_mgm_type` TEXT, `_mgm_min_order` REAL, `_mgm_apply_to` TEXT, `_mgm_apply_to_json` TEXT, `_mgm_applied` INTEGER, `_loyalty_uid` INTEGER, `_loyalty_loyaltyprogram_info_id` INTEGER, `_loyalty_benefit_type` TEXT, `_loyalty_base_count_type` TEXT, `_loyalty_benefit_value` TEXT, `_loyalty_value_base_count` REAL, `_loyalty_value_base_count_formatted` TEXT, `_loyalty_description` TEXT, `_loyalty_status` TEXT, `_loyalty_created` TEXT, `_loyalty_modified` TEXT, `_brand_id` INTEGER, `_brand_name` TEXT, `_brand_encoded_name` TEXT, `_brand_cover_photo` TEXT, `_brand_logo_photo` TEXT, `_brand_show_store_chooser_by_location` INTEGER, `_brand_redirect_type` TEXT, `_brand__brand_setting_id` INTEGER, `_brand__brand_setting_brands_id` INTEGER, `_brand__brand_setting_primary_color` TEXT, `_brand__brand_setting_should_show_address_first` INTEGER, `_brand__brand_setting_header_background_color` TEXT, `_brand__brand_setting_header_background_image` TEXT, `_brand__brand_setting_logo_is_square` INTEGER, `_brand__brand_setting_type_highlight` TEXT, `_brand__brand_setting_your_order_text` TEXT, `_brand__brand_setting_your_order_text_color` TEXT, `_brand__brand_setting_box_location_background_color` TEXT, `_brand__brand_setting_initial_screen_type` TEXT, PRIMARY KEY(`id`))");
        // Non-unique index on store.timestamp, so filtering or ordering stores by timestamp can
        // use the index instead of a full scan. Validation checks it under the name
        // index_store_timestamp with the unique flag false, so this statement and that expectation
        // must change together.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_store_timestamp` ON `store` (`timestamp`)");
        // Standalone store_settings with an AUTOINCREMENT uid. currency, the four colour columns
        // and apply_minimum_order_to_takeout are NOT NULL. This matches the NOT NULL `_settings_`
        // columns copied into store rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `store_settings` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `currency` TEXT NOT NULL, `primary_color` TEXT NOT NULL, `secondary_color` TEXT NOT NULL, `font_color` TEXT NOT NULL, `background_color` TEXT NOT NULL, `accept_scheduled_orders` INTEGER, `show_user_document_invoice` INTEGER, `only_scheduled_orders` INTEGER, `google_pay_enabled` INTEGER, `google_pay_merchant_id` TEXT, `free_delivery_minimum_order` REAL, `show_underage_notification` INTEGER, `discount_for_cash_payment` REAL, `enable_post_checkout_eta` INTEGER, `apply_minimum_order_to_takeout` INTEGER NOT NULL)");
        // User rows are keyed by uid, declared NOT NULL. id is a separate nullable integer
        // alongside the nullable contact fields email, document, first_name, last_name and
        // telephone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `id` INTEGER, `email` TEXT, `document` TEXT, `first_name` TEXT, `last_name` TEXT, `telephone` TEXT, PRIMARY KEY(`uid`))");
        // Unique index named plainly `id` over user.id. Two users with the same non-null id cannot
        // coexist. SQLite treats NULLs as distinct in a unique index, so any number of users
        // without an id may be stored. Validation compares the index name too, so renaming it here
        // without changing the expected Index in onValidateSchema fails the check.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `id` ON `user` (`id`)");
        // Invoice holds only a registration flag and a document string, keyed by id. With no
        // foreign key or extra column, nothing in the schema ties an invoice row to a cart or an
        // order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `invoice` (`id` INTEGER, `is_registered_invoice` INTEGER, `registered_document` TEXT, PRIMARY KEY(`id`))");
        // Cart rows embed an address with its nested user address and delivery fee, then voucher,
        // `_ul_` and mgm groups, all nullable. Unlike in store, `_address__selected_at_store`
        // lacks NOT NULL here, so a cart may be stored with every `_address_` column NULL.
        // subtotal_price and notes are NOT NULL, so each insert must supply a number and a string,
        // even an empty one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cart` (`id` INTEGER, `subtotal_price` REAL NOT NULL, `repeating_order_id` INTEGER, `notes` TEXT NOT NULL, `scheduled_timestamp` INTEGER, `timestamp` INTEGER, `_address_uid` INTEGER, `_address_id` INTEGER, `_address_street` TEXT, `_address_zipcode` TEXT, `_address_zip_code` TEXT, `_address_number` TEXT, `_address_complement` TEXT, `_address_city` TEXT, `_address_state` TEXT, `_address_neighborhood` TEXT, `_address_lat` TEXT, `_address_lng` TEXT, `_address_geo_lat` TEXT, `_address_geo_lng` TEXT, `_address_is_takeout` INTEGER, `_address_simple_formatted_address` TEXT, `_address_availability_area` INTEGER, `_address__selected_at_store` INTEGER, `_address_timestamp` INTEGER, `_address__user_address_uid` INTEGER, `_address__user_address_id` INTEGER, `_address__user_address_users_id` INTEGER, `_address__user_address_stores_id` INTEGER, `_address__user_address_addresses_id` INTEGER, `_address__user_address_description` TEXT, `_address__delivery_fee_id` INTEGER, `_address__delivery_fee_price` REAL, `_address__delivery_fee_price_percent` REAL, `_address__delivery_fee_price_type` TEXT, `_address__delivery_fee_price_without_free_delivery_timeout` REAL, `_address__delivery_fee_min_price` REAL, `_address__delivery_fee_max_price` REAL, `_address__delivery_fee_min_radius` INTEGER, `_address__delivery_fee_max_radius` INTEGER, `_address__delivery_fee_min_waiting_time` INTEGER, `_address__delivery_fee_max_waiting_time` INTEGER, `_address__delivery_fee_name` TEXT, `_address__delivery_fee_polygon` TEXT, `_address__delivery_fee_store_id` INTEGER, `_address__delivery_fee_store_lat` REAL, `_address__delivery_fee_store_lng` REAL, `_address__delivery_fee_formatted_price` TEXT, `_address__delivery_fee_type` TEXT, `_address__delivery_fee_center_lat` REAL, `_address__delivery_fee_center_lng` REAL, `_address__delivery_fee_radius` REAL, `_address__delivery_fee_free_delivery_timeout` TEXT, `_address__delivery_fee_dynamic_price_value` REAL, `_address__delivery_fee_dynamic_price_start` TEXT, `_address__delivery_fee_dynamic_price_end` TEXT, `_voucher_uid` INTEGER, `_voucher_id` INTEGER, `_voucher_code` TEXT, `_voucher_description` TEXT, `_voucher_value` REAL, `_voucher_value_text` TEXT, `_voucher_is_fixed` INTEGER, `_voucher_is_percent` INTEGER, `_voucher_is_shipping` INTEGER, `_voucher_is_custom` INTEGER, `_voucher_type` TEXT, `_voucher_min_order` REAL, `_voucher_apply_to` TEXT, `_voucher_apply_to_json` TEXT, `_voucher_applied` INTEGER, `_ul_id` INTEGER, `_ul_description` TEXT, `_ul_benefit_type` TEXT, `_ul_benefit_value` TEXT, `_ul_reward_type` TEXT, `_ul_is_applied` INTEGER, `_ul_is_reward_available` INTEGER, `_mgm_uid` INTEGER, `_mgm_id` INTEGER, `_mgm_code` TEXT, `_mgm_description` TEXT, `_mgm_value` REAL, `_mgm_value_text` TEXT, `_mgm_is_fixed` INTEGER, `_mgm_is_percent` INTEGER, `_mgm_is_shipping` INTEGER, `_mgm_is_custom` INTEGER, `_mgm_type` TEXT, `_mgm_min_order` REAL, `_mgm_apply_to` TEXT, `_mgm_apply_to_json` TEXT, `_mgm_applied` INTEGER, PRIMARY KEY(`id`))");
        // Item rows are keyed by uid, not id, so the same id value can appear in many rows.
        // cart_id, order_id and items_id are plain integers with no index or foreign key. A row
        // may carry any mix of them, and nothing checks that the referenced rows exist. name,
        // formatted_price and is_new are NOT NULL. The five `_pizzasetting_` columns are a
        // nullable copy, even though the pizzasetting table requires its slice and flavour counts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `item` (`uid` INTEGER, `id` INTEGER, `category_id` INTEGER, `name` TEXT NOT NULL, `numeric_price` REAL, `formatted_price` TEXT NOT NULL, `type` TEXT, `featured_item_type` TEXT, `tag` TEXT, `title` TEXT, `encoded_name` TEXT, `description` TEXT, `stores_id` INTEGER, `status` TEXT, `original_status` TEXT, `cover_photo` TEXT, `total` REAL, `formatted_total` TEXT, `amount` INTEGER, `comments` TEXT, `formatted_promotional_old_price` TEXT, `is_new` INTEGER NOT NULL, `cart_id` INTEGER, `order_id` INTEGER, `items_id` INTEGER, `timestamp` INTEGER, `_pizzasetting_id` INTEGER, `_pizzasetting_number_of_slices` INTEGER, `_pizzasetting_maximum_flavors` INTEGER, `_pizzasetting_type` TEXT, `_pizzasetting_price_calculation_type` TEXT, PRIMARY KEY(`uid`))");
        // Property rows use an integer uid as key and a TEXT id that is NOT NULL but not unique.
        // Two rows may therefore share an id when they differ in items_id or order_id.
        // combo_max_choices and combo_min_choices are TEXT, not INTEGER, so comparing them as
        // numbers needs a conversion first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `property` (`uid` INTEGER, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `price_calculation_type` TEXT NOT NULL, `description` TEXT, `choice_type` TEXT, `combo_max_choices` TEXT, `combo_min_choices` TEXT, `items_id` INTEGER, `view_order` INTEGER, `order_id` INTEGER, PRIMARY KEY(`uid`))");
        // Option rows have an AUTOINCREMENT uid and, like property, a non-unique TEXT id. Here
        // max_choices and min_choices are INTEGER, whereas property keeps its combo bounds as
        // TEXT. properties_id and order_id are unindexed plain integers with no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `option` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `price` REAL, `amount` INTEGER, `max_choices` INTEGER, `min_choices` INTEGER, `description` TEXT, `status` TEXT, `properties_id` INTEGER, `order_id` INTEGER, `view_order` INTEGER)");
        // user_loyalty has the same seven fields that cart stores under the `_ul_` prefix, keyed
        // by id. In the cart copy that id is an ordinary column, not a key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_loyalty` (`id` INTEGER, `description` TEXT, `benefit_type` TEXT, `benefit_value` TEXT, `reward_type` TEXT, `is_applied` INTEGER, `is_reward_available` INTEGER, PRIMARY KEY(`id`))");
        // Per-store key/value strings with an AUTOINCREMENT uid as the key. Both key and value are
        // NOT NULL, so a text row can never store a missing value, only an empty string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `text` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `stores_id` INTEGER, `key` TEXT NOT NULL, `value` TEXT NOT NULL)");
        // Unique index over (stores_id, key): each store holds at most one value per key. For
        // example, inserting (7, 'title') twice violates the index, while (7, 'title') and (8,
        // 'title') coexist. stores_id is nullable and SQLite treats NULLs as distinct here, so two
        // rows (NULL, 'title') are both accepted.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_text_stores_id_key` ON `text` (`stores_id`, `key`)");
        // Order summaries keyed by id. created and scheduled_date are TEXT, so sorting by them
        // compares strings. That matches time order only if all values share one sortable format.
        // is_deleted is a nullable integer column, and setting it does not remove the row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`id` INTEGER, `status` TEXT, `stores_id` INTEGER, `total_numeric` REAL, `created` TEXT, `scheduled_date` TEXT, `is_deleted` INTEGER, `is_takeout` INTEGER, PRIMARY KEY(`id`))");
        // Messages keyed by id. read is NOT NULL, so every inserted message must carry a read
        // value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_message` (`id` INTEGER, `message` TEXT, `read` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Standalone pizza settings keyed by id, with number_of_slices and maximum_flavors NOT
        // NULL. The copies embedded in item rows under `_pizzasetting_` allow NULL for both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pizzasetting` (`id` INTEGER, `number_of_slices` INTEGER NOT NULL, `maximum_flavors` INTEGER NOT NULL, `type` TEXT, `price_calculation_type` TEXT, PRIMARY KEY(`id`))");
        // Loyalty summary keyed by id. approved, pending, total and the two percent columns are
        // REAL, next to the numeric numeric_sum_subtotal_minus_discount and the text columns
        // returning_text, description and status.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `loyaltyprogram_info` (`id` INTEGER, `is_expired` INTEGER, `approved` REAL, `approved_percent` REAL, `pending` REAL, `pending_percent` REAL, `total` REAL, `is_reward_available` INTEGER, `returning_text` TEXT, `description` TEXT, `numeric_sum_subtotal_minus_discount` REAL, `status` TEXT, PRIMARY KEY(`id`))");
        // Loyalty program rows keyed by uid. loyaltyprogram_info_id refers to loyaltyprogram_info
        // only by value, with no foreign key, so deleting an info row leaves its programs in
        // place. The same eleven columns are copied into store rows under `_loyalty_`.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `loyaltyprogram` (`uid` INTEGER, `loyaltyprogram_info_id` INTEGER, `benefit_type` TEXT, `base_count_type` TEXT, `benefit_value` TEXT, `value_base_count` REAL, `value_base_count_formatted` TEXT, `description` TEXT, `status` TEXT, `created` TEXT, `modified` TEXT, PRIMARY KEY(`uid`))");
        // Loyalty steps with an AUTOINCREMENT uid. loyaltyprogram_id links to a program only by
        // value. step is a nullable integer, and SQLite's ascending sort places NULL steps before
        // numbered ones.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `loyaltysteps` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `benefit_type` TEXT, `benefit_value` TEXT, `step` INTEGER, `loyaltyprogram_id` INTEGER)");
        // Rows keyed by id that embed a voucher under `_voucher_`, with the same fifteen suffixes
        // as the cart's voucher group, and a two-column `_user_code_` group. Every embedded column
        // is nullable, so a row can exist without a voucher or a code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `member_get_member` (`id` INTEGER, `active` INTEGER, `prizes_to_redeem` INTEGER, `_voucher_uid` INTEGER, `_voucher_id` INTEGER, `_voucher_code` TEXT, `_voucher_description` TEXT, `_voucher_value` REAL, `_voucher_value_text` TEXT, `_voucher_is_fixed` INTEGER, `_voucher_is_percent` INTEGER, `_voucher_is_shipping` INTEGER, `_voucher_is_custom` INTEGER, `_voucher_type` TEXT, `_voucher_min_order` REAL, `_voucher_apply_to` TEXT, `_voucher_apply_to_json` TEXT, `_voucher_applied` INTEGER, `_user_code_uid` INTEGER, `_user_code_code` TEXT, PRIMARY KEY(`id`))");
        // Availability windows keyed by uid. id is NOT NULL but not unique, and weekday is a
        // nullable integer. period_start and period_end are TEXT, so comparing them without
        // converting compares strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `item_availability_hour` (`uid` INTEGER, `items_id` INTEGER, `id` INTEGER NOT NULL, `weekday` INTEGER, `period_start` TEXT, `period_end` TEXT, PRIMARY KEY(`uid`))");
        // Room's bookkeeping table holding the identity hash of the schema in force. It is created
        // after all entity tables and is absent from dropAllTables. A destructive migration
        // therefore keeps it, and the insert below overwrites its row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under key 42, so rerunning creation overwrites the
        // stored hash instead of adding a second row. The stored string must equal the identity
        // hash given to RoomOpenHelper. RoomOpenHelper compares the two on open and refuses a file
        // whose stored hash matches neither of its hashes.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '736ba596b2b364a7581612edbc2776ca')");
      }

      // Called by RoomOpenHelper when a version change has to fall back to destroying data.
      // createAllTables follows straight after, so every row in these twenty-two tables is lost.
      // Tables are dropped in creation order; since none declares a foreign key, any order would
      // succeed.
      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `address`");
        _db.execSQL("DROP TABLE IF EXISTS `brand`");
        _db.execSQL("DROP TABLE IF EXISTS `brand_setting`");
        _db.execSQL("DROP TABLE IF EXISTS `delivery_fee`");
        _db.execSQL("DROP TABLE IF EXISTS `store`");
        _db.execSQL("DROP TABLE IF EXISTS `store_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `invoice`");
        _db.execSQL("DROP TABLE IF EXISTS `cart`");
        _db.execSQL("DROP TABLE IF EXISTS `item`");
        _db.execSQL("DROP TABLE IF EXISTS `property`");
        _db.execSQL("DROP TABLE IF EXISTS `option`");
        _db.execSQL("DROP TABLE IF EXISTS `user_loyalty`");
        _db.execSQL("DROP TABLE IF EXISTS `text`");
        _db.execSQL("DROP TABLE IF EXISTS `orders`");
        _db.execSQL("DROP TABLE IF EXISTS `user_message`");
        _db.execSQL("DROP TABLE IF EXISTS `pizzasetting`");
        _db.execSQL("DROP TABLE IF EXISTS `loyaltyprogram_info`");
        _db.execSQL("DROP TABLE IF EXISTS `loyaltyprogram`");
        _db.execSQL("DROP TABLE IF EXISTS `loyaltysteps`");
        _db.execSQL("DROP TABLE IF EXISTS `member_get_member`");
        _db.execSQL("DROP TABLE IF EXISTS `item_availability_hour`");
        // mCallbacks may be null when the builder registered no callback, hence the guard.
        // Otherwise each callback hears onDestructiveMigration in list order with the same handle,
        // after the drops and before RoomOpenHelper recreates the tables.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called by RoomOpenHelper after createAllTables has built the schema on a new file and the
      // identity row has been written. It only forwards the handle to each registered callback, so
      // a callback can seed rows into tables that already exist. Later opens of an existing file
      // do not come here.
      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        // Same null guard and in-order loop as in dropAllTables. Callbacks receive the raw handle,
        // so their writes bypass the DAOs.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open of the file, after creation or migration and validation have finished.
      // It is the point where the database becomes usable through RoomDatabase.
      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // Stores the handle in RoomDatabase's mDatabase field, so the base class can later tell
        // that the database is open and reach this connection.
        mDatabase = _db;
        // Initialises the invalidation tracker on this handle before any callback's onOpen runs,
        // so the tracker is ready by the time callbacks or DAOs touch the tables.
        internalInitInvalidationTracker(_db);
        // Notifies callbacks last, in the order they were added. A callback that throws here
        // propagates out of the open.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step.
      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops the triggers that Room keeps for syncing FTS content tables, which it recognises
        // by its own trigger name prefix, so migrations can alter tables without them firing.
        // createAllTables makes no virtual table, so on this schema there is normally nothing for
        // it to find.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Called by RoomOpenHelper after migrations to prove the file matches what the entities
      // expect. Each block builds the expected TableInfo, reads the actual one with TableInfo.read
      // and returns a failed result naming the first mismatching table. Only when all twenty-two
      // pass does it return success. RoomOpenHelper turns a failure into an exception carrying the
      // Expected and Found text, so the open fails instead of letting DAOs run against a wrong
      // layout.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected address columns, in a map sized 50 for the 19 own, 6 user address and 25
        // delivery fee columns that follow. A Column takes the name, type affinity, whether NOT
        // NULL is required, position in the primary key, default value and a marker that the
        // definition comes from an entity. The position is 1 for the single key column and 0
        // otherwise, and no column here has a default.
        final HashMap<String, TableInfo.Column> _columnsAddress = new HashMap<String, TableInfo.Column>(50);
        _columnsAddress.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("zipcode", new TableInfo.Column("zipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("zip_code", new TableInfo.Column("zip_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("complement", new TableInfo.Column("complement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("neighborhood", new TableInfo.Column("neighborhood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("geo_lat", new TableInfo.Column("geo_lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("geo_lng", new TableInfo.Column("geo_lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("is_takeout", new TableInfo.Column("is_takeout", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("simple_formatted_address", new TableInfo.Column("simple_formatted_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("availability_area", new TableInfo.Column("availability_area", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The single NOT NULL column of address, matching its declaration in createAllTables.
        // Changing either side alone makes validation fail for this table.
        _columnsAddress.put("_selected_at_store", new TableInfo.Column("_selected_at_store", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_user_address_uid", new TableInfo.Column("_user_address_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_user_address_id", new TableInfo.Column("_user_address_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_user_address_users_id", new TableInfo.Column("_user_address_users_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_user_address_stores_id", new TableInfo.Column("_user_address_stores_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_user_address_addresses_id", new TableInfo.Column("_user_address_addresses_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_user_address_description", new TableInfo.Column("_user_address_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_id", new TableInfo.Column("_delivery_fee_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_price", new TableInfo.Column("_delivery_fee_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_price_percent", new TableInfo.Column("_delivery_fee_price_percent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_price_type", new TableInfo.Column("_delivery_fee_price_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_price_without_free_delivery_timeout", new TableInfo.Column("_delivery_fee_price_without_free_delivery_timeout", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_min_price", new TableInfo.Column("_delivery_fee_min_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_max_price", new TableInfo.Column("_delivery_fee_max_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_min_radius", new TableInfo.Column("_delivery_fee_min_radius", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_max_radius", new TableInfo.Column("_delivery_fee_max_radius", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_min_waiting_time", new TableInfo.Column("_delivery_fee_min_waiting_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_max_waiting_time", new TableInfo.Column("_delivery_fee_max_waiting_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_name", new TableInfo.Column("_delivery_fee_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_polygon", new TableInfo.Column("_delivery_fee_polygon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_store_id", new TableInfo.Column("_delivery_fee_store_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_store_lat", new TableInfo.Column("_delivery_fee_store_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_store_lng", new TableInfo.Column("_delivery_fee_store_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_formatted_price", new TableInfo.Column("_delivery_fee_formatted_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_type", new TableInfo.Column("_delivery_fee_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_center_lat", new TableInfo.Column("_delivery_fee_center_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_center_lng", new TableInfo.Column("_delivery_fee_center_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_radius", new TableInfo.Column("_delivery_fee_radius", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_free_delivery_timeout", new TableInfo.Column("_delivery_fee_free_delivery_timeout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_dynamic_price_value", new TableInfo.Column("_delivery_fee_dynamic_price_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_dynamic_price_start", new TableInfo.Column("_delivery_fee_dynamic_price_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("_delivery_fee_dynamic_price_end", new TableInfo.Column("_delivery_fee_dynamic_price_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set means validation also expects no foreign keys. Adding a FOREIGN KEY clause
        // to the CREATE statement without a matching entry here fails the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddress = new HashSet<TableInfo.Index>(1);
        // The index is compared by name, uniqueness and ordered column list. A file whose index is
        // renamed or non-unique fails here even when every column matches.
        _indicesAddress.add(new TableInfo.Index("index_address__selected_at_store", true, Arrays.asList("_selected_at_store")));
        final TableInfo _infoAddress = new TableInfo("address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
        final TableInfo _existingAddress = TableInfo.read(_db, "address");
        // TableInfo.equals compares the table name, column maps, foreign key sets and index sets.
        // The method returns at the first failing table, so later tables are not reported until
        // this one passes.
        if (! _infoAddress.equals(_existingAddress)) {
          // The message gives the table name, the entity class in parentheses, then both
          // descriptions. A failure report therefore shows which class is involved and which
          // column or index differs.
          return new RoomOpenHelper.ValidationResult(false, "address(com.ellenia.direto.model.entity.Address).\n"
                  + " Expected:\n" + _infoAddress + "\n"
                  + " Found:\n" + _existingAddress);
        }
        // Nineteen brand columns: seven of its own plus the twelve of the embedded setting. id is
        // the only key column; name, encoded_name, cover_photo and logo_photo must be NOT NULL. No
        // index is expected.
        final HashMap<String, TableInfo.Column> _columnsBrand = new HashMap<String, TableInfo.Column>(19);
        _columnsBrand.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("encoded_name", new TableInfo.Column("encoded_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("cover_photo", new TableInfo.Column("cover_photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("logo_photo", new TableInfo.Column("logo_photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("show_store_chooser_by_location", new TableInfo.Column("show_store_chooser_by_location", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("redirect_type", new TableInfo.Column("redirect_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("_brand_setting_id", new TableInfo.Column("_brand_setting_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("_brand_setting_brands_id", new TableInfo.Column("_brand_setting_brands_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("_brand_setting_primary_color", new TableInfo.Column("_brand_setting_primary_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("_brand_setting_should_show_address_first", new TableInfo.Column("_brand_setting_should_show_address_first", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("_brand_setting_header_background_color", new TableInfo.Column("_brand_setting_header_background_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("_brand_setting_header_background_image", new TableInfo.Column("_brand_setting_header_background_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("_brand_setting_logo_is_square", new TableInfo.Column("_brand_setting_logo_is_square", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("_brand_setting_type_highlight", new TableInfo.Column("_brand_setting_type_highlight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("_brand_setting_your_order_text", new TableInfo.Column("_brand_setting_your_order_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("_brand_setting_your_order_text_color", new TableInfo.Column("_brand_setting_your_order_text_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("_brand_setting_box_location_background_color", new TableInfo.Column("_brand_setting_box_location_background_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("_brand_setting_initial_screen_type", new TableInfo.Column("_brand_setting_initial_screen_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrand = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrand = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrand = new TableInfo("brand", _columnsBrand, _foreignKeysBrand, _indicesBrand);
        final TableInfo _existingBrand = TableInfo.read(_db, "brand");
        if (! _infoBrand.equals(_existingBrand)) {
          return new RoomOpenHelper.ValidationResult(false, "brand(com.ellenia.direto.model.entity.Brand).\n"
                  + " Expected:\n" + _infoBrand + "\n"
                  + " Found:\n" + _existingBrand);
        }
        // Twelve brand_setting columns. Only primary_color is NOT NULL, which is the one
        // difference from the `_brand_setting_` copies checked in the brand block.
        final HashMap<String, TableInfo.Column> _columnsBrandSetting = new HashMap<String, TableInfo.Column>(12);
        _columnsBrandSetting.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandSetting.put("brands_id", new TableInfo.Column("brands_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandSetting.put("primary_color", new TableInfo.Column("primary_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandSetting.put("should_show_address_first", new TableInfo.Column("should_show_address_first", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandSetting.put("header_background_color", new TableInfo.Column("header_background_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandSetting.put("header_background_image", new TableInfo.Column("header_background_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandSetting.put("logo_is_square", new TableInfo.Column("logo_is_square", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandSetting.put("type_highlight", new TableInfo.Column("type_highlight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandSetting.put("your_order_text", new TableInfo.Column("your_order_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandSetting.put("your_order_text_color", new TableInfo.Column("your_order_text_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandSetting.put("box_location_background_color", new TableInfo.Column("box_location_background_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandSetting.put("initial_screen_type", new TableInfo.Column("initial_screen_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrandSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrandSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrandSetting = new TableInfo("brand_setting", _columnsBrandSetting, _foreignKeysBrandSetting, _indicesBrandSetting);
        final TableInfo _existingBrandSetting = TableInfo.read(_db, "brand_setting");
        if (! _infoBrandSetting.equals(_existingBrandSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "brand_setting(com.ellenia.direto.model.entity.BrandSetting).\n"
                  + " Expected:\n" + _infoBrandSetting + "\n"
                  + " Found:\n" + _existingBrandSetting);
        }
        // Twenty-five delivery_fee columns with no NOT NULL among them, so every field may be
        // absent. id must still be the sole primary-key column.
        final HashMap<String, TableInfo.Column> _columnsDeliveryFee = new HashMap<String, TableInfo.Column>(25);
        _columnsDeliveryFee.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("price_percent", new TableInfo.Column("price_percent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("price_type", new TableInfo.Column("price_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("price_without_free_delivery_timeout", new TableInfo.Column("price_without_free_delivery_timeout", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("min_price", new TableInfo.Column("min_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("max_price", new TableInfo.Column("max_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("min_radius", new TableInfo.Column("min_radius", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("max_radius", new TableInfo.Column("max_radius", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("min_waiting_time", new TableInfo.Column("min_waiting_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("max_waiting_time", new TableInfo.Column("max_waiting_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("polygon", new TableInfo.Column("polygon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("store_id", new TableInfo.Column("store_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("store_lat", new TableInfo.Column("store_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("store_lng", new TableInfo.Column("store_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("formatted_price", new TableInfo.Column("formatted_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("center_lat", new TableInfo.Column("center_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("center_lng", new TableInfo.Column("center_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("radius", new TableInfo.Column("radius", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("free_delivery_timeout", new TableInfo.Column("free_delivery_timeout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("dynamic_price_value", new TableInfo.Column("dynamic_price_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("dynamic_price_start", new TableInfo.Column("dynamic_price_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeliveryFee.put("dynamic_price_end", new TableInfo.Column("dynamic_price_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeliveryFee = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeliveryFee = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeliveryFee = new TableInfo("delivery_fee", _columnsDeliveryFee, _foreignKeysDeliveryFee, _indicesDeliveryFee);
        final TableInfo _existingDeliveryFee = TableInfo.read(_db, "delivery_fee");
        if (! _infoDeliveryFee.equals(_existingDeliveryFee)) {
          return new RoomOpenHelper.ValidationResult(false, "delivery_fee(com.ellenia.direto.model.entity.DeliveryFee).\n"
                  + " Expected:\n" + _infoDeliveryFee + "\n"
                  + " Found:\n" + _existingDeliveryFee);
        }
        // Map sized 141: 30 own + 50 address + 16 settings + 15 mgm + 11 loyalty + 19 brand
        // columns. A change to any embedded type has to be mirrored in its own table block, in
        // every block that embeds it, and in the matching CREATE statements.
        final HashMap<String, TableInfo.Column> _columnsStore = new HashMap<String, TableInfo.Column>(141);
        // Among the tables keyed by a column named id, only store expects that key NOT NULL.
        // brand, cart, orders and the rest leave id nullable.
        _columnsStore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("encoded_name", new TableInfo.Column("encoded_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("minimum_order", new TableInfo.Column("minimum_order", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("takeout_minimum_order", new TableInfo.Column("takeout_minimum_order", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("max_waiting_time", new TableInfo.Column("max_waiting_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("min_waiting_time", new TableInfo.Column("min_waiting_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("cover_photo", new TableInfo.Column("cover_photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("logo_photo", new TableInfo.Column("logo_photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("formatted_minimum_order", new TableInfo.Column("formatted_minimum_order", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("is_open_now", new TableInfo.Column("is_open_now", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("delivery_status", new TableInfo.Column("delivery_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("can_order", new TableInfo.Column("can_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("formatted_contact_telephone", new TableInfo.Column("formatted_contact_telephone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("online_payment_available", new TableInfo.Column("online_payment_available", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("offline_payment_available", new TableInfo.Column("offline_payment_available", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("save_card_available", new TableInfo.Column("save_card_available", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("takeout_status", new TableInfo.Column("takeout_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("hide_address", new TableInfo.Column("hide_address", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("takeout_time", new TableInfo.Column("takeout_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("cheapest_delivery_fee", new TableInfo.Column("cheapest_delivery_fee", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("reliable_cheapest_delivery_fee", new TableInfo.Column("reliable_cheapest_delivery_fee", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("free_delivery_text", new TableInfo.Column("free_delivery_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("url_twitter", new TableInfo.Column("url_twitter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("url_instagram", new TableInfo.Column("url_instagram", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("url_facebook", new TableInfo.Column("url_facebook", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("legal_terms_url", new TableInfo.Column("legal_terms_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_uid", new TableInfo.Column("_address_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_id", new TableInfo.Column("_address_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_street", new TableInfo.Column("_address_street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_zipcode", new TableInfo.Column("_address_zipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_zip_code", new TableInfo.Column("_address_zip_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_number", new TableInfo.Column("_address_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_complement", new TableInfo.Column("_address_complement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_city", new TableInfo.Column("_address_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_state", new TableInfo.Column("_address_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_neighborhood", new TableInfo.Column("_address_neighborhood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_lat", new TableInfo.Column("_address_lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_lng", new TableInfo.Column("_address_lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_geo_lat", new TableInfo.Column("_address_geo_lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_geo_lng", new TableInfo.Column("_address_geo_lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_is_takeout", new TableInfo.Column("_address_is_takeout", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_simple_formatted_address", new TableInfo.Column("_address_simple_formatted_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_availability_area", new TableInfo.Column("_address_availability_area", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // In store the embedded selection flag must be NOT NULL, like the address table's own
        // column. The cart block expects the same column nullable.
        _columnsStore.put("_address__selected_at_store", new TableInfo.Column("_address__selected_at_store", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address_timestamp", new TableInfo.Column("_address_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__user_address_uid", new TableInfo.Column("_address__user_address_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__user_address_id", new TableInfo.Column("_address__user_address_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__user_address_users_id", new TableInfo.Column("_address__user_address_users_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__user_address_stores_id", new TableInfo.Column("_address__user_address_stores_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__user_address_addresses_id", new TableInfo.Column("_address__user_address_addresses_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__user_address_description", new TableInfo.Column("_address__user_address_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_id", new TableInfo.Column("_address__delivery_fee_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_price", new TableInfo.Column("_address__delivery_fee_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_price_percent", new TableInfo.Column("_address__delivery_fee_price_percent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_price_type", new TableInfo.Column("_address__delivery_fee_price_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_price_without_free_delivery_timeout", new TableInfo.Column("_address__delivery_fee_price_without_free_delivery_timeout", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_min_price", new TableInfo.Column("_address__delivery_fee_min_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_max_price", new TableInfo.Column("_address__delivery_fee_max_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_min_radius", new TableInfo.Column("_address__delivery_fee_min_radius", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_max_radius", new TableInfo.Column("_address__delivery_fee_max_radius", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_min_waiting_time", new TableInfo.Column("_address__delivery_fee_min_waiting_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_max_waiting_time", new TableInfo.Column("_address__delivery_fee_max_waiting_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_name", new TableInfo.Column("_address__delivery_fee_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_polygon", new TableInfo.Column("_address__delivery_fee_polygon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_store_id", new TableInfo.Column("_address__delivery_fee_store_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_store_lat", new TableInfo.Column("_address__delivery_fee_store_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_store_lng", new TableInfo.Column("_address__delivery_fee_store_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_formatted_price", new TableInfo.Column("_address__delivery_fee_formatted_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_type", new TableInfo.Column("_address__delivery_fee_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_center_lat", new TableInfo.Column("_address__delivery_fee_center_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_center_lng", new TableInfo.Column("_address__delivery_fee_center_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_radius", new TableInfo.Column("_address__delivery_fee_radius", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_free_delivery_timeout", new TableInfo.Column("_address__delivery_fee_free_delivery_timeout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_dynamic_price_value", new TableInfo.Column("_address__delivery_fee_dynamic_price_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_dynamic_price_start", new TableInfo.Column("_address__delivery_fee_dynamic_price_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_address__delivery_fee_dynamic_price_end", new TableInfo.Column("_address__delivery_fee_dynamic_price_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Inside a store row the settings uid is an ordinary nullable column, not a key. The five
        // text columns after it and apply_minimum_order_to_takeout further down must be NOT NULL.
        _columnsStore.put("_settings_uid", new TableInfo.Column("_settings_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_settings_currency", new TableInfo.Column("_settings_currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_settings_primary_color", new TableInfo.Column("_settings_primary_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_settings_secondary_color", new TableInfo.Column("_settings_secondary_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_settings_font_color", new TableInfo.Column("_settings_font_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_settings_background_color", new TableInfo.Column("_settings_background_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_settings_accept_scheduled_orders", new TableInfo.Column("_settings_accept_scheduled_orders", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_settings_show_user_document_invoice", new TableInfo.Column("_settings_show_user_document_invoice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_settings_only_scheduled_orders", new TableInfo.Column("_settings_only_scheduled_orders", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_settings_google_pay_enabled", new TableInfo.Column("_settings_google_pay_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_settings_google_pay_merchant_id", new TableInfo.Column("_settings_google_pay_merchant_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_settings_free_delivery_minimum_order", new TableInfo.Column("_settings_free_delivery_minimum_order", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_settings_show_underage_notification", new TableInfo.Column("_settings_show_underage_notification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_settings_discount_for_cash_payment", new TableInfo.Column("_settings_discount_for_cash_payment", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_settings_enable_post_checkout_eta", new TableInfo.Column("_settings_enable_post_checkout_eta", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_settings_apply_minimum_order_to_takeout", new TableInfo.Column("_settings_apply_minimum_order_to_takeout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_mgm_uid", new TableInfo.Column("_mgm_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_mgm_id", new TableInfo.Column("_mgm_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_mgm_code", new TableInfo.Column("_mgm_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_mgm_description", new TableInfo.Column("_mgm_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_mgm_value", new TableInfo.Column("_mgm_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_mgm_value_text", new TableInfo.Column("_mgm_value_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_mgm_is_fixed", new TableInfo.Column("_mgm_is_fixed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_mgm_is_percent", new TableInfo.Column("_mgm_is_percent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_mgm_is_shipping", new TableInfo.Column("_mgm_is_shipping", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_mgm_is_custom", new TableInfo.Column("_mgm_is_custom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_mgm_type", new TableInfo.Column("_mgm_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_mgm_min_order", new TableInfo.Column("_mgm_min_order", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_mgm_apply_to", new TableInfo.Column("_mgm_apply_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_mgm_apply_to_json", new TableInfo.Column("_mgm_apply_to_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_mgm_applied", new TableInfo.Column("_mgm_applied", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_loyalty_uid", new TableInfo.Column("_loyalty_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_loyalty_loyaltyprogram_info_id", new TableInfo.Column("_loyalty_loyaltyprogram_info_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_loyalty_benefit_type", new TableInfo.Column("_loyalty_benefit_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_loyalty_base_count_type", new TableInfo.Column("_loyalty_base_count_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_loyalty_benefit_value", new TableInfo.Column("_loyalty_benefit_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_loyalty_value_base_count", new TableInfo.Column("_loyalty_value_base_count", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_loyalty_value_base_count_formatted", new TableInfo.Column("_loyalty_value_base_count_formatted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_loyalty_description", new TableInfo.Column("_loyalty_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_loyalty_status", new TableInfo.Column("_loyalty_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_loyalty_created", new TableInfo.Column("_loyalty_created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_loyalty_modified", new TableInfo.Column("_loyalty_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand_id", new TableInfo.Column("_brand_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand_name", new TableInfo.Column("_brand_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand_encoded_name", new TableInfo.Column("_brand_encoded_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand_cover_photo", new TableInfo.Column("_brand_cover_photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand_logo_photo", new TableInfo.Column("_brand_logo_photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand_show_store_chooser_by_location", new TableInfo.Column("_brand_show_store_chooser_by_location", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand_redirect_type", new TableInfo.Column("_brand_redirect_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand__brand_setting_id", new TableInfo.Column("_brand__brand_setting_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand__brand_setting_brands_id", new TableInfo.Column("_brand__brand_setting_brands_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand__brand_setting_primary_color", new TableInfo.Column("_brand__brand_setting_primary_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand__brand_setting_should_show_address_first", new TableInfo.Column("_brand__brand_setting_should_show_address_first", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand__brand_setting_header_background_color", new TableInfo.Column("_brand__brand_setting_header_background_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand__brand_setting_header_background_image", new TableInfo.Column("_brand__brand_setting_header_background_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand__brand_setting_logo_is_square", new TableInfo.Column("_brand__brand_setting_logo_is_square", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand__brand_setting_type_highlight", new TableInfo.Column("_brand__brand_setting_type_highlight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand__brand_setting_your_order_text", new TableInfo.Column("_brand__brand_setting_your_order_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand__brand_setting_your_order_text_color", new TableInfo.Column("_brand__brand_setting_your_order_text_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand__brand_setting_box_location_background_color", new TableInfo.Column("_brand__brand_setting_box_location_background_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("_brand__brand_setting_initial_screen_type", new TableInfo.Column("_brand__brand_setting_initial_screen_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStore = new HashSet<TableInfo.Index>(1);
        // Expected as non-unique on timestamp only. The CREATE INDEX statement for store and this
        // entry must change together.
        _indicesStore.add(new TableInfo.Index("index_store_timestamp", false, Arrays.asList("timestamp")));
        final TableInfo _infoStore = new TableInfo("store", _columnsStore, _foreignKeysStore, _indicesStore);
        final TableInfo _existingStore = TableInfo.read(_db, "store");
        if (! _infoStore.equals(_existingStore)) {
          return new RoomOpenHelper.ValidationResult(false, "store(com.ellenia.direto.model.entity.Store).\n"
                  + " Expected:\n" + _infoStore + "\n"
                  + " Found:\n" + _existingStore);
        }
        // Sixteen store_settings columns with uid as key. These are the unprefixed originals of
        // the `_settings_` group in store, in the same order and with the same nullability apart
        // from uid's key position.
        final HashMap<String, TableInfo.Column> _columnsStoreSettings = new HashMap<String, TableInfo.Column>(16);
        _columnsStoreSettings.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSettings.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSettings.put("primary_color", new TableInfo.Column("primary_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSettings.put("secondary_color", new TableInfo.Column("secondary_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSettings.put("font_color", new TableInfo.Column("font_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSettings.put("background_color", new TableInfo.Column("background_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSettings.put("accept_scheduled_orders", new TableInfo.Column("accept_scheduled_orders", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSettings.put("show_user_document_invoice", new TableInfo.Column("show_user_document_invoice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSettings.put("only_scheduled_orders", new TableInfo.Column("only_scheduled_orders", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSettings.put("google_pay_enabled", new TableInfo.Column("google_pay_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSettings.put("google_pay_merchant_id", new TableInfo.Column("google_pay_merchant_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSettings.put("free_delivery_minimum_order", new TableInfo.Column("free_delivery_minimum_order", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSettings.put("show_underage_notification", new TableInfo.Column("show_underage_notification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSettings.put("discount_for_cash_payment", new TableInfo.Column("discount_for_cash_payment", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSettings.put("enable_post_checkout_eta", new TableInfo.Column("enable_post_checkout_eta", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreSettings.put("apply_minimum_order_to_takeout", new TableInfo.Column("apply_minimum_order_to_takeout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoreSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoreSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoreSettings = new TableInfo("store_settings", _columnsStoreSettings, _foreignKeysStoreSettings, _indicesStoreSettings);
        final TableInfo _existingStoreSettings = TableInfo.read(_db, "store_settings");
        if (! _infoStoreSettings.equals(_existingStoreSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "store_settings(com.ellenia.direto.model.entity.StoreSettings).\n"
                  + " Expected:\n" + _infoStoreSettings + "\n"
                  + " Found:\n" + _existingStoreSettings);
        }
        // Seven user columns. user and store are the two tables whose key column is expected NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(7);
        _columnsUser.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("document", new TableInfo.Column("document", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("telephone", new TableInfo.Column("telephone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(1);
        // Matches the CREATE UNIQUE INDEX `id` statement: the name id, unique true, over the
        // single column id.
        _indicesUser.add(new TableInfo.Index("id", true, Arrays.asList("id")));
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.ellenia.direto.model.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Three invoice columns, none required; id is the sole key column.
        final HashMap<String, TableInfo.Column> _columnsInvoice = new HashMap<String, TableInfo.Column>(3);
        _columnsInvoice.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("is_registered_invoice", new TableInfo.Column("is_registered_invoice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoice.put("registered_document", new TableInfo.Column("registered_document", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvoice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInvoice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInvoice = new TableInfo("invoice", _columnsInvoice, _foreignKeysInvoice, _indicesInvoice);
        final TableInfo _existingInvoice = TableInfo.read(_db, "invoice");
        if (! _infoInvoice.equals(_existingInvoice)) {
          return new RoomOpenHelper.ValidationResult(false, "invoice(com.ellenia.direto.model.entity.Invoice).\n"
                  + " Expected:\n" + _infoInvoice + "\n"
                  + " Found:\n" + _existingInvoice);
        }
        // Map sized 93: 6 own + 50 address + 15 voucher + 7 `_ul_` + 15 mgm = 93. Only
        // subtotal_price and notes must be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCart = new HashMap<String, TableInfo.Column>(93);
        _columnsCart.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("subtotal_price", new TableInfo.Column("subtotal_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("repeating_order_id", new TableInfo.Column("repeating_order_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("scheduled_timestamp", new TableInfo.Column("scheduled_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_uid", new TableInfo.Column("_address_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_id", new TableInfo.Column("_address_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_street", new TableInfo.Column("_address_street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_zipcode", new TableInfo.Column("_address_zipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_zip_code", new TableInfo.Column("_address_zip_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_number", new TableInfo.Column("_address_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_complement", new TableInfo.Column("_address_complement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_city", new TableInfo.Column("_address_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_state", new TableInfo.Column("_address_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_neighborhood", new TableInfo.Column("_address_neighborhood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_lat", new TableInfo.Column("_address_lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_lng", new TableInfo.Column("_address_lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_geo_lat", new TableInfo.Column("_address_geo_lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_geo_lng", new TableInfo.Column("_address_geo_lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_is_takeout", new TableInfo.Column("_address_is_takeout", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_simple_formatted_address", new TableInfo.Column("_address_simple_formatted_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_availability_area", new TableInfo.Column("_address_availability_area", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable here, unlike the store and address blocks. This matches the cart CREATE
        // statement, where the column lacks NOT NULL.
        _columnsCart.put("_address__selected_at_store", new TableInfo.Column("_address__selected_at_store", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address_timestamp", new TableInfo.Column("_address_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__user_address_uid", new TableInfo.Column("_address__user_address_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__user_address_id", new TableInfo.Column("_address__user_address_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__user_address_users_id", new TableInfo.Column("_address__user_address_users_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__user_address_stores_id", new TableInfo.Column("_address__user_address_stores_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__user_address_addresses_id", new TableInfo.Column("_address__user_address_addresses_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__user_address_description", new TableInfo.Column("_address__user_address_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_id", new TableInfo.Column("_address__delivery_fee_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_price", new TableInfo.Column("_address__delivery_fee_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_price_percent", new TableInfo.Column("_address__delivery_fee_price_percent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_price_type", new TableInfo.Column("_address__delivery_fee_price_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_price_without_free_delivery_timeout", new TableInfo.Column("_address__delivery_fee_price_without_free_delivery_timeout", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_min_price", new TableInfo.Column("_address__delivery_fee_min_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_max_price", new TableInfo.Column("_address__delivery_fee_max_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_min_radius", new TableInfo.Column("_address__delivery_fee_min_radius", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_max_radius", new TableInfo.Column("_address__delivery_fee_max_radius", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_min_waiting_time", new TableInfo.Column("_address__delivery_fee_min_waiting_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_max_waiting_time", new TableInfo.Column("_address__delivery_fee_max_waiting_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_name", new TableInfo.Column("_address__delivery_fee_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_polygon", new TableInfo.Column("_address__delivery_fee_polygon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_store_id", new TableInfo.Column("_address__delivery_fee_store_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_store_lat", new TableInfo.Column("_address__delivery_fee_store_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_store_lng", new TableInfo.Column("_address__delivery_fee_store_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_formatted_price", new TableInfo.Column("_address__delivery_fee_formatted_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_type", new TableInfo.Column("_address__delivery_fee_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_center_lat", new TableInfo.Column("_address__delivery_fee_center_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_center_lng", new TableInfo.Column("_address__delivery_fee_center_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_radius", new TableInfo.Column("_address__delivery_fee_radius", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_free_delivery_timeout", new TableInfo.Column("_address__delivery_fee_free_delivery_timeout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_dynamic_price_value", new TableInfo.Column("_address__delivery_fee_dynamic_price_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_dynamic_price_start", new TableInfo.Column("_address__delivery_fee_dynamic_price_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_address__delivery_fee_dynamic_price_end", new TableInfo.Column("_address__delivery_fee_dynamic_price_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Voucher group of fifteen nullable columns. It uses the same suffixes as the mgm group
        // below and as the voucher copy in member_get_member.
        _columnsCart.put("_voucher_uid", new TableInfo.Column("_voucher_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_voucher_id", new TableInfo.Column("_voucher_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_voucher_code", new TableInfo.Column("_voucher_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_voucher_description", new TableInfo.Column("_voucher_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_voucher_value", new TableInfo.Column("_voucher_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_voucher_value_text", new TableInfo.Column("_voucher_value_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_voucher_is_fixed", new TableInfo.Column("_voucher_is_fixed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_voucher_is_percent", new TableInfo.Column("_voucher_is_percent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_voucher_is_shipping", new TableInfo.Column("_voucher_is_shipping", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_voucher_is_custom", new TableInfo.Column("_voucher_is_custom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_voucher_type", new TableInfo.Column("_voucher_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_voucher_min_order", new TableInfo.Column("_voucher_min_order", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_voucher_apply_to", new TableInfo.Column("_voucher_apply_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_voucher_apply_to_json", new TableInfo.Column("_voucher_apply_to_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_voucher_applied", new TableInfo.Column("_voucher_applied", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // `_ul_` group carrying the seven user_loyalty fields, all nullable.
        _columnsCart.put("_ul_id", new TableInfo.Column("_ul_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_ul_description", new TableInfo.Column("_ul_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_ul_benefit_type", new TableInfo.Column("_ul_benefit_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_ul_benefit_value", new TableInfo.Column("_ul_benefit_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_ul_reward_type", new TableInfo.Column("_ul_reward_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_ul_is_applied", new TableInfo.Column("_ul_is_applied", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_ul_is_reward_available", new TableInfo.Column("_ul_is_reward_available", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_mgm_uid", new TableInfo.Column("_mgm_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_mgm_id", new TableInfo.Column("_mgm_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_mgm_code", new TableInfo.Column("_mgm_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_mgm_description", new TableInfo.Column("_mgm_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_mgm_value", new TableInfo.Column("_mgm_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_mgm_value_text", new TableInfo.Column("_mgm_value_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_mgm_is_fixed", new TableInfo.Column("_mgm_is_fixed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_mgm_is_percent", new TableInfo.Column("_mgm_is_percent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_mgm_is_shipping", new TableInfo.Column("_mgm_is_shipping", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_mgm_is_custom", new TableInfo.Column("_mgm_is_custom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_mgm_type", new TableInfo.Column("_mgm_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_mgm_min_order", new TableInfo.Column("_mgm_min_order", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_mgm_apply_to", new TableInfo.Column("_mgm_apply_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_mgm_apply_to_json", new TableInfo.Column("_mgm_apply_to_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCart.put("_mgm_applied", new TableInfo.Column("_mgm_applied", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCart = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCart = new TableInfo("cart", _columnsCart, _foreignKeysCart, _indicesCart);
        final TableInfo _existingCart = TableInfo.read(_db, "cart");
        if (! _infoCart.equals(_existingCart)) {
          return new RoomOpenHelper.ValidationResult(false, "cart(com.ellenia.direto.model.entity.Cart).\n"
                  + " Expected:\n" + _infoCart + "\n"
                  + " Found:\n" + _existingCart);
        }
        // Map sized 31: 26 own item columns plus the 5 `_pizzasetting_` ones.
        final HashMap<String, TableInfo.Column> _columnsItem = new HashMap<String, TableInfo.Column>(31);
        _columnsItem.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("numeric_price", new TableInfo.Column("numeric_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("formatted_price", new TableInfo.Column("formatted_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("featured_item_type", new TableInfo.Column("featured_item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("encoded_name", new TableInfo.Column("encoded_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("stores_id", new TableInfo.Column("stores_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("original_status", new TableInfo.Column("original_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("cover_photo", new TableInfo.Column("cover_photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("total", new TableInfo.Column("total", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("formatted_total", new TableInfo.Column("formatted_total", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("amount", new TableInfo.Column("amount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("formatted_promotional_old_price", new TableInfo.Column("formatted_promotional_old_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_new is the only integer column of item expected NOT NULL; name and formatted_price
        // are the required text columns.
        _columnsItem.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("cart_id", new TableInfo.Column("cart_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("order_id", new TableInfo.Column("order_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("items_id", new TableInfo.Column("items_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Pizza setting copy with all five columns nullable, although the pizzasetting block
        // expects number_of_slices and maximum_flavors NOT NULL.
        _columnsItem.put("_pizzasetting_id", new TableInfo.Column("_pizzasetting_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("_pizzasetting_number_of_slices", new TableInfo.Column("_pizzasetting_number_of_slices", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("_pizzasetting_maximum_flavors", new TableInfo.Column("_pizzasetting_maximum_flavors", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("_pizzasetting_type", new TableInfo.Column("_pizzasetting_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("_pizzasetting_price_calculation_type", new TableInfo.Column("_pizzasetting_price_calculation_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItem = new TableInfo("item", _columnsItem, _foreignKeysItem, _indicesItem);
        final TableInfo _existingItem = TableInfo.read(_db, "item");
        if (! _infoItem.equals(_existingItem)) {
          return new RoomOpenHelper.ValidationResult(false, "item(com.ellenia.direto.model.entity.Item).\n"
                  + " Expected:\n" + _infoItem + "\n"
                  + " Found:\n" + _existingItem);
        }
        // Eleven property columns with the integer uid as the only key column.
        final HashMap<String, TableInfo.Column> _columnsProperty = new HashMap<String, TableInfo.Column>(11);
        _columnsProperty.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // id is TEXT and NOT NULL while the key is the integer uid. No index is expected, so
        // validation also confirms that nothing makes id unique.
        _columnsProperty.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperty.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperty.put("price_calculation_type", new TableInfo.Column("price_calculation_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperty.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperty.put("choice_type", new TableInfo.Column("choice_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperty.put("combo_max_choices", new TableInfo.Column("combo_max_choices", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperty.put("combo_min_choices", new TableInfo.Column("combo_min_choices", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperty.put("items_id", new TableInfo.Column("items_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperty.put("view_order", new TableInfo.Column("view_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperty.put("order_id", new TableInfo.Column("order_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProperty = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProperty = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProperty = new TableInfo("property", _columnsProperty, _foreignKeysProperty, _indicesProperty);
        final TableInfo _existingProperty = TableInfo.read(_db, "property");
        if (! _infoProperty.equals(_existingProperty)) {
          return new RoomOpenHelper.ValidationResult(false, "property(com.ellenia.direto.model.entity.Property).\n"
                  + " Expected:\n" + _infoProperty + "\n"
                  + " Found:\n" + _existingProperty);
        }
        // Twelve option columns. The expected set of indices is empty, so the non-unique TEXT id
        // is checked the same way as in property.
        final HashMap<String, TableInfo.Column> _columnsOption = new HashMap<String, TableInfo.Column>(12);
        _columnsOption.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("amount", new TableInfo.Column("amount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("max_choices", new TableInfo.Column("max_choices", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("min_choices", new TableInfo.Column("min_choices", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("properties_id", new TableInfo.Column("properties_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("order_id", new TableInfo.Column("order_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("view_order", new TableInfo.Column("view_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOption = new TableInfo("option", _columnsOption, _foreignKeysOption, _indicesOption);
        final TableInfo _existingOption = TableInfo.read(_db, "option");
        if (! _infoOption.equals(_existingOption)) {
          return new RoomOpenHelper.ValidationResult(false, "option(com.ellenia.direto.model.entity.Option).\n"
                  + " Expected:\n" + _infoOption + "\n"
                  + " Found:\n" + _existingOption);
        }
        // Seven user_loyalty columns, all nullable, keyed by id.
        final HashMap<String, TableInfo.Column> _columnsUserLoyalty = new HashMap<String, TableInfo.Column>(7);
        _columnsUserLoyalty.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoyalty.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoyalty.put("benefit_type", new TableInfo.Column("benefit_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoyalty.put("benefit_value", new TableInfo.Column("benefit_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoyalty.put("reward_type", new TableInfo.Column("reward_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoyalty.put("is_applied", new TableInfo.Column("is_applied", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoyalty.put("is_reward_available", new TableInfo.Column("is_reward_available", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLoyalty = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLoyalty = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserLoyalty = new TableInfo("user_loyalty", _columnsUserLoyalty, _foreignKeysUserLoyalty, _indicesUserLoyalty);
        final TableInfo _existingUserLoyalty = TableInfo.read(_db, "user_loyalty");
        if (! _infoUserLoyalty.equals(_existingUserLoyalty)) {
          return new RoomOpenHelper.ValidationResult(false, "user_loyalty(com.ellenia.direto.model.entity.UserLoyalty).\n"
                  + " Expected:\n" + _infoUserLoyalty + "\n"
                  + " Found:\n" + _existingUserLoyalty);
        }
        // Four text columns. key and value must be NOT NULL; stores_id may be NULL.
        final HashMap<String, TableInfo.Column> _columnsText = new HashMap<String, TableInfo.Column>(4);
        _columnsText.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsText.put("stores_id", new TableInfo.Column("stores_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsText.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsText.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysText = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesText = new HashSet<TableInfo.Index>(1);
        // The composite index is expected with columns in the order stores_id, key. The column
        // list is compared in order, so an index over (key, stores_id) would not match.
        _indicesText.add(new TableInfo.Index("index_text_stores_id_key", true, Arrays.asList("stores_id", "key")));
        final TableInfo _infoText = new TableInfo("text", _columnsText, _foreignKeysText, _indicesText);
        final TableInfo _existingText = TableInfo.read(_db, "text");
        if (! _infoText.equals(_existingText)) {
          return new RoomOpenHelper.ValidationResult(false, "text(com.ellenia.direto.model.entity.Text).\n"
                  + " Expected:\n" + _infoText + "\n"
                  + " Found:\n" + _existingText);
        }
        // Eight orders columns, all nullable, with id as key. The table name orders differs from
        // the Order class named in the message.
        final HashMap<String, TableInfo.Column> _columnsOrders = new HashMap<String, TableInfo.Column>(8);
        _columnsOrders.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("stores_id", new TableInfo.Column("stores_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("total_numeric", new TableInfo.Column("total_numeric", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("scheduled_date", new TableInfo.Column("scheduled_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("is_takeout", new TableInfo.Column("is_takeout", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrders = new TableInfo("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
        final TableInfo _existingOrders = TableInfo.read(_db, "orders");
        if (! _infoOrders.equals(_existingOrders)) {
          return new RoomOpenHelper.ValidationResult(false, "orders(com.ellenia.direto.model.entity.Order).\n"
                  + " Expected:\n" + _infoOrders + "\n"
                  + " Found:\n" + _existingOrders);
        }
        // Three user_message columns.
        final HashMap<String, TableInfo.Column> _columnsUserMessage = new HashMap<String, TableInfo.Column>(3);
        _columnsUserMessage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // read is the only required column, matching its NOT NULL in createAllTables.
        _columnsUserMessage.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserMessage = new TableInfo("user_message", _columnsUserMessage, _foreignKeysUserMessage, _indicesUserMessage);
        final TableInfo _existingUserMessage = TableInfo.read(_db, "user_message");
        if (! _infoUserMessage.equals(_existingUserMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "user_message(com.ellenia.direto.model.UserMessage).\n"
                  + " Expected:\n" + _infoUserMessage + "\n"
                  + " Found:\n" + _existingUserMessage);
        }
        // Five pizzasetting columns with the two count columns required.
        final HashMap<String, TableInfo.Column> _columnsPizzaSetting = new HashMap<String, TableInfo.Column>(5);
        _columnsPizzaSetting.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPizzaSetting.put("number_of_slices", new TableInfo.Column("number_of_slices", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPizzaSetting.put("maximum_flavors", new TableInfo.Column("maximum_flavors", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPizzaSetting.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPizzaSetting.put("price_calculation_type", new TableInfo.Column("price_calculation_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPizzaSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPizzaSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPizzaSetting = new TableInfo("pizzasetting", _columnsPizzaSetting, _foreignKeysPizzaSetting, _indicesPizzaSetting);
        final TableInfo _existingPizzaSetting = TableInfo.read(_db, "pizzasetting");
        if (! _infoPizzaSetting.equals(_existingPizzaSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "pizzasetting(com.ellenia.direto.model.entity.PizzaSetting).\n"
                  + " Expected:\n" + _infoPizzaSetting + "\n"
                  + " Found:\n" + _existingPizzaSetting);
        }
        // Twelve loyaltyprogram_info columns, all nullable, keyed by id.
        final HashMap<String, TableInfo.Column> _columnsLoyaltyProgramInfo = new HashMap<String, TableInfo.Column>(12);
        _columnsLoyaltyProgramInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgramInfo.put("is_expired", new TableInfo.Column("is_expired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgramInfo.put("approved", new TableInfo.Column("approved", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgramInfo.put("approved_percent", new TableInfo.Column("approved_percent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgramInfo.put("pending", new TableInfo.Column("pending", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgramInfo.put("pending_percent", new TableInfo.Column("pending_percent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgramInfo.put("total", new TableInfo.Column("total", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgramInfo.put("is_reward_available", new TableInfo.Column("is_reward_available", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgramInfo.put("returning_text", new TableInfo.Column("returning_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgramInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgramInfo.put("numeric_sum_subtotal_minus_discount", new TableInfo.Column("numeric_sum_subtotal_minus_discount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgramInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoyaltyProgramInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoyaltyProgramInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyaltyProgramInfo = new TableInfo("loyaltyprogram_info", _columnsLoyaltyProgramInfo, _foreignKeysLoyaltyProgramInfo, _indicesLoyaltyProgramInfo);
        final TableInfo _existingLoyaltyProgramInfo = TableInfo.read(_db, "loyaltyprogram_info");
        if (! _infoLoyaltyProgramInfo.equals(_existingLoyaltyProgramInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "loyaltyprogram_info(com.ellenia.direto.model.entity.LoyaltyProgramInfo).\n"
                  + " Expected:\n" + _infoLoyaltyProgramInfo + "\n"
                  + " Found:\n" + _existingLoyaltyProgramInfo);
        }
        // Eleven loyaltyprogram columns, the same set that store embeds under `_loyalty_`.
        final HashMap<String, TableInfo.Column> _columnsLoyaltyProgram = new HashMap<String, TableInfo.Column>(11);
        _columnsLoyaltyProgram.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgram.put("loyaltyprogram_info_id", new TableInfo.Column("loyaltyprogram_info_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgram.put("benefit_type", new TableInfo.Column("benefit_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgram.put("base_count_type", new TableInfo.Column("base_count_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgram.put("benefit_value", new TableInfo.Column("benefit_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgram.put("value_base_count", new TableInfo.Column("value_base_count", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgram.put("value_base_count_formatted", new TableInfo.Column("value_base_count_formatted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgram.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgram.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgram.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyProgram.put("modified", new TableInfo.Column("modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoyaltyProgram = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoyaltyProgram = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyaltyProgram = new TableInfo("loyaltyprogram", _columnsLoyaltyProgram, _foreignKeysLoyaltyProgram, _indicesLoyaltyProgram);
        final TableInfo _existingLoyaltyProgram = TableInfo.read(_db, "loyaltyprogram");
        if (! _infoLoyaltyProgram.equals(_existingLoyaltyProgram)) {
          return new RoomOpenHelper.ValidationResult(false, "loyaltyprogram(com.ellenia.direto.model.entity.LoyaltyProgram).\n"
                  + " Expected:\n" + _infoLoyaltyProgram + "\n"
                  + " Found:\n" + _existingLoyaltyProgram);
        }
        // Five loyaltysteps columns with the AUTOINCREMENT uid as key.
        final HashMap<String, TableInfo.Column> _columnsLoyaltySteps = new HashMap<String, TableInfo.Column>(5);
        _columnsLoyaltySteps.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltySteps.put("benefit_type", new TableInfo.Column("benefit_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltySteps.put("benefit_value", new TableInfo.Column("benefit_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltySteps.put("step", new TableInfo.Column("step", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltySteps.put("loyaltyprogram_id", new TableInfo.Column("loyaltyprogram_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoyaltySteps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoyaltySteps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyaltySteps = new TableInfo("loyaltysteps", _columnsLoyaltySteps, _foreignKeysLoyaltySteps, _indicesLoyaltySteps);
        final TableInfo _existingLoyaltySteps = TableInfo.read(_db, "loyaltysteps");
        if (! _infoLoyaltySteps.equals(_existingLoyaltySteps)) {
          return new RoomOpenHelper.ValidationResult(false, "loyaltysteps(com.ellenia.direto.model.entity.LoyaltySteps).\n"
                  + " Expected:\n" + _infoLoyaltySteps + "\n"
                  + " Found:\n" + _existingLoyaltySteps);
        }
        // Map sized 20: 3 own columns + 15 voucher + 2 user code columns.
        final HashMap<String, TableInfo.Column> _columnsMemberGetMember = new HashMap<String, TableInfo.Column>(20);
        _columnsMemberGetMember.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("prizes_to_redeem", new TableInfo.Column("prizes_to_redeem", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("_voucher_uid", new TableInfo.Column("_voucher_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("_voucher_id", new TableInfo.Column("_voucher_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("_voucher_code", new TableInfo.Column("_voucher_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("_voucher_description", new TableInfo.Column("_voucher_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("_voucher_value", new TableInfo.Column("_voucher_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("_voucher_value_text", new TableInfo.Column("_voucher_value_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("_voucher_is_fixed", new TableInfo.Column("_voucher_is_fixed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("_voucher_is_percent", new TableInfo.Column("_voucher_is_percent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("_voucher_is_shipping", new TableInfo.Column("_voucher_is_shipping", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("_voucher_is_custom", new TableInfo.Column("_voucher_is_custom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("_voucher_type", new TableInfo.Column("_voucher_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("_voucher_min_order", new TableInfo.Column("_voucher_min_order", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("_voucher_apply_to", new TableInfo.Column("_voucher_apply_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("_voucher_apply_to_json", new TableInfo.Column("_voucher_apply_to_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("_voucher_applied", new TableInfo.Column("_voucher_applied", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The user code group has only a uid and a code, both nullable.
        _columnsMemberGetMember.put("_user_code_uid", new TableInfo.Column("_user_code_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMemberGetMember.put("_user_code_code", new TableInfo.Column("_user_code_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemberGetMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemberGetMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMemberGetMember = new TableInfo("member_get_member", _columnsMemberGetMember, _foreignKeysMemberGetMember, _indicesMemberGetMember);
        final TableInfo _existingMemberGetMember = TableInfo.read(_db, "member_get_member");
        if (! _infoMemberGetMember.equals(_existingMemberGetMember)) {
          return new RoomOpenHelper.ValidationResult(false, "member_get_member(com.ellenia.direto.model.entity.MemberGetMember).\n"
                  + " Expected:\n" + _infoMemberGetMember + "\n"
                  + " Found:\n" + _existingMemberGetMember);
        }
        // Six item_availability_hour columns.
        final HashMap<String, TableInfo.Column> _columnsItemAvailabilityHour = new HashMap<String, TableInfo.Column>(6);
        _columnsItemAvailabilityHour.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemAvailabilityHour.put("items_id", new TableInfo.Column("items_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id must be NOT NULL yet has key position 0, because the key is uid.
        _columnsItemAvailabilityHour.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemAvailabilityHour.put("weekday", new TableInfo.Column("weekday", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemAvailabilityHour.put("period_start", new TableInfo.Column("period_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemAvailabilityHour.put("period_end", new TableInfo.Column("period_end", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemAvailabilityHour = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemAvailabilityHour = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemAvailabilityHour = new TableInfo("item_availability_hour", _columnsItemAvailabilityHour, _foreignKeysItemAvailabilityHour, _indicesItemAvailabilityHour);
        final TableInfo _existingItemAvailabilityHour = TableInfo.read(_db, "item_availability_hour");
        if (! _infoItemAvailabilityHour.equals(_existingItemAvailabilityHour)) {
          return new RoomOpenHelper.ValidationResult(false, "item_availability_hour(com.ellenia.direto.model.entity.ItemAvailabilityHour).\n"
                  + " Expected:\n" + _infoItemAvailabilityHour + "\n"
                  + " Found:\n" + _existingItemAvailabilityHour);
        }
        // Reached only when all twenty-two comparisons matched; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "736ba596b2b364a7581612edbc2776ca", "8a515cd4db2825397463972891ba8e5a");
    // Builds the platform helper configuration from Room's configuration. The context and file
    // name come from the database builder, and the callback is the RoomOpenHelper above, so every
    // open passes through the schema delegate.
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    // A null name, as used for in-memory databases, gives a database that exists only while its
    // connection is open.
    _builder.name(configuration.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    // The factory from the configuration creates the helper, which RoomDatabase keeps and opens
    // through when a database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Creates the tracker that records which tables change, so observable queries can re-run.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema defines no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names repeat the twenty-two tables of createAllTables in the same order. An observer
    // naming a table missing from this list is rejected with an IllegalArgumentException, and
    // writes to such a table would wake nobody.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "address","brand","brand_setting","delivery_fee","store","store_settings","user","invoice","cart","item","property","option","user_loyalty","text","orders","user_message","pizzasetting","loyaltyprogram_info","loyaltyprogram","loyaltysteps","member_get_member","item_availability_hour");
  }

  /**
   * Lazily creates the single StoreDao_Impl bound to this database, using double-checked locking.
   * The unlocked read returns at once after the first call. The second null test inside the lock
   * stops two racing threads from both constructing one. For example, threads A and B both see
   * null; A takes the lock and builds the DAO; B then enters, finds it set and returns A's
   * instance.
   */
  @Override
  public final StoreDao storeDao() {
    if (_storeDao != null) {
      return _storeDao;
    } else {
      synchronized(this) {
        if(_storeDao == null) {
          _storeDao = new StoreDao_Impl(this);
        }
        return _storeDao;
      }
    }
  }

  /**
   * Address DAO, created on first request. Every getter locks on this same database object, so two
   * threads asking for different DAOs for the first time take turns, while calls after creation
   * never lock.
   */
  @Override
  public final AddressDao addressDao() {
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new AddressDao_Impl(this);
        }
        return _addressDao;
      }
    }
  }

  /**
   * User DAO under the same scheme. The volatile read on the fast path lets a thread see a DAO
   * fully constructed by another thread without entering the lock.
   */
  @Override
  public final UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Invoice DAO. Like every DAO here it receives this database instance, so its statements run
   * through this object's helper and transactions.
   */
  @Override
  public final InvoiceDao invoiceDao() {
    if (_invoiceDao != null) {
      return _invoiceDao;
    } else {
      synchronized(this) {
        if(_invoiceDao == null) {
          _invoiceDao = new InvoiceDao_Impl(this);
        }
        return _invoiceDao;
      }
    }
  }

  /**
   * Cart DAO, built once and returned to every later caller. Nothing in this class resets the
   * field, so the instance lives as long as the database object.
   */
  @Override
  public final CartDao cartDao() {
    if (_cartDao != null) {
      return _cartDao;
    } else {
      synchronized(this) {
        if(_cartDao == null) {
          _cartDao = new CartDao_Impl(this);
        }
        return _cartDao;
      }
    }
  }

  /**
   * Item DAO. The inner null test under the lock guarantees one instance even when the outer
   * unlocked test lets several threads through together.
   */
  @Override
  public final ItemDao itemDao() {
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        if(_itemDao == null) {
          _itemDao = new ItemDao_Impl(this);
        }
        return _itemDao;
      }
    }
  }

  /**
   * Property DAO with the same once-only creation. Callers may keep the returned reference, since
   * the getter never replaces it.
   */
  @Override
  public final PropertyDao propertyDao() {
    if (_propertyDao != null) {
      return _propertyDao;
    } else {
      synchronized(this) {
        if(_propertyDao == null) {
          _propertyDao = new PropertyDao_Impl(this);
        }
        return _propertyDao;
      }
    }
  }

  /**
   * Option DAO. A first call that loses the race waits on the lock and then returns the object the
   * winner built.
   */
  @Override
  public final OptionDao optionDao() {
    if (_optionDao != null) {
      return _optionDao;
    } else {
      synchronized(this) {
        if(_optionDao == null) {
          _optionDao = new OptionDao_Impl(this);
        }
        return _optionDao;
      }
    }
  }

  /**
   * ItemAvailabilityHour DAO, created on first use under the database lock and then served
   * straight from the field.
   */
  @Override
  public final ItemAvailabilityHourDao itemAvailabilityHourDao() {
    if (_itemAvailabilityHourDao != null) {
      return _itemAvailabilityHourDao;
    } else {
      synchronized(this) {
        if(_itemAvailabilityHourDao == null) {
          _itemAvailabilityHourDao = new ItemAvailabilityHourDao_Impl(this);
        }
        return _itemAvailabilityHourDao;
      }
    }
  }

  /**
   * Text DAO following the identical pattern. Its construction receives this database, not a raw
   * handle.
   */
  @Override
  public final TextDao textDao() {
    if (_textDao != null) {
      return _textDao;
    } else {
      synchronized(this) {
        if(_textDao == null) {
          _textDao = new TextDao_Impl(this);
        }
        return _textDao;
      }
    }
  }

  /**
   * Order DAO, built once per database instance; separate AppDatabase_Impl instances each get
   * their own.
   */
  @Override
  public final OrderDao orderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  /**
   * UserMessage DAO, returned from the volatile field once set.
   */
  @Override
  public final UserMessageDao userMessageDao() {
    if (_userMessageDao != null) {
      return _userMessageDao;
    } else {
      synchronized(this) {
        if(_userMessageDao == null) {
          _userMessageDao = new UserMessageDao_Impl(this);
        }
        return _userMessageDao;
      }
    }
  }

  /**
   * LoyaltyProgramInfo DAO, created lazily under the shared lock.
   */
  @Override
  public final LoyaltyProgramInfoDao loyaltyProgramInfoDao() {
    if (_loyaltyProgramInfoDao != null) {
      return _loyaltyProgramInfoDao;
    } else {
      synchronized(this) {
        if(_loyaltyProgramInfoDao == null) {
          _loyaltyProgramInfoDao = new LoyaltyProgramInfoDao_Impl(this);
        }
        return _loyaltyProgramInfoDao;
      }
    }
  }

  /**
   * LoyaltyProgram DAO with the same double-checked creation.
   */
  @Override
  public final LoyaltyProgramDao loyaltyProgramDao() {
    if (_loyaltyProgramDao != null) {
      return _loyaltyProgramDao;
    } else {
      synchronized(this) {
        if(_loyaltyProgramDao == null) {
          _loyaltyProgramDao = new LoyaltyProgramDao_Impl(this);
        }
        return _loyaltyProgramDao;
      }
    }
  }

  /**
   * LoyaltySteps DAO, constructed at most once and shared.
   */
  @Override
  public final LoyaltyStepsDao loyaltyStepsDao() {
    if (_loyaltyStepsDao != null) {
      return _loyaltyStepsDao;
    } else {
      synchronized(this) {
        if(_loyaltyStepsDao == null) {
          _loyaltyStepsDao = new LoyaltyStepsDao_Impl(this);
        }
        return _loyaltyStepsDao;
      }
    }
  }

  /**
   * MemberGetMember DAO, the last of the sixteen lazily built DAOs.
   */
  @Override
  public final MemberGetMemberDao memberGetMemberDao() {
    if (_memberGetMemberDao != null) {
      return _memberGetMemberDao;
    } else {
      synchronized(this) {
        if(_memberGetMemberDao == null) {
          _memberGetMemberDao = new MemberGetMemberDao_Impl(this);
        }
        return _memberGetMemberDao;
      }
    }
  }

  /**
   * Deletes every row of the twenty-two tables while keeping their structure, the master table and
   * the schema version, then compacts the file. All deletes share one transaction: either every
   * table is emptied or, if a statement throws, all of them are rolled back.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, before any
    // database work starts.
    super.assertNotMainThread();
    // Requesting the writable database opens the file if needed, which can first run creation,
    // migration and validation.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses RoomDatabase's transaction methods rather than the handle's. The tracker syncs its
      // triggers first and, when the outermost transaction ends, observers of the cleared tables
      // are told to refresh.
      super.beginTransaction();
      // Tables are emptied in creation order; with no foreign keys, nothing forces that order.
      // DELETE keeps the AUTOINCREMENT counters in sqlite_sequence, so address, store_settings,
      // option, text and loyaltysteps continue numbering above their previous highest uid. The
      // other rowid-keyed tables may start again from 1 once empty.
      _db.execSQL("DELETE FROM `address`");
      _db.execSQL("DELETE FROM `brand`");
      _db.execSQL("DELETE FROM `brand_setting`");
      _db.execSQL("DELETE FROM `delivery_fee`");
      _db.execSQL("DELETE FROM `store`");
      _db.execSQL("DELETE FROM `store_settings`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `invoice`");
      _db.execSQL("DELETE FROM `cart`");
      _db.execSQL("DELETE FROM `item`");
      _db.execSQL("DELETE FROM `property`");
      _db.execSQL("DELETE FROM `option`");
      _db.execSQL("DELETE FROM `user_loyalty`");
      _db.execSQL("DELETE FROM `text`");
      _db.execSQL("DELETE FROM `orders`");
      _db.execSQL("DELETE FROM `user_message`");
      _db.execSQL("DELETE FROM `pizzasetting`");
      _db.execSQL("DELETE FROM `loyaltyprogram_info`");
      _db.execSQL("DELETE FROM `loyaltyprogram`");
      _db.execSQL("DELETE FROM `loyaltysteps`");
      _db.execSQL("DELETE FROM `member_get_member`");
      _db.execSQL("DELETE FROM `item_availability_hour`");
      // Marks success only after all twenty-two deletes. An exception skips this line, so
      // endTransaction rolls back and no table is left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Always ends this transaction level, committing or rolling back. Inside a caller's outer
      // transaction it only closes the nested level.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller had its own transaction open
      // around clearAllTables, compaction is skipped and the freed pages stay in the file.
      if (!_db.inTransaction()) {
        // Rebuilds the file without the freed pages. Because it sits in the finally block, it also
        // runs after a rolled-back clear.
        _db.execSQL("VACUUM");
      }
    }
  }
}
