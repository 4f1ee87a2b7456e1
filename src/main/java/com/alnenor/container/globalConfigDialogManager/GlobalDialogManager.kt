/*
 * Drives the global dialogs for a page. requestLoadDialogConfigData posts the page, install time,
 * startup count, location and weather to the server on a background task and hands the parsed
 * reply to the view model. The enterShowPopList observer registered in initObserves starts a
 * GlobalDialogChain through realDispatchExecute. Only one chain runs at a time: the chain field is
 * set while it runs and cleared in its callback or by dismissOneDayCard. When a chain ends,
 * handleChainResult may finish a BaseActivity for a leave-time item, shows a home-page
 * interstitial ad when needed, and calls onChainFinished, which on the home page opens the one-day
 * card and a login chain.
 */
package com.alnenor.container.globalConfigDialogManager

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.AppInitializer
import app.check.Check
import app.common.UrlConfig
import app.processor.Processor
import app.processor.TagProcessor
import com.alnenor.activity.BaseActivity
import com.alnenor.ad.proxy.InterstitialAdManagerProxy
import com.alnenor.application.AlnenorApplication
import com.alnenor.container.firstInstallGuideToPay.OneDayCardDialogManager
import com.alnenor.container.globalConfigDialogManager.processor.JobGlobalIdentifyProcessor
import com.alnenor.container.globalConfigDialogManager.processor.ProcessorFactory
import com.alnenor.container.globalConfigDialogManager.processor.base.GlobalDialogChain
import com.alnenor.container.home.rainfeedback.RainFeedBackPresenter
import com.alnenor.container.processor.AppEnterDialogChain
import com.alnenor.container.processor.JobIdentifyProcessor
import com.alnenor.container.processor.LoginProcessor
import com.alnenor.differ.showInterstitialAd
import com.alnenor.entity.GlobalDialogInfo
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.network.ApiClient2
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.AppLog
import com.alnenor.utils.DateUtil2
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.HandlerUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Implements Check so it can be registered with setGlobalDialogBackAction; check() reports whether
 * it started a chain for leave-time dialogs.
 */
class GlobalDialogManager(private val context: Context) : Check {
    /**
     * Priority passed to the latest requestLoadDialogConfigData call, -1 when the caller gave
     * none.
     */
    var displayPriority = -1
    private var showRainFeedback = false
    @Volatile
    var currentPage: String = "home"
    /**
     * Page of the latest request; ads, the one-day card and the login chain run only when it is
     * home.
     */
    var pageName = "home"
        private set

    // 链完成后的回调
    var chainProcessEndCallBack: () -> Unit = {}

    /**
     * Source of the observed page and popup lists, and holder of the current dialog item.
     */
    private var viewModel: GlobalConfigDialogViewModel? =
        GlobalConfigDialogViewModel(AlnenorApplication.getInstance())

    var activity: Activity? = null
        private set

    // 链实例
    private var chain: GlobalDialogChain? = null
    private var adProxy: InterstitialAdManagerProxy? = null

    /**
     * Observers are registered before activity is set, and the cast in initObserves requires the
     * context to be a LifecycleOwner; a context that is not a FragmentActivity leaves activity
     * null until a request sets it.
     */
    init {
        initObserves()
        if (context is FragmentActivity) {
            activity = context
        }
    }

    /**
     * Clearing chain lets the next realDispatchExecute start a fresh chain even if the old one
     * never called back.
     */
    fun dismissOneDayCard() {
        chain = null
        activity?.let { OneDayCardDialogManager.getInstance(it).release() }
    }

    /**
     * Does nothing while a chain is running. Otherwise the chain runs JobGlobalIdentifyProcessor
     * first, then one processor per item in list order; for two items that is three processors and
     * a results array of three nulls for the chain to fill. The callback clears chain before
     * calling the end callback and handleChainResult, so either of them may start a new chain.
     */
    fun realDispatchExecute(list: List<GlobalDialogItem>) {
        if (chain != null) return
        val processors = list.map { ProcessorFactory.createProcessor(it, this) }
            .toMutableList()
        // 插入 JobGlobalIdentifyProcessor 作为第一个元素
        processors.add(0, JobGlobalIdentifyProcessor(GlobalDialogItem("job_identify", "job_identify", "job_identify"), this))
        if (processors.isEmpty()) {
            chainProcessEndCallBack()
            chain = null // 清理实例
            displayInterstitialAd { onChainFinished(false) }
            return
        }
        chain = GlobalDialogChain(
            processors,
            0,
            results = arrayOfNulls(processors.size),
            callback = { returnResults ->
                chain = null // 链完成 → 清理实例

                chainProcessEndCallBack()
                handleChainResult(returnResults)
            }
        )
        // Assigned before it starts, so a dispatch made while it runs is refused by the guard
        // above.
        chain!!.onComplete()
    }

    /**
     * Stores the flag and applies it at once to the current activity.
     */
    fun setShowRainFeedback(showRainFeedback: Boolean) {
        this.showRainFeedback = showRainFeedback
        updateRainFeedback()
    }

    /**
     * 请求全局弹窗配置数据。
     * 从服务端获取当前页面符合条件的弹窗配置列表，用于后续展示。
     *
     * @param skycon 天气状况标识，为空时取当前定位的天气状况。
     * @param pageName 目标页面标识，指定需要获取弹窗的页面。
     */
    @JvmOverloads
    fun requestLoadDialogConfigData(
        activity: Activity,
        pageName: String = "home",
        skycon: String = "",
        priority: Int = -1,
        showRainFeedback: Boolean = false
    ) {
        // Stored before the install check, so both branches and later callbacks see the new page
        // and priority.
        this.displayPriority = priority
        this.pageName = pageName
        this.showRainFeedback = showRainFeedback
        AppLog.logDebug(TAG, "requestLoadDialogConfigData->currentPage:$currentPage")
        // When AppInitializer.installed is false the config is fetched from the server; when it is
        // true only the job-identify chain in the else branch runs.
        if (!AppInitializer.installed) {
            this.activity = activity
            // 设置全局弹窗动作
            if (activity is BaseActivity) {
                activity.setGlobalDialogBackAction(this)
            }
            // An empty skycon falls back to the last known location's skycon, and to an empty
            // string when no location is cached.
            var sky = skycon
            if (sky.isEmpty()) {
                val locationInfo = LocationClient.getInstance().lastLocation
                sky = locationInfo?.skycon ?: ""
            }
            // Copied into a val so the background lambda captures one fixed value.
            val skyCon = sky
            BackgroundTaskExecutor.post {
                try {
                    val requestDataJSON = JSONObject()
                    // Defaults to 0 when never stored and is sent as a UTC ISO-8601 string.
                    val installTime =
                        PreferenceStore.getInstance().get("KEY_INSTALL_TIME", 0L)
                    val location = LocationClient.getInstance().lastLocation
                    val locationInfo = location?.latLng
                    val latlngObj = JSONObject()
                    // With no cached location both values are null, which org.json treats as
                    // removing the key, so latlng is sent as an empty object.
                    latlngObj.put("latitude", locationInfo?.latitude)
                    latlngObj.put("longitude", locationInfo?.longitude)
                    requestDataJSON.put(
                        "install_time", DateUtil2.formatUtcTime(
                            installTime, "yyyy-MM-dd'T'HH:mm:ss'Z'"
                        )
                    )
                    requestDataJSON.put(
                        "is_initial_startup_after_install",
                        AppInitializer.installed
                    )
                    // Defaults to 1 when no count is stored.
                    requestDataJSON.put(
                        "daily_startup_count",
                        PreferenceStore.getInstance().get("today_start_application_times", 1)
                    )
                    requestDataJSON.put("latlng", latlngObj)
                    requestDataJSON.put("skycon", skyCon)
                    AppLog.logDebug(
                        TAG,
                        "requestLoadDialogConfigData todayStartAppTimes =" + PreferenceStore.getInstance()
                            .get("today_start_application_times", 1)
                    )
                    val requestBody = requestDataJSON.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    // 2.construct request
                    val builder = Request.Builder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("App-Name", "weather")
                        .post(requestBody)
                    // Uses this call's pageName parameter, which shadows the property, to fill the
                    // {page_name} placeholder.
                    val request = builder.url(
                        UrlConfig.GET_CONFIG_DIALOG_INFO().replace("{page_name}", pageName)
                    ).build()
                    val call = ApiClient2.getInstance().newCall(request)
                    if (call != null) {
                        try {
                            // Runs synchronously inside the background task.
                            val response = call.execute()
                            val data = response.body?.string() ?: ""
                            // Parsing and handing the result to the view model happen in a further
                            // background task; an empty body skips dispatch and goes straight to
                            // the ad and end logic.
                            BackgroundTaskExecutor.post {
                                if (data.isNotEmpty()) {
                                    viewModel?.setGlobalDialogInfoData(
                                        GsonUtils.fromJsonSafe(data, GlobalDialogInfo::class.java)
                                    )
                                } else {
                                    displayInterstitialAd { onChainFinished(false) }
                                }
                            }
                            AppLog.logInfo("requestLoadDialogConfigData", "onResponse=$data")
                        } catch (e: Exception) {
                            // Any network or read failure takes the same ad and end path as an
                            // empty reply.
                            e.printStackTrace()
                            AppLog.logInfo("requestLoadDialogConfigData", "IOException=$e")
                            displayInterstitialAd { onChainFinished(false) }
                        }
                    } else {
                        // A null call also takes the fallback path.
                        displayInterstitialAd { onChainFinished(false) }
                    }
                } catch (e: Exception) {
                    // Failures while building the request, such as JSON errors, take the fallback
                    // too.
                    AppLog.logInfo("requestLoadDialogConfigData", "JSONException=$e")
                    displayInterstitialAd { onChainFinished(false) }
                }
            }
        } else {
            // No server request is made here, and the ad, one-day card and login steps do not run.
            val processors = java.util.ArrayList<Processor>()
            AppLog.logDebug("and_identity_page", "开始处理")
            processors.add(JobIdentifyProcessor(activity, "job"))
            processors.add(TagProcessor("end"))
            AppEnterDialogChain(
                processors, 0, processResult = arrayOfNulls(
                    processors.size
                )
            ).onComplete()
        }
    }

    /**
     * Returns true only when leaveShowPopList has items, after handing them to
     * realDispatchExecute; while a chain is running that call does nothing, yet true is still
     * returned.
     */
    override fun check(): Boolean {
        val leaveShowList = viewModel?.leaveShowPopList?.value
        if (leaveShowList?.isNotEmpty() == true) {
            realDispatchExecute(leaveShowList!!)
            return true
        }
        return false
    }

    /**
     * 链执行完成回调
     * @param hasFired 是否已弹出 W11 弹窗
     */
    private fun onChainFinished(hasFired: Boolean) {
        // hasFired comes from handleChainResult; every other caller passes false.
        if (hasFired) return // 已弹出 W11 弹窗，不再继续
        val isHome = (pageName == "home")
        // 如果是首日激活且进入首页，启动每日弹窗
        if (isHome && OneDayCardDialogManager.isFirstDayActivated()) {
            // Does nothing when activity is null.
            activity?.let { OneDayCardDialogManager.getInstance(it).checkShowSvipOneCardPassDialog(false, null) }
        }

        // 启动登录链（仅首页）
        if (isHome) {
            // A new chain is built on each home call: job-identify, then login, then the end tag.
            val processors = java.util.ArrayList<Processor>()
            processors.add(JobIdentifyProcessor(activity, "job"))
            processors.add(LoginProcessor("login", context))
            processors.add(TagProcessor("end"))
            AppEnterDialogChain(
                processors, 0, processResult = arrayOfNulls(
                    processors.size
                )
            ).onComplete()
        }
    }

    /**
     * Only a FragmentActivity gets the feedback view; otherwise the flag is kept until a later
     * call.
     */
    fun updateRainFeedback() {
        val preActivity = this.activity
        (preActivity as? FragmentActivity)?.let {
            RainFeedBackPresenter.showFeedBack(it, showRainFeedback)
        }
    }

    /**
     * 显示插屏广告（仅首页），非首页时直接执行回调
     * @param callBack 广告关闭后执行的回调
     */
    fun displayInterstitialAd(callBack: () -> Unit) {
        AppLog.logDebug(TAG, "displayInterstitialAD mPageName=$pageName")
        // For home, the ad is shown on the main thread because callers may be on the background
        // executor, and callBack runs when the ad closes; for other pages callBack runs at once on
        // the caller's thread.
        if (pageName == "home") {
            updateRainFeedback()
            HandlerUtils.getMainHandler().post {
                // The returned proxy is kept in adProxy; activity may be null and is passed to the
                // extension as it is.
                this.adProxy = activity.showInterstitialAd(
                    2,
                    "042",
                    closeCallBack = callBack
                )
            }
        } else {
            callBack()
        }
    }

    /**
     * 处理任务链执行结果
     * @param results 任务链中每个 Processor 的执行结果数组
     */
    private fun handleChainResult(results: Array<Processor.ProcessResult?>) {
        // 查找最后一个弹出的 Processor（可能为 null）
        val lastPopUpResult = results.lastOrNull { it?.popUp == true }
        // For results [identify not popped, a10 popped, w11 popped], lastItem is the w11 item and
        // w11ShowEd below is true, so onChainFinished returns at once.
        val lastItem = lastPopUpResult?.dialogItem  // 可能为 null

        // 判断最后一个弹出的项 occasion_name 是否为 leaveShow（2）且页面为 BaseActivity
        if (lastItem?.occasion == 2 && activity is BaseActivity) {
            AppLog.logDebug(TAG, "lastItemLogic:finish")
            viewModel?.setLeaveShowDataNull()
            activity?.finish()
        }

        // 检测是否需要跳过所有 after 方法（如 A10 显示后）
        val shouldSkipAfter = results.any { it?.shouldSkipAfterLogic == true }
        if (shouldSkipAfter) {
            AppLog.logDebug(TAG, "Chain completed, skip all after logic (A10 showed)")
            return  // 直接返回，不执行任何 after 方法
        }

        // 是否弹出了 W11 弹窗
        val w11ShowEd = results.any { it?.popUp == true && it.processorTag == "w11" }

        // 统一的广告显示后续处理
        if (lastItem != null && lastItem.ad_on_close != true) {
            // A popped last item whose ad_on_close is not true skips the ad; when nothing popped
            // or ad_on_close is true, the ad is shown first.
            onChainFinished(w11ShowEd)
        } else {
            displayInterstitialAd { onChainFinished(w11ShowEd) }
        }
    }

    /**
     * 初始化 ViewModel 的观察者，监听两类数据：
     * - showTargetPage：当前显示的页面
     * - enterShowPopList：进入页面需要弹出的全局弹窗列表
     * 当列表中存在有效数据时，自动触发链执行。
     */
    fun initObserves() {
        // Each page change updates currentPage, which judgeShowPage reads, and is passed to the
        // running chain, if there is one.
        viewModel?.showTargetPage?.observe(context as LifecycleOwner) {
            AppLog.logDebug(TAG, "LiveEventBus-PAGE:$it")
            this.currentPage = it.toString()
            AppLog.logDebug(TAG, "LiveEventBus-PAGE->currentPage:$currentPage")
            chain?.dispatchPage(it)
        }
        viewModel?.enterShowPopList?.observe(context as LifecycleOwner) {
            // An empty entry list triggers the ad and end logic only when allPopupsList is empty
            // too; otherwise nothing runs here.
            if (it.isNullOrEmpty()) {
                if (viewModel?.allPopupsList?.value.isNullOrEmpty()) {
                    // 只有当 allPopupsList 也为空时，才直接触发广告和启动登录链
                    displayInterstitialAd { onChainFinished(false) }
                }
            } else {
                realDispatchExecute(it)
            }
        }
    }

    /**
     * 页面匹配逻辑：
     * - 若 mPageName 为 home（主页入口）：当前页必须为 home，且 item 类型属于动态弹窗类型。
     * - 若 mPageName 为 home_activity（活动页入口）：当前页必须为 home，且 item 类型为 a10。
     * - 其他情况：默认允许。
     */
    fun judgeShowPage(item: GlobalDialogItem): Boolean {
        // With pageName home_activity and currentPage home, only type a10 passes; with pageName
        // home, any currentPage other than home fails.
        val judgeStr = "judgeShowPage->mPageName:${pageName}-currentPage:${currentPage}-type:${item.type}"
        AppLog.logDebug(TAG, judgeStr)
        return if (pageName == "home") {
            (currentPage == "home") && (item.type in ProcessorFactory.getDialogTypes())
        } else if (pageName == "home_activity") {
            (currentPage == "home") && (item.type == "a10")
        } else {
            true
        }
    }

    /**
     * These three aliases use the default skycon, priority -1 and showRainFeedback false, so they
     * reset any earlier priority and feedback flag.
     */
    fun showForPage(activity: Activity, pageName: String) = requestLoadDialogConfigData(activity, pageName)

    fun showDialogsForPage(activity: Activity, pageName: String) = requestLoadDialogConfigData(activity, pageName)

    fun requestDialog(activity: Activity, pageName: String) = requestLoadDialogConfigData(activity, pageName)

    /**
     * Replaces the single end callback; only the most recent one is called.
     */
    fun setChainEndCallback(callBack: () -> Unit) {
        chainProcessEndCallBack = callBack
    }

    fun setCurrentDialogItem(item: GlobalDialogItem?) {
        viewModel?.setCurrentShowDialogItem(item)
    }

    companion object {
        const val TAG = "GlobalDialog"
    }
}
