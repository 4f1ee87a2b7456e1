/*
 * Stores the app's local data in the SQLite file "caiyun.db", schema version 5, with five tables:
 * user accounts, app status name/value pairs, weather alerts, locations and weather info.
 * getInstance lazily builds one shared helper, and SQLiteOpenHelper runs onCreate or onUpgrade on
 * the first getReadableDatabase or getWritableDatabase call. onCreate builds every table and then
 * seeds the appstatus defaults. ensureTables repairs a database that is missing some tables: it
 * checks each name in sqlite_master, creates whichever tables are absent, and reseeds appstatus
 * only when that table was the one missing. onUpgrade adds columns step by step, falling through
 * from the stored version.
 */
package com.alnenor.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

import app.AppInitializer;
import com.alnenor.util.AppConstants;
import com.alnenor.utils.AppLog;

public class CaiyunDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Set by getInstance. ensureTables calls its helpers through this field rather than through
     * this, so getInstance must have run before ensureTables.
     */
    public static CaiyunDatabaseHelper instance;

    /**
     * The user table is keyed by uuid. Its vip_type and svip_expire columns also appear in
     * onUpgrade case 3, which adds them to databases that were created before those columns
     * existed.
     */
    public String createCyuserSql = "create table if not exists cyuser (uuid varchar(256) primary key,"
            + "platform_id varchar(256),"
            + "user_name varchar(60),"
            + "platform_name varchar(30),"
            + "avatar varchar(1024),"
            + "token varchar(128),"
            + "vip_expire numeric,"
            + "svip_expire numeric,"
            + "bind_phone integer,"
            + "is_login integer,"
            + "status varchar(2),"
            + "vip_type varchar(128))";

    /**
     * Holds app settings as text name/value rows; insertDefaultAppStatus supplies the initial
     * rows.
     */
    public String createAppStatusSql = "create table if not exists appstatus (name varchar(12) primary key, "
            + "value varchar(10))";
    public String createWeatherAlertSql = "create table if not exists weatherAlert (code varchar(4) primary key, "
            + "location varchar(32), "
            + "description text,"
            + "pubtimestamp number, "
            + "province varchar(10),"
            + "city varchar(20),"
            + "county varchar(30),"
            + "title varchar(60),"
            + "alertId varchar(128),"
            +"regionId varchar(20))";

    /**
     * Location rows are keyed by the lonlat text. Its city, province and ad_name columns are the
     * ones onUpgrade adds to older databases.
     */
    public String createLocationSql = "create table if not exists location (lonlat varchar(20) primary key, "
            + "address varchar(128),"
            + "type varchar(2), "
            + "update_time number,"
            + "city varchar(20),"
            + "province varchar(20),"
            + "ad_name varchar(20))";

    public String createWeatherInfoSql = "create table if not exists weather_info (info_id varchar(10) primary key,"
            + "lonlat varchar(20),"
            + "weather_info text,"
            + "update_time number)";

    /**
     * Each entry must match a key in createTable's map; a name without a matching key makes
     * createTable return false and leaves the table missing.
     */
    public String tableNames[] = new String[] {"cyuser", "appstatus", "weatherAlert", "location", "weather_info"};

    public CaiyunDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * The first call opens "caiyun.db" at version 5 with the application context; later calls
     * return the same object.
     */
    public static CaiyunDatabaseHelper getInstance() {
        if (instance == null) {
            instance = new CaiyunDatabaseHelper(AppInitializer.getContext(), "caiyun.db", null, 5);

        }
        return instance;
    }

    public synchronized void ensureTables(){
        for (int i = 0; i < tableNames.length; i++) {
            String tableName = tableNames[i];
            // Each name costs one sqlite_master query. tableExists returns false on any error, so
            // a query failure leads to a create attempt.
            boolean exist = instance.tableExists(tableName);
            if (!exist) {
                AppLog.logDebug("table is not exist, created:" + tableName);
                instance.createTable(tableName);
                // Only appstatus is seeded after creation; the other recreated tables start empty.
                if (tableName.equalsIgnoreCase("appstatus")){
                    instance.insertDefaultAppStatus(instance.getWritableDatabase());
                }
            }
        }
    }

    public boolean createTable(String table) {
        SQLiteDatabase db = getWritableDatabase();
        Map<String, String> sqls = new HashMap<String, String>();
        sqls.put("cyuser", createCyuserSql);
        sqls.put("appstatus", createAppStatusSql);
        sqls.put("weatherAlert", createWeatherAlertSql);
        sqls.put("location", createLocationSql);
        sqls.put("weather_info", createWeatherInfoSql);
        // An unknown or null table name finds no SQL, so nothing is executed and the method
        // returns false.
        String sql = sqls.get(table);
        if (sql != null) {
            db.execSQL(sql);
            return true;
        }
        return false;
    }


    /**
     * Reads only the column layout of inTable through a zero-row query. It returns true when
     * columnToCheck is present, and false when the column is absent or the query throws, for
     * example when the table does not exist.
     */
    public final boolean hasColumn(SQLiteDatabase inDatabase, String inTable, String columnToCheck) {
        Cursor cursor = null;
        try {
            // Query no rows, only the column layout
            cursor = inDatabase.rawQuery("SELECT * FROM " + inTable + " LIMIT 0", null);

            // getColumnIndex() gives us the index (0 to ...) of the column - otherwise we get a -1
            if (cursor.getColumnIndex(columnToCheck) != -1)
                return true;
            else
                return false;

        } catch (Exception Exp) {
            // Something went wrong. Missing the database? The table?
            AppLog.logDebug(Exp.getMessage());
            return false;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Writes six default settings. The db argument is replaced with a new writable handle when it
     * is closed, so a stale handle still works.
     */
    public final void insertDefaultAppStatus(SQLiteDatabase db) {
        if (!db.isOpen()) {
            db = getWritableDatabase();
        }
        ContentValues alertSwitchCV = new ContentValues();
        alertSwitchCV.put("name", "alert_switch");
        alertSwitchCV.put("value", String.valueOf(AppConstants.flagOneD));

        ContentValues notifySwitchCV = new ContentValues();
        notifySwitchCV.put("name", "notification_switch");
        notifySwitchCV.put("value", String.valueOf(AppConstants.flagMinusOne));
        ContentValues isPermGrantNotifySwitchCV = new ContentValues();
        isPermGrantNotifySwitchCV.put("name", "notification_bar_switch");
        isPermGrantNotifySwitchCV.put("value", String.valueOf(AppConstants.flagZeroD));
        ContentValues trafficSavingSwitch = new ContentValues();
        trafficSavingSwitch.put("name", "traffic_saving");
        trafficSavingSwitch.put("value", String.valueOf(AppConstants.flagZeroD));
        ContentValues isWindShowed = new ContentValues();
        isWindShowed.put("name", "wind_words_mode");
        isWindShowed.put("value", String.valueOf(AppConstants.flagOneD));
        ContentValues isLanguageChanged = new ContentValues();
        isLanguageChanged.put("name", "app_language");
        isLanguageChanged.put("value", String.valueOf(AppConstants.flagZeroE));
        // CONFLICT_REPLACE overwrites a row with the same name, so calling this on a populated
        // table resets those six settings to their defaults instead of failing on the primary key.
        db.insertWithOnConflict("appstatus", null, alertSwitchCV, SQLiteDatabase.CONFLICT_REPLACE);
        db.insertWithOnConflict("appstatus", null, notifySwitchCV, SQLiteDatabase.CONFLICT_REPLACE);
        db.insertWithOnConflict("appstatus", null, isPermGrantNotifySwitchCV, SQLiteDatabase.CONFLICT_REPLACE);
        db.insertWithOnConflict("appstatus", null, trafficSavingSwitch, SQLiteDatabase.CONFLICT_REPLACE);
        db.insertWithOnConflict("appstatus", null, isWindShowed, SQLiteDatabase.CONFLICT_REPLACE);
        db.insertWithOnConflict("appstatus", null, isLanguageChanged, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Every statement uses "create table if not exists", so running this again leaves existing
     * tables and their rows unchanged.
     */
    public void createAllTables(SQLiteDatabase db) {
        if (!db.isOpen()) {
            db = getWritableDatabase();
        }
        db.execSQL(createCyuserSql);
        db.execSQL(createAppStatusSql);
        db.execSQL(createWeatherAlertSql);
        db.execSQL(createLocationSql);
        db.execSQL(createWeatherInfoSql);
    }

    /**
     * Returns false for a null or blank name and for any exception; otherwise it returns true only
     * when sqlite_master lists a table with the trimmed name.
     */
    public boolean tableExists(String tablename) {
        boolean res = false;
        if (tablename != null && !tablename.trim().equals("")) {
            try {
                SQLiteDatabase sd = getReadableDatabase();
                // The name is passed as a bound argument, and count(*) always returns exactly one
                // row, so moveToNext succeeds whenever the query itself runs.
                Cursor cur = sd.rawQuery("select count(*) as c from sqlite_master where type ='table' and name =?",
                        new String[] {tablename.trim()});
                try {
                    if (cur.moveToNext()) {
                        if (cur.getInt(0) > 0) {
                            res = true;
                        }
                    }
                } finally {
                    cur.close();
                }
            } catch (Exception e) {
            }
        }
        return res;
    }


    @Override
    public void onCreate(final SQLiteDatabase db) {
        // The tables must exist before the seed inserts, which write into appstatus.
        createAllTables(db);
        insertDefaultAppStatus(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int version, int newVersion) {
        // version is the stored old version, and the cases fall through on purpose. For example,
        // upgrading from 2 adds province, vip_type, svip_expire and then ad_name.
        switch (version) {
            case 1:
                // SQLite accepts a column with no declared type, as here and for province and
                // ad_name.
                sqLiteDatabase.execSQL("ALTER TABLE location ADD COLUMN city ");
            case 2:
                sqLiteDatabase.execSQL("ALTER TABLE location ADD COLUMN province ");
            case 3:
                sqLiteDatabase.execSQL("ALTER TABLE cyuser ADD COLUMN vip_type varchar(128) ");
                sqLiteDatabase.execSQL("ALTER TABLE cyuser  ADD COLUMN svip_expire numeric  ");
            case 4:
                break;
            default:
                return;
        }
        // Reached from old versions 1 through 4 through the break in case 4; any other old version
        // returns in default without adding ad_name. Upgrading from 4 adds only this column.
        sqLiteDatabase.execSQL("ALTER TABLE location ADD COLUMN ad_name");


    }

    /**
     * Same as the other constructor but forwards a DatabaseErrorHandler; getInstance uses the
     * version without it.
     */
    public CaiyunDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
            DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

}
