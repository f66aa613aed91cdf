/*
 * Implements UserDao on Room. Both reads go through one private query that returns the first row
 * of the user table as a User, or null when the table is empty. getUser runs that query on the
 * caller's thread, while loadUser lets Room's invalidation tracker rerun it after changes to the
 * user table. insert and delete each run their statement adapter inside a transaction.
 */
package com.ellenia.direto.model.dao;

import static com.ellenia.direto.model.dao.DaoCursors.string;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellenia.direto.model.entity.User;

import java.util.concurrent.Callable;

public final class UserDao_Impl implements UserDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<User> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<User> deletionOrUpdateAdapter;

  public UserDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<User>(database) {
      @Override
      public String createQuery() {
        // A row that clashes on a key or unique column is replaced, so inserting again overwrites
        // the stored user.
        return "INSERT OR REPLACE INTO `user` (`uid`,`id`,`email`,`document`,`first_name`,`last_name`,`telephone`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User entity) {
        SimpleSQLiteQuery.bind(stmt, new Object[] {entity.getUid(), entity.getId(), entity.getEmail(), entity.getDocument(),
            entity.getFirstName(), entity.getLastName(), entity.getTelephone()});
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<User>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User entity) {
        stmt.bindLong(1, entity.getUid());
      }
    };
  }

  @Override
  public User getUser() {
    // Room rejects this blocking read while a suspending transaction is open.
    database.assertNotSuspendingTransaction();
    return query();
  }

  @Override
  public LiveData<User> loadUser() {
    // The LiveData computes on Room's query executor when it becomes active and again after each
    // change to the user table; false means the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<User>() {
      @Override
      public User call() {
        return query();
      }
    });
  }

  @Override
  public void insert(final User user) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(user);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final User user) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionOrUpdateAdapter.handle(user);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  private User query() {
    // LIMIT 1 without ORDER BY returns whichever row SQLite yields first.
    final Cursor _cursor = DBUtil.query(database, new SimpleSQLiteQuery("SELECT * FROM user LIMIT 1"), false);
    try {
      // With an empty table the result is null, and loadUser emits that null.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
      // result.
      return new User(_cursor.getLong(_cursor.getColumnIndexOrThrow("uid")), _cursor.getLong(_cursor.getColumnIndexOrThrow("id")),
          string(_cursor, "email"), string(_cursor, "document"), string(_cursor, "first_name"), string(_cursor, "last_name"),
          string(_cursor, "telephone"));
    } finally {
      // Closing in finally releases the cursor even when building the User throws.
      _cursor.close();
    }
  }
}
