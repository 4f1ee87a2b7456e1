/*
 * Builds a debug screen that shows device, user and push identifiers, environment switches and
 * many stored flags, timestamps and counters, and lets a tester toggle or reset each of them. All
 * the wiring happens in onCreate, which inflates one binding, sets up each row in turn, and then
 * passes that same binding to the private init helpers so they can attach their own listeners. Two
 * stores sit behind the rows: AppStatusDao holds "0"/"1" flags plus a free-text hourly card
 * variant, and PreferenceStore holds "dev"/"prod" environment strings, times and counts. Each
 * switch keeps a local var that mirrors its stored value and is captured by its listener, so the
 * listener writes only when the checked state differs from that var.
 */
package com.alnenor.activity

import com.alnenor.view.title.TitleMode
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.huawei.hms.common.ApiException
import com.alnenor.activity.databinding.ActivityDebugSettingBinding
import com.alnenor.container.debug.DebugAdsDetailActivity
import com.alnenor.container.debug.DebugOaidDetailActivity
import com.alnenor.container.home.rainfeedback.RainFeedBackPresenter
import com.alnenor.container.qrcode.QrCodeActivity
import com.alnenor.database.room.user.UserDaoUtils
import com.alnenor.differ.getDefaultChannel
import com.alnenor.extension.orZero
import com.alnenor.repo.TyphoonCache
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.FPSTester
import com.alnenor.util.LiveEventBus
import com.alnenor.util.NotificationPermissionDialogs
import com.alnenor.util.PixelUtils
import com.alnenor.util.PreferenceStore
import com.alnenor.util.ScreenUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.ThreadPoolUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.utils.ToastUtils2
import com.alnenor.view.card.CardPackage
import glide.cache.MapCacheHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.AppInitializer
import com.alnenor.util.AppConstants
import dao.AppStatusDao
import track.TrackHelper

/**
 * Single debug Activity; it has no state of its own beyond the two properties below and the
 * captured local vars in onCreate.
 */
class DebugSettingActivity : BaseActivity() {

    /**
     * Lazily initialised, so FPSTester.getInstance() runs only the first time this property is
     * read.
     */
    private val fpsTester: FPSTester by lazy {
        FPSTester.getInstance()
    }
    /**
     * One DAO instance shared by every flag row in onCreate; initClearDb builds a separate
     * instance for its clear.
     */
    private val appStatusDao = AppStatusDao()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding stays a local and is handed to each init helper at the end of onCreate, so
        // all listeners reach the same views.
        val binding = ActivityDebugSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setStatusBarGray(this)
        binding.commonTitleBar.setTitle("DebugSetting")
        binding.commonTitleBar.setRightType(TitleMode.RIGHT_IMAGE)
        binding.commonTitleBar.setShareIcon(R.drawable.icon_qr_scan)
        binding.commonTitleBar.setBackClickListener {
            onBackPressed()
        }
        // Opens the QR scanner; a result that starts with "cy" goes through CRouter, and any other
        // text is loaded as a page in AdWebviewActivity.
        binding.commonTitleBar.setRightClickListener {
            QrCodeActivity.launchForResult(this) {
                if (it.startsWith("cy")) {
                    CRouter.openUrl(it, this)
                } else {
                    AdWebviewActivity.start(this, it, false, "")
                }
            }
        }
        binding.tvUUID.text = AppUtils.getDeviceId(this)
        // The user id is filled only when logged in; otherwise the label keeps the text it has in
        // the layout.
        if (UserManager.getInstance().isLoggedIn) {
            binding.tvUserId.text = UserManager.getInstance().uuid
        }
        binding.tvOAId.text = AppUtils.getOaid()
        // getDiffKey can throw ApiException; it is caught and printed so the screen still opens,
        // and the label is left unchanged.
        try {
            binding.pushToken.text = NotificationPermissionDialogs.getDiffKey(this)
        } catch (e: ApiException) {
            e.printStackTrace()
        }
        binding.thirdPartyPushToken.text = AppInitializer.registrationId
        binding.tvSSID.text = TrackHelper.getSsid()
        binding.huoshanDid.text = TrackHelper.getHuoshanDid()
        // A missing status row is treated as "0", so the switch is on only when the stored value
        // is exactly "1".
        var isShowFps = TextUtils.equals(appStatusDao.getStatus("TRACE_FPS")?.value ?: "0", "1")
        binding.btnFPS.isChecked = isShowFps
        binding.btnFPS.setOnCheckedChangeListener { buttonView, isChecked ->
            ToastUtils.show(AppInitializer.getContext(), R.string.fps_tips)
        }
        // The current value is captured in a var so the listener can compare against the last
        // written state rather than re-reading the DAO.
        var mockType = TextUtils.equals(appStatusDao.getStatus("MOCK_TYPHOON")?.value ?: "0", "1")
        binding.btnTyphoon.isChecked = mockType
        binding.btnTyphoon.setOnCheckedChangeListener { buttonView, isChecked ->
            if (mockType != isChecked) {
                mockType = isChecked
                appStatusDao.save("MOCK_TYPHOON", if (isChecked) "1" else "0")
                // Observers of this event receive the new Boolean right after it is persisted.
                LiveEventBus.get().with("EVENT_MOCK_TYPHOON_CHANGE").setValue(mockType)
            }
        }

        var isHomePageNewDesign = TextUtils.equals(appStatusDao.getStatus("HOMEPAGE_NEW_DESIGN")?.value ?: "0", "1")
        // The switch shows on if the stored flag is "1" or the AB group is anything other than
        // "Control". For example, a stored "0" with group "B" still shows checked.
        isHomePageNewDesign = isHomePageNewDesign or !(CardPackage.getAbGroup() == "Control")
        binding.btnNewDesign.isChecked = isHomePageNewDesign
        binding.btnNewDesign.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isHomePageNewDesign != isChecked) {
                isHomePageNewDesign = isChecked
                // Changing the new-design switch also clears the hourly card variant to the empty
                // string and resets its label to "下发". This keeps the two settings exclusive,
                // matching the dialog title used below.
                appStatusDao.save("HOMEPAGE_NEW_DESIGN", if (isChecked) "1" else "0")
                appStatusDao.save("HOURLY_CARD_NEW_DESIGN", "")
                binding.hourlyAB.setText("下发")
                ToastUtils.show(AppInitializer.getContext(), R.string.debug_switch_tips)
            }
        }
        binding.layoutABConfig.setOnClickListener {
            startActivity(
                Intent(this, ABConfigActivity::class.java),
            )
        }
        // A null or empty stored variant both mean the "下发" entry, which is how the picker stores
        // index 0.
        var showCardType = appStatusDao.getStatus("HOURLY_CARD_NEW_DESIGN")?.value
        if (TextUtils.isEmpty(showCardType)) {
            binding.hourlyAB.setText("下发")
        } else {
            binding.hourlyAB.setText(showCardType)
        }
        binding.hourlyAB.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("与新旧设计开关互斥")
            // Index 0 is the "下发" entry and maps to an empty stored value. Every other entry is
            // stored as its own label text.
            val multiChoiceItems = arrayOf("下发", "对照组", "Hourly_1d_old", "Hourly_7d_old", "Hourly_1d_new", "Hourly_7d_new", "Hourly_15d_new")
            builder.setNegativeButton(R.string.cancel) { dialog, which ->
                dialog.dismiss()
            }
            builder.setSingleChoiceItems(
                multiChoiceItems,
                0,
                { dialog, which ->
                    val type = multiChoiceItems[which]
                    if (which == 0) { // 下发
                        appStatusDao.save("HOURLY_CARD_NEW_DESIGN", "")
                    } else {
                        appStatusDao.save("HOURLY_CARD_NEW_DESIGN", type)
                    }
                    // Choosing any variant also writes "0" for the new-design flag and unchecks
                    // its switch, so the two stay mutually exclusive.
                    appStatusDao.save("HOMEPAGE_NEW_DESIGN", "0")
                    binding.btnNewDesign.isChecked = false
                    binding.hourlyAB.setText(type)
                    ToastUtils.show(AppInitializer.getContext(), R.string.debug_switch_tips)
                    dialog.dismiss()
                },
            )
            val dialog: AlertDialog = builder.create()
            dialog.show()
            // The dialog window exists once show() has run, which is why the width is set after
            // showing.
            val window = dialog.window!!
            // Width is the safe screen width minus 20dp converted to pixels; height wraps the
            // content.
            window.setLayout((ScreenUtils.getSafeScreenWidth(this) - PixelUtils.dpToPx(this, 20.0f)).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.tvBuildTime.text = "2026/02/26 11:37:47"

        val installTime = PreferenceStore.getInstance().get("KEY_INSTALL_TIME", 0L)
        // SimpleDateFormat.format accepts a Number as epoch milliseconds, so a missing install
        // time of 0 renders as the epoch in the local time zone.
        binding.tvInstallTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(installTime)

        binding.tvBuildType.text = BuildConfigValues.buildType
        // Same "1"-means-on convention as the other AppStatusDao flags; the write happens only on
        // a real change.
        var guideShow = TextUtils.equals(appStatusDao.getStatus("KEY_ALWAYS_SHOW_GUIDE")?.value ?: "0", "1")
        binding.btnGuide.isChecked = guideShow
        binding.btnGuide.setOnCheckedChangeListener { buttonView, isChecked ->
            if (guideShow != isChecked) {
                guideShow = isChecked
                appStatusDao.save("KEY_ALWAYS_SHOW_GUIDE", if (isChecked) "1" else "0")
            }
        }
        binding.layoutTyphoonCache.setOnClickListener {
            startActivity(
                Intent(this, TyphoonCacheContentActivity::class.java),
            )
        }

        binding.layoutAdSdkVersion.setOnClickListener {
            // Shows the value from getDefaultChannel as the dialog message; tapping outside
            // dismisses it.
            val channelID = getDefaultChannel()
            val dialog: AlertDialog = AlertDialog.Builder(this)
                .setTitle("广告SDK版本")
                .setMessage(channelID)
                .create()
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }

        // Environment switches store "dev" or "prod". Any stored value other than exactly "dev"
        // shows as prod, and a missing key defaults to "prod".
        val adEnv = PreferenceStore.getInstance().get("KEY_AD_API_ENV", "prod")
        var isAdDev = "dev" == adEnv
        binding.btnAdEnv.isChecked = isAdDev
        binding.btnAdEnv.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isAdDev != isChecked) {
                isAdDev = isChecked
                PreferenceStore.getInstance().put("KEY_AD_API_ENV", if (isAdDev) "dev" else "prod")
                ToastUtils.show(AppInitializer.getContext(), R.string.debug_switch_tips)
                // A real change also drops the in-memory user info and clears the stored user, so
                // the app holds no logged-in user afterwards.
                UserManager.getInstance().userInfo = null
                UserDaoUtils.clearUser()
            }
        }

        val bizEnv = PreferenceStore.getInstance().get("KEY_BIZ_API_ENV", "prod")
        var isBizDev = "dev" == bizEnv
        binding.btnBizEnv.isChecked = isBizDev
        binding.btnBizEnv.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isBizDev != isChecked) {
                isBizDev = isChecked
                PreferenceStore.getInstance().put("KEY_BIZ_API_ENV", if (isBizDev) "dev" else "prod")
                ToastUtils.show(AppInitializer.getContext(), R.string.debug_switch_tips)
                UserManager.getInstance().userInfo = null
                UserDaoUtils.clearUser()
            }
        }

        val h5Env = PreferenceStore.getInstance().get("KEY_H5_API_ENV", "prod")
        var isH5Dev = "dev" == h5Env
        binding.btnH5Env.isChecked = isH5Dev
        binding.btnH5Env.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isH5Dev != isChecked) {
                isH5Dev = isChecked
                PreferenceStore.getInstance().put("KEY_H5_API_ENV", if (isH5Dev) "dev" else "prod")
                ToastUtils.show(AppInitializer.getContext(), R.string.debug_switch_tips)
                UserManager.getInstance().userInfo = null
                UserDaoUtils.clearUser()
            }
        }

        val appDomain = PreferenceStore.getInstance().get("KEY_APP_DOMAIN", "prod")
        var isAppDev = "dev" == appDomain
        binding.btnAppDomain.isChecked = isAppDev
        binding.btnAppDomain.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isAppDev != isChecked) {
                isAppDev = isChecked
                PreferenceStore.getInstance().put("KEY_APP_DOMAIN", if (isAppDev) "dev" else "prod")
                ToastUtils.show(AppInitializer.getContext(), R.string.debug_switch_tips)
                UserManager.getInstance().userInfo = null
                UserDaoUtils.clearUser()
            }
        }

        val starPluckerEnv = PreferenceStore.getInstance().get("KEY_STARPLUCKER_API_ENV", "prod")
        var isStarPluckerDev = "dev" == starPluckerEnv
        binding.btnStarpluckerEnv.isChecked = isStarPluckerDev
        binding.btnStarpluckerEnv.setOnCheckedChangeListener { buttonView, isChecked ->
            TyphoonCache.clearCache(this)
            if (isStarPluckerDev != isChecked) {
                isStarPluckerDev = isChecked
                PreferenceStore.getInstance().put("KEY_STARPLUCKER_API_ENV", if (isStarPluckerDev) "dev" else "prod")
                ToastUtils.show(AppInitializer.getContext(), R.string.debug_switch_tips)
                UserManager.getInstance().userInfo = null
                UserDaoUtils.clearUser()
            }
        }

        val abyssEnv = PreferenceStore.getInstance().get("KEY_ABYSS_API_ENV", "prod")
        var isAbyssDev = "dev" == abyssEnv
        binding.btnAbyssEnv.isChecked = isAbyssDev
        binding.btnAbyssEnv.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isAbyssDev != isChecked) {
                isAbyssDev = isChecked
                PreferenceStore.getInstance().put("KEY_ABYSS_API_ENV", if (isAbyssDev) "dev" else "prod")
                ToastUtils.show(AppInitializer.getContext(), R.string.debug_switch_tips)
                UserManager.getInstance().userInfo = null
                UserDaoUtils.clearUser()
            }
        }

        // Unlike the other environments, OAID defaults to "dev" when unset, and changing it leaves
        // the logged-in user untouched.
        val oaidEnv = PreferenceStore.getInstance().get("KEY_OAID_ENV", "dev")
        var isOaidDev = "dev" == oaidEnv
        binding.btnOaidEnv.isChecked = isOaidDev
        binding.btnOaidEnv.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isOaidDev != isChecked) {
                isOaidDev = isChecked
                PreferenceStore.getInstance().put("KEY_OAID_ENV", if (isOaidDev) "dev" else "prod")
                ToastUtils.show(AppInitializer.getContext(), R.string.debug_switch_tips)
            }
        }

        // Flips every environment key on its own, so keys that disagree keep disagreeing. For
        // example, ad "dev" with biz "prod" becomes ad "prod" with biz "dev".
        binding.layoutToggleAllDev.setOnClickListener {
            TyphoonCache.clearCache(this)
            // Flips the stored environment between dev and prod and returns the new value
            fun toggleEnv(key: String, defaultValue: String): String {
                val value = PreferenceStore.getInstance().get(key, defaultValue)
                val isDev = "dev" == value
                // Any value other than exactly "dev" becomes "dev"; for an unset OAID key the
                // "dev" default flips to "prod".
                val newEnv = if (isDev) "prod" else "dev"
                PreferenceStore.getInstance().put(key, newEnv)
                return newEnv
            }
            // The captured vars are updated before the switches are set, so each listener sees
            // isChecked equal to its var. The listeners then skip their own writes, user resets
            // and toasts.
            isAdDev = "dev" == toggleEnv("KEY_AD_API_ENV", "prod")
            isBizDev = "dev" == toggleEnv("KEY_BIZ_API_ENV", "prod")
            isH5Dev = "dev" == toggleEnv("KEY_H5_API_ENV", "prod")
            isAppDev = "dev" == toggleEnv("KEY_APP_DOMAIN", "prod")
            isStarPluckerDev = "dev" == toggleEnv("KEY_STARPLUCKER_API_ENV", "prod")
            isAbyssDev = "dev" == toggleEnv("KEY_ABYSS_API_ENV", "prod")
            isOaidDev = "dev" == toggleEnv("KEY_OAID_ENV", "dev")

            binding.btnAdEnv.isChecked = isAdDev
            binding.btnBizEnv.isChecked = isBizDev
            binding.btnH5Env.isChecked = isH5Dev
            binding.btnAppDomain.isChecked = isAppDev
            binding.btnStarpluckerEnv.isChecked = isStarPluckerDev
            binding.btnAbyssEnv.isChecked = isAbyssDev
            binding.btnOaidEnv.isChecked = isOaidDev

            // The user reset and the toast run once here for the whole batch rather than once per
            // switch.
            UserManager.getInstance().userInfo = null
            UserDaoUtils.clearUser()
            ToastUtils.show(AppInitializer.getContext(), R.string.debug_switch_tips)
        }

        val lastNotiTime = PreferenceStore.getInstance().get("KEY_LAST_NOTIFICATION_TIME", 0L)
        // The notification time is stored in seconds and scaled to milliseconds for Date. A value
        // of 0 or less leaves the label blank.
        lastNotiTime.takeIf { lastNotiTime > 0 }?.let {
            binding.tvLastNotiTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(it * 1000L))
        }

        // Stored as the string "1" or "0", not as a Boolean. The clear button writes "0" and
        // updates the label directly.
        var isSubmitCommentFeedback = PreferenceStore.getInstance().get("KEY_SUBMIT_COMMENT_FEEDBACK", "0") == "1"
        binding.tvIsSubmitComment.text = if (isSubmitCommentFeedback) "是" else "否"
        binding.btnClearSubmitComment.setOnClickListener {
            PreferenceStore.getInstance().put("KEY_SUBMIT_COMMENT_FEEDBACK", "0")
            binding.tvIsSubmitComment.text = "否"
        }

        var isOpenPerfectionDialog = PreferenceStore.getInstance().get("show_perfection_user_info_dialog", false)
        // The label shows "否" when the stored Boolean is true and "是" when false, so clearing
        // writes true and shows "否".
        binding.tvIsPerfectionUserDialog.text = if (isOpenPerfectionDialog) "否" else "是"
        binding.btnClearPerfectionUserDialog.setOnClickListener {
            PreferenceStore.getInstance().put("show_perfection_user_info_dialog", true)
            binding.tvIsPerfectionUserDialog.text = "否"
        }

        val isUserClickTyphoon = PreferenceStore.getInstance().get("user_initiative_typhoon_action", false)
        binding.tvUserClickTyphoon.text = if (isUserClickTyphoon) "是" else "否"
        binding.btnClearTvUserClickTyphoon.setOnClickListener {
            PreferenceStore.getInstance().put("user_initiative_typhoon_action", false)
            binding.tvUserClickTyphoon.text = "否"
        }

        // Resets the two one-day svip flags to false; no label on this screen reflects them.
        binding.btnClearOneCardCache.setOnClickListener {
            PreferenceStore.getInstance().put("one_day_svip_show_over", false)
            PreferenceStore.getInstance().put("one_day_svip_on_trial_cold_start", false)
        }

        // These popup times are stored in milliseconds and formatted without scaling, unlike the
        // seconds-based notification time. A value of 0 leaves the label as laid out.
        PreferenceStore.getInstance().get("KEY_CARD_COMMENT_DIALOG_POPUP_TIME", 0L).let {
            (it as Long).takeIf { it > 0 }?.let {
                binding.tvCardCommentDialogPopupTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(it))
            }
        }
        binding.btnClearCardCommentDialogPopupTime.setOnClickListener {
            // Writing 0L puts the key back in the "never shown" state that the takeIf above
            // filters out.
            PreferenceStore.getInstance().put("KEY_CARD_COMMENT_DIALOG_POPUP_TIME", 0L)
            binding.tvCardCommentDialogPopupTime.text = ""
        }
        PreferenceStore.getInstance().get("KEY_SHARE_COMMENT_DIALOG_POPUP_TIME", 0L).let {
            (it as Long).takeIf { it > 0 }?.let {
                binding.tvShareCommentDialogPopupTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(it))
            }
        }
        binding.btnClearShareCommentDialogPopupTime.setOnClickListener {
            PreferenceStore.getInstance().put("KEY_SHARE_COMMENT_DIALOG_POPUP_TIME", 0L)
            binding.tvShareCommentDialogPopupTime.text = ""
        }
        PreferenceStore.getInstance().get("KEY_USER_CENTER_COMMENT_DIALOG_POPUP_TIME", 0L).let {
            (it as Long).takeIf { it > 0 }?.let {
                binding.tvUserCenterCommentDialogPopupTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(it))
            }
        }
        binding.btnClearUserCenterCommentDialogPopupTime.setOnClickListener {
            PreferenceStore.getInstance().put("KEY_USER_CENTER_COMMENT_DIALOG_POPUP_TIME", 0L)
            binding.tvUserCenterCommentDialogPopupTime.text = ""
        }

        // The count defaults to 0 and is read as an Int.
        binding.tvSvipAlmostExpireRemindCount.setText("${PreferenceStore.getInstance().get("KEY_SVIP_ALMOST_EXPIRE_DIALOG_POPUP_NUM", 0) as Int}")
        // Resets both the count and the last popup time together, as the button below does, so the
        // two labels always clear as a pair.
        binding.btnClearSvipAlmostExpireRemindCount.setOnClickListener {
            PreferenceStore.getInstance().put("KEY_SVIP_ALMOST_EXPIRE_DIALOG_POPUP_NUM", 0)
            PreferenceStore.getInstance().put("KEY_SVIP_ALMOST_EXPIRE_DIALOG_POPUP_LAST_TIME", 0L)
            binding.tvSvipAlmostExpireRemindCount.setText("0")
            binding.tvSvipAlmostExpireRemindTime.setText("")
        }
        PreferenceStore.getInstance().get("KEY_SVIP_ALMOST_EXPIRE_DIALOG_POPUP_LAST_TIME", 0L).let {
            (it as Long).takeIf { it > 0 }?.let {
                binding.tvSvipAlmostExpireRemindTime.setText(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(it)))
            }
        }
        binding.btnClearSvipAlmostExpireRemindTime.setOnClickListener {
            PreferenceStore.getInstance().put("KEY_SVIP_ALMOST_EXPIRE_DIALOG_POPUP_NUM", 0)
            PreferenceStore.getInstance().put("KEY_SVIP_ALMOST_EXPIRE_DIALOG_POPUP_LAST_TIME", 0L)
            binding.tvSvipAlmostExpireRemindCount.setText("0")
            binding.tvSvipAlmostExpireRemindTime.setText("")
        }

        // This is not a stored counter. It shows "1" when any positive expire time is stored and
        // "0" otherwise, so clearing the time resets it.
        binding.tvSvipExpiredRemindCount.setText(
            if ((PreferenceStore.getInstance().get("KEY_LAST_SVIP_EXPIRED_DIALOG_POPUP_EXPIRE_TIME", 0L) as Long) > 0L) {
                "1"
            } else {
                "0"
            },
        )
        binding.btnClearSvipExpiredRemindCount.setOnClickListener {
            PreferenceStore.getInstance().put("KEY_LAST_SVIP_EXPIRED_DIALOG_POPUP_EXPIRE_TIME", 0L)
            binding.tvSvipExpiredRemindCount.setText("0")
        }

        // The life tab flag defaults to true when unset.
        binding.tvLifeTab.setText(if (PreferenceStore.getInstance().get("KEY_SHOW_LIFE_TAB", true)) "是" else "否")
        // -1 marks "no bubble config", so only ids of 0 or more are shown; clearing writes -1 back
        // and blanks the label.
        PreferenceStore.getInstance().get("KEY_LIFE_TAB_BUBBLE_CONFIG_ID", -1).takeIf { it > -1 }?.let {
            binding.tvLifeTabBubbleConfig.setText(it.toString())
        }
        binding.btnClearLifeTabBubbleConfig.setOnClickListener {
            PreferenceStore.getInstance().put("KEY_LIFE_TAB_BUBBLE_CONFIG_ID", -1)
            binding.tvLifeTabBubbleConfig.setText("")
        }

        // Stored as the string "1" or "0"; the write happens only when the state really changes.
        var isNoCache = "1" == PreferenceStore.getInstance().get("KEY_WEB_VIEW_LOAD_NO_CACHE", "0")
        binding.btnNoWebCache.isChecked = isNoCache
        binding.btnNoWebCache.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isNoCache != isChecked) {
                isNoCache = isChecked
                PreferenceStore.getInstance().put("KEY_WEB_VIEW_LOAD_NO_CACHE", if (isNoCache) "1" else "0")
            }
        }
        // Each key holds "timeMillis,count". A value that splits into exactly two parts shows its
        // id, the formatted time and the count followed by "次". For example, "1000,3" for 011
        // shows the formatted time and ": 3次".
        binding.layoutInterstitialAdShowCount.setOnClickListener {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            var msg = " "

            // An empty or malformed value shows "<id>     0". A first part that is not a number
            // makes toLong throw NumberFormatException inside this click handler.
            val data011 = PreferenceStore.getInstance().get("KEY_011_SHOW_TIME_AND_COUNT", "")
            val temp011 = data011.split(",")
            msg += if (data011.isNotEmpty() && temp011.size == 2) {
                val time = temp011.get(0).toLong()
                "011     " + formatter.format(Date(time)) + " : ${temp011.get(1)}次"
            } else {
                "011     0"
            }
            // Entries are joined by " \n ", so each id sits on its own line in the dialog message.
            msg += " \n "

            val data040 = PreferenceStore.getInstance().get("KEY_040_SHOW_TIME_AND_COUNT", "")
            val temp040 = data040.split(",")
            msg += if (data040.isNotEmpty() && temp040.size == 2) {
                val time = temp040.get(0).toLong()
                "040     " + formatter.format(Date(time)) + " : ${temp040.get(1)}次"
            } else {
                "040     0"
            }
            msg += " \n "

            val data041 = PreferenceStore.getInstance().get("KEY_041_SHOW_TIME_AND_COUNT", "")
            val temp041 = data041.split(",")
            msg += if (data041.isNotEmpty() && temp041.size == 2) {
                val time = temp041.get(0).toLong()
                "041     " + formatter.format(Date(time)) + " : ${temp041.get(1)}次"
            } else {
                "041     0"
            }
            msg += " \n "

            val data042 = PreferenceStore.getInstance().get("KEY_042_SHOW_TIME_AND_COUNT", "")
            val temp042 = data042.split(",")
            msg += if (data042.isNotEmpty() && temp042.size == 2) {
                val time = temp042.get(0).toLong()
                "042     " + formatter.format(Date(time)) + " : ${temp042.get(1)}次"
            } else {
                "042     0"
            }
            msg += " \n "

            val data043 = PreferenceStore.getInstance().get("KEY_043_SHOW_TIME_AND_COUNT", "")
            val temp043 = data043.split(",")
            msg += if (data043.isNotEmpty() && temp043.size == 2) {
                val time = temp043.get(0).toLong()
                "043     " + formatter.format(Date(time)) + " : ${temp043.get(1)}次"
            } else {
                "043     0"
            }

            // Tapping outside the dialog dismisses it; no buttons are added.
            val dialog: AlertDialog = AlertDialog.Builder(this)
                .setTitle("插屏广告展示次数")
                .setMessage(msg)
                .create()
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }

        binding.tvCheckAds.setOnClickListener {
            DebugAdsDetailActivity.start(this)
        }

        binding.tvOaidContent.setOnClickListener {
            DebugOaidDetailActivity.start(this)
        }

        // The clear button writes false and updates the label to "否" directly.
        var isChangeLocation = PreferenceStore.getInstance().get("location_change_no_again_status", false)
        binding.tvChangeLocationCache.text = if (isChangeLocation) "是" else "否"
        binding.tvChangeLocationClear.setOnClickListener {
            PreferenceStore.getInstance().put("location_change_no_again_status", false)
            binding.tvChangeLocationCache.text = "否"
        }
        // These keys are suffixed with the current user's uuid, so each user has separate values.
        // The clear buttons write the reset value without refreshing the label.
        binding.tvReSubscribeText.text = if (PreferenceStore.getInstance().get("resubscribe_ui_show_key" + UserManager.getInstance().uuid, false)) "是" else "否"
        binding.btnClearReSubscribe.setOnClickListener {
            PreferenceStore.getInstance().put("resubscribe_ui_show_key" + UserManager.getInstance().uuid, false)
        }
        // -1 is the unset default and is shown as "-1"; clearing writes -1 back.
        binding.tvReSubscribeOffer.text = "${PreferenceStore.getInstance().get("resubscribe_offer_data_key" + UserManager.getInstance().uuid, -1)}"
        binding.btnClearReSubscribeOffer.setOnClickListener {
            PreferenceStore.getInstance().put("resubscribe_offer_data_key" + UserManager.getInstance().uuid, -1)
        }

        // The helpers run after the inline rows and each attaches listeners to its own views on
        // the shared binding.
        showTokenTime(binding)
        clearLogin(binding)
        initFeedBackShow(binding)
        initClearGlideCache(binding)
        initSavePhone(binding)
        initClearDb(binding)
        initClearCache(binding)
    }

    /**
     * The expire time is passed through orZero and multiplied by 1000, treating it as seconds for
     * Date.
     */
    private fun showTokenTime(binding: ActivityDebugSettingBinding) {
        val user = UserManager.getInstance().userInfo
        // With no user the value goes through orZero, so a result of 0 shows the epoch.
        val times = user?.accessTokenExpireTime.orZero() * 1000
        binding.tokenExpireTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(times))
    }

    /**
     * Resets four fixed PreferenceStore keys to 0 when the row is tapped; nothing on screen is
     * refreshed.
     */
    private fun clearLogin(binding: ActivityDebugSettingBinding) {
        binding.btnClearLogin.setOnClickListener {
            PreferenceStore.getInstance().put("66ab71695038f09c436faab4count", 0)
            PreferenceStore.getInstance().put("659fb231989f3dada19370cfcount", 0)
            PreferenceStore.getInstance().put("659fb231989f3dada19370cftime", 0)
            PreferenceStore.getInstance().put("66ab71695038f09c436faab4time", 0)
        }
    }

    /**
     * Clears every AppStatusDao entry through a new instance. Switches on this screen keep their
     * current states and captured vars until the screen is reopened.
     */
    private fun initClearDb(binding: ActivityDebugSettingBinding) {
        binding.btnClearDb.setOnClickListener {
            AppStatusDao().clearAll()
        }
    }

    /**
     * Disk cache clearing runs on the thread pool because Glide's clearDiskCache must be called
     * off the main thread. The map cache helper is cleared in the same task before it.
     */
    private fun initClearGlideCache(binding: ActivityDebugSettingBinding) {
        binding.btnClearGlideCache.setOnClickListener {
            ThreadPoolUtils.execute {
                val helper = MapCacheHelper.getInstance(this)
                helper.clearDiskCache()
                Glide.get(this).clearDiskCache()
            }
        }
    }

    private fun initFeedBackShow(binding: ActivityDebugSettingBinding) {
        // "是" means the presenter reports feedback already shown today.
        binding.tvFeedBackCache.text = if (RainFeedBackPresenter.isShownToday()) "是" else "否"
        binding.btnClearFeedBackCache.setOnClickListener {
            // After writing 0L, the label is recomputed through isShownToday, so it reflects
            // whatever the presenter derives from the reset value.
            PreferenceStore.getInstance().put("key_today_feed_back_showed", 0L)
            binding.tvFeedBackCache.text = if (RainFeedBackPresenter.isShownToday()) "是" else "否"
        }
    }

    private fun initSavePhone(binding: ActivityDebugSettingBinding) {
        // The safe cast leaves the text null when the stored value is not a String, which shows an
        // empty label.
        binding.tvSavePhoneNumber.text = PreferenceStore.getInstance().get(AppConstants.keyLoginPhoneNum, "") as? String
        binding.btnClearPhoneNum.setOnClickListener {
            PreferenceStore.getInstance().put(AppConstants.keyLoginPhoneNum, "")
            // Reads the value back after clearing, so the label shows what is actually stored.
            binding.tvSavePhoneNumber.text = PreferenceStore.getInstance().get(AppConstants.keyLoginPhoneNum, "") as? String
        }
    }

    private fun initClearCache(binding: ActivityDebugSettingBinding) {
        binding.keyClose.setOnClickListener { binding.keyEditext.setText("") }
        binding.keyDeleteConfig.setOnClickListener {
            // The key is trimmed before lookup. An empty field searches for the empty key, which
            // normally finds nothing.
            val key = binding.keyEditext.text.trim().toString()
            // Checks getAll first so remove is only called for a key that exists. Each outcome
            // shows its own toast: "已清除对应缓存" when the key was removed and "本地无对应key的缓存" when it
            // was not found.
            if (PreferenceStore.getInstance().getAll(this).containsKey(key)) {
                PreferenceStore.getInstance().remove(key)
                ToastUtils2.show("已清除对应缓存")
            } else {
                ToastUtils2.show("本地无对应key的缓存")
            }
        }
    }
}
