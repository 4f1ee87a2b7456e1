/*
 * Sets up the SQLite side of LocationDaoDataBase and hands out one lazily built instance of each
 * DAO. The open helper creates or drops the location_result and user_info tables and passes every
 * create and open on to the registered callbacks. The invalidation tracker watches the same two
 * tables by name. onOpen must run before any DAO query, because it stores mDatabase and starts the
 * tracker. clearAllTables empties both tables in one transaction and then compacts the file.
 */
package com.alnenor.database.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alnenor.database.room.user.UserDao;
import com.alnenor.database.room.user.UserDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocationDaoDataBase_Impl extends LocationDaoDataBase {
  /**
   * Built on the first call to locationDao(). It is volatile so the unlocked null check in the
   * getter sees a fully built instance.
   */
  private volatile LocationDao _locationDao;

  /**
   * Built on the first call to userDao(), with the same volatile publication as the location DAO.
   */
  private volatile UserDao _userDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 matches the @Database version. RoomOpenHelper compares the identity hash stored in
    // the file with the two hashes passed at the end of this call, and uses createAllTables,
    // dropAllTables and the migration hooks when the file is new or its schema differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // NOT NULL columns map to primitive fields and can never read back as null; TEXT columns
        // without it may hold NULL. IF NOT EXISTS makes a repeated call harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS `location_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `location` TEXT, `adCode` TEXT, `detail` TEXT, `skycon` TEXT, `temperature` INTEGER NOT NULL, `isCurrentLocation` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longtitude` REAL NOT NULL, `isFavorite` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `hourWeather` TEXT, `isRequest` INTEGER NOT NULL, `isMapClick` INTEGER NOT NULL, `city` TEXT, `adName` TEXT, `province` TEXT, `label` TEXT, `place_id` TEXT, `index` INTEGER NOT NULL, `isReceiveRainPush` INTEGER NOT NULL, `isReceiveWeatherPush` INTEGER NOT NULL, `isReceiveAlertPush` INTEGER NOT NULL, `isReceiveWindPush` INTEGER NOT NULL, `isReceiveTmpPush` INTEGER NOT NULL, `isReceiveTyphPush` INTEGER NOT NULL, `isReceiveEarthQuakePush` INTEGER NOT NULL, `aqiNotify` INTEGER NOT NULL, `glowNotify` INTEGER NOT NULL, `isWeekPush` INTEGER NOT NULL, `morningRemindTime` TEXT, `eveningRemindTime` TEXT, `weatherNotifySound` TEXT, `weatherRainingSound` TEXT, `type` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT, `name` TEXT, `phoneNumb` TEXT, `avatar` TEXT, `token` TEXT, `refreshToken` TEXT, `refreshTokenExpireTime` INTEGER NOT NULL, `vip_expired_at` INTEGER NOT NULL, `svip_expired_at` INTEGER NOT NULL, `isVipIgnoreTime` INTEGER NOT NULL, `isSvipIgnoreTime` INTEGER NOT NULL, `serverTime` INTEGER NOT NULL, `isVisitor` INTEGER NOT NULL, `isLogin` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `isAutoRenewal` INTEGER NOT NULL)");
        // Stores the schema's identity hash in Room's bookkeeping table. INSERT OR REPLACE keeps a
        // single row there, so a later open can compare it with the expected hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f7bf292c6faa060eadc506af0aa14180')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops both entity tables, then tells each registered callback that a destructive
        // migration happened; room_master_table is left for createAllTables to overwrite.
        db.execSQL("DROP TABLE IF EXISTS `location_result`");
        db.execSQL("DROP TABLE IF EXISTS `user_info`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // mCallbacks is null when no callbacks were added, so the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle must be stored before the tracker is initialised, because the tracker and
        // later queries work on mDatabase.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }
    }, "f7bf292c6faa060eadc506af0aa14180", "f7bf292c6faa060eadc506af0aa14180");
    // The file name and the helper factory both come from the builder's configuration, so the name
    // given in getInstance decides which file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "location_result", "user_info");
  }

  @Override
  public void clearAllTables() {
    // This check applies even though the database allows main-thread queries, so callers must run
    // it off the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `location_result`");
      _db.execSQL("DELETE FROM `user_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages back to the file.
      // VACUUM runs only when no outer transaction is still open, because SQLite rejects VACUUM
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes it needs; the user DAO reports none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LocationDao.class, ILocationDao_Impl.emptyList());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so both collections come back empty
    // and any schema change needs a hand-written migration.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public LocationDao locationDao() {
    // Double-checked locking: the fast path returns the cached DAO without a lock, and the
    // synchronized re-check ensures that threads racing on first use get one instance.
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new ILocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Same pattern as locationDao. Every caller shares one UserDao_Impl, and with it its compiled
    // statements.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
