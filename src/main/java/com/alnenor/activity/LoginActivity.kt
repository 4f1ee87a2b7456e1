/*
 * Runs a login screen that signs a user in either by phone number plus SMS code or through WeChat,
 * Weibo or QQ authorization via the Umeng social API. The send-code button only triggers captcha
 * validation on the view model, and the actual SMS request runs when the view model calls back
 * into getSMSCode. Both login paths pass through the privacy-checkbox gate, which either proceeds
 * at once or shows a dialog whose agreement re-runs the same action. Every login outcome arrives
 * through the UserLoginService listener registered in onCreate. In callback mode that listener
 * reports to LoginManager.loginListener; otherwise it chooses a follow-up screen from the "endto"
 * extra and finishes.
 */
package com.alnenor.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import analytics.LoginAnalytics
import com.alnenor.util.AppConstants
import app.common.PrivacyTextBuilder
import com.alnenor.activity.databinding.LayoutLoginBinding
import com.alnenor.bean.sms.SendSmsParamsV2
import com.alnenor.container.login.PhoneNumByCountryActivity
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.dialog.LoginPrivacyProtocolDialog
import com.alnenor.dialog.Refreshable
import com.alnenor.entity.PhoneNumModel
import com.alnenor.popwindow.TextToastPopup
import com.alnenor.service.UserLoginService
import com.alnenor.util.PermissionHelper
import com.alnenor.util.PixelUtils
import com.alnenor.util.PreferenceStore
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.SystemUtil
import com.alnenor.util.TopicUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.view.card.InvitationalCard
import com.alnenor.viewmodel.CaptchaViewModel
import com.tencent.tauth.Tencent
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.ClickTracker

/**
 * Holds per-screen login state (area code, typed number, countdown, mode flags) that the click
 * handlers and service callbacks read and write on the main thread.
 */
class LoginActivity : BaseActivity() {

    /**
     * Set in onCreate and never cleared here; the binding getter throws if anything touches views
     * before inflation.
     */
    private var _binding: LayoutLoginBinding? = null
    private val binding get() = _binding!!
    private var timer: Timer? = null
    private val startNum = listOf(13, 14, 15, 16, 17, 18, 19)
    /**
     * Seconds left in the resend countdown, set to 60 by sendSmsCodeSuccess and lowered by one per
     * timer tick.
     */
    private var time = 0
    /**
     * Local number without area code, re-read from the input on each send-code tap and each login
     * attempt.
     */
    private var phoneNum: String? = null
    private var code: String? = null
    /**
     * Chooses the reporting mode: true sends success, failure and cancel to
     * LoginManager.loginListener, false uses the broadcast or navigation path.
     */
    private var isLoginCallBack = false
    private var toastTiper: TextToastPopup? = null
    private var loginPrivacyProtocolDialog: LoginPrivacyProtocolDialog? = null
    /**
     * Dialing code kept without the plus sign; it is joined as "+86 <number>" for SMS and login,
     * and the country picker result replaces it.
     */
    private var areaCode = "86"
    /**
     * Destination key from the launching intent, compared after a successful non-callback login.
     */
    private var endto: String = ""
    /**
     * Analytics label, replaced by "code" in onCreate when the extra is absent or empty.
     */
    private var trackType: String = ""
    /**
     * Defaults to true, so the phone-state permission check runs unless the caller opts out.
     */
    private var isNeedJudgePermission = true

    /**
     * Lets the login flows show and dismiss the "logging in" popup; it stays null until onCreate
     * creates it.
     */
    fun getToastTiper(): TextToastPopup? {
        return toastTiper
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must come first, because every later step reaches views through binding.
        _binding = LayoutLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setStatusBarWhite(this)
        window.setBackgroundDrawableResource(R.color.white)
        val intent = getIntent()
        // Reset so a launch without extras leaves an empty destination, which matches no branch in
        // onSuccess.
        endto = ""
        val bundle = intent.extras
        if (null != bundle) {
            endto = bundle.getString("endto", "")
            trackType = bundle.getString(LOGIN_TYPE, "")
            // The flags are read from the intent rather than the bundle, but they come from the
            // same extras; when absent they default to false and true.
            isLoginCallBack = intent.getBooleanExtra(LOGIN_CALL_BACK, false)
            isNeedJudgePermission = intent.getBooleanExtra(
                NEED_JUDGE_PERMISSION,
                true
            )
        }
        if (isNeedJudgePermission) {
            PermissionHelper.getInstance(this)
                .checkPhoneStatePermission(this, getString(R.string.permission_phone_state_tips))
        }
        // Example: an empty or missing LOGIN_TYPE extra gives trackType "code".
        trackType = if (TextUtils.isEmpty(trackType)) "code" else trackType
        // The send-code button only calls validate(), so the SMS request is made when the view
        // model invokes this hook.
        captchaViewModel.getSMSCode = {
            getSMSCode()
        }
        // A failed image load is only logged, so it cannot stop the screen from starting.
        try {
            binding.loginIcon.setImageResource(R.drawable.logo_pro_nobg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.areacodeSpinner.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            // Request code 1002 is the value onActivityResult matches to read the chosen country.
            PhoneNumByCountryActivity.start(this, 1002)
        }
        binding.phoneInputClean.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            binding.phoneInput.setText("")
        }
        binding.passwordInputClean.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            binding.passwordInput.setText("")
        }
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            // The clear button is shown only while the field has text; the phone field below uses
            // the same rule.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(charSequence)) binding.passwordInputClean.setVisibility(
                    View.VISIBLE
                ) else binding.passwordInputClean.setVisibility(View.GONE)
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(charSequence)) binding.phoneInputClean.setVisibility(
                    View.VISIBLE
                ) else binding.phoneInputClean.setVisibility(View.GONE)
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        binding.phoneInput.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            LoginAnalytics.logLoginPhone("click_number_box", trackType)
        }
        // Anchored to R.id.login_layout and created before any listener that shows or dismisses it
        // can fire.
        toastTiper = TextToastPopup(this, R.id.login_layout)
        binding.backBt.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            // The isFinishing guard keeps a repeated tap during the close animation from reporting
            // cancel twice.
            if (!isFinishing()) {
                if (isLoginCallBack) {
                    LoginManager.loginListener.onCancel()
                }
                SystemUtil.hideKeyboard(this@LoginActivity)
                finish()
                overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right)
            }
        }
        binding.wechatLogin.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            thirdPartyLogin(
                SHARE_MEDIA.WEIXIN,
                "weixin",
                ResourceUtil.getString(R.string.wxAppId)
            )
        }
        binding.weiboLogin.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            thirdPartyLogin(
                SHARE_MEDIA.SINA,
                "weibo",
                ResourceUtil.getString(R.string.sinaAppId)
            )
        }
        binding.qqLogin.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            // QQ authorization is preceded by marking the Tencent permission flag granted on every
            // tap.
            Tencent.setIsPermissionGranted(true)
            thirdPartyLogin(
                SHARE_MEDIA.QQ,
                "qq",
                ResourceUtil.getString(R.string.qqAppId)
            )
        }
        binding.privacyLoginTip.setText(PrivacyTextBuilder.buildPrivacyText(this))
        binding.privacyLoginTip.setMovementMethod(LinkMovementMethod.getInstance())
        // Only emptiness is checked here; a non-empty number goes straight to captcha validation
        // and is stored in phoneNum for getSMSCode.
        binding.sendCode.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            phoneNum = binding.phoneInput.getText().toString()
            LoginAnalytics.logLoginPhone("click_code_btn", trackType)
            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtils.showToast(this@LoginActivity, R.string.fill_in_phone_number)
            } else {
                captchaViewModel.validate()
            }
        }

        binding.loginBtn.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            // When the box is already checked the login runs now; otherwise it runs only after the
            // user agrees in the dialog.
            if (checkPrivacyBox(checkPrivacyBoxListener())) {
                verificationCodeLogin()
            }
        }

        //监听登录回调
        UserLoginService.getInstance()
            .setSimpleListener(object : UserLoginService.SimpleListener {
                // Dismisses the progress popup first, so a failure never leaves it showing.
                override fun onFail() {
                    toastTiper?.dismissPopup()
                    // In callback mode the result goes to the LoginManager listener. Otherwise a
                    // local broadcast with action "com.alnenor.activity.userlogin" is sent.
                    if (isLoginCallBack) {
                        LoginManager.loginListener.onFail()
                    } else {
                        val intent = Intent()
                        intent.setAction("com.alnenor.activity.userlogin")
                        LocalBroadcastManager.getInstance(this@LoginActivity)
                            .sendBroadcast(intent)
                    }
                }

                // For a non-callback login the trimmed endto picks the next screen, e.g. "
                // sponsor_pay " trims to "sponsor_pay" and opens PayNoADActivity; an unmatched
                // value just closes the screen.
                override fun onSuccess() {
                    toastTiper?.dismissPopup()
                    if (!isLoginCallBack) {
                        Intent().setAction("com.alnenor.activity.userlogin")
                        TopicUtil.subscribeCurrentLocation()
                        val endTo = endto.trim { it <= ' ' }
                        if (endTo == "sponsor_pay") {
                            startActivity(Intent(this@LoginActivity, PayNoADActivity::class.java))
                        } else if (endTo == "vip_center_need_open") {
                            MobclickAgent.onEvent(this@LoginActivity, "clickAvatarToVipCenter")
                            VipCenterHelper.startVipCenter(this@LoginActivity, "", "", false, 0)
                        } else if ("INVITATION" == endTo) {
                            InvitationalCard.start(this@LoginActivity)
                        }
                    } else {
                        LoginManager.loginListener.onSuccess()
                    }
                    // Finishing happens in both modes, so a successful login always closes this
                    // screen.
                    finish()
                    overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right)
                }

            })
        initIcon()
        // The share config is applied before any getPlatformInfo call can run.
        val config: UMShareConfig = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(this@LoginActivity).setShareConfig(config)
        initPhoneNumber()
    }

    /**
     * Builds the number as "+<area> <local>", e.g. areaCode "86" and phoneNum "13800000000" give
     * "+86 13800000000", and passes an empty string when the view model holds no captcha validate
     * value.
     */
    private fun getSMSCode() {
        CoroutineScope(Dispatchers.Main).launch {
            val phoneNumber = "+$areaCode $phoneNum"
            val sendSmsParams = SendSmsParamsV2(
                phoneNumber,
                type = "login",
                validate = captchaViewModel.validateStr ?: "",
                captchaId = CaptchaViewModel.captchaId
            )
            captchaViewModel.sendSmsCode(sendSmsParams, SmsCodeCallback(this@LoginActivity))
        }
    }

    /**
     * Pre-fills the saved number only while no user is logged in.
     */
    private fun initPhoneNumber() {
        val phoneNumber = hasSaveNumber()
        if (phoneNumber.first && !UserManager.getInstance().isLoggedIn) {
            // A saved value such as "+86 12345" is cut after its first space, giving "12345".
            // A value without both "+" and a space is shown as stored.
            val searchPhone = if (phoneNumber.second.contains("+") && phoneNumber.second.contains(" ")) {
                phoneNumber.second.substring(phoneNumber.second.indexOf(" ") + 1)
            } else {
                phoneNumber.second
            }
            binding.phoneInput.setText(searchPhone)
        }
    }

    /**
     * Returns (false, "") when the stored value is missing, not a String or empty; any other value
     * comes back as (true, value).
     */
    private fun hasSaveNumber(): Pair<Boolean, String> {
        val phone = PreferenceStore.getInstance()
            .get(
                AppConstants.keyLoginPhoneNum, ""
            ) as? String
        return if (phone.isNullOrEmpty()) {
            Pair(false, "")
        } else {
            Pair(true, phone)
        }
    }

    /**
     * Returns whether the caller may proceed now; false means the dialog is showing and b.onAgreed
     * will run after the box is ticked on agreement.
     */
    private fun checkPrivacyBox(b: PrivacyCheckCallback): Boolean {
        return if (binding.privacyCheck.isChecked) {
            true
        } else {
            loginPrivacyProtocolDialog =
                LoginPrivacyProtocolDialog(this@LoginActivity, object : Refreshable {
                    override fun refresh() {
                        binding.privacyCheck.setChecked(true)
                        //do callback
                        b.onAgreed()
                    }
                })
            loginPrivacyProtocolDialog?.show()
            false
        }
    }

    /**
     * Lazily created on first access, which happens in onCreate after super.onCreate.
     */
    private val captchaViewModel: CaptchaViewModel by viewModels()

    interface PrivacyCheckCallback {
        fun onAgreed()
    }

    /**
     * Locks the send button for about a minute: the first tick runs at once and shows 59, later
     * ticks follow every 1000 ms, and at 0 the timer stops and the button is re-enabled with its
     * original text.
     */
    fun sendSmsCodeSuccess() {
        binding.sendCode.isEnabled = false
        binding.sendCode.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_enable_false
            )
        )
        time = 60
        val task = object : TimerTask() {
            @SuppressLint("SetTextI18n")
            override fun run() {
                // The decrement runs on the timer thread, while all view changes are posted to the
                // UI thread.
                --time
                runOnUiThread {
                    // Clamps the count so the label never shows a negative number.
                    if (time < 0) {
                        time = 0
                    }
                    binding.sendCode.setText(getString(R.string.reacquire) + time + getString(R.string.sms_s))
                    if (time == 0) {
                        timer?.cancel()
                        timer?.purge()
                        binding.sendCode.isEnabled = true
                        binding.sendCode.setTextColor(ContextCompat.getColor(this@LoginActivity,
                            R.color.caiyun_green))
                        binding.sendCode.text = getString(R.string.get_verification_code)
                    }
                }
            }
        }
        timer = Timer("\u200bcom.alnenor.activity.LoginActivity")
        timer?.schedule(task, 0, 1000)

    }

    /**
     * Logs the click, then reaches thirdPartyLoginAction once, either at once when the box is
     * checked or later from the dialog's agree callback.
     */
    private fun thirdPartyLogin(
        share_media: SHARE_MEDIA?,
        tag: String,
        uid: String
    ) {
        LoginAnalytics.logLoginOtherClick(tag)
        if (checkPrivacyBox(object : PrivacyCheckCallback {
                override fun onAgreed() {
                    thirdPartyLoginAction(share_media, tag, uid)
                }
            })) {
            thirdPartyLoginAction(share_media, tag, uid)
        }
    }

    /**
     * On authorization success the platform's user map, the tag and the app id string (passed as
     * uid) go to UserLoginService.login, whose result reaches the listener set in onCreate. Error
     * and cancel only dismiss the popup; error also shows a toast.
     */
    private fun thirdPartyLoginAction(
        share_media: SHARE_MEDIA?,
        tag: String,
        uid: String
    ) {
        UMShareAPI.get(this).getPlatformInfo(
            this@LoginActivity, share_media,
            object : UMAuthListener {
                override fun onStart(share_media: SHARE_MEDIA) {

                }

                override fun onComplete(
                    share_media: SHARE_MEDIA,
                    action: Int,
                    map: Map<String, String>
                ) {
                    UserLoginService.getInstance()
                        .login(this@LoginActivity, tag, map, uid)
                }

                override fun onError(
                    share_media: SHARE_MEDIA,
                    action: Int,
                    throwable: Throwable
                ) {
                    getToastTiper()?.dismissPopup()
                    ToastUtils.showToast(
                        this@LoginActivity,
                        R.string.third_party_authorize_failure
                    )
                }

                override fun onCancel(share_media: SHARE_MEDIA, action: Int) {
                    getToastTiper()?.dismissPopup()
                }
            })
        // The progress popup is shown right after the authorization request is issued.
        getToastTiper()?.showText(getString(R.string.login_is_doing))
    }

    /**
     * Both fields must be non-empty; otherwise a toast is shown and nothing is sent.
     */
    private fun verificationCodeLogin() {
        phoneNum = binding.phoneInput.getText().toString()
        code = binding.passwordInput.getText().toString()
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, R.string.fill_in_phone_number_and_code)
            return
        }
        getToastTiper()?.showText(getString(R.string.login_is_doing))
        SystemUtil.hideKeyboard(this)
        // Sends the combined "+<area> <local>" form, the code, codeId and the bare local number.
        UserLoginService.getInstance().codeLogin("+$areaCode $phoneNum", code?:"", codeId, phoneNum?:"")
        LoginAnalytics.logLoginOtherClick("Code")
    }

    /**
     * Public so that other code can set it; in this class it is only read, when the code login is
     * sent.
     */
    var codeId = ""

    @Deprecated("Deprecated in Java")
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1002 is handled here; every other result, including a
        // cancelled picker, goes to UMShareAPI so that third-party authorization can finish.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            val model = data?.getParcelableExtra<PhoneNumModel>("select_country_item")
            model?.run {
                // A model without a code leaves areaCode empty and the label reads just "+".
                areaCode = this.phoneNum.orEmpty()
                binding.areaName.text = "+$areaCode"
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Releases the Umeng API, stops any running countdown and dismisses the privacy dialog so it
     * does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        UMShareAPI.get(this).release()
        timer?.cancel()
        if (loginPrivacyProtocolDialog != null) {
            loginPrivacyProtocolDialog?.dismiss()
            loginPrivacyProtocolDialog = null
        }
    }

    /**
     * Applies the density override on every resource lookup for this activity.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        return PixelUtils.applyDensityOverride(this, res)
    }

    /**
     * Consumes the back key: hides the keyboard, closes with the slide-out animation and, in
     * callback mode, reports a cancel.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SystemUtil.hideKeyboard(this)
            finish()
            overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right)
            if (isLoginCallBack) {
                LoginManager.loginListener.onCancel()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun isAutoResize(): Boolean {
        return false
    }

    /**
     * Wraps verificationCodeLogin so that agreeing in the privacy dialog resumes the code login.
     */
    private fun checkPrivacyBoxListener(): PrivacyCheckCallback {
        return object : PrivacyCheckCallback {
            override fun onAgreed() {
                verificationCodeLogin()
            }
        }
    }

    /**
     * Posts the icon setup to the main thread; any failure is caught and logged rather than
     * thrown.
     */
    private fun initIcon() {
        HandlerUtils.postToMain {
            try {
                binding.backBt.setImageResource(R.drawable.icon_back_app)
                binding.wechatLogin.setImageResource(R.drawable.ssdk_oks_classic_wechat_app)
                binding.qqLogin.setImageResource(R.drawable.ssdk_oks_classic_qq_app)
                binding.weiboLogin.setImageResource(R.drawable.ssdk_oks_classic_sinaweibo_app)
                binding.phoneInputClean.setImageResource(R.drawable.clean_up)
                binding.phoneInputClean.setImageResource(R.drawable.clean_up)
                binding.arrowDown.setImageResource(R.drawable.icon_drop_down)
                binding.loginBtn.setBackgroundResource(R.drawable.login_btn_bg)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * 获取 key 从哪里登陆
         */
        @JvmField
        var LOGIN_TYPE: String = "loginType"

        /**
         * 获取 key 是否需要回调
         */
        var LOGIN_CALL_BACK = "LOGIN_CALL_BACK"
        /**
         * Extra key for the flag that skips the phone-state permission check when set to false.
         */
        var NEED_JUDGE_PERMISSION = "NEED_JUDGE_PERMISSION"
    }
}
