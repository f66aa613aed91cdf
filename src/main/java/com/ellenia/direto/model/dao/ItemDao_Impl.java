/*
 * Stores, deletes and lists items through Room, using CartRows for the insert statement, bind
 * values and row conversion. Each write runs in its own transaction, so endTransaction in the
 * finally block rolls it back when the write throws before setTransactionSuccessful. Inserts
 * replace rows with a conflicting key, and deletes match on uid alone.
 */
package com.ellenia.direto.model.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellenia.direto.model.entity.Item;

import java.util.ArrayList;
import java.util.List;

public final class ItemDao_Impl implements ItemDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Item> insertionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter<Item> deletionAdapterOfItem;

  public ItemDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapterOfItem = new EntityInsertionAdapter<Item>(database) {
      @Override
      public String createQuery() {
        return CartRows.INSERT_ITEM;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item entity) {
        // The 17 bound values, pizza setting included, follow INSERT_ITEM's column order.
        SimpleSQLiteQuery.bind(stmt, CartRows.values(entity));
      }
    };
    this.deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `item` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item entity) {
        // Only uid is bound; a null uid binds NULL, which `uid` = ? never matches, so nothing is
        // deleted.
        SimpleSQLiteQuery.bind(stmt, new Object[] {entity.getUid()});
      }
    };
  }

  @Override
  public void insert(final Item item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapterOfItem.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Item> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All items are inserted inside one transaction, so one failing row undoes the whole call.
      insertionAdapterOfItem.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final Item item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapterOfItem.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<Item> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple deletes each item by uid within the same transaction, so the list is
      // removed together or not at all.
      deletionAdapterOfItem.handleMultiple(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Item> getItemsByCart(final long cartId) {
    database.assertNotSuspendingTransaction();
    // Selects rows by cart_id alone, so a row with a NULL cart_id is never returned, whatever its
    // items_id holds.
    final Cursor _cursor = DBUtil.query(database, new SimpleSQLiteQuery("SELECT * FROM item WHERE cart_id = ?", new Object[] {cartId}), false);
    try {
      // Sized to the row count; with no match the result is an empty list, never null.
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(CartRows.item(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
