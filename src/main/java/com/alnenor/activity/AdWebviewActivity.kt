/*
 * Hosts a web page in a CWebView and bridges it to native login, payment, sharing, sign-in, invite
 * codes and home-screen widgets. The URL comes from one of three intent sources in
 * handelIntentData, and upUpdate loads it. The page calls native code through the AdJsInterface
 * registered as "js". Native code answers by loading "javascript:" URLs that call page functions
 * such as payInfo, loginInfo, getUser and calendarActionResult. pageUrl is updated on every load
 * and page start, and isOwnPage checks it before user data, a login or a payment is handed out.
 * onCreate must inflate the binding before the title bar and intent data are applied, and it must
 * configure the WebView before upUpdate starts the first load.
 */
package com.alnenor.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AppOpsManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import app.AppInitializer
import app.common.UrlConfig
import app.permission.PermissionUtils
import analytics.PaymentTracker
import api.AppLog as SessionTracker
import tracking.ClickTracker
import com.alnenor.activity.databinding.AdWebviewBinding
import com.alnenor.container.commonactivities.CommonActivitiesHelper
import com.alnenor.container.invite.InviteCodePresenter
import com.alnenor.container.invite.viewmodel.InviteViewmodel
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.container.pay.PayResultListener
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.ActivitiesTaskBean
import com.alnenor.entity.AdInfo
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.TaskParamBean
import com.alnenor.entity.WebLoginUIInfo
import com.alnenor.entity.WebTaskActionInfo
import com.alnenor.entity.WebUpdateActionInfo
import com.alnenor.entity.WebUpdateActionInfoKt
import com.alnenor.extension.Density
import com.alnenor.extension.isTrue
import com.alnenor.extension.orZero
import com.alnenor.pay.PayDispatcher
import com.alnenor.popwindow.ShareWindow
import com.alnenor.service.AdInfoRepository
import com.alnenor.service.UserCenterService
import com.alnenor.util.AppCenterIntents
import com.alnenor.util.AppUtils
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.CRouter
import com.alnenor.util.ClipboardHelper
import com.alnenor.util.NotificationPermissionDialogs
import com.alnenor.util.PermissionHelper
import com.alnenor.util.PreferenceStore
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.SystemUtil
import com.alnenor.util.UriFileUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.ExportLogUtils
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.parseProduct
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.utils.WebViewUserInfoUtils
import com.alnenor.view.CWebView
import com.alnenor.view.PayPopWindow
import com.alnenor.view.PermissionTipsToast
import com.alnenor.widget.AppWidget_4x2
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds on BaseMainActivity, whose onUserLogin hook is overridden below to push the new login
 * state to the page and to replay a payment request held in params.
 */
class AdWebviewActivity : BaseMainActivity() {

    /**
     * The WebView's callback for the file pick in progress. Each chooser start first answers any
     * older callback with null, and every path in onActivityResult answers and clears it, so the
     * page is never left waiting on a replaced request.
     */
    private var uploadMessage: ValueCallback<Array<Uri>>? = null

    /**
     * Set only when the intent carries a "code" extra; its target URL, title, share icon and share
     * flag then drive the page.
     */
    private var adInfo: AdInfo? = null
    private var shareWindow: ShareWindow? = null
    private var payPopWindow: PayPopWindow? = null
    /**
     * Shown in the title bar by upUpdate. The page can later overwrite the visible text through
     * updateAction without changing this field.
     */
    private var title: String? = ""
    /**
     * Decides in upUpdate whether the share icon is shown. The page can change the icon later
     * through isShareEnable in updateAction.
     */
    private var canShare = false
    /**
     * JSON of a payment request. After a login, handlePayAction shows the pay window for it once
     * and then empties it.
     */
    private var params: String? = null
    /**
     * Created in initTaskParams for task pages and replaced on each activitiesReport call.
     * onDestroy cancels the countdown of whichever helper is held last.
     */
    private var commonActivitiesHelper: CommonActivitiesHelper? = null

    /**
     * When its action equals 8, a failed payment reports the task. Any non-null value makes a
     * share start report it.
     */
    var activitiesTaskBean: ActivitiesTaskBean? = null
    private var isBelongToActivitiesTask = false
    private var taskParamBean: TaskParamBean? = null

    /**
     * Its name is passed to toTaskParam, and its presence makes a share start call reportTask.
     */
    var webTaskActionInfo: WebTaskActionInfo? = null
    /**
     * Tag for where the page was opened from. It selects the exit route in exit, the cache mode in
     * onCreate and the share style in AdJsInterface.share.
     */
    private var openFrom: String? = ""
    /**
     * Sent to the page as {"type":"<value>"} by webUpdateAction and callJsWebUpdateAction. The
     * shown code only ever assigns "task".
     */
    private var currentTaskType = "task"
    /**
     * Set by onNewIntent so that the next history update after the new page loads wipes the back
     * stack. Without it, Back would return to the page from the earlier intent.
     */
    private var needClearHistory = false
    private var tvTitle: TextView? = null
    private var titleBarRightImage: ImageView? = null

    /**
     * Used only on invite-style pages, where parseInviteParams asks it for the invite code.
     */
    private val inviteViewmodel: InviteViewmodel by viewModels()
    /**
     * Stays null until onCreate inflates it, so any binding?. call made before that does nothing.
     */
    private var binding: AdWebviewBinding? = null
    /**
     * Icon URL used by the three-argument share. The four-argument share passes its own icon
     * instead.
     */
    private var shareIconUrl: String? = ""
    private var targetUrl: String? = ""

    /** The page the view loads or shows (set on the main thread, read on the bridge's thread). */
    @Volatile
    private var pageUrl: String? = null
    /**
     * Set to null in onDestroy. Delayed or periodic callbacks check it, so they skip their work
     * once the activity is gone.
     */
    var webView: CWebView? = null
    /**
     * The extendInfo text from the last loginAction. callJsLogIn returns it as the extend_info
     * object, but only if it parses as a JSON object.
     */
    private var logInSku: String? = null
    private var inviteCodePresenter: InviteCodePresenter? = null
    private fun chooseFeedbackPic(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        uploadMessage?.onReceiveValue(null)
        uploadMessage = filePathCallback
        // CATEGORY_OPENABLE limits results to items that can be opened as a stream, which
        // onActivityResult needs in order to resolve a file path.
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        if (fileChooserParams != null && fileChooserParams.acceptTypes != null && fileChooserParams.acceptTypes.isNotEmpty() && fileChooserParams.acceptTypes[0]?.isNotEmpty() == true) i.type =
            fileChooserParams.acceptTypes[0] else i.type = "*/*"
        startActivityForResult(
            Intent.createChooser(i, "File Chooser"),
            FILE_CHOOSER_RESULT_CODE
        )
    }

    /**
     * Records which style controlTitleBar last applied. updateAction reads it to choose between
     * the white and the black share icon.
     */
    private var inviteStyle = false


    /**
     * Invite style makes the bar transparent and lays it over the page, with the web view top
     * margin set to 0. Normal style uses a gray bar and pushes the page below it. In both styles
     * the bar is 42dp plus the status-bar height tall. For example, at density 3 with a 72px
     * status bar, that is 126 + 72 = 198px.
     */
    private fun controlTitleBar(enableInviteStyle: Boolean) {
        if (enableInviteStyle) {
            inviteStyle = true
            // Both styles turn off fitsSystemWindows and add the status-bar height as top padding,
            // so the bar itself draws under the status bar.
            binding?.root?.fitsSystemWindows = false
            StatusBarUtil.setTransparentStatusBar(this)
            StatusBarUtil.setLightStatusBar(this)
            binding?.bar?.setBackgroundResource(R.color.Transparent)
            binding?.wv?.let {
                // The cast requires the parent layout to supply margin params. Any other type
                // throws ClassCastException here.
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = 0
                it.layoutParams = layoutParams
            }
            binding?.titlebarRightImage?.setImageResource(R.drawable.path_share_white_with_alpha)
            binding?.back?.setImageResource(R.drawable.path_back_arrow_with_alpha)
            binding?.bar?.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
            binding?.bar?.let {
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.height =
                    Density.dipToPx(42, this).toInt() + StatusBarUtil.getStatusBarHeight(this)
                layoutParams.topMargin = 0
                it.layoutParams = layoutParams
            }

            // Clears the native title in invite style. The page can set it again through
            // updateAction.
            binding?.adDetailTitle?.text = ""
            binding?.viewMask?.let {
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = 0
                it.layoutParams = layoutParams
            }


        } else {
            binding?.root?.fitsSystemWindows = false
            // In normal style the mask is offset by 42dp only, without the status-bar height that
            // the web view gets.
            binding?.viewMask?.let {
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = Density.dipToPx(42, this).toInt()
                it.layoutParams = layoutParams
            }
            inviteStyle = false
            StatusBarUtil.setTransparentStatusBar(this)
            StatusBarUtil.setLightStatusBar(this)
            binding?.bar?.setBackgroundResource(R.color.gray_title_bar)
            binding?.titlebarRightImage?.setImageResource(R.drawable.share_black)
            binding?.back?.setImageResource(R.drawable.icon_back_app)
            binding?.bar?.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
            binding?.bar?.let {
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.height =
                    Density.dipToPx(42, this).toInt() + StatusBarUtil.getStatusBarHeight(this)
                layoutParams.topMargin = 0
                it.layoutParams = layoutParams
            }
            // Starts the page exactly at the bottom edge of the bar, which has the same 42dp plus
            // status-bar height.
            binding?.wv?.let {
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin =
                    Density.dipToPx(42, this).toInt() + StatusBarUtil.getStatusBarHeight(this)
                it.layoutParams = layoutParams
            }

        }

    }

    /**
     * Back first walks the WebView history. Only when there is none does the activity close, with
     * a route chosen by openFrom. Push-opened pages reopen the main activity. "exchange" and
     * friend-card pages refresh user info first, and "exchange" then opens the weather intent.
     * canGoBack().isTrue treats a null result as false.
     */
    private fun exit() {
        // The isFinishing check keeps a second Back press during closing from starting activities
        // again.
        if (webView != null && webView!!.canGoBack()
            .isTrue
        ) webView!!.goBack() else if (!isFinishing) {
            if ("push".equals(openFrom, ignoreCase = true)) {
                startActivity(Intent(this, AppUtils.getMainActivityClass(this, null)))
                finish()
            } else if ("caiyunadp".equals(openFrom, ignoreCase = true)) {
                startActivity(Intent(this, AppUtils.getMainActivityClass(this, null)))
                finish()
            } else if ("ad".equals(openFrom, ignoreCase = true)) {
                finish()
            } else if ("exchange".equals(openFrom, ignoreCase = true)) {
                UserCenterService.getInstance().getUserInfo()
                startActivity(AppCenterIntents.createWeatherIntent(this))
                finish()
            } else if (FRIEND_CARD.equals(openFrom, ignoreCase = true)) {
                UserCenterService.getInstance().getUserInfo()
                finish()
            } else finish()
            // Runs after every closing branch, so each exit slides out to the right.
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        }
    }

    /**
     * Builds the string passed to the page's payInfo. With no result info it returns
     * {"status":"0","message":"","page_id":...}. When payItem.status is 1 it adds address_required
     * and order_id; for example, order "A1" with an address gives
     * "address_required":"1","order_id":"A1". A null pageId drops page_id, because org.json's put
     * removes a key given null. Any exception returns "".
     */
    private fun generatePayResultResult(payResultInfo: PayResultInfo?, pageId: String?): String {
        try {
            val jsb = JSONObject()
            var status = 0
            var message = ""
            var orderId = ""
            var isAddressRequired = false
            if (payResultInfo != null) {
                val payResultItemValue = payResultInfo.payResultItem
                if (payResultItemValue != null && !TextUtils.isEmpty(payResultItemValue.order_id)) {
                    orderId = payResultItemValue.order_id ?: ""
                }
                isAddressRequired = payResultItemValue?.address_required.isTrue
                val payItemValue = payResultInfo.payItem
                if (payItemValue != null && !TextUtils.isEmpty(payItemValue.message)) message =
                    payItemValue.message ?: ""
                // A null status counts as 0, so only an explicit 1 reports success.
                val retrunStatus = payItemValue?.status.orZero()
                status = if (retrunStatus == 1) 1 else 0
            }
            jsb.put("status", status.toString())
            jsb.put("message", message)
            jsb.put("page_id", pageId)
            if (status == 1) {
                jsb.put("address_required", if (isAddressRequired) "1" else "0")
                jsb.put("order_id", orderId)
            }
            return jsb.toString()
        } catch (ignored: Throwable) {
        }
        return ""
    }

    /**
     * Whether [url] is one of the app's own pages: the origin of a host UrlConfig names (each the
     * replacement server's when alnenor.server is set) or a subdomain of the app site, over its
     * scheme. Only these get the user's token and ids and may start a login or a payment.
     */
    private fun isOwnPage(url: String?): Boolean {
        // Any URL that fails to parse, or an unparsable app site, is rejected.
        val page = url?.toHttpUrlOrNull() ?: return false
        val site = UrlConfig.appSite.toHttpUrlOrNull() ?: return false
        // Listed hosts must match on scheme, host and port exactly. Entries that fail to parse are
        // dropped. The subdomain branch compares scheme and host suffix only, so a subdomain
        // passes on any port, while the bare app-site host must also match its port.
        return listOf(
            UrlConfig.appSite, UrlConfig.h5Host, UrlConfig.aiH5Host, UrlConfig.wrapperHost,
            UrlConfig.starpluckerHost, UrlConfig.bizHost, UrlConfig.abyssHost, UrlConfig.adHost
        ).mapNotNull { it.toHttpUrlOrNull() }
            .any { it.scheme == page.scheme && it.host == page.host && it.port == page.port } ||
                page.scheme == site.scheme && page.host.endsWith("." + site.host)
    }

    /**
     * Called on the bridge thread by the user getters, and on the UI thread by the periodic
     * refresh. The token is "" when logged out.
     */
    private fun getUserInfo(): String {
        // Other sites shown in this view get no user data.
        if (!isOwnPage(pageUrl)) return "{}"
        val token: String? = if (UserManager.getInstance().isLoggedIn) {
            UserManager.getInstance().token
        } else {
            ""
        }
        // The variable userId holds the device id and is sent under "deviceId". The uuid is sent
        // under "userId".
        val userId = AppUtils.getDeviceId(this)
        val uuid: String? = UserManager.getInstance().uuid

        val userType = UserManager.getInstance().userLevel
        return "{" +
                "\"deviceId\": \"" + userId + "\"," +
                "\"userId\": \"" + uuid + "\"," +
                "\"token\":\"" + token + "\"," +
                "\"osType\":\"android_pro_huawei\"," +
                "\"appVersion\":\"" + SystemUtil.getAppVersionName() + "\"," +
                "\"osVersion\":\"" + SystemUtil.getOsVersion() + "\"," +
                "\"userType\":\"" + userType + "\"," +
                "\"ssid\":\"" + SessionTracker.getSsid() + "\"" +
                "}"
    }

    /**
     * 处理intent跳转过来的数据
     */
    private fun handelIntentData(intent: Intent?) {
        // Reads three sources in priority order. First come pending push parameters with a
        // non-empty target_url. Then comes a "code" extra looked up as an ad. Last is a targetUrl
        // extra. The later branches read this.intent, which onNewIntent replaces before calling
        // here. If no branch matches, the fields keep their values from before.
        val href: String? = AppInitializer.extraParams?.get("target_url")
        if (intent != null && AppInitializer.extraParams != null && href != null && href.isNotEmpty()) {
            try {
                val targetUri = Uri.parse(href)
                val builder = targetUri.buildUpon()
                // Adds type=android to the push URL; for example, a query a=1 becomes
                // a=1&type=android. If building fails, the raw href is used instead.
                builder.appendQueryParameter("type", "android")
                targetUrl = builder.build().toString()
            } catch (e: Exception) {
                e.printStackTrace()
                targetUrl = href
            }
            title = AppInitializer.extraParams?.get("title")
            shareIconUrl = AppInitializer.extraParams?.get("shareIcon")
            openFrom = "push"
            try {
                canShare = TextUtils.equals("true", AppInitializer.extraParams?.get("isShare"))
            } catch (ignored: Exception) {
            }
            // Clearing the shared parameters ensures a push target is used only once, so a later
            // intent falls through to its own extras.
            AppInitializer.extraParams = null
        } else if (intent != null && this.intent.getStringExtra("code") != null) {
            val code = this.intent.getStringExtra("code")
            if (code != null) {
                adInfo = AdInfoRepository.getInstance().findAdInfo(code)
            }
            // In onCreate, webView is still null at this point, so exit skips history and simply
            // finishes, because openFrom is still "". The return also skips the preference write
            // below.
            if (adInfo == null) {
                exit()
                return
            }
            targetUrl = adInfo?.targetUrl
            title = adInfo?.title
            shareIconUrl = adInfo?.shareIcon
            openFrom = "ad"
            canShare = adInfo?.isShare.isTrue
        } else if (intent != null && this.intent.getStringExtra(
                TARGET_URL
            ) != null
        ) {
            targetUrl = this.intent.getStringExtra(TARGET_URL)
            openFrom = this.intent.getStringExtra("openFrom")
            title = this.intent.getStringExtra("title")
            val titleColor = this.intent.getStringExtra("titleColor") ?: ""

            // Recolours the status bar, bar, back icon and title in place. It uses findViewById
            // because it runs outside controlTitleBar's binding work.
            if ((titleColor.equals("invite_bar_color", true))) {
                StatusBarUtil.applyStatusBarColor(this, R.color.invite_page_bg)
                findViewById<View>(R.id.bar).background = ContextCompat.getDrawable(
                    applicationContext, R.color.invite_page_bg
                )
                findViewById<ImageView>(R.id.back).setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext, R.drawable.back_white
                    )
                )
                findViewById<TextView>(R.id.ad_detail_title).setTextColor(
                    ContextCompat.getColor(
                        applicationContext, R.color.white
                    )
                )
            }

            // createIntent stores a nullable Boolean. A null extra reads back as the false
            // default.
            canShare = intent.getBooleanExtra("canShare", false)
        }
        // Stores the resolved URL, or "" when there is none, under the key the task helpers use.
        PreferenceStore.getInstance().putString("common_activities_task_url", targetUrl ?: "")
    }

    /**
     * Runs after a login. It hides the keyboard and then replays the saved payment request exactly
     * once, because params is emptied afterwards.
     */
    private fun handlePayAction() {
        if (!TextUtils.isEmpty(
                params
            )
        ) {
            SystemUtil.hideKeyboard(this)
            showPayWindowAction(params)
            params = ""
        }
    }


    // 初始化
    private fun initTaskParams() {
        // A helper is made only when the intent marks the page as part of an activities task. It
        // loads the task list with 10 and the task name.
        isBelongToActivitiesTask = intent?.getBooleanExtra("common_activities_task", false) ?: false
        taskParamBean = intent?.getParcelableExtra("common_activities_task_info")
        if (isBelongToActivitiesTask) {
            commonActivitiesHelper =
                CommonActivitiesHelper(
                    this,
                    binding?.activities,
                    taskParamBean,
                    isBelongToActivitiesTask
                )
            commonActivitiesHelper?.loadTaskList(10, taskParamBean?.taskName)
        }
    }

    /**
     * Shows a centered hint and then opens this app's system details page. FLAG_ACTIVITY_NEW_TASK
     * places that page in its own task.
     */
    private fun jumpSystemSetting() {
        ToastUtils.showToastWithGravity(
            ResourceUtil.getString(R.string.add_widget_allow_desktop),
            this,
            Toast.LENGTH_LONG,
            Gravity.CENTER
        )
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri = Uri.fromParts("package", applicationContext.packageName, null)
        intent.data = uri
        startActivity(intent)
        AppLog.logDebug("oneKeyAddWidget", "没有桌面快捷权限")
    }

    /**
     * Launches an external app only for URIs that have both a scheme and a host and that some
     * activity can resolve. For example, "tel:123" has no host and returns false. Parse errors
     * also return false.
     */
    private fun openApp(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) return false
        try {
            val uri = Uri.parse(url)
            val host = uri.host
            val scheme = uri.scheme
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(scheme)) {
                val findIntent = Intent(Intent.ACTION_VIEW, uri)
                if (AppUtils.isIntentResolvable(findIntent)) {
                    startActivity(findIntent)
                    return true
                }
            }
        } catch (ignored: Exception) {
        }
        return false
    }

    /**
     * Reads the first clipboard item. Text starting with a fixed prefix has its first 【…】 part
     * taken as the code, for example "AB12" from "…【AB12】…". The code is pushed to the page's
     * invitedCodeInfo and returned. A null clipboard text throws at !! and is caught, returning
     * "".
     */
    private fun parseInviteCode(): String {
        var result = ""
        try {
            val clipboardText = ClipboardHelper.getInstance(applicationContext).getTextAt(this, 0)!!
            if (clipboardText.startsWith("\uD83C\uDF81")) {
                val extractedText: String? =
                    Regex("【(.*?)】").find(clipboardText)?.groups?.get(1)?.value
                val info = JSONObject()
                info.put("code", extractedText)
                val jsonString = info.toString()
                // 剪贴板内容拼入 JS 字符串前先转义，避免注入脚本
                val escapedJson = jsonString.replace("\\", "\\\\").replace("'", "\\'")
                // This can run on the bridge thread through the invitedCode getters, so the
                // JavaScript load is posted to the main thread.
                HandlerUtils.postToMain {
                    webView?.let {
                        ClickTracker.loadUrl(it, "javascript:invitedCodeInfo('$escapedJson');")
                    }
                }
                return extractedText ?: ""

            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return ""
        }
        return result
    }

    /**
     * Acts only when the URL's invite_style query equals "true". It switches to the invite title
     * bar, wires the invite layout so its action reports the task, and fetches the invite code. A
     * null URL makes Uri.parse throw, which is caught.
     */
    private fun parseInviteParams(url: String?) {
        try {
            val uri = Uri.parse(url)
            val inviteStyle = uri.getQueryParameter("invite_style")
            if ("true" == inviteStyle) {
                controlTitleBar(true)
                binding?.inviteCodeLayout?.let {
                    inviteCodePresenter = InviteCodePresenter(it) {
                        reportTask()

                    }
                }
                inviteViewmodel.getInviteCode()
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the launcher to pin the widget. The broadcast PendingIntent uses request code 0 and
     * FLAG_UPDATE_CURRENT, so repeated calls update one PendingIntent rather than creating new
     * ones. Any exception shows the failure toast.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun realAddWidget(appWidgetManager: AppWidgetManager, comp: ComponentName) {
        try {
            val intentAndroid10 = Intent("android.appwidget.action.APPWIDGET_UPDATE")
            val pendingIntent = PendingIntent.getBroadcast(
                this, 0, intentAndroid10, NotificationPermissionDialogs.withMutableFlag(
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            appWidgetManager.requestPinAppWidget(comp, null, pendingIntent)
        } catch (e: Exception) {
            ToastUtils.showToast(this, R.string.add_widget_fail)
            AppLog.logError("realAddWidget", "e=" + e.message)
        }
    }


    /**
     * Returns silently for foreign pages or when parseProduct yields null. The pay window and the
     * PayDispatcher activity link are created on the first call only, and later calls reuse them.
     * Both outcomes report to the page through callJsPayResult with the product's pageId.
     */
    fun showPayWindowAction(params: String?) {
        if (!isOwnPage(pageUrl)) return
        val product = parseProduct(params ?: "") ?: return
        PaymentTracker.trackPaymentClick(PAGE_NAME, product, true)
        if (payPopWindow == null) {
            payPopWindow = PayPopWindow(
                this, DEFAULT_PRODUCT_TYPE
            )

            PayDispatcher.getInstance().activity = this
            payPopWindow?.pageName = PAGE_NAME
        }
        payPopWindow?.showForProduct(
            window.decorView,
            UserManager.getInstance().uuid,
            product,
            product.isAutoRenewal,
            false,
            "web",
            object : PayResultListener {
                // May be called off the main thread, so dismissal goes through runOnUiThread. A
                // failure also reports the activities task when the task's action equals 8.
                override fun onPayFailure(payResultInfo: PayResultInfo?) {
                    runOnUiThread {
                        if (payPopWindow != null) {
                            payPopWindow?.dismissOnUi()
                        }
                    }
                    AppLog.logDebug(
                        "callJsPayResult",
                        "success=" + payResultInfo?.payItem?.message
                    )
                    callJsPayResult(payResultInfo, product.pageId)
                    if (activitiesTaskBean != null && activitiesTaskBean?.action == 8) {
                        activitiesReport(activitiesTaskBean?.toTaskParam(webTaskActionInfo?.name))
                    }
                }

                // Only forwards the result to the page; unlike the failure path, it dismisses
                // nothing here.
                override fun onPaySuccess(payResultInfo: PayResultInfo?) {
                    callJsPayResult(payResultInfo, product.pageId)
                }
            }
        )
    }


    /**
     * Builds a new share window on each call, using the app name when text is empty. Starting a
     * share reports the activities task and/or the web task. Cancel, result and error callbacks do
     * nothing.
     */
    fun taskShare(shareUrl: String?, imageUrl: String?, text: String?) {
        shareWindow = ShareWindow(this, true)
        shareWindow?.showUrlShare(
            shareUrl,
            imageUrl,
            if (TextUtils.isEmpty(text)) ResourceUtil.getString(R.string.app_name) else text,
            ""
        )

        shareWindow?.shareListener = (object : ShareWindow.ShareCallback {
            override fun onShareStart(share_media: SHARE_MEDIA?) {
                AppLog.logDebug("UMShareListener", "onShare platform=$share_media")
                if (activitiesTaskBean != null) {
                    activitiesReport(activitiesTaskBean?.toTaskParam(webTaskActionInfo?.name))
                }
                if (webTaskActionInfo != null) {
                    reportTask()
                }

            }

            override fun onCancel(share_media: SHARE_MEDIA?) {
            }

            override fun onShareResult(share_media: SHARE_MEDIA?) {
            }

            override fun onShareError(share_media: SHARE_MEDIA?) {

            }
        })
    }

    /**
     * Applies the title and share icon first, then routes the target. A "cy:" target finishes this
     * screen and opens the route natively, skipping the invite check. Any other target, including
     * an empty one, is loaded in the view.
     */
    private fun upUpdate() {
        tvTitle?.text = title
        if (canShare) {
            titleBarRightImage?.setImageResource(if (AppUtils.isDarkMode(this)) R.drawable.share_white else R.drawable.share_black)
            titleBarRightImage?.visibility = View.VISIBLE
        } else {
            titleBarRightImage?.visibility = View.GONE
        }
        val content = ""
        if (!TextUtils.isEmpty(targetUrl) && targetUrl?.startsWith("cy:").isTrue) {
            finish()
            CRouter.openUrl(targetUrl ?: content, this)
            return
        }
        webView?.let {
            // pageUrl is set before the load starts, so isOwnPage already judges the new page if
            // the bridge is called before onPageStarted fires.
            pageUrl = targetUrl
            ClickTracker.loadUrl(it, targetUrl ?: content)
        }
        parseInviteParams(targetUrl)
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(
            requestCode, resultCode, intent
        )
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage) return
            var result =
                intent?.data.takeIf { resultCode == RESULT_OK }
            if (result == null) {
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
                return
            }
            val filePath = UriFileUtil.getFilePath(this, result)
            if (TextUtils.isEmpty(filePath)) {
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
                return
            }
            result = Uri.fromFile(File(filePath.orEmpty()))
            uploadMessage?.onReceiveValue(arrayOf(result!!))
            uploadMessage = null
        }
    }

    /**
     * Order matters: the binding must exist before controlTitleBar, the WebView needs the bridge
     * and settings before upUpdate loads the first page, and the chrome client is attached after
     * the load has begun.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AdWebviewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        shareIconUrl = ""
        val intent = intent
        StatusBarUtil.setStatusBarGray(this)
        controlTitleBar(false)
        handelIntentData(intent)

        webView = findViewById(R.id.wv)
        // The page reaches every @JavascriptInterface member of AdJsInterface as window.js.
        webView?.addJavascriptInterface(AdJsInterface(), "js")
        val webSetting = webView?.getSettings()
        webSetting?.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        webSetting?.setJavaScriptEnabled(true)
        webSetting?.setDomStorageEnabled(true)
        // Pages opened from articles skip the HTTP cache, and all other pages use the default
        // cache rules.
        webSetting?.cacheMode = if ("article".equals(openFrom, ignoreCase = true)) {
            WebSettings.LOAD_NO_CACHE
        } else {
            WebSettings.LOAD_DEFAULT
        }
        // HTTP resources on an HTTPS page are blocked.
        webSetting?.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        webView?.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Also catches loads started by the page or by history navigation, which skip
                // shouldOverrideUrlLoading.
                pageUrl = url
                super.onPageStarted(view, url, favicon)
            }

            override fun doUpdateVisitedHistory(
                view: WebView?,
                url: String?,
                isReload: Boolean
            ) {
                // The history clear waits until canGoBack is true, which means the new page has
                // been recorded on top of the old entries.
                super.doUpdateVisitedHistory(view, url, isReload)
                AppLog.logDebug(TAG, "needClearHistory=$needClearHistory" + "url=" + url)
                if (needClearHistory && webView != null && webView?.canGoBack().isTrue) {
                    needClearHistory = false
                    webView?.clearHistory()
                }
            }

            @SuppressLint("UseKtx")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                AppLog.logDebug(TAG, "url=$url")
                // Every web link stays in this view, and plain HTTP is upgraded by swapping the
                // prefix. For example, "http:" plus the rest becomes "https:" plus the same rest,
                // because substring(5) drops the "http:" prefix.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    val url2 = if (url.startsWith("http:")) "https:" + url.substring(5) else url
                    webView?.let {
                        pageUrl = url2
                        ClickTracker.loadUrl(it, url2)
                    }
                    AppLog.logDebug("url start:$url2")
                    return true
                }
                if (url.startsWith("cy:")) {
                    CRouter.openUrl(url, this@AdWebviewActivity)
                    return true
                }
                // ======================== H5跳转原生邮箱 ========================
                if (url.startsWith("mailto")) {
                    // Opens a mail composer that carries app, OS, device and user details in the
                    // body. If no mail app resolves, a toast is shown instead.
                    val intent = Intent(Intent.ACTION_SENDTO)
                    val uri = Uri.parse(url)
                    intent.data = uri
                    if (SystemUtil.resolveComponent(
                            intent, packageManager
                        ) != null
                    ) {
                        val osInfo = SystemUtil.getOsInfo()
                        intent.putExtra(
                            Intent.EXTRA_TEXT,
                            "\n\n\n\n-----------------------------------\n" + "app name:" + "示例应用" + "\n" + "app version:" + AppUtils.getAppVersionName() + "\n" + "android version:" + osInfo[0] + "\n" + "mobile:" + osInfo[1] + "\n" + "brand:" + osInfo[2] + "\n" + "user_id:" + UserManager.getInstance().uuid + "\n" + "code:" + AppUtils.getDeviceId(
                                this@AdWebviewActivity
                            ) + "\n"
                        )
                        startActivity(intent)
                    } else {
                        ToastUtils.showToast(
                            this@AdWebviewActivity, R.string.not_found_email
                        )
                    }
                    return true
                }
                // ======================== H5跳转原生邮箱 ========================
                // 打开APP
                AppLog.logDebug("open app:$url")
                // Every other scheme is offered to external apps. The result is ignored, and true
                // is returned so the WebView never tries to load it.
                openApp(url)
                return true
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?,
            ) {
            }

            override fun onReceivedSslError(
                view: WebView?, handler: SslErrorHandler, error: SslError?,
            ) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel()
            }
        })
        webView?.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(
                url: String?,
                userAgent: String?,
                contentDisposition: String?,
                mimetype: String?,
                contentLength: Long
            ) {
                // Downloads are handed to whatever app views the URL, rather than being fetched
                // here.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
        })
        tvTitle = findViewById(R.id.ad_detail_title)
        // The on-screen back arrow goes through the same exit path as the hardware Back key.
        findViewById<View>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                if (!this@AdWebviewActivity.isFinishing) exit()
            }
        })
        titleBarRightImage = findViewById(R.id.titlebar_right_image)
        // The share icon does not share by itself. It asks the page's appShareMethod to act.
        titleBarRightImage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                webView?.let {
                    ClickTracker.loadUrl(it, "javascript:appShareMethod()")

                }
            }
        })
        upUpdate()
        cllJsGetUserStatus()
        initWebClient()
        initTaskParams()
    }

    /**
     * Stops the periodic user push and releases the WebView. Nulling it makes the delayed pay
     * result and later refresh ticks do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        WebViewUserInfoUtils.stopPeriodicRefresh()
        webView?.destroy()
        webView = null

        commonActivitiesHelper?.cancelCountDown()

    }

    /**
     * Back is always consumed here and routed through exit.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * setIntent must run first because handelIntentData reads this.intent. needClearHistory is set
     * after the new load starts, so the next history update drops the old pages.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        AppLog.logDebug(TAG, "onNewIntent")
        handelIntentData(intent)
        upUpdate()
        needClearHistory = true
    }

    /**
     * On each return to the screen, this re-sends the task type, restarts the user push and checks
     * the clipboard for an invite code.
     */
    override fun onResume() {
        super.onResume()
        callJsWebUpdateAction()
        cllJsGetUserStatus()
        val inviteCode = parseInviteCode()
        AppLog.logDebug("粘贴板", inviteCode)
    }

    /**
     * Tells the page the login outcome, replays any pending payment, and restarts the user push so
     * the page gets the new token.
     */
    override fun onUserLogin(isSuccess: Boolean) {
        super.onUserLogin(isSuccess)
        callJsLogIn()
        handlePayAction()
        cllJsGetUserStatus()
    }

    /**
     * Runs on the UI thread. It builds a view-less helper for the given task, stores it as the
     * current helper and sends the report.
     */
    fun activitiesReport(taskParamBean: TaskParamBean?) {
        runOnUiThread {
            val activitiesHelper = CommonActivitiesHelper(
                this, null, taskParamBean, false
            )
            commonActivitiesHelper = activitiesHelper
            commonActivitiesHelper?.reportBeanTask(
                taskParamBean,
                ActivitiesReportCallback(this),
                ActivitiesReportCancelAction
            )
        }
    }

    /**
     * 处理签到
     *
     * @param params
     */
    private fun handleSignAction(params: String) {
        // Posts to the main thread because calendarAction arrives on the bridge thread.
        HandlerUtils.postToMain(SignActionRunnable(params, this))
    }

    /**
     * Reports load progress and serves file inputs. Storage permission is checked first; without
     * it, a tip is shown, permission is requested, and the chooser opens only if every requested
     * permission is granted.
     */
    private fun initWebClient() {
        webView?.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                ClickTracker.reportProgress(this, view, newProgress)
                super.onProgressChanged(view, newProgress)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                if (PermissionHelper.getInstance(this@AdWebviewActivity)
                        .hasStoragePermission()
                ) {
                    chooseFeedbackPic(filePathCallback, fileChooserParams)
                } else {
                    PermissionTipsToast.instance
                        .showPermissionTips(
                            this@AdWebviewActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    val request = PermissionUtils.builderForActivity(
                        this@AdWebviewActivity
                    ).permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    request.request { allGranted, grantedList, deniedList ->
                        PermissionTipsToast.instance.animateOutTips(
                            this@AdWebviewActivity
                        )
                        if (allGranted) {
                            chooseFeedbackPic(filePathCallback, fileChooserParams)
                        } else {
                            ToastUtils.showToast(
                                this@AdWebviewActivity, R.string.no_permission_tips
                            )
                        }
                    }
                }
                // Returning true tells the WebView that this code now owns filePathCallback.
                return true
            }

            fun openFileChooser(uploadMsg: ValueCallback<Array<Uri>>?) {
                if (uploadMessage != null) {
                    uploadMessage?.onReceiveValue(null)
                }
                uploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILE_CHOOSER_RESULT_CODE
                )
            }

            fun openFileChooserWithType(uploadMsg: ValueCallback<Array<Uri>>?, acceptType: String?) {
                if (uploadMessage != null) {
                    uploadMessage?.onReceiveValue(null)
                }
                uploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = if (TextUtils.isEmpty(acceptType)) "*/*" else acceptType
                startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILE_CHOOSER_RESULT_CODE
                )
            }

            fun openFileChooserWithCapture(
                uploadMsg: ValueCallback<Array<Uri>>?,
                acceptType: String?,
                capture: String?
            ) {
                if (uploadMessage != null) {
                    uploadMessage?.onReceiveValue(null)
                }
                uploadMessage = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = if (TextUtils.isEmpty(acceptType)) "*/*" else acceptType
                startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILE_CHOOSER_RESULT_CODE
                )
            }
        })
    }

    /**
     * Does nothing until a helper exists, either from initTaskParams or from activitiesReport.
     */
    private fun reportTask() {
        commonActivitiesHelper?.reportTask()
    }

    /**
     * Called right after the share window is shown, so the page hears wxShareFinished before the
     * user has picked a target.
     */
    private fun shareFinish() {
        runOnUiThread {
            webView?.let {
                ClickTracker.loadUrl(
                    it,
                    "javascript:wxShareFinished()"
                )
            }

        }
    }


    inner class AdJsInterface {

        /**
         * Friend-card pages get the referral card share. Article pages tag the share event and
         * fall back to a default text when none is given.
         */
        @JavascriptInterface
        fun share(shareUrl: String?, imageUrl: String?, text: String?) {
            val shareWindow = ShareWindow(this@AdWebviewActivity)
            if (FRIEND_CARD.equals(
                    openFrom, ignoreCase = true
                )
            ) shareWindow.showFriendCardShare(shareUrl, "referral_card_center") else {
                var text = text
                if (ARTICLE.equals(openFrom, ignoreCase = true)) {
                    shareWindow.eventName = "article_share_click"
                    // 对于图文类型，如果没有传content，就使用全局默认的
                    if (TextUtils.isEmpty(text)) text = "示例资讯"
                }
                shareWindow.showUrlShare(shareUrl, imageUrl, text, shareIconUrl)
            }
            shareFinish()
        }

        /**
         * Same as the three-argument share, except that it uses the page's iconUrl instead of
         * shareIconUrl.
         */
        @JavascriptInterface
        fun share(shareUrl: String?, imageUrl: String?, text: String?, iconUrl: String?) {
            val shareWindow = ShareWindow(this@AdWebviewActivity)
            if (FRIEND_CARD.equals(
                    openFrom, ignoreCase = true
                )
            ) shareWindow.showFriendCardShare(shareUrl, "referral_card_center") else {
                var text = text
                if (ARTICLE.equals(openFrom, ignoreCase = true)) {
                    shareWindow.eventName = "article_share_click"
                    // 对于图文类型，如果没有传content，就使用全局默认的
                    if (TextUtils.isEmpty(text)) text = "示例资讯"
                }
                shareWindow.showUrlShare(shareUrl, imageUrl, text, iconUrl)
            }
            shareFinish()
        }

        /**
         * The getter is exposed as js.getUser(), next to the one-argument overload below. Both
         * return "{}" for foreign pages.
         */
        @get:JavascriptInterface
        val user: String
            get() = getUserInfo()

        @JavascriptInterface
        fun getUser(o: Any?): String {
            return getUserInfo()
        }

        /**
         * Ignored for foreign pages. A type of "half" selects login style 2, and anything else,
         * including unparsable JSON, selects style 1. extendInfo is kept for callJsLogIn.
         */
        @JavascriptInterface
        fun loginAction(params: String) {
            if (!isOwnPage(pageUrl)) return
            runOnUiThread {
                var loginStyle = 1
                try {
                    val webLoginInfo =
                        GsonUtils.fromJsonType(params, WebLoginUIInfo::class.java) as WebLoginUIInfo?
                    if (webLoginInfo != null) {
                        this@AdWebviewActivity.logInSku = webLoginInfo.extendInfo
                        loginStyle = if ("half" == webLoginInfo.type) {
                            2
                        } else {
                            1
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    loginStyle = 1
                }
                LoginManager.login(
                    this@AdWebviewActivity,
                    LoginConfig().withEnablePrivacyCheck(true)
                        .withOnKeyLoginConfig(AuthScene(3))
                        .withOriginLoginConfig(LoginMode(loginStyle))
                        .withLoginCallBack(AdJsLoginCallback(this@AdWebviewActivity))
                        .withPageName("h5")
                )
            }
        }

        @JavascriptInterface
        fun goFeedBack() {
            startActivity(
                Intent(
                    applicationContext, FeedbackActivity::class.java
                )
            )
        }

        @JavascriptInterface
        fun goVIPCenter() {
            VipCenterHelper.startVipCenter(this@AdWebviewActivity, "", "", false, 0)
        }

        /**
         * Composes an account-deletion mail to a fixed support address, with the same device
         * details as the mailto handler.
         */
        @JavascriptInterface
        fun cancel_account() {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:support@app.example")
            if (SystemUtil.resolveComponent(
                    intent, packageManager
                ) != null
            ) {
                val osInfo = SystemUtil.getOsInfo()
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "\n\n\n\n-----------------------------------\n" + "app name:" + "示例应用" + "\n" + "app version:" + AppUtils.getAppVersionName() + "\n" + "android version:" + osInfo[0] + "\n" + "mobile:" + osInfo[1] + "\n" + "brand:" + osInfo[2] + "\n" + "user_id:" + UserManager.getInstance().uuid + "\n" + "code:" + AppUtils.getDeviceId(
                        this@AdWebviewActivity
                    ) + "\n"
                )
                startActivity(intent)
            } else {
                ToastUtils.showToast(
                    this@AdWebviewActivity, R.string.not_found_email
                )
            }
        }

        @JavascriptInterface
        fun updateUser() {
            UserCenterService.getInstance().getUserInfo()
        }

        /**
         * Refreshes user info, opens the weather screen and closes this page.
         */
        @JavascriptInterface
        fun onConvertSuccess() {
            UserCenterService.getInstance().getUserInfo()
            val context: Context = this@AdWebviewActivity
            context.startActivity(AppCenterIntents.createWeatherIntent(context))
            finish()
        }

        /**
         * Works only on Android 8.0 and above, and only when the launcher supports pinning. On
         * devices that SystemUtil.isXiaomi reports, it first queries a vendor app-op through
         * AppOpsManager.checkOpNoThrow(int, int, String) via reflection. Reflection failures show
         * the failure toast.
         */
        @JavascriptInterface
        fun oneKeyAddWidget() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val appWidgetManager = AppWidgetManager.getInstance(this@AdWebviewActivity)
                val comp = ComponentName(
                    this@AdWebviewActivity, AppWidget_4x2::class.java
                )
                val isRequestPinAppWidgetSupported =
                    appWidgetManager.isRequestPinAppWidgetSupported
                if (isRequestPinAppWidgetSupported) {
                    if (SystemUtil.isXiaomi()) {
                        try {
                            AppLog.logDebug("oneKeyAddWidget", "小米")
                            val localAppOpsManager = applicationContext
                                .getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                            val op = 10017

                            // 获取包名
                            val packageName = applicationContext.applicationContext.packageName
                            val uid = applicationContext.applicationInfo.uid
                            // 通过反射调用 checkOpNoThrow 查询该权限状态
                            val localClass: Class<*> = Class.forName(AppOpsManager::class.java.name)
                            val paramsTypes = arrayOfNulls<Class<*>>(3)
                            paramsTypes[0] = Int::class.javaPrimitiveType
                            paramsTypes[1] = Int::class.javaPrimitiveType
                            paramsTypes[2] = String::class.java
                            val getMode =
                                localClass.getDeclaredMethod("checkOpNoThrow", *paramsTypes)
                            val result = getMode.invoke(
                                localAppOpsManager, op, uid, packageName
                            ) as Int
                            // 有桌面快捷权限
                            if (result == 0) {
                                realAddWidget(appWidgetManager, comp)
                                AppLog.logDebug("oneKeyAddWidget", "有桌面快捷权限=$result")
                            } else {
                                jumpSystemSetting()
                            }
                            AppLog.logDebug("oneKeyAddWidget", "e=$result")
                        } catch (e: Exception) {
                            AppLog.logError("oneKeyAddWidget", "e=" + e.message)
                            ToastUtils.showToast(
                                this@AdWebviewActivity, R.string.add_widget_fail
                            )
                        }
                    } else {
                        realAddWidget(appWidgetManager, comp)
                        ToastUtils.showToast(
                            this@AdWebviewActivity, R.string.add_widget_fail
                        )
                    }
                } else {
                    ToastUtils.showToast(
                        this@AdWebviewActivity, R.string.add_widget_fail
                    )
                }
            }
        }

        /**
         * The literal strings "undefined" and "{}" are dropped. Other requests are parsed off the
         * bridge thread by PayActionRunnable, and showPayWindowAction applies the page check.
         */
        @JavascriptInterface
        fun payAction(params: String) {
            if ("undefined" != params && "{}" != params) {
                BackgroundTaskExecutor.execute(PayActionRunnable(this@AdWebviewActivity, params))
            }
        }

        /**
         * Resets the reported task type before handing the request to TaskActionRunnable on the
         * background executor.
         */
        @JavascriptInterface
        fun taskAction(params: String) {
            if ("undefined" != params && "{}" != params) {
                currentTaskType = "task"
                BackgroundTaskExecutor.execute(TaskActionRunnable(this@AdWebviewActivity, params))
            }
        }

        @JavascriptInterface
        fun calendarAction(params: String) {
            handleSignAction(params)
        }

        /**
         * All UI changes run on the UI thread. Share visibility changes only when the raw JSON
         * contains isShareEnable and its value is 0 or more. 1 shows the icon, in the current
         * style's colour, and any other such value hides it; for example, {"isShareEnable":2}
         * hides it.
         */
        @JavascriptInterface
        fun updateAction(strJson: String) {
            AppLog.logDebug("updateAction=$strJson")
            runOnUiThread {
                var containShareKey = false
                try {
                    val obj = JSONObject(strJson)
                    containShareKey = obj.has("isShareEnable")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val webUpdateActionInfo = GsonUtils.fromJsonSafeType(
                    strJson, WebUpdateActionInfo::class.java
                ) as WebUpdateActionInfo?
                if (webUpdateActionInfo != null) {
                    if (!TextUtils.isEmpty(webUpdateActionInfo.title)) tvTitle?.text =
                        webUpdateActionInfo.title.orEmpty()
                    val isShareEnable = webUpdateActionInfo.isShareEnable
                    if (isShareEnable >= 0 && containShareKey) {
                        if (isShareEnable == 1) {
                            if (inviteStyle) {
                                titleBarRightImage?.setImageResource(R.drawable.path_share_white_with_alpha)
                            } else {
                                titleBarRightImage?.setImageResource(if (AppUtils.isDarkMode(this@AdWebviewActivity)) R.drawable.share_white else R.drawable.share_black)
                            }
                            titleBarRightImage?.visibility = View.VISIBLE
                        } else {
                            titleBarRightImage?.visibility = View.GONE
                        }
                    }
                    // A non-empty paste value is copied to the clipboard and also starts a log
                    // export and upload.
                    if (!TextUtils.isEmpty(webUpdateActionInfo.paste)) {
                        ClipboardHelper.getInstance(applicationContext)
                            .setPlainText("sampleapp", webUpdateActionInfo.paste)
                        ExportLogUtils.exportAndUploadLogs()
                    }
                    webUpdateActionInfo.trackEvent?.let { WebUpdateActionInfoKt.reportEvent(it) }
                    val showInvitedLayout: Int? = webUpdateActionInfo.showInvitedLayout
                    // 1 shows the invite content, and any other value hides it. The value is
                    // ignored when the page is not in invite style, because there is no presenter
                    // then.
                    showInvitedLayout?.let {
                        inviteCodePresenter?.let { presenter ->
                            presenter.setContentVisible(it == 1)
                        }
                    }
                    val showNavBarAlpha: Int? = webUpdateActionInfo.showNavBarAlpha
                    // 1 switches to the transparent invite bar, and any other value restores the
                    // normal bar.
                    showNavBarAlpha?.let { alpha ->
                        controlTitleBar(alpha == 1)
                    }
                }
            }
        }


        /**
         * Exposed as js.getInvitedCode(), next to the one-argument overload. Both also push the
         * code to invitedCodeInfo.
         */
        @get:JavascriptInterface
        val invitedCode: String
            get() = parseInviteCode()

        @JavascriptInterface
        fun getInvitedCode(para: String): String {
            return parseInviteCode()
        }

        /**
         * Both overloads share to WeChat through the invite presenter and then report the task.
         * Neither does anything for the share when no presenter exists.
         */
        @JavascriptInterface
        fun inviteWechatAction() {
            inviteCodePresenter?.shareWechat()
            reportTask()
        }

        @JavascriptInterface
        fun inviteWechatAction(obj: String) {
            inviteCodePresenter?.shareWechat()
            reportTask()
        }

        fun buildUpdateTaskAction(): String {
            return "{" + "\"type\":\"" + currentTaskType + "\"" + "}"
        }

        @JavascriptInterface
        fun webUpdateAction(): String {
            return buildUpdateTaskAction()
        }
    }

    /**
     * Gives the same text as buildUpdateTaskAction, for example {"type":"task"}. It contains only
     * double quotes, so it fits inside the single-quoted JavaScript argument.
     */
    val updateTaskAction: String
        get() = "{" + "\"type\":\"" + currentTaskType + "\"" + "}"

    private fun callJsWebUpdateAction() {
        if (webView != null) {
            AppLog.logDebug("callJswebUpdateAction", "webUpdateAction=$updateTaskAction")
            webView?.let {
                ClickTracker.loadUrl(
                    it,
                    "javascript:webUpdateAction('$updateTaskAction');"
                )
            }

        }
    }

    /**
     * Runs on the UI thread. status and type are sent as numbers; for example, type 2 with success
     * gives {"status":1,"type":2}. A JSON failure sends an empty string.
     */
    fun callJsCalendarResult(type: Int, status: Boolean) {
        runOnUiThread {
            if (webView != null) {
                var payResult = ""
                try {
                    val info = JSONObject()
                    info.put("status", if (status) 1 else 0)
                    info.put("type", type)


                    val jsonString = info.toString()
                    payResult = jsonString
                } catch (ignored: Throwable) {
                }
                webView?.let {
                    ClickTracker.loadUrl(
                        it,
                        "javascript:calendarActionResult('$payResult');"
                    )
                }
            }
        }
    }


    /**
     * status is sent as the string "1" or "0". extend_info is added only when the saved logInSku
     * parses as a JSON object; otherwise it is left out and the rest is still sent.
     */
    private fun callJsLogIn() {
        runOnUiThread {
            if (webView != null) {
                var payResult = ""
                try {
                    val info = JSONObject()
                    info.put("status", if (UserManager.getInstance().isLoggedIn) "1" else "0")
                    this.logInSku?.let {
                        try {
                            info.put("extend_info", JSONObject(it))
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    val jsonString = info.toString()
                    payResult = jsonString
                } catch (ignored: Throwable) {
                }
                webView?.let {
                    ClickTracker.loadUrl(
                        it,
                        "javascript:loginInfo('$payResult');"
                    )
                }
            }
        }
    }

    /**
     * Waits 500 ms on the main thread before calling payInfo. The webView check skips the call if
     * the activity was destroyed in the meantime.
     */
    private fun callJsPayResult(payResultInfo: PayResultInfo?, pageId: String?) {
        HandlerUtils.postDelayedToMain({
            if (webView != null) {
                val payResult = generatePayResultResult(payResultInfo, pageId)
                AppLog.logDebug("callJsPayResult", "callJsPayResult=$payResult")
                webView?.let {
                    ClickTracker.loadUrl(
                        it,
                        "javascript:payInfo('$payResult');"
                    )
                }
            }
        }, 500)
    }

    /**
     * Each refresh tick pushes getUser(json) to the page on the UI thread. Foreign pages receive
     * "{}".
     */
    private fun cllJsGetUserStatus() {
        WebViewUserInfoUtils.startPeriodicRefresh {
            runOnUiThread {
                if (webView != null) {
                    webView?.let {
                        ClickTracker.loadUrl(
                            it,
                            "javascript:getUser('" + getUserInfo() + "');"
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every chooser launch, and matched in onActivityResult.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 10000

        /**
         * Product type that every pay window opened from this screen is created with.
         */
        private const val DEFAULT_PRODUCT_TYPE = "svip"


        /**
         * 页面来源
         */
        private const val PAGE_NAME = "h5_activity"

        /**
         * createIntent writes this key as a literal, and handelIntentData reads it through the
         * constant, so both must stay equal.
         */
        const val TARGET_URL = "targetUrl"
        const val FRIEND_CARD = "friend_card"
        const val ARTICLE = "article"

        /**
         * Builds an intent with only the URL, share flag and title. openFrom is left unset, so
         * exit takes its default finish route.
         */
        fun createIntent(
            context: Context?, targetUrl: String?, canShare: Boolean?, title: String?
        ): Intent {
            val intent = Intent(context, AdWebviewActivity::class.java)
            intent.putExtra("targetUrl", targetUrl)
            intent.putExtra("canShare", canShare)
            intent.putExtra("title", title)
            return intent
        }

        /**
         * Does nothing for a null context. Otherwise it starts the page with createIntent.
         */
        @SuppressLint("UnsafeIntentLaunch")
        @JvmStatic
        fun start(
            context: Context?, targetUrl: String?, canShare: Boolean?, title: String?
        ) {
            context?.run {
                startActivity(createIntent(this, targetUrl, canShare, title))
            }

        }
    }
}
