/*
 * Builds the personal settings screen. onCreate inflates the layout, links each row to a
 * sub-settings screen, and sets the first state of the persistent-notification toggle, the logout
 * button, the temperature unit label and the typhoon row. Logout clears the server session, the
 * stored user data, some preference keys and the applied skin, then sends local broadcasts. The
 * image-cache size is added up on a worker thread and posted back to the main thread, and clearing
 * the cache runs only after the dialog is confirmed. onResume checks again which home-screen
 * widgets are placed and rebinds the widget-setting row to match.
 */
package com.alnenor.activity

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import analytics.CommonEventTrack
import analytics.SettingEvents
import com.alnenor.util.AppConstants
import app.resource.ResourceHelper
import app.skin.SkinManager
import com.bumptech.glide.Glide
import com.alnenor.activity.databinding.SettingsBinding
import com.alnenor.business.notification.NotificationHelper
import com.alnenor.container.cardorder.CardOrderActivityV2
import com.alnenor.container.setting.cache.ClearCacheDialog
import com.alnenor.container.setting.temp.UnitSettingActivity
import com.alnenor.container.setting.temp.viewmodel.UnitSettingViewModel
import com.alnenor.container.subscribeNotifySettings.SubscribeWeatherNotifySettingsActivity
import com.alnenor.container.typhoon.activity.TyphoonModelSettingActivity
import com.alnenor.database.room.user.UserDaoUtils
import com.alnenor.service.UserLoginService
import com.alnenor.setting.MapSettingActivity
import com.alnenor.util.AppUtils
import com.alnenor.util.PreferenceStore
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.TopicUtil
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AppWidgetUtils
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.LogUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ThreadPoolUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.view.NotificationBarManager
import com.alnenor.widget.AppWidgetBigText
import com.alnenor.widget.AppWidget_2Locaiton
import com.alnenor.widget.AppWidget_4x1
import com.alnenor.widget.AppWidget_4x2
import glide.cache.MapCacheHelper
import java.io.File
import java.util.Locale
import tracking.ClickTracker
import dao.AppStatusDao

class SettingsActivity : BaseActivity() {
    /**
     * Set in onCreate, and only its root is used; every other view is looked up with findViewById
     * on that content view.
     */
    private var binding: SettingsBinding? = null

    /**
     * Shown or hidden by setWidgetSetAction on each resume, and stays null-checked because that
     * method guards every access.
     */
    private var mWidgetSetting: FrameLayout? = null
    /**
     * Assigned in onCreate just before the toggle's stored state is read; the toggle and logout
     * listeners create their own AppStatusDao instances instead.
     */
    private var appStatusDao: AppStatusDao? = null
    /**
     * Null until onCreate finds it, so setTemperatureUnit does nothing if it is called earlier.
     */
    private var temperature_unit_data: TextView? = null // 温度单位
    private val mHits = LongArray(HIT_COUNT)

    /**
     * Only request code 111 refreshes the unit label; resultCode and data are ignored, so the
     * label is re-read even when the child screen was cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111) {
            // 更新温度单位
            setTemperatureUnit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run before any findViewById below, because those lookups are
        // non-null and would fail against an empty window.
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        StatusBarUtil.setStatusBarGray(this)
        //标题栏个人设置
        val title_name: TextView = findViewById(R.id.common_titlebar_textview)
        title_name.setText(R.string.personal_setting)

        mWidgetSetting = findViewById(R.id.widget_setting)
        //返回键
        findViewById<View>(R.id.common_titlebar_leftbutton).setOnClickListener { v: View? ->
            ClickTracker.trackClick(v)
            finishActivity()
        }
        //每天早晚推送通知
        val morningEveningPushBtn =
            findViewById<View>(R.id.morning_evening_push)
        morningEveningPushBtn.setOnClickListener { v: View? ->
            ClickTracker.trackClick(v)
            SubscribeWeatherNotifySettingsActivity.start(this)
        }
        // The personal center row is shown only when the user is logged in and the user info is
        // present; otherwise it keeps the layout's default visibility.
        if (UserManager.getInstance().isLoggedIn && UserManager.getInstance().userInfo != null) {
            //个人中心
            val userCentureBtn = findViewById<View>(R.id.user_centure)
            userCentureBtn.visibility = View.VISIBLE
            userCentureBtn.setOnClickListener { v: View? ->
                ClickTracker.trackClick(v)
                startActivity(Intent(this@SettingsActivity, UserActivity::class.java))
            }
        }
        //天气提醒通知
        val weatherAlertBtn =
            findViewById<View>(R.id.weather_alert_push)
        weatherAlertBtn.setOnClickListener { v: View? ->
            ClickTracker.trackClick(v)
            startActivity(Intent(this@SettingsActivity, AlertNotifySettingsActivity::class.java))
        }

        //降雨推送提醒
        val rainNotificationSettingBtn: View =
            findViewById(R.id.rain_notification_switch)
        rainNotificationSettingBtn.setOnClickListener(View.OnClickListener { v: View? ->
            ClickTracker.trackClick(v)
            startActivity(
                Intent(this@SettingsActivity, RainNotifySettingsActivity::class.java)
            )
        })

        //通知栏开关
        val staybar_switch_btn =
            findViewById<ToggleButton>(R.id.staybar_switch_btn)
        // This listener is attached before isChecked is set from storage further down, so if the
        // stored state differs from the layout's default, opening the screen also runs this block,
        // saving the flag again and showing or cancelling the bar.
        staybar_switch_btn.setOnCheckedChangeListener { compoundButton: CompoundButton?, on: Boolean ->
            ClickTracker.trackChecked(compoundButton, on)
            if (on) {
                //设置常驻通知
                AppStatusDao().save(
                    "notification_bar_switch",
                    AppConstants.flagOneD.toString()
                )
                val notificationBarManager = NotificationBarManager()
                notificationBarManager.showDefault(this@SettingsActivity)
                NotificationHelper.refreshNotification(true)
            } else {
                //取消常驻通知
                AppStatusDao().save(
                    "notification_bar_switch",
                    AppConstants.flagZeroD.toString()
                )
                val notificationBarManager = NotificationBarManager()
                notificationBarManager.cancelChannel(this@SettingsActivity)
            }
        }
        appStatusDao = AppStatusDao()
        //退出登陆
        val logoutBtn = findViewById<View>(R.id.logout_btn)
        logoutBtn.setOnClickListener {
            ClickTracker.trackClick(it)

            //调用退出登陆的接口
            val userLoginService = UserLoginService.getInstance()
            // The auth header is read here, before user info is set to null further down, so the
            // logout request still carries the current session.
            userLoginService.logout(UserManager.getInstance().getAuthHeader())
            AppStatusDao().save(
                "notification_switch",
                AppConstants.flagMinusOne.toString()
            )
            TopicUtil.subscribeCurrentLocation(null)
            //移除扩展信息
            removeAssistantPerfection()
            //清空用户信息
            UserDaoUtils.clearUser()
            UserManager.getInstance().updateUserInfo(null)
            //通知个人中心更新
            val intent = Intent()
            intent.action = "com.alnenor.activity.userlogin"
            intent.putExtra("KEY_USER_INFO_CHANGE", "1")
            // Listeners for this local action treat the KEY_USER_INFO_CHANGE extra as a sign that
            // the user info has changed.
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
            //清除notitficationTime
            PreferenceStore.getInstance()
                .remove("KEY_LAST_NOTIFICATION_TIME")
            //清除最新消息通知ID
            PreferenceStore.getInstance().remove("message_notification_latest_id")
            ToastUtils.show(this@SettingsActivity, R.string.logout_success_tip)
            // Hides both logged-in rows at once so the screen matches the logged-out state without
            // being recreated.
            logoutBtn.visibility = View.GONE
            findViewById<View>(R.id.user_centure).visibility = View.GONE

            // 退出登录，恢复默认皮肤
            if (SkinManager.getInstance().hasSkin()) {
                SkinManager.getInstance().restoreDefaultSkin()
                //通知预已登录相关页面更新皮肤
                val intent1 = Intent("com.alnenor.activity.skinchange")
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent1)
            }
        }
        //添加widget
        findViewById<View>(R.id.add_widget_setting)
            .setOnClickListener { v: View ->
                ClickTracker.trackClick(v)

                // The page's disable_button query value is the negation of pin-widget support, so
                // it is true when the launcher cannot pin widgets.
                AdWebviewActivity.start(
                    this@SettingsActivity,
                    "https://weather.example/pages/widget-android.html?disable_button=" + !AppWidgetUtils.isPinWidgetSupported(
                        this
                    ),
                    false,
                    ResourceUtil.getString(R.string.set_add_widget_activity)
                )
                SettingEvents.INSTANCE?.logAddWidgetClick()
            }
        //卡片排序
        sortOrder = findViewById(R.id.sortOrder)
        // sortOrder was assigned on the line above, so the non-null assertion holds here.
        sortOrder!!.setOnClickListener(View.OnClickListener { v: View? ->
            ClickTracker.trackClick(v)
            CardOrderActivityV2.start(this@SettingsActivity, true)
            TrackEventHelper.trackEventAttribute(
                "card_sort_click",
                "page_name",
                "pic_view"
            )
        })
        //地图设置
        val mapSetting = findViewById<View>(R.id.mapSetting)
        mapSetting.setOnClickListener {
            ClickTracker.trackClick(it)
            MapSettingActivity.start(this)
        }
        //主题设置

        val themeSetting = findViewById<View>(R.id.theme_setting)
        themeSetting.setOnClickListener {
            ClickTracker.trackClick(it)
            startActivity(
                Intent(this, ThemeActivity::class.java)
            )
        }

        //夜间模式
        val nightModeSetting = findViewById<View>(R.id.night_mode_setting)
        nightModeSetting.setOnClickListener {
            ClickTracker.trackClick(it)
            startActivity(
                Intent(this, NightModeSettingActivity::class.java)
            )
        }
        //获取默认通知栏开关
        val defaultNotification = appStatusDao!!.getStatus(
            "notification_bar_switch",
            AppConstants.flagZeroC.toString()
        ).value
        // The stored value falls back to flagZeroC when nothing is saved, and parseInt throws if a
        // non-numeric string was ever stored under this key.
        val staybar_switch_btn_status = Integer.parseInt(defaultNotification)
        // Only a value equal to flagOneC checks the toggle; any other number leaves it unchecked.
        if (staybar_switch_btn_status == AppConstants.flagOneC) {
            staybar_switch_btn.isChecked = true
        } else {
            staybar_switch_btn.isChecked = false
        }
        //是否显示退出登陆
        if (UserManager.getInstance().isLoggedIn) {
            // When logged out the button is INVISIBLE, which keeps its layout space, while the
            // logout click itself uses GONE.
            logoutBtn.visibility = View.VISIBLE
        } else {
            logoutBtn.visibility = View.INVISIBLE
        }

        //设置温度显示
        temperature_unit_data =
            findViewById(R.id.temperature_unit_data)
        // Fills the label now; later changes made in UnitSettingActivity come back through
        // onActivityResult.
        setTemperatureUnit()
        findViewById<View>(R.id.temperature_unit_layout).setOnClickListener { v: View? ->
            ClickTracker.trackClick(v)
            UnitSettingActivity.launch(this@SettingsActivity)
        }

        //设置台风Model
        if (AbTestUtils.isFeatureNineEnabled()) {
            findViewById<View>(R.id.typhoonModelSetting).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.typhoonModelSetting).visibility = View.GONE
        }
        findViewById<View>(R.id.typhoonModelSetting).setOnClickListener { v: View? ->
            ClickTracker.trackClick(v)
            TyphoonModelSettingActivity.start(this)
        }
        initImageCache()
    }

    private fun debugSetting() {
        val btnEnterDebugSetting =
            findViewById<FrameLayout>(R.id.btn_enter_debug_setting)
        btnEnterDebugSetting.visibility = View.VISIBLE
        btnEnterDebugSetting.setOnClickListener { v: View? ->
            ClickTracker.trackClick(v)
            startActivity(Intent(this@SettingsActivity, DebugSettingActivity::class.java))
        }
    }

    /**
     * The label shows the calculating placeholder until refreshCacheSize posts the real size, and
     * clicks are ignored while it still shows that text.
     */
    private fun initImageCache() {
        val cacheDataSize: TextView = findViewById(R.id.cacheDataSize)
        //默认显示正在计算缓存大小
        cacheDataSize.text = ResourceHelper.getString(R.string.cal_image_cache)


        cacheDataSize.setOnClickListener(View.OnClickListener { v: View? ->
            ClickTracker.trackClick(v)
            // Comparing against the placeholder string blocks clearing only during the first
            // calculation, since the refresh after clearing does not reset the label.
            if (cacheDataSize.text.toString() == ResourceHelper.getString(R.string.cal_image_cache)
            ) {
                return@OnClickListener
            }
            CommonEventTrack.trackClearCacheClick()
            val clearCacheDialog =
                ClearCacheDialog(this@SettingsActivity) {
                    // Paired with dismissLoading in refreshCacheSize's main-thread post, which
                    // also runs after the first calculation when no loading was shown.
                    showLoading()
                    // Disk clearing runs off the main thread; Glide's clearDiskCache must not be
                    // called on the main thread.
                    ThreadPoolUtils.execute {
                        //清空glide的缓存
                        Glide.get(this).clearDiskCache()
                        //清空地图图片缓存
                        val mapCacheHelper = MapCacheHelper.get(this)
                        mapCacheHelper.clearDiskCache()
                        // Starts a further worker task, so the success toast below can appear
                        // before the new size replaces the old one.
                        refreshCacheSize(cacheDataSize)
                        HandlerUtils.postToMain {
                            ToastUtils.showText(
                                this,
                                ResourceHelper.getString(R.string.cache_clear_success)
                            )
                        }
                    }
                }
            clearCacheDialog.show()
        })

        //开始去计算缓存图片
        refreshCacheSize(cacheDataSize)
    }


    /**
     * 刷新界面显示的缓存数据大小
     */
    fun refreshCacheSize(cacheDataSize: TextView) {
        ThreadPoolUtils.execute {

            //地图缓存
            val fileHelper: File? = MapCacheHelper.getPhotoCacheDir(this, "map_glide_cache")
            // A null directory counts as 0 bytes through getFolderSize.
            val mapCacheSize = getFolderSize(fileHelper)

            //图片缓存
            val file: File? = Glide.getPhotoCacheDir(this)
            val imageSize = getFolderSize(file)

            //总缓存大小
            val totalSize = mapCacheSize + imageSize
            val cacheSize = formatCacheSizeSmart(totalSize)
            HandlerUtils.postToMain {
                dismissLoading()
                cacheDataSize.text = cacheSize
            }
        }
    }

    /**
     * Uses 1024-based units: 1,572,864 bytes gives "1.50 MB", 3,221,225,472 gives "3.00 GB", and
     * anything below 1,048,576, including 0, gives "<1MB". The default locale can turn the decimal
     * point into a comma.
     */
    private fun formatCacheSizeSmart(bytes: Long): String {
        val KB = 1024f
        val MB = KB * 1024
        val GB = MB * 1024

        return if (bytes >= GB) {
            String.format(Locale.getDefault(), "%.2f GB", bytes / GB)
        } else if (bytes >= MB) {
            String.format(Locale.getDefault(), "%.2f MB", bytes / MB)
        } else {
            "<1MB"
        }
    }

    /**
     * Walks the tree recursively and adds up file lengths. A null argument returns 0, and so does
     * a plain file, because listFiles returns null for it.
     */
    private fun getFolderSize(file: File?): Long {
        if (file == null) {
            return 0L
        }
        var size = 0L
        val files = file.listFiles()
        if (files != null) {
            for (f in files) {
                size += if (f.isDirectory) {
                    getFolderSize(f)
                } else {
                    f.length()
                }
            }
        }
        return size
    }


    /**
     * Runs each time the screen comes back, so a widget just added or removed on the launcher
     * updates the widget row.
     */
    override fun onResume() {
        super.onResume()
        //判断应用是否存在Widget
        setWidgetSetAction()
    }

    private fun finishActivity() {
        finish()
    }

    //退出登陆后移除已经填写过的扩展消息
    private fun removeAssistantPerfection() {
        var uuid = ""
        val info = UserManager.getInstance().userInfo
        if (info != null && info.uuid != null) {
            uuid = info.uuid!!
        }
        val key =
            if (TextUtils.isEmpty(uuid)) "assistant_perfection_user_info" else "assistant_perfection_user_info" + uuid
        LogUtils.logDebug(TAG, "loginout key=$key")
        PreferenceStore.getInstance().remove(key)
    }

    /**
     * Reads the label text from UnitSettingViewModel.getUnitSummary each time it is called, so it
     * reflects the latest saved unit.
     */
    private fun setTemperatureUnit() {
        val appName = UnitSettingViewModel.getUnitSummary()
        if (temperature_unit_data != null) {
            temperature_unit_data!!.text = appName
        }
    }

    /**
     * Asks AppWidgetManager for placed instances of four providers and collects one tag per placed
     * type in a fixed order: 4x1, 4x2, 2Location, bigtext. No tags hides the row. Otherwise the
     * row is made visible only in Chinese locales, and its click opens the list screen when more
     * than one type is placed. With exactly one type, it opens that type's own screen. For
     * example, 4x2 and bigtext placed gives two tags and opens WidgetSettingListActivity.
     */
    private fun setWidgetSetAction() {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val appwidgetIds4x1 = appWidgetManager.getAppWidgetIds(
            ComponentName(
                applicationContext,
                AppWidget_4x1::class.java
            )
        )

        val appwidgetIds4x2 = appWidgetManager.getAppWidgetIds(
            ComponentName(
                applicationContext,
                AppWidget_4x2::class.java
            )
        )

        val appwidgetIds2Location = appWidgetManager.getAppWidgetIds(
            ComponentName(
                applicationContext,
                AppWidget_2Locaiton::class.java
            )
        )
        val appwidgetIds_bigtext = appWidgetManager.getAppWidgetIds(
            ComponentName(
                applicationContext,
                AppWidgetBigText::class.java
            )
        )
        val actionList: MutableList<String?> =
            ArrayList()
        if (appwidgetIds4x1 != null && appwidgetIds4x1.size > 0) {
            actionList.add("4x1widget")
        }
        if (appwidgetIds4x2 != null && appwidgetIds4x2.size > 0) {
            actionList.add("4x2widget")
        }
        if (appwidgetIds2Location != null && appwidgetIds2Location.size > 0) {
            actionList.add("widget2Location")
        }
        if (appwidgetIds_bigtext != null && appwidgetIds_bigtext.size > 0) {
            actionList.add("widget_bigtext")
        }
        // The add-widget row is hidden for non-Chinese locales and is never made visible again
        // here.
        if (!AppUtils.isChineseOrTraditional(applicationContext)) {
            findViewById<View>(R.id.add_widget_setting).visibility = View.GONE
        }
        if (actionList.isEmpty()) {
            //隐藏Widget的设置
            if (mWidgetSetting != null) mWidgetSetting!!.visibility = View.GONE
        } else {
            // Outside Chinese locales the row's visibility is left as it was, yet the click
            // listener below is still replaced.
            if (AppUtils.isChineseOrTraditional(applicationContext)) {
                if (mWidgetSetting != null) mWidgetSetting!!.visibility = View.VISIBLE
            }
            if (mWidgetSetting != null) {
                // A new listener is set on every resume and captures that resume's actionList, so
                // clicks always use the most recent widget check.
                mWidgetSetting!!.setOnClickListener { v: View? ->
                    ClickTracker.trackClick(v)
                    if (actionList.size > 1) {
                        startActivity(
                            Intent(
                                this@SettingsActivity,
                                WidgetSettingListActivity::class.java
                            )
                        )
                    } else
                        if (TextUtils.equals(
                                actionList[0],
                                "4x1widget"
                            )
                    ) {
                        val cus = Intent(
                            this@SettingsActivity,
                            Widget4X1SettingActivity::class.java
                        )
                        startActivity(cus)
                    } else if (TextUtils.equals(
                            actionList[0],
                            "4x2widget"
                        )
                    ) {
                        val cus = Intent(
                            this@SettingsActivity,
                            Widget4X2SettingActivity::class.java
                        )
                        startActivity(cus)
                    } else if (TextUtils.equals(
                            actionList[0],
                            "widget_bigtext"
                        )
                    ) {
                        val cus = Intent(
                            this@SettingsActivity,
                            WidgetBigTextSettingActivity::class.java
                        )
                        startActivity(cus)
                    } else {
                        val cus = Intent(
                            this@SettingsActivity,
                            Widget2LocaitonSettingActivity::class.java
                        )
                        startActivity(cus)
                    }
                }
            }
        }
    }

    /**
     * Assigned in onCreate when the card-sort row is wired up.
     */
    private var sortOrder: View? = null

    companion object {
        /**
         * Sets the length of mHits.
         */
        private const val HIT_COUNT: Int = 5

    }
}
