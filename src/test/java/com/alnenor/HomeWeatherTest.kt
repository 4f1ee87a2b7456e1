package com.alnenor

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.alnenor.container.brinevo.activity.BrineVoDetailActivityV2
import com.alnenor.container.home.fragment.HomepageFragment
import com.alnenor.entity.LocationResult
import com.alnenor.fragment.WeatherFragment
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.repo.LocationDataRepo
import com.alnenor.util.LocationClient
import com.alnenor.view.HourRainCurveView
import com.alnenor.view.WeatherBackground
import com.alnenor.util.PixelUtils
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import com.alnenor.container.activities.viewmodel.SlideBannerActivitiesViewModel
import com.alnenor.entity.WeatherActivitiesBannerInfo
import com.alnenor.utils.GsonUtils

/**
 * Home tab (tab 0): the weather of the current place and of the saved places, one page each, and the cards the
 * page builds from the forecast. The forecast starts yesterday at the place's time (+08:00), as the server's does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text gets a height, so the cards can be seen and load their data
class HomeWeatherTest {
    private val zone = ZoneOffset.ofHours(8)
    private val yesterday = LocalDate.now(zone).minusDays(1)

    private fun hours(count: Int = 72, f: (Int, String) -> String) =
        (0 until count).joinToString(",", "[", "]") { f(it, "\"${yesterday.atStartOfDay().plusHours(it + 0L)}+08:00\"") }

    private fun days(f: (Int, String) -> String) =
        (0 until 3).joinToString(",", "[", "]") { f(it, "\"${yesterday.plusDays(it.toLong())}T00:00+08:00\"") }

    private val hourlyTemperature = hours { i, d -> """{"datetime":$d,"value":${10 + i % 24}}""" }

    /**
     * The forecast body of a place: the page needs realtime and daily, the 15-day card the hourly temperature;
     * [hourly] adds hourly fields, [more] fields of result.
     */
    private fun weather(
        temp: Double, realtime: String = "", daily: String = "", hourly: String = "", more: String = "",
    ) =
        """{"status":"ok","tzshift":28800,"server_time":${System.currentTimeMillis() / 1000},"result":{
           "realtime":{"temperature":$temp,"humidity":0.3,"skycon":"CLEAR_DAY"$realtime},"daily":{$daily},
           "hourly":{"temperature":$hourlyTemperature$hourly}$more}}"""

    /** Hosts the home tab where the AMap stand-in puts us, as WeatherActivity.onCreate starts it with a fix. */
    private fun home(): WeatherFragment {
        System.setProperty("alnenor.location.lat", "39.9")
        System.setProperty("alnenor.location.lng", "116.4")
        System.setProperty("alnenor.location.address", "北京市东城区景山街道")
        System.setProperty("alnenor.location.district", "东城区")
        val f = TestServer.host(WeatherFragment())
        LocationClient.getInstance().start(true, "WeatherActivity OnCreate")
        TestServer.waitFor { LocationClient.getInstance().currentLocation != null }
        f.weatherViewModel.updateLocation(LocationClient.getInstance().currentLocation, false)
        f.weatherViewModel.initCollectLocations()
        return f
    }

    private fun page(f: WeatherFragment, i: Int): View? = f.childFragmentManager.fragments
        .firstOrNull { it is HomepageFragment && it.arguments?.getInt("INDEX") == i }?.view

    /** The first page once it shows the current temperature [temp]. */
    private fun firstPage(f: WeatherFragment, temp: String): View {
        TestServer.waitFor { page(f, 0)?.text(R.id.temperature) == temp }
        return page(f, 0)!!
    }

    /** Scrolls the page to the card as the user does; a layout pass runs the cards' visibility check. */
    private fun scrollTo(page: View, id: Int): View {
        val card = page.findViewById<View>(id)
        val scroll = page.findViewById<ViewGroup>(R.id.nestScrollView)
        val cardAt = IntArray(2).also { card.getLocationInWindow(it) }
        val scrollAt = IntArray(2).also { scroll.getLocationInWindow(it) }
        scroll.scrollBy(0, cardAt[1] - scrollAt[1])
        scroll.requestLayout()
        return card
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()
    private fun View.texts() = Screens.visibleTexts(this)
    private fun View.find(type: Class<out View>): View? =
        if (type.isInstance(this)) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull {
            g.getChildAt(it).find(type)
        } }

    @Test
    fun homeShowsTheCurrentPlaceAndSwipesToASavedPlace() {
        TestServer.put("weather/116.4,39.9.json", weather(21.6))
        TestServer.put("weather/121.5,31.2.json", weather(9.2))
        val f = home()
        firstPage(f, "22")
        TestServer.waitFor { f.mainView.titleBar.text(R.id.location) == "东城区 北京市景山街道" }

        // a place saved from the places screen (AddressActivity) is put after the current one and gets its page
        LocationDataRepo.getInstance().addFavoriteLocation(LocationResult().apply {
            latitude = 31.2; longtitude = 121.5; location = "上海市黄浦区"
        })
        f.mainView.viewPager.currentItem = 1
        TestServer.waitFor { page(f, 1)?.text(R.id.temperature) == "9" }
        TestServer.waitFor { f.mainView.titleBar.text(R.id.location) == "上海市黄浦区" }
        assertEquals("22", page(f, 0)!!.text(R.id.temperature))
    }

    @Test
    fun minuteRainCardShowsTheNextTwoHoursAndAsksToLogInForIt() {
        TestServer.put("weather/116.4,39.9.json", weather(18.0, more = ""","minutely":{"datasource":"radar",
            "precipitation":[0.0,0.2,0.4,0.1],"description":"雨还有20分钟停"}"""))
        val card = firstPage(home(), "18").findViewById<View>(R.id.hour_rain_card)
        TestServer.waitFor { card.text(R.id.norain_hint) == "雨还有20分钟停" }
        TestServer.waitFor { card.find(HourRainCurveView::class.java)?.visibility == View.VISIBLE } // the rain curve
        assertEquals("登录后解锁2小时降水预报", card.text(R.id.tv_feature_disable_desc))
    }

    @Test
    fun hourlyCardShowsTheHourNowAndItsRowToggles() {
        TestServer.put("weather/116.4,39.9.json", weather(12.0, hourly = """,
            "skycon":${hours { _, d -> """{"datetime":$d,"value":"CLOUDY"}""" }},
            "wind":${hours { _, d -> """{"datetime":$d,"speed":10,"direction":180}""" }},
            "precipitation":${hours { _, d -> """{"datetime":$d,"value":0,"probability":20}""" }},
            "air_quality":{"aqi":${hours { _, d -> """{"datetime":$d,"value":{"chn":55,"usa":60}}""" }}},
            "life_index":{"ultraviolet":${hours(24) { _, d -> """{"datetime":$d,"index":"3","desc":"中等"}""" }}}"""))
        // the UV list covers yesterday only, so it ends before the hours now (its sub-list threw)
        val card = firstPage(home(), "12").findViewById<View>(R.id.map_hourly_card)
        // the hour now at the place: 10° at midnight, one more each hour
        TestServer.waitFor { card.text(R.id.tvCurrentTemp) == "${10 + LocalDateTime.now(zone).hour}°" }
        assertEquals("最高33°", card.text(R.id.tvTempMax))
        assertEquals("最低10°", card.text(R.id.tvTempMin))

        // the editor's UV switch adds the UV row (28dp) under the hourly chart
        val list = card.findViewById<View>(R.id.hourly_hscroll)
        val height = list.layoutParams.height
        card.findViewById<View>(R.id.cardInfo).performClick()
        val editor = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val uv = editor.findViewById<CompoundButton>(R.id.toggleOption2)
        uv.isChecked = true
        assertTrue(DataProvider.weatherCacheProvider.hourCardShowUv)
        assertEquals(height + (28 * list.resources.displayMetrics.density).toInt(), list.layoutParams.height)
        uv.isChecked = false
        assertEquals(height, list.layoutParams.height)
    }

    @Test
    fun threeDaysAndFifteenDaysCardsShowEachDay() {
        TestServer.put("weather/116.4,39.9.json", weather(14.0,
            daily = """"temperature":${days { i, d -> """{"date":$d,"max":${20 + i},"min":${5 + i}}""" }},
              "skycon":${days { _, d -> """{"date":$d,"value":"CLOUDY"}""" }},
              "skycon_08h_20h":${days { _, d -> """{"date":$d,"value":"CLEAR_DAY"}""" }},
              "skycon_20h_32h":${days { _, d -> """{"date":$d,"value":"LIGHT_RAIN"}""" }},
              "air_quality":{"aqi":${days { i, d -> """{"date":$d,"avg":{"chn":${60 + i},"usa":70}}""" }}}"""))
        val page = firstPage(home(), "14")
        val threeDays = scrollTo(page, R.id.three_days_card)
        TestServer.waitFor { threeDays.texts().containsAll(listOf("今天", "6~21°", "阴", "明天", "7~22°")) }

        val week = scrollTo(page, R.id.weekWeatherCard)
        TestServer.waitFor { week.texts().containsAll(listOf("今天", "61 良", "晴", "小雨")) }
        val today = LocalDate.now(zone).let { "%02d/%02d".format(it.monthValue, it.dayOfMonth) }
        assertTrue(week.texts().any { it.replace('.', '/') == today })
    }

    @Test
    fun fortyDayCardShowsTheTrendAndItsDetailAsksAnUnpaidUserToPay() {
        TestServer.put("weather/116.4,39.9.json", weather(16.0))
        TestServer.put("v3_subseasonal.json", """{"data":${(1..40).joinToString(",", "[", "]") {
            """{"date":"${yesterday.plusDays(it.toLong())}","t_max":${10 + it % 7},"t_min":${it % 5 - 3},"skycon":1}"""
        }},"summary":{"days_with_precip":12,"t_max":16,"t_min":-3}}""")
        val card = scrollTo(firstPage(home(), "16"), R.id.brineVoCardV2)
        TestServer.waitFor { card.texts().containsAll(listOf("未来12天有降水", "最高16°，最低-3°")) }
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.clVip).visibility) // the members' mask

        card.findViewById<View>(R.id.layoutRainTrend).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BrineVoDetailActivityV2::class.java.name, intent.component?.className)
        assertEquals(39.9, intent.getDoubleExtra(BrineVoDetailActivityV2.KEY_LATITUDE, 0.0), 1e-6)
        val detail = Robolectric.buildActivity(BrineVoDetailActivityV2::class.java, intent).setup().get()
        val root = detail.window.decorView
        TestServer.waitFor { root.findViewById<View>(R.id.clBuyVip)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, root.findViewById<View>(R.id.tvFuture40).visibility)
    }

    @Test
    fun homePageShowsAlertAirWindAndPressureFromTheData() {
        TestServer.put("weather/116.4,39.9.json", weather(20.0,
            realtime = ""","wind":{"speed":30,"direction":90},"pressure":100800,
                "air_quality":{"pm25":120,"aqi":{"chn":160,"usa":170}}"""))
        TestServer.put("v3_alert_location.json", """{"alerts":[{"status":1,"region_code":"cn",
            "data":[{"language_code":"zh_CN","title":"大风蓝色预警","level":"blue","name":"大风"}]}]}""")
        val page = firstPage(home(), "20")
        TestServer.waitFor { page.findViewById<View>(R.id.weatherAlertV2).texts().contains("大风") }
        val air = scrollTo(page, R.id.aqiCard)
        TestServer.waitFor { air.text(R.id.aqi_value) == "160" }
        assertEquals("中度污染", air.text(R.id.aqi_describe))
        val wind = scrollTo(page, R.id.wind_card)
        assertEquals(listOf("东风", "5级"), listOf(wind.text(R.id.wind_describe), wind.text(R.id.wind_leve)))
        val specialty = scrollTo(page, R.id.specialty_card)
        TestServer.waitFor { specialty.texts().contains("1008 百帕") }
    }

    @Test // a refresh with another weather while the last background still loads gets its own background
    fun weatherBackgroundFollowsARefreshThatComesWhileTheLastOneLoads() {
        com.bumptech.glide.Glide.tearDown() // Glide is a process-wide singleton: drop the one an earlier test's application made
        TestServer.put("weather/116.4,39.9.json", weather(17.0))
        val bg = firstPage(home(), "17").find(WeatherBackground::class.java) as WeatherBackground
        fun colour(d: Drawable?) = d?.toBitmap(1, 1)?.getPixel(0, 0)
        fun colourOf(day: Int, tall: Int) = colour(ContextCompat.getDrawable(bg.context, if (PixelUtils.extraTallScreen) tall else day))
        TestServer.waitFor { colour(bg.background) == colourOf(R.drawable.weatherbg_sunshine_new, R.drawable.weatherbg_sunshine_max) }
        repeat(10) { Thread.sleep(100); TestServer.waitFor { true } } // the city background look-up ends by reloading it too
        val noon = 12 * 3600L - System.currentTimeMillis() / 1000 % 86400 // the place's clock shows noon: day images
        bg.refreshWeather("CLOUDY", noon)
        bg.refreshWeather("LIGHT_RAIN", noon) // comes while the cloudy image still loads
        val rain = colourOf(R.drawable.weatherbg_rain_new, R.drawable.weatherbg_rain_max)
        TestServer.waitFor { colour(bg.background) == rain }
        bg.refreshWeather("", noon) // a reply without a condition shows the plain sunny image
        TestServer.waitFor { colour(bg.background) == colour(ContextCompat.getDrawable(bg.context, R.drawable.weatherbg_sunshine_new)) }
        bg.refreshWeather("LIGHT_RAIN", noon) // rain again is loaded again, not taken as shown
        TestServer.waitFor { colour(bg.background) == rain }
    }

    @Test // the animated background keeps its pace through refreshes, and the grass of wind after rain sways back
    fun weatherBackgroundAnimationKeepsItsPaceAndSwaysBackAfterRefreshes() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val bg = WeatherBackground(activity)
        activity.setContentView(bg, ViewGroup.LayoutParams(720, 1280))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888))
        bg.draw(canvas)
        // the screen: each millisecond it draws the view if the view asked for it; the count is the frames drawn
        fun frames(ms: Int) = (1..ms).count {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1))
            bg.isDirty.also { if (it) bg.draw(canvas) }
        }
        val noon = 12 * 3600L - System.currentTimeMillis() / 1000 % 86400
        bg.updateSkycon("LIGHT_RAIN", noon)
        frames(500)
        bg.updateSkycon("WIND", noon)
        val pace = frames(1000)
        repeat(3) { bg.updateSkycon("WIND", noon); frames(100) } // the home page's city background look-up after each refresh
        assertTrue(frames(1000) <= pace + 2)
        val tilt = WeatherBackground::class.java.getDeclaredField("tiltAngle").apply { isAccessible = true }
        assertTrue((1..2000).minOf { frames(1); tilt.getFloat(bg) } < 10f) // the grass turns back from 20 degrees
    }

    @Test // the life index card moves from one place to another: each place's key keeps its own indexes
    fun lifeIndexCardCachesEachPlacesIndexesUnderItsOwnKey() {
        fun index(text: String) = """{"status":"ok","data":[{"descList":[{"type":3,"index":3,"value":"3","description":"$text"}]}]}"""
        TestServer.put("v3_lifeindex/116.4,39.9.json", index("北京适宜钓鱼"))
        TestServer.put("v3_lifeindex/121.5,31.2.json", index("上海不宜钓鱼"))
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val card = com.alnenor.view.card.LifeIndexCard(activity)
        activity.setContentView(card)
        val cache = com.alnenor.repo.ForecastDataRepo.getInstance().lifeIndexCache
        fun angling(key: String) = cache[key]?.firstOrNull { it.id == "AnglingIndex" }?.desc
        card.setData(LocationResult().apply { latitude = 39.9; longtitude = 116.4 }, null)
        TestServer.waitFor { angling("116.4,39.9") == "北京适宜钓鱼" }
        card.setData(LocationResult().apply { latitude = 31.2; longtitude = 121.5 }, null)
        TestServer.waitFor { angling("121.5,31.2") == "上海不宜钓鱼" }
        assertEquals("北京适宜钓鱼", angling("116.4,39.9"))
    }

    @Test // an unpaid user's forty-day trend without the day's summary gives the forty days' own highest and lowest
    fun fortyDayCardWithoutASummaryShowsTheFortyDaysHighestAndLowest() {
        com.alnenor.repo.ForecastDataRepo.getInstance().brineVoV2Cache.clear() // another test may have loaded this place's
        TestServer.put("weather/116.4,39.9.json", weather(16.0))
        TestServer.put("v3_subseasonal.json", """{"data":${(1..40).joinToString(",", "[", "]") {
            """{"date":"${yesterday.plusDays(it.toLong())}","t_max":${10 + it % 7},"t_min":${it % 5 + 2},"skycon":1}"""
        }}}""")
        val card = scrollTo(firstPage(home(), "16"), R.id.brineVoCardV2)
        TestServer.waitFor { card.texts().contains("最高16°，最低2°") }
        java.io.File(TestServer.dataDir, "v3_subseasonal.json").delete() // later pages of this place find no forty-day trend,
        com.alnenor.repo.ForecastDataRepo.getInstance().brineVoV2Cache.clear() // as before this test
    }

    @Test // the side banner works on a copy of the home's activity config: a gift keeps its priority there
    fun sideBannerCopyKeepsEachGiftsPriority() {
        val config = GsonUtils.fromJson("""{"status":"ok","activities":[{"items":[{"id":"g1","activity_name":"分享礼包","priority":10000},
            {"id":"g2","activity_name":"通用礼包"}]}]}""", WeatherActivitiesBannerInfo::class.java)!! // as WeatherViewModel reads it
        val slide = SlideBannerActivitiesViewModel()
        slide.setSideActivitiesConfig(config.deepCopy(), null, true) // as SlideLayoutView hands it on
        slide.checkShowFriendCard("INV42") // the friend card (9999) goes behind the 10000 gift, ahead of the plain one
        assertEquals(listOf("g1", "", "g2"), slide.realBannerItemInfo.value!!.items.map { it.id })
    }
}
