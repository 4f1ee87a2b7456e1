/*
 * Robolectric tests that open each settings screen and act on its views as a user would. Each
 * checks where the result lands: the next started activity, a value in AppStatusDao or
 * PreferenceStore, process-wide state such as the default Locale or night mode, Glide's disk
 * cache, or a request sent through the app's OkHttp client. Some tests write to shared singletons
 * and assign them again at the end (tempUnitSetting, caiyunModel, the login). Screens fed by the
 * server get canned replies from TestServer.put, and TestServer.waitFor polls until the content
 * they load appears.
 */
package com.alnenor

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import app.skin.SkinManager
import com.alnenor.activity.DebugSettingActivity
import com.alnenor.activity.HomePageSettingsActivity
import com.alnenor.activity.LangSettingActivity
import com.alnenor.activity.NightModeSettingActivity
import com.alnenor.activity.SettingsActivity
import com.alnenor.activity.SplashActivity
import com.alnenor.activity.ThemeActivity
import com.alnenor.activity.WeatherActivity
import com.alnenor.application.AlneNorAppLifecycleObserver
import com.alnenor.container.logo.LogoReplaceActivity
import com.alnenor.container.setting.temp.UnitSettingActivity
import com.alnenor.container.typhoon.activity.TyphoonModelSettingActivity
import com.alnenor.container.typhoon.view.TyphoonModelView
import com.alnenor.container.vipcenter.VipCenterActivity
import com.alnenor.fragment.UserFragment
import com.alnenor.huawei.R
import com.alnenor.network.retrofit.RetrofitManager
import com.alnenor.provider.DataProvider
import com.alnenor.util.AppUtils
import com.alnenor.util.PreferenceStore
import com.alnenor.util.UserManager
import com.alnenor.util.WeatherUtil
import com.bumptech.glide.Glide
import dao.AppStatusDao
import glide.cache.MapCacheHelper
import java.io.File
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.alnenor.TestServer.login
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings: the hub and the screens it opens; the seasonal launcher entry. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Clicks the three rows in turn and records the activity each one starts.
     */
    @Test // job 67
    fun hubOpensItsScreens() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val opened = listOf(R.id.theme_setting, R.id.night_mode_setting, R.id.typhoonModelSetting).map {
            settings.findViewById<View>(it).performClick()
            // nextStartedActivity removes the intent it returns, so each click's intent is read
            // once, in order.
            shadowOf(settings).nextStartedActivity.component?.className
        }
        assertEquals(listOf(ThemeActivity::class.java.name, NightModeSettingActivity::class.java.name,
            TyphoonModelSettingActivity::class.java.name), opened)
    }

    @Test // job 68
    fun fahrenheitChangesTheTemperatureTheAppShows() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val label = settings.findViewById<TextView>(R.id.temperature_unit_data)
        assertTrue(label.text.startsWith(settings.getString(R.string.unit_temp_common)))
        settings.findViewById<View>(R.id.temperature_unit_layout).performClick()
        // The unit row starts UnitSettingActivity for a result with request code 111; the test
        // builds that page from the same intent.
        val forResult = shadowOf(settings).nextStartedActivityForResult
        assertEquals(111, forResult.requestCode)
        val units = Robolectric.buildActivity(UnitSettingActivity::class.java, forResult.intent).setup().get()
        TestServer.waitFor { units.findViewById<View>(R.id.tempUk) != null }
        units.findViewById<View>(R.id.tempUk).performClick()
        units.findViewById<View>(R.id.ibBack).performClick()
        assertTrue(units.isFinishing)
        // Robolectric does not link the two activities, so the result is delivered by hand;
        // settings then refreshes its label.
        shadowOf(settings).receiveResult(forResult.intent, Activity.RESULT_OK, null)
        assertTrue(label.text.startsWith(settings.getString(R.string.unit_temp_uk)))
        // 20 °C converts to 20 × 9 / 5 + 32 = 68 °F.
        assertEquals(68, WeatherUtil.toDisplayTemperature(20.0))
        assertEquals("68°", WeatherUtil.formatTemperatureWithUnit(20.0))
        // Assigns the shared temperature unit setting so later tests do not see Fahrenheit.
        DataProvider.weatherCacheProvider.tempUnitSetting = true
    }

    @Test // job 69
    fun languageIsSavedAppliedAndRestartsTheApp() {
        val lang = Robolectric.buildActivity(LangSettingActivity::class.java).setup().get()
        // English is stored as "3", and both the default locale and the activity's resources
        // switch at once.
        lang.findViewById<View>(R.id.english_row_item).performClick()
        assertEquals("3", AppStatusDao().getStatus("app_language")?.value)
        assertEquals(Locale.ENGLISH, Locale.getDefault())
        assertEquals(Locale.ENGLISH, lang.resources.configuration.locales[0])
        assertEquals(View.VISIBLE, lang.findViewById<View>(R.id.english_row_checked).visibility)
        // Leaving the page restarts the app through WeatherActivity with restart set.
        lang.findViewById<View>(R.id.common_titlebar_leftbutton).performClick()
        val restart = shadowOf(lang).nextStartedActivity
        assertTrue(restart.getBooleanExtra("restart", false))
        assertEquals(WeatherActivity::class.java.name, restart.component?.className)
    }

    @Test // job 70
    fun skinsNeedSvipAndNightModeIsKept() {
        val theme = Robolectric.buildActivity(ThemeActivity::class.java).setup().get()
        // Without SVIP, a skin tap applies no skin, keeps the default selected and opens the VIP
        // center instead.
        theme.findViewById<View>(R.id.mahjong_green_layer).performClick()
        assertFalse(SkinManager.getInstance().hasSkin())
        assertTrue(theme.findViewById<View>(R.id.default_theme_state).isSelected)
        assertEquals(VipCenterActivity::class.java.name, shadowOf(theme).nextStartedActivity.component?.className)

        val night = Robolectric.buildActivity(NightModeSettingActivity::class.java).create().start().resume()
        // Follow-system is turned off first, then dark is picked, which sets the process default
        // night mode.
        night.get().findViewById<CompoundButton>(R.id.btn_follow_sys).isChecked = false
        night.get().findViewById<View>(R.id.dark_item).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // A second page instance reads back the saved choice rather than the system setting.
        val again = Robolectric.buildActivity(NightModeSettingActivity::class.java).create().start().resume()
        assertFalse(again.get().findViewById<CompoundButton>(R.id.btn_follow_sys).isChecked)
        assertEquals(View.VISIBLE, again.get().findViewById<View>(R.id.dark_checked).visibility)
        // Checking follow-system again returns the default to MODE_NIGHT_FOLLOW_SYSTEM.
        again.get().findViewById<CompoundButton>(R.id.btn_follow_sys).isChecked = true
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }

    @Test // job 71
    fun homePageTypeIsStored() {
        // A stored home_type of 2 makes the toggle start checked.
        PreferenceStore.getInstance().put("home_type", 2)
        val home = Robolectric.buildActivity(HomePageSettingsActivity::class.java).setup().get()
        val toggle = home.findViewById<CompoundButton>(R.id.home_page_toggle)
        assertTrue(toggle.isChecked)
        // Unchecking stores map_home_tip as 80 and opens the main screen with type 1; checking
        // again brings back type 2.
        toggle.isChecked = false
        assertEquals(80, PreferenceStore.getInstance().getInt("map_home_tip", 0))
        assertEquals(1, mainScreenHomeType())
        toggle.isChecked = true
        assertEquals(2, mainScreenHomeType())
    }

    /** The home page type the main screen opens with (its licence check closes it after onCreate). */
    private fun mainScreenHomeType() = Robolectric.buildActivity(WeatherActivity::class.java).create().get().weatherViewModel.showType

    @Test // job 74
    fun clearCacheEmptiesTheImageCaches() {
        Glide.tearDown() // Glide is a process-wide singleton: drop the one an earlier test's application made
        val app = RuntimeEnvironment.getApplication()
        val url = TestServer.server.baseUrl() + "/__files/radar.png"
        // Writes a 2 MiB file into the server's data folder, the file the /__files/radar.png URL
        // above points to.
        File(TestServer.dataDir, "files/radar.png").apply { parentFile.mkdirs() }.writeBytes(ByteArray(2 * 1024 * 1024))
        // Downloads through MapCacheHelper, so the file lands in map_glide_cache and not in
        // Glide's default cache.
        val image = MapCacheHelper.with(app).downloadOnly().load(url).submit()
        TestServer.waitFor { image.isDone }
        val mapCache = File(app.cacheDir, "map_glide_cache") // the app's Glide module's disk cache
        // One cached entry holds the full 2097152 bytes.
        assertTrue(mapCache.listFiles()!!.any { it.length() == 2L * 1024 * 1024 })
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val size = settings.findViewById<TextView>(R.id.cacheDataSize)
        // The settings page reports that size as "2.00 MB".
        TestServer.waitFor { size.text == "2.00 MB" }
        size.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Confirming the dialog clears the cache: the size label drops to "<1MB", the dialog
        // closes and the folder is left empty.
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        TestServer.waitFor { size.text == "<1MB" }
        assertFalse(dialog.isShowing)
        assertEquals(0, mapCache.listFiles()!!.size)
    }

    @Test // job 75
    fun debugSettingsOpenAndKeepTheirSwitches() {
        val debug = Robolectric.buildActivity(DebugSettingActivity::class.java).setup().get()
        // The debug page shows the device id, and its typhoon switch stores MOCK_TYPHOON as "1".
        assertEquals(AppUtils.getDeviceId(debug), debug.findViewById<TextView>(R.id.tvUUID).text.toString())
        debug.findViewById<CompoundButton>(R.id.btnTyphoon).isChecked = true
        assertEquals("1", AppStatusDao().getStatus("MOCK_TYPHOON")?.value)
    }

    @Test // job 72
    fun weatherModelSwitchAddsItsFlagToWeatherRequests() {
        login("13800000072")
        // Canned replies: an activity list with one policy entry flagged feature, and an empty
        // weather result; the test then waits for the model section to show.
        TestServer.put("v1_activity_P02.json", """{"status":"ok","activities":[{"type":"policy","feature":true}]}""")
        TestServer.put("weather/116.40,39.90.json", """{"status":"ok","result":{}}""")
        val user = TestServer.host(UserFragment())
        TestServer.waitFor { user.requireView().findViewById<View?>(R.id.modelSettingContent)?.visibility == View.VISIBLE }
        // Picking the tvModelCaiyun option sets caiyunModel in the shared weather cache provider.
        user.requireView().findViewById<View>(R.id.tvModelCaiyun).performClick()
        TestServer.waitFor { DataProvider.weatherCacheProvider.caiyunModel }

        val sent = mutableListOf<HttpUrl>()
        // A copy of the app's client that records every URL it sends; a network interceptor runs
        // after the application interceptors, so it sees any query parameters they add.
        val client = RetrofitManager.okHttpClient.newBuilder().addNetworkInterceptor { sent += it.request().url; it.proceed(it.request()) }.build()
        val base = System.getProperty("alnenor.server")
        val body = client.newCall(Request.Builder().url("$base/v2.6/t/116.40,39.90/realtime").build()).execute().body!!.string()
        // single() also checks that exactly one request went out.
        assertEquals("cncast", sent.single().queryParameter("source"))
        // The server's reply echoes the flag back.
        assertTrue(body.contains("\"cncast\":true"))
        // Assigns the shared switch and logs out, so later tests start without the model flag or a
        // user.
        DataProvider.weatherCacheProvider.caiyunModel = false
        UserManager.getInstance().logout(null, false)
    }

    @Test // job 90
    fun goingToBackgroundOutsideTheSeasonKeepsTheUsualEntry() {
        val app = RuntimeEnvironment.getApplication()
        // The app's process observer runs this when the app goes to the background (ProcessLifecycleOwner
        // gets no events here: the manifest has no androidx.startup provider).
        AlneNorAppLifecycleObserver().onStop(ProcessLifecycleOwner.get())
        // After onStop the launcher entry is still SplashActivity, and LogoReplaceActivity's
        // component is disabled.
        val pm = app.packageManager
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(ComponentName(app, SplashActivity::class.java)))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(ComponentName(app, LogoReplaceActivity::class.java)))
    }

    @Test // job 73
    fun typhoonModelPageListsTheAgencies() {
        val page = Robolectric.buildActivity(TyphoonModelSettingActivity::class.java).setup().get()
        TestServer.waitFor { models(page).size == 5 }
        val names = listOf(R.string.model_china, R.string.model_hk, R.string.model_tw, R.string.model_usa, R.string.model_jp).map { page.getString(it) }
        assertEquals(names, models(page).map { it.findViewById<TextView>(R.id.tvModel).text.toString() })
    }

    /**
     * Walks the view tree depth first and collects each TyphoonModelView without looking inside
     * it.
     */
    private fun models(a: Activity): List<View> = mutableListOf<View>().also { out ->
        fun walk(v: View) { if (v is TyphoonModelView) out += v else if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
        walk(a.window.decorView)
    }

}
