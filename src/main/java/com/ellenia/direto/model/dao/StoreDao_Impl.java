/*
 * Implements StoreDao on Room for the store table. Each row keeps a store with its address and
 * settings flattened into prefixed columns, plus a timestamp. Queries are built by joining a
 * column list, either all columns or the basic three, with either a latest-by-timestamp clause or
 * a by-id clause. Every LiveData read goes through observe, which runs query again whenever the
 * store table changes. query turns the first row into a Store, or into a BasicStore with only id,
 * name and encoded name.
 */
package com.ellenia.direto.model.dao;

import static com.ellenia.direto.model.dao.DaoCursors.booleanOrNull;
import static com.ellenia.direto.model.dao.DaoCursors.doubleOrNull;
import static com.ellenia.direto.model.dao.DaoCursors.longOrNull;
import static com.ellenia.direto.model.dao.DaoCursors.string;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellenia.direto.model.entity.Address;
import com.ellenia.direto.model.entity.BasicStore;
import com.ellenia.direto.model.entity.Store;
import com.ellenia.direto.model.entity.StoreSettings;

import java.util.concurrent.Callable;

public final class StoreDao_Impl implements StoreDao {
  /**
   * The leading space lets the fragment follow a column list directly. For example, "SELECT *" +
   * LATEST gives "SELECT * FROM store ORDER BY timestamp DESC LIMIT 1", which is the most recently
   * saved store.
   */
  private static final String LATEST = " FROM store ORDER BY timestamp DESC LIMIT 1";

  /**
   * This fragment has one placeholder, so every query built from it must pass exactly one id
   * argument.
   */
  private static final String BY_ID = " FROM store WHERE id = ? LIMIT 1";

  /**
   * This list must be paired with basic = true in query, because the full converter asks for
   * columns it leaves out.
   */
  private static final String BASIC_COLUMNS = "SELECT id, name, encoded_name";

  private final RoomDatabase database;

  private final EntityInsertionAdapter<Store> insertionAdapter;

  public StoreDao_Impl(RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE overwrites a store with the same id. The saved timestamp orders the rows
    // for the latest-store queries.
    this.insertionAdapter = new EntityInsertionAdapter<Store>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `store` (`id`,`name`,`encoded_name`,`lat`,`lng`,`cover_photo`,`logo_photo`,`formatted_minimum_order`,`is_open_now`,`delivery_status`,`can_order`,`online_payment_available`,`offline_payment_available`,`takeout_status`,`_address_street`,`_address_number`,`_address_neighborhood`,`_address__selected_at_store`,`_settings_currency`,`_settings_primary_color`,`_settings_secondary_color`,`_settings_font_color`,`_settings_background_color`,`_settings_only_scheduled_orders`,`_settings_free_delivery_minimum_order`,`_settings_apply_minimum_order_to_takeout`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Store entity) {
        final Address _tmpAddress = entity.getAddress();
        final StoreSettings _tmpSettings = entity.getSettings();
        // With no address, the street, number and neighbourhood are written as null and the
        // selected-at-store column as 0. Settings are read without a check, so the entity must
        // carry settings. The array holds 27 values for 27 placeholders.
        final boolean _hasAddress = _tmpAddress != null;
        SimpleSQLiteQuery.bind(stmt, new Object[] {entity.getId(), entity.getName(), entity.getEncodedName(),
            entity.getLat(), entity.getLng(), entity.getCoverPhoto(), entity.getLogoPhoto(),
            entity.getFormattedMinimumOrder(), entity.isOpenNow(), entity.getDeliveryStatus(), entity.getCanOrder(),
            entity.getOnlinePaymentAvailable(), entity.getOfflinePaymentAvailable(), entity.getTakeoutStatus(),
            _hasAddress ? _tmpAddress.getStreet() : null, _hasAddress ? _tmpAddress.getNumber() : null,
            _hasAddress ? _tmpAddress.getNeighborhood() : null, _hasAddress ? _tmpAddress.getSelectedAtStore() : 0L,
            _tmpSettings.getCurrency(), _tmpSettings.getPrimaryColor(), _tmpSettings.getSecondaryColor(),
            _tmpSettings.getFontColor(), _tmpSettings.getBackgroundColor(), _tmpSettings.getOnlyScheduledOrders(),
            _tmpSettings.getFreeDeliveryMinimumOrder(), _tmpSettings.getApplyMinimumOrderToTakeout(),
            entity.getSavedAt()});
      }
    };
  }

  @Override
  public void insert(final Store store) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(store);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<Store> loadStore() {
    // The latest store by timestamp. The LiveData emits again after any write to the table, and
    // emits null while the table is empty.
    return observe(new SimpleSQLiteQuery("SELECT *" + LATEST), false);
  }

  @Override
  public LiveData<Store> loadStoreById(final long id) {
    return observe(new SimpleSQLiteQuery("SELECT *" + BY_ID, new Object[] {id}), false);
  }

  @Override
  public LiveData<BasicStore> loadBasicStore() {
    // basic = true matches BASIC_COLUMNS, so only the three selected columns are read.
    return observe(new SimpleSQLiteQuery(BASIC_COLUMNS + LATEST), true);
  }

  @Override
  public LiveData<BasicStore> loadBasicStoreById(final long id) {
    return observe(new SimpleSQLiteQuery(BASIC_COLUMNS + BY_ID, new Object[] {id}), true);
  }

  @Override
  public LiveData<Store> loadStoreByKey(final String key) {
    // The key is matched against encoded_name, and at most one row is read.
    return observe(new SimpleSQLiteQuery("SELECT * FROM store WHERE encoded_name = ? LIMIT 1", new Object[] {key}), false);
  }

  @Override
  public Store findStoreById(final long id) {
    // This is the one synchronous read. It must not run inside a suspending transaction, and it
    // returns null when no row has that id.
    database.assertNotSuspendingTransaction();
    return query(new SimpleSQLiteQuery("SELECT *" + BY_ID, new Object[] {id}), false);
  }

  private <T> LiveData<T> observe(final SupportSQLiteQuery _statement, final boolean basic) {
    // The false flag runs the callable outside a transaction. The table list makes any write to
    // store trigger a new query.
    return database.getInvalidationTracker().createLiveData(new String[]{"store"}, false, new Callable<T>() {
      @Override
      public T call() {
        return query(_statement, basic);
      }
    });
  }

  /** The first row of the query as a Store, or as a BasicStore when [basic]; null when there is none. */
  @SuppressWarnings("unchecked")
  private <T> T query(final SupportSQLiteQuery _statement, final boolean basic) {
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // No row gives null, both for the synchronous read and as the LiveData's value.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // getColumnIndexOrThrow makes a query without an id column throw instead of returning a
      // half-read row.
      final long _tmpId = _cursor.getLong(_cursor.getColumnIndexOrThrow("id"));
      if (basic) {
        return (T) new BasicStore(_tmpId, string(_cursor, "name"), string(_cursor, "encoded_name"));
      }
      return (T) __entityCursorConverter_comElleniaDiretoModelEntityStore(_cursor, _tmpId);
    } finally {
      _cursor.close();
    }
  }

  private static Store __entityCursorConverter_comElleniaDiretoModelEntityStore(Cursor cursor, long id) {
    // An Address is always built, so a store saved without one comes back with a non-null Address
    // whose fields hold what was written: nulls and 0.
    final Address _tmpAddress = new Address();
    _tmpAddress.setStreet(string(cursor, "_address_street"));
    _tmpAddress.setNumber(string(cursor, "_address_number"));
    _tmpAddress.setNeighborhood(string(cursor, "_address_neighborhood"));
    _tmpAddress.setSelectedAtStore(longOrNull(cursor, "_address__selected_at_store"));
    final StoreSettings _tmpSettings = new StoreSettings(string(cursor, "_settings_currency"),
        string(cursor, "_settings_primary_color"), string(cursor, "_settings_secondary_color"),
        string(cursor, "_settings_font_color"), string(cursor, "_settings_background_color"),
        booleanOrNull(cursor, "_settings_only_scheduled_orders"), doubleOrNull(cursor, "_settings_free_delivery_minimum_order"),
        booleanOrNull(cursor, "_settings_apply_minimum_order_to_takeout"));
    // The argument order must match the Store constructor, with the id already read by query
    // passed first.
    return new Store(id, string(cursor, "name"), string(cursor, "encoded_name"), doubleOrNull(cursor, "lat"),
        doubleOrNull(cursor, "lng"), string(cursor, "cover_photo"), string(cursor, "logo_photo"),
        string(cursor, "formatted_minimum_order"), booleanOrNull(cursor, "is_open_now"),
        booleanOrNull(cursor, "delivery_status"), booleanOrNull(cursor, "can_order"),
        booleanOrNull(cursor, "online_payment_available"), booleanOrNull(cursor, "offline_payment_available"),
        booleanOrNull(cursor, "takeout_status"), _tmpAddress, _tmpSettings, longOrNull(cursor, "timestamp"));
  }
}
