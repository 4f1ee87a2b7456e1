/*
 * Keeps the last located place in one row of the location table. saveLocation clears the table
 * before inserting, so at most one row exists. queryLocation still reads the newest row by
 * update_time. getLastLocation, readLocation and getLocation all return that row, or an empty
 * DBLocation when there is none. Every operation fetches the writable database from the helper, so
 * instances hold no state and getInstance() and get() can return a new one each time.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alnenor.entity.CLocation;
import com.alnenor.entity.DBLocation;
import com.alnenor.util.CaiyunDatabaseHelper;

/** The last located place, kept in the location table of caiyun.db. */
public class LocationDao {

    private static final String TABLE = "location";

    private SQLiteDatabase db() {
        return CaiyunDatabaseHelper.getInstance().getWritableDatabase();
    }

    public DBLocation queryLocation() {
        // The order of these columns fixes the getString and getLong indexes below. With a limit
        // of "1", only the newest row is read.
        try (Cursor c = db().query(TABLE, new String[] {"lonlat", "address", "type", "update_time", "city", "province",
                "ad_name"}, null, null, null, null, "update_time DESC", "1")) {
            if (!c.moveToFirst()) return null;
            DBLocation location = new DBLocation();
            location.setLatlon(c.getString(0));
            location.setAddress(c.getString(1));
            // type is set only when stored. Otherwise DBLocation keeps whatever type it starts
            // with.
            if (c.getString(2) != null) location.setType(c.getString(2));
            location.setUpdateTime(c.getLong(3));
            location.setCity(c.getString(4));
            location.setProvince(c.getString(5));
            location.setAdName(c.getString(6));
            return location;
        }
    }

    public void saveLocation(String lonlat, String address, String city, String province, String adName) {
        ContentValues cv = new ContentValues();
        cv.put("lonlat", lonlat);
        cv.put("address", address);
        // The current time becomes the sort key that queryLocation uses.
        cv.put("update_time", System.currentTimeMillis());
        cv.put("city", city);
        cv.put("province", province);
        cv.put("ad_name", adName);
        SQLiteDatabase db = db();
        // Clearing first keeps the single-row rule. For example, saving A and then B leaves only
        // B.
        db.delete(TABLE, null, null);
        db.insertWithOnConflict(TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static LocationDao getInstance() {
        return new LocationDao();
    }

    public static LocationDao get() {
        return new LocationDao();
    }

    /** The stored place; without one, an empty location whose latLng is null. */
    public DBLocation getLastLocation() {
        DBLocation location = queryLocation();
        return location != null ? location : new DBLocation();
    }

    public DBLocation readLocation() {
        return getLastLocation();
    }

    public DBLocation getLocation() {
        return getLastLocation();
    }

    public void save(CLocation location) {
        saveLocation(location.getLonlatString(), location.getAddress(), location.getCity(), location.getProvince(),
                location.getAdname());
    }

    /** Changes the address text of the stored place. */
    public void saveAddress(String address) {
        ContentValues cv = new ContentValues();
        cv.put("address", address);
        // With no where clause every row is updated, which is the single stored place. With no row
        // stored, nothing changes.
        db().update(TABLE, cv, null, null);
    }
}
