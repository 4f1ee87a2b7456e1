/*
 * Robolectric tests that drive the app's push and notification code against the shared TestServer.
 * Each test checks the outcome through started intents, switches stored in AppStatusDao,
 * subscription state held by the server, or shadow notifications. Several tests read
 * TestServer.server first, a bare property read kept for its side effect, before the app makes
 * requests. Tests that need a place call locateAt, which sets the place as system properties, asks
 * LocationClient for one fix and waits until its last location has that latitude. Server-side
 * effects are polled with TestServer.waitFor because the app's requests and callbacks finish
 * asynchronously.
 */
package com.alnenor

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.AppInitializer
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.AlertNotifySettingsActivity
import com.alnenor.activity.EarthquakeListActivity
import com.alnenor.activity.PushDetailsActivity
import com.alnenor.activity.PushIntentDispatcher
import com.alnenor.activity.SettingsActivity
import com.alnenor.activity.SplashActivity
import com.alnenor.activity.WeatherActivity
import com.alnenor.container.coupon.CouponListActivity
import com.alnenor.container.pushopendialog.PushOpenDialogManager
import com.alnenor.entity.Earthquake
import com.alnenor.entity.SubscribesTimeEntity
import com.alnenor.huawei.R
import com.alnenor.service.HonorPushService
import com.alnenor.service.HuaweiPushService
import com.alnenor.util.LocationClient
import com.alnenor.util.NotificationPermissionDialogs
import com.alnenor.util.TopicUtil
import com.alnenor.viewmodel.WeatherViewModel
import dao.AppStatusDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push and notifications: a tapped push opens its page, topic subscriptions, the weather notification bar, the push offer dialog. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * JUnit runs this after every test, failed ones included, so a place set by locateAt cannot
     * leak into the next test.
     */
    @After
    fun forgetPlace() = listOf("lat", "lng", "city", "district", "address").forEach { System.clearProperty("alnenor.location.$it") }

    /**
     * A push tap on SplashActivity is routed on to WeatherActivity with its extras kept as a map;
     * each event_type_detail value is then given to PushIntentDispatcher directly, and the chosen
     * page and extras are checked.
     */
    @Test // job 76
    fun eachKindOfPushOpensItsPage() {
        // A bare read, evaluated only for its side effect before the application starts.
        TestServer.server
        val app = RuntimeEnvironment.getApplication()
        AppStatusDao().save("firstLaunch", "0") // consent given earlier: this start is not the first
        // Clears AppInitializer.installed and then calls the application's onCreate again by hand,
        // with firstLaunch already saved as 0.
        AppInitializer.installed = false
        app.onCreate()
        // The tap carries the extras a push would: type 12, a location and a noti_id; the last
        // line of the test looks for n-76 in the logs posted to /v2/log.
        val tap = Intent(app, SplashActivity::class.java).putExtra("event_type_detail", "12")
            .putExtra("location", "116.40,39.90").putExtra("noti_id", "n-76")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        // Splash does not handle the push itself: the next activity it starts is WeatherActivity.
        assertEquals(WeatherActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // The tap's extras come back as a string map, and the same map is reused below as the
        // first dispatcher input.
        val payload = WeatherViewModel.notificationInfo!!
        assertEquals("12", payload["event_type_detail"])

        // The !! fails the test at once if the dispatcher yields no intent for a case.
        fun open(map: Map<String, String>) = PushIntentDispatcher.dispatchPushIntent(app, map)!!
        val aqi = open(payload)
        // Type 12 selects tab 1 with the aqi map layer, and the location string passes through
        // unchanged as select_position.
        assertEquals(listOf(WeatherActivity::class.java.name, 1, "btn_map_aqi", "116.40,39.90"),
            listOf(aqi.component?.className, aqi.getIntExtra("select_tab", -1), aqi.getStringExtra("select_layer"), aqi.getStringExtra("select_position")))
        // Type 13 selects the glow layer, even with no location given.
        assertEquals("btn_map_glow", open(mapOf("event_type_detail" to "13")).getStringExtra("select_layer"))
        // Type 6 is the rain push: it is flagged with is_rain_push but lands on tab 0.
        val rain = open(mapOf("event_type_detail" to "6", "location" to "p1"))
        assertEquals(0, rain.getIntExtra("select_tab", -1)) // the rain layer is for members; others get the home tab
        assertTrue(rain.getBooleanExtra("is_rain_push", false))
        // Type 9 carries alert JSON in raw_data; it lands on the home tab with push_alert_info
        // attached.
        val alert = open(mapOf("event_type_detail" to "9", "location" to "p1", "raw_data" to """{"alert_type":1,"id":"a-1","status":1}"""))
        assertEquals(0, alert.getIntExtra("select_tab", -1))
        assertTrue(alert.hasExtra("push_alert_info"))
        // Seconds since the epoch, the unit the timestamp extra is given in here.
        val now = System.currentTimeMillis() / 1000
        val quake = """{"source":{"magnitude":4.5,"position":"四川","raw_id":7,"depth":10,"epicentre":{"latitude":30.1,"longitude":103.2}}}"""
        // A type 10 push stamped now opens the earthquake list, with the Earthquake parsed from
        // raw_data (magnitude 4.5) passed as a serializable extra.
        val list = open(mapOf("event_type_detail" to "10", "timestamp" to "$now", "raw_data" to quake))
        assertEquals(EarthquakeListActivity::class.java.name, list.component?.className)
        assertEquals(4.5, (list.getSerializableExtra("earthquake") as Earthquake).magnitude, 0.0)
        // The same earthquake stamped three days back (now minus 259200 s) falls back to
        // WeatherActivity, so the dispatcher takes the push's age into account.
        val stale = open(mapOf("event_type_detail" to "10", "timestamp" to "${now - 3 * 86400}", "raw_data" to quake))
        assertEquals(WeatherActivity::class.java.name, stale.component?.className)
        assertEquals(AdWebviewActivity::class.java.name, open(mapOf("event_type_detail" to "5", "target_url" to "https://weather.example/a")).component?.className)
        assertEquals(CouponListActivity::class.java.name, open(mapOf("event_type_detail" to "5", "target_url" to "cy://page_my_coupon")).component?.className)
        assertEquals(PushDetailsActivity::class.java.name, open(mapOf("event_type_detail" to "8")).component?.className)
        // An unknown type such as x falls back to WeatherActivity.
        assertEquals(WeatherActivity::class.java.name, open(mapOf("event_type_detail" to "x")).component?.className)
        // Waits until a post to /v2/log mentions n-76, the noti_id of the tap above.
        TestServer.waitFor { TestServer.server.posts("/v2/log").any { it.toString().contains("n-76") } }
    }

    /**
     * A new HMS token and the alert switch both reach the server subscription, and so do the
     * reminder time and its place.
     */
    @Test // job 77
    fun pushTokenAndAlertSwitchReachTheSubscription() {
        TestServer.server
        // The place is set first, so the subscription made from the token carries a location and
        // an address.
        locateAt(116.40, 39.90)
        // The new token should create a subscription on the server with alerts on.
        Robolectric.buildService(HuaweiPushService::class.java).create().get().onNewToken("hms-77")
        TestServer.waitFor { subscription("hms-77")?.alert_notify == true }
        val settings = Robolectric.buildActivity(AlertNotifySettingsActivity::class.java).setup().get()
        // Unchecking the switch uploads alert_notify false and stores alert_switch as "0".
        settings.findViewById<CompoundButton>(R.id.alert_notify_switch_btn).isChecked = false
        TestServer.waitFor { subscription("hms-77")?.alert_notify == false }
        // The server holds the located address with its spaces removed.
        assertEquals(LocationClient.getInstance().lastLocation!!.address!!.replace(" ", ""), subscription("hms-77")!!.address)
        assertEquals("0", AppStatusDao().getStatus("alert_switch")?.value)
        TopicUtil().subscribeTime("07:30", "", com.amap.api.maps.model.LatLng(31.20, 121.50), "上海市", null) // the reminder times, for the place
        TestServer.waitFor { subscription("hms-77")?.morning_remind_time == "07:30" }
        // Reads the server's raw state: the stored latlng is now the reminder's place (LatLng
        // takes latitude first), no longer the located one.
        val place = TestServer.state().getAsJsonObject("subscriptions").getAsJsonObject("hms-77").getAsJsonObject("latlng")
        assertEquals(listOf(121.50, 31.20), listOf(place["longitude"].asDouble, place["latitude"].asDouble))
    }

    @Test // an Honor device subscribes with its own token
    fun honorTokenReachesTheSubscription() {
        TestServer.server
        locateAt(116.40, 39.90)
        AppInitializer.huaweiToken = null // no HMS token on an Honor device
        // An Honor device gets its token through HonorPushService, with no HMS token present.
        Robolectric.buildService(HonorPushService::class.java).create().get().onNewToken("honor-x")
        // A lambda, so that each call re-reads the server state and waitFor sees new writes.
        val subscriptions = { TestServer.state().getAsJsonObject("subscriptions") }
        TestServer.waitFor { subscriptions().has("honor-x") }
        val sub = subscriptions().getAsJsonObject("honor-x")
        assertEquals("honor-x", sub["reg_id"].asString)
        // The subscription's place is the one set by locateAt, listed as longitude, latitude.
        assertEquals(listOf(116.40, 39.90), sub.getAsJsonObject("latlng").run { listOf(get("longitude").asDouble, get("latitude").asDouble) })
    }

    /**
     * The ongoing notification bar shows the weather the server returns for the located point and
     * goes away when its switch is turned off.
     */
    @Test // job 78
    fun notificationBarShowsTheServersWeather() {
        // A canned weather reply for the point that locateAt sets; the 21.6 temperature should
        // appear rounded.
        TestServer.put("weather/116.40,39.90.json", """{"status":"ok","result":{"forecast_keypoint":"今天晴","realtime":{"temperature":21.6,"skycon":"CLEAR_DAY","air_quality":{"aqi":{"chn":42}}}}}""")
        locateAt(116.40, 39.90)
        val app = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Turning the switch on stores notification_bar_switch as "1" and posts a notification
        // whose id is R.string.app_name.
        settings.findViewById<CompoundButton>(R.id.staybar_switch_btn).isChecked = true
        assertEquals("1", AppStatusDao().getStatus("notification_bar_switch")?.value)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Polls with a longer limit until the custom content view exists and its temperature text
        // is filled, because the weather reaches the bar after the notification appears.
        TestServer.waitFor(20_000) { manager.getNotification(R.string.app_name)?.contentView != null &&
            bar(manager.getNotification(R.string.app_name)).findViewById<TextView>(R.id.notification_sky_temp).text.isNotEmpty() }
        val view = bar(manager.getNotification(R.string.app_name))
        // 21.6 rounds to 22, shown with a degree sign and a trailing space.
        assertEquals("22° ", view.findViewById<TextView>(R.id.notification_sky_temp).text.toString())
        assertEquals("今天晴", view.findViewById<TextView>(R.id.notification_onehour_desc).text.toString())
        settings.findViewById<CompoundButton>(R.id.staybar_switch_btn).isChecked = false
        assertTrue(manager.isChannelDeleted("1")) // deleting its channel removes the bar
    }

    @Test // job 79
    fun pushOpenDialogShowsTheOfferAndCloses() {
        // Canned replies for popup 9 and for a product list with one SVIP item, the data the push
        // dialog loads.
        TestServer.put("v3_config_popups_9.json", """{"popup":{"id":"9","name":"春季","type":"w10","closeable":true,"attributes":{"image":{"src":""}}}}""")
        TestServer.put("v2_product.json", """{"rc":0,"pay":[{"id":31,"name":"SVIP月卡","vip_type":"svip","type":6,"price":25.0,"duration":31}]}""")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var cancelled = false
        PushOpenDialogManager(host, object : PushOpenDialogManager.CallBack {
            override fun onCancel() { cancelled = true }
            override fun onSuccess() {}
        }).handlePushKey("cy://push_popup?id=9&page_id=2")
        TestServer.waitFor { host.supportFragmentManager.findFragmentByTag("PushActivitiesDialog") != null }
        val dialog = host.supportFragmentManager.findFragmentByTag("PushActivitiesDialog") as DialogFragment
        // Tapping close should reach the CallBack's onCancel, which sets cancelled.
        dialog.requireDialog().findViewById<View>(R.id.close).performClick()
        TestServer.waitFor { cancelled }
    }

    @Test // the subscription page opened with notifications off shows the stored switches without acting on them
    fun subscriptionPageWithNotificationsOffDoesNotActOnTheSwitchesItShows() {
        TestServer.server
        val app = RuntimeEnvironment.getApplication()
        // Notifications are off at the system level while the stored rain switch is on.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        AppStatusDao().save("notification_switch", "1") // rain alerts on
        AppStatusDao().save("subscribe_weather_show_doalog_key", "${org.robolectric.shadows.ShadowSystem.currentTimeMillis()}") // today's offer was shown
        Robolectric.buildActivity(com.alnenor.container.subscribeNotifySettings.SubscribeWeatherNotifySettingsActivity::class.java).setup()
        // A fixed pause and a poll that succeeds at once give the page's startup work time to run
        // before the check.
        Thread.sleep(500); TestServer.waitFor { true }
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog()) // no "open notifications" dialog: nothing was tapped
    }

    @Test // the subscribe offer: "all" also turns on the air-quality and glow switches that "only weather" leaves off
    fun subscribeOfferSavesWhatWasChosen() {
        TestServer.server
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val keys = listOf("alert_switch", "aqi_notify_switch", "glow_notify_switch")
        // Resets the three keys to "0", shows a new dialog, taps the option and then confirm, and
        // returns the stored values in the order of keys.
        fun choose(option: Int): List<String?> {
            keys.forEach { AppStatusDao().save(it, "0") } // every subscription off, as when the offer shows
            val dialog = com.alnenor.dialog.NotificationRemindDialog(host, null).apply { show() }
            dialog.findViewById<View>(option)!!.performClick()
            dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
            return keys.map { AppStatusDao().getStatus(it)?.value }
        }
        // "Only weather" turns on alert_switch alone; "all" turns on all three.
        assertEquals(listOf("1", "0", "0"), choose(R.id.cl_only_subscribe_weather))
        assertEquals(listOf("1", "1", "1"), choose(R.id.cl_subscribe_all))
    }

    /**
     * Inflates the notification's RemoteViews into a real View so that its TextViews can be read.
     */
    private fun bar(n: Notification): View = n.contentView.apply(RuntimeEnvironment.getApplication(), null)

    /** The subscription as the app reads it back from the server. */
    private fun subscription(regId: String): SubscribesTimeEntity? {
        // done tells a callback that delivered null apart from one that has not run yet.
        var got: SubscribesTimeEntity? = null
        var done = false
        // Waits until the app has taken up regId as its own before reading the subscription back.
        TestServer.waitFor { NotificationPermissionDialogs.getRegId(RuntimeEnvironment.getApplication()) == regId }
        TopicUtil().getNotifyTime { got = it; done = true }
        TestServer.waitFor { done }
        return got
    }

    private fun locateAt(lng: Double, lat: Double) {
        System.setProperty("alnenor.location.lat", "$lat")
        System.setProperty("alnenor.location.lng", "$lng")
        System.setProperty("alnenor.location.city", "北京市")
        System.setProperty("alnenor.location.district", "东城区")
        System.setProperty("alnenor.location.address", "北京市东城区景山街道")
        // Asks LocationClient for one fix from the properties above, then waits until its latitude
        // matches the one given.
        LocationClient.getInstance().locateOnce(null, "test")
        TestServer.waitFor { LocationClient.getInstance().lastLocation?.latLng?.latitude == lat }
    }
}
