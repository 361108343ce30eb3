/*
 * Maps rows of updater_info_table to UpdateEntity objects and back, on Room's RoomDatabase. One
 * insert adapter writes all fourteen columns, and five shared UPDATE/DELETE statements change
 * single columns, keyed by pkgName or by eTag. Two queries read the table back: one filters on
 * pkgName and the other on eTag, and both rebuild full UpdateEntity objects. Writes run in their
 * own transaction, which commits only if the statement finishes without throwing. Statement
 * objects are compiled in the constructor and are acquired and released around each call.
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

import com.galrebex.app.updater.china.model.entity.UpdateEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdaterEntityDao_Impl implements UpdaterEntityDao {
  // The database used for transactions and queries, and the owner of every statement built in the
  // constructor.
  private final RoomDatabase __db;

  // Binds one UpdateEntity into the fourteen-column INSERT OR REPLACE statement, with the columns
  // in the same order as its placeholders.
  private final EntityInsertionAdapter<UpdateEntity> __insertionAdapterOfUpdateEntity;

  // Each SharedSQLiteStatement below holds one SQL string and hands out a reusable compiled
  // statement through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRetryCountByFileName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNextTimeStamp;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInstallResult;

  private final SharedSQLiteStatement __preparedStmtOfUpdateShowMemoryHint;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Builds the insert adapter and the five shared statements up front; no SQL is compiled until a
  // statement is first acquired.
  public UpdaterEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUpdateEntity = new EntityInsertionAdapter<UpdateEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key is deleted and replaced
        // by the new one, so calling insert again for the same key overwrites it rather than
        // failing.
        return "INSERT OR REPLACE INTO `updater_info_table` (`pkgName`,`versionCode`,`versionName`,`releaseNote`,`isForceUpdate`,`downloadLink`,`pkgSize`,`eTag`,`appName`,`hasShowMemoryHint`,`retryCount`,`isInstallSuccess`,`nextTimeBegin`,`urlValidTimeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UpdateEntity value) {
        // pkgName is bound with no null branch, so an entity with a null pkgName cannot be bound;
        // the nullable fields below bind SQL NULL instead.
        stmt.bindString(1, value.getPkgName());
        if (value.getVersionCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getVersionCode());
        }
        if (value.getVersionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersionName());
        }
        if (value.getReleaseNote() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReleaseNote());
        }
        // A nullable Boolean is stored as INTEGER: true becomes 1, false becomes 0, and null stays
        // NULL, so the three states survive a round trip.
        final Integer _tmp;
        if (value.isForceUpdate() == null) {
          _tmp = null;
        } else {
          _tmp = value.isForceUpdate() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getDownloadLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDownloadLink());
        }
        if (value.getPkgSize() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getPkgSize());
        }
        if (value.getETag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getETag());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAppName());
        }
        final Integer _tmp_1;
        if (value.getHasShowMemoryHint() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHasShowMemoryHint() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        // retryCount, nextTimeBegin and urlValidTimeStamp are primitives on the entity and are
        // always bound as numbers, never NULL.
        stmt.bindLong(11, value.getRetryCount());
        final Integer _tmp_2;
        if (value.isInstallSuccess() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isInstallSuccess() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        stmt.bindLong(13, value.getNextTimeBegin());
        stmt.bindLong(14, value.getUrlValidTimeStamp());
      }
    };
    // The parameter named fileName is matched against the eTag column here, as in
    // updateInstallResult and queryByFileName.
    this.__preparedStmtOfUpdateRetryCountByFileName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE updater_info_table SET retryCount = ? WHERE eTag = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNextTimeStamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE updater_info_table SET nextTimeBegin = ? WHERE pkgName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInstallResult = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE updater_info_table SET isInstallSuccess = ? WHERE eTag = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateShowMemoryHint = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new value is written as a literal in the SQL, so the only bound argument is pkgName,
        // and the flag can only be set by this statement, never cleared.
        final String _query = "UPDATE updater_info_table SET hasShowMemoryHint = true WHERE pkgName = ?";
        return _query;
      }
    };
    // Removes every row whose pkgName equals the argument; the DELETE has no other condition.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM updater_info_table WHERE pkgName = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final UpdateEntity bean) {
    // Room's guard against running this blocking call inside a suspending transaction; it is
    // checked before any statement is touched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUpdateEntity.insertAndReturnId(bean);
      // Marking success before endTransaction is what makes endTransaction commit; if the insert
      // throws, this line is skipped and the transaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateRetryCountByFileName(final String fileName, final int count) {
    __db.assertNotSuspendingTransaction();
    // Acquire hands back the shared compiled statement; it must be released in the outer finally
    // even if binding or execution throws, or it is not returned for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRetryCountByFileName.acquire();
    int _argIndex = 1;
    // Arguments are bound in placeholder order: index 1 is the SET value and index 2 is the WHERE
    // key, so count=3 and fileName "abc" run as SET retryCount = 3 WHERE eTag = 'abc'.
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    _stmt.bindString(_argIndex, fileName);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows the UPDATE touched, which becomes the
        // method result.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release runs after endTransaction, so the statement goes back to the shared holder only
      // once the transaction is closed.
      __preparedStmtOfUpdateRetryCountByFileName.release(_stmt);
    }
  }

  @Override
  public int updateNextTimeStamp(final String pkgName, final long nextTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNextTimeStamp.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, nextTime);
    _argIndex = 2;
    _stmt.bindString(_argIndex, pkgName);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateNextTimeStamp.release(_stmt);
    }
  }

  @Override
  public int updateInstallResult(final String fileName, final boolean result) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInstallResult.acquire();
    int _argIndex = 1;
    // The boolean is bound as 1 or 0, the same encoding the insert adapter uses, so queries read
    // it back as true or false.
    final int _tmp = result ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindString(_argIndex, fileName);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateInstallResult.release(_stmt);
    }
  }

  @Override
  public int updateShowMemoryHint(final String pkgName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShowMemoryHint.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, pkgName);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateShowMemoryHint.release(_stmt);
    }
  }

  @Override
  public int delete(final String pkgName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, pkgName);
    try {
      __db.beginTransaction();
      try {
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
  public List<UpdateEntity> queryByPkgName(final String pkgName) {
    final String _sql = "SELECT * FROM updater_info_table WHERE pkgName = ?";
    // Takes a pooled query object with room for one argument; it goes back to the pool in the
    // finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, pkgName);
    __db.assertNotSuspendingTransaction();
    // The query runs without copying the cursor and with no cancellation signal, so rows are read
    // straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws if the
      // result set lacks a column, so a table without any of these columns fails before any row is
      // read.
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfReleaseNote = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseNote");
      final int _cursorIndexOfIsForceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isForceUpdate");
      final int _cursorIndexOfDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadLink");
      final int _cursorIndexOfPkgSize = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgSize");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfHasShowMemoryHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hasShowMemoryHint");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfIsInstallSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstallSuccess");
      final int _cursorIndexOfNextTimeBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "nextTimeBegin");
      final int _cursorIndexOfUrlValidTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "urlValidTimeStamp");
      // The list is sized from the cursor's row count so that adding rows does not grow it.
      final List<UpdateEntity> _result = new ArrayList<UpdateEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UpdateEntity _item;
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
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
        final String _tmpReleaseNote;
        if (_cursor.isNull(_cursorIndexOfReleaseNote)) {
          _tmpReleaseNote = null;
        } else {
          _tmpReleaseNote = _cursor.getString(_cursorIndexOfReleaseNote);
        }
        final Boolean _tmpIsForceUpdate;
        final Integer _tmp;
        // Nullable boolean columns are read in two steps, NULL to null and any nonzero integer to
        // true, so a stored 2 reads back as true and a stored 0 as false.
        if (_cursor.isNull(_cursorIndexOfIsForceUpdate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsForceUpdate);
        }
        if (_tmp == null) {
          _tmpIsForceUpdate = null;
        } else {
          _tmpIsForceUpdate = _tmp != 0;
        }
        final String _tmpDownloadLink;
        if (_cursor.isNull(_cursorIndexOfDownloadLink)) {
          _tmpDownloadLink = null;
        } else {
          _tmpDownloadLink = _cursor.getString(_cursorIndexOfDownloadLink);
        }
        final Long _tmpPkgSize;
        if (_cursor.isNull(_cursorIndexOfPkgSize)) {
          _tmpPkgSize = null;
        } else {
          _tmpPkgSize = _cursor.getLong(_cursorIndexOfPkgSize);
        }
        final String _tmpETag;
        if (_cursor.isNull(_cursorIndexOfETag)) {
          _tmpETag = null;
        } else {
          _tmpETag = _cursor.getString(_cursorIndexOfETag);
        }
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final Boolean _tmpHasShowMemoryHint;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHasShowMemoryHint)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasShowMemoryHint);
        }
        if (_tmp_1 == null) {
          _tmpHasShowMemoryHint = null;
        } else {
          _tmpHasShowMemoryHint = _tmp_1 != 0;
        }
        final int _tmpRetryCount;
        // retryCount, nextTimeBegin and urlValidTimeStamp are read with no null check, matching
        // the primitive fields they fill.
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        final Boolean _tmpIsInstallSuccess;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsInstallSuccess)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsInstallSuccess);
        }
        if (_tmp_2 == null) {
          _tmpIsInstallSuccess = null;
        } else {
          _tmpIsInstallSuccess = _tmp_2 != 0;
        }
        final long _tmpNextTimeBegin;
        _tmpNextTimeBegin = _cursor.getLong(_cursorIndexOfNextTimeBegin);
        final long _tmpUrlValidTimeStamp;
        _tmpUrlValidTimeStamp = _cursor.getLong(_cursorIndexOfUrlValidTimeStamp);
        // The constructor arguments follow the column order of the insert statement, so that order
        // must be kept if a field is added or moved.
        _item = new UpdateEntity(_tmpPkgName,_tmpVersionCode,_tmpVersionName,_tmpReleaseNote,_tmpIsForceUpdate,_tmpDownloadLink,_tmpPkgSize,_tmpETag,_tmpAppName,_tmpHasShowMemoryHint,_tmpRetryCount,_tmpIsInstallSuccess,_tmpNextTimeBegin,_tmpUrlValidTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query object is released, and both run even if reading a
      // row throws.
      _statement.release();
    }
  }

  @Override
  public List<UpdateEntity> queryByFileName(final String fileName) {
    final String _sql = "SELECT * FROM updater_info_table WHERE eTag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, fileName);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfReleaseNote = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseNote");
      final int _cursorIndexOfIsForceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isForceUpdate");
      final int _cursorIndexOfDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadLink");
      final int _cursorIndexOfPkgSize = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgSize");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfHasShowMemoryHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hasShowMemoryHint");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfIsInstallSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstallSuccess");
      final int _cursorIndexOfNextTimeBegin = CursorUtil.getColumnIndexOrThrow(_cursor, "nextTimeBegin");
      final int _cursorIndexOfUrlValidTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "urlValidTimeStamp");
      final List<UpdateEntity> _result = new ArrayList<UpdateEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UpdateEntity _item;
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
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
        final String _tmpReleaseNote;
        if (_cursor.isNull(_cursorIndexOfReleaseNote)) {
          _tmpReleaseNote = null;
        } else {
          _tmpReleaseNote = _cursor.getString(_cursorIndexOfReleaseNote);
        }
        final Boolean _tmpIsForceUpdate;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsForceUpdate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsForceUpdate);
        }
        if (_tmp == null) {
          _tmpIsForceUpdate = null;
        } else {
          _tmpIsForceUpdate = _tmp != 0;
        }
        final String _tmpDownloadLink;
        if (_cursor.isNull(_cursorIndexOfDownloadLink)) {
          _tmpDownloadLink = null;
        } else {
          _tmpDownloadLink = _cursor.getString(_cursorIndexOfDownloadLink);
        }
        final Long _tmpPkgSize;
        if (_cursor.isNull(_cursorIndexOfPkgSize)) {
          _tmpPkgSize = null;
        } else {
          _tmpPkgSize = _cursor.getLong(_cursorIndexOfPkgSize);
        }
        final String _tmpETag;
        if (_cursor.isNull(_cursorIndexOfETag)) {
          _tmpETag = null;
        } else {
          _tmpETag = _cursor.getString(_cursorIndexOfETag);
        }
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final Boolean _tmpHasShowMemoryHint;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHasShowMemoryHint)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasShowMemoryHint);
        }
        if (_tmp_1 == null) {
          _tmpHasShowMemoryHint = null;
        } else {
          _tmpHasShowMemoryHint = _tmp_1 != 0;
        }
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        final Boolean _tmpIsInstallSuccess;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsInstallSuccess)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsInstallSuccess);
        }
        if (_tmp_2 == null) {
          _tmpIsInstallSuccess = null;
        } else {
          _tmpIsInstallSuccess = _tmp_2 != 0;
        }
        final long _tmpNextTimeBegin;
        _tmpNextTimeBegin = _cursor.getLong(_cursorIndexOfNextTimeBegin);
        final long _tmpUrlValidTimeStamp;
        _tmpUrlValidTimeStamp = _cursor.getLong(_cursorIndexOfUrlValidTimeStamp);
        _item = new UpdateEntity(_tmpPkgName,_tmpVersionCode,_tmpVersionName,_tmpReleaseNote,_tmpIsForceUpdate,_tmpDownloadLink,_tmpPkgSize,_tmpETag,_tmpAppName,_tmpHasShowMemoryHint,_tmpRetryCount,_tmpIsInstallSuccess,_tmpNextTimeBegin,_tmpUrlValidTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // An empty list tells Room that this DAO needs no type converters, since every column maps to a
  // built-in string, integer or boolean type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
