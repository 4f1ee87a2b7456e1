package com.alnenor

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.AppInitializer
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.processor.JobIdentifyDialog
import com.alnenor.huawei.R
import com.alnenor.popwindow.UpgradeDialog
import com.alnenor.util.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import android.app.NotificationManager
import android.os.Looper
import app.dialog2.UpgradeGuideDialog
import com.alnenor.activity.AddressActivity
import com.alnenor.popwindow.OpenNotiDialog
import com.alnenor.util.CRouter
import dao.AppStatusDao
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.graphics.Color
import android.view.View
import java.io.File
import com.alnenor.container.globalConfigDialogManager.FloatActivityManager
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.entity.GlobalDialogAttributesItem
import com.alnenor.entity.ImageItem
import com.bumptech.glide.Glide

/** The app-entry dialog chain that the main screen starts on entering home (job 4). */
@RunWith(RobolectricTestRunner::class)
class EntryDialogsTest {

    @Test
    fun homeConfigShowsItsDialogsInTurnAndNoConfigOnlyTheOneTimeJobQuestion() {
        TestServer.server
        AppInitializer.installed = false // a later start: the config is asked for only then
        PreferenceStore.getInstance().put("key_show_job_identify", false) // the job question not yet shown (other tests may have)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val guide = { host.supportFragmentManager.findFragmentByTag("AppNewFeatureGuideDialog") as DialogFragment? }

        val asked = { TestServer.server.posts("/v3/config/cypage/home/conditions/local").size }
        val before = asked()
        GlobalDialogManager(host).requestLoadDialogConfigData(host, "home", "", -1, false)
        TestServer.waitFor { ShadowDialog.getLatestDialog() is JobIdentifyDialog }
        assertEquals(before + 1, asked())
        ShadowDialog.getLatestDialog().dismiss()
        assertNull(guide())

        TestServer.put("v3_config_cypage_home_conditions_local.json", """{"results":[{"config_mode":"condition","popups":[
            {"id":"1","type":"w00","attributes":{"title":"新版本 9.0","content":"更快"}},
            {"id":"2","type":"w07","attributes":{"title":"新功能","content":"雷达"}}]}]}""")
        GlobalDialogManager(host).requestLoadDialogConfigData(host, "home", "", -1, false)
        TestServer.waitFor { ShadowDialog.getLatestDialog() is UpgradeDialog }
        val upgrade = ShadowDialog.getLatestDialog()
        assertEquals("新版本 9.0", upgrade.findViewById<TextView>(R.id.tv_title).text.toString())
        assertNull(guide())
        upgrade.findViewById<TextView>(R.id.btn_remind_later).performClick()
        TestServer.waitFor { guide() != null }
        assertEquals("新功能", guide()!!.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test // the chain's login popup (w11), backed out of, lets the next popup show
    fun backingOutOfTheLoginPopupLetsTheNextPopupShow() {
        TestServer.loggedOut() // the login popup shows only to a logged-out user
        AppInitializer.installed = false
        PreferenceStore.getInstance().put("key_show_job_identify", true) // the job question was answered before
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val guide = { host.supportFragmentManager.findFragmentByTag("AppNewFeatureGuideDialog") as DialogFragment? }
        val login = { host.supportFragmentManager.fragments.filterIsInstance<com.alnenor.container.login.dialog.login.BottomLoginDialogV2>().firstOrNull() }
        TestServer.put("v3_config_cypage_home_conditions_local.json", """{"results":[{"config_mode":"condition","popups":[
            {"id":"11","type":"w11","attributes":{"title":"登录"}},
            {"id":"12","type":"w07","attributes":{"title":"新功能","content":"雷达"}}]}]}""")
        try {
            GlobalDialogManager(host).requestLoadDialogConfigData(host, "home", "", -1, false)
            TestServer.waitFor { login()?.dialog?.isShowing == true } // one-key login is unavailable here: the SMS sheet
            assertNull(guide())
            login()!!.dialog!!.cancel() // what the back key does
            TestServer.waitFor { guide() != null }
            assertEquals("新功能", guide()!!.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        } finally {
            java.io.File(TestServer.dataDir, "v3_config_cypage_home_conditions_local.json").delete() // the other case starts without a config
        }
    }

    @Test // the device turns while a popup shows: the rebuilt screen does not bring it back empty
    fun aPopupShowingWhenTheScreenIsRebuiltIsRemovedNotShownEmpty() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        UpgradeGuideDialog.createDialog(screen.get()).showDialog()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("AppNewFeatureGuideDialog"))
    }

    @Test // with notifications off, the places screen's reminder closes with the screen
    fun theNotificationReminderOfThePlacesScreenClosesWithIt() {
        TestServer.server
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        AppStatusDao().save("KEY_LAST_ADDRESS_RESUME_NOTI_REMINDER_TIME", "1700000000000") // last shown on another day
        val places = Robolectric.buildActivity(AddressActivity::class.java, CRouter.resolveIntent("cy://page_address_view", app)).setup()
        TestServer.waitFor { ShadowDialog.getShownDialogs().any { it is OpenNotiDialog && it.isShowing } }
        val reminder = ShadowDialog.getShownDialogs().first { it is OpenNotiDialog }
        places.pause().stop().destroy()
        assertFalse(reminder.isShowing)
    }

    @Test // the home float ad (a10): a click goes into the ad report as a click, not as a load timeout
    fun aClickOnTheHomeFloatAdIsReportedAsAClick() {
        Glide.tearDown() // Glide is a process-wide singleton: drop the one an earlier test's application made
        TestServer.png("float_ad.png", Color.RED)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val image = ImageItem("${System.getProperty("alnenor.server")}/__files/float_ad.png", "none") // "none": a click only records
        val item = GlobalDialogItem(name = "float", type = "a10",
            attributes = GlobalDialogAttributesItem(image = image, content = null, title = null, redirect = null, nps_qid = null))
        val ad = FloatActivityManager(host, item.type) // as HomePageDialogProcessor shows it
        var shown = false
        ad.show(item, object : FloatActivityManager.AdEventListener {
            override fun onShow() { shown = true }
            override fun onClick() {}
            override fun onTimeout() {}
        })
        TestServer.waitFor { shown }
        val before = TestServer.server.posts("/v2/log").size
        host.findViewById<View>(R.id.img_ad).performClick()
        ad.closeNative() // as the processor does when the user leaves the home tab
        TestServer.waitFor { TestServer.server.posts("/v2/log").size > before }
        val entries = TestServer.server.posts("/v2/log").last().get("body").asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("float", "cy"), entries.filter { it.has("click") }.map { it.get("channel").asString })
        assertFalse(entries.any { it.has("timeout") })
    }

    @Test // a home float ad (a10) that has no image ends its turn, so the home popup chain finishes
    fun aHomeFloatAdWithoutAnImageLetsThePopupChainFinish() {
        TestServer.server
        AppInitializer.installed = false
        PreferenceStore.getInstance().put("key_show_job_identify", true) // the job question was answered before
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TestServer.put("v3_config_cypage_home_activity_conditions_local.json", """{"results":[{"config_mode":"condition","popups":[
            {"id":"10","type":"a10","name":"float","attributes":{"image":{"src":"","uri":""}}}]}]}""")
        var ended = false
        try {
            GlobalDialogManager(host).apply { setChainEndCallback { ended = true } }
                .requestLoadDialogConfigData(host, "home_activity", "", -1, false) // as WeatherActivity asks on its first resume
            TestServer.waitFor { ended }
        } finally {
            File(TestServer.dataDir, "v3_config_cypage_home_activity_conditions_local.json").delete()
        }
    }
}
