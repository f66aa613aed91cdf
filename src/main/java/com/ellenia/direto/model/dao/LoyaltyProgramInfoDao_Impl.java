/*
 * Persists loyalty program info rows in a Room SQLite database and reads one info row back
 * together with its related programs and each program's steps. The constructor builds two reusable
 * statement adapters: an insert-or-replace over all twelve columns and a delete keyed by id. Each
 * write runs inside its own transaction. A read selects the info row by id and collects its id
 * into a map, then loadPrograms fetches programs whose loyaltyprogram_info_id matches.
 * loadPrograms in turn collects program uids and calls loadSteps to fetch steps whose
 * loyaltyprogram_id matches. observeWithSteps runs the same read as getWithSteps, wrapped in
 * LiveData, and Room reruns it when any of the three tables changes.
 */
package com.ellenia.direto.model.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellenia.direto.model.entity.LoyaltyProgram;
import com.ellenia.direto.model.entity.LoyaltyProgramInfo;
import com.ellenia.direto.model.entity.LoyaltySteps;
import com.ellenia.direto.model.entity.wrapper.LoyaltyProgramInfoWithSteps;
import com.ellenia.direto.model.entity.wrapper.LoyaltyProgramWithSteps;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LoyaltyProgramInfoDao_Impl implements LoyaltyProgramInfoDao {
  /**
   * Every adapter, query and transaction in this class runs against this one database instance, so
   * nested begin and end calls on it join a single transaction.
   */
  private final RoomDatabase database;

  /**
   * The insert uses INSERT OR REPLACE, so inserting an entity whose id already exists overwrites
   * that row instead of failing with a constraint error.
   */
  private final EntityInsertionAdapter<LoyaltyProgramInfo> insertionAdapter;

  /**
   * Despite the name, this adapter is only given a DELETE statement, so handle never performs an
   * update.
   */
  private final EntityDeletionOrUpdateAdapter<LoyaltyProgramInfo> deletionOrUpdateAdapter;

  public LoyaltyProgramInfoDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LoyaltyProgramInfo>(database) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the placeholder indices 1 to 12 that bind uses
        // below. Adding, removing or reordering a column means changing both places together.
        return "INSERT OR REPLACE INTO `loyaltyprogram_info` (`id`,`is_expired`,`approved`,`approved_percent`,`pending`,`pending_percent`,`total`,`is_reward_available`,`returning_text`,`description`,`numeric_sum_subtotal_minus_discount`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoyaltyProgramInfo entity) {
        // Every nullable field follows the same pattern: a null value binds SQL NULL, and any
        // other value binds through the typed call for its column.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }

        final Integer _tmp;
        // Booleans are stored as integers: true becomes 1, false becomes 0 and null becomes NULL.
        // The readers below turn any non-zero integer back into true.
        _tmp = entity.isExpired() == null ? null : (entity.isExpired() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }

        if (entity.getApproved() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, entity.getApproved());
        }

        if (entity.getApprovedPercent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, entity.getApprovedPercent());
        }

        if (entity.getPending() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, entity.getPending());
        }

        if (entity.getPendingPercent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, entity.getPendingPercent());
        }

        if (entity.getTotal() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, entity.getTotal());
        }

        final Integer _tmp_1;
        _tmp_1 = entity.isRewardAvailable() == null ? null : (entity.isRewardAvailable() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }

        if (entity.getReturningText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getReturningText());
        }

        if (entity.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getDescription());
        }

        if (entity.getNumericSumSubtotalMinusDiscount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, entity.getNumericSumSubtotalMinusDiscount());
        }

        if (entity.getStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getStatus());
        }
      }
    };
    // Only the id is bound, so the other fields of the passed entity have no effect on which row
    // is deleted. A null id binds NULL, and `id` = NULL matches no row in SQL.
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<LoyaltyProgramInfo>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `loyaltyprogram_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoyaltyProgramInfo entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
      }
    };
  }

  @Override
  public long insert(final LoyaltyProgramInfo loyaltyProgramInfo) {
    // The insert runs in its own transaction. Marking it successful before endTransaction commits
    // the insert; an exception skips that mark, so the finally block rolls the insert back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // insertAndReturnId returns the row id that SQLite reports for the inserted row, and that
      // value is passed straight back to the caller.
      long _result = insertionAdapter.insertAndReturnId(loyaltyProgramInfo);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final LoyaltyProgramInfo loyaltyProgramInfo) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle reports how many rows it deleted, but delete discards that count. Deleting an
      // entity with no matching row is not an error.
      deletionOrUpdateAdapter.handle(loyaltyProgramInfo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void replace(final LoyaltyProgramInfo oldData, final LoyaltyProgramInfo newData) {
    // The outer transaction wraps everything the default implementation does through this DAO. The
    // nested begin calls in delete and insert join it, so either step failing rolls back both.
    database.beginTransaction();
    try {
      // This passes this DAO to the interface's default implementation, so any calls it makes go
      // through the transactional methods of this class.
      LoyaltyProgramInfoDao.DefaultImpls.replace(LoyaltyProgramInfoDao_Impl.this, oldData, newData);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<LoyaltyProgramInfoWithSteps> observeWithSteps(long id) {
    // LIMIT 1 means at most one info row is ever returned, and the id is bound to the single
    // placeholder.
    final String _sql = "SELECT * FROM loyaltyprogram_info WHERE id = ? LIMIT 1";
    // The statement comes from Room's shared pool. getWithSteps returns it in its finally block,
    // while the LiveData path returns it in finalize below, because the query may run many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The LiveData depends on all three tables, so a change to steps or programs also triggers a
    // new read, not only a change to the info table. The true flag tells Room the callable runs in
    // a transaction, and the callable opens one itself so the three reads see a consistent
    // database state.
    return database.getInvalidationTracker().createLiveData(new String[]{"loyaltysteps","loyaltyprogram","loyaltyprogram_info"}, true, new Callable<LoyaltyProgramInfoWithSteps>() {
      @Override
      public LoyaltyProgramInfoWithSteps call() throws Exception {
        database.beginTransaction();
        try {
          // The cursor is read twice, first to collect keys and then to build the result, so it
          // must support moving back to the start.
          final Cursor _cursor = DBUtil.query(database, _statement, true);
          try {
            // getColumnIndexOrThrow throws if a column is missing, so every one of the twelve
            // entity columns must be present in the SELECT * result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expired");
            final int _cursorIndexOfApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
            final int _cursorIndexOfApprovedPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_percent");
            final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(_cursor, "pending");
            final int _cursorIndexOfPendingPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_percent");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfIsRewardAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reward_available");
            final int _cursorIndexOfReturningText = CursorUtil.getColumnIndexOrThrow(_cursor, "returning_text");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfNumericSumSubtotalMinusDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "numeric_sum_subtotal_minus_discount");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            // This map is keyed by info id. Each value starts as null and is replaced by
            // loadPrograms once the matching program has been found.
            final LongSparseArray<LoyaltyProgramWithSteps> _collectionPrograms = new LongSparseArray<LoyaltyProgramWithSteps>();
            // The first pass only gathers keys. A row whose id is NULL adds no key and will end up
            // with a null program.
            while(_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                _collectionPrograms.put(_tmpKey, null);
              }
            }
            // This rewinds the cursor to before its first row, leaving it ready for the second
            // read after the relation has been loaded.
            _cursor.moveToPosition(-1);
            // loadPrograms fills the map in place. A key with no matching program row keeps its
            // null value.
            loadPrograms(_collectionPrograms);
            final LoyaltyProgramInfoWithSteps _result;
            if(_cursor.moveToFirst()) {
              final LoyaltyProgramInfo _tmpProgramInfo;
              // An info object is built only when at least one of the twelve columns is non-null.
              // A row with every column NULL yields a wrapper that holds a null info.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfIsExpired) && _cursor.isNull(_cursorIndexOfApproved) && _cursor.isNull(_cursorIndexOfApprovedPercent) && _cursor.isNull(_cursorIndexOfPending) && _cursor.isNull(_cursorIndexOfPendingPercent) && _cursor.isNull(_cursorIndexOfTotal) && _cursor.isNull(_cursorIndexOfIsRewardAvailable) && _cursor.isNull(_cursorIndexOfReturningText) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfNumericSumSubtotalMinusDiscount) && _cursor.isNull(_cursorIndexOfStatus))) {
                _tmpProgramInfo = new LoyaltyProgramInfo();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _tmpProgramInfo.setId(_tmpId);
                final Boolean _tmpIsExpired;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsExpired)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfIsExpired);
                }
                // The stored integer maps to a Boolean as follows: 0 gives false, any other value
                // gives true (for example 2 gives true), and NULL gives null.
                _tmpIsExpired = _tmp == null ? null : _tmp != 0;
                _tmpProgramInfo.setExpired(_tmpIsExpired);
                final Double _tmpApproved;
                if (_cursor.isNull(_cursorIndexOfApproved)) {
                  _tmpApproved = null;
                } else {
                  _tmpApproved = _cursor.getDouble(_cursorIndexOfApproved);
                }
                _tmpProgramInfo.setApproved(_tmpApproved);
                final Double _tmpApprovedPercent;
                if (_cursor.isNull(_cursorIndexOfApprovedPercent)) {
                  _tmpApprovedPercent = null;
                } else {
                  _tmpApprovedPercent = _cursor.getDouble(_cursorIndexOfApprovedPercent);
                }
                _tmpProgramInfo.setApprovedPercent(_tmpApprovedPercent);
                final Double _tmpPending;
                if (_cursor.isNull(_cursorIndexOfPending)) {
                  _tmpPending = null;
                } else {
                  _tmpPending = _cursor.getDouble(_cursorIndexOfPending);
                }
                _tmpProgramInfo.setPending(_tmpPending);
                final Double _tmpPendingPercent;
                if (_cursor.isNull(_cursorIndexOfPendingPercent)) {
                  _tmpPendingPercent = null;
                } else {
                  _tmpPendingPercent = _cursor.getDouble(_cursorIndexOfPendingPercent);
                }
                _tmpProgramInfo.setPendingPercent(_tmpPendingPercent);
                final Double _tmpTotal;
                if (_cursor.isNull(_cursorIndexOfTotal)) {
                  _tmpTotal = null;
                } else {
                  _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
                }
                _tmpProgramInfo.setTotal(_tmpTotal);
                final Boolean _tmpIsRewardAvailable;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsRewardAvailable)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsRewardAvailable);
                }
                _tmpIsRewardAvailable = _tmp_1 == null ? null : _tmp_1 != 0;
                _tmpProgramInfo.setRewardAvailable(_tmpIsRewardAvailable);
                final String _tmpReturningText;
                // Text columns are read without an isNull check; the cursor's getString result is
                // passed straight to the setter.
                _tmpReturningText = _cursor.getString(_cursorIndexOfReturningText);
                _tmpProgramInfo.setReturningText(_tmpReturningText);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _tmpProgramInfo.setDescription(_tmpDescription);
                final Double _tmpNumericSumSubtotalMinusDiscount;
                if (_cursor.isNull(_cursorIndexOfNumericSumSubtotalMinusDiscount)) {
                  _tmpNumericSumSubtotalMinusDiscount = null;
                } else {
                  _tmpNumericSumSubtotalMinusDiscount = _cursor.getDouble(_cursorIndexOfNumericSumSubtotalMinusDiscount);
                }
                _tmpProgramInfo.setNumericSumSubtotalMinusDiscount(_tmpNumericSumSubtotalMinusDiscount);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _tmpProgramInfo.setStatus(_tmpStatus);
              } else {
                _tmpProgramInfo = null;
              }
              final LoyaltyProgramWithSteps _tmpProgram;
              // The program is looked up by the info row's id. If loadPrograms found no match, get
              // returns null and the wrapper holds a null program.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                _tmpProgram = _collectionPrograms.get(_tmpKey_1);
              } else {
                _tmpProgram = null;
              }
              _result = new LoyaltyProgramInfoWithSteps(_tmpProgramInfo,_tmpProgram);
            } else {
              // When no row has the requested id, the result is null itself, not a wrapper holding
              // nulls, and the LiveData emits null.
              _result = null;
            }
            // Even though nothing is written, the transaction is marked successful so that
            // endTransaction commits rather than rolling back.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LoyaltyProgramInfoWithSteps getWithSteps(long id) {
    final String _sql = "SELECT * FROM loyaltyprogram_info WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfIsExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expired");
        final int _cursorIndexOfApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
        final int _cursorIndexOfApprovedPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_percent");
        final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(_cursor, "pending");
        final int _cursorIndexOfPendingPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_percent");
        final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
        final int _cursorIndexOfIsRewardAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reward_available");
        final int _cursorIndexOfReturningText = CursorUtil.getColumnIndexOrThrow(_cursor, "returning_text");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfNumericSumSubtotalMinusDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "numeric_sum_subtotal_minus_discount");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final LongSparseArray<LoyaltyProgramWithSteps> _collectionPrograms = new LongSparseArray<LoyaltyProgramWithSteps>();
        while(_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            _collectionPrograms.put(_tmpKey, null);
          }
        }
        _cursor.moveToPosition(-1);
        loadPrograms(_collectionPrograms);
        final LoyaltyProgramInfoWithSteps _result;
        if(_cursor.moveToFirst()) {
          final LoyaltyProgramInfo _tmpProgramInfo;
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfIsExpired) && _cursor.isNull(_cursorIndexOfApproved) && _cursor.isNull(_cursorIndexOfApprovedPercent) && _cursor.isNull(_cursorIndexOfPending) && _cursor.isNull(_cursorIndexOfPendingPercent) && _cursor.isNull(_cursorIndexOfTotal) && _cursor.isNull(_cursorIndexOfIsRewardAvailable) && _cursor.isNull(_cursorIndexOfReturningText) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfNumericSumSubtotalMinusDiscount) && _cursor.isNull(_cursorIndexOfStatus))) {
            _tmpProgramInfo = new LoyaltyProgramInfo();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _tmpProgramInfo.setId(_tmpId);
            final Boolean _tmpIsExpired;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsExpired)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsExpired);
            }
            _tmpIsExpired = _tmp == null ? null : _tmp != 0;
            _tmpProgramInfo.setExpired(_tmpIsExpired);
            final Double _tmpApproved;
            if (_cursor.isNull(_cursorIndexOfApproved)) {
              _tmpApproved = null;
            } else {
              _tmpApproved = _cursor.getDouble(_cursorIndexOfApproved);
            }
            _tmpProgramInfo.setApproved(_tmpApproved);
            final Double _tmpApprovedPercent;
            if (_cursor.isNull(_cursorIndexOfApprovedPercent)) {
              _tmpApprovedPercent = null;
            } else {
              _tmpApprovedPercent = _cursor.getDouble(_cursorIndexOfApprovedPercent);
            }
            _tmpProgramInfo.setApprovedPercent(_tmpApprovedPercent);
            final Double _tmpPending;
            if (_cursor.isNull(_cursorIndexOfPending)) {
              _tmpPending = null;
            } else {
              _tmpPending = _cursor.getDouble(_cursorIndexOfPending);
            }
            _tmpProgramInfo.setPending(_tmpPending);
            final Double _tmpPendingPercent;
            if (_cursor.isNull(_cursorIndexOfPendingPercent)) {
              _tmpPendingPercent = null;
            } else {
              _tmpPendingPercent = _cursor.getDouble(_cursorIndexOfPendingPercent);
            }
            _tmpProgramInfo.setPendingPercent(_tmpPendingPercent);
            final Double _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            }
            _tmpProgramInfo.setTotal(_tmpTotal);
            final Boolean _tmpIsRewardAvailable;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsRewardAvailable)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsRewardAvailable);
            }
            _tmpIsRewardAvailable = _tmp_1 == null ? null : _tmp_1 != 0;
            _tmpProgramInfo.setRewardAvailable(_tmpIsRewardAvailable);
            final String _tmpReturningText;
            _tmpReturningText = _cursor.getString(_cursorIndexOfReturningText);
            _tmpProgramInfo.setReturningText(_tmpReturningText);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _tmpProgramInfo.setDescription(_tmpDescription);
            final Double _tmpNumericSumSubtotalMinusDiscount;
            if (_cursor.isNull(_cursorIndexOfNumericSumSubtotalMinusDiscount)) {
              _tmpNumericSumSubtotalMinusDiscount = null;
            } else {
              _tmpNumericSumSubtotalMinusDiscount = _cursor.getDouble(_cursorIndexOfNumericSumSubtotalMinusDiscount);
            }
            _tmpProgramInfo.setNumericSumSubtotalMinusDiscount(_tmpNumericSumSubtotalMinusDiscount);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _tmpProgramInfo.setStatus(_tmpStatus);
          } else {
            _tmpProgramInfo = null;
          }
          final LoyaltyProgramWithSteps _tmpProgram;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpProgram = _collectionPrograms.get(_tmpKey_1);
          } else {
            _tmpProgram = null;
          }
          _result = new LoyaltyProgramInfoWithSteps(_tmpProgramInfo,_tmpProgram);
        } else {
          _result = null;
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The statement goes back to the pool after the cursor is closed, and it must not be used
        // after release.
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * This fills, in place, the lists held in _map, which is keyed by program uid, adding every step
   * row whose loyaltyprogram_id matches a key. A key whose value is null gets nothing added. A key
   * with no matching steps keeps its list unchanged.
   */
  private void loadSteps(LongSparseArray<ArrayList<LoyaltySteps>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Keys are processed in batches of at most 999.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // For example, 2,500 keys run as three recursive calls of 999, 999 and 502 keys. Each batch
      // map holds the same ArrayList objects as _map, so the recursive calls fill the caller's
      // lists directly and nothing needs to be copied back.
      LongSparseArray<ArrayList<LoyaltySteps>> _tmpInnerMap = new LongSparseArray<ArrayList<LoyaltySteps>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadSteps(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<LoyaltySteps>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // This handles the final partial batch; it runs only if the key count is not an exact
      // multiple of the batch size.
      if (_tmpIndex > 0) {
        loadSteps(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uid`,`benefit_type`,`benefit_value`,`step`,`loyaltyprogram_id` FROM `loyaltysteps` WHERE `loyaltyprogram_id` IN (");
    final int _inputSize = _map.size();
    // This adds one comma-separated placeholder per key, for example "?,?,?" for three keys,
    // matching the binding loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false);
    try {
      // getColumnIndex returns -1 for a missing column instead of throwing. If the key column is
      // absent, no steps are loaded at all.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "loyaltyprogram_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
      final int _cursorIndexOfBenefitType = CursorUtil.getColumnIndex(_cursor, "benefit_type");
      final int _cursorIndexOfBenefitValue = CursorUtil.getColumnIndex(_cursor, "benefit_value");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndex(_cursor, "step");
      final int _cursorIndexOfLoyaltyProgramId = CursorUtil.getColumnIndex(_cursor, "loyaltyprogram_id");
      while (_cursor.moveToNext()) {
        // A step whose program id is NULL, or whose id has no list in the map, is skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
            final long _tmpKey = _cursor.getLong(_itemKeyIndex);
            ArrayList<LoyaltySteps> _tmpRelation = _map.get(_tmpKey);
            if (_tmpRelation != null) {
              final LoyaltySteps _item_1;
              final Long _tmpUid;
              final String _tmpBenefitType;
              final String _tmpBenefitValue;
              final Integer _tmpStep;
              final Long _tmpLoyaltyProgramId;
              // Any field whose column is missing from the cursor becomes null instead of causing
              // an exception.
              if (_cursorIndexOfUid == -1) {
                _tmpUid = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfUid)) {
                  _tmpUid = null;
                } else {
                  _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                }
              }
              if (_cursorIndexOfBenefitType == -1) {
                _tmpBenefitType = null;
              } else {
                _tmpBenefitType = _cursor.getString(_cursorIndexOfBenefitType);
              }
              if (_cursorIndexOfBenefitValue == -1) {
                _tmpBenefitValue = null;
              } else {
                _tmpBenefitValue = _cursor.getString(_cursorIndexOfBenefitValue);
              }
              if (_cursorIndexOfStep == -1) {
                _tmpStep = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfStep)) {
                  _tmpStep = null;
                } else {
                  _tmpStep = _cursor.getInt(_cursorIndexOfStep);
                }
              }
              if (_cursorIndexOfLoyaltyProgramId == -1) {
                _tmpLoyaltyProgramId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfLoyaltyProgramId)) {
                  _tmpLoyaltyProgramId = null;
                } else {
                  _tmpLoyaltyProgramId = _cursor.getLong(_cursorIndexOfLoyaltyProgramId);
                }
              }
              // The constructor arguments follow the SELECT column order: uid, benefit type,
              // benefit value, step and program id.
              _item_1 = new LoyaltySteps(_tmpUid,_tmpBenefitType,_tmpBenefitValue,_tmpStep,_tmpLoyaltyProgramId);
              _tmpRelation.add(_item_1);
            }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * For each info id key in _map, this stores a LoyaltyProgramWithSteps built from a program row
   * whose loyaltyprogram_info_id matches. Keys with no matching program keep their null value.
   */
  private void loadPrograms(LongSparseArray<LoyaltyProgramWithSteps> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Keys are processed in batches of at most 999.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<LoyaltyProgramWithSteps> _tmpInnerMap = new LongSparseArray<LoyaltyProgramWithSteps>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Unlike loadSteps, the batch values here are fresh nulls. The recursive call replaces
        // values rather than mutating shared objects, so each batch's results are copied back with
        // putAll.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadPrograms(_tmpInnerMap);
          // putAll overwrites this batch's keys in the outer map with the programs just loaded,
          // including keys that are still null.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<LoyaltyProgramWithSteps>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadPrograms(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uid`,`loyaltyprogram_info_id`,`benefit_type`,`base_count_type`,`benefit_value`,`value_base_count`,`value_base_count_formatted`,`description`,`status`,`created`,`modified` FROM `loyaltyprogram` WHERE `loyaltyprogram_info_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The cursor is read twice, once for program uids and once to build programs, after the step
    // lists have been loaded.
    final Cursor _cursor = DBUtil.query(database, _stmt, true);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "loyaltyprogram_info_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
      final int _cursorIndexOfLoyaltyProgramInfoId = CursorUtil.getColumnIndex(_cursor, "loyaltyprogram_info_id");
      final int _cursorIndexOfBenefitType = CursorUtil.getColumnIndex(_cursor, "benefit_type");
      final int _cursorIndexOfBaseCountType = CursorUtil.getColumnIndex(_cursor, "base_count_type");
      final int _cursorIndexOfBenefitValue = CursorUtil.getColumnIndex(_cursor, "benefit_value");
      final int _cursorIndexOfValueBaseCount = CursorUtil.getColumnIndex(_cursor, "value_base_count");
      final int _cursorIndexOfValueBaseCountFormatted = CursorUtil.getColumnIndex(_cursor, "value_base_count_formatted");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndex(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "modified");
      // Step lists are keyed by program uid. Each distinct uid gets one empty list up front, so
      // loadSteps has a list to add to.
      final LongSparseArray<ArrayList<LoyaltySteps>> _collectionSteps = new LongSparseArray<ArrayList<LoyaltySteps>>();
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfUid)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfUid);
            // When several rows share a uid, this check keeps the first list rather than replacing
            // it with a new empty one.
            if (_collectionSteps.get(_tmpKey) == null) {
              _collectionSteps.put(_tmpKey, new ArrayList<LoyaltySteps>());
            }
        }
      }
      _cursor.moveToPosition(-1);
      // All steps must be loaded before the second pass, because each program is wrapped together
      // with its finished step list.
      loadSteps(_collectionSteps);
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
            final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
            // Rows are used only for info ids that were requested. The IN clause already limits
            // the rows, and this check guards the map lookup.
            if (_map.containsKey(_tmpKey_1)) {
              final LoyaltyProgram _item_1;
              // A program row where every present column is NULL, or missing from the cursor,
              // gives a null program. A wrapper with a step list is still stored for it.
              if ((_cursorIndexOfUid == -1 || _cursor.isNull(_cursorIndexOfUid)) && (_cursorIndexOfLoyaltyProgramInfoId == -1 || _cursor.isNull(_cursorIndexOfLoyaltyProgramInfoId)) && (_cursorIndexOfBenefitType == -1 || _cursor.isNull(_cursorIndexOfBenefitType)) && (_cursorIndexOfBaseCountType == -1 || _cursor.isNull(_cursorIndexOfBaseCountType)) && (_cursorIndexOfBenefitValue == -1 || _cursor.isNull(_cursorIndexOfBenefitValue)) && (_cursorIndexOfValueBaseCount == -1 || _cursor.isNull(_cursorIndexOfValueBaseCount)) && (_cursorIndexOfValueBaseCountFormatted == -1 || _cursor.isNull(_cursorIndexOfValueBaseCountFormatted)) && (_cursorIndexOfDescription == -1 || _cursor.isNull(_cursorIndexOfDescription)) && (_cursorIndexOfStatus == -1 || _cursor.isNull(_cursorIndexOfStatus)) && (_cursorIndexOfCreated == -1 || _cursor.isNull(_cursorIndexOfCreated)) && (_cursorIndexOfModified == -1 || _cursor.isNull(_cursorIndexOfModified))) {
                _item_1 = null;
              } else {
                _item_1 = new LoyaltyProgram();
                final Long _tmpUid;
                // If a column is missing from the cursor, its setter is not called and the field
                // keeps whatever the no-argument constructor set.
                if (_cursorIndexOfUid != -1) {
                  if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                  } else {
                    _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                  }
                  _item_1.setUid(_tmpUid);
                }
                final Long _tmpLoyaltyProgramInfoId;
                if (_cursorIndexOfLoyaltyProgramInfoId != -1) {
                  if (_cursor.isNull(_cursorIndexOfLoyaltyProgramInfoId)) {
                    _tmpLoyaltyProgramInfoId = null;
                  } else {
                    _tmpLoyaltyProgramInfoId = _cursor.getLong(_cursorIndexOfLoyaltyProgramInfoId);
                  }
                  _item_1.setLoyaltyProgramInfoId(_tmpLoyaltyProgramInfoId);
                }
                if (_cursorIndexOfBenefitType != -1) {
                  final String _tmpBenefitType;
                  _tmpBenefitType = _cursor.getString(_cursorIndexOfBenefitType);
                  _item_1.setBenefitType(_tmpBenefitType);
                }
                if (_cursorIndexOfBaseCountType != -1) {
                  final String _tmpBaseCountType;
                  _tmpBaseCountType = _cursor.getString(_cursorIndexOfBaseCountType);
                  _item_1.setBaseCountType(_tmpBaseCountType);
                }
                if (_cursorIndexOfBenefitValue != -1) {
                  final String _tmpBenefitValue;
                  _tmpBenefitValue = _cursor.getString(_cursorIndexOfBenefitValue);
                  _item_1.setBenefitValue(_tmpBenefitValue);
                }
                if (_cursorIndexOfValueBaseCount != -1) {
                  final Double _tmpValueBaseCount;
                  if (_cursor.isNull(_cursorIndexOfValueBaseCount)) {
                    _tmpValueBaseCount = null;
                  } else {
                    _tmpValueBaseCount = _cursor.getDouble(_cursorIndexOfValueBaseCount);
                  }
                  _item_1.setValueBaseCount(_tmpValueBaseCount);
                }
                if (_cursorIndexOfValueBaseCountFormatted != -1) {
                  final String _tmpValueBaseCountFormatted;
                  _tmpValueBaseCountFormatted = _cursor.getString(_cursorIndexOfValueBaseCountFormatted);
                  _item_1.setValueBaseCountFormatted(_tmpValueBaseCountFormatted);
                }
                if (_cursorIndexOfDescription != -1) {
                  final String _tmpDescription;
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  // The description is assigned to the field directly rather than through a
                  // setter.
                  _item_1.description = _tmpDescription;
                }
                if (_cursorIndexOfStatus != -1) {
                  final String _tmpStatus;
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                  _item_1.setStatus(_tmpStatus);
                }
                if (_cursorIndexOfCreated != -1) {
                  final String _tmpCreated;
                  _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                  _item_1.setCreated(_tmpCreated);
                }
                if (_cursorIndexOfModified != -1) {
                  final String _tmpModified;
                  _tmpModified = _cursor.getString(_cursorIndexOfModified);
                  _item_1.setModified(_tmpModified);
                }
              }
              ArrayList<LoyaltySteps> _tmpStepsCollection;
              if (!_cursor.isNull(_cursorIndexOfUid)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfUid);
                _tmpStepsCollection = _collectionSteps.get(_tmpKey_2);
              } else {
                _tmpStepsCollection = null;
              }
              // A program with no steps, or with a NULL uid, gets an empty list, so the wrapper's
              // step list is never null.
              if (_tmpStepsCollection == null) {
                _tmpStepsCollection = new ArrayList<LoyaltySteps>();
              }
              final LoyaltyProgramWithSteps _pojoResult = new LoyaltyProgramWithSteps(_item_1,_tmpStepsCollection);
              // This put replaces the null placeholder. If two program rows share an info id, the
              // last row returned wins: for example, info 7 with programs uid 1 and then uid 2
              // ends up holding program 2 and its steps.
              _map.put(_tmpKey_1, _pojoResult);
            }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
