/*
 * Bottom-sheet dialog for logging in with a phone number and an SMS code, in one of three layouts
 * picked by type. Type 3 asks for phone and code; type 1 shows a saved number masked; after an SMS
 * is sent from type 1, the sheet switches itself to type 2, which asks only for the code. The
 * send-code button and the type 1 login button go through captchaViewModel.validate(). The
 * getSMSCode hook then sends the SMS, stores codeId and starts a 60-second countdown that drives
 * the button label. Login results come back through a UserLoginService listener, registered when
 * the sheet is shown and removed when it is dismissed.
 */
package com.alnenor.container.login.dialog.login

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels

import com.alnenor.activity.databinding.LayoutBottomLoginDialogBinding
import com.alnenor.bean.sms.SendSmsParamsV2
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.login.PhoneNumByCountryActivity
import com.alnenor.container.login.banner.LoginVipBannerAdapter
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.dialog.LoginPrivacyProtocolDialog
import com.alnenor.dialog.Refreshable
import com.alnenor.entity.PhoneNumModel
import com.alnenor.extension.dipToPxFloat
import com.alnenor.framework.dialog.BaseBottomSheetDialogFragment
import com.alnenor.popwindow.TextToastPopup
import com.alnenor.service.UserLoginService
import com.alnenor.util.AppUtils
import com.alnenor.util.PreferenceStore
import com.alnenor.util.SystemUtil
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.postToMain
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.viewmodel.CaptchaViewModel
import com.alnenor.huawei.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.AppInitializer
import com.alnenor.util.AppConstants
import app.common.PrivacyTextBuilder
import app.resource.ResourceHelper
import analytics.LoginAnalytics
import text.TextSpan
import tracking.ClickTracker

/**
 * The type value chooses the layout in initType: 1 uses the saved number, 2 is code-only entry and
 * 3 asks for phone and code. The number argument is used only for type 1. Type is a var because a
 * successful SMS send switches type 1 to 2 at runtime.
 */
class BottomLoginDialogV2 @JvmOverloads constructor(
    var type: Int = 3,
    val number: String = "", val pageName: String = "",
) :
    BaseBottomSheetDialogFragment() {

    private var _binding: LayoutBottomLoginDialogBinding? = null
    /**
     * Throws if read before onCreateDialog inflates the layout; every init method, and dismiss,
     * rely on it being set.
     */
    private val binding get() = _binding!!

    /**
     * Created in registerObserver only when an owning activity is found, so each use is null-safe.
     */
    private var toaster: TextToastPopup? = null

    /**
     * Default country prefix; the country picker result in onActivityResult replaces it, and it is
     * prefixed with "+" when building the phone string.
     */
    private var areaCode = "86"
    private var countDownTimer: CountDownTimer? = null
    private var phoneNumber = ""
    private var code = ""
    /**
     * Receives (secondsLeft, finished) from the countdown; onFinish sends (0, true). getSmsCode
     * replaces it with the caller's callback before the timer starts.
     */
    private var timeCallBack: ((Int, Boolean) -> Unit)? = null
    /**
     * Verification id returned by a successful SMS send and passed to codeLogin; stays empty until
     * a send succeeds.
     */
    private var codeId = ""


    /**
     * Becomes true only when an SMS is sent from the saved-number layout. It is reset in type 3
     * and reported as 1 or 0 in register-success analytics.
     */
    private var isFromDefaultNumber = false

    private var loginPrivacyProtocolDialog: LoginPrivacyProtocolDialog? = null

    private val captchaViewModel by activityViewModels<CaptchaViewModel>()

    /**
     * Registered with UserLoginService in setListener and cleared in dismiss. Success closes the
     * sheet with customDismiss(false), so no cancel event is sent alongside the success.
     */
    private var listener = object : UserLoginService.SimpleListener {
        override fun onSuccess() {
            toaster?.dismissPopup()
            customDismiss(false)
            LoginManager.loginListener.onSuccess()
            LoginAnalytics.logRegisterSuccess("code", if (isFromDefaultNumber) 1 else 0)
        }

        override fun onFail() {
            toaster?.dismissPopup()
            LoginManager.loginListener.onFail()
        }
    }


    /**
     * Returns true when login may proceed at once. The box is not required for type 1. Otherwise
     * an unchecked box opens the protocol dialog and returns false; agreeing there ticks the box
     * and runs onAgreed, so the caller's action happens later instead of now.
     */
    private fun checkPrivacyBox(onAgreed: () -> Unit): Boolean {
        if (!binding.privacyCheck.isChecked && type != 1) {
            loginPrivacyProtocolDialog = LoginPrivacyProtocolDialog(requireContext(),
                object : Refreshable {
                    override fun refresh() {
                        binding.privacyCheck.isChecked = true
                        onAgreed()
                    }
                })
            loginPrivacyProtocolDialog!!.show()
            return false; //disagree and do nothing
        }
        return true // go on next step
    }

    /**
     * With the new style, viewBac gets a 48dp top margin to make room for the banner strip.
     * Otherwise the strip is hidden and the margin set to 0. Layout params are written back so the
     * change takes effect.
     */
    private fun initDesBanner() {
        val loginNewStyle = AbTestUtils.isLoginNewStyle
        if (!loginNewStyle) {
            binding.clTestTop.setGone()
            val topMargin = binding.viewBac.layoutParams as? ViewGroup.MarginLayoutParams
            topMargin?.run {
                this.topMargin = 0
                binding.viewBac.layoutParams = this
            }
            return
        }
        val topMargin = binding.viewBac.layoutParams as? ViewGroup.MarginLayoutParams
        topMargin?.run {
            this.topMargin = dipToPxFloat(48, binding.root.context).toInt()
            binding.viewBac.layoutParams = this
        }
        binding.clTestTop.setVisible()
        // Four text/icon/color entries that the banner loops through vertically.
        val banners = listOf(
            TextSpan(ResourceHelper.getString(R.string.login_vip_des_1), R.drawable.icon_login_des1, ResourceHelper.getColor(R.color.login_vip_des_color_1)),
            TextSpan(ResourceHelper.getString(R.string.login_vip_des_2), R.drawable.icon_login_des2, ResourceHelper.getColor(R.color.login_vip_des_color_2)),

            TextSpan(ResourceHelper.getString(R.string.login_vip_des_3), R.drawable.icon_login_des3, ResourceHelper.getColor(R.color.login_vip_des_color_3)),

            TextSpan(ResourceHelper.getString(R.string.login_vip_des_4), R.drawable.icon_login_des4, ResourceHelper.getColor(R.color.login_vip_des_color_4))
        )
        val adapter =
            LoginVipBannerAdapter(banners, context)
        // 1: vertical scrolling
        binding.ivBannerDes.setOrientation(1)
        binding.ivBannerDes.setAdapter(adapter)
        binding.ivBannerDes.isAutoLoop(true)
        binding.ivBannerDes.start()


    }

    /**
     * Only type 1 fills phoneNumber here, from the constructor number. This is why later code-only
     * (type 2) logins never read phoneInput.
     */
    private fun initSaveNumberType() {
        if (type == 1) {
            binding.defaultPhoneNum.text = AppUtils.maskPhone(number)
            phoneNumber = number
        }
    }

    /**
     * Each clear button's visibility follows whether its field is empty, so an empty field shows
     * nothing to clear.
     */
    private fun initTextWatcher() {
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.passwordInputClean.applyVisibility(!TextUtils.isEmpty(s), !TextUtils.isEmpty(s))

            }

            override fun afterTextChanged(s: Editable) {
            }

        })
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.phoneInputClean.applyVisibility(!TextUtils.isEmpty(s), !TextUtils.isEmpty(s))
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

    }

    @SuppressLint("SetTextI18n")
    fun initType() {
        // Any type other than 1, 2 or 3 changes no views here.
        when (type) {
            1 -> {
                // The login button is re-anchored below the masked number, since the phone and
                // code rows it would otherwise sit under are hidden.
                binding.defaultPhoneNum.setVisible()
                (binding.loginBtn.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.topToBottom = binding.defaultPhoneNum.id
                    binding.loginBtn.layoutParams = it
                }
                binding.phoneGroup.setGone()
                binding.codeGroup.setGone()
            }

            // Code-only layout, reached from type 1 after a send. The send button is hidden, and
            // the button is anchored under the code field.
            2 -> {
                binding.defaultPhoneNum.setGone()
                (binding.loginBtn.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.topToBottom = binding.passwordInputLayout.id
                    binding.loginBtn.layoutParams = it
                }
                binding.phoneGroup.setGone()
                binding.sendCode.setGone()
                binding.sendCodeDivider.setGone()
                binding.codeGroup.setVisible()
                binding.passwordInput.gravity = Gravity.CENTER
                // Same label updates as the getSMSCode countdown callback. getSmsCode overwrites
                // this before each new countdown starts.
                timeCallBack = { seconds, isFinished ->
                    if (isFinished) {
                        binding.sendCode.isEnabled = true
                        binding.sendCode.setTextColor(
                            ContextCompat.getColor(
                                AppInitializer.getContext(),
                                R.color.caiyun_green
                            )
                        )
                        binding.sendCode.text =
                            ResourceUtil.getString(R.string.get_verification_code)
                    } else {
                        binding.sendCode.text =
                            ResourceUtil.getString(R.string.reacquire) + seconds + ResourceUtil.getString(
                                R.string.sms_s
                            )
                    }
                }
            }

            3 -> {
                // Clears the saved-number flag, so analytics report 0 for logins typed in by hand.
                isFromDefaultNumber = false
                binding.phoneGroup.setVisible()
                binding.codeGroup.setVisible()
                binding.sendCode.setVisible()
                binding.sendCodeDivider.setVisible()
                binding.codeGroup.setVisible()
            }
        }
        initSaveNumberType()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.ivClose.setOnClickListener {
            ClickTracker.trackClick(it)
            customDismiss()
        }
        binding.ivLogo.setImageResource(R.drawable.logo_pro_nobg)
        binding.areaCodeSpinner.setOnClickListener {
            ClickTracker.trackClick(it)
            // Request code 1002 must match the check in onActivityResult, which reads the chosen
            // country prefix.
            startActivityForResult(
                Intent(context, PhoneNumByCountryActivity::class.java), 1002
            )
        }

        binding.phoneInputClean.setOnClickListener {
            ClickTracker.trackClick(it)
            binding.phoneInput.setText("")
        }
        binding.passwordInputClean.setOnClickListener {
            ClickTracker.trackClick(it)
            binding.passwordInput.setText("")
        }

        binding.privacyLoginTip.text = PrivacyTextBuilder.buildPrivacyText(activity)
        binding.privacyLoginTip.movementMethod = LinkMovementMethod.getInstance()
        binding.sendCode.setOnClickListener {
            ClickTracker.trackClick(it)
            // The number is captured at click time, so getSMSCode sends to what was typed at the
            // moment of the click. An empty field only shows a toast and never reaches validation.
            phoneNumber = binding.phoneInput.text.toString()
            LoginAnalytics.logLoginPhone("click_code_btn", "code")
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.show(context, R.string.fill_in_phone_number)
            } else {
                captchaViewModel.validate()
            }
        }
        binding.loginBtn.setOnClickListener {
            ClickTracker.trackClick(it)
            // If the privacy box is already ticked, the login runs now. Otherwise it runs from the
            // protocol dialog's agree callback.
            if  (checkPrivacyBox { verificationCodeLogin() })  verificationCodeLogin()

        }
        binding.tvOtherLogIn.setOnClickListener {
            ClickTracker.trackClick(it)
            // Closed without a cancel event because control passes to another login flow; one-key
            // login is turned off for it.
            customDismiss(false)
            LoginManager.login(
                requireActivity(),
                LoginConfig()
                    .withOriginLoginConfig(LoginMode())
                    .withUseOneKeyLogin(false)
                    .withPageName(pageName)
            )

        }

        // Hook stored on captchaViewModel. It builds the phone as "+<area> <number>", for example
        // "+86 123", and sends validateStr, or an empty string when null.
        captchaViewModel.getSMSCode = {
            val phoneAndCode = "+$areaCode $phoneNumber"
            val sendSmsParamsV2 = SendSmsParamsV2(
                phoneAndCode,
                type = "login",
                validate = captchaViewModel.validateStr ?: "",
                captchaId = "YOUR_CAPTCHA_ID"
            )
            getSmsCode(
                sendSmsParamsV2,
                AppInitializer.getContext(),
                { isSent ->
                    if (isSent) {
                        binding.sendCode.isEnabled = false
                        binding.sendCode.setTextColor(
                            ContextCompat.getColor(
                                AppInitializer.getContext(),
                                R.color.text_enable_false
                            )
                        )
                        // From the saved-number layout, a successful send moves the sheet into
                        // code-only entry. The type change and relayout are posted to the root
                        // view's queue rather than run inside this callback.
                        if (type == 1) {
                            isFromDefaultNumber = true
                            binding.root.post {
                                type = 2
                                initType()
                            }
                        }
                    }
                }
            ) { seconds, isCallBack ->
                if (isCallBack) {
                    binding.sendCode.isEnabled = true
                    binding.sendCode.setTextColor(
                        ContextCompat.getColor(
                            AppInitializer.getContext(),
                            R.color.caiyun_green
                        )
                    )
                    binding.sendCode.text =
                        ResourceUtil.getString(R.string.get_verification_code)
                } else {
                    binding.sendCode.text =
                        ResourceUtil.getString(R.string.reacquire) + seconds + ResourceUtil.getString(
                            R.string.sms_s
                        )
                }
            }
        }
        initDesBanner()
    }


    /**
     * Ties the in-sheet text popup to the hosting activity and the content view. No popup exists
     * if no activity is found.
     */
    private fun registerObserver() {
        findFragmentActivity(binding.root)?.let {
            toaster = TextToastPopup(it, binding.content.id)
        }
    }

    /**
     * Counts 60 s in 1 s ticks. Seconds are truncated, so 59_500 ms left reports 59. onFinish
     * reports 0 with finished set, which re-enables the button.
     */
    private fun startCountDown() {
        countDownTimer = object :
            CountDownTimer(60000L, 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                timeCallBack?.invoke((millisUntilFinished / 1000).toInt(), false)
            }

            override fun onFinish() {
                timeCallBack?.invoke(0, true)
            }
        }
        countDownTimer?.start()
    }

    /**
     * For type 1, the login button sends an SMS to the saved number instead of logging in. Types 2
     * and 3 need both a phone and a code. Type 3 takes the phone from the input field, while type
     * 2 uses the number kept from type 1.
     */
    private fun verificationCodeLogin() {
        if (type == 1) {
            LoginAnalytics.logLoginPhone("click_code_btn", "code")
            captchaViewModel.validate()
        } else {
            if (type == 3) {
                phoneNumber = binding.phoneInput.text.toString()
            }
            code = binding.passwordInput.text.toString()
            if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(code)) {
                ToastUtils.show(context, R.string.fill_in_phone_number_and_code)
            } else {
                LoginAnalytics.logLoginPhone("click_login_btn", "code")
                toaster?.showText(ResourceUtil.getString(R.string.login_is_doing))
                SystemUtil.hideKeyboard(context)
                // The result arrives through listener, not a return value; the popup shown above
                // is closed in onSuccess or onFail.
                UserLoginService.getInstance()
                    .codeLogin(
                        "+$areaCode $phoneNumber",
                        code,
                        codeId,
                        phoneNumber,
                    )

            }
        }
    }

    fun customDismiss(notifyCancel: Boolean = true) {
        // Passing false skips onCancel, as after a successful login or when handing off to another
        // login screen.
        if (notifyCancel) LoginManager.loginListener.onCancel()
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The back key and a swipe down cancel the sheet without customDismiss, so they report the
        // cancel here.
        LoginManager.loginListener.onCancel()
    }

    /**
     * A failure in super.dismiss is only printed, so the cleanup below still runs. That cleanup
     * stops the countdown so no ticks reach a closed sheet, and hides the keyboard.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        countDownTimer?.cancel()
        countDownTimer = null
        val activity = findFragmentActivity(binding.root)
        if (activity != null && !activity.isFinishing) {
            SystemUtil.hideKeyboard(activity)
            activity.overridePendingTransition(
                R.anim.slide_vacant, R.anim.slide_out_to_right
            )
        }
        // Only clears the service listener if it is still this sheet's. A listener set later by
        // another sheet is left in place.
        if (UserLoginService.getInstance().getSimpleListener() == listener) {
            UserLoginService.getInstance().resetSimpleListener(null)
        }
    }

    @Deprecated("Deprecated in Java")
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null phoneNum leaves areaCode empty, so the label shows just "+".
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            data?.let {
                val phoneNumModel = it.getParcelableExtra<PhoneNumModel>("select_country_item")
                phoneNumModel?.run {
                    areaCode = this.phoneNum ?: ""
                    binding.areaName.text = "+${areaCode}"
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    /**
     * Order matters: binding must be inflated before the init calls use it. initType sets the
     * layout before initView wires clicks, and cancelling by an outside touch is turned off.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        _binding = LayoutBottomLoginDialogBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)
        initWindow(dialog)
        initType()
        initView()
        initTextWatcher()
        registerObserver()
        return dialog
    }

    private fun initWindow(dialog: Dialog) {
        dialog.window?.run {
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    /**
     * The state check is repeated inside the post because state may be saved between this call and
     * when the posted block runs. The listener is registered only once the sheet is actually
     * shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {

        try {
            // FragmentManager 保存状态后再 show 会崩溃，try 兜底
            if (manager.isStateSaved) return
            if (activity?.isFinishing == true || activity?.isDestroyed == true) return
            postToMain {
                if (manager.isStateSaved) return@postToMain
                super.show(manager, tag)
                LoginAnalytics.logLoginPhoneShow(pageName, "half")
                setListener()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun setListener() {
        UserLoginService.getInstance().setSimpleListener(listener)
    }

    /**
     * A non-null send result counts as success: it stores the verify id, installs the countdown
     * callback and starts the timer, then reports true. A null result reports false and leaves the
     * button enabled.
     */
    private fun getSmsCode(
        params: SendSmsParamsV2,
        context: Context,
        callBack: (Boolean) -> Unit,
        timeCallBackPara: (Int, Boolean) -> Unit
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            captchaViewModel.sendSmsCode(params) {
                if (it != null) {
                    codeId = it.verifyId ?: ""
                    ToastUtils.show(context, R.string.send_has_code)
                    timeCallBack = timeCallBackPara
                    startCountDown()
                    callBack(true)
                } else {
                    callBack(false)
                }
            }
        }
    }

    companion object {
        const val SMS_ERROR_CODE_TO_MANY = 429
        const val SMS_ERROR_CODE_WRONG_PHONE = 422

        fun showLoginDialog(
            fragmentManager: FragmentManager,
            pageKey: Int = -1,
            pageName: String = ""
        ) {
            // The given pageName is used only when it is non-empty and no pageKey was passed.
            // Otherwise the key is looked up, with "other" as the fallback; for example, pageKey 5
            // with pageName "home" still uses the lookup.
            var tempPageName = pageName
            if (pageName.isNotEmpty() && pageKey == -1) {
                // 显式传值
            } else {
                tempPageName = LoginAnalytics.getPageNames().getOrDefault(pageKey, "other")
            }
            (if (getSavedLoginInfo().first) {
                BottomLoginDialogV2(
                    type = 1,
                    number = getSavedLoginInfo().second,
                    pageName = tempPageName
                )
            } else {
                BottomLoginDialogV2(
                    type = 3,
                    pageName = tempPageName
                )
            }).show(
                fragmentManager,
                null
            )
            PreferenceStore.getInstance().put(AppConstants.keyLoginDialogShowTime, System.currentTimeMillis())
        }


        /**
         * A stored value that is missing, empty or not a String all yield (false, "").
         */
        fun getSavedLoginInfo(): Pair<Boolean, String> {
            val savedPhoneNum =
                PreferenceStore.getInstance().get(AppConstants.keyLoginPhoneNum, "") as? String
            return if (savedPhoneNum.isNullOrEmpty()) {
                Pair(false, "")
            } else {
                Pair(true, savedPhoneNum)
            }
        }
        private val startNum = listOf(13, 14, 15, 16, 17, 18, 19)
    }
}
