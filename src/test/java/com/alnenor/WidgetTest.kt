package com.alnenor

import android.app.AlarmManager
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.alnenor.activity.Widget4X1SettingActivity
import com.alnenor.container.widget.WidgetJob
import com.alnenor.container.widget.WidgetReceiver
import com.alnenor.huawei.R
import com.alnenor.util.LocationClient
import com.alnenor.widget.AppWidget_2Locaiton
import com.alnenor.widget.AppWidget_4x1
import com.alnenor.widget.AppWidget_4x2
import com.alnenor.widget.AppWidgetBigText
import com.alnenor.widget.WidgetHelper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowAppWidgetManager

/** Home-screen widgets: they show the server's weather for the place, follow their settings and stay scheduled. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets: ShadowAppWidgetManager get() = shadowOf(AppWidgetManager.getInstance(app))

    @After
    fun forgetPlace() = listOf("lat", "lng", "city", "district", "address").forEach { System.clearProperty("alnenor.location.$it") }

    @Test // job 80
    fun widgetShowsTheServersWeather() {
        val id = placeWidget()
        WidgetJob.sendUpdate(5, true) // what the unit setting and the refresh job send
        val view = waitForTemperature(id)
        assertEquals("22°", view.findViewById<TextView>(R.id.widget_temperature).text.toString())
        assertEquals("今天晴", view.findViewById<TextView>(R.id.widget_oneHour_weather).text.toString())
    }

    @Test // job 81
    fun settingScreenTurnsTheClockOffForTheNextRefresh() {
        val id = placeWidget()
        val configure = Intent(app, Widget4X1SettingActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val setting = Robolectric.buildActivity(Widget4X1SettingActivity::class.java, configure).setup().get()
        setting.findViewById<CompoundButton>(R.id.widget_clock_switch_btn).isChecked = false
        setting.findViewById<View>(R.id.common_titlebar_leftbutton).performClick()
        assertEquals(id, shadowOf(setting).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        widgets.getViewFor(id).findViewById<View>(R.id.refresh_button).performClick()
        val maxTemp = { widgets.getViewFor(id).findViewById<TextView>(R.id.temp_max).text.toString() }
        TestServer.waitFor { maxTemp().isNotEmpty() } // the refreshed views (the first update's may still be shown)
        assertEquals("25°", maxTemp()) // the clock's place shows today's range
    }

    @Test // job 82
    fun refreshAlarmSendsAnUpdateAndSchedulesTheNextOnes() {
        placeWidget()
        ShadowAlarmManager.setCanScheduleExactAlarms(true) // the user allowed exact alarms
        WidgetReceiver().onReceive(app, Intent())
        val sent = shadowOf(app).broadcastIntents.single { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }
        assertEquals("job", sent.getStringExtra("trigger_source"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // scheduleRefresh runs 100 ms later
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() + 9 * 60_000)
        assertEquals(WidgetReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
        assertNotNull(app.getSystemService(JobScheduler::class.java).getPendingJob(1))
    }

    @Test // an update reaches every placed kind (a lunar-only redraw must not blank one)
    fun allFourWidgetsShowTheWeather() {
        val x1 = placeWidget()
        val x2 = widgets.createWidget(AppWidget_4x2::class.java, WidgetHelper.getLayoutId("4x2widget"))
        val big = widgets.createWidget(AppWidgetBigText::class.java, WidgetHelper.getLayoutId("widget_bigtext"))
        val two = widgets.createWidget(AppWidget_2Locaiton::class.java, WidgetHelper.getLayoutId("widget2Location"))
        WidgetJob.sendUpdate(5, true)
        listOf(x1, x2, big, two).forEach { waitForTemperature(it) }
    }

    private fun placeWidget(): Int {
        val days = (15..19).map { "2026-12-${it}T00:00+08:00" } // the widget's daily row needs five days
        TestServer.put("weather/116.40,39.90.json", """{"status":"ok","result":{"forecast_keypoint":"今天晴","realtime":{"temperature":21.6,"skycon":"CLEAR_DAY"},
            "daily":{"temperature":[${days.joinToString { """{"date":"$it","max":25,"min":10}""" }}],"skycon":[${days.joinToString { """{"date":"$it","value":"CLEAR_DAY"}""" }}]}}}""")
        System.setProperty("alnenor.location.lat", "39.90")
        System.setProperty("alnenor.location.lng", "116.40")
        System.setProperty("alnenor.location.city", "北京市")
        System.setProperty("alnenor.location.district", "东城区")
        System.setProperty("alnenor.location.address", "北京市东城区景山街道")
        LocationClient.getInstance().run { currentLocation = null; lastLocation = null } // a new process: not located yet,
        WidgetJob.lastSendTime.set(0) // no update sent (other tests did both)
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        return widgets.createWidget(AppWidget_4x1::class.java, WidgetHelper.getLayoutId("4x1widget"))
    }

    private fun waitForTemperature(id: Int): View {
        TestServer.waitFor { widgets.getViewFor(id).findViewById<TextView>(R.id.widget_temperature).text.isNotEmpty() }
        return widgets.getViewFor(id)
    }
}
