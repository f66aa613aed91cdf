/*
 * Implements OptionDao on Room with two adapters built in the constructor: one binds an Option
 * into the insert statement supplied by CartRows, the other deletes a row by uid. Each public
 * method runs its adapter in its own transaction, so an exception part-way through a list leaves
 * no rows from that call.
 */
package com.ellenia.direto.model.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellenia.direto.model.entity.Option;

import java.util.List;

public final class OptionDao_Impl implements OptionDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Option> insertionAdapterOfOption;

  private final EntityDeletionOrUpdateAdapter<Option> deletionAdapterOfOption;

  public OptionDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapterOfOption = new EntityInsertionAdapter<Option>(database) {
      @Override
      public String createQuery() {
        return CartRows.INSERT_OPTION;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Option entity) {
        // Element i of CartRows.values fills placeholder i+1 of CartRows.INSERT_OPTION, so both
        // must list the columns in the same order.
        SimpleSQLiteQuery.bind(stmt, CartRows.values(entity));
      }
    };
    this.deletionAdapterOfOption = new EntityDeletionOrUpdateAdapter<Option>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `option` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Option entity) {
        SimpleSQLiteQuery.bind(stmt, new Object[] {entity.getUid()});
      }
    };
  }

  @Override
  public void insertAll(final List<Option> options) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapterOfOption.insert(options);
      database.setTransactionSuccessful();
    } finally {
      // Ending the transaction without setTransactionSuccessful rolls the inserts back.
      database.endTransaction();
    }
  }

  @Override
  public void delete(final Option option) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapterOfOption.handle(option);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
