/*
 * Adds, removes and checks sign-in reminder events in the device calendar through the Android
 * calendar content provider. The entry points addCalendar, deleteCalendar and queryCalendar take a
 * FragmentActivity, go through PermissionUtils for calendar permissions, and hand one Boolean to
 * the callback from inside the permission result. Adding goes through getOrCreateCalendarId, which
 * reuses the first calendar row in the provider or creates one with insertCalendar; insertEvent
 * then writes an event followed by its reminder. Deleting and checking scan every event row and
 * match the entity name against the event title.
 */
package com.alnenor.container.mine.signin

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.AppInitializer
import com.alnenor.entity.mine.signin.SignInCalendarEntity
import com.alnenor.utils.PermissionUtils
import com.alnenor.utils.ResourceUtil
import com.umeng.umzid.R
import java.util.Calendar
import java.util.TimeZone

/**
 * 签到日历工具类
 *
 */
object SignInCalendarUtils {

    /**
     * These three URIs address the events, reminders and calendars tables of the system calendar
     * provider, and each use parses them again.
     */
    const val eventsUri: String = "content://com.android.calendar/events"

    const val remindersUri: String = "content://com.android.calendar/reminders"

    const val calendarsUri: String = "content://com.android.calendar/calendars"

    const val calendarName: String = "caiyun"

    /**
     * Read from the app name resource once, when the object is first used; it serves as account
     * name, as owner account and as a query parameter in insertCalendar.
     */
    @JvmField
    val accountName: String = ResourceUtil.getString(R.string.app_name)

    /**
     * Paired with accountName both in the inserted values and in the sync-adapter URI, so the two
     * places must stay equal.
     */
    const val accountType: String = "com.alnenor.activity"

    @JvmField
    val displayName: String = ResourceUtil.getString(R.string.app_name)

    /**
     * 添加事件到系统日历
     *
     * @param activity [FragmentActivity]
     * @param entity [SignInCalendarEntity]
     * @param callBack [Function1]
     */
    fun addCalendar(activity: FragmentActivity?, entity: SignInCalendarEntity, callBack: (Boolean) -> Unit) {
        // A null activity reports failure at once, with no permission request.
        if (activity == null) {
            callBack(false)
            return
        }
        PermissionUtils.requestPermissions(activity,
                arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR),
                ResourceUtil.getString(com.alnenor.huawei.R.string.no_calendar_permission)) { isGranted ->
            if (isGranted) {
                // The url is stored as the event description, and deleteEventsByTitle compares
                // against it later.
                val title = entity.name
                val description = entity.url
                var isSuccessful = true
                // Every date is tried even after one fails, and a single failed insert makes the
                // result false. A null date list reports true with nothing written.
                entity.date?.forEach {
                    // begin and end are seconds and become milliseconds here, so begin 120 becomes
                    // 120000. The reminder value is passed on unchanged, still in seconds.
                    if (!insertEvent(AppInitializer.getContext(), title, description, it.begin * 1000,
                                    it.end * 1000, it.reminder)) {
                        isSuccessful = false
                    }
                }
                callBack(isSuccessful)
            } else {
                callBack(false)
            }
        }
    }

    /**
     * 插入日历
     *
     */
    fun insertCalendar(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        val values = ContentValues()
        values.put(CalendarContract.Calendars.NAME, calendarName)// 日历名
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName)// 账户名
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)// 账户类型
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName)// 日历显示名称
        values.put(CalendarContract.Calendars.VISIBLE, 1) // 日历可用性 true
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE) // 日历颜色 Blue
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)// 权限等级
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1)// 同步
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)// 时区
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName)// 日历主人账户名
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)// 日历组织者不可响应

        // 日历账户
        var calendarAccountUri = Uri.parse(calendarsUri)
        // The provider accepts a calendar insert only from a sync adapter, so the URI carries
        // CALLER_IS_SYNCADAPTER plus an account name and type that match the values above.
        calendarAccountUri = calendarAccountUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build()
        val result = context.contentResolver.insert(calendarAccountUri, values)
        // Returns the new row id, or -1 when the provider returns no URI.
        return if (result == null) -1 else ContentUris.parseId(result)
    }

    /***
     * 插日历事件
     *
     * @param context
     * @param title
     * @param description
     * @return
     */
    private fun insertEvent(context: Context?, title: String?, description: String?, start: Long,
                            end: Long, alarmBefore: Long): Boolean {
        context ?: return false
        // A negative id means no calendar could be found or created, so no event is written.
        val calendarId = getOrCreateCalendarId(context)
        if (calendarId < 0) {
            return false
        }
        //分配时间
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = start
        val startTime = calendar.time.time
        calendar.timeInMillis = end
        val endTime = calendar.time.time

        val values = ContentValues()
        values.put(CalendarContract.Events.TITLE, title)
        values.put(CalendarContract.Events.DESCRIPTION, description)
        // 插入账户 id
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        // 事件开始结束的 DTSTAMP
        values.put(CalendarContract.Events.DTSTART, startTime)
        values.put(CalendarContract.Events.DTEND, endTime)
        //设置有闹钟类型提醒
        values.put(CalendarContract.Events.HAS_ALARM, 1)
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)

        // A null URI means the event was not stored, and no reminder is attempted.
        val newEvent = context.contentResolver.insert(
                Uri.parse(eventsUri), values) ?: return false

        //获取事件 id
        val eventId = ContentUris.parseId(newEvent)
        //event提醒的设定
        val alarms = ContentValues()
        // The reminder points at the event just created. alarmBefore is in seconds, and integer
        // division by 60 turns it into whole minutes: 900 gives 15, while 59 gives 0.
        alarms.put(CalendarContract.Reminders.EVENT_ID, eventId)
        //设置提前多少分钟进行提醒
        alarms.put(CalendarContract.Reminders.MINUTES, alarmBefore / 60)
        //设定为 事件/日程 提醒
        alarms.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        val resultUri = context.contentResolver.insert(
                Uri.parse(remindersUri), alarms)
        // True only when both the event and the reminder were inserted. If only the reminder
        // fails, the event stays in the calendar.
        return resultUri != null
    }

    /**
     * 获取可以用的日历 ID
     *
     */
    fun getOrCreateCalendarId(context: Context): Int {
        //判断 当前 日历账户是否存在
        val oldCalendarId = queryCalendarId(context)
        // The query has no selection, so the reused id belongs to whatever calendar comes first,
        // which need not be the one insertCalendar creates.
        if (oldCalendarId >= 0) {
            return oldCalendarId
        }
        // After creating a calendar, the id comes from a fresh query instead of the returned row
        // id, so it is again the first row.
        if (insertCalendar(context) >= 0) {
            return queryCalendarId(context)
        }
        return -1
    }

    /**
     * 查询第一个日历的 ID
     *
     * @param context
     */
    fun queryCalendarId(context: Context): Int {
        // No projection, selection or sort order is given: all calendars come back in provider
        // order. A null cursor gives -1.
        val cursor = context.contentResolver.query(
                Uri.parse(calendarsUri), null, null, null,
                null) ?: return -1
        try {
            if (cursor.count <= 0) {
                return -1
            }
            cursor.moveToFirst()
            // If the _ID column is missing, the index -1 is raised to 0, and column 0 is read
            // instead.
            return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID).coerceAtLeast(0))
        } finally {
            // The finally block closes the cursor on both return paths.
            cursor.close()
        }
    }

    /**
     * 删除系统日历的提醒
     *
     * @param activity [FragmentActivity]
     * @param entity [SignInCalendarEntity]
     * @param callBack [Function1]
     */
    fun deleteCalendar(activity: FragmentActivity?, entity: SignInCalendarEntity, callBack: (Boolean) -> Unit) {
        if (activity == null) {
            callBack(false)
            return
        }
        PermissionUtils.requestPermissions(activity,
                arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR),
                ResourceUtil.getString(com.alnenor.huawei.R.string.no_calendar_permission)) { isGranted ->
            if (isGranted) {
                // A null name becomes an empty string, which matches no event, so the callback
                // then gets true with nothing deleted.
                callBack(deleteEventsByTitle(AppInitializer.getContext(), entity.name ?: "", entity.url))
            } else {
                callBack(false)
            }
        }
    }

    /**
     * 删除系统日历事件的提醒
     *
     */
    private fun deleteEventsByTitle(context: Context?, title: String?, description: String?): Boolean {
        context ?: return false
        // use closes the cursor on every return inside the block.
        context.contentResolver.query(Uri.parse(eventsUri), null, null, null, null).use { cursor ->
            cursor ?: return false
            // Scans events of every calendar and matches the title exactly. When the page gives a
            // url, the description set by insertEvent must match it too.
            if (cursor.count > 0) { //遍历所有事件，找到 title 跟需要查询的 title 一样的项
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    //标题
                    val titleIndex = cursor.getColumnIndex(CalendarContract.Events.TITLE)
                    // If the title column is missing, the scan stops and reports failure before
                    // anything more is deleted.
                    if (titleIndex < 0) {
                        return false
                    }
                    val eventTitle = cursor.getString(titleIndex)
                    val descriptionIndex = cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION)
                    // A row matches when the title is non-empty and equal to the event title. A
                    // null description accepts any event; otherwise the description column must
                    // exist and be equal. For example, url "a" against an event without a
                    // description is skipped.
                    if (!TextUtils.isEmpty(title) && title == eventTitle && (description == null
                            || descriptionIndex >= 0 && description == cursor.getString(descriptionIndex))) {
                        val idIndex = cursor.getColumnIndex(CalendarContract.Events._ID)
                        if (idIndex < 0) {
                            return false
                        }
                        val id = cursor.getInt(idIndex)
                        val deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), id.toLong())
                        val rows = context.contentResolver.delete(deleteUri, null, null)
                        // Only -1 counts as failure; zero deleted rows lets the scan go on. When
                        // no row matches, the result is true.
                        if (rows == -1) {
                            return false
                        }
                    }
                    cursor.moveToNext()
                }
            }
            return true
        }
    }

    /**
     * 查询系统日历的提醒
     *
     * @param activity [FragmentActivity]
     * @param entity [SignInCalendarEntity]
     * @param callBack [Function1]
     */
    fun queryCalendar(activity: FragmentActivity?, entity: SignInCalendarEntity, callBack: (Boolean) -> Unit) {
        // A finishing or destroyed activity gets false, with no permission work.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            callBack(false)
            return
        }
        //只需要查询权限
        if (!PermissionUtils.checkPermissionsGranted(activity, Manifest.permission.READ_CALENDAR)) {
            callBack(false)
            return
        }
        PermissionUtils.requestPermissions(activity,
                arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR),
                ResourceUtil.getString(com.alnenor.huawei.R.string.no_calendar_permission)) {
            if (it) {
                // True when at least one event in any calendar has exactly the entity name as its
                // title. An empty name always gives false.
                callBack(countEventsByTitle(AppInitializer.getContext(), entity.name ?: "") > 0)
            } else {
                callBack(false)
            }
        }
    }

    /**
     * Counts exact title matches over events of every calendar. Rows without a title column are
     * skipped, and a null or empty title counts nothing.
     */
    private fun countEventsByTitle(context: Context?, title: String?): Int {
        context ?: return 0
        context.contentResolver.query(Uri.parse(eventsUri), null, null, null, null).use { cursor ->
            cursor ?: return 0
            var sum = 0
            if (cursor.count > 0) { //遍历所有事件，找到 title 跟需要查询的 title 一样的项
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    //标题
                    val titleIndex = cursor.getColumnIndex(CalendarContract.Events.TITLE)
                    if (titleIndex >= 0) {
                        val eventTitle = cursor.getString(titleIndex)
                        if (!TextUtils.isEmpty(title) && title == eventTitle) {
                            sum++
                        }
                    }
                    cursor.moveToNext()
                }
            }
            // The count is 0 for an empty cursor as well as for no matches.
            return sum
        }
    }

}
