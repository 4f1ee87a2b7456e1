/*
 * Robolectric tests of app start: the manifest's Application class and its first-run values, a
 * restart that reloads the stored user, the launcher's privacy popup leading to the guide, a
 * logged-in user's resubscribe offer before the main screen, and the licence check closing the
 * main screen. The tests share process-wide state such as AppInitializer, PreferenceStore and
 * UserManager, so each test first sets the flags it depends on.
 */
package com.alnenor

import android.content.Intent
import android.widget.PopupWindow
import android.widget.TextView
import app.AppInitializer
import com.alnenor.activity.BeginGuideActivity
import com.alnenor.activity.SplashActivity
import com.alnenor.activity.WeatherActivity
import com.alnenor.application.AlnenorApplication
import com.alnenor.container.resubscribe.ResubscribeActivity
import com.alnenor.database.room.user.UserDaoUtils
import com.alnenor.entity.UserInfo
import com.alnenor.huawei.R
import com.alnenor.util.LiveEventBus
import com.alnenor.util.PreferenceStore
import com.alnenor.util.UserManager
import dao.AppStatusDao
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start: the Application from the manifest, the launcher's privacy consent and the licence check. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun firstStartStoresInstallValuesAndRestartWithConsentLoadsTheUser() {
        // Robolectric creates the Application from the manifest before the test runs, so its first
        // onCreate has already happened at this point.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AlnenorApplication)
        assertTrue(AppInitializer.installed)
        assertTrue(AppInitializer.firstLaunchStatus.isNullOrEmpty())
        assertTrue(PreferenceStore.getInstance().get("KEY_INSTALL_TIME", 0L) > 0L)

        // Stores a consent status and a user in the database, then clears the in-memory user, so
        // the second onCreate has to read both back from storage.
        AppStatusDao().save("firstLaunch", "0")
        UserDaoUtils.saveUser(UserInfo().apply { uuid = "u-1"; name = "晴天" })
        UserManager.getInstance().userInfo = null // a new process: nothing in memory (other tests may have logged in)
        app.onCreate()
        assertEquals("0", AppInitializer.firstLaunchStatus)
        assertEquals("u-1", UserManager.getInstance().userInfo?.uuid)
    }

    @Test
    fun launcherAsksForConsentThenOpensTheGuideOnFirstRun() {
        AppInitializer.firstLaunchStatus = "" // a new process: no consent stored (the first test's restart stored one)
        AppInitializer.installed = true // a fresh install (another test starts as a later start)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper's clock by 1.6 seconds so the launcher's delayed work,
        // including the consent popup, has run before the popup is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600))
        val popup: PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<android.view.View>(R.id.privacy_protocol_read).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(BeginGuideActivity::class.java.name, next.component?.className)
        assertEquals("0", AppStatusDao().getStatus("firstLaunch")?.value)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun launcherShowsALoggedInUsersResubscribeOfferThenTheMainScreen() {
        // Canned server answers: one product with a price and a duration, and an offer pointing at
        // its id, which the offer screen turns into its text.
        TestServer.put("v2_product.json", """{"rc":0,"pay":[{"id":15,"name":"SVIP月卡","vip_type":"svip","type":1,"price":18.0,"duration":31}]}""")
        TestServer.put("api_v1_subscription_resubscribe_offer.json", """{"offer_id":15}""")
        val uuid = TestServer.login("13800000015")
        AppInitializer.firstLaunchStatus = "0" // a later start: consent stored, guide seen
        AppInitializer.installed = false
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The offer screen is built from the intent that TestServer.started returns for that
        // class.
        val offer = Robolectric.buildActivity(ResubscribeActivity::class.java, TestServer.started(ResubscribeActivity::class.java)).setup().get()
        assertEquals("31天会员仅需18元", offer.findViewById<TextView>(R.id.tv_vip_content).text.toString())
        // The offer id is saved per user, under a key ending in the uuid, once the server's offer
        // has been read.
        TestServer.waitFor { PreferenceStore.getInstance().get("resubscribe_offer_data_key$uuid", -1) == 15 }
        offer.findViewById<android.view.View>(R.id.iv_close).performClick()
        TestServer.started(WeatherActivity::class.java)

        // Without the offer file the server has no offer, and the launcher goes straight to the
        // main screen.
        File(TestServer.dataDir, "api_v1_subscription_resubscribe_offer.json").delete() // no offer: straight on
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestServer.waitFor { splash.isFinishing }
        assertEquals(WeatherActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun licenceCheckRefusesAndClosesTheMainScreen() {
        TestServer.server
        val screen = Robolectric.buildActivity(WeatherActivity::class.java).create()
        assertTrue(screen.get().isFinishing)
        // The failed licence check shows up as a pay-failure event posted to the server's /v2/log
        // path.
        TestServer.waitFor { TestServer.server.posts("/v2/log").any { it.toString().contains("huawei_pay_failed") } }
        screen.destroy() // the closed screen leaves none of its observers on the app-wide bus
        // No listed LiveEventBus channel may keep an observer, so a screen that finishes during
        // create must still remove what it registered.
        assertEquals(listOf<String>(), listOf("FAVORITE_LOCATION_COUNT_CHANGE", "EVENT_SEND_FRIEND_CARD", "EVENT_NOTIFICATION_MESSAGE_COUNT")
            .filter { LiveEventBus.get().with(it).hasObservers() })
    }
}
