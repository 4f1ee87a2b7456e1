/*
 * Drives the app's detail pages in Robolectric against TestServer, whose responses each test sets
 * with TestServer.put before the page asks for them. place() fixes the location to one point and
 * creates a plain host activity. A page is opened by router url through route(), or by intent
 * through start(). Tests then wait for server text with shows() or tap views with click() and
 * performClick(). Pages gated by payment are checked by the intent they start next, usually
 * VipCenterActivity. Several tests skip the pages and call a repo, view model or chart view
 * directly to check one computation.
 */
package com.alnenor

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alnenor.bean.mapdata.MapDataEntity
import com.alnenor.bean.sms.SendSmsParamsV2
import com.alnenor.container.maplayer.service.MapDataRequestService
import com.alnenor.container.vipcenter.VipCenterActivity
import com.alnenor.entity.CLocation
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.getOrNull
import com.alnenor.provider.DataProvider
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.RestDataSource
import com.alnenor.service.UserCenterService
import com.alnenor.service.UserLoginService
import com.alnenor.util.CRouter
import com.alnenor.util.LocationClient
import com.alnenor.util.UserManager
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.GsonUtils2
import com.alnenor.utils.ThreadPoolUtils
import com.alnenor.utils.UtilFile
import com.alnenor.view.card.SolarCard
import com.amap.api.maps.model.LatLng
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import com.alnenor.TestServer.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.alnenor.bean.tide.PortInfoEntity
import com.alnenor.container.tide.viewmodel.TideDetailViewModel

/** Detail pages (inventory §3 D), each opened from its router key or its caller, showing the server's data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class DetailPagesTest {

    /**
     * Plain activity that route() opens pages from and that single views under test are placed
     * into.
     */
    private lateinit var host: AppCompatActivity

    @Before
    fun place() {
        TestServer.server
        // Current and last location get the same point, which matches the "118.09,24.48" key that
        // loadWeather stores and evicts the weather under.
        LocationClient.getInstance().currentLocation = CLocation().apply {
            latLng = LatLng(24.48, 118.09); address = "厦门市思明区"; city = "厦门市"
        }.also { LocationClient.getInstance().lastLocation = it }
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** Starts what the app starts for a router url (as a tap on a card or push would), returning the page. */
    private fun route(url: String): Activity {
        // The router starts the page from host; the shadow only records the intent, so the page is
        // built from it here.
        CRouter.openUrl(url, host)
        return start(shadowOf(host).nextStartedActivity)
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun shows(a: Activity, text: String) {
        try {
            // When waitFor gives up with IllegalStateException, it becomes an AssertionError that
            // lists every non-blank text on screen, to show what the page did display.
            TestServer.waitFor { texts(a.window.decorView).any { it.contains(text) } }
        } catch (e: IllegalStateException) {
            throw AssertionError("\"$text\" not shown; shown: ${texts(a.window.decorView).filter { it.isNotBlank() }}")
        }
    }

    /** Taps the row that shows the text (its nearest clickable parent). */
    private fun click(a: Activity, text: String) {
        // Depth-first, in child order, so the first TextView whose text contains the string wins;
        // partial text is enough.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString().contains(text) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v = find(a.window.decorView)
        // Climbs parents until one has a click listener; if none has one, v ends null and the !!
        // below throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /** Lets the main looper's clock run on, for tasks the page posts with a delay. */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The home screen's forecast for the current place, as the home loads it before a card is tapped. */
    private fun loadWeather(realtime: String, extra: String = "") {
        // The file name puts longitude first; $realtime adds fields inside realtime and $extra
        // adds members of result, such as an hourly block.
        TestServer.put("weather/118.09,24.48.json", """{"status":"ok","tzshift":28800,"server_time":1700000000,"location":[24.48,118.09],
            "result":{"primary":0,"realtime":{"status":"ok","temperature":21.0,"humidity":0.63,"skycon":"CLEAR_DAY","visibility":10,
            "dswrf":0,"cloudrate":0,"pressure":101000,"apparent_temperature":17.6,"dewpoint":10,"gust":3,$realtime}$extra}}""")
        // Drops the cached weather so the next request cannot reuse what an earlier test stored;
        // waitFor then polls until the repo holds the new data.
        ForecastDataRepo.getInstance().evictWeatherData("118.09,24.48")
        ForecastDataRepo.getInstance().requestCurrentLocation()
        TestServer.waitFor { ForecastDataRepo.getInstance().currentWeatherData != null }
    }

    @Test
    fun alertsListTheNearbyAlertsAndOpenOnesDetail() {
        // Title and text are the same string, so a list row and the detail page can both be found
        // by it.
        fun alert(id: String, name: String, text: String) = """{"alert_type":1,"area_code":"120000","region_code":"cn","id":"$id","publish_time":1,
            "source":1,"status":1,"data":[{"language_code":"zh_CN","level":"yellow","name":"$name","title":"$text","text":"$text"}]}"""
        // One alert for the place and one nearby; the test taps the nearby one, so rows of the
        // nearby list must open a detail too.
        TestServer.put("v3_alert_nearby.json", """{"status":"ok","alerts":[${alert("a1", "大风蓝色", "北京市气象台发布大风蓝色预警")}],
            "nearby":[${alert("a2", "寒潮黄色", "天津市气象台发布寒潮黄色预警")}],"admins":[]}""")
        val page = route("cy://page_alert_nearby")
        shows(page, "天津市气象台发布寒潮黄色预警")
        click(page, "天津市气象台发布寒潮黄色预警")
        // The detail page opened from the tapped row must show that alert's name.
        shows(start(shadowOf(page).nextStartedActivity), "寒潮黄色")
    }

    @Test
    fun typhoonPageShowsTheLiveTyphoonAndOffersForecastModelsToMembersOnly() {
        // The two track points are 10800 s, or 3 hours, apart; the current position is 20.0,
        // 125.0.
        TestServer.put("v3_typhoon_realtime.json", """{"status":"ok","typhoons":[{"id":"202509","name":"桦加沙","enname":"RAGASA","active":true,
            "latitude":20.0,"longitude":125.0,"strong":4,"power":14,"distance":1200,
            "history":[{"latitude":19.0,"longitude":127.0,"speed":40,"power":13,"strong":4,"time":1758000000,"radius7":[],"radius10":[],"radius12":[]},
                       {"latitude":20.0,"longitude":125.0,"speed":42,"power":14,"strong":4,"time":1758010800,"radius7":[],"radius10":[],"radius12":[]}]}]}""")
        val page = route("cy://page_typhoon_view")
        shows(page, "桦加沙")
        // 868 is about the distance from the fixed location to the typhoon at 20.0, 125.0, not the
        // server's distance field of 1200.
        shows(page, "868 公里，") // the distance with its unit once
        page.findViewById<View>(R.id.cardModelView).performClick()
        // later() advances the clock on each poll, so delayed posts that bring up the model dialog
        // get to run.
        TestServer.waitFor { later(); ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.clBuy)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.clBuy).performClick()
        // A user who is not a member is sent to the membership page by the dialog's buy button.
        assertEquals(VipCenterActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }

    @Test
    fun tidePageShowsTheNearestPortAndSendsUnpaidUsersToMembershipForMoreDays() {
        // The raw string begins with the key's own quote, so port is a bare "portInfo" member that
        // can be spliced into each response.
        val port = """"portInfo":{"id":"p1","portId":"p1","name":"厦门港","lat":"24.45","lon":"118.07"}"""
        TestServer.put("v3_sea_tide_nearest.json", """{"status":"ok",$port,"tides":[]}""")
        TestServer.put("v3_sea_tide_brief.json", """{"status":"ok",$port,"tides":[{"date":"2026-12-15","heights":[120,310,90,280]},
            {"date":"2026-12-16","heights":[130,320,80,290]}]}""")
        TestServer.put("v3_sea_tide_ports.json", """{"status":"ok","ports":[]}""")
        val page = route("cy://page_tide_view")
        shows(page, "厦门港")
        // The group for unpaid users appears only after the brief has loaded, so it is polled.
        TestServer.waitFor { page.findViewById<View>(R.id.noVipGroup)?.visibility == View.VISIBLE }
        (page.findViewById<View>(R.id.noVipGroup).parent as View).performClick()
        assertEquals(VipCenterActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        // The calendar button opens another page about the same port.
        page.findViewById<View>(R.id.ivCalendar).performClick()
        shows(start(shadowOf(page).nextStartedActivity), "厦门港")
    }

    @Test
    fun svipReadFromTheServerOpensTheSixtyDayTideTable() {
        val phone = "+8613800000705"
        // Requests a login code through the app's API client; the server keeps the code, read back
        // by smsCode, and the reply carries the verifyId that codeLogin needs.
        val sent = runBlocking { connect { RestDataSource.bizApiService.sendSmsCode(SendSmsParamsV2(phone, type = "login", validate = "v", captchaId = "c")) } }
        // Stays null until the listener fires; waitFor polls it.
        var done: Boolean? = null
        UserLoginService.getInstance().setSimpleListener(object : UserLoginService.SimpleListener {
            override fun onSuccess() { done = true }
            override fun onFail() { done = false }
        })
        UserLoginService.getInstance().codeLogin(phone, TestServer.server.smsCode(phone)!!, (sent as ApiResult.Success).value!!.verifyId!!, "13800000705")
        TestServer.waitFor { done == true }
        // The expiry is one day, 86400 s, from now; getUserInfo reloads the profile and the wait
        // lasts until UserManager reports isSvip.
        TestServer.server.setVip(phone, 0, System.currentTimeMillis() / 1000 + 86400)
        UserCenterService.getInstance().getUserInfo()
        TestServer.waitFor { UserManager.getInstance().isSvip }
        try {
            val port = """"portInfo":{"id":"p2","portId":"p2","name":"东山","lat":"23.73","lon":"117.52"}"""
            TestServer.put("v3_sea_tide_nearest.json", """{"status":"ok",$port,"tides":[]}""")
            TestServer.put("v3_sea_tide_brief.json", """{"status":"ok",$port,"tides":[{"date":"2026-12-15","heights":[120,310]},
                {"date":"2026-12-16","heights":[60,350]},{"date":"2026-12-17","heights":[100,300]}]}""")
            val page = route("cy://page_tide_view")
            TestServer.waitFor { page.findViewById<View>(R.id.vipGroup)?.visibility == View.VISIBLE }
            (page.findViewById<View>(R.id.vipGroup).parent as View).performClick()
            // For a member, the group's parent opens the table page instead of VipCenterActivity.
            val table = start(shadowOf(page).nextStartedActivity)
            // 12月16日 is the second day of the brief, shown as month and day.
            shows(table, "12月16日")
            table.findViewById<View>(R.id.ivShare).performClick() // the share image takes up to 12 of the 3 days
        } finally {
            // Logs out without calling the server, so the other tests start as unpaid users.
            UserManager.getInstance().logout(null, callServer = false)
        }
    }

    /**
     * Shared start of the quake tests: one quake in the list, with the page open and showing its
     * position.
     */
    private fun quakePage(): Activity {
        TestServer.put("v3_earthquake_list.json", """{"status":"ok","page":1,"total":1,"data":[{"id":7,"depth":10,"latitude":30.1,"longitude":102.9,
            "magnitude":5.1,"position":"四川雅安市芦山县","description":"","occur_timestamp":1700000000,"pub_timestamp":1700000100}]}""")
        val page = route("cy://page_earthquake_view")
        shows(page, "四川雅安市芦山县")
        return page
    }

    @Test
    fun earthquakeListShowsTheServersQuakes() {
        val page = quakePage()
        page.findViewById<View>(R.id.btn_share).performClick() // the share panel with the quake's card
        TestServer.waitFor { page.findViewById<View>(R.id.btn_weixin)?.isShown == true }
        page.findViewById<View>(R.id.btn_weixin).performClick()
        // The panel's chat-app button ends in a system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).nextStartedActivity.action)
    }

    @Test
    fun aQuakeCardSharedToAnotherAppGoesToTheShareSheetOnceStorageIsAllowedAtThePrompt() {
        val page = quakePage()
        page.findViewById<View>(R.id.btn_share).performClick()
        TestServer.waitFor { page.findViewById<View>(R.id.btn_other)?.isShown == true }
        // the gallery takes the image (its first insert is row 1) and names its file
        shadowOf(page.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), ByteArrayOutputStream())
        shadowOf(page.contentResolver).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, RoboCursor().apply {
            setColumnNames(listOf(MediaStore.Images.ImageColumns.DATA))
            setResults(arrayOf(arrayOf<Any>(File(Environment.getExternalStorageDirectory(), "Pictures/acme/quake.png").path)))
        })
        page.findViewById<View>(R.id.btn_other).performClick() // storage is not allowed yet: the app asks for it
        // The request made by the click; granting it and replaying the result with zeros,
        // PERMISSION_GRANTED for each, lets the share go on.
        val asked = shadowOf(page).lastRequestedPermission
        shadowOf(page.application).grantPermissions(*asked.requestedPermissions)
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        // Runs the work posted after the grant so the chooser is started.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

    @Test // the gallery takes no new row (no storage at hand): saving says it failed instead of crashing
    fun anImageTheGalleryRefusesIsReportedAsNotSaved() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Replaces the media provider with one whose insert returns null, so saveImage gets no row
        // to write into.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
            override fun getType(uri: Uri) = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // saveImage returns null, and the failure toast is read once the looper has run.
        assertEquals(null, UtilFile.saveImage(page, bitmap, "quake_%s.png", false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("保存图片失败，请稍后重试", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun airPageShowsTheRealtimeAqi() {
        // The China index is 87 and the US index is 90; the page is expected to show 87.
        loadWeather(""""air_quality":{"pm25":30,"pm10":50,"o3":60,"so2":5,"no2":20,"co":0.6,"aqi":{"chn":87,"usa":90},"updateTime":1700000000}""")
        TestServer.put("v3_aqi_forecast_location.json", """{"status":"ok","data":[{"aqi":95,"pm25":60,"pm25_iaqi":80,"timestamp":1765760400},
            {"aqi":102,"pm25":70,"pm25_iaqi":95,"timestamp":1765764000}]}""")
        val page = route("cy://page_aqi_view")
        shows(page, "87")
        TestServer.waitFor { page.findViewById<View>(R.id.includeAirDetail).isShown }
        // Set after the page has loaded and before the map opens, so only the map's request reads
        // it.
        TestServer.put("v1_aqi_latest.json", """{"status":"ok","result":{"1315A":{"lon":118.07,"lat":24.45,"area":"厦门","position_name":"鼓浪屿",
            "aqi":87,"pm25":30,"pm10":50}}}""")
        page.findViewById<View>(R.id.map_extend_but).performClick()
        val map = start(shadowOf(page).nextStartedActivity)
        // The map page posts with a delay, so each poll advances the clock.
        TestServer.waitFor { later(); texts(map.window.decorView).any { it.contains("鼓浪屿") } }
    }

    @Test
    fun humidityPageShowsTheRealtimeHumidity() {
        // 72 hourly values from yesterday at midnight, +08:00, which spans yesterday, today and
        // tomorrow.
        val hours = (0 until 72).joinToString(",") {
            """{"datetime":"${java.time.LocalDate.now().minusDays(1).atStartOfDay().plusHours(it.toLong())}+08:00","value":0.6}"""
        }
        loadWeather(""""wind":{"speed":12.0,"direction":90}""", ""","hourly":{"status":"ok","humidity":[$hours]}""")
        val page = route("cy://page_humi_view")
        // 63 is the realtime humidity 0.63 shown as a percentage.
        shows(page, "63")
        // the switch lights the tab of the mode it turns to, fifteen days and back to hourly
        val (day, hour) = listOf(R.id.tv_card_day_type, R.id.tv_card_hour_type).map { page.findViewById<TextView>(it) }
        page.findViewById<View>(R.id.iv_card_trans_btn).performClick()
        // After one click the day tab has the highlight colour; after the second click the hour
        // tab has it.
        assertEquals(page.getColor(R.color.weekly_card_type), day.currentTextColor)
        page.findViewById<View>(R.id.iv_card_trans_btn).performClick()
        assertEquals(page.getColor(R.color.weekly_card_type), hour.currentTextColor)
    }

    @Test
    fun temperaturePageShowsTheFeltTemperature() {
        loadWeather(""""wind":{"speed":12.0,"direction":90}""")
        // 18° is the apparent temperature of 17.6 rounded.
        shows(route("cy://page_atemp_view"), "18°")
    }

    @Test
    fun temperaturePageShowsAFeltTemperatureBelowFreezingAsColdInFahrenheit() {
        // The saved settings load on the thread pool when first touched and would overwrite an earlier choice.
        TestServer.waitFor { DataProvider.weatherCacheProvider.mmkv != null && ThreadPoolUtils.defaultPool.activeCount == 0 }
        // tempUnitSetting false stands for °F here, as the comment says.
        DataProvider.weatherCacheProvider.run { tempUnitSetting = false; onReset() } // as the unit setting screen saves °F
        try {
            loadWeather(""""apparent_temperature":-2""")
            val page = route("cy://page_atemp_view")
            // -2 °C × 9/5 + 32 = 28.4 °F, shown as 28°.
            shows(page, "28°")
            shows(page, host.getString(R.string.body_temp_level1_des))
        } finally {
            // Puts the unit back to true so the tests after this one read Celsius.
            DataProvider.weatherCacheProvider.run { tempUnitSetting = true; onReset() }
        }
    }

    @Test
    fun windPageShowsTheWindOfThePlace() {
        loadWeather(""""wind":{"speed":12.0,"direction":225}""")
        // Opened by intent with the address extra rather than through the router.
        val page = start(Intent(host, com.alnenor.business.weather.wind.activity.WindActivity::class.java).putExtra("address", "厦门市思明区"))
        // Direction 225 is shown as 西南风.
        shows(page, "西南风")
    }

    @Test
    fun historyPageShowsPastYearsAndSendsUnpaidUsersToMembershipForMoreRainfall() {
        // The current year's entry has no values; the 2016 entry has the figures the page lists.
        TestServer.put("v3_history_daily_same_day.json", """{"status":"ok","data":[{"year":2026,"month":12,"day":15},
            {"year":2016,"month":12,"day":15,"t_2m":2.1,"t_max":6.4,"t_min":-3.2,"wind_speed":3.1,"prate":0}]}""")
        TestServer.put("v3_history_monthly.json", """{"status":"ok","data":[{"year":2026,"month":11,"prate_sum":12.5,"prate_days":3},
            {"year":2026,"month":10,"prate_sum":30.2,"prate_days":6}]}""")
        val page = route("cy://page_history_view")
        shows(page, "2016")
        // The buy banner appears only after the monthly data has loaded, so it is polled.
        TestServer.waitFor { page.findViewById<View>(R.id.flBuyVip)?.isShown == true }
        page.findViewById<View>(R.id.flBuyVip).performClick()
        assertEquals(VipCenterActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }

    @Test
    fun lifeIndexColumnsListTheServersIndexesAndOneOpensWithItsAdvice() {
        // The card response names a column holding index type 20; the index response gives type 20
        // its description.
        TestServer.put("v3_lifeindex_card.json", """{"status":"ok","data":[{"name":"出行必备","indexes":[{"type":20}]}]}""")
        TestServer.put("v3_lifeindex.json", """{"status":"ok","data":[{"descList":[{"type":20,"index":3,"value":"3","description":"出门请带雨具"}]}]}""")
        val columns = route("cy://life_index_main_page")
        shows(columns, "出行必备")
        // Partial text is enough, so the row is found by 雨具.
        click(columns, "雨具")
        shows(start(shadowOf(columns).nextStartedActivity), "出门请带雨具")
    }

    @Test
    fun rideWeatherShowsTheCyclingAdviceAndAsksUnpaidUsersToPayForTheRainMap() {
        loadWeather(""""wind":{"speed":12.0,"direction":90}""")
        TestServer.put("v1_lifeindex.json", """{"status":"ok","result":{"CyclingIndex":[{"detail":"天气较好，适宜骑行"}]}}""")
        // The product list feeds the pay dialog that the blurred map opens.
        TestServer.put("v2_product.json", """{"status":"ok","rc":0,"pay":[{"id":11,"name":"骑行会员月卡","price":15.0,"duration":31,"vip_type":"svip"}]}""")
        val page = route("cy://page_cycling_weather")
        shows(page, "天气较好，适宜骑行")
        page.findViewById<View>(R.id.rlBlur).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Products load asynchronously, so the dialog is polled for the product name.
        TestServer.waitFor { texts(dialog.window!!.decorView).any { it.contains("骑行会员月卡") } }
    }

    @Test
    fun driveWeatherShowsTheStartWeatherAndAsksUnpaidUsersToPayForALaterDeparture() {
        loadWeather(""""wind":{"speed":12.0,"direction":90}""")
        TestServer.put("v2_product.json", """{"status":"ok","rc":0,"pay":[{"id":12,"name":"出行会员季卡","price":40.0,"duration":92,"vip_type":"svip"}]}""")
        val page = route("cy://page_driving_weather")
        shows(page, "21°")
        page.findViewById<View>(R.id.tvStartTime).performClick()
        // Picking a later departure in the time dialog opens the pay dialog for unpaid users.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.clFuture).performClick()
        TestServer.waitFor { texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.contains("出行会员季卡") } }
    }

    @Test
    fun sunMoonCardShowsTheMoonPhaseFromTheServer() {
        TestServer.put("v3_astro_sun_and_moon.json", """{"status":"ok","timezone":"Asia/Shanghai","offset":28800,"days":[
            {"date":"2026-12-14","moon":{"phase_name":"盈凸月","rise":"14:10","set":"03:20"}},
            {"date":"2026-12-15","moon":{"phase_name":"满月","rise":"15:02","set":"04:31"}},
            {"date":"2026-12-16","moon":{"phase_name":"亏凸月","rise":"15:58","set":"05:40"}}]}""")
        // The repo is called directly, and its result is given to a SolarCard shown in host.
        val moon = runBlocking { ForecastDataRepo.getInstance().getMoonPhaseData(24.48, 118.09) }
        val card = SolarCard(host)
        host.setContentView(card)
        card.setMoon(moon)
        // Of the three days, the card must show the phase name 满月.
        shows(host, "满月")
    }

    @Test
    fun satelliteCloudImagesComeThroughTheMapRepo() {
        // Each image is an array of url, timestamp and four bounds.
        TestServer.put("v1_satellite_C11.json", """{"status":"ok","images":[["http://127.0.0.1/__files/c11.png",1700000000,[10.0,70.0,55.0,140.0]]]}""")
        val result = runBlocking { MapDataRequestService.getImageRequest(host, 0, LatLng(24.48, 118.09), 9) }
        // The result is turned to JSON and back into MapDataEntity to read its images; when toJson
        // gives null, the empty string is parsed instead.
        val images = GsonUtils2.fromJson(GsonUtils.toJson(result?.getOrNull()) ?: "", MapDataEntity::class.java)?.images
        assertEquals("http://127.0.0.1/__files/c11.png", images?.single()?.url)
    }

    @Test
    fun typhoonTrackThinnedToSixHoursKeepsItsEndAndTheUntouchedPoints() {
        // time is in seconds, hour × 3600, and latitude rises by one degree an hour so points can
        // be told apart.
        fun point(hour: Long) = com.alnenor.entity.Point(latitude = 20.0 + hour, longitude = 130.0, speed = 30.0, time = hour * 3600)
        val track = arrayListOf(point(0), point(6), point(9))
        com.alnenor.repo.TyphoonDataCalculator.interpolatePoints(track)
        // Gaps of 6 h and 3 h add no points, and the last point stays.
        assertEquals(listOf(0L, 6L, 9L), track.map { it.time / 3600 })
        val fromSecond = arrayListOf(point(0), point(1), point(2), point(8))
        // With 2 as the second argument, the hourly points and the 6-hour gap up to the end stay
        // as they are.
        com.alnenor.repo.TyphoonDataCalculator.interpolatePoints(fromSecond, 2)
        assertEquals(listOf(0L, 1L, 2L, 8L), fromSecond.map { it.time / 3600 })
    }

    @Test // the wind page's daily chart draws one direction arrow for each day it is given
    fun windDailyChartDrawsAnArrowForEachDay() {
        val chart = com.alnenor.business.weather.wind.view.WindCurveView(host)
        host.setContentView(chart)
        chart.setDailyData(List(3) { // as WindSpeedViewV2.setData passes the days in daily mode
            app.weather.wind.DailyWindGustItem(com.alnenor.entity.weather.DailyWindInfo("2024-05-0${it + 1}",
                avg = com.alnenor.entity.weather.DailyWindBean(10.0 + it, 90.0)), null, index = it, minValue = 0, maxValue = 0)
        })
        // Lets the chart be laid out; a zero width or height would make createBitmap below throw.
        shadowOf(Looper.getMainLooper()).idle()
        var arrows = 0
        // Each call of this drawBitmap overload is counted as one arrow.
        chart.draw(object : android.graphics.Canvas(android.graphics.Bitmap.createBitmap(chart.width, chart.height, android.graphics.Bitmap.Config.ARGB_8888)) {
            override fun drawBitmap(bitmap: android.graphics.Bitmap, left: Float, top: Float, paint: android.graphics.Paint?) { arrows++ }
        })
        assertEquals(3, arrows)
    }

    @Test // the pressure chart, laid out before its hours came, takes the width of today's 24 hours when they come
    fun pressureChartTakesTheWidthOfItsHoursThatComeAfterLayout() {
        // Pressure rises by 10 each hour from 100800 over 72 hours, starting yesterday.
        val hours = (0 until 72).joinToString(",") {
            """{"datetime":"${java.time.LocalDate.now().minusDays(1).atStartOfDay().plusHours(it.toLong())}+08:00","value":${100800 + it * 10}}"""
        }
        loadWeather(""""wind":{"speed":12.0,"direction":90}""", ""","hourly":{"status":"ok","pressure":[$hours]}""")
        val card = com.alnenor.view.card.AirPressureCard(host)
        host.setContentView(card)
        // Lays the card out before setData, so the width has to change once the hours arrive.
        shadowOf(Looper.getMainLooper()).idle() // laid out while it has no data yet
        card.setData(0)
        val chart = card.findViewById<View>(R.id.pressureView)
        TestServer.waitFor { chart.measuredWidth > 0 }
        // 24 slots of 20 dp; at density 2 that is 24 × 40 = 960 px.
        assertEquals(24 * (20 * chart.resources.displayMetrics.density).toInt(), chart.measuredWidth) // one 20dp slot an hour
    }

    @Test // a port's 15-day brief that comes after the port's weather keeps the port's own id
    fun tideBriefThatComesAfterThePortsWeatherKeepsThePortsId() {
        // This portInfo has no portId, only id, to check that the id is carried through.
        val port = """"portInfo":{"id":"p3","name":"平潭","lat":"25.5","lon":"119.79"}"""
        TestServer.put("v3_sea_tide_brief.json", """{"status":"ok",$port,"tides":[{"date":"2026-12-15","heights":[120,310]}]}""")
        // The port's weather uses the same longitude,latitude key as the home forecast.
        TestServer.put("weather/119.79,25.5.json", """{"status":"ok","tzshift":28800,"result":{"hourly":{"status":"ok"}}}""")
        val model = TideDetailViewModel()
        model.getPortWeather(PortInfoEntity(id = "p3", name = "平潭", lat = "25.5", lon = "119.79")) // as the page does for the shown port
        TestServer.waitFor { model.portWeatherInfo.value != null }
        model.getTideDaysPortBrief("p3")
        TestServer.waitFor { model.port15DaysBrief.value != null }
        // The brief is the second member of the pair and must keep the requested port's id.
        assertEquals("p3", model.port15DaysBrief.value?.second?.portInfo?.id)
        assertEquals("p3", model.currentPortInfo.value?.id) // no port shown yet: the brief's port becomes the shown one
    }
}
