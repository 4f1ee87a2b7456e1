/*
 * A WebViewClient that takes over every URL load. "cy:" links go to CRouter, other non-web schemes
 * go to an external app through an ACTION_VIEW intent, and http/https links are forced to https
 * and handed to ClickTracker.loadUrl.
 */
package webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.utils.AppLog
import tracking.ClickTracker

class ExternalUrlWebViewClient(val context: Context) : WebViewClient() {
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // The prefix checks are case-sensitive, so "HTTP:" falls into the non-web branch.
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            // "cy:"开头，交给 CRouter 路由
            if (url.startsWith("cy:")) {
                CRouter.openUrl(url, context)
            } else {
                AppLog.logDebug("open app:${url}")
                // The Boolean result is ignored; if no app can open the link, nothing happens.
                openExternalApp(url)
            }
        } else {// http:/https: 统一改为 https 后加载
            val finalUrl = if (url.startsWith("http:")) "https:" + url.substring(5) else url
            ClickTracker.loadUrl(view, finalUrl)
            AppLog.logDebug("finalUrl start:${finalUrl}")
        }
        // True is returned on every branch, so the WebView never loads the original URL itself,
        // even when opening an external app fails.
        return true
    }

    /**
     * 尝试通过系统 Intent 打开三方 app，成功拉起时返回 true；
     */
    fun openExternalApp(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) return false
        try {
            val uri = Uri.parse(url)
            val host = uri.host
            val scheme = uri.scheme
            // A URI without a host, such as "mailto:x@y", is rejected here.
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(scheme)) {
                return false
            }

            // 仅在系统能处理该链接时拉起
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!AppUtils.isIntentResolvable(intent)) {
                return false
            }
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            // Any exception, for example from startActivity, is reported as a failed launch.
            return false
        }
    }
}
