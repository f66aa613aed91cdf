/*
 * Writes and removes rows of the loyaltysteps table through Room. The constructor builds two
 * statement adapters once: one binds each entity's values into an insert, the other binds its uid
 * into a delete. Each public method runs its adapter inside a transaction, so a batch either
 * commits whole or rolls back whole. replaceAll wraps the interface's default implementation in
 * one outer transaction, so everything that implementation does through this object commits
 * together.
 */
package com.ellenia.direto.model.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellenia.direto.model.entity.LoyaltySteps;

import java.util.List;

public final class LoyaltyStepsDao_Impl implements LoyaltyStepsDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<LoyaltySteps> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<LoyaltySteps> deletionOrUpdateAdapter;

  public LoyaltyStepsDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LoyaltySteps>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a key or unique column is replaced instead
        // of making the insert fail.
        return "INSERT OR REPLACE INTO `loyaltysteps` (`uid`,`benefit_type`,`benefit_value`,`step`,`loyaltyprogram_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoyaltySteps entity) {
        // SimpleSQLiteQuery.bind fills placeholder i+1 from element i, so this order must match
        // the column list above; null values bind as SQL NULL.
        SimpleSQLiteQuery.bind(stmt, new Object[] {entity.getUid(), entity.getBenefitType(), entity.getBenefitValue(),
            entity.step, entity.getLoyaltyProgramId()});
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<LoyaltySteps>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `loyaltysteps` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoyaltySteps entity) {
        SimpleSQLiteQuery.bind(stmt, new Object[] {entity.getUid()});
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<LoyaltySteps> loyaltySteps) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Row ids come back in the same order as the input list, and an empty list gives an empty
      // result.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(loyaltySteps);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Reaching endTransaction without setTransactionSuccessful rolls back every row this call
      // wrote.
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<LoyaltySteps> loyaltySteps) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionOrUpdateAdapter.handleMultiple(loyaltySteps);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<LoyaltySteps> oldResult, final List<LoyaltySteps> newResult) {
    database.beginTransaction();
    try {
      LoyaltyStepsDao.DefaultImpls.replaceAll(LoyaltyStepsDao_Impl.this, oldResult, newResult);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
