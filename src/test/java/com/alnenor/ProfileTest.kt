/*
 * Drives the account screens through the real activities and fragments under Robolectric, against
 * TestServer, and checks both the UI and the server's JSON state. Each test starts logged out.
 * Most tests log in with TestServer.login, open the Me tab with meTab() or build an activity, and
 * click views. They then use TestServer.waitFor until asynchronous network replies have reached
 * the UI. To follow a screen to the next one, a test builds the next activity from the intent that
 * started() reports for it, so the new page gets the same extras. The server's records are read
 * back through state(), and user() reads a single account.
 */
package com.alnenor

import android.Manifest
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.UrlConfig
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.BindMobileActivity
import com.alnenor.activity.DeleteAccountActivity
import com.alnenor.activity.EdItUserInfoActivity
import com.alnenor.activity.LoginActivity
import com.alnenor.activity.NotificationActivity
import com.alnenor.activity.SettingsActivity
import com.alnenor.activity.ThirdPartyAuthListener
import com.alnenor.activity.UserActivity
import com.alnenor.fragment.UserFragment
import com.alnenor.huawei.R
import com.alnenor.util.UserManager
import com.google.gson.JsonObject
import com.umeng.socialize.bean.SHARE_MEDIA
import com.youth.banner.Banner
import com.youth.banner.holder.BannerImageHolder
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import com.alnenor.TestServer.login
import com.alnenor.TestServer.started
import com.alnenor.TestServer.state
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import com.alnenor.picselect.TakePicWithCameraObserver

/** Account screens: SMS login, profile, log out, delete account, message centre (inventory jobs 43-50). */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * The getter is re-read on each use, so each test sees its own Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so no session carries over from an earlier test.
     */
    @Before
    fun loggedOut() {
        TestServer.loggedOut()
    }

    @Test
    fun smsLoginOnTheLoginScreenShowsTheUserOnTheMeTab() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // Logged out, the Me tab shows the block that leads to the login screen.
        val root = meTab()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.cl_un_login_user).visibility)

        root.findViewById<View>(R.id.cl_un_login_user).performClick()
        // Building LoginActivity from the intent the click started keeps whatever extras the tab
        // passed.
        val login = Robolectric.buildActivity(LoginActivity::class.java, started(LoginActivity::class.java)).setup().get()
        login.findViewById<TextView>(R.id.phone_input).text = "13800000043"
        login.findViewById<View>(R.id.send_code).performClick()
        // codeId is filled only after the server has answered the send-code request, so the SMS
        // code must not be read before then.
        TestServer.waitFor { login.codeId.isNotEmpty() }
        // For login, the server records the number with its "+86 " prefix. The bind test below
        // reads codes by the bare number.
        login.findViewById<TextView>(R.id.password_input).text = TestServer.server.smsCode("+86 13800000043")
        // The privacy box has to be ticked before the login button is pressed.
        login.findViewById<View>(R.id.privacy_check).performClick()
        login.findViewById<View>(R.id.login_btn).performClick()
        TestServer.waitFor { login.isFinishing }
        assertTrue(UserManager.getInstance().isLoggedIn)
        TestServer.waitFor { root.findViewById<View>(R.id.cl_user_info).visibility == View.VISIBLE }
        // The nickname is the phone number with its middle four digits starred: 13800000043
        // becomes 138****0043.
        assertEquals("138****0043", root.findViewById<TextView>(R.id.user_nick_name).text.toString())
    }

    @Test
    fun theMeTabsBannerShowsTheServersActivityAndATapOpensItsPage() {
        // login() returns the new user's id, and the banner test does not need it.
        login("13800000047")
        TestServer.put("v1_activity_A08.json", """{"status":"ok","activities":[{"title":"雨季活动","image":"http://127.0.0.1/a.png","url":"http://127.0.0.1/act"}]}""")
        val banner = meTab().findViewById<Banner<*, *>>(R.id.activityBanner)
        // realCount counts the banner's items without the extra pages the banner adds for looping.
        TestServer.waitFor { banner.adapter?.realCount == 1 }
        shadowOf(Looper.getMainLooper()).idle()
        // The banner is measured and laid out by hand at 1000 by 300 pixels, so ViewPager2's
        // RecyclerView creates the holder for the current item; without this there is no view to
        // click.
        banner.viewPager2.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        banner.viewPager2.layout(0, 0, 1000, 300)
        ((banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(banner.currentItem) as BannerImageHolder).imageView.performClick()
        // Tapping the image opens the web page with the activity's url as its target.
        assertEquals("http://127.0.0.1/act", started(AdWebviewActivity::class.java).getStringExtra("targetUrl"))
    }

    @Test
    fun editedNicknameReachesTheServer() {
        val userId = login("13800000046")
        val root = meTab()
        TestServer.waitFor { root.findViewById<TextView>(R.id.user_together_time).text.isNotEmpty() } // the profile has loaded
        root.findViewById<View>(R.id.cl_user_info).performClick()
        val edit = Robolectric.buildActivity(EdItUserInfoActivity::class.java, started(EdItUserInfoActivity::class.java)).setup().get()
        val name = edit.findViewById<TextView>(R.id.et_nick_name)
        // The edit form is filled in from the loaded profile, so the field first shows the masked
        // phone number.
        TestServer.waitFor { name.text.toString() == "138****0046" }
        name.text = "晴天小雨"
        // The right button in the title bar saves the change, and the page finishes once the
        // server has accepted it.
        edit.findViewById<View>(R.id.tv_common_title_bar_right_tv).performClick()
        TestServer.waitFor { edit.isFinishing }
        assertEquals("晴天小雨", user(userId)!!.get("name").asString)
    }

    @Test
    fun changingThePhoneVerifiesTheOldNumberThenBindsTheNewOne() {
        val userId = login("13800000044")
        val account = Robolectric.buildActivity(UserActivity::class.java).setup().get() // as the settings' user row opens it
        account.findViewById<View>(R.id.phone_item).performClick()
        // The first BindMobileActivity verifies the current number, so it comes filled in and the
        // new number is not typed yet.
        val verify = Robolectric.buildActivity(BindMobileActivity::class.java, started(BindMobileActivity::class.java)).setup().get()
        assertEquals("13800000044", verify.findViewById<TextView>(R.id.phone_input).text.toString())
        verify.findViewById<View>(R.id.send_code).performClick()
        // Waiting for a code is not enough; the server must have stored this SMS with type
        // "unbind", which shows it was sent for the verification step.
        TestServer.waitFor { TestServer.server.smsCode("13800000044") != null && state().getAsJsonObject("sms").getAsJsonObject("13800000044").get("type").asString == "unbind" }
        verify.findViewById<TextView>(R.id.password_input).text = TestServer.server.smsCode("13800000044")
        verify.findViewById<View>(R.id.bind_btn).performClick()

        // Once the old number is verified, a second BindMobileActivity is started for the new
        // number, and started() returns that later intent.
        val change = Robolectric.buildActivity(BindMobileActivity::class.java, started(BindMobileActivity::class.java)).setup().get()
        change.findViewById<TextView>(R.id.phone_input).text = "13900000044"
        change.findViewById<View>(R.id.send_code).performClick()
        TestServer.waitFor { TestServer.server.smsCode("13900000044") != null }
        change.findViewById<TextView>(R.id.password_input).text = TestServer.server.smsCode("13900000044")
        change.findViewById<View>(R.id.bind_btn).performClick()
        started(UserActivity::class.java) // back to the account page once the user info is synced
        // The server stores the new number with its "+86 " prefix, while the client's user info
        // keeps the bare digits.
        assertEquals("+86 13900000044", user(userId)!!.get("phone").asString)
        assertEquals("13900000044", UserManager.getInstance().userInfo?.phoneNumb)
    }

    @Test
    fun logoutInSettingsDropsTheSessionAndTheMeTabShowsLoggedOut() {
        val userId = login("13800000047")
        val root = meTab()
        TestServer.waitFor { root.findViewById<View>(R.id.cl_user_info).visibility == View.VISIBLE }
        root.findViewById<View>(R.id.iv_setting).performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started(SettingsActivity::class.java)).setup().get()
        settings.findViewById<View>(R.id.logout_btn).performClick()
        // Quoting the id matches it only as a whole JSON string value, so a longer id that merely
        // contains it does not count.
        TestServer.waitFor { state().getAsJsonObject("sessions").entrySet().none { it.value.toString().contains("\"$userId\"") } }
        assertFalse(UserManager.getInstance().isLoggedIn)
        TestServer.waitFor { root.findViewById<View>(R.id.cl_un_login_user).visibility == View.VISIBLE }
        // After logout the user block is hidden, not only covered by the logged-out block.
        assertEquals(View.GONE, root.findViewById<View>(R.id.cl_user_info).visibility)
    }

    @Test
    fun deletingTheAccountWithAnSmsCodeRemovesTheUser() {
        val userId = login("13800000048")
        // The page is built directly, without going through the settings screen.
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        delete.findViewById<TextView>(R.id.phone_input).text = "13800000048"
        delete.findViewById<View>(R.id.send_code).performClick()
        TestServer.waitFor { delete.codeId.isNotEmpty() }
        delete.findViewById<TextView>(R.id.password_input).text = TestServer.server.smsCode("13800000048")
        delete.findViewById<View>(R.id.btn_delete).performClick()
        TestServer.waitFor { delete.isFinishing }
        // user() returns null once the server has dropped the account from its users map.
        assertNull(user(userId))
        assertFalse(UserManager.getInstance().isLoggedIn)
    }

    @Test
    fun messageCentreListsTheServersMessagesAndTheMeTabCountsUnread() {
        // An unread_count of 1 must appear on the Me tab's badge as the text "1".
        TestServer.put("api_v1_messages.json", """{"unread_count":1,"messages":[{"id":"m1","type":"sale","activity_title":"会员五折","content":"限时优惠","timestamp":1700000000}]}""")
        login("13800000050")
        val root = meTab()
        val unread = root.findViewById<TextView>(R.id.tv_noti_unread_count)
        TestServer.waitFor { unread.text.toString() == "1" }
        assertEquals(View.VISIBLE, unread.visibility)
        root.findViewById<View>(R.id.btn_noti).performClick()
        val noti = Robolectric.buildActivity(NotificationActivity::class.java, started(NotificationActivity::class.java)).setup().get()
        val list = noti.findViewById<RecyclerView>(R.id.rv_noti)
        TestServer.waitFor { list.adapter!!.itemCount > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a frame lays the list out
        // With the list laid out, child 0 holds the only message.
        assertEquals("限时优惠", list.getChildAt(0).findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun messageCentreLoadsTheNextPageAtTheBottomOfTheList() {
        // Twenty messages make a full page, so the list asks for another page when scrolled to the
        // end.
        val messages = (1..20).joinToString(",", "[", "]") { """{"id":"m$it","type":"sale","content":"消息$it","timestamp":1700000000}""" }
        TestServer.put("api_v1_messages.json", """{"unread_count":0,"messages":$messages}""") // a full page; the server answers page 2 alike
        login("13800000051")
        val list = Robolectric.buildActivity(NotificationActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rv_noti)
        TestServer.waitFor { list.adapter!!.itemCount == 21 } // 20 messages and the footer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Every event is at x = 10 with down time 0. Only y changes as the finger moves.
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 400f) // the user drags the list up past its end
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, 400f - it * 300f) }
        // The finger lifts where the last move ended: 400 - 10 * 300 = -2600.
        touch(MotionEvent.ACTION_UP, -2600f)
        // Two seconds lets the drag settle and the load-more request start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The second page adds 20 more: 40 messages and the footer.
        TestServer.waitFor { list.adapter!!.itemCount == 41 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Position 20 is the first item of the second page. Because the server repeats the page,
        // it holds the first message again.
        assertEquals("消息1", list.findViewHolderForAdapterPosition(20)!!.itemView.findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun aThirdPartyAccountBindsAfterAuthorisationShowsAsBoundAndUnbindsOnTheServer() {
        val userId = login("13800000045")
        val account = Robolectric.buildActivity(UserActivity::class.java).setup().get() // as the settings' user row opens it
        val wx = account.findViewById<TextView>(R.id.wx_tv)
        // The WEIXIN row shows the unbound label once the account info has loaded.
        TestServer.waitFor { wx.text.toString() == "未绑定" }
        account.findViewById<View>(R.id.wx_item).performClick() // no WeChat app here: the share SDK refuses
        // With no client app installed, authorisation fails, and the page shows this toast without
        // calling the server.
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "第三方授权失败" }
        // A failed authorisation leaves the server's account list empty.
        assertTrue(user(userId)!!.getAsJsonArray("accounts").isEmpty)
        // what the share SDK hands the page once WeChat authorised
        ThirdPartyAuthListener(SHARE_MEDIA.WEIXIN, account).onComplete(SHARE_MEDIA.WEIXIN, 0, mapOf("accessToken" to "t45", "unionid" to "wx45"))
        TestServer.waitFor { wx.currentTextColor == Color.parseColor("#AAAAAA") } // bound rows show the nickname in grey
        // The bound account's uid on the server is the unionid the auth listener passed on.
        assertEquals("wx45", user(userId)!!.getAsJsonArray("accounts").single().asJsonObject.get("uid").asString)
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())

        // On a bound row, a tap asks before unbinding instead of starting a new authorisation.
        account.findViewById<View>(R.id.wx_item).performClick()
        val unbind: PopupWindow = shadowOf(app).latestPopupWindow
        assertEquals("是否解除与微信账号的绑定？", unbind.contentView.findViewById<TextView>(R.id.unbind_tip).text.toString())
        // Confirming sends the unbind; the label returns once the server has removed the account.
        unbind.contentView.findViewById<View>(R.id.confirm_button).performClick()
        TestServer.waitFor { wx.text.toString() == "未绑定" }
        assertTrue(user(userId)!!.getAsJsonArray("accounts").isEmpty)
    }

    @Test
    fun withTheDailyCheckInSwitchOnTheMeTabShowsTheCheckInRowWhichOpensTheCheckInPage() {
        TestServer.put("service_2_abtest_config.json", """{"android_daily_check":"yes"}""") // the A/B values the SDK gets
        TestServer.put("api_v1_check-in_entry.json", """{"status":1}""")
        // No login happens here, so the check-in row depends only on the A/B switch and the entry
        // reply.
        val sign = meTab().findViewById<View>(R.id.layoutSignIn)
        TestServer.waitFor { sign.visibility == View.VISIBLE }
        sign.performClick()
        // The row opens the web page at the daily check-in url.
        assertEquals(UrlConfig.dailyCheckInUrl(), started(AdWebviewActivity::class.java).getStringExtra("targetUrl"))
        // The config file is deleted so that later tests do not see the switch turned on.
        File(TestServer.dataDir, "service_2_abtest_config.json").delete()
    }

    @Test
    fun theMeTabsFinderShowsFourOfTheServersEntriesAndTheRestUnderViewMore() {
        val entries = listOf("潮汐", "台风", "空气", "雷达", "日出").joinToString(",") { """{"title":"$it","url":"http://127.0.0.1/$it"}""" }
        TestServer.put("v3_operation_features.json", """{"page":1,"total":5,"data":[$entries]}""") // the grid's one row needs four
        val find = meTab().findViewById<View>(R.id.layoutFind)
        val list = find.findViewById<RecyclerView>(R.id.recyclerView)
        // With five entries, the grid first shows four.
        TestServer.waitFor { list.adapter!!.itemCount == 4 }
        find.findViewById<View>(R.id.llViewMore).performClick()
        // View more expands the grid in place to all five entries.
        assertEquals(5, list.adapter!!.itemCount)
        // Splitting on ",{" strips "{" from every piece but the first, and joining with ",{" puts
        // it back, so this keeps exactly the first three entries.
        TestServer.put("v3_operation_features.json", """{"page":1,"total":3,"data":[${entries.split(",{").take(3).joinToString(",{")}]}""") // fewer than four
        // A freshly hosted tab is needed to fetch the new file.
        val few = meTab().findViewById<View>(R.id.layoutFind).findViewById<RecyclerView>(R.id.recyclerView)
        // With fewer than four entries, all of them are shown.
        TestServer.waitFor { few.adapter?.itemCount == 3 }
    }

    @Test
    fun theCheckInPagesBridgeGivesTheUserButNotToAnotherSiteALinkLeadsTo() {
        login("13800000348")
        val token = UserManager.getInstance().token!!
        val page = Robolectric.buildActivity(AdWebviewActivity::class.java,
            AdWebviewActivity.createIntent(app, UrlConfig.dailyCheckInUrl(), false, "")).setup().get()
        val web = page.findViewById<WebView>(R.id.wv)
        // The page registers its bridge under the name "js".
        val js = shadowOf(web).getJavascriptInterface("js") as AdWebviewActivity.AdJsInterface
        // On the check-in page the bridge hands out user JSON that includes the session token.
        assertTrue(js.getUser(null).contains("\"token\":\"$token\""))
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.settings.mixedContentMode) // no plain-http script on a secure page
        // The client is told the page is loading an https url on another host.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://ads.example/spring") // a link on the page
        // Once the page has moved to that host, the bridge's user JSON no longer includes the
        // token.
        assertFalse(js.getUser(null).contains(token))
    }

    /**
     * Hosts a new UserFragment and waits until its view is inflated. The logged-out block is
     * present in both states, so this wait works whether or not a user is logged in.
     */
    private fun meTab(): View {
        val me = TestServer.host(UserFragment())
        TestServer.waitFor { me.view?.findViewById<View>(R.id.cl_un_login_user) != null }
        return me.requireView()
    }

    /**
     * Reads one account from the server's users map, or returns null if there is no entry for that
     * id.
     */
    private fun user(id: String): JsonObject? = state().getAsJsonObject("users").getAsJsonObject(id)

    @Test // the page is made anew while the camera is open: the photo handed on is the file the camera was asked to write
    fun cameraPhotoIsFoundAfterThePageWasMadeAnewWhileTheCameraWasOpen() {
        // A plain AppCompatActivity is enough to provide an ActivityResultRegistry and a
        // lifecycle.
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // The observer is added to the lifecycle so that its result launcher is registered with
        // the registry.
        fun camera(got: MutableList<Uri>) =
            TakePicWithCameraObserver(page.get().activityResultRegistry) { got.add(it) }.also { page.get().lifecycle.addObserver(it) }
        camera(mutableListOf()).takePic("fail")
        // The request code and the intent are kept so the result can be delivered after the page
        // has been recreated.
        val sent = shadowOf(page.get()).nextStartedActivityForResult
        // This is the file uri the camera was asked to write to.
        val asked = sent.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        page.recreate() // e.g. the screen turned while the camera app was in front
        // No observer is registered yet on the recreated page, so the registry holds the result as
        // pending until one registers under the same key.
        shadowOf(page.get()).callOnActivityResult(sent.requestCode, Activity.RESULT_OK, null)
        val got = mutableListOf<Uri>()
        camera(got) // the next tap on the photo button makes a new observer, which gets the waiting result
        // The waiting result must come through as the same uri that was given to the camera.
        assertEquals(asked, got.firstOrNull())
    }
}
