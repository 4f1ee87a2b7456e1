/*
 * Runs the three UserDao operations against the RoomDatabase it is given. Both writes reuse
 * statements compiled once in the constructor, and each runs in its own transaction. The read
 * builds a UserInfo from the newest row by looking up every column by name. Booleans travel as 1
 * and 0 in both directions, and a null id or string is bound or read back as SQL NULL.
 */
package com.alnenor.database.room.user;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alnenor.entity.UserInfo;

import java.util.Collections;
import java.util.List;

public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Compiles the insert once and binds each UserInfo into its seventeen slots in column order.
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // If id is bound as NULL, the AUTOINCREMENT key gives a new row. If id is an existing key,
        // OR REPLACE removes that row and writes this one in its place, e.g. id 3 overwrites row
        // 3.
        return "INSERT OR REPLACE INTO `user_info` (`id`,`uuid`,`name`,`phoneNumb`,`avatar`,`token`,`refreshToken`,`refreshTokenExpireTime`,`vip_expired_at`,`svip_expired_at`,`isVipIgnoreTime`,`isSvipIgnoreTime`,`serverTime`,`isVisitor`,`isLogin`,`createTime`,`isAutoRenewal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // id is a boxed Integer; null becomes SQL NULL so SQLite chooses the key.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        bindString(stmt, 2, value.uuid);
        bindString(stmt, 3, value.name);
        bindString(stmt, 4, value.getPhoneNumb());
        bindString(stmt, 5, value.avatar);
        bindString(stmt, 6, value.token);
        bindString(stmt, 7, value.getRefreshToken());
        stmt.bindLong(8, value.getAccessTokenExpireTime());
        stmt.bindLong(9, value.vip_expired_at);
        stmt.bindLong(10, value.svip_expired_at);
        // Booleans are stored as 1 or 0, which matches the != 0 test in getUser.
        stmt.bindLong(11, value.isVipIgnoreTime() ? 1 : 0);
        stmt.bindLong(12, value.isSvipIgnoreTime() ? 1 : 0);
        stmt.bindLong(13, value.getServerTime());
        stmt.bindLong(14, value.isVisitor() ? 1 : 0);
        stmt.bindLong(15, value.getIsLogin());
        stmt.bindLong(16, value.getCreateTime());
        stmt.bindLong(17, value.isAutoRenewal() ? 1 : 0);
      }
    };
    // A shared statement: acquire hands out the compiled DELETE and release returns it for reuse,
    // so every acquire needs a matching release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM user_info";
      }
    };
  }

  /**
   * A null value is bound as NULL instead of being passed to bindString.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final UserInfo userInfo) {
    // Refuses to run inside a coroutine-suspending transaction. The insert runs in its own
    // transaction, so a failed bind or write rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfo.insert(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back even when the delete throws.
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

  @Override
  public UserInfo getUser() {
    // The query has no bind arguments, so it is acquired with zero slots. ORDER BY id DESC LIMIT 1
    // picks the newest row, e.g. with ids 1 and 4 it returns row 4.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_info ORDER BY id DESC LIMIT 1", 0);
    __db.assertNotSuspendingTransaction();
    // Reads through a plain cursor, with no copy and no cancellation signal; the cursor and the
    // statement are both freed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives null, not an empty UserInfo.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final UserInfo _item = new UserInfo();
      // Each column is found by name and throws if it is missing, so a table without one of these
      // columns fails here instead of returning partial data.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      _item.id = _cursor.isNull(_id) ? null : _cursor.getInt(_id);
      _item.uuid = getString(_cursor, "uuid");
      _item.name = getString(_cursor, "name");
      _item.setPhoneNumb(getString(_cursor, "phoneNumb"));
      _item.avatar = getString(_cursor, "avatar");
      _item.token = getString(_cursor, "token");
      _item.setRefreshToken(getString(_cursor, "refreshToken"));
      _item.setAccessTokenExpireTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTokenExpireTime")));
      _item.vip_expired_at = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "vip_expired_at"));
      _item.svip_expired_at = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "svip_expired_at"));
      // A stored 0 reads as false and any other value as true.
      _item.setVipIgnoreTime(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isVipIgnoreTime")) != 0);
      _item.setSvipIgnoreTime(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isSvipIgnoreTime")) != 0);
      _item.setServerTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime")));
      _item.setVisitor(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isVisitor")) != 0);
      _item.setIsLogin(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isLogin")));
      _item.setCreateTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "createTime")));
      _item.setAutoRenewal(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenewal")) != 0);
      return _item;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Mirrors bindString: a NULL column reads back as a null String.
   */
  private static String getString(Cursor cursor, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  /**
   * UserDao needs no type converters, so the database's converter map gets an empty list for it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
