/*
 * Shows a full-screen popup that hosts a WebView survey page and connects the page to native code
 * through a JavaScript object named "js". Construction configures the WebView, picks the page URL
 * from a stored environment setting and starts loading, but the popup appears only when the page
 * calls onPageReady. The page can ask for user and app details, make HTTP requests whose responses
 * are passed back to a JS function it names, and report messages and closing, which are forwarded
 * to NPSWindowListener. sendRequest and getUserInfo act only while the current page has the same
 * scheme, host and port as the configured URL, which the WebViewClient tracks through currentUrl.
 */
package com.alnenor.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.huawei.R
import com.alnenor.network.ApiClient2
import com.alnenor.network.JsonUtils
import com.alnenor.util.AppUtils
import com.alnenor.util.PreferenceStore
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.HandlerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import tracking.ClickTracker

/**
 * With a null activity, getUserInfo sends no reply, onMessage and onPageClose skip their UI-thread
 * work, and the popup is never shown, because each of these goes through activity.
 */
class NPSWindow(private val activity: Activity?, private val entranceId: String?) {

    /**
     * Created in init as focusable and MATCH_PARENT in both directions, and dismissed by
     * onPageClose or by a failure in sendRequest or getUserInfo.
     */
    private val popupWindow: PopupWindow
    private val rootView = LayoutInflater.from(activity).inflate(R.layout.nps_window, null)
    private val webView = rootView.findViewById<WebView>(R.id.webView)
    /**
     * Call this before the page starts reporting events, because callbacks that arrive while
     * listener is null are dropped.
     */
    fun setListener(listener: NPSWindowListener?) {
        this.listener = listener
    }

    private var listener: NPSWindowListener? = null

    private val pageUrl: String

    @Volatile
    private var currentUrl: String? = null

    /**
     * Only scheme, host and port are compared, so any path on the configured host passes. For
     * example, two https URLs on the same host with different paths both have port -1 and match.
     * Returns false before the first onPageStarted.
     */
    private fun isPageOrigin(): Boolean {
        val current = Uri.parse(currentUrl ?: return false)
        val expected = Uri.parse(pageUrl)
        return current.scheme == expected.scheme && current.host == expected.host && current.port == expected.port
    }

    init {
        val webSettings = webView.settings
        webSettings.loadWithOverviewMode = true
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.useWideViewPort= true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE // 禁止使用缓存

        // An alpha of 1 out of 255 keeps the WebView almost fully transparent while the page
        // loads.
        webView.setBackgroundColor(Color.argb(1, 26, 26, 26))
        val jsInterface = JSInterface()
        // Exposes the @JavascriptInterface methods of JSInterface to the page as window.js.
        webView.addJavascriptInterface(jsInterface, "js")

        // Only the exact value "dev" selects the test page; any other value, including the
        // default, loads the production page.
        val apiEnv =
            PreferenceStore.getInstance().get("KEY_STARPLUCKER_API_ENV", "prod")

        pageUrl = if ("dev" == apiEnv) {
            "https://cdn.app-host.example/flying-blade/formal/config/other/NPS_APP_TEST_V1.html"
        } else {
            "https://cdn.app-host.example/flying-blade/formal/config/other/NPS_APP_v1.html"
        }
        // Loading starts here, before the popup is shown, and the page must call onPageReady to
        // make it visible.
        ClickTracker.loadUrl(
            webView,
            pageUrl
        )

        // The true argument makes the popup focusable, so it receives key events.
        popupWindow = PopupWindow(
            rootView, ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT, true
        )
        popupWindow.contentView = rootView
        popupWindow.isOutsideTouchable = false // 阻止手指点击pop范围外，消失
        val dw = BitmapDrawable()
        popupWindow.setBackgroundDrawable(dw) // 阻止物理按键back事件后，pop消失
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Recorded at the start of each navigation, so isPageOrigin follows the page to
                // wherever links or redirects lead.
                currentUrl = url
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                Log.e("NPS","onPageFinished")
            }
        }
    }

    inner class JSInterface {
        @JavascriptInterface
        fun sendRequest(jsonString: String) {
            if (!isPageOrigin()) {
                return
            }
            //网络请求，需要在协程中执行
            CoroutineScope(Dispatchers.IO).launch {
                Log.e("NPS", "sendRequest" + jsonString)
                val method = JsonUtils.parseJsonString<String>(jsonString, "method")
                val urlString = JsonUtils.parseJsonString<String>(jsonString, "urlString")
                val params = JsonUtils.parseJsonString<String>(jsonString, "params")
                val funcName = JsonUtils.parseJsonString<String>(jsonString, "funcName")
                // Any exception dismisses the popup and reports onDismiss. This includes a missing
                // urlString, or missing params on the POST path, hitting the !! operator, as well
                // as network and body-read errors.
                try {
                    var response: Response? = null
                    // TextUtils.equals is exact and null-safe, so only a lowercase "get" sends a
                    // GET. Any other method, including a missing one, posts params as a JSON body.
                    if (TextUtils.equals(method, "get")) {
                        response =
                            ApiClient2.client.newCall(ApiClient2.instance.createRequestBuilder()
                                .url(urlString!!).build()).execute()
                    } else {
                        val JSON = "application/json; charset=utf-8".toMediaType()

                        val requestBody = RequestBody.create(JSON, params!!)

                        response =
                            ApiClient2.client.newCall(ApiClient2.instance.createRequestBuilder()
                                .url(urlString!!).post(requestBody).build()).execute()
                    }

                    // HTTP error statuses are not treated as failures. The raw body text becomes
                    // the JS argument, so a body of {"ok":1} runs funcName({"ok":1}), and a
                    // missing body runs funcName() with no argument.
                    val text = response.body?.string() ?: ""
                    Log.e("NPS", "$funcName  $text")
                    //响应调用js，调用js特殊需要放到UI线程
                    withContext(Dispatchers.Main) {
                        webView.evaluateJavascript("$funcName($text)", null)
                    }
                } catch (e: Exception) {
                    //响应调用js，调用js特殊需要放到UI线程
                    withContext(Dispatchers.Main) {
                        popupWindow.dismiss()
                        listener?.onDismiss()
                    }
                    AppLog.logError("NPS", "sendRequest Exception e=" + e.message)
                    e.printStackTrace()

                }
            }

        }

        /**
         * 由 WebView的 JS 主动调用
         */
        @JavascriptInterface
        fun getUserInfo() {
            if (!isPageOrigin()) {
                return
            }
            // This runs on the bridge thread, and only the evaluateJavascript call is moved to the
            // UI thread.
            val json = JSONObject()
            try {

                // env is set by KEY_BIZ_API_ENV, separately from the key that chose pageUrl.
                val apiEnv =
                    PreferenceStore.getInstance().get("KEY_BIZ_API_ENV", "prod")
                val env = if ("dev" == apiEnv) {
                    "dev" // 正式环境："prod"
                } else {
                    "prod"
                }
                json.put("uid", UserManager.instance.uuid)
                json.put("access_token", UserManager.instance.token)
                json.put("is_dark", "false")
                json.put("os_type", "android")
                json.put("app_name", "weather")
                // With a null entranceId, org.json removes the entrance_id key instead of writing
                // null.
                json.put("entrance_id", entranceId)
                json.put("env", env)
                json.put("app_version", AppUtils.getAppVersionName())
                activity?.runOnUiThread {
                    // JSONObject.toString turns $json into an object literal that is passed
                    // directly to window.receiveUserInfo.
                    webView.evaluateJavascript("window.receiveUserInfo($json)", null)
                }
            } catch (e: Exception) {
                popupWindow.dismiss()
                listener?.onDismiss()

                Log.e("NPS", "getUserInfo Exception")
                e.printStackTrace()
            }
            Log.e("NPS", "getUserInfo")

        }

        /**
         * 消息回调：在依赖 NPS H5 页面进行测试页面的过程中，
         * 接收到 H5 页面发送的点击等事件回调文案说明 该函数为 JS 触发
         *
         * @param jsonString 消息 json 文本，客户端需转成 JSON 解析
         */
        @JavascriptInterface
        fun onMessage(jsonString: String) {
            // The parsed message is handed to onMessage2 on the UI thread, and nothing else reacts
            // to it here.
            val message = GsonUtils.fromJsonSafe(jsonString, NpsMessage::class.java)
            activity?.runOnUiThread {
                listener?.onMessage2(message)
            }
            Log.e("NPS", "onMessage" + message)
        }


        /**
         * 当页面关闭事件触发 该函数为 JS 触发
         */
        @JavascriptInterface
        fun onPageClose(jsonString: String) {
            // The popup is dismissed before the listener is notified; onDismiss is not called on
            // this path.
            val npsCloseResult = GsonUtils.fromJsonSafe(jsonString, NpsCloseResult::class.java)
            activity?.runOnUiThread {
                popupWindow.dismiss()
                listener?.onPageClose2(npsCloseResult)
            }
            Log.e("NPS", "onPageClose" + npsCloseResult)

        }

        /**
         * 页面加载完毕 当页面加载完毕后，触发该事件 该函数为 JS 触发
         */
        @JavascriptInterface
        fun onPageReady() {
            // Bridge calls arrive off the main thread, and the popup must be shown from the main
            // thread. The finishing and destroyed checks keep it from attaching to a window that
            // is going away.
            HandlerUtils.postToMain {
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val window = activity.window
                    if (window != null) {
                        val decorView = window.decorView
                        if (decorView != null) {
                            // The listener receives onPageReady2 before the popup is shown,
                            // centered with zero offsets over the decor view.
                            listener?.onPageReady2()
                            popupWindow.showAtLocation(
                                decorView,
                                Gravity.CENTER,
                                0,
                                0
                            )
                        }
                    }
                }
            }
            Log.e("NPS", "onPageReady")
        }
    }

    /**
     * onMessage2, onPageClose2 and onPageReady2 arrive on the UI thread. onDismiss follows only a
     * failure in sendRequest or getUserInfo, while a normal close goes through onPageClose2.
     */
    interface NPSWindowListener {

        fun onMessage2(npsMessage: NpsMessage?)

        fun onPageClose2(npsCloseResult: NpsCloseResult?)

        fun onPageReady2()

        fun onDismiss()
    }


}
