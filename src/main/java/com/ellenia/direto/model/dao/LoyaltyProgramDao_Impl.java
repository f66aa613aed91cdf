/*
 * Inserts, deletes and replaces loyalty programs in the loyaltyprogram table through Room. insert
 * writes an INSERT OR REPLACE row and returns its row id, and delete matches on uid alone. replace
 * wraps LoyaltyProgramDao's default replace in one transaction.
 */
package com.ellenia.direto.model.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellenia.direto.model.entity.LoyaltyProgram;

public final class LoyaltyProgramDao_Impl implements LoyaltyProgramDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<LoyaltyProgram> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<LoyaltyProgram> deletionOrUpdateAdapter;

  public LoyaltyProgramDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LoyaltyProgram>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `loyaltyprogram` (`uid`,`loyaltyprogram_info_id`,`benefit_type`,`base_count_type`,`benefit_value`,`value_base_count`,`value_base_count_formatted`,`description`,`status`,`created`,`modified`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoyaltyProgram entity) {
        // Values follow the statement's column order, uid first and modified last; description is
        // read as a field while the rest come from getters.
        SimpleSQLiteQuery.bind(stmt, new Object[] {entity.getUid(), entity.getLoyaltyProgramInfoId(), entity.getBenefitType(),
            entity.getBaseCountType(), entity.getBenefitValue(), entity.getValueBaseCount(), entity.getValueBaseCountFormatted(),
            entity.description, entity.getStatus(), entity.getCreated(), entity.getModified()});
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<LoyaltyProgram>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `loyaltyprogram` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoyaltyProgram entity) {
        // Only uid is bound, so a program is deleted by uid whatever its other fields hold.
        SimpleSQLiteQuery.bind(stmt, new Object[] {entity.getUid()});
      }
    };
  }

  @Override
  public long insert(final LoyaltyProgram loyaltyProgram) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite row id of the written row; it is returned only after
      // setTransactionSuccessful, so a throwing insert returns nothing.
      long _result = insertionAdapter.insertAndReturnId(loyaltyProgram);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final LoyaltyProgram loyaltyProgram) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionOrUpdateAdapter.handle(loyaltyProgram);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void replace(final LoyaltyProgram prevProgram, final LoyaltyProgram loyaltyProgram) {
    database.beginTransaction();
    try {
      // Calls LoyaltyProgramDao's default replace on this DAO; transactions opened by this DAO's
      // own methods nest inside this one, so writes made through them commit together only when
      // the call returns normally.
      LoyaltyProgramDao.DefaultImpls.replace(LoyaltyProgramDao_Impl.this, prevProgram, loyaltyProgram);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
