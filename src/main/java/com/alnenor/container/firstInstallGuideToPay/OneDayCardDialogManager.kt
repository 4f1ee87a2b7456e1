/*
 * Runs the one-day SVIP trial card flow on a host activity. It decides from login state, SVIP
 * state and server trial data whether to show the claim dialog, the trial-detail dialog or the
 * post-claim experience dialog, and it keeps a home icon and countdown current. Entry points fetch
 * data through the activity's WeatherViewModel, and many paths end in updateSvipTime, which
 * compares a start time kept in PreferenceStore against an 86,400,000 ms window. While a trial
 * runs, showOnTrial and the main-thread handler call each other once a second. resetDialogs stops
 * that loop and hides the icon, and a stored Callback2 is told onFinished when this manager's part
 * of the popup sequence ends.
 */
package com.alnenor.container.firstInstallGuideToPay

import analytics.FreeTrialTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alnenor.bean.login.LoginInfo
import com.alnenor.container.login.LoginCallback
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.entity.TrialCardInfo
import com.alnenor.extension.orFalse
import com.alnenor.huawei.R
import com.alnenor.service.UserCenterService
import com.alnenor.util.PreferenceStore
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.ToastUtils
import com.alnenor.viewmodel.WeatherViewModel
import java.lang.ref.WeakReference
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Holds one activity, the dialogs it builds on it and the trial state flags; getInstance keeps one
 * shared object and release tears it down.
 */
class OneDayCardDialogManager(val context: Activity) {
    /**
     * Replaced together with activity by getInstance when the shared object is handed another
     * activity.
     */
    private var activityRef: WeakReference<Activity> = WeakReference(context)
    /**
     * Read from activityRef at construction and held directly afterwards; when it is null or not a
     * FragmentActivity, the dialog methods return without showing anything.
     */
    private var activity: Activity? = activityRef.get()
    /**
     * Claim dialog built by showGuideDialog; each call replaces it, so only the newest one can be
     * dismissed through this field.
     */
    private var passDialog: OneDayVipCardDialog? = null
    /**
     * Trial-detail dialog; a non-null value makes showOneDayCardIfNeeded reuse it and makes the
     * expired branch of updateSvipTime leave early.
     */
    private var detailDialog: OneDayCardDetailDialog? = null
    /**
     * Dialog shown after a successful claim; its dismiss callback starts the trial countdown.
     */
    private var guideDialog: ExperienceCardDialog? = null
    /**
     * Callback from the latest checkShowSvipOneCardPassDialog call; dialog close handlers and
     * error paths report onFinished to it.
     */
    private var callback: Callback2? = null
    private var viewModel: WeatherViewModel? = null
    /**
     * Last type passed to updateSvipTime; showOneDayCardIfNeeded uses it to pick the claim dialog
     * or the detail dialog.
     */
    private var showType: Int = TYPE_LIMIT_GET
    /**
     * Set once getVIPInfo confirms a trial that is not a recharge, so later ticks call showOnTrial
     * without another request; cleared by a recharge result or a request error.
     */
    private var hasTrialPending: Boolean = false
    /**
     * True from starting login in the claim dialog until the next login result; loginListener and
     * onLoginResult both read it, and onLoginResult clears it.
     */
    private var waitingForLogin = false
    /**
     * Reported by the claim dialog's action and passed to FreeTrialTracker when a claim succeeds.
     */
    private var isMapVisible = true

    /**
     * The message what is a TYPE_ constant. showOnTrial posts it after one second, and each
     * handled message re-runs updateSvipTime, which posts the next one while the trial is inside
     * its day, forming a per-second tick.
     */
    private val handler =
            Handler(Looper.getMainLooper()) { msg ->
                when (msg.what) {
                    TYPE_ON_TRIAL -> {
                        updateSvipTime(TYPE_ON_TRIAL)
                        val onTrialStartTime = getOnTrialTime()
                        // one day in milliseconds minus the elapsed trial time
                        val leftTime =
                                86400000L - (System.currentTimeMillis() - onTrialStartTime)
                        // With a start of 1,000 ms and now at 3,601,000 ms, leftTime is 86,400,000
                        // - 3,600,000 = 82,800,000 ms; past the day the value goes negative and is
                        // passed on unchanged.
                        detailDialog?.updateTime(leftTime)
                    }
                    TYPE_LIMIT_GET -> {
                        updateSvipTime(TYPE_LIMIT_GET)
                    }
                }
                // Returning true marks the message as handled by this callback.
                true
            }
    private val loginListener: LoginCallback =
            object : LoginCallback {

                override fun onLoginSuccess(loginInfo: LoginInfo) {
                    // Status 2 with a pending claim-dialog login shows the limit-get icon and
                    // starts the limit bonus window; any other result closes the claim dialog and
                    // ends the sequence.
                    if (loginInfo.status == 2 && waitingForLogin) {
                        updateOneCardIcon(true, R.drawable.svip_limt_get)
                        updateSvipLimitBonus()
                    } else {
                        passDialog?.dismiss()
                        callback?.onFinished()
                    }
                }
            }

    init {
        // Taken from the activity's ViewModelStore, so this is the same WeatherViewModel other
        // users of that store get.
        activity?.let { it1 -> viewModel = ViewModelProvider(it1 as ViewModelStoreOwner).get(WeatherViewModel::class.java) }
        initObservers()
    }

    /**
     * Entry check run with a caller's Callback2. Guests go straight to applyActivationState,
     * logged-in non-SVIP users first ask the server for trial card info, and SVIP users go to
     * judgeUserGetStatus with the callback.
     */
    fun checkShowSvipOneCardPassDialog(isFromServer: Boolean = false, oneDayCardDialogManagerCallBack: Callback2?) {
        AppLog.logDebug(TAG, "checkShowSVIPOneCardPassDialog")
        val isLoggedIn = UserManager.getInstance().isLoggedIn
        this.callback = oneDayCardDialogManagerCallBack
        if (!isLoggedIn) {
            // isFromServer becomes applyActivationState's isMapVisible argument, and a missing
            // home tab value counts as 2.
            applyActivationState(isFromServer, viewModel?.homeTabType?.value ?: 2)
            return
        }
        val isSvip = UserManager.getInstance().isSvip
        if (!isSvip) {
            // 检查是否第一天激活过， 没有激活过去激活
            viewModel?.getTrialCardInfo(
                onSuccess = { it: TrialCardInfo ->
                    if (it.getReceiveStatus() == 1) {
                        // Receive status 1 takes the same activation path a guest takes.
                        applyActivationState(isFromServer, viewModel?.homeTabType?.value ?: 2)
                    } else {
                        // callback was set from the argument above, so this is true when this
                        // call, or a later call that replaced the field, passed null; the status
                        // check then runs without a callback.
                        if (callback == null || oneDayCardDialogManagerCallBack == null) {
                            judgeUserGetStatus()
                        }
                        callback?.onFinished()
                    }
                },
                onError = { code: String?, message: String ->
                    if (oneDayCardDialogManagerCallBack != null) {
                        // Only the argument is notified on error, not the stored field.
                        oneDayCardDialogManagerCallBack.onFinished()
                    }
                    AppLog.logDebug(
                        TAG,
                        "getTrialCardInfo=onError:$code"
                    )
                }
            )
        } else {
            judgeUserGetStatus(oneDayCardDialogManagerCallBack)
        }
    }

    /**
     * Handles a tap on the entry icon; nothing happens unless show is true and the home tab value
     * is 1 or 2.
     */
    fun showOneDayCardIfNeeded(show: Boolean) {
        if (!show) {
            return
        }
        if (viewModel?.homeTabType?.value == 1 || viewModel?.homeTabType?.value == 2) {
            // Limit-get reopens the claim dialog without its unlock-success mode; otherwise an
            // existing detail dialog is shown again instead of being rebuilt.
            if (showType == TYPE_LIMIT_GET) {
                showGuideDialog(showUnlockSvipSuccess = false)
                FreeTrialTracker.onFreeTrialEntryClick()
            } else {
                if (detailDialog == null) {
                    showDetailDialog()
                } else {
                    detailDialog?.show()
                }
                FreeTrialTracker.onTryingEntryClick()
            }
        }
    }

    /**
     * Claims the trial card. SVIP users only get a status refresh; others send the trial card code
     * from mTrialCardInfo as a JSON body to getTrialCard.
     */
    fun getOneDayCard() {
        if (UserManager.getInstance().isSvip) {
            judgeUserGetStatus()
        } else {
            val jsonObject = JSONObject()
            jsonObject.put(
                "trial_card_code",
                viewModel?.mTrialCardInfo?.value?.getTrialCardCode()
            )
            val content = jsonObject.toString().toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
            // The user info re-sync finishes before the map permission state is refreshed, while
            // the experience dialog is created at once.
            viewModel?.getTrialCard(content, onSuccess = {
                // 刷新用户的vip状态，刷新map
                UserCenterService.getInstance()
                    .getUserInfo(
                        true,
                        object : UserCenterService.SyncUserInfoListener {
                            override fun onUserInfoSynced(success: Boolean) {
                                viewModel?.mapViewWrapper?.mainMapView?.refreshPermissionState(
                                    true,
                                    true
                                )
                            }

                            override fun onFail() {
                            }
                        })
                // 显示体验卡
                FreeTrialTracker.onFreeTrialGetSuccess(isMapVisible)
                getFragmentActivity()?.let { activity ->
                    guideDialog = ExperienceCardDialog(activity, object: ExperienceCardDialog.DismissCallback {
                        override fun onDismiss() {
                            super.onDismiss()
                            // Tab 1 also switches to the map fragment before the permission view
                            // is hidden; other tabs only hide it.
                            if (viewModel?.homeTabType?.value == 1) {
                                viewModel?.toMapFragment()
                                viewModel?.mapViewWrapper?.mainMapView?.hidePermissionView()
                            } else {
                                viewModel?.mapViewWrapper?.mainMapView?.hidePermissionView()
                            }
                            updateOneCardIcon(UserManager.getInstance().isLoggedIn, R.drawable.svip_on_trial)
                            // The server receive time is in seconds and is stored in milliseconds,
                            // so 5,000 becomes 5,000,000. A receive time of 0 or null stores
                            // nothing, and on error the current time becomes the trial start so
                            // the countdown still runs.
                            viewModel?.getVIPInfo(
                                onSuccess = {
                                    it.trialSvip?.receivedTime?.toLong()?.let { time ->
                                        if (time > 0) {
                                            setOnTrialTime(time * 1000)
                                            if (it.trialSvip?.isRechargeVip == false) {
                                                // With isShowCardDetailDialog false, showOnTrial
                                                // finishes the sequence instead of opening the
                                                // detail dialog when the cold-start flag is set.
                                                updateSvipTime(TYPE_ON_TRIAL, false)
                                            }
                                        }
                                    }
                                },
                                onError = {
                                    setOnTrialTime(System.currentTimeMillis())
                                    updateSvipTime(TYPE_ON_TRIAL)
                                }
                            )
                        }
                    })
                    // The dialog is built on every tab but shown only on tab 1 or 2.
                    if (viewModel?.homeTabType?.value == 1 || viewModel?.homeTabType?.value == 2) {
                        guideDialog?.dialog?.showDialog()
                        guideDialog?.playEntranceAnimation()
                    }
                }
            }, onError = { code, message ->
                if (code != null) {
                    // The codes are compared as strings; 10100 and 10106 show the server message
                    // and clear the tick and icon, and every error ends the sequence.
                    if (code == "10100" || code == "10106") {
                        ToastUtils.showToast(message, activity, 0, Gravity.CENTER)
                        resetDialogs()
                    }
                }
                callback?.onFinished()
            })
        }
    }

    /**
     * Stops every queued tick message and hides the entry icon; dialogs that are already open stay
     * open.
     */
    fun resetDialogs() {
        handler.removeCallbacksAndMessages(null)
        updateOneCardIcon(false, null)
    }

    /**
     * Login changes published through oneCardAfterUserChange reach onLoginResult; getInstance
     * calls this again when it binds a new activity.
     */
    private fun initObservers() {
        activity?.let { act ->
            viewModel?.oneCardAfterUserChange?.observe(act as LifecycleOwner) { isLoggedIn ->
                onLoginResult(isLoggedIn)
            }
        }
    }

    /**
     * Shows the claim dialog and sets the activation flag when activation has not happened yet or
     * isMapVisible is true. Otherwise it finishes the sequence and refreshes the limit bonus and
     * trial times.
     */
    private fun applyActivationState(
        isMapVisible: Boolean,
        source: Int
    ) {
        if (isFirstDayActivated() && !isMapVisible) {
            callback?.onFinished()
            // updateSvipLimitBonus already runs updateSvipTime for limit-get, so the call below
            // runs after it and sets showType last.
            updateSvipLimitBonus()
            val userInfo = UserManager.getInstance()
            if (userInfo.isLoggedIn) {
                // Logged-in SVIP users get the trial countdown; guests and non-SVIP users get the
                // limit-get state.
                if (userInfo.isSvip) {
                    updateSvipTime(TYPE_ON_TRIAL)
                } else {
                    updateSvipTime(TYPE_LIMIT_GET)
                }
            } else {
                updateSvipTime(TYPE_LIMIT_GET)
            }
        } else {
            setFirstDayActivated()
            // source is the home tab value, and showGuideDialog shows nothing unless it is 1 or 2.
            showGuideDialog(source, true)
        }
    }

    /**
     * Removing a queued message of the same type first keeps at most one pending tick per type, so
     * repeated calls do not speed up the countdown.
     */
    fun showOnTrial(showType: Int, hideMap: Boolean = true) {
        handler.removeMessages(showType)
        handler.sendEmptyMessageDelayed(showType, 1000)
        if (showType == TYPE_ON_TRIAL) {
            // The trial icon is visible only to logged-in users, while the limit-get icon is
            // always requested visible.
            updateOneCardIcon(UserManager.getInstance().isLoggedIn, R.drawable.svip_on_trial)
        } else {
            updateOneCardIcon(true, R.drawable.svip_limt_get)
        }
        if (showType == TYPE_ON_TRIAL) {
            // The cold-start flag is cleared once acted on, so the detail dialog, or onFinished
            // when hideMap is false, happens once each time the flag is set.
            val preferences = PreferenceStore.getInstance()
            val hasOnTrialSvipCardDetailDialogShowColdStart =
                preferences.get(KEY_FIRST_DAY_SVIP_ON_TRIAL_COLD_START, false) as Boolean
            if (hasOnTrialSvipCardDetailDialogShowColdStart) {
                AppLog.logDebug(TAG, "showOnTrailSvipCardDetailDialog()")
                if (hideMap) {
                    showDetailDialog()
                } else {
                    callback?.onFinished()
                }
                preferences.put(KEY_FIRST_DAY_SVIP_ON_TRIAL_COLD_START, false)
            }
        }
    }

    /**
     * Clears the shared instance only when it is this object, so an older manager released late
     * leaves the current one in place.
     */
    fun release() {
        handler.removeCallbacksAndMessages(null)
        detailDialog?.let { if (it.isShowing) it.dismiss() }
        passDialog?.let {
            it.dismiss()
        }
        guideDialog?.dismiss()
        passDialog = null
        guideDialog = null
        if (instance === this) instance = null
    }

    /**
     * Ignores logouts. A login that follows the claim dialog continues the claim on tab 1 or 2 or
     * refreshes the status elsewhere; any other login clears the icon and ticks.
     */
    fun onLoginResult(isLoggedIn: Boolean) {
        if (!isLoggedIn) return
        if (UserManager.getInstance().isLoggedIn && waitingForLogin) {
            if (viewModel?.homeTabType?.value == 1 || viewModel?.homeTabType?.value == 2) {
                showActivitiesAfterLogin()
            } else {
                judgeUserGetStatus()
            }
        } else {
            resetDialogs()
        }
        // Cleared after either branch, so loginListener reading it afterwards takes its else
        // branch.
        waitingForLogin = false
    }

    /**
     * Dropping the reference makes the next showOneDayCardIfNeeded build a fresh dialog.
     */
    fun onDetailDialogClosed() {
        detailDialog = null
        resetDialogs()
    }

    /**
     * Builds a new trial-mode detail dialog on each call. Closing it ends the sequence and drops
     * the reference, while a payment success also stops the countdown and hides the icon.
     */
    fun showDetailDialog() {
        val fragmentActivity = getFragmentActivity() ?: return
        detailDialog =
                OneDayCardDetailDialog(
                        fragmentActivity,
                        TYPE_ON_TRIAL,
                        object : OneDayCardDetailDialog.OneDayCardDetailListener {
                            override fun onClose() {
                                super.onClose()
                                callback?.onFinished()
                                detailDialog = null
                            }

                            override fun onPaySuccess() {
                                super.onPaySuccess()
                                onDetailDialogClosed()
                            }
                        }
                )
        detailDialog?.show()
        FreeTrialTracker.onTryingPopupShow()
    }

    /**
     * isMapVisible here is a home tab value that defaults to 2; showUnlockSvipSuccess both sets
     * the dialog's card mode and decides whether closing it reports onFinished.
     */
    private fun showGuideDialog(
        isMapVisible: Int = viewModel?.homeTabType?.value ?: 2,
        showUnlockSvipSuccess: Boolean = true
    ) {
        val fragmentActivity = getFragmentActivity() ?: return
        passDialog =
            OneDayVipCardDialog(
                fragmentActivity,
                object : OneDayVipCardDialog.Listener {
                    // Logged-in users claim at once, and onFinished fires before the claim request
                    // returns. Guests start LoginManager.login with loginListener and leave
                    // waitingForLogin set, so the claim resumes in onLoginResult.
                    override fun onAction(isShowMap: Boolean) {
                        this@OneDayCardDialogManager.isMapVisible = isShowMap
                        if (UserManager.getInstance().isLoggedIn) {
                            passDialog?.dismiss()
                            getOneDayCard()
                            callback?.onFinished()
                        } else {
                            waitingForLogin = true
                            val loginConfig = LoginConfig()
                                .withOnKeyLoginConfig(AuthScene(3))
                                .withOriginLoginConfig(LoginMode())
                                .withLoginCallBack(loginListener)
                                .withPageName("popup_1day")

                            LoginManager.login(fragmentActivity, loginConfig)
                        }
                    }

                    // Closing without claiming still shows the limit-get icon and starts the limit
                    // bonus window.
                    override fun onClose() {
                        super.onClose()
                        updateOneCardIcon(true, R.drawable.svip_limt_get)
                        updateSvipLimitBonus()
                        if (showUnlockSvipSuccess) {
                            callback?.onFinished()
                        }
                    }
                }
            )
        // The dialog object is built before this check, so passDialog is replaced even when
        // nothing is shown.
        if (isMapVisible != 1 && isMapVisible != 2) {
            callback?.onFinished()
            return
        }
        FreeTrialTracker.onFreeTrialPopupShow()
        // Any throwable from showCard is only printed; passDialog stays assigned but unshown and
        // no onFinished is sent.
        try {
            passDialog?.showCard(showUnlockSvipSuccess)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Re-checks the trial window for SVIP users only, with an inclusive bound: a receive time of
     * 1,000 s with now at 87,400,000 ms is 86,400,000 ms elapsed and still counts. Errors leave
     * the state unchanged.
     */
    fun updateCardTime() {
        if (UserManager.getInstance().isSvip) {
            viewModel?.getVIPInfo(
                onSuccess = {
                    val expiresTime = it.trialSvip?.expiresTime?.toLong() ?: 0
                    val time = it.trialSvip?.receivedTime?.toLong() ?: 0
                    if (time > 0 && System.currentTimeMillis() - time * 1000 <= 86400000L && it.trialSvip?.isRechargeVip == false) {
                        // 说明用户有一天的使用权
                        updateSvipTime(TYPE_ON_TRIAL)
                    } else {
                        // 清除弹框
                        resetDialogs()
                    }
                },
                onError = {
                    // 获取失败
                }
            )
        }
    }

    /**
     * Records intType in showType, reads the stored start time for that type and branches on
     * unset, inside the 86,400,000 ms window, or past it. A start of 1,000,000 ms is inside with
     * now at 50,000,000 ms (49,000,000 elapsed) and past at 90,000,000 ms.
     */
    fun updateSvipTime(
        intType: Int, // 1:有一天的使用权 2:只能购买一天
        isShowCardDetailDialog: Boolean = true,
        hideMap: Boolean = false,
        oneDayCardDialogManagerCallBack: Callback2? = null
    ) {
        showType = intType
        val time = if (intType == TYPE_ON_TRIAL) {
            getOnTrialTime()
        } else getLimitBonusTime()
        if (time > 0) {
            val isWithinOneDay = System.currentTimeMillis() - time < 86400000L
            if (isWithinOneDay) {
                if (intType == TYPE_ON_TRIAL) {
                    // After the first confirmed check, ticks skip the server call; otherwise a
                    // recharge result ends the trial UI, while a non-recharge or failed check
                    // starts the ticks.
                    if (hasTrialPending) {
                        showOnTrial(intType, isShowCardDetailDialog)
                    } else {
                        viewModel?.getVIPInfo(
                            onSuccess = {
                                if (it.trialSvip?.isRechargeVip == true) {
                                    resetDialogs()
                                    hasTrialPending = false
                                    oneDayCardDialogManagerCallBack?.onFinished()
                                } else {
                                    showOnTrial(intType, isShowCardDetailDialog)
                                    hasTrialPending = true
                                }
                            },
                            onError = {
                                hasTrialPending = false
                                oneDayCardDialogManagerCallBack?.onFinished()
                                showOnTrial(intType, isShowCardDetailDialog)
                            }
                        )
                    }
                } else {
                    // Inside the limit-get window only the icon is set; no tick is scheduled here.
                    oneDayCardDialogManagerCallBack?.onFinished()
                    updateOneCardIcon(true, R.drawable.svip_limt_get)
                }
            } else {
                if (intType == TYPE_ON_TRIAL) {
                    val preferences = PreferenceStore.getInstance()
                    val hasOnTrialSvipCardDetailDialogShowColdStart =
                        preferences.get(KEY_FIRST_DAY_SVIP_ON_TRIAL_COLD_START, false) as Boolean
                    // Past the day, expiry handling runs only when the cold-start flag is set.
                    // hideMap, which judgeUserGetStatus sets from the recharge flag, finishes and
                    // returns before the reset and without clearing the flag.
                    if (hasOnTrialSvipCardDetailDialogShowColdStart) {
                        if (hideMap) {
                            oneDayCardDialogManagerCallBack?.onFinished()
                            return
                        }
                        // The show-over flag limits the expiry dialog to one showing, for
                        // logged-in users only; for guests the dialog is built but not shown and
                        // the flag stays false.
                        val isOver = preferences.get(KEY_FIRST_DAY_SVIP_SHOW_OVER, false) as Boolean
                        if (!isOver) {
                            // let is inline, so the return below leaves updateSvipTime itself;
                            // with a detail dialog already present, the onFinished, flag clear and
                            // resetDialogs that follow are skipped.
                            getFragmentActivity()?.let { activity ->
                                if (detailDialog != null) return
                                detailDialog =
                                    OneDayCardDetailDialog(
                                        activity,
                                        TYPE_LIMIT_GET,
                                        object : OneDayCardDetailDialog.OneDayCardDetailListener {
                                            override fun onClose() {
                                                super.onClose()
                                                callback?.onFinished()
                                                detailDialog = null
                                                // Closing the expiry dialog brings the map
                                                // permission view back.
                                                viewModel?.mapViewWrapper?.mainMapView?.showPermissionView()
                                            }

                                            override fun onPaySuccess() {
                                                super.onPaySuccess()
                                                onDetailDialogClosed()
                                            }
                                        }
                                    )
                                if (UserManager.getInstance().isLoggedIn) {
                                    detailDialog?.show()
                                    detailDialog?.updateUi()
                                    preferences.put(KEY_FIRST_DAY_SVIP_SHOW_OVER, true)
                                    FreeTrialTracker.onTrialEndPopupShow()
                                }
                            }
                        }
                        // The cold-start flag is cleared whether or not the expiry dialog was
                        // shown.
                        oneDayCardDialogManagerCallBack?.onFinished()
                        preferences.put(KEY_FIRST_DAY_SVIP_ON_TRIAL_COLD_START, false)
                    }
                }
                // An expired start time always ends with the tick and icon cleared.
                resetDialogs()
            }
        } else {
            // A start time of 0, the stored default, finishes the sequence and clears the tick and
            // icon.
            oneDayCardDialogManagerCallBack?.onFinished()
            resetDialogs()
        }
    }

    /**
     * Starts the limit-get window if none is stored. Logged-in users take the server receive time
     * in milliseconds, or now when it is 0 or the request fails, while guests use now.
     */
    fun updateSvipLimitBonus() {
        val time = getLimitBonusTime()
        if (time <= 0) {
            if (UserManager.getInstance().isLoggedIn) {
                viewModel?.getVIPInfo(
                    onSuccess = {
                        it.trialSvip?.receivedTime?.toLong()?.let { receivedTime ->
                            if (receivedTime > 0) {
                                setLimitBonusTime(receivedTime * 1000) // 存入毫秒
                            } else {
                                setLimitBonusTime(System.currentTimeMillis())
                            }
                        }
                    },
                    onError = {
                        setLimitBonusTime(System.currentTimeMillis())
                    }
                )
            } else setLimitBonusTime(System.currentTimeMillis())
        }
        // This runs at once, so on the logged-in path it reads the stored value before the
        // asynchronous write; an unset 0 then takes the reset branch of updateSvipTime.
        updateSvipTime(TYPE_LIMIT_GET)
    }

    private fun getFragmentActivity(): FragmentActivity? {
        return activity as? FragmentActivity
    }

    /**
     * Stores the server receive time in milliseconds as the trial start and evaluates the trial
     * window, passing the recharge flag as hideMap. A missing receive time stores 0, which
     * updateSvipTime treats as no trial.
     */
    fun judgeUserGetStatus(oneDayCardDialogManagerCallBack: Callback2? = null) {
        viewModel?.getVIPInfo(
            onSuccess = {
                val time = it.trialSvip?.receivedTime?.toLong() ?: 0
                // 判断一天是否过期
                setOnTrialTime(time * 1000) // 存入毫秒
                updateSvipTime(
                    TYPE_ON_TRIAL,
                    hideMap = it.trialSvip?.isRechargeVip.orFalse(),
                    oneDayCardDialogManagerCallBack = oneDayCardDialogManagerCallBack
                )
            },
            onError = {
                oneDayCardDialogManagerCallBack?.onFinished()
            }
        )
    }

    /**
     * Continues a claim after login. Receive status 1 claims the card; otherwise the server error
     * is shown for 10100 or 10106 and the trial window is re-checked.
     */
    fun showActivitiesAfterLogin() {
        viewModel?.getTrialCardInfo(
            onSuccess = {
                if (it.getReceiveStatus() == 1) {
                    // 领卡
                    getOneDayCard()
                } else {
                    if (it.error_code == 10100 || it.error_code == 10106) {
                        it.error?.let { error ->
                            ToastUtils.showToast(error, activity, 0, Gravity.CENTER)
                        }
                    }
                    // updateCardTime is asynchronous, so resetDialogs runs first, and a trial that
                    // is still running restarts its ticks when the VIP info returns.
                    updateCardTime()
                    resetDialogs()
                }
            },
            onError = { code, message ->
                if (code != null) {
                    // Here only code 10100 shows a toast, and only a non-null code clears the
                    // ticks and icon before the trial window is re-checked.
                    if (code == "10100") {
                        ToastUtils.showToast(message, activity, 0, Gravity.CENTER)
                    }
                    resetDialogs()
                }
                updateCardTime()
            }
        )
    }

    /**
     * A null icon is sent as 0 in the pair, as resetDialogs does together with isShow false.
     */
    private fun updateOneCardIcon(isShow: Boolean, icon: Int?) {
        // show one day limit card
        viewModel?.run { oneCardIconShowResDrawable?.value = Pair(isShow, icon ?: 0) }
    }

    // shows the limited-get icon
    fun showLimitGetIcon() {
        updateOneCardIcon(true, R.drawable.svip_limt_get)
    }

    /**
     * onFinished has an empty default body, so an implementing object may leave it out.
     */
    interface Callback2 {
        // 用来确定弹框都弹完,避免弹框冲突
        fun onFinished() {}
    }

    companion object {
        const val TAG = "OneDayCardDialogManager"
        private const val KEY_FIRST_DAY_SVIP_ON_TRIAL_COLD_START =
            "one_day_svip_on_trial_cold_start"
        const val TYPE_ON_TRIAL = 1 // 有一天的使用权
        const val TYPE_LIMIT_GET = 2 // 只能购买一天
        private const val KEY_FIRST_DAY_SVIP_LIMIT_BONUS = "one_day_svip_limit_bonus"
        private const val KEY_ON_TRIAL_CARD_UI_TIME = "one_day_svip_on_trial_time"
        private const val KEY_FIRST_DAY_ACTIVATION = "first_day_activation"
        private const val KEY_FIRST_DAY_SVIP_SHOW_OVER = "one_day_svip_show_over"
        const val ACTION_LABEL_KEY = "action_to_show_first_day_svip_avtivities_label"
        const val ACTION_VALUE_KEY = "action_to_show_first_day_svip_avtivities_value"

        /**
         * The manager holds an activity, hence the lint suppression; release clears this field.
         */
        @SuppressLint("StaticFieldLeak") private var instance: OneDayCardDialogManager? = null
        /**
         * An existing instance is re-pointed at the new activity. Its viewModel and observer are
         * bound again to it only when the previous activity is finishing or destroyed.
         */
        fun getInstance(context: Activity): OneDayCardDialogManager {
            // The re-point path runs outside the lock; only creation is synchronized and re-reads
            // instance, so threads creating at the same moment share one object.
            return instance?.apply {
                val isNewActivity = activity !== context && activity.let { it == null || it.isFinishing || it.isDestroyed }
                activityRef = WeakReference(context)
                activity = context
                if (isNewActivity) {
                    viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(WeatherViewModel::class.java)
                    initObservers()
                }
            } ?: synchronized(this) {
                instance ?: OneDayCardDialogManager(context).also { instance = it }
            }
        }

        /**
         * Each helper reads or writes one PreferenceStore key; times are epoch milliseconds, and
         * the defaults are false and 0 when nothing was written.
         */
        fun isFirstDayActivated(): Boolean {
            return PreferenceStore.getInstance().get(KEY_FIRST_DAY_ACTIVATION, false)
        }

        fun getLimitBonusTime(): Long {
            return PreferenceStore.getInstance().get(KEY_FIRST_DAY_SVIP_LIMIT_BONUS, 0L) as Long
        }

        fun getOnTrialTime(): Long {
            return PreferenceStore.getInstance().get(KEY_ON_TRIAL_CARD_UI_TIME, 0L) as Long
        }

        fun setFirstDayActivated() {
            PreferenceStore.getInstance().put(KEY_FIRST_DAY_ACTIVATION, true)
        }

        fun setLimitBonusTime(time: Long) {
            PreferenceStore.getInstance().put(KEY_FIRST_DAY_SVIP_LIMIT_BONUS, time)
        }

        fun setOnTrialTime(time: Long) {
            PreferenceStore.getInstance().put(KEY_ON_TRIAL_CARD_UI_TIME, time)
        }
    }
}
