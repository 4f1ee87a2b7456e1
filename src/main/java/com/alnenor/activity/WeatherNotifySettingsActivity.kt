/*
 * Shows and edits the push-notification switches for one place: a saved address passed in as a
 * serialized LocationResult, or the device's current location. In address mode the switch states
 * live in this activity's boolean fields, seeded from the LocationResult and sent back through
 * NotifyPushService. In location mode each switch is persisted in AppStatusDao under a string key
 * and resubscribed through TopicUtil. onCreate reads the extras, fills the toggles and then
 * attaches listeners. Every onResume re-checks the system notification permission and rewrites the
 * toggles with listeners detached, so setting them in code never triggers a subscription. The
 * listeners refuse to turn a switch on while notifications are disabled, and the generic item
 * handler puts a switch back if the subscription reports failure.
 */
package com.alnenor.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.ToggleButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.WeatherNotifySettingsBinding
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.subscribeNotifySettings.SubscribeInfoDataHelper
import com.alnenor.container.subscribeNotifySettings.SubscribeWeatherNotifySettingsActivity
import com.alnenor.dialog.NotificationRemindDialog
import com.alnenor.entity.CLocation
import com.alnenor.entity.LocationResult
import com.alnenor.entity.SubscribesTimeEntity
import com.alnenor.popwindow.OpenNotiDialog
import com.alnenor.service.NotifyPushService
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.LocationClient
import com.alnenor.util.NotificationPermissionDialogs
import com.alnenor.util.PixelUtils
import com.alnenor.util.ScreenUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.TopicUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.view.TimePickerDialog
import analytics.CommonEventTrack
import analytics.PushTracker
import app.address.tracking.AddressTracker
import com.alnenor.util.AppConstants
import tracking.ClickTracker
import dao.AppStatusDao
import org.json.JSONException
import org.json.JSONObject

class WeatherNotifySettingsActivity : BaseActivity() {

    /**
     * Like the other per-switch flags below, this field is read by getSwitch and written by
     * switchStatus only when fromAddress is true. setFromAddressNotification copies these flags
     * back into locationResult.
     */
    private var alter_notify: Boolean = false //灾害天气预警推送开关，默认关闭
    private var typhoonNotifyListener: CompoundButton.OnCheckedChangeListener? = null
    /**
     * Set only from the "fromAddress" extra, which launchActivity adds only together with a
     * LocationResult. It chooses between the in-memory/NotifyPushService path and the
     * AppStatusDao/TopicUtil path in almost every method.
     */
    private var fromAddress = false
    private var locationResult: LocationResult? = null
    private var rain_notify: Boolean = false //降雨推送开关，默认关闭
    private var weather_notify: Boolean = false //天气提醒开关
    private var mOpenNotiDialog: OpenNotiDialog? = null
    /**
     * Created lazily by getOpenNotiDialog and reused by every toggle that is blocked for lack of
     * permission. mOpenNotiDialog is the separate, keyed dialog from checkPushPermission, and
     * onDestroy cancels both.
     */
    private var mOpenNotiDialogNoKey: OpenNotiDialog? = null
    private var mNotificationRemindDialog: BottomSheetDialog? = null
    /**
     * Read only by initWeekPush, to show or hide the weekly push row.
     */
    private var isAutoLocation = false
    /**
     * Created in onCreate only in address mode. Because setFromAddressNotification calls it with a
     * safe call, nothing is saved and no callback fires while it is null.
     */
    var notifyPushService: NotifyPushService? = null

    /**
     * These listeners are built once in initCheckListener, attached as a set by setCheckListener
     * and detached as a set by clearCheckListener.
     */
    private var dayNotificationListener: CompoundButton.OnCheckedChangeListener? = null
    private var rainNotifyListener: CompoundButton.OnCheckedChangeListener? = null
    private var alertNotifyListener: CompoundButton.OnCheckedChangeListener? = null
    private var windNotifyListener: CompoundButton.OnCheckedChangeListener? = null
    private var temperatureNotifyListener: CompoundButton.OnCheckedChangeListener? = null
    private var earthQuakeNotifyListener: CompoundButton.OnCheckedChangeListener? = null
    private var aqiNotifyListener: CompoundButton.OnCheckedChangeListener? = null

    private var glowNotifyListener: CompoundButton.OnCheckedChangeListener? = null
    private var weekToggleListener: CompoundButton.OnCheckedChangeListener? = null

    private var isTyphPushSwitch = false // 台风开关
    private var isTmpPushSwitch = false // 温度开关
    private var isWindPushSwitch = false // 风力开关
    private var isEarthQuakePushSwitch = false // 地震开关
    /**
     * Defaults to on, unlike the other flags, but is overwritten from locationResult whenever one
     * was passed in.
     */
    private var isAqiNotify = true
    private var isGlowNotify = true

    private var hasPermission = false
    private var isGotoSetting = false

    lateinit var binding: WeatherNotifySettingsBinding

    private var mContext: Context? = null
    /**
     * This shared instance serves the reads in getSwitch and updateData, while the writes and
     * dialog checks create their own AppStatusDao.
     */
    private val appStatusDao = AppStatusDao()

    companion object {

        // Stores the optional LocationResult as a Serializable under "LocationResult" and sets
        // "fromAddress" only alongside it, so a null result opens the current-location mode.
        // isAutoLocation is passed in both cases.
        @JvmStatic
        fun launchActivity(context: Context, result: LocationResult?, isAutoLocation: Boolean) {
            val launchIntent = Intent(context, WeatherNotifySettingsActivity::class.java)
            result?.let {
                val bundle = Bundle()
                bundle.putSerializable("LocationResult", it)
                launchIntent.putExtras(bundle)
                launchIntent.putExtra("fromAddress", true)
            }
            launchIntent.putExtra("isAutoLocation", isAutoLocation)
            context.startActivity(launchIntent)
        }
    }

    /**
     * While true, the toggle listeners skip the permission check. onResume consumes the flag by
     * opening SubscribeWeatherNotifySettingsActivity once and resetting it to false.
     */
    var isGoAppNotificationSettings = false

    /**
     * Order matters here: the fields must be filled from the extras before updateData, because
     * getSwitch reads them. updateData must also run before setListener, so that its isChecked
     * assignments happen while no listener is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        binding = WeatherNotifySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setStatusBarGray(this)
        hasPermission = NotificationPermissionDialogs.isNotificationEnabled(this)
        val intent = intent
        fromAddress = false
        if (intent != null) {
            // The cast is to a nullable type, so a missing extra leaves locationResult null and
            // every switch field at its default.
            locationResult = intent.getSerializableExtra("LocationResult") as LocationResult?
            isAutoLocation = intent.getBooleanExtra("isAutoLocation", false)
            locationResult?.let {
                weather_notify = it.isReceiveWeatherPush
                rain_notify = it.isReceiveRainPush
                alter_notify = it.isReceiveAlertPush
                isWindPushSwitch = it.isReceiveWindPush
                isTmpPushSwitch = it.isReceiveTmpPush
                isTyphPushSwitch = it.isReceiveTyphPush
                isEarthQuakePushSwitch = it.isReceiveEarthQuakePush
                isAqiNotify = it.aqiNotify
                isGlowNotify = it.glowNotify
            }

            fromAddress = intent.getBooleanExtra("fromAddress", false)

            if (fromAddress) {
                notifyPushService = NotifyPushService()
            }
        }
        initView()
        // Passing isInit=true takes the locationResult branch for the remind times even in
        // location mode. With no LocationResult this leaves the layout's default times, and no
        // server fetch is made on first render.
        updateData(true)
        setListener()
        checkDialogsShow()
        initWeekPush()
        // For example, an address launch with a result tracks "collect"; any other launch tracks
        // "location".
        val fromType = if (fromAddress && locationResult != null) "collect" else "location"
        PushTracker.trackPushSettingShow(fromType)

    }

    /**
     * Without permission, an existing subscription leads to the prompt to open permissions; with
     * no subscription, or when permission is granted, the remind dialog is tried instead. Both
     * paths share one status key, so they gate each other to once per day.
     */
    private fun checkDialogsShow() {
        if (!NotificationPermissionDialogs.isNotificationEnabled(mContext)) {
            if (SubscribeInfoDataHelper.isAnyNotificationOn(AppStatusDao())) checkPushPermission(
                mContext,
                "current_or_collection_show_doalog_key"
            )
            else checkNotificationRemindDialog(mContext, "current_or_collection_show_doalog_key")
        } else {
            checkNotificationRemindDialog(mContext, "current_or_collection_show_doalog_key")
        }
    }

    /**
     * The safe call tolerates layouts that lack the weekly push row.
     */
    private fun initWeekPush() {
        binding.clWeekPush?.run {
            if (!isAutoLocation) visibility = View.GONE
            else visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps the dialog windows from staying attached to a destroyed activity.
        mNotificationRemindDialog?.cancel()
        mOpenNotiDialog?.cancel()
        mOpenNotiDialogNoKey?.cancel()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Returning true consumes the back key, so the finish, result and transition come from
            // this branch rather than the default handling.
            KeyEvent.KEYCODE_BACK -> {
                finishActivity()
                overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * This runs both on first display and on return from the system settings screen, so a
     * permission change made there shows up immediately.
     */
    override fun onResume() {
        super.onResume()
        if (isGoAppNotificationSettings) {
            isGoAppNotificationSettings = false
            SubscribeWeatherNotifySettingsActivity.start(this)
        }
        initPermission()
    }

    /**
     * Re-reads the permission and shows the banner while it is missing. The banner show is tracked
     * only when it goes from hidden to shown, so repeated resumes do not log it twice. Listeners
     * are detached around the toggle updates, so neither refreshing from storage nor forcing
     * everything off starts a subscription.
     */
    private fun initPermission() {

        hasPermission = NotificationPermissionDialogs.isNotificationEnabled(this)
        val wasVisible = binding.clPermission.visibility == View.VISIBLE
        if (!hasPermission && !wasVisible) {
            CommonEventTrack.trackPushPermissionBannerShow("page_address")
        }
        binding.clPermission.applyVisibility(!hasPermission, !hasPermission)
        binding.clPermission.setOnClickListener {
            ClickTracker.trackClick(it)
            CommonEventTrack.trackPushPermissionBannerClick()
            NotificationPermissionDialogs.openNotificationSettings(this)
            isGotoSetting = true
        }
        if (hasPermission) {
            clearCheckListener()
            updateData()
            setCheckListener()
        } else {
            clearCheckListener()
            setNoPermissionClose()
            setCheckListener()
        }
    }

    /**
     * Must cover the same ten buttons as setCheckListener; a button left out would fire its
     * listener during the programmatic updates.
     */
    private fun clearCheckListener() {
        binding.weatherNotifySwitchBtn.setOnCheckedChangeListener(null)
        binding.rainNotifySwitchBtn.setOnCheckedChangeListener(null)
        binding.alertNotifySwitchBtn.setOnCheckedChangeListener(null)
        binding.tbTemperatureNotifySwitchBtn.setOnCheckedChangeListener(null)
        binding.tbWindNotifySwitchBtn.setOnCheckedChangeListener(null)
        binding.tbTyphoonNotifySwitchBtn.setOnCheckedChangeListener(null)
        binding.tbEarthquakeSwitchBtn.setOnCheckedChangeListener(null)
        binding.tbAqi.setOnCheckedChangeListener(null)
        binding.tbGlowSwitchBtn.setOnCheckedChangeListener(null)
        binding.tbWeekToggle.setOnCheckedChangeListener(null)
    }

    /**
     * Changes only the UI. The stored switches and the address fields are left alone, so a later
     * resume with permission restores the real states through updateData.
     */
    private fun setNoPermissionClose() {
        binding.weatherNotifySwitchBtn.isChecked = false
        binding.weatherNotificationPeriod.visibility = View.GONE
        binding.viewLine.visibility = View.GONE
        binding.rainNotifySwitchBtn.isChecked = false
        binding.alertNotifySwitchBtn.isChecked = false
        binding.tbTemperatureNotifySwitchBtn.isChecked = false
        binding.tbWindNotifySwitchBtn.isChecked = false
        binding.tbTyphoonNotifySwitchBtn.isChecked = false
        binding.tbEarthquakeSwitchBtn.isChecked = false
        binding.tbAqi.isChecked = false
        binding.tbGlowSwitchBtn.isChecked = false
        binding.tbWeekToggle.isChecked = false

    }

    /**
     * Reads the last-shown time in milliseconds off the main thread, where the default "0" is
     * never today. It then posts back to the main thread and re-checks that the activity is still
     * alive, since the activity may have finished in the meantime. The remind dialog appears only
     * when no notification at all is subscribed.
     */
    private fun checkNotificationRemindDialog(context: Context?, keyFlag: String) {
        BackgroundTaskExecutor.execute {
            val value: String = AppStatusDao().getStatus(keyFlag, "0").value
            if (!DateUtils.isToday(value.toLong())) {
                BackgroundTaskExecutor.post {
                    if (context != null && context is Activity) {
                        val activity: Activity = context
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            val appStatusDao: AppStatusDao = AppStatusDao()
                            val isAnyNotificationOn: Boolean =
                                SubscribeInfoDataHelper.isAnyNotificationOn(appStatusDao)
                            if (!isAnyNotificationOn) {
                                mNotificationRemindDialog = NotificationRemindDialog(
                                    context,
                                    keyFlag,
                                    NotificationRemindConfirmListener(context, this)
                                )
                                mNotificationRemindDialog?.show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查推送权限开关提示
     */
    private fun checkPushPermission(context: Context?, keyFlag: String) {

        // Uses the same once-per-day gate as checkNotificationRemindDialog but skips the
        // subscription check, because checkDialogsShow calls it only after finding one switched
        // on. The dialog is tagged with the "page_push_setting" source.
        BackgroundTaskExecutor.execute {
            val value: String = AppStatusDao().getStatus(keyFlag, "0").value
            if (!DateUtils.isToday(value.toLong())) {
                BackgroundTaskExecutor.post {
                    if (context != null && context is Activity) {
                        val activity: Activity = context
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            mOpenNotiDialog = OpenNotiDialog.create(context, keyFlag, "page_push_setting")
                            mOpenNotiDialog?.apply {
                                setOnClickListener(OpenNotiDialogCloseListener())
                                show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置Toggle 的开关提示
     */
    @SuppressLint("UseKtx")
    private fun setCheckStatus(toggleBtn: ToggleButton, key: String) {
        // Any value other than flagZeroD counts as on. This includes getSwitch's flagOneD fallback
        // for a key that was never stored, so an unset item shows as checked.
        val isOpen: Boolean = getSwitch(key) != com.alnenor.util.AppConstants.flagZeroD
        toggleBtn.isChecked = isOpen
    }

    /**
     * Always reports RESULT_OK. The title-bar back button calls finish() directly instead, so that
     * path sets no result.
     */
    private fun finishActivity() {
        this.setResult(Activity.RESULT_OK)
        this.finish()
        this@WeatherNotifySettingsActivity.overridePendingTransition(
            R.anim.slide_in_from_left,
            R.anim.slide_out_to_right
        )
    }

    /**
     * Must run before setCheckListener, which would otherwise attach null listeners. Every
     * enabling handler shares one rule: without permission, and outside the settings-return state,
     * it shows the shared dialog and sets the button back to false.
     */
    @SuppressLint("UseKtx")
    private fun initCheckListener() {
        // Setting button.isChecked = false inside this listener calls the same listener again with
        // false. That second pass records the daily switch as off and subscribes with the disabled
        // callback.
        dayNotificationListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackCheckedChange(button, isChecked)
            AddressTracker.logAlertAdd("Daily", isChecked)
            if (isChecked) {
                binding.weatherNotificationLl.visibility = View.VISIBLE
                if (!isGoAppNotificationSettings && !NotificationPermissionDialogs.isNotificationEnabled(mContext)) {
                    if (!isFinishing && !isDestroyed) {
                        getOpenNotiDialog()?.show()
                    }
                    button.isChecked = false
                    return@OnCheckedChangeListener
                }
                binding.weatherNotificationPeriod.visibility =
                    if (binding.weatherNotificationLl.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                binding.viewLine.visibility = View.VISIBLE
                switchStatus("day_notification_switch", true)
                subscribeNotification(DayNotificationEnabledCallback(this, button))
            } else {
                binding.weatherNotificationPeriod.visibility = View.GONE
                binding.viewLine.visibility = View.GONE
                switchStatus("day_notification_switch", false)
                subscribeNotification(DayNotificationDisabledCallback(this, button))
            }
        }

        rainNotifyListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackCheckedChange(button, isChecked)
            AddressTracker.logAlertAdd("Rain", isChecked)
            if (isChecked) {
                val data: JSONObject = JSONObject()
                try {
                    data.put("status", "On")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                if (!isGoAppNotificationSettings && !NotificationPermissionDialogs.isNotificationEnabled(mContext)) {
                    if (!isFinishing && !isDestroyed) {
                        getOpenNotiDialog()?.show()
                    }
                    button.isChecked = false
                    return@OnCheckedChangeListener
                }
                // "notification_switch" is the rain toggle's key; in address mode getSwitch and
                // switchStatus map it to rain_notify.
                switchStatus("notification_switch", true)
                subscribeNotification(NotificationEnabledCallback(this, button))
            } else {
                val data: JSONObject = JSONObject()
                try {
                    data.put("status", "Off")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                switchStatus("notification_switch", false)
                subscribeNotification(NotificationDisabledCallback(this, button))
            }
        }
        alertNotifyListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackCheckedChange(button, isChecked)
            AddressTracker.logAlertAdd("Alert", isChecked)
            if (isChecked) {
                val data: JSONObject = JSONObject()
                try {
                    data.put("status", "On")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                if (!isGoAppNotificationSettings && !NotificationPermissionDialogs.isNotificationEnabled(mContext)) {
                    if (!isFinishing && !isDestroyed) {
                        getOpenNotiDialog()?.show()
                    }
                    button.isChecked = false
                    return@OnCheckedChangeListener
                }
                switchStatus("alert_switch", true)
                subscribeNotification(AlertEnabledCallback(this, button))
            } else {
                val data: JSONObject = JSONObject()
                try {
                    data.put("status", "Off")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                switchStatus("alert_switch", false)
                subscribeNotification(AlertDisabledCallback(this, button))
            }
        }
        // The temperature, wind, typhoon, earthquake, AQI, glow and weekly toggles all delegate to
        // setSubscribeItemCheckStatus. Only the first three also log to AddressTracker.
        temperatureNotifyListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackCheckedChange(button, isChecked)
            AddressTracker.logAlertAdd("Temp", isChecked)
            setSubscribeItemCheckStatus("tmp_notify_switch", button, isChecked)
        }
        windNotifyListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackCheckedChange(button, isChecked)
            AddressTracker.logAlertAdd("Wind", isChecked)
            setSubscribeItemCheckStatus("wind_notify_switch", button, isChecked)
        }
        typhoonNotifyListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackCheckedChange(button, isChecked)
            AddressTracker.logAlertAdd("Typhoon", isChecked)
            setSubscribeItemCheckStatus("typh_notify_switch", button, isChecked)
        }
        earthQuakeNotifyListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackCheckedChange(button, isChecked)
            setSubscribeItemCheckStatus("earth_quake_notify_switch", button, isChecked)
        }
        aqiNotifyListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackCheckedChange(button, isChecked)
            setSubscribeItemCheckStatus("aqi_notify_switch", button, isChecked)
        }
        glowNotifyListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackCheckedChange(button, isChecked)
            setSubscribeItemCheckStatus("glow_notify_switch", button, isChecked)

        }
        weekToggleListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackCheckedChange(button, isChecked)
            // switchStatus and getSwitch have no "week_push" case for address mode, so there this
            // toggle only tracks the change and re-subscribes. Its state is persisted only in
            // location mode.
            setSubscribeItemCheckStatus("week_push", binding.tbWeekToggle, isChecked)

        }
    }

    /**
     * The title text depends on the mode, and the two time labels are drawn underlined.
     */
    private fun initView() {
        binding.weatherNotificationDayData.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.weatherNotificationNightData.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        if (fromAddress) {
            (findViewById<View>(R.id.common_titlebar_textview) as TextView).text =
                getString(R.string.day_notification_tip)
        } else {
            (findViewById<View>(R.id.common_titlebar_textview) as TextView).text =
                getString(R.string.day_notification_tip_loctaion)
        }
    }

    /**
     * In address mode this returns 1 or 0 from the fields, and any unmatched key (such as
     * "week_push") falls through to 0. In location mode the stored string is parsed: a null value
     * becomes "1", and a string that is not a number, such as "abc", makes toInt throw, so the
     * result is 0.
     */
    private fun getSwitch(key: String): Int {
        if (fromAddress) {
            when (key) {
                "notification_switch" -> return (if (rain_notify) 1 else 0)
                "day_notification_switch" -> return (if (weather_notify) 1 else 0)
                "alert_switch" -> return (if (alter_notify) 1 else 0)
                "wind_notify_switch" -> return (if (isWindPushSwitch) 1 else 0)
                "tmp_notify_switch" -> return (if (isTmpPushSwitch) 1 else 0)
                "typh_notify_switch" -> return (if (isTyphPushSwitch) 1 else 0)
                "earth_quake_notify_switch" -> return (if (isEarthQuakePushSwitch) 1 else 0)
                "aqi_notify_switch" -> return (if (isAqiNotify) 1 else 0)
                "glow_notify_switch" -> return (if (isGlowNotify) 1 else 0)
            }
        } else {
            try {
                val flag2: String? =
                    if (appStatusDao.getStatus(key, AppConstants.flagOneD.toString()).value == null) "1"
                    else appStatusDao.getStatus(key, AppConstants.flagOneD.toString()).value
                return flag2!!.toInt()
            } catch (e: Exception) {
                return 0
            }
        }
        return 0
    }

    /**
     * Fetches the remind times asynchronously. A null entity is treated as a network failure: a
     * toast is shown and the period row is hidden. Empty morning or evening times fall back to
     * "07:00" and "17:00".
     */
    private fun getNotificationTime() {
        TopicUtil().getNotifyTime { entity ->
            if (entity != null) {
                binding.weatherNotificationLl.visibility = View.VISIBLE
                var time: String? =
                    entity.morning_remind_time
                if (TextUtils.isEmpty(time)) time = "07:00"
                binding.weatherNotificationDayData.text = time
                time = entity.evening_remind_time
                if (TextUtils.isEmpty(time)) time = "17:00"
                binding.weatherNotificationNightData.text = time

            } else {
                ToastUtils.showToast(this.applicationContext, R.string.net_error)
                binding.weatherNotificationPeriod.visibility = View.GONE
            }
        }
    }

    /**
     * The time labels must read as H:MM. For example, "07:00" splits into ["07","00"], which gives
     * hour 7 and minute 0. The final argument is 1 for the morning picker and 2 for the evening
     * one. Each dialog is the safe screen width minus 60dp converted to pixels, for example 1080px
     * − 180px = 900px at density 3.
     */
    private fun setListener() {
        binding.commonTitleBar.commonTitlebarLeftbutton
            .setOnClickListener {
                ClickTracker.trackClick(it)
                finish()
            }
        binding.weatherNotifySound.setOnClickListener {
            ClickTracker.trackClick(it)
            // Requests 901 and 902 differ, but onActivityResult tells the two results apart by the
            // returned "type" extra, not by the request code.
            val intent: Intent = Intent(this, SoundSettingActivity::class.java)
            intent.putExtra("notify_type", "weather")
            startActivityForResult(intent, 901)
        }
        binding.weatherNotificationDayData
            .setOnClickListener {
                ClickTracker.trackClick(it)
                val dialog = TimePickerDialog(
                    mContext, DayTimeSelectListener(this),
                    binding.weatherNotificationDayData.text.toString()
                        .split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[0].toInt(),
                    binding.weatherNotificationDayData.text.toString()
                        .split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1].toInt(),
                    1
                );
                dialog.show()
                dialog.window?.setLayout(
                    (ScreenUtils.getSafeScreenWidth(
                        this@WeatherNotifySettingsActivity
                    ) - PixelUtils.dpToPx(this@WeatherNotifySettingsActivity, 60f)).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        binding.weatherNotificationNightData
            .setOnClickListener {
                ClickTracker.trackClick(it)
                val dialog = TimePickerDialog(
                    mContext, NightTimeSelectListener(this),
                    binding.weatherNotificationNightData.text.toString()
                        .split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[0].toInt(),
                    binding.weatherNotificationNightData.text.toString()
                        .split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1].toInt(),
                    2
                )
                dialog.show()
                dialog.window?.setLayout(
                    (ScreenUtils.getSafeScreenWidth(
                        this@WeatherNotifySettingsActivity
                    ) - PixelUtils.dpToPx(this@WeatherNotifySettingsActivity, 60f)).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        binding.rainNotifySound.setOnClickListener {
            ClickTracker.trackClick(it)
            val intent: Intent = Intent(this, SoundSettingActivity::class.java)
            intent.putExtra("notify_type", "rain")
            startActivityForResult(intent, 902)
        }
        binding.alertNotifySound.setOnClickListener {

        }
        // The listeners are built before they are attached; attaching first would install nulls.
        initCheckListener()
        setCheckListener()
    }

    /**
     * Reattaches all ten listeners. setCheckWithoutListener also calls this after touching a
     * single button.
     */
    private fun setCheckListener() {
        binding.weatherNotifySwitchBtn.setOnCheckedChangeListener(dayNotificationListener)
        binding.rainNotifySwitchBtn.setOnCheckedChangeListener(rainNotifyListener)
        binding.alertNotifySwitchBtn.setOnCheckedChangeListener(alertNotifyListener)
        binding.tbTemperatureNotifySwitchBtn.setOnCheckedChangeListener(temperatureNotifyListener)
        binding.tbWindNotifySwitchBtn.setOnCheckedChangeListener(windNotifyListener)
        binding.tbTyphoonNotifySwitchBtn.setOnCheckedChangeListener(typhoonNotifyListener)
        binding.tbEarthquakeSwitchBtn.setOnCheckedChangeListener(earthQuakeNotifyListener)
        binding.tbAqi.setOnCheckedChangeListener(aqiNotifyListener)
        binding.tbGlowSwitchBtn.setOnCheckedChangeListener(glowNotifyListener)
        binding.tbWeekToggle.setOnCheckedChangeListener(weekToggleListener)

    }


    /**
     * Copies server-side subscription flags onto the toggles with the listeners detached, so no
     * subscription call follows. Any exception is only printed.
     */
    @SuppressLint("UseKtx")
    private fun setStatus(entity: SubscribesTimeEntity) {
        try {
            clearCheckListener()
            binding.weatherNotifySwitchBtn.isChecked = entity.weather_remind
            binding.rainNotifySwitchBtn.isChecked = entity.rain_notify
            binding.tbWeekToggle.isChecked = entity.wind_notify
            binding.alertNotifySwitchBtn.isChecked = entity.alert_notify
            binding.tbTemperatureNotifySwitchBtn.isChecked = entity.tmp_notify
            binding.tbWindNotifySwitchBtn.isChecked = entity.wind_notify
            binding.tbTyphoonNotifySwitchBtn.isChecked = entity.typh_notify
            binding.tbEarthquakeSwitchBtn.isChecked = entity.earthquake_notify
            setCheckListener()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Applies the change optimistically: it records the new state, subscribes, and on failure
     * records the old state again and resets the button through setCheckWithoutListener so the
     * revert does not fire this handler again. A blocked enable sets the button to false, which
     * re-enters here through the else branch and records off.
     */
    private fun setSubscribeItemCheckStatus(
        key: String,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            if (!isGoAppNotificationSettings && !NotificationPermissionDialogs.isNotificationEnabled(mContext)) {
                if (!isFinishing && !isDestroyed) {
                    getOpenNotiDialog()?.show()
                }
                button.isChecked = false
            } else {
                switchStatus(key, true)
                subscribeNotification { isSuccess ->
                    if (!isSuccess) {
                        switchStatus(key, false)
                        setCheckWithoutListener(button, false)
                    }
                }
            }
        } else {
            switchStatus(key, false)
            subscribeNotification { isSuccess ->
                if (!isSuccess) {
                    setCheckWithoutListener(button, true)
                    switchStatus(key, true)
                }
            }
        }

    }

    /**
     * Uses the last known location, falling back to the current one. If TopicUtil cannot derive a
     * location key, the method returns without calling l, even in address mode, because the check
     * comes first. In that case the toggle keeps whatever state it was just given.
     */
    private fun subscribeNotification(l: ((isSuccess: Boolean) -> Unit)? = null) {
        val ub: TopicUtil = TopicUtil()
        var cLocation: CLocation? = LocationClient.getInstance().lastLocation
        if (cLocation == null) {
            cLocation = LocationClient.getInstance().currentLocation
        }

        if ((ub.toLocationKey(cLocation?.latLng)) == null) {
            return
        }
        if (fromAddress) {
            setFromAddressNotification(l)
        } else {
            ub.subscribe(
                cLocation?.latLng,
                cLocation?.address, cLocation?.adCode
            ) { isSuccess -> l?.invoke(isSuccess) }
        }

    }


    /**
     * In address mode the times are written into locationResult and saved with no result callback.
     * Otherwise they are sent with the device location through TopicUtil.subscribeTime.
     */
    fun subscribeNotificationTime(morningRemindTime: String?, eveningRemindTime: String?) {
        run {
            if (fromAddress) {
                locationResult?.morningRemindTime = morningRemindTime
                locationResult?.eveningRemindTime = eveningRemindTime
                setFromAddressNotification()
            } else {
                val ub: TopicUtil? = TopicUtil()
                var cLocation: CLocation? = LocationClient.getInstance().lastLocation
                if (cLocation == null) {
                    cLocation = LocationClient.getInstance().currentLocation
                }
                ub?.subscribeTime(
                    morningRemindTime,
                    eveningRemindTime, cLocation?.latLng, cLocation?.address, cLocation?.adCode
                )
            }

        }
    }

    /**
     * Every change is tracked as "on"/"off" in both modes. In address mode only the matching field
     * changes and unknown keys are ignored. In location mode the value is persisted as the string
     * form of flagOneD or flagZeroD, which getSwitch later parses.
     */
    fun switchStatus(key: String, value: Boolean) {
        val status = if (value) "on" else "off"
        PushTracker.trackPushSettingChange(key, status)
        if (fromAddress) {
            when (key) {
                "notification_switch" -> rain_notify = value
                "day_notification_switch" -> weather_notify = value
                "alert_switch" -> alter_notify = value
                "wind_notify_switch" -> {
                    isWindPushSwitch = value
                }

                "tmp_notify_switch" -> {
                    isTmpPushSwitch = value
                }

                "typh_notify_switch" -> {
                    isTyphPushSwitch = value
                }

                "earth_quake_notify_switch" -> {
                    isEarthQuakePushSwitch = value
                }

                "aqi_notify_switch" -> {
                    isAqiNotify = value
                }

                "glow_notify_switch" -> {
                    isGlowNotify = value
                }

                else -> {}
            }
        } else {
            AppStatusDao().save(
                key,
                (
                        if (value)
                            AppConstants.flagOneD
                        else
                            AppConstants.flagZeroD).toString()
            )
        }
    }

    /**
     * Detaches only this button's listener, sets the state, then reattaches all ten through
     * setCheckListener.
     */
    public fun setCheckWithoutListener(button: CompoundButton, isChecked: Boolean) {
        button.setOnCheckedChangeListener(null)
        button.isChecked = isChecked
        setCheckListener()
    }

    /**
     * Copies the nine switch fields into locationResult and hands it to NotifyPushService together
     * with the optional callback. With no locationResult nothing is saved and l is never called.
     */
    private fun setFromAddressNotification(
        l: ((isSuccess: Boolean) -> Unit)? = null
    ) {
        locationResult?.apply {
            isReceiveRainPush = rain_notify
            isReceiveWeatherPush = weather_notify
            isReceiveAlertPush = alter_notify
            isReceiveWindPush = isWindPushSwitch
            isReceiveTmpPush = isTmpPushSwitch
            isReceiveTyphPush = isTyphPushSwitch
            isReceiveEarthQuakePush = isEarthQuakePushSwitch
            aqiNotify = isAqiNotify
            glowNotify = isGlowNotify
            notifyPushService?.addFavoritePlacesChecked(
                this@WeatherNotifySettingsActivity,
                this,
                l
            )
        }
    }

    /**
     * Results come from SoundSettingActivity. A "rain" type updates the rain sound, and any other
     * type updates the weather sound. Only in address mode is the choice also saved into
     * locationResult; otherwise just the label changes here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val s_name = data.getStringExtra("name")
            val type = data.getStringExtra("type")
            val isRain = type == "rain"
            if (isRain) {
                if (fromAddress) {
                    locationResult?.weatherRainingSound = s_name

                    setFromAddressNotification()

                }
                binding.rainNotifySoundData.text = s_name
            } else {
                if (fromAddress) {
                    locationResult?.weatherNotifySound = s_name
                    setFromAddressNotification()
                }
                binding.weatherNotifySoundData.text = s_name
            }
        }
    }

    /**
     * Sets the toggles from stored state without detaching listeners itself, so callers must first
     * ensure none are attached, as onCreate and initPermission do. Otherwise each isChecked change
     * would run a subscription.
     */
    fun updateData(isInit: Boolean = false) {
        val switchVal: Int = getSwitch("day_notification_switch")
        if (switchVal == com.alnenor.util.AppConstants.flagOneB) {
            binding.weatherNotifySwitchBtn.isChecked = true
            binding.weatherNotificationPeriod.setVisible()
        } else {
            binding.weatherNotifySwitchBtn.isChecked = false
        }
        // For example, an empty morningRemindTime shows "7:00", which the picker parses as hour 7
        // and minute 0. Outside address mode and after the first render, the times are fetched
        // from the server instead.
        if (fromAddress || isInit) {
            if (locationResult != null) {
                if (locationResult!!.isReceiveWeatherPush) {
                    binding.weatherNotificationLl.visibility = View.VISIBLE
                    var time: String? = locationResult!!.morningRemindTime
                    if (TextUtils.isEmpty(time)) time = "7:00"
                    binding.weatherNotificationDayData.text = time
                    time = locationResult!!.eveningRemindTime
                    if (TextUtils.isEmpty(time)) time = "17:00"
                    binding.weatherNotificationNightData.text = time
                }
            }
        } else {
            getNotificationTime()
        }


        // The sound labels are always read from AppStatusDao, even in address mode, and default to
        // the follow_moble string.
        var sName: String?
        sName = appStatusDao.getStatus(
            "weather_sound",
            this.getResources().getString(R.string.follow_moble)
        ).value
        binding.weatherNotifySoundData.text = sName
        val switch_: Int = getSwitch("notification_switch")
        // The rain toggle treats flagNotSet as on; otherwise it is on only for flagOneD. The alert
        // toggle below is on for anything except flagZeroD.
        if (switch_ == com.alnenor.util.AppConstants.flagNotSet) {
            binding.rainNotifySwitchBtn.isChecked = true
        } else binding.rainNotifySwitchBtn.isChecked = switch_ == com.alnenor.util.AppConstants.flagOneD
        sName = appStatusDao.getStatus(
            "rain_sound",
            this.getResources().getString(R.string.follow_moble)
        ).value
        binding.rainNotifySoundData.text = sName
        val switch: Int = getSwitch("alert_switch")
        if (switch == com.alnenor.util.AppConstants.flagZeroD) {
            binding.alertNotifySwitchBtn.isChecked = false
        } else binding.alertNotifySwitchBtn.isChecked = true
        setCheckStatus(binding.tbTemperatureNotifySwitchBtn, "tmp_notify_switch")
        setCheckStatus(binding.tbWindNotifySwitchBtn, "wind_notify_switch")
        setCheckStatus(binding.tbTyphoonNotifySwitchBtn, "typh_notify_switch")
        setCheckStatus(binding.tbEarthquakeSwitchBtn,"earth_quake_notify_switch")
        setCheckStatus(binding.tbAqi,"aqi_notify_switch")
        setCheckStatus(binding.tbGlowSwitchBtn,"glow_notify_switch")
        // Skipped in address mode, where getSwitch would return 0 for "week_push" and always clear
        // the toggle.
        if (!fromAddress) {
            setCheckStatus(binding.tbWeekToggle,"week_push")
        }
    }

    /**
     * Builds the dialog once, with no status key and the "setting_btn" source. Every blocked
     * toggle then reuses this same instance.
     */
    fun getOpenNotiDialog():OpenNotiDialog?{
        if( mOpenNotiDialogNoKey==null){
            mOpenNotiDialogNoKey = OpenNotiDialog.create(this, null,"setting_btn")

        }
        return mOpenNotiDialogNoKey
    }

}
