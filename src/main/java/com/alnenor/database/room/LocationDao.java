/*
 * Room access to the location_result table: insert replaces a row that has the same key, and
 * getAll returns every row, highest id first.
 */
package com.alnenor.database.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alnenor.entity.LocationResult;

import java.util.List;

@Dao
public interface LocationDao {
  /**
   * With REPLACE, a row that conflicts on a unique key is deleted and the new one is inserted.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(LocationResult locationResult);

  @Delete
  void delete(LocationResult locationResult);

  @Update
  void update(LocationResult data);

  @Query("DELETE FROM location_result")
  void deleteAll();

  @Query("SELECT * FROM location_result ORDER BY id DESC")
  List<LocationResult> getAll();
}
