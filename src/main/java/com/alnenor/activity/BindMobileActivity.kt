/*
 * Runs a phone-number screen with three modes chosen from its launch extras: a first-time bind
 * when neither "phone" nor "sms_token" is given, a change to a new number when only "sms_token" is
 * given, and a check of the current number when "phone" is given. Sending a code goes through
 * CaptchaViewModel: the send button calls validate(), and the view model's getSMSCode callback
 * runs sendSMS, which requests the code and starts a 60-second resend countdown. The verify id it
 * returns is kept in code_id for the later bind or change call. Checking the old number relaunches
 * this activity with the returned verify_token as "sms_token", which opens it in change mode.
 */
package com.alnenor.activity

import analytics.LoginAnalytics
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.AppInitializer
import com.alnenor.activity.databinding.BindMoibileBinding
import com.alnenor.bean.login.VerifyCodeParams
import com.alnenor.bean.sms.SendSmsParamsV2
import com.alnenor.container.login.PhoneNumByCountryActivity
import com.alnenor.differ.reportConversion
import com.alnenor.entity.PhoneNumModel
import com.alnenor.network.JsonUtils
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.onSuccess
import com.alnenor.service.UserLoginService
import com.alnenor.util.PixelUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.SystemUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.viewmodel.CaptchaViewModel
import com.alnenor.util.AppConstants
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import tracking.ClickTracker
import com.alnenor.repo.RestDataSource
import timer.NamedTimer

class BindMobileActivity : BaseActivity() {
    /**
     * Set in onCreate; the binding getter throws if it is read before then.
     */
    private var _binding: BindMoibileBinding? = null
    private val binding get() = _binding!!

    /**
     * Code typed into passwordInput, captured on each bind click and read again by verifyOldPhone.
     */
    private var code: String? = null
    private var timer: Timer? = null
    /**
     * Seconds left in the resend countdown, decremented on the timer thread and clamped on the UI
     * thread.
     */
    private var time = 0
    /**
     * Joined to the number with a space, so "+86" and input "5551234" give "+86 5551234"; replaced
     * by the country picker result.
     */
    private var areaCode = "+86"
    /**
     * Verify id from the send-code response, passed to bindMobilePhone and changePhone; stays
     * empty if no non-empty id arrives.
     */
    private var code_id = ""
    /**
     * Together with sms_token, selects the screen mode in onCreate and the branch taken by the
     * bind button.
     */
    private var nowPhoneNum: String? = ""
    private var sms_token: String? = ""
    private var oathToken: String? = ""
    private var trackType = ""
    private var isUnBInd = false
    private fun finishActivity() {
        finish()
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }

    override fun isAutoResize(): Boolean {
        return false
    }

    /**
     * Scoped to this activity, it supplies validateStr and calls back into sendSMS through
     * getSMSCode.
     */
    private val captchaViewModel: CaptchaViewModel by viewModels()

    /**
     * The request runs on an IO coroutine, while the button is disabled and the countdown started
     * at once on the calling thread, without waiting for the response.
     */
    private fun sendSMS() {
        CoroutineScope(Dispatchers.IO).launch {
            val mobilePhone = "$areaCode ${binding.phoneInput.text}"
            // The scene follows the IS_UNBIND extra, which defaults to false and so to "bind".
            val scene = if (isUnBInd) {
                "unbind"//接收解绑的验证码
            } else {
                "bind"//接收绑定的验证码
            }
            // A null validateStr is sent as an empty string.
            val sendSmsParams = SendSmsParamsV2(
                mobilePhone,
                type = scene,
                validate = captchaViewModel.validateStr ?: "",
                captchaId = "YOUR_CAPTCHA_ID",
            )

            captchaViewModel.sendSmsCode(sendSmsParams) { data ->
                data?.verifyId?.let {
                    // An empty or missing verifyId leaves code_id at its previous value and shows
                    // no toast.
                    if (it.isNotEmpty()) {
                        code_id = it
                        ToastUtils.showToast(this@BindMobileActivity, R.string.send_has_code)
                    }
                }
            }
        }
        binding.sendCode.isEnabled = false
        binding.sendCode.setTextColor(ContextCompat.getColor(this, R.color.text_enable_false))

        // The task decrements before updating, so the first tick, fired with no delay, shows 59;
        // the 60th tick reaches 0 and ends the countdown.
        time = 60
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                time--
                runOnUiThread {
                    // Ticks that pile up before the cancel can push time below zero; clamping
                    // keeps the label non-negative and still lets the reset branch below run.
                    if (time < 0) {
                        time = 0
                    }
                    binding.sendCode.text = getString(R.string.reacquire) + time + getString(R.string.sms_s)
                    if (time == 0) {
                        // Stopping the timer here and restoring the enabled state, colour and
                        // original text makes the button ready for another send.
                        timer?.cancel()
                        timer?.purge()
                        binding.sendCode.isEnabled = true
                        binding.sendCode.setTextColor(
                            ContextCompat.getColor(
                                this@BindMobileActivity,
                                R.color.caiyun_green,
                            ),
                        )
                        binding.sendCode.text = getString(R.string.get_verification_code)
                    }
                }
            }
        }
        // A new timer is created on every send and fires first at once, then every 1000 ms.
        timer = NamedTimer("\u200bcom.alnenor.activity.BindMobileActivity")
        timer?.schedule(task, 0, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 1002 is the request code passed to PhoneNumByCountryActivity.start by the area-code
            // spinner; a null phoneNum leaves just "+".
            if (requestCode == 1002) {
                val phoneNumModel = data?.getParcelableExtra<PhoneNumModel>("select_country_item")
                phoneNumModel?.let {
                    areaCode = "+" + (phoneNumModel.phoneNum ?: "")
                    binding.areaName.text = areaCode
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = BindMoibileBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        StatusBarUtil.setStatusBarWhite(this)
        window.setBackgroundDrawableResource(R.color.white)

        // The view model invokes this after the captcha step, so it must be set before the send
        // button can be used.
        captchaViewModel.getSMSCode = {
            sendSMS()
        }

        binding.loginBack.setOnClickListener {
            ClickTracker.trackViewClick(it)
            SystemUtil.hideKeyboard(this@BindMobileActivity)
            finishActivity()
        }
        binding.areaName.text = areaCode
        nowPhoneNum = intent.getStringExtra("phone")
        sms_token = intent.getStringExtra("sms_token")
        oathToken = intent.getStringExtra("oath_token")
        isUnBInd = intent.getBooleanExtra(IS_UNBIND, false)
        // An empty "phone" extra means bind or change, chosen by sms_token; otherwise the current
        // number is locked into the input for checking.
        when {
            TextUtils.isEmpty(nowPhoneNum) -> {
                if (TextUtils.isEmpty(sms_token)) {
                    // 用户没有手机号，首次绑定
                    findViewById<TextView>(R.id.bind_tittle).text = "绑定手机号"
                    binding.bindBtn.setText(R.string.bind_mobile)
                } else {
                    binding.tip.visibility = View.VISIBLE
                    binding.tip.text = "请输入您想更换的手机号"
                    findViewById<TextView>(R.id.bind_tittle).text = "更换手机号"
                    binding.bindBtn.text = "确定更换"
                }
            }
            else -> {
                // 需要先验证旧手机号
                binding.phoneInput.setText(nowPhoneNum)
                binding.phoneInput.isEnabled = false
                binding.phoneInputClean.visibility = View.GONE
                binding.bindBtn.text = "验证手机号"
                findViewById<TextView>(R.id.bind_tittle).text = "验证手机号"
                binding.tip.visibility = View.VISIBLE
                binding.tip.text = "为了您的帐号安全需要验证您现在的手机号"
            }
        }

        // trackType defaults to "" and is sent with the analytics events and bindMobilePhone.
        intent?.extras?.let {
            trackType = it.getString(LoginActivity.LOGIN_TYPE, "") ?: ""
        }

        binding.areacodeSpinner.setOnClickListener {
            ClickTracker.trackViewClick(it)
            PhoneNumByCountryActivity.start(this, 1002)
        }

        binding.phoneInputClean.setOnClickListener {
            ClickTracker.trackViewClick(it)
            binding.phoneInput.setText("")
        }

        binding.passwordInputClean.setOnClickListener {
            ClickTracker.trackViewClick(it)
            binding.passwordInput.setText("")
        }

        // The clear icon shows only while the code field has text.
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    binding.passwordInputClean.visibility = View.VISIBLE
                } else {
                    binding.passwordInputClean.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.phoneInput.setOnClickListener {
            ClickTracker.trackViewClick(it)
            LoginAnalytics.logLoginPhone("click_number_box", trackType)
        }

        // The clear icon shows only while the number field has text.
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    binding.phoneInputClean.visibility = View.VISIBLE
                } else {
                    binding.phoneInputClean.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // An empty number only shows a toast; otherwise validate() leads to sendSMS through
        // getSMSCode.
        binding.sendCode.setOnClickListener {
            ClickTracker.trackViewClick(it)
            val phoneNum = binding.phoneInput.text.toString()
            LoginAnalytics.logLoginPhone("click_code_btn", trackType)
            when {
                TextUtils.isEmpty(phoneNum) -> {
                    ToastUtils.showToast(this@BindMobileActivity, R.string.fill_in_phone_number)
                    return@setOnClickListener
                }
                else -> {
                    captchaViewModel.validate()
                }
            }
        }

        binding.bindBtn.setOnClickListener {
            ClickTracker.trackViewClick(it)
            code = binding.passwordInput.text.toString()
            when {
                // With no current number, both a new number and a code are needed before calling
                // the service.
                TextUtils.isEmpty(nowPhoneNum) -> { // 绑定或更换手机号
                    val newPhone = binding.phoneInput.text.toString()
                    when {
                        TextUtils.isEmpty(newPhone) || TextUtils.isEmpty(
                            code,
                        )
                        -> {
                            ToastUtils.showToast(this@BindMobileActivity, R.string.fill_in_phone_number_and_code)
                            return@setOnClickListener
                        }

                        else -> {
                            when {
                                TextUtils.isEmpty(sms_token) -> { // 没有绑定过手机号
                                    // First-time bind uses oathToken from the launch extras, with
                                    // "" when it is absent.
                                    UserLoginService.getInstance().bindMobilePhone(
                                        this@BindMobileActivity,
                                        oathToken ?: "",
                                        areaCode,
                                        binding.phoneInput.text.toString(),
                                        code ?: "",
                                        code_id,
                                        trackType,
                                    )
                                }

                                else -> { // 绑定过手机号，验证通过后换绑
                                    // Change mode passes the sms_token obtained from the
                                    // old-number check.
                                    UserLoginService.getInstance().changePhone(
                                        this@BindMobileActivity,
                                        areaCode,
                                        code ?: "",
                                        newPhone,
                                        code_id,
                                        sms_token ?: "",
                                    )
                                }
                            }
                        }
                    }
                }

                else -> { // 验证旧的手机号
                    // In check mode the number is locked, so only the code is required.
                    when {
                        TextUtils.isEmpty(code) -> {
                            ToastUtils.showToast(this@BindMobileActivity, R.string.fill_in_phone_number_and_code)
                            return@setOnClickListener
                        }

                        else -> {
                            verifyOldPhone()
                        }
                    }
                }
            }
        }

        // Results of bindMobilePhone and changePhone arrive through this listener on the shared
        // service instance.
        UserLoginService.getInstance().setLoginListener(object : UserLoginService.LoginListener {
            // On success the screen closes, a toast and analytics event are sent and a login
            // conversion is reported.
            override fun onSuccess(trackType: String) {
                SystemUtil.hideKeyboard(this@BindMobileActivity)
                finish()
                overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right)
                ToastUtils.showToast(this@BindMobileActivity, R.string.login_success_tip)
                LoginAnalytics.logOtherLinkSuccess(trackType)
                reportConversion(AppInitializer.getContext(), AppConstants.TYPE_LOGIN, "")
            }

            // On failure the stored user, if any, gets isLogin set to 0.
            override fun onFail() {
                val userInfo = UserManager.getInstance().userInfo
                userInfo?.isLogin = 0
            }
        })
    }

    private fun verifyOldPhone() {
        CoroutineScope(Dispatchers.IO).launch {
            // Uses the same "area number" format as sendSMS, and the "unbind" scene that sendSMS
            // uses when IS_UNBIND is set.
            val phone = "$areaCode $nowPhoneNum"
            val verifyCodeParams = VerifyCodeParams(phone, code ?: "", "", "unbind", "weather")
            connect(true, ResourceUtil.getString(R.string.verify_error)) {
                RestDataSource.bizApiService.verifyCode(verifyCodeParams)
            }.onSuccess {
                try {
                    // 旧手机号验证通过后，携带 verify_token 进入换绑页面
                    val json = GsonUtils.toJson(it)
                    json?.let {
                        val jsonObject = JSONObject(json)
                        val verifyToken = JsonUtils.optString(jsonObject, "verify_token")
                        // The new intent carries only "sms_token", so the new instance opens in
                        // change mode; this instance stays open.
                        val goodIntent = Intent(this@BindMobileActivity, BindMobileActivity::class.java)
                        goodIntent.putExtra("sms_token", verifyToken)
                        startActivity(goodIntent)
                    }
                } catch (e: Exception) {
                    ToastUtils.showToastText(
                        this@BindMobileActivity,
                        ResourceUtil.getString(R.string.verify_error),
                    )
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        // Clearing the listener stops the shared service from calling back into this activity
        // after it is destroyed.
        UserLoginService.getInstance().setLoginListener(null)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is always consumed; the isFinishing check avoids finishing twice when the key
        // repeats.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SystemUtil.hideKeyboard(this)
            if (!this.isFinishing) {
                finishActivity()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getResources(): Resources {
        val res: Resources = super.getResources()
        // Every resource lookup in this activity goes through the density override.
        return PixelUtils.applyDensityOverride(this, res!!)
    }

    companion object {
        /**
         * Matches the "oath_token" extra read in onCreate.
         */
        const val OATH_TOKEN = "oath_token"
        const val IS_UNBIND = "is_un_bind"
    }
}
