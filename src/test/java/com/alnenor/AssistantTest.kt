/*
 * Robolectric tests of the assistant chat, the help page's JavaScript bridge, weather feedback,
 * the rating dialog, the NPS survey window, log upload, task sharing, and the about, privacy and
 * agreement pages. PostingWebView is registered through @Config on one test so that
 * FeedbackActivity's posted form can be read back. helpPage opens the help page and returns the
 * bridge object registered under "js", which several tests call directly as page script would.
 */
package com.alnenor

import android.content.ClipboardManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.api.AppLog
import app.common.UrlConfig
import com.alnenor.activity.AboutActivity
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.AgreementActivity
import com.alnenor.activity.AssistantActivity
import com.alnenor.activity.FeedbackActivity
import com.alnenor.activity.PrivacyActivity
import com.alnenor.activity.SplashActivity
import com.alnenor.container.weatherfeedback.WeatherFeedbackActivity
import com.alnenor.entity.CLocation
import com.alnenor.huawei.R
import com.alnenor.popwindow.CommentDialog
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.util.UserManager
import com.alnenor.view.NPSWindow
import com.amap.api.maps.model.LatLng
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.alnenor.TestServer.login
import com.alnenor.TestServer.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import timber.log.Timber

/** The weather assistant; feedback, ratings, logs, sharing and the web pages. */
@RunWith(RobolectricTestRunner::class)
class AssistantTest {
    /** A WebView that keeps the form a page is posted with (Robolectric's WebView loads nothing). */
    @Implements(WebView::class)
    class PostingWebView : ShadowWebView() {
        var posted: Pair<String, String>? = null

        @Implementation
        protected fun postUrl(url: String, postData: ByteArray) { posted = url to String(postData) }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun helpPage(): Pair<AdWebviewActivity, AdWebviewActivity.AdJsInterface> {
        // Opened with the help-and-feedback URL; setup runs create, start and resume, so the web
        // view and its bridge exist when the pair is returned.
        val page = Robolectric.buildActivity(AdWebviewActivity::class.java,
            AdWebviewActivity.createIntent(app, UrlConfig.helpFeedbackUrl, false, "帮助与反馈")).setup().get()
        // The shadow keeps each object added through addJavascriptInterface by name; the cast
        // fails if "js" holds another type.
        return page to shadowOf(page.findViewById<WebView>(R.id.wv)).getJavascriptInterface("js") as AdWebviewActivity.AdJsInterface
    }

    @Test
    fun aQuestionGetsTheServersAnswerStreamedIntoTheChat() {
        TestServer.put("ai_answers.json", """{"下雨":"明天下午有小雨，记得带伞。","*":"没有答案"}""")
        login("13800000066")
        val cm = app.getSystemService(ConnectivityManager::class.java) // the device is online
        // Gives the active network the internet capability, so the screen sees the device as
        // online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val screen = Robolectric.buildActivity(AssistantActivity::class.java, Intent(app, AssistantActivity::class.java)).setup().get()
        screen.binding.edittext.setText("明天会下雨吗")
        screen.binding.sendTv.performClick()
        TestServer.waitFor { texts(screen.binding.dialogueRecyclerview).any { it.startsWith("明天下午") } }
        // Ten seconds of main-looper time let the fade-in finish, so the whole answer text is in
        // place before the chat is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) // the answer fades in
        val chat = texts(screen.binding.dialogueRecyclerview)
        // The answer's index must be at least 0 and below the question's, so the list holds the
        // answer before the question, e.g. answer at 0 and question at 1; a missing answer gives
        // -1 and fails.
        assertTrue(chat.indexOf("明天下午有小雨，记得带伞。") in 0 until chat.indexOf("明天会下雨吗"))
        // reopened, the page shows the history the server holds
        val again = Robolectric.buildActivity(AssistantActivity::class.java, Intent(app, AssistantActivity::class.java)).setup().get()
        // Each poll first advances the main looper by half a second, so the history loaded from
        // the server can reach the list.
        TestServer.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); texts(again.binding.dialogueRecyclerview).containsAll(listOf("明天会下雨吗", "明天下午有小雨，记得带伞。")) }
    }

    @Test
    @Config(shadows = [AssistantTest.PostingWebView::class])
    fun helpPageBridgeGivesTheUserAndOpensTheFeedbackFormWithIt() {
        login("13800000083")
        val (page, js) = helpPage()
        // getUser returns JSON text with the logged-in user's uuid as userId; the check matches
        // the exact spacing around the colon.
        assertTrue(js.getUser(null).contains("\"userId\": \"${UserManager.getInstance().uuid}\""))
        js.goFeedBack()
        val open = shadowOf(page).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, open.component?.className)
        val form = Robolectric.buildActivity(FeedbackActivity::class.java, open).setup().get()
        // The feedback screen posts its form instead of loading a URL, which is why this test
        // needs the PostingWebView shadow.
        val (url, data) = (shadowOf(form.findViewById<WebView>(R.id.txc_webview)) as PostingWebView).posted!!
        assertTrue(url.endsWith("/embed/phone/PRODUCT_ID"))
        // The nickname is the masked phone number, keeping its first three and last four digits,
        // and openid is the uuid.
        assertTrue(data.contains("nickname=138****0083") && data.contains("openid=${UserManager.getInstance().uuid}"))
    }

    @Test
    fun reportedWeatherReachesTheServer() {
        // the place the home screen shows
        LocationClient.getInstance().currentLocation = CLocation().apply { latLng = LatLng(30.25, 120.15); address = "西湖" }
        val screen = Robolectric.buildActivity(WeatherFeedbackActivity::class.java, Intent(app, WeatherFeedbackActivity::class.java)).setup().get()
        assertEquals("西湖", screen.findViewById<TextView>(R.id.tv_address).text.toString())
        screen.findViewById<View>(R.id.layout_00).performClick()
        TestServer.waitFor { screen.findViewById<View>(R.id.btn_confirm).isSelected }
        screen.findViewById<View>(R.id.btn_confirm).performClick()
        TestServer.waitFor { TestServer.server.posts("/v1/user_get.py").isNotEmpty() }
        val q = TestServer.server.posts("/v1/user_get.py")[0].getAsJsonObject("query")
        // layout_00 yields main_info 0 and sub_info 0,0; LatLng takes latitude first, so 120.15 is
        // the longitude.
        assertEquals(listOf("0", "0,0", "120.15", "30.25"), listOf("main_info", "sub_info", "longitude", "latitude").map { q[it].asString })
    }

    @Test
    fun ratingPromptOpensTheStorePageOrThanksForTheComment() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The satisfied path: submitting opens a view intent on the store page, checked below.
        CommentDialog(activity, CommentDialog.ENTRANCE_USER).apply { show() }.run {
            findViewById<View>(R.id.btn_satisfy)!!.performClick()
            findViewById<View>(R.id.btn_submit_feedback)!!.performClick()
        }
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(UrlConfig.appSite, store.dataString)
        // The unsatisfied path: the comment text is submitted and the dialog closes at once.
        CommentDialog(activity, CommentDialog.ENTRANCE_USER).apply { show() }.run {
            findViewById<View>(R.id.btn_unsatisfy)!!.performClick()
            findViewById<EditText>(R.id.et_comment)!!.setText("雨停得比预报早")
            findViewById<View>(R.id.btn_submit_feedback)!!.performClick()
            assertTrue(!isShowing)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.thanks_for_your_feedback), ShadowToast.getTextOfLatestToast())
        assertEquals("1", PreferenceStore.getInstance().get("KEY_SUBMIT_COMMENT_FEEDBACK", ""))
        // The popup time is written after the submit completes, so the test polls for it.
        TestServer.waitFor { PreferenceStore.getInstance().get("KEY_USER_CENTER_COMMENT_DIALOG_POPUP_TIME", 0L) > 0L }
        PreferenceStore.getInstance().put("KEY_USER_CENTER_COMMENT_DIALOG_POPUP_TIME", 0L) // leaves later tests' prompts free
    }

    @Test
    fun npsSurveyPageGetsTheUserAndSendsTheAnswerThroughTheApp() {
        login("13800000086")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // E7 is passed as the entrance id and comes back as entrance_id in the user info.
        val nps = NPSWindow(activity, "E7") // as NpsProcessor opens it
        val web = NPSWindow::class.java.getDeclaredField("webView").apply { isAccessible = true }.get(nps) as WebView
        // Calls the client's onPageStarted by hand with the URL the window loaded, so the window
        // runs its page-start steps, including the js bridge read below.
        shadowOf(web).webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl, null) // the survey page loads
        val js = shadowOf(web).getJavascriptInterface("js") as NPSWindow.JSInterface
        js.getUserInfo()
        shadowOf(Looper.getMainLooper()).idle()
        val user = shadowOf(web).lastEvaluatedJavascript
        assertTrue(user.startsWith("window.receiveUserInfo(") && user.contains("\"uid\":\"${UserManager.getInstance().uuid}\"") && user.contains("\"entrance_id\":\"E7\""))
        // The page's request names the method, the URL, the params as JSON text and the callback
        // function; the answer is later evaluated as a call to that function.
        js.sendRequest("""{"method":"post","urlString":"${TestServer.server.baseUrl()}/api/v1/nps_answers","params":"{\"score\":9}","funcName":"answered"}""")
        TestServer.waitFor { shadowOf(web).lastEvaluatedJavascript.startsWith("answered(") }
        // The params string reaches the server as the request body, so its score field reads 9.
        assertEquals(9, TestServer.server.posts("/api/v1/nps_answers")[0].getAsJsonObject("body")["score"].asInt)
    }

    @Test
    fun pageAsksForLogsAndTheLogFileIsUploaded() {
        Robolectric.buildActivity(SplashActivity::class.java).setup() // the launcher's consent starts the logger and the SDK
        // 1.6 seconds of looper time let the consent popup appear, as in the launcher test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.privacy_protocol_read).performClick()
        TestServer.waitFor { AppLog.isSdkStarted() }
        AppLog.setDeviceId("did-87") // the SDK's device register answers (its engine stand-in sends nothing)
        login("13800000087")
        val (_, js) = helpPage()
        // A paste action from the page puts its text on the clipboard and starts the log upload
        // checked below.
        js.updateAction("""{"paste":"问题编号 87"}""")
        TestServer.waitFor { TestServer.server.posts("/open-apis/bot/v2/hook/YOUR_WEBHOOK_TOKEN").isNotEmpty() }
        assertEquals("问题编号 87", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        val uploaded = File(TestServer.dataDir, "uploads").listFiles()!!.map { it.readText() }
        // An uploaded file must start with the header carrying the device id set above and contain
        // the lifecycle line written when the help page was created.
        assertTrue(uploaded.any { it.startsWith("logger_header:huoshan_did=did-87 ") && it.contains("D/ActivityLifecycle: onCreated AdWebviewActivity") })
        // Removes every Timber tree planted during the test, so later tests do not log through it.
        Timber.uprootAll()
    }

    @Test
    fun sharingATaskPageHandsTheLinkOnAndReportsTheTask() {
        val (page, js) = helpPage()
        // The task's url and title become the shared text, and its name and data id form the
        // completion path /v3/campaigns/complete_task/spring/tasks/t9.
        js.taskAction("""{"url":"https://h5.example/spring","title":"春日赏花","content":"","name":"spring","data":{"id":"t9","name":"分享","action":3}}""")
        TestServer.waitFor { shadowOf(app).latestPopupWindow?.isShowing == true }
        // Clicking a share button in the popup hands the text to the system chooser.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.share_wechat).performClick()
        val sheet = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        // The chooser wraps the real share intent in EXTRA_INTENT, whose EXTRA_TEXT holds the
        // title and the link.
        val text = (sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains("春日赏花") && text.contains("https://h5.example/spring"))
        TestServer.waitFor { TestServer.server.posts("/v3/campaigns/complete_task/spring/tasks/t9").isNotEmpty() }
    }

    @Test
    fun aboutPrivacyAndAgreementPagesLoadTheirDocuments() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.version_name, "7.54.0"), about.findViewById<TextView>(R.id.tv_version).text.toString())
        // Each button opens PrivacyActivity; the test builds it from the started intent and checks
        // the URL its web view loaded.
        for ((button, url) in listOf(R.id.privacy_tip to UrlConfig.privacyPageUrl, R.id.sever_tip to UrlConfig.serviceAgreementUrl())) {
            about.findViewById<View>(button).performClick()
            val page = Robolectric.buildActivity(PrivacyActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
            assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.privacy_webview)).lastLoadedUrl)
        }
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java, Intent(app, AgreementActivity::class.java)).setup().get()
        assertEquals(UrlConfig.vipProtocolUrl(), shadowOf(agreement.findViewById<WebView>(R.id.help_webview)).lastLoadedUrl)
        assertEquals(app.getString(R.string.agreement), agreement.findViewById<TextView>(R.id.common_titlebar_textview).text.toString())
    }
}
