/*
 * Inserts and deletes item availability hours through Room, each call in its own transaction.
 * Inserts use CartRows' INSERT OR REPLACE statement and bind array, so a row with a conflicting
 * key is replaced. Deletes match on uid alone.
 */
package com.ellenia.direto.model.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellenia.direto.model.entity.ItemAvailabilityHour;

import java.util.List;

public final class ItemAvailabilityHourDao_Impl implements ItemAvailabilityHourDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ItemAvailabilityHour> insertionAdapterOfItemAvailabilityHour;

  private final EntityDeletionOrUpdateAdapter<ItemAvailabilityHour> deletionAdapterOfItemAvailabilityHour;

  public ItemAvailabilityHourDao_Impl(RoomDatabase database) {
    this.database = database;
    // The bind array from CartRows.values follows INSERT_HOUR's column order: uid, items_id, id,
    // weekday, period_start, period_end.
    this.insertionAdapterOfItemAvailabilityHour = new EntityInsertionAdapter<ItemAvailabilityHour>(database) {
      @Override
      public String createQuery() {
        return CartRows.INSERT_HOUR;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemAvailabilityHour entity) {
        SimpleSQLiteQuery.bind(stmt, CartRows.values(entity));
      }
    };
    this.deletionAdapterOfItemAvailabilityHour = new EntityDeletionOrUpdateAdapter<ItemAvailabilityHour>(database) {
      @Override
      public String createQuery() {
        // Only the uid is bound, so other fields of the passed hour are ignored; a null uid binds
        // NULL, and `uid` = NULL matches no row.
        return "DELETE FROM `item_availability_hour` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemAvailabilityHour entity) {
        SimpleSQLiteQuery.bind(stmt, new Object[] {entity.getUid()});
      }
    };
  }

  @Override
  public void insertAll(final List<ItemAvailabilityHour> hours) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list shares one transaction, so a failure on any row rolls back the rows
      // inserted before it in this call.
      insertionAdapterOfItemAvailabilityHour.insert(hours);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final ItemAvailabilityHour itemAvailabilityHour) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapterOfItemAvailabilityHour.handle(itemAvailabilityHour);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
