package com.alnenor.database.room;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.alnenor.database.room.user.UserDao;
import com.alnenor.entity.LocationResult;
import com.alnenor.entity.UserInfo;

import app.AppInitializer;

/**
 * The app's Room database: saved locations and the signed-in user. Callers run on the main
 * thread, so main-thread queries are allowed.
 */
@Database(entities = {LocationResult.class, UserInfo.class}, version = 1, exportSchema = false)
public abstract class LocationDaoDataBase extends RoomDatabase {
  private static volatile LocationDaoDataBase instance;

  public abstract LocationDao locationDao();

  public abstract UserDao userDao();

  public static LocationDaoDataBase getInstance() {
    if (instance == null) {
      synchronized (LocationDaoDataBase.class) {
        if (instance == null) {
          instance = Room.databaseBuilder(AppInitializer.getContext(), LocationDaoDataBase.class, "location_dao.db")
              .allowMainThreadQueries()
              .build();
        }
      }
    }
    return instance;
  }
}
