/*
 * Implements the Room database for two tables: `updater_info_table`, keyed by package name, and
 * `ignore_table`, keyed by eTag. `createOpenHelper` wraps a `RoomOpenHelper` delegate that
 * creates, drops and validates those tables and relays lifecycle events to registered callbacks.
 * `createInvalidationTracker` watches both tables so observers are notified of changes. The two
 * DAO accessors build their implementations lazily, once per database instance, and pass this
 * object as the shared connection.
 */
package com.galrebex.app.updater.china.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galrebex.app.updater.china.data.dao.IgnoreEntityDao;
import com.galrebex.app.updater.china.data.dao.IgnoreEntityDao_Impl;
import com.galrebex.app.updater.china.data.dao.UpdaterEntityDao;
import com.galrebex.app.updater.china.data.dao.UpdaterEntityDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdaterDatabase_Impl extends UpdaterDatabase {
  // Cached on first use; volatile so the double-checked locking in `updaterEntityDao()` sees a
  // fully constructed instance without always taking the lock.
  private volatile UpdaterEntityDao _updaterEntityDao;

  private volatile IgnoreEntityDao _ignoreEntityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 2, and the two hash strings passed after it let
    // `RoomOpenHelper` compare the stored schema identity with the expected one when opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // `pkgName` is the primary key, so each package has at most one row. `retryCount`,
        // `nextTimeBegin` and `urlValidTimeStamp` are NOT NULL and every other column is nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `updater_info_table` (`pkgName` TEXT NOT NULL, `versionCode` INTEGER, `versionName` TEXT, `releaseNote` TEXT, `isForceUpdate` INTEGER, `downloadLink` TEXT, `pkgSize` INTEGER, `eTag` TEXT, `appName` TEXT, `hasShowMemoryHint` INTEGER, `retryCount` INTEGER NOT NULL, `isInstallSuccess` INTEGER, `nextTimeBegin` INTEGER NOT NULL, `urlValidTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`pkgName`))");
        // This table is keyed by `eTag`, not by package, so one package can appear under several
        // eTags and `pkgName` may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ignore_table` (`pkgName` TEXT, `versionCode` INTEGER, `versionName` TEXT, `eTag` TEXT NOT NULL, PRIMARY KEY(`eTag`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row, and its hash must equal
        // the first hash passed to `RoomOpenHelper` below, or later opens will not match.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c40a653332b19acac58cc36b94c61f8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `updater_info_table`");
        db.execSQL("DROP TABLE IF EXISTS `ignore_table`");
        // `mCallbacks` is null when no callbacks were registered. Otherwise each callback learns
        // of the destructive migration after both tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The open database is stored, and the invalidation tracker is initialised on it, before
        // user callbacks run, so callbacks that query through this object find it ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Any FTS sync triggers are removed before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each expected column records its name, SQL type, NOT NULL flag and primary-key position.
        // Only `pkgName` has position 1; every other column has 0, meaning it is not part of the
        // key.
        final HashMap<String, TableInfo.Column> _columnsUpdaterInfoTable = new HashMap<String, TableInfo.Column>(14);
        _columnsUpdaterInfoTable.put("pkgName", new TableInfo.Column("pkgName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdaterInfoTable.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdaterInfoTable.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdaterInfoTable.put("releaseNote", new TableInfo.Column("releaseNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdaterInfoTable.put("isForceUpdate", new TableInfo.Column("isForceUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdaterInfoTable.put("downloadLink", new TableInfo.Column("downloadLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdaterInfoTable.put("pkgSize", new TableInfo.Column("pkgSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdaterInfoTable.put("eTag", new TableInfo.Column("eTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdaterInfoTable.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdaterInfoTable.put("hasShowMemoryHint", new TableInfo.Column("hasShowMemoryHint", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdaterInfoTable.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdaterInfoTable.put("isInstallSuccess", new TableInfo.Column("isInstallSuccess", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdaterInfoTable.put("nextTimeBegin", new TableInfo.Column("nextTimeBegin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdaterInfoTable.put("urlValidTimeStamp", new TableInfo.Column("urlValidTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpdaterInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpdaterInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdaterInfoTable = new TableInfo("updater_info_table", _columnsUpdaterInfoTable, _foreignKeysUpdaterInfoTable, _indicesUpdaterInfoTable);
        // The actual schema is read from the opened file. Any difference in columns, foreign keys
        // or indices fails validation, and the message shows both versions.
        final TableInfo _existingUpdaterInfoTable = TableInfo.read(db, "updater_info_table");
        if (! _infoUpdaterInfoTable.equals(_existingUpdaterInfoTable)) {
          return new RoomOpenHelper.ValidationResult(false, "updater_info_table(com.galrebex.app.updater.china.model.entity.UpdateEntity).\n"
                  + " Expected:\n" + _infoUpdaterInfoTable + "\n"
                  + " Found:\n" + _existingUpdaterInfoTable);
        }
        // Same check for `ignore_table`, where `eTag` is the sole key column (position 1) and the
        // only NOT NULL one.
        final HashMap<String, TableInfo.Column> _columnsIgnoreTable = new HashMap<String, TableInfo.Column>(4);
        _columnsIgnoreTable.put("pkgName", new TableInfo.Column("pkgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIgnoreTable.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIgnoreTable.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIgnoreTable.put("eTag", new TableInfo.Column("eTag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIgnoreTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIgnoreTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIgnoreTable = new TableInfo("ignore_table", _columnsIgnoreTable, _foreignKeysIgnoreTable, _indicesIgnoreTable);
        final TableInfo _existingIgnoreTable = TableInfo.read(db, "ignore_table");
        if (! _infoIgnoreTable.equals(_existingIgnoreTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ignore_table(com.galrebex.app.updater.china.model.entity.IgnoreEntity).\n"
                  + " Expected:\n" + _infoIgnoreTable + "\n"
                  + " Found:\n" + _existingIgnoreTable);
        }
        // Both tables matched, so the file is accepted with no error message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2c40a653332b19acac58cc36b94c61f8", "33a0fb2036862b6b8a751a7d7dfa68a7");
    // The file name and the helper factory both come from the configuration Room was built with,
    // so the same name always opens the same file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views are declared, so the tracker only watches the two real
    // tables named here.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "updater_info_table","ignore_table");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below block.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Both tables are emptied in one transaction, so on failure neither is cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `updater_info_table`");
      _db.execSQL("DELETE FROM `ignore_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint runs before VACUUM so freed pages are moved into the main file. VACUUM
      // is skipped while an outer transaction is still open, because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // check that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UpdaterEntityDao.class, UpdaterEntityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IgnoreEntityDao.class, IgnoreEntityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so moving to version 2 relies on migrations supplied
    // elsewhere or on the builder's fallback.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UpdaterEntityDao updaterEntityDao() {
    if (_updaterEntityDao != null) {
      return _updaterEntityDao;
    } else {
      // Locks on the database itself. The second null check stops two threads that both missed the
      // fast path from creating two DAOs.
      synchronized(this) {
        if(_updaterEntityDao == null) {
          _updaterEntityDao = new UpdaterEntityDao_Impl(this);
        }
        return _updaterEntityDao;
      }
    }
  }

  @Override
  public IgnoreEntityDao ignoreEntityDao() {
    if (_ignoreEntityDao != null) {
      return _ignoreEntityDao;
    } else {
      // Same double-checked pattern as `updaterEntityDao()`, using the same lock object.
      synchronized(this) {
        if(_ignoreEntityDao == null) {
          _ignoreEntityDao = new IgnoreEntityDao_Impl(this);
        }
        return _ignoreEntityDao;
      }
    }
  }
}
