package com.alnenor

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.TestServer.login
import com.alnenor.TestServer.texts
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.AddressActivity
import com.alnenor.activity.ColumnArticlesActivity
import com.alnenor.container.address.location.LocationUtils
import com.alnenor.container.collection.FavoriteSortActivity
import com.alnenor.fragment.LifeFragment
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.LocationDataRepo
import com.alnenor.repo.RestDataSource
import com.alnenor.util.CRouter
import com.alnenor.utils.GsonUtils
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.youth.banner.Banner
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The life tab, the router, places and favourites. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class LifeAndPlacesTest {
    /**
     * The Robolectric application, used for string resources, permission grants, the latest popup
     * and as the context for intents and the location table.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns only the children currently attached, in layout order. Rows not laid out or scrolled
     * away are missing, so text lookups here find only visible rows.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun lifeTabShowsTheServersBannersAndArticlesAndAColumnOpensWithItsArticles() {
        TestServer.put("v3_operation_banners.json", """{"data":[{"title":"春游","url":"https://h5.example/spring","banner_type":"article"},{"title":"空气","url":"cy://page_aqi_view"}]}""")
        TestServer.put("v3_operation_features.json", """{"data":[]}""")
        TestServer.put("v3_operation_feeds.json", """{"data":[{"article_id":"a1","title":"今日穿衣指南","author":"小云","url":"cy://column?id=c7","visits":12345,"category_times_text":"阅读"}]}""")
        TestServer.put("v3_operation_column_articles.json", """{"info":{"id":"c7","name":"穿衣专栏"},"data":[{"id":"b1","title":"春季叠穿","url":"https://h5.example/b1"}]}""")
        val life = TestServer.host(LifeFragment())
        // The list is read through a lambda so each poll looks it up in the fragment's current
        // view instead of holding a view found too early.
        val list = { life.requireView().findViewById<RecyclerView>(R.id.recycler_view) }
        // The child-count check runs before the text search, so the list is only searched once the
        // fragment's layout has been inflated.
        TestServer.waitFor { (life.view as ViewGroup).childCount > 0 && texts(list()).contains("今日穿衣指南") }
        val row = rows(list()).first { texts(it).contains("今日穿衣指南") }
        assertTrue(texts(row).containsAll(listOf("小云", "1.2 万阅读")))

        val banner = list().findViewById<Banner<*, *>>(R.id.banner)
        // realCount counts the served items, here the two banners, rather than the pages the
        // Banner's ViewPager2 holds.
        assertEquals(2, banner.realCount)
        val page = rows(banner.viewPager2.getChildAt(0) as RecyclerView).first()
        page.performClick()
        // nextStartedActivity removes and returns the latest recorded start, so each call consumes
        // one intent and the later call sees only the row's start.
        val opened = shadowOf(life.requireActivity()).nextStartedActivity
        assertEquals(AdWebviewActivity::class.java.name, opened.component?.className)
        assertEquals("https://h5.example/spring", opened.getStringExtra("targetUrl"))
        assertEquals(true, opened.getBooleanExtra("canShare", false))

        row.performClick()
        val column = shadowOf(life.requireActivity()).nextStartedActivity
        assertEquals(ColumnArticlesActivity::class.java.name, column.component?.className)
        // The intent captured from the row click builds a real ColumnArticlesActivity. Its article
        // list and toolbar title then come from the column file, whose info name is expected as
        // the collapsing toolbar's title.
        val screen = Robolectric.buildActivity(ColumnArticlesActivity::class.java, column).setup().get()
        val articles = screen.findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitFor { texts(articles).contains("春季叠穿") }
        assertEquals("穿衣专栏", screen.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout).title)
    }

    @Test
    fun everyPageKeyOfTheRouterOpensItsScreen() {
        val routes = mapOf(
            "mountain_view?scenic_id=5" to "com.alnenor.activity.AdWebviewActivity",
            "page_member_view" to "com.alnenor.container.vipcenter.VipCenterActivity",
            "page_setup_theme" to "com.alnenor.activity.ThemeActivity",
            "page_select_job" to "com.alnenor.activity.BeginGuideActivity",
            "page_member_contrast" to "com.alnenor.activity.SVIPComparisonActivity",
            "popup_menber_contrast" to "com.alnenor.activity.SVIPComparisonActivity",
            "page_center_personal" to "com.alnenor.activity.WeatherActivity",
            "page_address_view" to "com.alnenor.activity.AddressActivity",
            "chatbot_page" to "com.alnenor.activity.AssistantActivity",
            "page_complete_me_info" to "com.alnenor.activity.EdItUserInfoActivity",
            "page_home_picview" to "com.alnenor.activity.WeatherActivity",
            "page_home_mapview" to "com.alnenor.activity.WeatherActivity",
            "page_history_view" to "com.alnenor.container.histroy.HistoryWeatherActivity",
            "page_explore" to "com.alnenor.activity.WeatherActivity",
            "page_aqi_view" to "com.alnenor.container.air.AirActivity",
            "column?id=3" to "com.alnenor.activity.ColumnArticlesActivity",
            "page_invite_v2" to "com.alnenor.activity.AdWebviewActivity",
            "channel_wechat" to null, // WeChat's customer service, no screen of the app
            "page_invite" to "com.alnenor.activity.InvitationActivity",
            "page_invitevip_friend" to "com.alnenor.activity.InvitationActivity",
            "life_index_main_page" to "com.alnenor.activity.LifeIndexColumnActivity",
            "page_earthquake_view" to "com.alnenor.activity.EarthquakeListActivity",
            "page_flower_map?id=1&lat=30&lng=120" to "com.alnenor.activity.FlowerMapActivity",
            "page_foliage_map" to "com.alnenor.container.leafmap.LeafMapActivity",
            "page_tide_view" to "com.alnenor.container.tide.activity.TideActivity",
            "txc_feedback?post_id=9" to "com.alnenor.activity.FeedbackActivity",
            "page_cycling_weather" to "com.alnenor.container.ride.RideWeatherActivity",
            "page_driving_weather" to "com.alnenor.container.solvefen.SolveFenActivity",
            "page_feedback_view" to "com.alnenor.container.weatherfeedback.WeatherFeedbackActivity",
            "page_realtime_view" to "com.alnenor.activity.PushDetailsActivity",
            "page_humi_view" to "com.alnenor.container.humidity.HumidityDetailActivity",
            "page_atemp_view" to "com.alnenor.container.temp.TempDetailActivity",
            "page_my_parcel" to "com.alnenor.activity.AdWebviewActivity",
            "page_lightup_map" to "com.alnenor.container.lightenhometown.LightenHomeTownActivity",
            "popup_vip" to "com.alnenor.activity.WeatherActivity",
            "activity?url=https%3A%2F%2Fh5.example%2Fa" to "com.alnenor.activity.AdWebviewActivity",
            "page_40day_forecast" to "com.alnenor.container.brinevo.activity.BrineVoDetailActivityV2",
            "page_alert_current" to "com.alnenor.alert.AlertWithNearActivity",
            "page_alert_nearby" to "com.alnenor.alert.AlertWithNearActivity",
            "page_my_coupon" to "com.alnenor.container.coupon.CouponListActivity",
            "page_typhoon_view" to "com.alnenor.container.typhoon.activity.TyphoonDetailActivity",
            "page_no_such_key" to "com.alnenor.activity.WeatherActivity",
        ) + CRouter.indexPageTargets.keys.associateWith { "com.alnenor.business.lifeindex.activity.LifeIndexActivity" } +
            (CRouter.weatherCardIds + CRouter.mapLayerIds).associateWith { "com.alnenor.activity.WeatherActivity" }
        login("13800000040") // the invitation pages are for logged-in users
        // A bare AppCompatActivity is the starting context, so every start the router makes is
        // recorded on its shadow.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Keys are opened one at a time, and the looper is idled so posted starts run. Recording a
        // class name or null per key lets a single assertEquals compare the whole map and report
        // every mismatch together.
        val opened = routes.keys.associateWith { key ->
            CRouter.openUrl("cy://$key", activity)
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.component?.className
        }
        assertEquals(routes, opened)
        // channel_wechat is opened again because it starts nothing: the check is that the latest
        // toast is the ssdk_wechat_client_inavailable string.
        CRouter.openUrl("cy://channel_wechat", activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.ssdk_wechat_client_inavailable), ShadowToast.getTextOfLatestToast())
    }

    /** The device stands in Beijing (the AMap location stand-in reads these settings). */
    private fun standInBeijing() {
        // Each value becomes a system property under alnenor.location., latitude 39.9 and
        // longitude 116.4, and leaveNoPlace clears them after the test.
        mapOf("lat" to "39.9", "lng" to "116.4", "province" to "北京市", "city" to "北京市", "district" to "东城区",
            "address" to "天安门", "adcode" to "110101").forEach { (k, v) -> System.setProperty("alnenor.location.$k", v) }
        // Both permissions are granted on the application's shadow, so permission checks made by
        // the screens succeed.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun leaveNoPlace() {
        // Runs after every test, emptying the location table and removing each location property
        // and the alnenor.amap.data path, so none of them leaks into the next test.
        LocationUtils.clearLocations()
        System.getProperties().stringPropertyNames().filter { it.startsWith("alnenor.location.") || it == "alnenor.amap.data" }
            .forEach { System.clearProperty(it) }
    }

    /** The favourite places the server holds for this device or user, as the app reads them. */
    private fun favourites(): List<String> {
        // The collection endpoint is called directly and blocks until done. The cast fails the
        // test unless the result is ApiResult.Success, and !! fails it if the body is not a JSON
        // object.
        val places = GsonUtils.toJsonObject((runBlocking { connect { RestDataSource.addressApiService.getCollectionAddresses() } } as ApiResult.Success).value)!!
            .getJSONArray("places")
        // Each place becomes address_name/tag, where optString yields an empty tag when none is
        // set, for example 西湖/外婆家.
        return (0 until places.length()).map { places.getJSONObject(it).let { p -> p.getString("address_name") + "/" + p.optString("tag") } }
    }

    /**
     * The places screen is built from the intent the router resolves for page_address_view, not
     * from a hand-made intent.
     */
    private fun placesScreen() = Robolectric.buildActivity(AddressActivity::class.java, CRouter.resolveIntent("cy://page_address_view", app)).setup().get()

    @Test
    fun aSearchedPlaceIsFavouritedWithALabelPickedIntoTheLocationTableAndDeleted() {
        // One searchable place is written to amap.json, and its file path goes into
        // alnenor.amap.data. The geo suggestion file returns no items.
        TestServer.put("amap.json", """{"places":[{"name":"西湖","lat":30.25,"lng":120.15,"province":"浙江省","city":"杭州市","district":"西湖区","adcode":"330106","address":"龙井路1号"}]}""")
        System.setProperty("alnenor.amap.data", File(TestServer.dataDir, "amap.json").path)
        TestServer.put("v3_geo_suggestion.json", """{"items":[]}""")
        login("13800000041")
        standInBeijing()
        val search = placesScreen()
        val input = search.findViewById<EditText>(R.id.search_input)
        input.setText("西") // the first change after the screen opens only notes the day/night mode
        input.setText("西湖")
        val results = search.findViewById<RecyclerView>(R.id.search_list)
        TestServer.waitFor { texts(results).contains("西湖") }
        // Tapping the row's collection view opens a label popup, read back as the application's
        // latest popup window. A custom label is typed into it and confirmed.
        results.getChildAt(0).findViewById<View>(R.id.clCollection).performClick()
        val label = shadowOf(app).latestPopupWindow.contentView
        label.findViewById<EditText>(R.id.other_lable_edittext).setText("外婆家")
        label.findViewById<View>(R.id.address_label_confirm).performClick()
        // Polls until the row shows the already_collection string, meaning the favourite was
        // saved.
        TestServer.waitFor { texts(results).contains(app.getString(R.string.already_collection)) }
        val gif = results.getChildAt(0).findViewById<ImageView>(R.id.loadingGif) // the loading image keeps the row's height
        // After the gif has a drawable, a fresh layout pass and an idle give the row its final
        // height, which must stay under 400 px.
        TestServer.waitFor { gif.drawable != null }
        results.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(results.getChildAt(0).height < 400)
        // The server holds exactly one favourite, carrying the typed label as its tag.
        assertEquals(listOf("西湖/外婆家"), favourites())
        // Tapping the row itself picks the place. The search screen finishes, and the place, with
        // latitude 30.25 from amap.json, is in the local location table.
        results.getChildAt(0).performClick()
        assertTrue(search.isFinishing)
        assertTrue(LocationUtils.loadLocations(app).any { it.location == "西湖" && it.latitude == 30.25 })

        // A fresh places screen lists the favourite by its label. Deleting that row is checked
        // both on the server and in the list.
        val places = placesScreen()
        val list = places.findViewById<RecyclerView>(R.id.address_collection_list)
        TestServer.waitFor { texts(list).contains("外婆家") }
        rows(list).first { texts(it).contains("外婆家") }.findViewById<View>(R.id.delete).performClick()
        TestServer.waitFor { favourites().isEmpty() }
        assertTrue(!texts(list).contains("外婆家"))
    }

    @Test
    fun favouritesReorderedByDragKeepTheirOrderWhenReadFromTheServer() {
        login("13800000042")
        standInBeijing()
        // Two favourites are posted straight to the server with empty tags. lonlat puts longitude
        // first, for example 120.06 then 30.27.
        listOf("西溪湿地" to "120.06,30.27", "外滩" to "121.49,31.24").forEach { (name, lonlat) ->
            val body = """{"tag":"","lonlat":"$lonlat","address_name":"$name","formatted_address":"中国 $name"}""".toRequestBody("application/json".toMediaType())
            runBlocking { connect { RestDataSource.addressApiService.addCollectionAddress(body, "application/json") } }
        }
        val repo = LocationDataRepo.getInstance()
        // drop(1) skips the repo's first entry, so saved() lists only the entries after it, by
        // name.
        val saved = { repo.getLocations().drop(1).map { it?.location } }
        repo.mergeCollectLocations() // as the main screen does after a first login
        TestServer.waitFor { saved() == listOf("西溪湿地", "外滩") }
        val places = placesScreen()
        val list = places.findViewById<RecyclerView>(R.id.address_collection_list)
        // Keeps only the two favourite names, in the list's on-screen order.
        val order = { texts(list).filter { it == "西溪湿地" || it == "外滩" } }
        TestServer.waitFor { order().size == 2 }
        assertEquals(listOf("西溪湿地", "外滩"), order())
        // Only one row holds the sort-edit view. Tapping it starts FavoriteSortActivity, which is
        // then built from that captured intent.
        rows(list).first { it.findViewById<View>(R.id.tvSortEdit) != null }.findViewById<View>(R.id.tvSortEdit).performClick()
        val sort = Robolectric.buildActivity(FavoriteSortActivity::class.java, shadowOf(places).nextStartedActivity).setup().get()
        val rv = sort.findViewById<RecyclerView>(R.id.recyclerView)
        val (first, second) = rv.getChildAt(0) to rv.getChildAt(1)
        // Each event has down time 0, the current event time, x 10 px and the given y. The events
        // go to the list rather than a row, so the list decides how to handle the touch.
        fun touch(action: Int, y: Float) = rv.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, y, 0))
        // Press just inside the second row, long-press its drag handle, move half a row up, then
        // above the first row and release. For example, rows 100 px tall with tops 0 and 100 give
        // y 101, then 51, then -1.
        touch(MotionEvent.ACTION_DOWN, second.top + 1f)
        second.findViewById<View>(R.id.ivDragHandle).performLongClick()
        touch(MotionEvent.ACTION_MOVE, second.top + 1f - second.height / 2f)
        touch(MotionEvent.ACTION_MOVE, first.top - 1f)
        touch(MotionEvent.ACTION_UP, first.top - 1f)
        // Idling one second lets the drop settle and any posted work finish before the order is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("外滩", "西溪湿地"), texts(rv).filter { it == "西溪湿地" || it == "外滩" })
        sort.finish()

        // A new places screen must load the reordered list from the server, not from the sort
        // screen.
        val again = placesScreen().findViewById<RecyclerView>(R.id.address_collection_list)
        TestServer.waitFor { texts(again).count { it == "西溪湿地" || it == "外滩" } == 2 }
        assertEquals(listOf("外滩", "西溪湿地"), texts(again).filter { it == "西溪湿地" || it == "外滩" })
        // Refreshing the repo from the server must bring the saved entries into the dragged order
        // too.
        repo.refreshCollectLocations()
        TestServer.waitFor { saved() == listOf("外滩", "西溪湿地") }
    }

    @Test
    fun aLifeIndexListLongerThanItsPageIsSharedWholeAsALongPicture() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = android.view.LayoutInflater.from(activity).inflate(R.layout.life_index_view_pager_item, null) as android.widget.LinearLayout
        // The page is fixed at 600 px high, so the twelve rows cannot all be laid out at once.
        activity.setContentView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600))
        // The presenter gets a no-op callback, since only the list setup and the screenshot are
        // exercised.
        val presenter = com.alnenor.container.lifeindex.mvp.presenter.LifeIndexPresenter(page) { _, _ -> }
        presenter.setupRecyclerView(List(12) { weather.lifeindex.ShareFooterItem(it) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a frame lays the list out
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        // The expected picture height assumes every row matches the first row. For example, 12
        // rows of 80 px give 960.
        val rowHeight = list.getChildAt(0).height
        assertTrue(rowHeight > 0 && list.childCount < 12) // only the rows that fit the page are laid out
        var shot: android.graphics.Bitmap? = null
        // The bitmap arrives through the callback, so the looper is idled before shot is read.
        presenter.getScreenShot { shot = it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(12 * rowHeight, shot!!.height) // every row, not just those laid out at the end
    }

    @Test // the sun curve gives, under the time 18:00, the altitude of the 18th hourly sample
    fun sunCurveReadsTheAltitudeOfTheHourUnderTheFinger() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val header = android.view.LayoutInflater.from(activity).inflate(R.layout.layout_index_photo_header, null)
        activity.setContentView(header, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val curve = header.findViewById<com.alnenor.container.lifeindex.photo.SunRiseCurveView>(R.id.riseView)
        curve.list = List(24) { it * 7.5 - 90 } // the sun's altitude each hour from 00:00, as LifeIndexHeaderPresenter sets it
        // Idling lets layout give the curve a nonzero width and height before a bitmap of that
        // size is created.
        shadowOf(Looper.getMainLooper()).idle()
        // The curve is drawn once onto an offscreen bitmap so drawing has run before the touch is
        // sent.
        curve.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(curve.width, curve.height, android.graphics.Bitmap.Config.ARGB_8888)))
        var reading: Pair<Float, String>? = null
        // Only the y value and the time label of the callback are kept.
        curve.touchCallBack = { _, y, _, time -> reading = y to time }
        // A move without a prior down, at 0.75 of the width, is expected to land under hour 18 of
        // the 24 samples.
        curve.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, curve.width * 0.75f, 10f, 0))
        assertEquals("18:00", reading!!.second)
        val band = 90 * curve.resources.displayMetrics.density // 90° at the top, -90° at 90dp
        assertEquals(band * (90 - 45f) / 180, reading!!.first, 0.5f) // hour 18 is 18 * 7.5 - 90 = 45°
    }
}
