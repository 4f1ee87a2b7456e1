/*
 * Drives the map tab and the map pages under Robolectric. Each test first registers canned server
 * answers through TestServer: JSON keyed by file name, and solid-colour PNGs. It then acts on real
 * views and checks either pixels, texts or the requests the server recorded. map() builds a
 * MapFragment in a bare AppCompatActivity, feeds it a location and waits for weather, so most
 * tests start from it. pickLayer and mapPixel then choose a layer and read back the drawn colour.
 * Frames are JSON entries [url, unix seconds, BOX], all in the same box, so one sampled pixel
 * reveals whichever frame is on screen. MapDataService, ImageCache and LocationClient are
 * singletons, so a test selects the layer it needs and resets some process-wide flags itself.
 */
package com.alnenor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.alnenor.activity.FlowerMapActivity
import com.alnenor.business.home.map.permissonview.MapPayTipsView
import com.alnenor.cache.ImageCache
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.home.fragment.MapFragment
import com.alnenor.container.leafmap.LeafMapActivity
import com.alnenor.container.lightenhometown.LightenSearchActivity
import com.alnenor.container.weatherfeedback.WeatherFeedbackActivity
import com.alnenor.huawei.R
import com.alnenor.setting.MapSettingActivity
import com.alnenor.util.CRouter
import com.alnenor.util.LiveEventBus
import com.alnenor.util.LocationClient
import com.alnenor.view.mapprogress.MapProgressV2
import com.amap.api.maps.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import com.alnenor.container.mapprogress.card.MapProgressCardV3
import com.alnenor.service.MapImageService

/**
 * Map tab (tab 1) and the map pages: radar frames and layers from the server drawn on the AMap stand-in, the pay
 * tips, point weather, weather reports, the share, map settings, the flower, leaf and light-up-hometown pages.
 * The map's services are process-wide (as in the app), so each test picks its own layer.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapTest {
    /**
     * A getter, so every access returns the application Robolectric built for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read on each use; frame URLs are built as $base/__files/<name>, where <name> is the file
     * name given to TestServer.png.
     */
    private val base get() = System.getProperty("alnenor.server")
    /**
     * Every frame in every list carries this same box, so mapPixel's sample point lands on
     * whatever frame is drawn. Its ranges 35–45 and 112–121 enclose the 39.9, 116.4 position that
     * map() sets.
     */
    private val BOX = "[35.0,112.0,45.0,121.0]"

    /**
     * Minimal weather answer with tzshift 28800 and server_time in current unix seconds. The
     * realtime temperature is 20; the point-weather test replaces it with 7 to tell its answer
     * apart.
     */
    private fun weather() =
        """{"status":"ok","tzshift":28800,"server_time":${System.currentTimeMillis() / 1000},"result":{"primary":0,
           "realtime":{"temperature":20,"humidity":0.3,"skycon":"RAIN"},"daily":{}}}"""

    /**
     * The map tab as WeatherActivity's ViewPager2 shows it (started, told it is visible, resumed), with the weather
     * of the place the location stand-in reports (refreshed, as a retry does: the app keeps a place it has shown).
     */
    private fun map(): MapFragment {
        // These coordinates reappear in the weather file name in lng,lat order (116.4,39.9), so
        // changing one requires changing the other.
        System.setProperty("alnenor.location.lat", "39.9")
        System.setProperty("alnenor.location.lng", "116.4")
        System.setProperty("alnenor.location.address", "北京市")
        System.setProperty("alnenor.location.district", "东城区")
        TestServer.put("weather/116.4,39.9.json", weather())
        // A plain AppCompatActivity hosts the fragment under android.R.id.content; commitNow runs
        // each transaction synchronously, so the view exists before the next call.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val f = MapFragment()
        // Capping at STARTED lets toMapFragment and onVisibleToUser run before the fragment is
        // allowed to reach RESUMED.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, f).setMaxLifecycle(f, Lifecycle.State.STARTED).commitNow()
        f.weatherViewModel.toMapFragment()
        f.onVisibleToUser()
        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(f, Lifecycle.State.RESUMED).commitNow()
        // Locating completes asynchronously, so the next line polls until a current location
        // exists before handing it to the view model.
        LocationClient.getInstance().start(true, "WeatherActivity OnCreate")
        TestServer.waitFor { LocationClient.getInstance().currentLocation != null }
        // The wait after this ends once weatherDataModel holds any value, so callers receive a
        // fragment whose weather has loaded at least once.
        f.weatherViewModel.updateLocation(LocationClient.getInstance().currentLocation, forceUpdate = true)
        TestServer.waitFor { f.weatherViewModel.weatherDataModel.value != null }
        return f
    }

    /** The user picks a layer in the layer window that the map's "more" button opens (after touching the map). */
    private fun pickLayer(f: MapFragment, item: Int) {
        val mv = f.requireView().findViewById<MapView>(R.id.map)
        // Down and up at the same point (100, 100) with zero times form a single tap; each
        // obtained event is dispatched once.
        for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) mv.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 100f, 100f, 0))
        f.requireView().findViewById<View>(R.id.layer_more).performClick()
        // The condition is true at once, so this call contributes only what waitFor does before
        // checking it; the popup is then read from Robolectric's record of the latest PopupWindow.
        TestServer.waitFor { true }
        // item is a view id inside the popup, such as R.id.layerDew or R.id.layerTemp; an id
        // absent from the popup fails with a NullPointerException on performClick.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(item).performClick()
    }

    /**
     * Registers two green frames, at now and now + 3600, under the td_2m image-list file. Callers
     * pass now floored to the hour and call this before map().
     */
    private fun dew(now: Long) {
        TestServer.png("dew0.png", Color.GREEN); TestServer.png("dew1.png", Color.GREEN)
        TestServer.put("v1_nafp_origin_images_td_2m.json", """{"status":"ok","images":[["$base/__files/dew0.png",$now,$BOX],["$base/__files/dew1.png",${now + 3600},$BOX]]}""")
    }

    /** The colour the map view draws inside the frames' box. */
    private fun mapPixel(f: MapFragment): Int {
        // Renders the MapView into an ARGB_8888 bitmap of the view's size and samples 40 px right
        // of and 30 px below the centre; for a 400x300 view that is pixel (240, 180). The view
        // must already have a non-zero size, since createBitmap rejects a zero width or height.
        val mv = f.requireView().findViewById<MapView>(R.id.map)
        val b = Bitmap.createBitmap(mv.width, mv.height, Bitmap.Config.ARGB_8888)
        mv.draw(Canvas(b))
        return b.getPixel(mv.width / 2 + 40, mv.height / 2 + 30)
    }

    @Test
    fun radarFramesFromTheServerPlayOnTheMapAndFillTheTimeline() {
        // Unix seconds floored to a multiple of 600: 1 700 000 123 / 600 = 2 833 333, times 600
        // gives 1 699 999 800.
        val now = System.currentTimeMillis() / 1000 / 600 * 600
        // Three observed times: now - 1200, now - 600 and now; the forecast times follow at +600
        // and +1200, so all five ascend in steps of 600.
        val observed = (0..2).map { now - 1200 + it * 600 }
        val forecast = listOf(now + 600, now + 1200)
        (0..4).forEach { TestServer.png("radar$it.png", Color.RED) }
        // Joins [url, time, BOX] entries. from offsets the file index, so observed entries use
        // radar0–radar2 and forecast entries use radar3 and radar4.
        val list = { ts: List<Long>, from: Int -> ts.mapIndexed { i, t -> """["$base/__files/radar${from + i}.png",$t,$BOX]""" }.joinToString(",") }
        TestServer.put("v1_radar_fine_images.json", """{"status":"ok","images":[${list(observed, 0)}],"forecast_images":[${list(forecast, 3)}]}""")
        val f = map()
        f.requireView().findViewById<View>(R.id.layer_rain).performClick() // the radar, whichever layer an earlier test left
        // The cache's time-sorted entries must equal all five timestamps in order, which shows
        // observed and forecast frames were both loaded.
        TestServer.waitFor { ImageCache.getInstance().getSortedEntities().map { it.time } == observed + forecast }
        val bar = f.requireView().findViewById<MapProgressV2>(R.id.mapProgress)
        val seen = HashSet<Long>()
        // Each timeline time is converted from milliseconds to seconds and shifted back by 28800,
        // the tzshift that weather() sends. The wait ends only after all three observed frame
        // times have been shown, so the bar must have stepped through them.
        TestServer.waitFor { bar.calendar?.let { seen.add(it.timeInMillis / 1000 - 28800) }; seen.containsAll(observed) }
        // All five frames are red, so this shows only that some radar frame is drawn at the sample
        // point, not which one.
        assertEquals(Color.RED, mapPixel(f))

        // the 48 h switch of the timeline card loads the hourly rain forecast
        val hours = (0..5).map { now / 3600 * 3600 + it * 3600 }
        hours.indices.forEach { TestServer.png("rain$it.png", Color.BLUE) }
        TestServer.put("v1_nafp_origin_images_rain_0m.json", """{"status":"ok","images":[${hours.mapIndexed { i, t -> """["$base/__files/rain$i.png",$t,$BOX]""" }.joinToString(",")}]}""")
        f.requireView().findViewById<View>(R.id.layoutTimeChange).performClick()
        // The cache must now hold exactly the six hourly times, with the radar frames gone, and
        // the sample point must be blue.
        TestServer.waitFor { ImageCache.getInstance().getSortedEntities().map { it.time } == hours && mapPixel(f) == Color.BLUE }
        assertEquals("48小时降水", f.requireView().findViewById<TextView>(R.id.tvLayerTitle).text.toString())
    }

    @Test
    fun layerWindowSwitchesToTheDewPointLayer() {
        // The hour-floored time gives the first dew frame the current hour and the second the next
        // one.
        dew(System.currentTimeMillis() / 1000 / 3600 * 3600)
        val f = map()
        pickLayer(f, R.id.layerDew)
        TestServer.waitFor { mapPixel(f) == Color.GREEN }
        // Read from the process-wide service, so it reflects the pick just made; the value
        // compared is the one the dew choice leaves there.
        assertEquals(6, MapDataService.getInstance().currentLayer)
        assertEquals("露点", f.requireView().findViewById<TextView>(R.id.tvLayerTitle).text.toString())
    }

    @Test
    fun layerWindowDrawsTheTemperatureTilesOnEveryNewMap() {
        val now = System.currentTimeMillis() / 1000 / 3600 * 3600
        // Every tile URL from the template resolves to this single red PNG, because the {z}, {x},
        // {y} placeholders only change the query string.
        TestServer.png("t2m.png", Color.RED)
        TestServer.put("v3_tiles_global_t2m.json", """{"batch_tile_info":[{"timestamp":$now,"tpl":"__files/t2m.png?t={z}_{x}_{y}"}],
            "viewport":{"low":{"latitude":0,"longitude":70},"high":{"latitude":55,"longitude":140}},
            "stats":[{"format":"png","variable":"t2m","ref_time":$now,"valid_time":$now,"min":20,"max":20,"mean":20,"std_dev":0}]}""")
        // no radar frames: the layer a new map tab starts with draws nothing between the two maps (as when 气温 is picked first)
        TestServer.put("v1_radar_fine_images.json", """{"status":"ok","images":[]}""")
        // Each round builds a new MapFragment through map(), so the temperature layer must render
        // again on a map that has never drawn it; the earlier fragment stays in its own activity.
        repeat(2) { // the second time on a map tab made anew
            val f = map()
            pickLayer(f, R.id.layerTemp)
            TestServer.waitFor { mapPixel(f) != 0xfff2efe9.toInt() } // the stand-in's ground colour
        }
    }

    @Test
    fun forecastFramesStopAtThePayTipsForAnUnpaidUser() {
        // Observed frames (now - 600, now) are red and forecast frames (now + 600, now + 1200) are
        // blue, so colour alone tells the two kinds apart.
        val now = System.currentTimeMillis() / 1000 / 600 * 600
        TestServer.png("obs0.png", Color.RED); TestServer.png("obs1.png", Color.RED); TestServer.png("fc0.png", Color.BLUE); TestServer.png("fc1.png", Color.BLUE)
        TestServer.put("v1_radar_fine_images.json", """{"status":"ok","images":[["$base/__files/obs0.png",${now - 600},$BOX],["$base/__files/obs1.png",$now,$BOX]],
            "forecast_images":[["$base/__files/fc0.png",${now + 600},$BOX],["$base/__files/fc1.png",${now + 1200},$BOX]]}""")
        // One SVIP product is served before the map is built.
        TestServer.put("v2_product.json", """{"rc":0,"pay":[{"id":31,"name":"SVIP月卡","vip_type":"svip","type":6,"price":25.0,"duration":31}]}""")
        val f = map()
        f.requireView().findViewById<View>(R.id.layer_rain).performClick()
        val tips = f.requireView().findViewById<MapPayTipsView>(R.id.passView)
        // Every pixel sampled while waiting is kept. Seeing red but never blue shows that only
        // observed frames were drawn until the tips' title appeared.
        val colors = HashSet<Int>()
        TestServer.waitFor { colors.add(mapPixel(f)); tips.findViewById<TextView>(R.id.tv_title_dialog)?.text?.toString() == "实时降水" }
        assertEquals("开通会员查看未来降水预报", tips.findViewById<TextView>(R.id.tv_desc_dialog).text.toString())
        assertTrue(Color.RED in colors)
        assertFalse(Color.BLUE in colors) // the forecast frames stay locked
    }

    @Test
    fun tappingTheMapShowsTheWeatherOfThatPoint() {
        val f = map()
        val mv = f.requireView().findViewById<MapView>(R.id.map)
        // The tap point (60, 50) is converted to a map coordinate first. The weather file is
        // registered under that coordinate, each part formatted to two decimals, with temperature
        // 7 instead of 20.
        val at = mv.map.projection.fromScreenLocation(android.graphics.Point(60, 50))
        TestServer.put("weather/${"%.2f".format(at.longitude)},${"%.2f".format(at.latitude)}.json", weather().replace("\"temperature\":20", "\"temperature\":7"))
        for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) mv.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 60f, 50f, 0))
        TestServer.waitFor { f.requireView().findViewById<TextView>(R.id.realtime_temperature).text.toString() == "7°" }
        // The view model's longitude must match the full-precision tapped longitude within 1e-6,
        // not the two-decimal value in the file name.
        assertEquals(at.longitude, f.weatherViewModel.location.value!!.latLng!!.longitude, 1e-6)
    }

    @Test
    fun reportingTheWeatherFromTheMapReachesTheServer() {
        val f = map()
        f.requireView().findViewById<View>(R.id.showRepWeatherButton).performClick()
        // The report page is built from the intent the fragment actually started, so it receives
        // the same extras the app would pass.
        val report = Robolectric.buildActivity(WeatherFeedbackActivity::class.java, shadowOf(f.requireActivity()).nextStartedActivity).setup().get()
        report.findViewById<View>(R.id.layout_00).performClick() // clear sky
        TestServer.waitFor { true }
        report.findViewById<View>(R.id.btn_confirm).performClick()
        // posts filters the recorded requests by path; last() is the most recent, and its query
        // object holds the sent fields.
        TestServer.waitFor { TestServer.server.posts("/v1/user_get.py").isNotEmpty() }
        val sent = TestServer.server.posts("/v1/user_get.py").last().getAsJsonObject("query")
        assertEquals("0", sent.get("main_info").asString)
        // The latitude sent must equal the location client's current position within 1e-6.
        assertEquals(LocationClient.getInstance().currentLocation!!.latLng!!.latitude, sent.get("latitude").asDouble, 1e-6)
    }

    @Test
    fun sharingTheMapRecordsItsFramesAndOffersTheVideo() {
        dew(System.currentTimeMillis() / 1000 / 3600 * 3600)
        val f = map()
        pickLayer(f, R.id.layerDew)
        // readyNumber == 2 means both dew frames are loaded before sharing starts, not just the
        // first one drawn.
        TestServer.waitFor { mapPixel(f) == Color.GREEN && ImageCache.getInstance().readyNumber == 2 }
        // Storage permissions are granted before the share button is pressed.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        f.requireView().findViewById<View>(R.id.shareButton).performClick()
        // An explicit 20 000 limit is passed for this wait; it ends when the share popup
        // containing share_more is showing.
        TestServer.waitFor(20_000) { shadowOf(app).latestPopupWindow?.contentView?.findViewById<View>(R.id.share_more) != null }
        val popup = shadowOf(app).latestPopupWindow.contentView
        assertTrue(popup.findViewById<android.widget.ImageView>(R.id.image).drawable != null) // the first frame
        popup.findViewById<View>(R.id.share_more).performClick()
        // The started activity's EXTRA_INTENT holds the inner send intent, whose action and MIME
        // type are checked.
        val send = shadowOf(f.requireActivity()).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_SEND, send.action)
        assertEquals("video/*", send.type)
    }

    @Test
    fun mapSettingsSwitchTheMapsRotateAndTiltGestures() {
        val f = map()
        // The same uiSettings object is read again after each toggle, so changes made from the
        // settings page show up through it.
        val ui = f.requireView().findViewById<MapView>(R.id.map).map.uiSettings
        val settings = Robolectric.buildActivity(MapSettingActivity::class.java).setup().get()
        val gesture = settings.findViewById<ToggleButton>(R.id.btnGesture)
        val vision = settings.findViewById<ToggleButton>(R.id.btnVision)
        // Aligning the two toggles first keeps them equal after every round in which both are
        // flipped.
        if (gesture.isChecked != vision.isChecked) vision.performClick()
        // Two rounds cover both directions of the switch. Each round waits until rotate and tilt
        // gestures both match the gesture toggle.
        repeat(2) {
            gesture.performClick()
            vision.performClick()
            TestServer.waitFor { ui.isRotateGesturesEnabled == gesture.isChecked && ui.isTiltGesturesEnabled == gesture.isChecked }
        }
    }

    @Test
    fun flowerMapShowsTheBloomingPlacesFromTheServer() {
        TestServer.put("v3_operation_flower_types_all.json", """{"data":[{"id":"t1","name":"樱花","bloom":true}]}""")
        TestServer.put("v3_operation_flower_hot_areas.json", """{"data":[{"id":"a1","name":"武汉"}]}""")
        TestServer.put("v3_operation_flower_distributions.json", """{"places":[{"id":"p1","name":"东湖樱花园","coordinates":[114.41,30.55],
            "has_bloom":true,"area_id":"a1","area_name":"武汉","types":[{"id":"t1","name":"樱花"}]}],"place_count":3,"secondary_count":2}""")
        val intent = CRouter.resolveIntent("cy://page_flower_map?id=t1&lat=30.55&lng=114.41", app)
        val a = Robolectric.buildActivity(FlowerMapActivity::class.java, intent).setup().get()
        // place_count 3 and secondary_count 2 from the distributions answer must both appear in
        // the page's summary text.
        TestServer.waitFor { "3 处赏花地，另有 2 处" in Screens.visibleTexts(a.window.decorView) }
    }

    @Test
    fun leafMapShowsPlacesAndSendsTheirLeafStatus() {
        val now = System.currentTimeMillis() / 1000
        // The info window runs from one day before now to one day after, so the single leaf is
        // viewable now, matching the "1 of 1" summary awaited below.
        TestServer.put("v3_operation_foliage_distributions.json", """{"time":$now,"leafs":[{"id":"l1","name":"红叶","type":1,"order":1}],
            "places":[{"id":"s1","name":"大雁塔","coordinates":[108.96,34.22],"infos":[{"leaf_id":"l1","scenic_id":"s1","start_time":${now - 86400},"end_time":${now + 86400}}]}]}""")
        val a = Robolectric.buildActivity(LeafMapActivity::class.java, CRouter.resolveIntent("cy://page_foliage_map", app)).setup().get()
        TestServer.waitFor { "共1个赏叶地点，当前1个可赏" in Screens.visibleTexts(a.window.decorView) }
        val mv = a.findViewById<MapView>(R.id.mapView)
        // LatLng takes latitude first (34.22, 108.96), while the JSON coordinates list longitude
        // first.
        val at = mv.map.projection.toScreenLocation(com.amap.api.maps.model.LatLng(34.22, 108.96))
        Thread.sleep(500); TestServer.waitFor { true } // the place points are drawn
        // Tapping at the projected screen point of the place opens its dialog.
        for (e in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) mv.dispatchTouchEvent(MotionEvent.obtain(0, 0, e, at.x.toFloat(), at.y.toFloat(), 0))
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val place = ShadowDialog.getLatestDialog()
        assertTrue(Screens.visibleTexts(place.window!!.decorView).containsAll(listOf("大雁塔", "红叶")))
        place.findViewById<View>(R.id.tvFeedBack).performClick()
        TestServer.waitFor { true }
        // The feedback dialog is found by its fragment tag; the cast fails if no DialogFragment
        // with that tag exists.
        val feedback = (a.supportFragmentManager.findFragmentByTag("LeafFeedBackDialog") as DialogFragment).requireView()
        feedback.findViewById<View>(R.id.tv_status4).performClick()
        feedback.findViewById<View>(R.id.tvSubmit).performClick()
        TestServer.waitFor { TestServer.server.posts("/v3/operation/foliage/feedbacks").isNotEmpty() }
        // The body is compared as exact JSON text, so field order and any extra field change the
        // result.
        assertEquals("""{"scenic_id":"s1","status":1}""", TestServer.server.posts("/v3/operation/foliage/feedbacks").last().get("body").toString())
    }

    @Test
    fun lightUpHometownPageShowsTheCountryCountAndTheUsersProvinces() {
        TestServer.login("13800000931")
        // The location is set directly, so no location request is made; its 40.8,114.9 appears in
        // the second file name in lat,lng order.
        LocationClient.getInstance().currentLocation = com.alnenor.entity.CLocation().apply { latLng = com.amap.api.maps.model.LatLng(40.8, 114.9) }
        TestServer.put("v3_campaign_hometown_highlights.json", """{"count":1234}""")
        TestServer.put("v3_campaign_hometown_highlights_40.8,114.9.json", """{"provinces":[{"name":"河北省","count":3}],"locations":[]}""")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // openUrl only starts an activity on the host. Its class is taken from the started
        // intent's component, so the test does not name the page class.
        CRouter.openUrl("cy://page_lightup_map", host)
        val intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val a = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
        TestServer.waitFor { TestServer.texts(a.window.decorView).any { it.contains("河北省") } }
        // 1234 in units of 10 000 is 0.1234, shown with one decimal as 0.1.
        assertTrue(TestServer.texts(a.window.decorView).contains("已被点亮0.1万次")) // the count is in units of 10,000
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tv_lighten_times).visibility)
        TestServer.put("v3_campaign_hometown_highlights.json", """{"count":50}""") // with 100 or fewer the counter starts at the count
        // A second instance with the same intent reads the new count of 50.
        val few = Robolectric.buildActivity(a.javaClass, intent).setup().get()
        // measure(0, 0) measures with UNSPECIFIED specs, so a width above zero means the counter
        // now has text.
        TestServer.waitFor { few.findViewById<View>(R.id.tv_lighten_times).apply { measure(0, 0) }.measuredWidth > 0 } // the count is set
    }

    @Test
    fun lightingUpAHometownSendsThePlaceToTheServer() {
        // Points the app at amap.json in TestServer's data directory; the property is cleared at
        // the end of the test.
        System.setProperty("alnenor.amap.data", File(TestServer.dataDir, "amap.json").path)
        TestServer.put("amap.json", """{"places":[{"name":"张家口","lat":40.8,"lng":114.9,"province":"河北省","city":"张家口市","district":"桥西区","address":"桥西区"}]}""")
        TestServer.put("v3_geo_suggestion.json", """{"items":[]}""")
        // as LightenHomeTownActivity.goToLighten starts it, before any place is lit
        val intent = android.content.Intent(app, LightenSearchActivity::class.java)
            .putParcelableArrayListExtra(LightenSearchActivity.ALREADY_LIGHTEN_PLACE_LIST, ArrayList<android.os.Parcelable>())
        val a = Robolectric.buildActivity(LightenSearchActivity::class.java, intent).setup().get()
        val input = a.findViewById<android.widget.EditText>(R.id.search_input)
        val list = a.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.search_list)
        val offMain = java.util.concurrent.CopyOnWriteArrayList<String>() // PoiSearchService reports from a worker
        list.adapter!!.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            override fun onChanged() { if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) offMain.add(Thread.currentThread().name) }
        })
        // Two successive texts, "张" then "张家口", each change the query before the list is checked.
        input.setText("张")
        input.setText("张家口")
        TestServer.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Any adapter change delivered off the main looper records its thread name; the list must
        // stay empty.
        assertEquals(emptyList<String>(), offMain)
        // Measuring and laying out with the window's current size makes the RecyclerView create
        // its rows, so getChildAt(0) is not null.
        a.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)); layout(left, top, right, bottom) } // the next frame
        list.getChildAt(0).findViewById<View>(R.id.tv_lighten).performClick()
        TestServer.waitFor { true }
        (a.supportFragmentManager.findFragmentByTag("LightenConfirmDialog") as DialogFragment).requireView().findViewById<View>(R.id.tv_delete).performClick()
        // The path holds the place's 40.8,114.9 in lat,lng order, taken from the amap.json entry.
        TestServer.waitFor { TestServer.server.posts("/v3/campaign/hometown/highlights/40.8,114.9").isNotEmpty() }
        assertEquals("张家口", TestServer.server.posts("/v3/campaign/hometown/highlights/40.8,114.9").last().getAsJsonObject("body").get("name").asString)
        System.clearProperty("alnenor.amap.data")
    }

    @Test
    fun glowLayerWithoutAPositionAsksForTheDefaultPlace() {
        // the server answers from the file nearest the latitude/longitude asked for
        TestServer.put("v3_glow_location/116.39671,39.918067.json", """{"bbox":{"lat":[39.0],"lon":[116.0]}}""")
        // This second file answers a request that puts the longitude in both slots; its lat of
        // 116.0 would make the assertion below fail.
        TestServer.put("v3_glow_location/116.39671,116.39671.json", """{"bbox":{"lat":[116.0],"lon":[116.0]}}""")
        for (code in listOf(17, 18)) { // glow probability and quality
            val result = kotlinx.coroutines.runBlocking {
                // Called with -1 and a null position; the result must be a Success holding a
                // PhotoMapLjEntity, otherwise the cast throws a ClassCastException.
                com.alnenor.container.maplayer.service.MapDataRequestService.getImageRequest(app, -1, null, code)
            }
            val glow = (result as com.alnenor.network.coroutines.ApiResult.Success<*>).value as com.alnenor.entity.lifeindex.PhotoMapLjEntity
            // A lat of [39.0] proves the first file, keyed by the full longitude and latitude, was
            // the one served.
            assertEquals(listOf(39.0), glow.bbox!!.lat)
        }
    }

    @Test
    fun closingTheMapTabReleasesItsMenuListenersFromTheDataService() {
        // Reads the private resultListeners set by reflection; isAccessible must be set before
        // field.get.
        val field = MapDataService::class.java.getDeclaredField("resultListeners").apply { isAccessible = true }
        // Counts listeners whose class name contains one of three names; inner and anonymous
        // classes count too, since their names begin with the outer class name.
        val menus = { (field.get(MapDataService.getInstance()) as Set<*>).count { l ->
            listOf("MapMenuPresenter", "MapLayerPresenter", "LayerSelectionWindow").any { it in l?.javaClass?.name.orEmpty() } } }
        val bus = LiveEventBus.get().with("EVENT_FEEDBACK_WEATHER")
        // wrappers is private in BusLiveData; its map size is the number of observers registered
        // on the feedback event.
        val wrappers = LiveEventBus.BusLiveData::class.java.getDeclaredField("wrappers").apply { isAccessible = true }
        val feedback = { (wrappers.get(bus) as Map<*, *>).size }
        // Earlier tests leave listeners behind, so counts are compared against this baseline pair
        // instead of zero.
        val before = menus() to feedback() // earlier tests' map tabs are never closed
        val f = map()
        TestServer.waitFor { menus() > before.first && feedback() > before.second } // the menu, its badges and its layer window; the feedback observer
        // Removing the fragment with commitNow destroys it synchronously, so both counts can be
        // checked on the next line.
        f.parentFragmentManager.beginTransaction().remove(f).commitNow() // the tab is closed: MapFragment.onDestroy
        assertEquals(before, menus() to feedback())
    }

    @Test
    fun payTipsShownAgainWhileSlidingAwayStayOnScreen() {
        val f = map()
        val tips = f.requireView().findViewById<MapPayTipsView>(R.id.passView)
        // Both arguments are passed as given; the calls run back to back, without letting the hide
        // animation finish.
        tips.showFromBottom(0, false)
        tips.hideToBottom() // a layer change slides the tips away (300 ms)
        tips.showFromBottom(0, false) // the product arrives (displayProduct) before the slide has ended
        assertEquals(View.VISIBLE, tips.visibility)
        assertTrue(MapPayTipsView.isShowing)
        tips.visibility = View.GONE // isShowing is process-wide: later tests' tips must be able to show
    }

    @Test
    fun aDestroyedTimelineCardNoLongerPausesTheMap() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val live = MapProgressCardV3(activity)
        val closed = MapProgressCardV3(activity)
        // Only this card is destroyed before the reload, so the two cards' isPause results can
        // differ.
        closed.onDestroy()
        // reloadMap and toMapPage are both true; the cards learn of this through the process-wide
        // service.
        MapDataService.getInstance().refreshMapLayers(reloadMap = true, toMapPage = true) // as ExceptionHandler does after a failed request
        assertTrue(live.isPause()) // a card on screen is told of the reload
        assertFalse(closed.isPause())
        live.onDestroy()
        // Both services keep their active and paused flags across tests, so they are reset here.
        MapDataService.getInstance().setActive(false); MapImageService.instance.setPaused(false) // the services are process-wide
    }
}
