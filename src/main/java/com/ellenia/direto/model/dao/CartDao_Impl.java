/*
 * Reads and writes carts in Room, with CartRows supplying the columns, bound values and row
 * conversion. save inserts or replaces one cart row in its own transaction. The get methods query
 * once, while the observe methods give the same queries to the invalidation tracker, so the
 * LiveData re-queries when a listed table changes. A cart with items is built level by level: the
 * cart, its items by cart_id, each item's properties, hours and sub-items, then each property's
 * options. Each level is one IN query over the ids gathered at the level above.
 */
package com.ellenia.direto.model.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellenia.direto.model.entity.Cart;
import com.ellenia.direto.model.entity.Item;
import com.ellenia.direto.model.entity.ItemAvailabilityHour;
import com.ellenia.direto.model.entity.Option;
import com.ellenia.direto.model.entity.Property;
import com.ellenia.direto.model.entity.wrapper.CartWithItems;
import com.ellenia.direto.model.entity.wrapper.ItemWithProperties;
import com.ellenia.direto.model.entity.wrapper.PropertyWithOptions;

import java.util.ArrayList;

public final class CartDao_Impl implements CartDao {
  /**
   * LIMIT 1 keeps only the first matching row; the id is bound to the single placeholder rather
   * than spliced into the text.
   */
  private static final String QUERY_CART = "SELECT * FROM cart WHERE id = ? LIMIT 1";

  private final RoomDatabase database;

  private final EntityInsertionAdapter<Cart> insertionAdapterOfCart;

  public CartDao_Impl(RoomDatabase database) {
    this.database = database;
    // Binding hands CartRows.values to the statement, so that array's order must line up with the
    // column order of CartRows.INSERT_CART.
    this.insertionAdapterOfCart = new EntityInsertionAdapter<Cart>(database) {
      @Override
      public String createQuery() {
        return CartRows.INSERT_CART;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cart entity) {
        SimpleSQLiteQuery.bind(stmt, CartRows.values(entity));
      }
    };
  }

  @Override
  public void save(final Cart cart) {
    database.assertNotSuspendingTransaction();
    // Inside a transaction, endTransaction in the finally block rolls the insert back whenever
    // setTransactionSuccessful was not reached.
    database.beginTransaction();
    try {
      insertionAdapterOfCart.insert(cart);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<Cart> observeCart(final long id) {
    // Only the cart table is watched because queryCart reads nothing else; the callable yields
    // null while no cart has this id.
    return database.getInvalidationTracker().createLiveData(new String[]{"cart"}, false, () -> queryCart(id));
  }

  @Override
  public Cart getCart(final long id) {
    database.assertNotSuspendingTransaction();
    return queryCart(id);
  }

  @Override
  public LiveData<CartWithItems> observeCartWithItems(final long id) {
    // Every table queryCartWithItems reads is listed, so a change to any item, property, option or
    // hour re-emits the cart; true runs the query in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"option","property","item_availability_hour","item","cart"},
        true, () -> queryCartWithItems(id));
  }

  @Override
  public CartWithItems getCartWithItems(final long id) {
    database.assertNotSuspendingTransaction();
    return queryCartWithItems(id);
  }

  private Cart queryCart(long id) {
    final Cursor _cursor = DBUtil.query(database, new SimpleSQLiteQuery(QUERY_CART, new Object[] {id}), false);
    try {
      return _cursor.moveToFirst() ? CartRows.cart(_cursor) : null;
    } finally {
      _cursor.close();
    }
  }

  private CartWithItems queryCartWithItems(long id) {
    // One transaction spans the cart query and every relation query, so all levels are read from
    // the same database state.
    database.beginTransaction();
    try {
      final CartWithItems _result;
      final LongSparseArray<ArrayList<ItemWithProperties>> _collectionItems = new LongSparseArray<ArrayList<ItemWithProperties>>();
      final Cursor _cursor = DBUtil.query(database, new SimpleSQLiteQuery(QUERY_CART, new Object[] {id}), false);
      try {
        if (_cursor.moveToFirst()) {
          _result = new CartWithItems();
          _result.setCart(CartRows.cart(_cursor));
          // Registers the cart id with an empty list that __fetchRelationshipItems fills later; a
          // cart with a null id gets an unregistered list and keeps no items.
          _result.setItems(collection(_collectionItems, _result.getCart().getId()));
        } else {
          _result = null;
        }
      } finally {
        _cursor.close();
      }
      // Runs even when no cart was found; the map is then empty and the IN list is empty, which
      // SQLite accepts and which matches no row.
      __fetchRelationshipItems(_collectionItems);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // cart.id -> item.cart_id, each item with its properties, availability hours and sub-items
  private void __fetchRelationshipItems(final LongSparseArray<ArrayList<ItemWithProperties>> _map) {
    final LongSparseArray<ArrayList<PropertyWithOptions>> _collectionProperties = new LongSparseArray<ArrayList<PropertyWithOptions>>();
    final LongSparseArray<ArrayList<ItemAvailabilityHour>> _collectionHours = new LongSparseArray<ArrayList<ItemAvailabilityHour>>();
    final LongSparseArray<ArrayList<Item>> _collectionSubItems = new LongSparseArray<ArrayList<Item>>();
    // Each item is matched to its cart through cart_id, and its id then registers three empty
    // lists, one per child relation, before those relations are queried.
    final Cursor _cursor = queryIn("item", "cart_id", keys(_map));
    try {
      while (_cursor.moveToNext()) {
        final Item _item = CartRows.item(_cursor);
        final ItemWithProperties _row = new ItemWithProperties();
        _row.setItem(_item);
        _row.setProperties(collection(_collectionProperties, _item.getId()));
        _row.setAvailabilityHours(collection(_collectionHours, _item.getId()));
        _row.setSubItems(collection(_collectionSubItems, _item.getId()));
        // The list exists here because this cart_id matched one of the queried keys, each of which
        // collection put in the map.
        _map.get(_item.getCartId()).add(_row);
      }
    } finally {
      _cursor.close();
    }
    __fetchRelationshipProperties(_collectionProperties);
    __fetchRelationshipAvailabilityHours(_collectionHours);
    __fetchRelationshipSubItems(_collectionSubItems);
  }

  // item.id -> property.items_id, each property with its options
  private void __fetchRelationshipProperties(final LongSparseArray<ArrayList<PropertyWithOptions>> _map) {
    // Options are keyed by the property id as a String, since CartRows.property reads that id as
    // text.
    final ArrayMap<String, ArrayList<Option>> _collectionOptions = new ArrayMap<String, ArrayList<Option>>();
    final Cursor _cursor = queryIn("property", "items_id", keys(_map));
    try {
      while (_cursor.moveToNext()) {
        final Property _property = CartRows.property(_cursor);
        // Property rows sharing an id, for instance the same property under two items, share one
        // options list and so receive the same options.
        ArrayList<Option> _options = _collectionOptions.get(_property.getId());
        if (_options == null) {
          _options = new ArrayList<Option>();
          _collectionOptions.put(_property.getId(), _options);
        }
        _map.get(_property.getItemId()).add(new PropertyWithOptions(_property, _options));
      }
    } finally {
      _cursor.close();
    }
    __fetchRelationshipOptions(_collectionOptions);
  }

  // property.id -> option.properties_id
  private void __fetchRelationshipOptions(final ArrayMap<String, ArrayList<Option>> _map) {
    final Cursor _cursor = queryIn("option", "properties_id", _map.keySet().toArray());
    try {
      while (_cursor.moveToNext()) {
        final Option _option = CartRows.option(_cursor);
        // option.properties_id is read as a Long and turned into text to find its list; for
        // example 15 becomes "15", matching property id "15".
        _map.get(String.valueOf(_option.getPropertyId())).add(_option);
      }
    } finally {
      _cursor.close();
    }
  }

  // item.id -> item_availability_hour.items_id
  private void __fetchRelationshipAvailabilityHours(final LongSparseArray<ArrayList<ItemAvailabilityHour>> _map) {
    final Cursor _cursor = queryIn("item_availability_hour", "items_id", keys(_map));
    try {
      while (_cursor.moveToNext()) {
        final ItemAvailabilityHour _hour = CartRows.hour(_cursor);
        _map.get(_hour.getItemsId()).add(_hour);
      }
    } finally {
      _cursor.close();
    }
  }

  // item.id -> item.items_id
  private void __fetchRelationshipSubItems(final LongSparseArray<ArrayList<Item>> _map) {
    final Cursor _cursor = queryIn("item", "items_id", keys(_map));
    try {
      while (_cursor.moveToNext()) {
        final Item _item = CartRows.item(_cursor);
        _map.get(_item.getParentItemId()).add(_item);
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Table and column names go into the SQL text in backticks while each key gets its own
   * placeholder; three keys give IN (?,?,?).
   */
  private Cursor queryIn(String table, String column, Object[] keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `").append(table).append("` WHERE `").append(column).append("` IN (");
    StringUtil.appendPlaceholders(_stringBuilder, keys.length);
    _stringBuilder.append(")");
    return DBUtil.query(database, new SimpleSQLiteQuery(_stringBuilder.toString(), keys), false);
  }

  /**
   * Copies keys in index order, which LongSparseArray keeps ascending, boxed as Longs for binding.
   */
  private static Object[] keys(LongSparseArray<?> map) {
    final Object[] keys = new Object[map.size()];
    for (int i = 0; i < keys.length; i++) {
      keys[i] = map.keyAt(i);
    }
    return keys;
  }

  // The list collecting the relation rows of a key; a row without a key gets an empty list
  private static <T> ArrayList<T> collection(LongSparseArray<ArrayList<T>> map, Long key) {
    // A null key gets a list kept out of the map, so no later pass queries for it or adds to it.
    if (key == null) {
      return new ArrayList<T>();
    }
    ArrayList<T> collection = map.get(key);
    if (collection == null) {
      collection = new ArrayList<T>();
      map.put(key, collection);
    }
    return collection;
  }
}
