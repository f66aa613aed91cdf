/*
 * Implements PropertyDao on Room. The constructor builds one adapter that binds a Property into
 * the CartRows insert statement and another that deletes a row by uid. insertAll and delete each
 * wrap their adapter call in a transaction, so an exception before setTransactionSuccessful rolls
 * back every row the call touched.
 */
package com.ellenia.direto.model.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellenia.direto.model.entity.Property;

import java.util.List;

public final class PropertyDao_Impl implements PropertyDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Property> insertionAdapterOfProperty;

  private final EntityDeletionOrUpdateAdapter<Property> deletionAdapterOfProperty;

  public PropertyDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapterOfProperty = new EntityInsertionAdapter<Property>(database) {
      @Override
      public String createQuery() {
        return CartRows.INSERT_PROPERTY;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Property entity) {
        // Element i of CartRows.values fills placeholder i+1 of CartRows.INSERT_PROPERTY, so both
        // must keep the same column order.
        SimpleSQLiteQuery.bind(stmt, CartRows.values(entity));
      }
    };
    this.deletionAdapterOfProperty = new EntityDeletionOrUpdateAdapter<Property>(database) {
      @Override
      public String createQuery() {
        // Only uid selects the row; every other field of the passed Property is ignored.
        return "DELETE FROM `property` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Property entity) {
        SimpleSQLiteQuery.bind(stmt, new Object[] {entity.getUid()});
      }
    };
  }

  @Override
  public void insertAll(final List<Property> properties) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapterOfProperty.insert(properties);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final Property property) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapterOfProperty.handle(property);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
