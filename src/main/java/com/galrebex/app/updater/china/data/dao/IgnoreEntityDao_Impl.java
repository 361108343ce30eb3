/*
 * Implements `IgnoreEntityDao` over `ignore_table`, where rows are keyed by `eTag`: one
 * insert-or-replace, one delete by `eTag` and one select by `eTag`. The `fileName` argument of
 * `delete` and `queryByFileName` is matched against the `eTag` column. Writes run in their own
 * transaction on the shared `RoomDatabase`, and the insert and delete statements are prepared once
 * per DAO and reused across calls.
 */
package com.galrebex.app.updater.china.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrebex.app.updater.china.model.entity.IgnoreEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IgnoreEntityDao_Impl implements IgnoreEntityDao {
  private final RoomDatabase __db;

  // Holds the compiled INSERT statement and binds an entity's fields into it on each call.
  private final EntityInsertionAdapter<IgnoreEntity> __insertionAdapterOfIgnoreEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public IgnoreEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIgnoreEntity = new EntityInsertionAdapter<IgnoreEntity>(__db) {
      @Override
      protected String createQuery() {
        // Because `eTag` is the primary key, inserting an existing `eTag` replaces the old row
        // instead of failing.
        return "INSERT OR REPLACE INTO `ignore_table` (`pkgName`,`versionCode`,`versionName`,`eTag`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, IgnoreEntity entity) {
        // Nullable fields are bound as SQL NULL when absent. Positions 1 to 4 follow the column
        // order in the INSERT.
        if (entity.getPkgName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPkgName());
        }
        if (entity.getVersionCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getVersionCode());
        }
        if (entity.getVersionName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVersionName());
        }
        // `eTag` is bound with no null check, matching its NOT NULL key column.
        statement.bindString(4, entity.getETag());
      }
    };
    // Shared statement: `acquire` hands out a cached statement and `release` returns it, so the
    // SQL is compiled once.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ignore_table WHERE eTag = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(IgnoreEntity bean) {
    // Throws if called inside a coroutine-suspending transaction, which this blocking method
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row.
      final long _result = __insertionAdapterOfIgnoreEntity.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(String fileName) {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally, so it goes back to the cache even when
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, fileName);
    try {
      __db.beginTransaction();
      try {
        // Returns the count of deleted rows: 0 when no row has this `eTag`, and at most 1 because
        // `eTag` is the primary key.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<IgnoreEntity> queryByFileName(String fileName) {
    final String _sql = "SELECT * FROM ignore_table WHERE eTag = ?";
    // The query object comes from a pool sized for one argument and is returned in the finally
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, fileName);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once by name and throw if a column is missing.
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      // The list is sized to the row count, which is at most 1 because `eTag` is unique.
      final List<IgnoreEntity> _result = new ArrayList<IgnoreEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IgnoreEntity _item;
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final Long _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        }
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        final String _tmpETag;
        // Read without a null check because the column is NOT NULL.
        _tmpETag = _cursor.getString(_cursorIndexOfETag);
        _item = new IgnoreEntity(_tmpPkgName,_tmpVersionCode,_tmpVersionName,_tmpETag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to its pool, whether mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
