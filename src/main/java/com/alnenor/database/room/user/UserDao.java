/*
 * Reads and writes user_info: insert replaces a row on id conflict, getUser returns the highest-id
 * row or null, and deleteAll empties the table.
 */
package com.alnenor.database.room.user;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alnenor.entity.UserInfo;

@Dao
public interface UserDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(UserInfo userInfo);

  @Query("SELECT * FROM user_info ORDER BY id DESC LIMIT 1")
  UserInfo getUser();

  @Query("DELETE FROM user_info")
  void deleteAll();
}
