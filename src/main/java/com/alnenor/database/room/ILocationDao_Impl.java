/*
 * Stores, changes and reads LocationResult rows in the location_result table through one
 * RoomDatabase. The constructor builds four reusable statements: insert-or-replace, delete by id,
 * update by id, and delete every row. The insert, delete, update and deleteAll methods each check
 * that no suspending transaction is open, then run one statement inside a transaction that is
 * committed only if the statement finishes. getAll reads every row, newest id first, and maps each
 * column back onto a new LocationResult. The bind code and the read code must list the same 35
 * columns, or data lands in the wrong field.
 */
package com.alnenor.database.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alnenor.entity.LocationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method works through the single database passed to the constructor, so callers must hand
 * it an open RoomDatabase.
 */
public final class ILocationDao_Impl implements LocationDao {
  /**
   * Source of statements, cursors and transactions for every method; a method's transaction begins
   * and ends on it.
   */
  public final RoomDatabase __db;

  /**
   * Binds all 35 columns of one entity into the shared INSERT OR REPLACE statement used by insert.
   */
  public final EntityInsertionAdapter<LocationResult> __insertionAdapterOfLocationResult;

  /**
   * Binds only the id, since the delete statement matches rows by id alone.
   */
  public final EntityDeletionOrUpdateAdapter<LocationResult> __deletionAdapterOfLocationResult;

  /**
   * Binds all 35 columns plus the id again for the WHERE clause of the update statement.
   */
  public final EntityDeletionOrUpdateAdapter<LocationResult> __updateAdapterOfLocationResult;

  /**
   * Statement with no parameters that empties the table; deleteAll acquires it and releases it
   * each time.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Every adapter is created here once and keeps its query text, so each call only binds values
   * and runs the statement.
   */
  public ILocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationResult = new EntityInsertionAdapter<LocationResult>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict, SQLite's REPLACE removes the conflicting row before inserting
        // this one, so an entity whose id already exists overwrites that row. The 35 placeholders
        // are numbered in column order, and bind below must use indexes 1 to 35 in that same
        // order.
        return "INSERT OR REPLACE INTO `location_result` (`id`,`location`,`adCode`,`detail`,`skycon`,`temperature`,`isCurrentLocation`,`latitude`,`longtitude`,`isFavorite`,`updateTime`,`hourWeather`,`isRequest`,`isMapClick`,`city`,`adName`,`province`,`label`,`place_id`,`index`,`isReceiveRainPush`,`isReceiveWeatherPush`,`isReceiveAlertPush`,`isReceiveWindPush`,`isReceiveTmpPush`,`isReceiveTyphPush`,`isReceiveEarthQuakePush`,`aqiNotify`,`glowNotify`,`isWeekPush`,`morningRemindTime`,`eveningRemindTime`,`weatherNotifySound`,`weatherRainingSound`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationResult value) {
        // id is a nullable Integer. A null id is bound as SQL NULL, because unboxing it would
        // throw.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.location == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.location);
        }
        // adCode is read through its getter, while most other columns are read straight from
        // public fields.
        if (value.getAdCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAdCode());
        }
        if (value.detail == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.detail);
        }
        if (value.skycon == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.skycon);
        }
        // temperature is a primitive and so is bound without a null check.
        stmt.bindLong(6, value.temperature);
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. getAll
        // turns the flag back into a boolean by testing for non-zero.
        _tmp = value.isCurrentLocation() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // latitude and longtitude are bound as REAL values, keeping full double precision.
        stmt.bindDouble(8, value.latitude);
        stmt.bindDouble(9, value.longtitude);
        final int _tmp_1;
        _tmp_1 = value.isFavorite ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        // updateTime is bound as a 64-bit integer, so long values are stored without truncation.
        stmt.bindLong(11, value.updateTime);
        if (value.hourWeather == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.hourWeather);
        }
        final int _tmp_2;
        _tmp_2 = value.isRequest() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isMapClick ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        if (value.city == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.city);
        }
        if (value.adName == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.adName);
        }
        if (value.province == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.province);
        }
        if (value.label == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.label);
        }
        if (value.place_id == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.place_id);
        }
        // index is a primitive int, so 0 is stored when it was never set.
        stmt.bindLong(20, value.index);
        final int _tmp_4;
        _tmp_4 = value.isReceiveRainPush ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isReceiveWeatherPush ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isReceiveAlertPush ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isReceiveWindPush ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isReceiveTmpPush ? 1 : 0;
        stmt.bindLong(25, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isReceiveTyphPush ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isReceiveEarthQuakePush ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.aqiNotify ? 1 : 0;
        stmt.bindLong(28, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.glowNotify ? 1 : 0;
        stmt.bindLong(29, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.isWeekPush ? 1 : 0;
        stmt.bindLong(30, _tmp_13);
        // The four text settings that follow keep null as SQL NULL, and getAll reads NULL back as
        // null rather than an empty string.
        if (value.morningRemindTime == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.morningRemindTime);
        }
        if (value.eveningRemindTime == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.eveningRemindTime);
        }
        if (value.weatherNotifySound == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.weatherNotifySound);
        }
        if (value.weatherRainingSound == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.weatherRainingSound);
        }
        // type is the last of the 35 bindings and must stay at index 35 to match the column list
        // above.
        stmt.bindLong(35, value.type);
      }
    };
    this.__deletionAdapterOfLocationResult = new EntityDeletionOrUpdateAdapter<LocationResult>(__db) {
      @Override
      public String createQuery() {
        // If the id is null, the statement compares against NULL. In SQL that comparison is never
        // true, so no row is deleted and no error is raised.
        return "DELETE FROM `location_result` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationResult value) {
        // Index 1 is the only placeholder in the delete statement.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    this.__updateAdapterOfLocationResult = new EntityDeletionOrUpdateAdapter<LocationResult>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation cancel this statement and undo its changes, so the
        // caller gets an exception. The statement has 36 placeholders: 35 in SET, plus the id in
        // WHERE as index 36. It rewrites id with its own value and changes only the row whose id
        // matches.
        return "UPDATE OR ABORT `location_result` SET `id` = ?,`location` = ?,`adCode` = ?,`detail` = ?,`skycon` = ?,`temperature` = ?,`isCurrentLocation` = ?,`latitude` = ?,`longtitude` = ?,`isFavorite` = ?,`updateTime` = ?,`hourWeather` = ?,`isRequest` = ?,`isMapClick` = ?,`city` = ?,`adName` = ?,`province` = ?,`label` = ?,`place_id` = ?,`index` = ?,`isReceiveRainPush` = ?,`isReceiveWeatherPush` = ?,`isReceiveAlertPush` = ?,`isReceiveWindPush` = ?,`isReceiveTmpPush` = ?,`isReceiveTyphPush` = ?,`isReceiveEarthQuakePush` = ?,`aqiNotify` = ?,`glowNotify` = ?,`isWeekPush` = ?,`morningRemindTime` = ?,`eveningRemindTime` = ?,`weatherNotifySound` = ?,`weatherRainingSound` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationResult value) {
        // Indexes 1 to 35 follow the same order as the insert binding. Only index 36 is extra.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.location == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.location);
        }
        if (value.getAdCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAdCode());
        }
        if (value.detail == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.detail);
        }
        if (value.skycon == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.skycon);
        }
        stmt.bindLong(6, value.temperature);
        final int _tmp;
        _tmp = value.isCurrentLocation() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindDouble(8, value.latitude);
        stmt.bindDouble(9, value.longtitude);
        final int _tmp_1;
        _tmp_1 = value.isFavorite ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        stmt.bindLong(11, value.updateTime);
        if (value.hourWeather == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.hourWeather);
        }
        final int _tmp_2;
        _tmp_2 = value.isRequest() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isMapClick ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        if (value.city == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.city);
        }
        if (value.adName == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.adName);
        }
        if (value.province == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.province);
        }
        if (value.label == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.label);
        }
        if (value.place_id == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.place_id);
        }
        stmt.bindLong(20, value.index);
        final int _tmp_4;
        _tmp_4 = value.isReceiveRainPush ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isReceiveWeatherPush ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isReceiveAlertPush ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isReceiveWindPush ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isReceiveTmpPush ? 1 : 0;
        stmt.bindLong(25, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isReceiveTyphPush ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isReceiveEarthQuakePush ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.aqiNotify ? 1 : 0;
        stmt.bindLong(28, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.glowNotify ? 1 : 0;
        stmt.bindLong(29, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.isWeekPush ? 1 : 0;
        stmt.bindLong(30, _tmp_13);
        if (value.morningRemindTime == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.morningRemindTime);
        }
        if (value.eveningRemindTime == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.eveningRemindTime);
        }
        if (value.weatherNotifySound == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.weatherNotifySound);
        }
        if (value.weatherRainingSound == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.weatherRainingSound);
        }
        stmt.bindLong(35, value.type);
        // The WHERE id is bound last. A null id matches no row, so the update changes nothing and
        // raises no error.
        if (value.id == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row of location_result is deleted.
        final String _query = "DELETE FROM location_result";
        return _query;
      }
    };
  }

  /**
   * All four write methods share one pattern. If the statement throws, setTransactionSuccessful is
   * skipped, so endTransaction in finally rolls back and the exception reaches the caller.
   */
  @Override
  public void insert(final LocationResult locationResult) {
    // Room throws here if the caller is inside a coroutine-style transaction that this blocking
    // call could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One row is written. The row id the adapter can report is not returned.
      __insertionAdapterOfLocationResult.insert(locationResult);
      // Marks the transaction for commit. Without this line, endTransaction would undo the insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals locationResult.id. The count of deleted rows from handle is
   * discarded.
   */
  @Override
  public void delete(final LocationResult locationResult) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLocationResult.handle(locationResult);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites all columns of the row with data.id. The count of changed rows is discarded, so a
   * missing row goes unnoticed.
   */
  @Override
  public void update(final LocationResult data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocationResult.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the whole table in one transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction. finally releases it only after
    // endTransaction, so it can be reused even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every row as a new LocationResult, ordered by id from highest to lowest. For ids 1, 2
   * and 3, the list is 3, 2, 1. SQLite sorts NULL ids below every number, so with DESC they come
   * last. An empty table gives an empty list, never null.
   */
  @Override
  public List<LocationResult> getAll() {
    final String _sql = "SELECT * FROM location_result ORDER BY id DESC";
    // The query has 0 bound arguments. The statement comes from Room's pool and goes back in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null passes no cancellation signal.
    // The cursor stays open until finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up once by name before the loop, so the mapping does not
      // depend on the order SELECT * returns. A missing column throws here instead of silently
      // reading the wrong value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfAdCode = CursorUtil.getColumnIndexOrThrow(_cursor, "adCode");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final int _cursorIndexOfSkycon = CursorUtil.getColumnIndexOrThrow(_cursor, "skycon");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfIsCurrentLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentLocation");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongtitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longtitude");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfHourWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "hourWeather");
      final int _cursorIndexOfIsRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequest");
      final int _cursorIndexOfIsMapClick = CursorUtil.getColumnIndexOrThrow(_cursor, "isMapClick");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfAdName = CursorUtil.getColumnIndexOrThrow(_cursor, "adName");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_id");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfIsReceiveRainPush = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveRainPush");
      final int _cursorIndexOfIsReceiveWeatherPush = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveWeatherPush");
      final int _cursorIndexOfIsReceiveAlertPush = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveAlertPush");
      final int _cursorIndexOfIsReceiveWindPush = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveWindPush");
      final int _cursorIndexOfIsReceiveTmpPush = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveTmpPush");
      final int _cursorIndexOfIsReceiveTyphPush = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveTyphPush");
      final int _cursorIndexOfIsReceiveEarthQuakePush = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveEarthQuakePush");
      final int _cursorIndexOfAqiNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "aqiNotify");
      final int _cursorIndexOfGlowNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "glowNotify");
      final int _cursorIndexOfIsWeekPush = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeekPush");
      final int _cursorIndexOfMorningRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "morningRemindTime");
      final int _cursorIndexOfEveningRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eveningRemindTime");
      final int _cursorIndexOfWeatherNotifySound = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherNotifySound");
      final int _cursorIndexOfWeatherRainingSound = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherRainingSound");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Sizing the list to the cursor's row count avoids resizing while the list is filled.
      final List<LocationResult> _result = new ArrayList<LocationResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocationResult _item;
        _item = new LocationResult();
        // NULL is checked before getInt, because the id field is nullable and must stay null for a
        // NULL column.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        // adCode goes through a temporary and its setter, mirroring how bind reads it through the
        // getter.
        final String _tmpAdCode;
        if (_cursor.isNull(_cursorIndexOfAdCode)) {
          _tmpAdCode = null;
        } else {
          _tmpAdCode = _cursor.getString(_cursorIndexOfAdCode);
        }
        _item.setAdCode(_tmpAdCode);
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _item.detail = null;
        } else {
          _item.detail = _cursor.getString(_cursorIndexOfDetail);
        }
        if (_cursor.isNull(_cursorIndexOfSkycon)) {
          _item.skycon = null;
        } else {
          _item.skycon = _cursor.getString(_cursorIndexOfSkycon);
        }
        // temperature is a primitive and gets no NULL check.
        _item.temperature = _cursor.getInt(_cursorIndexOfTemperature);
        final boolean _tmpIsCurrentLocation;
        // Any non-zero stored value counts as true. A stored 1 or 2 both give true, and only 0
        // gives false.
        _tmpIsCurrentLocation = _cursor.getInt(_cursorIndexOfIsCurrentLocation) != 0;
        _item.setCurrentLocation(_tmpIsCurrentLocation);
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longtitude = _cursor.getDouble(_cursorIndexOfLongtitude);
        final boolean _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        _item.isFavorite = _tmpIsFavorite;
        // updateTime is read with getLong, matching the 64-bit bindLong used when writing.
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfHourWeather)) {
          _item.hourWeather = null;
        } else {
          _item.hourWeather = _cursor.getString(_cursorIndexOfHourWeather);
        }
        final boolean _tmpIsRequest;
        _tmpIsRequest = _cursor.getInt(_cursorIndexOfIsRequest) != 0;
        // isRequest goes through a setter, while most other flags are assigned straight to fields.
        _item.setRequest(_tmpIsRequest);
        final boolean _tmpIsMapClick;
        _tmpIsMapClick = _cursor.getInt(_cursorIndexOfIsMapClick) != 0;
        _item.isMapClick = _tmpIsMapClick;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _item.city = null;
        } else {
          _item.city = _cursor.getString(_cursorIndexOfCity);
        }
        if (_cursor.isNull(_cursorIndexOfAdName)) {
          _item.adName = null;
        } else {
          _item.adName = _cursor.getString(_cursorIndexOfAdName);
        }
        if (_cursor.isNull(_cursorIndexOfProvince)) {
          _item.province = null;
        } else {
          _item.province = _cursor.getString(_cursorIndexOfProvince);
        }
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfLabel);
        }
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _item.place_id = null;
        } else {
          _item.place_id = _cursor.getString(_cursorIndexOfPlaceId);
        }
        // index is a primitive and gets no NULL check.
        _item.index = _cursor.getInt(_cursorIndexOfIndex);
        final boolean _tmpIsReceiveRainPush;
        _tmpIsReceiveRainPush = _cursor.getInt(_cursorIndexOfIsReceiveRainPush) != 0;
        _item.isReceiveRainPush = _tmpIsReceiveRainPush;
        final boolean _tmpIsReceiveWeatherPush;
        _tmpIsReceiveWeatherPush = _cursor.getInt(_cursorIndexOfIsReceiveWeatherPush) != 0;
        _item.isReceiveWeatherPush = _tmpIsReceiveWeatherPush;
        final boolean _tmpIsReceiveAlertPush;
        _tmpIsReceiveAlertPush = _cursor.getInt(_cursorIndexOfIsReceiveAlertPush) != 0;
        _item.isReceiveAlertPush = _tmpIsReceiveAlertPush;
        final boolean _tmpIsReceiveWindPush;
        _tmpIsReceiveWindPush = _cursor.getInt(_cursorIndexOfIsReceiveWindPush) != 0;
        _item.isReceiveWindPush = _tmpIsReceiveWindPush;
        final boolean _tmpIsReceiveTmpPush;
        _tmpIsReceiveTmpPush = _cursor.getInt(_cursorIndexOfIsReceiveTmpPush) != 0;
        _item.isReceiveTmpPush = _tmpIsReceiveTmpPush;
        final boolean _tmpIsReceiveTyphPush;
        _tmpIsReceiveTyphPush = _cursor.getInt(_cursorIndexOfIsReceiveTyphPush) != 0;
        _item.isReceiveTyphPush = _tmpIsReceiveTyphPush;
        final boolean _tmpIsReceiveEarthQuakePush;
        _tmpIsReceiveEarthQuakePush = _cursor.getInt(_cursorIndexOfIsReceiveEarthQuakePush) != 0;
        _item.isReceiveEarthQuakePush = _tmpIsReceiveEarthQuakePush;
        final boolean _tmpAqiNotify;
        _tmpAqiNotify = _cursor.getInt(_cursorIndexOfAqiNotify) != 0;
        _item.aqiNotify = _tmpAqiNotify;
        final boolean _tmpGlowNotify;
        _tmpGlowNotify = _cursor.getInt(_cursorIndexOfGlowNotify) != 0;
        _item.glowNotify = _tmpGlowNotify;
        final boolean _tmpIsWeekPush;
        _tmpIsWeekPush = _cursor.getInt(_cursorIndexOfIsWeekPush) != 0;
        _item.isWeekPush = _tmpIsWeekPush;
        if (_cursor.isNull(_cursorIndexOfMorningRemindTime)) {
          _item.morningRemindTime = null;
        } else {
          _item.morningRemindTime = _cursor.getString(_cursorIndexOfMorningRemindTime);
        }
        if (_cursor.isNull(_cursorIndexOfEveningRemindTime)) {
          _item.eveningRemindTime = null;
        } else {
          _item.eveningRemindTime = _cursor.getString(_cursorIndexOfEveningRemindTime);
        }
        if (_cursor.isNull(_cursorIndexOfWeatherNotifySound)) {
          _item.weatherNotifySound = null;
        } else {
          _item.weatherNotifySound = _cursor.getString(_cursorIndexOfWeatherNotifySound);
        }
        if (_cursor.isNull(_cursorIndexOfWeatherRainingSound)) {
          _item.weatherRainingSound = null;
        } else {
          _item.weatherRainingSound = _cursor.getString(_cursorIndexOfWeatherRainingSound);
        }
        // type is read last, completing the 35 columns that bind writes.
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _result.add(_item);
      }
      // Rows are added in cursor order, so the list keeps the descending id order of the query.
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released on every path, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the JDK's shared immutable empty list, so trying to add to it throws
   * UnsupportedOperationException.
   */
  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
