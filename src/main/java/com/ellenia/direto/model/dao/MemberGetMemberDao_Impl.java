/*
 * Implements MemberGetMemberDao on Room. One table row holds a record together with its voucher
 * and user code, flattened into prefixed columns. Inserts and deletes run through Room adapters
 * inside transactions, and replace runs the interface's default body inside one transaction. Both
 * reads share a single query that rebuilds the nested objects from the cursor, and observeById
 * wraps that query in LiveData that runs again whenever the member_get_member table changes.
 */
package com.ellenia.direto.model.dao;

import static com.ellenia.direto.model.dao.DaoCursors.booleanOrNull;
import static com.ellenia.direto.model.dao.DaoCursors.doubleOrNull;
import static com.ellenia.direto.model.dao.DaoCursors.intOrNull;
import static com.ellenia.direto.model.dao.DaoCursors.longOrNull;
import static com.ellenia.direto.model.dao.DaoCursors.string;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellenia.direto.model.entity.MemberGetMember;
import com.ellenia.direto.model.entity.MemberGetMemberCode;
import com.ellenia.direto.model.entity.Voucher;

import java.util.concurrent.Callable;

public final class MemberGetMemberDao_Impl implements MemberGetMemberDao {
  private final RoomDatabase database;

  /**
   * The adapter uses INSERT OR REPLACE, so inserting an id that already exists overwrites that row
   * instead of failing.
   */
  private final EntityInsertionAdapter<MemberGetMember> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<MemberGetMember> deletionOrUpdateAdapter;

  public MemberGetMemberDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<MemberGetMember>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `member_get_member` (`id`,`active`,`prizes_to_redeem`,`_voucher_uid`,`_voucher_id`,`_voucher_code`,`_voucher_description`,`_voucher_value`,`_voucher_value_text`,`_voucher_is_fixed`,`_voucher_is_percent`,`_voucher_is_shipping`,`_voucher_is_custom`,`_voucher_type`,`_voucher_min_order`,`_voucher_apply_to`,`_voucher_apply_to_json`,`_voucher_applied`,`_user_code_uid`,`_user_code_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemberGetMember entity) {
        // A missing voucher is written as the columns of an empty Voucher. The converter turns a
        // voucher equal to an empty one back into null, so a null voucher survives the round trip.
        final Voucher v = entity.getVoucher() != null ? entity.getVoucher() : new Voucher();
        final MemberGetMemberCode _tmpUserCode = entity.getUserCode();
        // The values must follow the column list of the INSERT exactly: 20 values for 20
        // placeholders. A missing user code writes null into both of its columns.
        SimpleSQLiteQuery.bind(stmt, new Object[] {entity.getId(), entity.getActive(), entity.getPrizesToRedeem(),
            v.getUid(), v.getId(), v.getCode(), v.getDescription(), v.getValue(), v.getValueText(), v.isFixed(),
            v.isPercent(), v.isShipping(), v.isCustom(), v.getType(), v.getMinOrder(), v.getApplyTo(),
            v.getApplyToJson(), v.getApplied(), _tmpUserCode != null ? _tmpUserCode.uid : null,
            _tmpUserCode != null ? _tmpUserCode.code : null});
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<MemberGetMember>(database) {
      @Override
      public String createQuery() {
        // Only the id is bound, so a delete removes the row with that id whatever the entity's
        // other fields hold.
        return "DELETE FROM `member_get_member` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemberGetMember entity) {
        SimpleSQLiteQuery.bind(stmt, new Object[] {entity.getId()});
      }
    };
  }

  @Override
  public void replace(final MemberGetMember oldMgm, final MemberGetMember newMgm) {
    // Whatever steps the default body of replace takes commit together. If it throws,
    // setTransactionSuccessful is skipped and endTransaction rolls all of them back.
    database.beginTransaction();
    try {
      MemberGetMemberDao.DefaultImpls.replace(MemberGetMemberDao_Impl.this, oldMgm, newMgm);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final MemberGetMember mgm) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionOrUpdateAdapter.handle(mgm);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(final MemberGetMember mgm) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // insertAndReturnId returns the SQLite row id of the written row, and it is returned only
      // after the transaction is marked successful.
      long _result = insertionAdapter.insertAndReturnId(mgm);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public MemberGetMember getById(final long id) {
    database.assertNotSuspendingTransaction();
    return query(id);
  }

  @Override
  public LiveData<MemberGetMember> observeById(final long id) {
    // The table list makes Room run the query again after any write to member_get_member. The
    // false flag means the callable does not run inside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"member_get_member"}, false, new Callable<MemberGetMember>() {
      @Override
      public MemberGetMember call() {
        return query(id);
      }
    });
  }

  private MemberGetMember query(final long id) {
    // LIMIT 1 caps the result at one row, so an unknown id gives an empty cursor.
    final SimpleSQLiteQuery _statement = new SimpleSQLiteQuery("SELECT * FROM member_get_member WHERE id = ? LIMIT 1", new Object[] {id});
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // An empty cursor gives null. The cursor is closed in every case, including when the
      // converter throws.
      return _cursor.moveToFirst() ? __entityCursorConverter_comElleniaDiretoModelEntityMemberGetMember(_cursor) : null;
    } finally {
      _cursor.close();
    }
  }

  private static MemberGetMember __entityCursorConverter_comElleniaDiretoModelEntityMemberGetMember(Cursor cursor) {
    final Voucher _tmpVoucher = new Voucher(longOrNull(cursor, "_voucher_uid"), longOrNull(cursor, "_voucher_id"),
        string(cursor, "_voucher_code"), string(cursor, "_voucher_description"), doubleOrNull(cursor, "_voucher_value"),
        string(cursor, "_voucher_value_text"), booleanOrNull(cursor, "_voucher_is_fixed"),
        booleanOrNull(cursor, "_voucher_is_percent"), booleanOrNull(cursor, "_voucher_is_shipping"),
        booleanOrNull(cursor, "_voucher_is_custom"), string(cursor, "_voucher_type"), doubleOrNull(cursor, "_voucher_min_order"),
        string(cursor, "_voucher_apply_to"), string(cursor, "_voucher_apply_to_json"), booleanOrNull(cursor, "_voucher_applied"));
    final MemberGetMemberCode _tmpUserCode = new MemberGetMemberCode(longOrNull(cursor, "_user_code_uid"), string(cursor, "_user_code_code"));
    // A voucher equal to a freshly built Voucher becomes null, and a user code becomes null when
    // both its uid and code are null. For example, a row with NULL in _user_code_uid and
    // _user_code_code yields a record with no user code.
    return new MemberGetMember(longOrNull(cursor, "id"), booleanOrNull(cursor, "active"), intOrNull(cursor, "prizes_to_redeem"),
        _tmpVoucher.equals(new Voucher()) ? null : _tmpVoucher,
        _tmpUserCode.uid == null && _tmpUserCode.code == null ? null : _tmpUserCode);
  }
}
