package dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alnenor.entity.AppStatus;
import com.alnenor.util.CaiyunDatabaseHelper;

/**
 * Reads and writes the appstatus(name, value) table of caiyun.db. Lookups without a default
 * return null for a missing name; lookups with a default return a row holding the default.
 */
public class AppStatusDao {

    private static final String TABLE = "appstatus";

    private SQLiteDatabase db() {
        return CaiyunDatabaseHelper.getInstance().getWritableDatabase();
    }

    public AppStatus getStatus(String name) {
        try (Cursor c = db().query(TABLE, new String[] {"name", "value"}, "name = ?", new String[] {name},
                null, null, null)) {
            return c.moveToFirst() ? new AppStatus(c.getString(0), c.getString(1)) : null;
        }
    }

    public AppStatus getStatus(String name, String defaultValue) {
        AppStatus status = getStatus(name);
        return status != null ? status : new AppStatus(name, defaultValue);
    }

    public void save(String name, String value) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("value", value);
        db().insertWithOnConflict(TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(String name) {
        db().delete(TABLE, "name = ?", new String[] {name});
    }

    public void clearAll() {
        db().delete(TABLE, null, null);
    }
}
