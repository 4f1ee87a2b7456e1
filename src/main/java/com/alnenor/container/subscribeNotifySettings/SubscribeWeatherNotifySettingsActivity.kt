/*
 * Shows eight weather subscription switches, keeps each one in step with a value stored in
 * AppStatusDao, and sends every accepted change to TopicUtil. onCreate fills the switches from
 * storage before any listener is attached, so loading the screen never counts as a user change. A
 * user change goes from the switch's listener to setCheckedAction, then to setSubscribeItemData.
 * That step tracks the change, saves it on the IO dispatcher, and then calls
 * TopicUtil.subscribeCurrentLocation. onResume reads the system notification permission again on
 * every visit and either shows the stored states or forces all switches off. The prompt dialogs
 * appear only when the time stored under their key is not today.
 */
package com.alnenor.container.subscribeNotifySettings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.SoundSettingActivity
import com.alnenor.activity.databinding.ActivitySubscribeWeatherNotifySettingsBinding
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.dialog.NotificationRemindDialog
import com.alnenor.huawei.R
import com.alnenor.popwindow.OpenNotiDialog
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.NotificationPermissionDialogs
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.TopicUtil
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.LogUtils
import com.alnenor.utils.ResourceUtil
import tracking.ClickTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import analytics.CommonEventTrack
import analytics.PushTracker
import dao.AppStatusDao

/**
 * 订阅预警页面
 */
class SubscribeWeatherNotifySettingsActivity : BaseActivity(), View.OnClickListener {
    /**
     * System notification permission as last read by initPermission; it is refreshed on every
     * onResume.
     */
    private var hasPermission = false
    /**
     * Null until onCreate inflates it, so the helpers reach views through safe calls.
     */
    private var binding: ActivitySubscribeWeatherNotifySettingsBinding? = null
    /**
     * Dialog created by checkPushPermission with the page's dialog key; a new one replaces the old
     * reference each time it is shown.
     */
    private var mOpenNotiDialog: OpenNotiDialog? = null
    /**
     * Shared dialog with no key, created once by getOpenNotiDialog and shown when a switch is
     * turned on without permission.
     */
    private var mOpenNotiDialogNoKey: OpenNotiDialog? = null
    /**
     * While true, setCheckedAction skips the permission check and saves an "on" change directly;
     * onResume resets it to false.
     */
    var isGoAppNotificationSettings = false
    private var mNotificationRemindDialog: BottomSheetDialog? = null
    /**
     * Store passed to updateUI; the dialog checks create their own fresh AppStatusDao instances
     * instead.
     */
    var mAppStatusDao: AppStatusDao? = null

    // 下雨通知
    private var rainNotifyListener: CompoundButton.OnCheckedChangeListener? =
        null
    // 极端天气预警
    private var alertNotifyListener: CompoundButton.OnCheckedChangeListener? =
        null
    // 温度变化提醒
    private var temperatureNotifyListener: CompoundButton.OnCheckedChangeListener? =
        null
    // 风力消息提醒
    private var windNotifyListener: CompoundButton.OnCheckedChangeListener? =
        null
    // 台风
    private var typhoonNotifyListener: CompoundButton.OnCheckedChangeListener? =
        null
    // 空气质量提醒
    private var aqiNotifyListener: CompoundButton.OnCheckedChangeListener? =
        null
    // 地震
    private var earthQuakeNotifyListener: CompoundButton.OnCheckedChangeListener? =
        null
    // 霞光
    private var glowNotifyListener: CompoundButton.OnCheckedChangeListener? =
        null

    /**
     * The order matters: listeners are built, stored states are shown, then listeners are
     * attached, and only after that are dialogs checked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding =
            ActivitySubscribeWeatherNotifySettingsBinding.inflate(layoutInflater)
        binding = viewBinding
        // The title layout and title text are nullable in the binding, so they are set through
        // safe calls.
        viewBinding.commonTitleBar.clCommonTitleLayout?.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.activity_subscribe_notify_title_bg,
            ),
        )
        binding!!.commonTitleBar.tvCommonTitle?.text = ResourceUtil.getString(
            R.string.subscribe_notification,
        )
        mAppStatusDao = AppStatusDao()
        setContentView(binding!!.getRoot())
        StatusBarUtil.setStatusBarGray(this)
        // 设置开关的监听器
        initCheckListener()
        // Runs before setListener, so showing the stored states does not pass through
        // setCheckedAction (tracking, saving, permission dialog).
        updateUI(mAppStatusDao)
        setListener()
        // 检查弹窗显示
        checkDialogsShow()
        // Records one show event for the push settings screen each time it is created, with the
        // fixed source "location".
        PushTracker.trackPushSettingShow("location")
    }

    /**
     * Picks at most one prompt. Without system permission and with some switch on, the
     * open-notification dialog is used. In every other case the remind dialog is used, and it
     * re-checks that no switch is on before showing.
     */
    private fun checkDialogsShow() {
        if (!NotificationPermissionDialogs.isNotificationEnabled(this)) {
            // 当前推送权限有问题，判断当前的应用内推送订阅开关，是否有开启
            // 如果有开启，则走开启通知弹窗
            // 如果都没有开启，则走通知提醒弹窗
            if (SubscribeInfoDataHelper.isAnyNotificationOn(AppStatusDao())) {
                // Both branches pass the same key, so the two prompts share one stored time.
                checkPushPermission(
                    this,
                    "subscribe_weather_show_doalog_key",
                )
            } else {
                checkNotificationRemindDialog(
                    this,
                    "subscribe_weather_show_doalog_key",
                )
            }
        } else {
            // Permission is granted here, yet the remind dialog can still appear when every
            // subscription is off.
            checkNotificationRemindDialog(this, "subscribe_weather_show_doalog_key")
        }
    }

    /**
     * Builds one listener per switch; each passes its own storage key to setCheckedAction, and
     * that key is also the tracking key in setSubscribeItemData.
     */
    private fun initCheckListener() {
        // Only the rain switch writes a debug log; otherwise it behaves like the other seven.
        rainNotifyListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            ClickTracker.trackSwitchChange(
                buttonView,
                isChecked,
            )
            LogUtils.logDebug(TAG, "onCheckedChanged=$isChecked")
            setCheckedAction(buttonView, "notification_switch", isChecked)
        }
        alertNotifyListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            ClickTracker.trackSwitchChange(
                buttonView,
                isChecked,
            )
            setCheckedAction(
                buttonView,
                "alert_switch",
                isChecked,
            )
        }
        temperatureNotifyListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            ClickTracker.trackSwitchChange(
                buttonView,
                isChecked,
            )
            setCheckedAction(
                buttonView,
                "tmp_notify_switch",
                isChecked,
            )
        }
        windNotifyListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            ClickTracker.trackSwitchChange(
                buttonView,
                isChecked,
            )
            setCheckedAction(
                buttonView,
                "wind_notify_switch",
                isChecked,
            )
        }
        typhoonNotifyListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            ClickTracker.trackSwitchChange(
                buttonView,
                isChecked,
            )
            setCheckedAction(
                buttonView,
                "typh_notify_switch",
                isChecked,
            )
        }
        aqiNotifyListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            ClickTracker.trackSwitchChange(
                buttonView,
                isChecked,
            )
            setCheckedAction(
                buttonView,
                "aqi_notify_switch",
                isChecked,
            )
        }
        earthQuakeNotifyListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            ClickTracker.trackSwitchChange(
                buttonView,
                isChecked,
            )
            setCheckedAction(
                buttonView,
                "earth_quake_notify_switch",
                isChecked,
            )
        }
        glowNotifyListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            ClickTracker.trackSwitchChange(
                buttonView,
                isChecked,
            )
            setCheckedAction(
                buttonView,
                "glow_notify_switch",
                isChecked,
            )
        }
    }

    /**
     * Detaches all eight switch listeners so that later programmatic setChecked calls do not save
     * or track anything.
     */
    private fun clearListener() {
        binding?.tbRainNotifySwitchBtn?.setOnCheckedChangeListener(null)
        binding?.tbAlertNotifySwitchBtn?.setOnCheckedChangeListener(null)
        binding?.tbTemperatureNotifySwitchBtn?.setOnCheckedChangeListener(null)
        binding?.tbWindNotifySwitchBtn?.setOnCheckedChangeListener(null)
        binding?.tbTyphoonNotifySwitchBtn?.setOnCheckedChangeListener(null)
        binding?.tbAqiNotifySwitchBtn?.setOnCheckedChangeListener(null)
        binding?.tbEarthquakeNotifySwitchBtn?.setOnCheckedChangeListener(null)
        binding?.tbGlowNotifySwitchBtn?.setOnCheckedChangeListener(null)
    }

    /**
     * Attaches the back button and all eight switch listeners; each call to clearListener must be
     * followed by this call, or the switches stop responding.
     */
    private fun setListener() {
        binding?.commonTitleBar?.ivCommonTitleBarLeft?.setOnClickListener(this)
        binding?.tbRainNotifySwitchBtn?.setOnCheckedChangeListener(rainNotifyListener)
        binding?.tbAlertNotifySwitchBtn?.setOnCheckedChangeListener(alertNotifyListener)
        binding?.tbTemperatureNotifySwitchBtn?.setOnCheckedChangeListener(temperatureNotifyListener)
        binding?.tbWindNotifySwitchBtn?.setOnCheckedChangeListener(windNotifyListener)
        binding?.tbTyphoonNotifySwitchBtn?.setOnCheckedChangeListener(typhoonNotifyListener)
        binding?.tbAqiNotifySwitchBtn?.setOnCheckedChangeListener(aqiNotifyListener)
        binding?.tbEarthquakeNotifySwitchBtn?.setOnCheckedChangeListener(earthQuakeNotifyListener)
        binding?.tbGlowNotifySwitchBtn?.setOnCheckedChangeListener(glowNotifyListener)
    }

    /**
     * Runs on the main thread. It detaches only this button's listener before changing its state,
     * and then re-attaches every listener through setListener, including the back button.
     */
    fun setCheckWithoutListener(compoundButton: CompoundButton?, ischecked: Boolean) {
        HandlerUtils.postToMain {
            compoundButton?.setOnCheckedChangeListener(null)
            compoundButton?.setChecked(ischecked)
            setListener()
        }
    }

    /**
     * Changes only what is displayed. Callers detach the listeners first, so the stored "on"
     * values are kept and come back once permission returns.
     */
    private fun setNoPermissionClose() {
        binding?.tbRainNotifySwitchBtn?.setChecked(false)
        binding?.tbAlertNotifySwitchBtn?.setChecked(false)
        binding?.tbTemperatureNotifySwitchBtn?.setChecked(false)
        binding?.tbWindNotifySwitchBtn?.setChecked(false)
        binding?.tbTyphoonNotifySwitchBtn?.setChecked(false)
        binding?.tbAqiNotifySwitchBtn?.setChecked(false)
        binding?.tbEarthquakeNotifySwitchBtn?.setChecked(false)
        binding?.tbGlowNotifySwitchBtn?.setChecked(false)
    }

    /**
     * Does nothing for a null store; otherwise each switch shows isSwitchOn for its key, and any
     * attached listener fires as if the user had changed it.
     */
    fun updateUI(appStatus: AppStatusDao?) {
        if (appStatus != null) {
            binding?.tbRainNotifySwitchBtn?.setChecked(
                SubscribeInfoDataHelper.isSwitchOn(
                    appStatus,
                    "notification_switch",
                ),
            )
            binding?.tbAlertNotifySwitchBtn?.setChecked(
                SubscribeInfoDataHelper.isSwitchOn(
                    appStatus,
                    "alert_switch",
                ),
            )
            binding?.tbTemperatureNotifySwitchBtn?.setChecked(
                SubscribeInfoDataHelper.isSwitchOn(
                    appStatus,
                    "tmp_notify_switch",
                ),
            )
            binding?.tbWindNotifySwitchBtn?.setChecked(
                SubscribeInfoDataHelper.isSwitchOn(
                    appStatus,
                    "wind_notify_switch",
                ),
            )
            binding?.tbTyphoonNotifySwitchBtn?.setChecked(
                SubscribeInfoDataHelper.isSwitchOn(
                    appStatus,
                    "typh_notify_switch",
                ),
            )
            binding?.tbAqiNotifySwitchBtn?.setChecked(
                SubscribeInfoDataHelper.isSwitchOn(
                    appStatus,
                    "aqi_notify_switch",
                ),
            )
            binding?.tbEarthquakeNotifySwitchBtn?.setChecked(
                SubscribeInfoDataHelper.isSwitchOn(
                    appStatus,
                    "earth_quake_notify_switch",
                ),
            )
            binding?.tbGlowNotifySwitchBtn?.setChecked(
                SubscribeInfoDataHelper.isSwitchOn(
                    appStatus,
                    "glow_notify_switch",
                ),
            )
        }
    }

    /**
     * Called from onResume. It refreshes hasPermission, shows or hides the permission banner, and
     * redraws the switches without firing their listeners.
     */
    private fun initPermission() {
        hasPermission = NotificationPermissionDialogs.isNotificationEnabled(this)
        if (binding == null) return
        val permissionLayout = binding!!.clPermission
        // Tracks a banner show only when the banner goes from hidden to visible, so repeated
        // resumes without permission report it once.
        if (!hasPermission && permissionLayout.visibility != View.VISIBLE) {
            // 上报权限条展示
            CommonEventTrack.trackPushPermissionBannerShow("page_push_setting")
        }
        permissionLayout.applyVisibility(!hasPermission, !hasPermission)
        // The click handler is set again on every resume; each time it replaces the previous one.
        permissionLayout.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            // 上报权限条点击
            CommonEventTrack.trackPushPermissionBannerClick()
            NotificationPermissionDialogs.openNotificationSettings(
                this@SubscribeWeatherNotifySettingsActivity,
            )
        }
        // With permission the stored states are shown; without it every switch shows off. In both
        // cases the listeners are detached around the change.
        if (hasPermission) {
            clearListener()
            updateUI(mAppStatusDao)
            setListener()
        } else {
            clearListener()
            setNoPermissionClose()
            setListener()
        }
    }

    /**
     * Reads the stored time on a background thread. The value defaults to "0" (epoch millis 0),
     * which is never today, so a key with no saved time always qualifies.
     */
    fun checkPushPermission(
        context: Context,
        key: String,
    ) {
        BackgroundTaskExecutor.execute {
            val time = AppStatusDao()
                .getStatus(
                    key,
                    "0",
                )
                .value
            // Stored time from yesterday, for example, passes this check; a stored time from
            // earlier today stops the dialog for the rest of the day.
            if (!DateUtils.isToday(time.toLong())) {
                // The activity state is checked again inside post because the activity may have
                // finished while the stored time was being read in the background.
                BackgroundTaskExecutor.post {
                    if (context is Activity) {
                        if (!context.isFinishing && !context.isDestroyed) {
                            mOpenNotiDialog =
                                OpenNotiDialog.create(
                                    context,
                                    key,
                                    "",
                                )
                            // The close handling is given to OpenNotiCloseListener, which is
                            // created fresh for each dialog.
                            mOpenNotiDialog?.setOnClickListener(OpenNotiCloseListener())
                            mOpenNotiDialog?.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the keyless dialog on first use and returns the same instance afterwards, so
     * repeated refusals reuse one dialog.
     */
    fun getOpenNotiDialog(): OpenNotiDialog? {
        if (mOpenNotiDialogNoKey == null) {
            mOpenNotiDialogNoKey = OpenNotiDialog.create(this, null, "")
        }
        return mOpenNotiDialogNoKey
    }

    /**
     * Turning a switch off is always saved. Turning one on is saved only when notifications are
     * enabled or isGoAppNotificationSettings is set.
     */
    private fun setCheckedAction(
        compoundButton: CompoundButton?,
        key: String,
        b: Boolean,
    ) {
        if (b) {
            // Example: notifications are disabled and the user turns on the wind switch. The
            // shared dialog shows, and the switch is set back to off.
            if (!isGoAppNotificationSettings &&
                !NotificationPermissionDialogs.isNotificationEnabled(this)
            ) {
                if (!isFinishing &&
                    !isDestroyed
                ) {
                    getOpenNotiDialog()!!.show()
                }
                // The listener is still attached, so this fires it again with false, and that path
                // saves and tracks an "off" change for the key.
                compoundButton?.isChecked = false
            } else {
                setSubscribeItemData(compoundButton, key, b)
            }
        } else {
            setSubscribeItemData(compoundButton, key, b)
        }
    }

    /**
     * The change is tracked first, even though saving happens later in a coroutine.
     */
    private fun setSubscribeItemData(
        compoundButton: CompoundButton?,
        key: String,
        isOpen: Boolean,
    ) {
        // 上报埋点
        PushTracker.trackPushSettingChange(key, if (isOpen) "on" else "off")

        // 在IO线程更新订阅项
        lifecycleScope.launch {
            // The save must finish before TopicUtil runs, because subscribeCurrentLocation is
            // called only after withContext returns. SwitchResultHandler receives the key, the new
            // value and the button.
            withContext(Dispatchers.IO) {
                saveSwitchValue(key, isOpen)
            }
            // 分发数据变更
            TopicUtil.subscribeCurrentLocation(
                SwitchResultHandler(
                    this@SubscribeWeatherNotifySettingsActivity,
                    key,
                    isOpen,
                    compoundButton,
                ),
            )
        }
    }

    /**
     * Runs on first start and on every return, for example from the system notification settings,
     * so the switches follow the current permission.
     */
    override fun onResume() {
        super.onResume()
        if (isGoAppNotificationSettings) {
            isGoAppNotificationSettings = false
        }
        initPermission()
    }

    /**
     * Only the back button gets this listener in setListener; the rain sound branch runs only for
     * a view that has this activity as its click listener.
     */
    override fun onClick(view: View?) {
        ClickTracker.trackClick(view)
        val id = view?.id
        if (id == R.id.iv_common_title_bar_left) {
            finish()
        } else if (id == R.id.tv_rain_notify_sound_data || id == R.id.iv_rain_notify_sound_arrow) {
            // Opens the sound picker for the rain type with the global subscription flag set; the
            // choice comes back through onActivityResult.
            val intent = Intent(this, SoundSettingActivity::class.java)
            intent.putExtra("notify_type", "rain")
            intent.putExtra(
                SOUND_SETTING_SUBSCRIBE_GLOBAL,
                true,
            )
            startActivityForResult(
                intent,
                SOUND_SETTING_REQUEST_CODE,
            )
        }
    }

    /**
     * Dismisses every dialog that was ever created, whether or not it is still showing, so none
     * outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mOpenNotiDialog != null) {
            mOpenNotiDialog!!.dismiss()
        }
        if (mOpenNotiDialogNoKey != null) {
            mOpenNotiDialogNoKey!!.dismiss()
        }
        if (mNotificationRemindDialog != null) {
            mNotificationRemindDialog!!.dismiss()
        }
    }

    /**
     * Works like checkPushPermission but shows the remind dialog instead, and only when no
     * subscription is on at posting time.
     */
    private fun checkNotificationRemindDialog(
        context: Context,
        key: String,
    ) {
        BackgroundTaskExecutor.execute {
            val time = AppStatusDao()
                .getStatus(
                    key,
                    "0",
                )
                .value
            // The same once-per-day test: a stored time that is not today lets the dialog show.
            if (!DateUtils.isToday(time.toLong())) {
                BackgroundTaskExecutor.post {
                    if (context is Activity) {
                        if (!context.isFinishing && !context.isDestroyed) {
                            // The switches are read again on the main thread, because they may
                            // have changed while the background read was running.
                            val appStatus = AppStatusDao()
                            if (!SubscribeInfoDataHelper.isAnyNotificationOn(appStatus)) {
                                mNotificationRemindDialog =
                                    NotificationRemindDialog(
                                        this,
                                        key,
                                        RemindDialogListener(this, context),
                                    )
                                mNotificationRemindDialog!!.show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a successful result for SOUND_SETTING_REQUEST_CODE is handled, and only the "rain" type
     * updates a label; other types are ignored.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SOUND_SETTING_REQUEST_CODE &&
            resultCode == RESULT_OK
        ) {
            if (data != null) {
                val soundName = data.getStringExtra("name")
                val notifyType = data.getStringExtra("type")
                // The extras "name" and "type" are read as they stand; a missing name sets the
                // label text to null.
                if (notifyType == "rain") {
                    binding?.tvRainNotifySoundData?.text = soundName
                }
            }
        }
    }

    /**
     * Holds the request code and extra name shared with SoundSettingActivity, and start, which
     * launches this screen with no extras.
     */
    companion object {
        const val SOUND_SETTING_REQUEST_CODE = 1001
        const val SOUND_SETTING_SUBSCRIBE_GLOBAL = "sound_setting_subscribe_global"
        fun start(context: Context) {
            val intent = Intent(context, SubscribeWeatherNotifySettingsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
