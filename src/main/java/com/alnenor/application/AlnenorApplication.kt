/*
 * Sets up the app process in onCreate. It runs crash, lifecycle, utility and skin setup, then
 * reads the stored "firstLaunch" status to tell a fresh install from an existing one and to get
 * the install time. That install time feeds the launch statistics and the debug flag. The
 * first-launch state decides whether AppInitializer defaults are applied and whether a one-time
 * WebView data clear runs on API 26 and 27. Table creation and the WebView clear are queued on
 * BackgroundTaskExecutor, while the other steps are called directly. The companion holds the
 * instance stored during setup and hands it out to callers as a Context or as the application.
 */
package com.alnenor.application

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import app.AppInitializer
import app.handlers.CrashHandler
import app.SplashAdClickMonitor
import app.ad.AdLogger
import dao.AppStatusDao
import app.resource.ResourceHelper
import app.skin.SkinManager
import app.theme.ThemeManager
import com.alnenor.entity.AppStatus
import com.alnenor.util.CaiyunDatabaseHelper
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.PreferenceStore
import com.alnenor.util.UserManager
import com.alnenor.util.WebViewHelper
import com.alnenor.utils.AdState
import com.alnenor.utils.CustomToast
import com.alnenor.utils.DateUtils2
import com.alnenor.utils.LogUtils
import com.alnenor.utils.ResourceUtil

/**
 * MainApplication
 */
class AlnenorApplication : androidx.multidex.MultiDexApplication() {

    // context
    val mContext: Context = this

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var mAppContext: AlnenorApplication? = null

        /**
         * 用于记录 今日首次启动 应用
         */
        private fun recordTodayStart() {
            // 今日最早启动时间
            val todayFirstStart = PreferenceStore.getInstance().get("today_first_start_application_time", 0L )

            // 检查是否为今日首次启动
            LogUtils.logDebug("todayFirstStart", "todayStartAppTimes=$todayFirstStart")
            // The stored time is only replaced when it is 0 or not from today, so it holds the
            // first launch of its day. Example: nothing stored (0) saves now with count 1; a time
            // from today with count 2 makes the count 3; a time from an earlier day is replaced by
            // now and the count restarts at 1.
            if (todayFirstStart == 0L) {
                PreferenceStore.getInstance().put("today_first_start_application_time", System.currentTimeMillis())
                PreferenceStore.getInstance().put("today_start_application_times", 1)

            } else {
                // 今日有启动
                if (DateUtils2.isToday(todayFirstStart)) {
                    // 获取当天启动次数
                    val todayStartAppTimes = PreferenceStore.getInstance().get("today_start_application_times", 1)
                    LogUtils.logDebug("todayFirstStart", "todayStartAppTimes isToday=$todayStartAppTimes")
                    PreferenceStore.getInstance().put("today_start_application_times", todayStartAppTimes + 1)

                } else {
                    // 今日没有启动
                    LogUtils.logDebug("todayFirstStart", "todayStartAppTimes is not Today=")
                    PreferenceStore.getInstance().put("today_first_start_application_time", System.currentTimeMillis())
                    PreferenceStore.getInstance().put("today_start_application_times", 1)
                }
            }
        }

        /**
         * Throws NullPointerException if read before initBasicSetup has stored the instance in
         * mAppContext; every accessor below goes through this getter.
         */
        val application: AlnenorApplication
            get() = mAppContext!!

        @JvmStatic fun getAppContext(): Context = application
        @JvmStatic fun getContext(): Context = application
        @JvmStatic fun getInstance(): AlnenorApplication = application
        /**
         * Renames the Java getter to instanceValue, so it does not clash on the JVM with the
         * getInstance() function above.
         */
        @get:JvmName("instanceValue")
        val instance: AlnenorApplication get() = application
    }

    /**
     * Reads and writes the status on a background thread, so onCreate does not wait for the
     * WebView clear.
     */
    private fun abi64Compat(appStatusDao: AppStatusDao) {
        val context = this@AlnenorApplication
        BackgroundTaskExecutor.execute {
            val status: AppStatus? = appStatusDao.getStatus("KEY_ABI_64_COMPAT")
            // A missing record and "0" both mean the clear has not run; saving "1" afterwards
            // limits it to a single run.
            if (status == null || "0" == status.value) {
                WebViewHelper.clearWebViewData(context)
                appStatusDao.save("KEY_ABI_64_COMPAT", "1")
            }
        }
    }
    private fun initAppConfigurations(appStatusDao: AppStatusDao) {
        // firstLaunchStatus is filled from the stored "firstLaunch" value, so initDefault runs only for
        // existing installs with a non-empty value.
        if (!TextUtils.isEmpty(AppInitializer.firstLaunchStatus)) {
            AppInitializer.initDefault()
        }
        // installed is true only when initUserAndInstallStatus found no "firstLaunch" record. So
        // fresh installs skip this, and only existing installs on API 26 or 27 get the WebView
        // clear.
        if (!AppInitializer.installed) {
            val api = Build.VERSION.SDK_INT
            if (api == 26 || api == 27) {
                abi64Compat(appStatusDao)
            }
        }
    }

    /**
     * Called with the time from initUserAndInstallStatus; debugMode is set from
     * DateUtils2.isWithinDays with that time and 3.
     */
    private fun initAppStatistics(installTime: Long) {
        // 启动时间统计
        recordTodayStart()

        // 设置调试模式
        AppInitializer.debugMode = DateUtils2.isWithinDays(installTime, 3)

        // 记录 地图遮罩 首次打开APP时间
        if (!PreferenceStore.getInstance().contains("KEY_MAP_MASK_AB_START_TIME")) {
            // Written only when the key is absent, so it keeps the time of the first launch that
            // reached this code.
            PreferenceStore.getInstance().put("KEY_MAP_MASK_AB_START_TIME", System.currentTimeMillis())
        }

        // 记录累计打开APP的次数
        val key = "KEY_OPEN_COUNT"
        // Goes up by one on each process start: a stored 4 becomes 5, and a missing key reads as
        // 0, so the first launch stores 1.
        val openCount = PreferenceStore.getInstance().get(key, 0)
        PreferenceStore.getInstance().put(key, openCount + 1)
    }

    private fun initApplicationLike() {
        AppInitializer.setApplication(this)
        AppInitializer.debugFlag = false
    }

    private fun initBasicSetup() {
        CrashHandler()
        super.onCreate()
        // From here on, the companion accessors return this instance instead of throwing.
        mAppContext = this
    }

    private fun initDatabase() {
        // 数据库相关
        BackgroundTaskExecutor.execute {
            // Queued on BackgroundTaskExecutor, so onCreate carries on without waiting for the
            // tables.
            CaiyunDatabaseHelper.getInstance().ensureTables()
        }
    }

    /**
     * Overwrites these keys on each process start, so values left from the previous run are reset.
     */
    private fun initDefaultSettings() {
        setAssistantPerfectionSp()
        PreferenceStore.getInstance().put("user_initiative_typhoon_action", false)
        PreferenceStore.getInstance().put("one_day_svip_on_trial_cold_start", true)
        AdLogger.reset()
        PreferenceStore.getInstance().put("reward_video_ad_mask_key", false)
        PreferenceStore.getInstance().put("map_mask_style_popup_ab", true)
    }

    private fun initSkin() {
        // 皮肤设置
        SkinManager.getInstance().init(this)
        try {
            val themeName = ThemeManager.getInstance(this).getThemeName()
            // An empty or null theme name uses the default theme and ThemeManager's night mode;
            // any named theme forces day mode.
            if (TextUtils.isEmpty(themeName)) {
                AppInitializer.userAgent = "DefaultTheme"
                AppCompatDelegate.setDefaultNightMode(ThemeManager.getInstance(this).getDefaultNightMode())
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                // A theme name that contains neither substring leaves userAgent as it was.
                when {
                    themeName!!.contains("majiang_green") -> AppInitializer.userAgent = "GreenMjTheme"
                    themeName.contains("majiang_red") -> AppInitializer.userAgent = "RedMjTheme"
                }
            }
        } catch (e: Exception) {
            // Exceptions are only printed, so a failing theme lookup does not stop the rest of
            // onCreate.
            e.printStackTrace()
        }
    }

    private fun initSkinAndResources() {
        // resource
        initSkin()
        ResourceUtil.setResources(applicationContext.resources)
    }

    /**
     * Returns the install time. An existing install gets the stored KEY_INSTALL_TIME, or 0 if none
     * was saved. A fresh install gets the current time, which is also saved.
     */
    private fun initUserAndInstallStatus(appStatusDao: AppStatusDao): Long {
        // 用户配置信息
        val installTime: Long
        val firstLaunchStatus = appStatusDao.getStatus("firstLaunch")
        if (firstLaunchStatus != null) {
            AppInitializer.firstLaunchStatus = firstLaunchStatus.value
            installTime = PreferenceStore.getInstance().get("KEY_INSTALL_TIME", 0L)
            UserManager.getInstance().loadUserInfo()
        } else {
            AppInitializer.installed = true
            // The four first-install values are written together with one putAll call.
            val values: MutableMap<String, Any> = HashMap(4)
            values["isInstall"] = true
            installTime = System.currentTimeMillis()
            values["KEY_INSTALL_TIME"] = installTime
            values["MapProgressPopShow"] = true
            values["RainForecastProgressPopShow"] = true
            PreferenceStore.getInstance().putAll(values)
        }
        return installTime
    }

    private fun initUtils() {
        AdState.setAppContext(this)
        ResourceHelper.init(this)
        CustomToast.init(this, false)
    }

    /**
     * 设置助手相关默认值
     */
    private fun setAssistantPerfectionSp() {
        PreferenceStore.getInstance().put("assistant_default_prompt", "")
        PreferenceStore.getInstance().put("assistant_loading_animation", true)
        val uuid = UserManager.getInstance().userInfo?.uuid ?: ""
        // Skipped when no user or uuid is loaded. Otherwise the key is per user, e.g. uuid "u1"
        // gives "assistant_perfection_user_infou1".
        if (!TextUtils.isEmpty(uuid)) {
            val key = "assistant_perfection_user_info" + uuid
            PreferenceStore.getInstance().put(key, true)
        }
    }

    /**
     * Order matters here. initUserAndInstallStatus sets firstLaunchStatus and installed, which
     * initAppConfigurations reads. It also loads the user whose uuid initDefaultSettings uses as a
     * key.
     */
    override fun onCreate() {
        super.onCreate()
        // Start mark for the final log line, which reports how many milliseconds onCreate took.
        val time = System.currentTimeMillis()
        LogUtils.logDebug("AlnenorApplication", "onCreate startTime:" + System.currentTimeMillis())
        initBasicSetup()
        initLifecycleCallbacks()
        initUtils()
        initApplicationLike()
        initDatabase()
        val appStatusDao = AppStatusDao()
        initSkinAndResources()
        val installTime = initUserAndInstallStatus(appStatusDao)
        initAppStatistics(installTime)
        initAppConfigurations(appStatusDao)
        initWebViewConfiguration()
        initDefaultSettings()
        addProcessLifecycleOwner()
        LogUtils.logDebug("AlnenorApplication", "onCreate endTime:" + (System.currentTimeMillis() - time))
    }

    /**
     * 当程序取消激活的时候 --- 不可靠
     */
    override fun onTerminate() {
        super.onTerminate()
        LogUtils.logDebug("ActivityLifecycle", "onTerminate ")
    }

    private fun addProcessLifecycleOwner() {
        // ProcessLifecycleOwner reports foreground and background changes for the whole app, not
        // for single activities.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        val observer: LifecycleObserver = AlneNorAppLifecycleObserver()
        lifecycle.addObserver(observer)
    }

    private fun initLifecycleCallbacks() {
        app.SplashAdClickMonitor.registerLifecycle(this)
    }

    private fun initWebViewConfiguration() {
        WebViewHelper.configureWebViewSuffix(this)
    }



    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }
}
