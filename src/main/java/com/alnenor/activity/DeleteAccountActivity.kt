/*
 * Lets a user delete their account after proving ownership of a phone number with an SMS code.
 * Tapping the send-code button checks that a number was typed and calls
 * captchaViewModel.validate(); the view model then runs the getSMSCode hook set in onCreate, which
 * calls sendSMS. sendSMS requests the code, stores the returned verifyId in codeId and starts a
 * 60-second countdown that keeps the button disabled. The area code comes from a country picker
 * through onActivityResult. The delete button sends area code plus number, codeId and the typed
 * code to UserLoginService, and on success logs out, records an event, opens another screen and
 * finishes.
 */
package com.alnenor.activity

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alnenor.activity.databinding.ActivityDeleteAccountBinding
import com.alnenor.bean.sms.SendSmsParamsV2
import com.alnenor.container.login.PhoneNumByCountryActivity
import com.alnenor.entity.PhoneNumModel
import com.alnenor.service.UserLoginService
import com.alnenor.util.AppCenterIntents
import com.alnenor.util.PixelUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.SystemUtil
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.ToastUtils
import com.alnenor.viewmodel.CaptchaViewModel
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteAccountActivity : BaseActivity() {
    private lateinit var captchaViewModel: CaptchaViewModel
    /**
     * Runs the resend countdown; created anew on each sendSMS call and cancelled by
     * refreshCountdown at zero or by onDestroy.
     */
    private var timer: Timer? = null
    /**
     * Seconds left before the code can be requested again; above zero only while a countdown runs.
     */
    private var time = 0
    private lateinit var binding: ActivityDeleteAccountBinding

    /**
     * Prefix joined to the typed number with a space, so "+86" and "123" are sent as "+86 123".
     */
    private var areaCode: String = "+86"
    /**
     * phoneNum and code mirror the two input fields through their text watchers and are only
     * checked for emptiness.
     */
    private var phoneNum = ""
    private var code = ""
    /**
     * Stays empty until a send returns a non-empty verifyId, and keeps the last such value after
     * later sends.
     */
    var codeId = ""

    companion object {
        /**
         * Request code for the country picker, matched again in onActivityResult.
         */
        private const val AREA_NUMBER = 1002
    }

    private fun sendSMS() {
        CoroutineScope(Dispatchers.Main).launch {
            val sendSmsParamsV2 = SendSmsParamsV2(
                "$areaCode ${binding.phoneInput.text}",
                type = "delete",
                validate = captchaViewModel.validateStr ?: "",
                captchaId = "YOUR_SMS_APP_ID"
            )
            // A null result or an empty verifyId leaves codeId unchanged and shows no toast.
            captchaViewModel.sendSmsCode(sendSmsParamsV2) {
                val verifyId = it?.verifyId
                if (!verifyId.isNullOrEmpty()) {
                    codeId = verifyId
                    ToastUtils.showToast(this@DeleteAccountActivity, R.string.send_has_code)
                }
            }
        }
        // The button is disabled at once, whatever the request's outcome, and only comes back when
        // the countdown reaches zero.
        binding.sendCode.isEnabled = false
        binding.sendCode.setTextColor(ContextCompat.getColor(this, R.color.text_enable_false))
        time = 60
        // Each tick lowers time on the timer's own thread, then posts the label update to the UI
        // thread.
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                time--
                runOnUiThread { refreshCountdown(this@DeleteAccountActivity) }
            }
        }
        timer = Timer("\u200bcom.alnenor.activity.DeleteAccountActivity")
        // The first tick runs at once, so with time set to 60 the label first shows 59, and after
        // 60 ticks it reaches 0.
        timer?.schedule(task, 0, 1000)
    }


    /**
     * Negative values are raised to 0 so the label never shows a negative count.
     */
    private fun refreshCountdown(context: DeleteAccountActivity) {
        if (context.time < 0) {
            context.time = 0
        }
        context.binding.sendCode.text = context.getString(
            R.string.reacquire
        ) + context.time + context.getString(R.string.sms_s)
        // At zero the timer is stopped and the button gets its normal colour and text back.
        if (context.time == 0) {
            context.timer!!.cancel()
            context.timer!!.purge()
            context.binding.sendCode.isEnabled = true
            context.binding.sendCode.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.caiyun_green
                )
            )
            context.binding.sendCode.text =
                context.getString(R.string.get_verification_code)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the current area code in place.
        if (resultCode != RESULT_OK) return
        if (requestCode == AREA_NUMBER) {
            // The picked country's value comes without a plus sign, so one is added to match the default.
            val phoneNumEntity = data!!.getParcelableExtra(
                "select_country_item"
            ) as PhoneNumModel?
            if (phoneNumEntity != null) {
                // A null phoneNum gives an area code of just "+".
                areaCode = "+" + (phoneNumEntity.phoneNum ?: "")
                binding.areaName.text = areaCode
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setStatusBarWhite(this)
        window.setBackgroundDrawableResource(R.color.white)
        captchaViewModel = ViewModelProvider(this)[CaptchaViewModel::class.java]
        // sendSMS is reached only through this hook, which the view model calls after validate()
        // at the send-code tap.
        captchaViewModel.getSMSCode = {
            sendSMS()
        }
        binding.loginBack.setOnClickListener {
            finish()
        }
        binding.areaName.text = areaCode
        binding.areacodeSpinner.setOnClickListener {
            PhoneNumByCountryActivity.start(this, AREA_NUMBER)
        }
        binding.phoneInputClean.setOnClickListener {
            binding.phoneInput.setText("")
        }
        binding.passwordInputClean.setOnClickListener {
            binding.passwordInput.setText("")
        }
        // 监听输入框变化
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty field hides its clear button; any text shows it.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s)) {
                    binding.phoneInputClean.visibility = View.VISIBLE
                } else {
                    binding.phoneInputClean.visibility = View.GONE
                }
                phoneNum = s?.toString() ?: ""
            }
        })
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s)) {
                    binding.passwordInputClean.visibility = View.VISIBLE
                } else {
                    binding.passwordInputClean.visibility = View.GONE
                }
                code = s?.toString() ?: ""
            }
        })
        binding.sendCode.setOnClickListener {
            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtils.showToast(this, R.string.fill_in_phone_number)
                return@setOnClickListener
            }
            // The SMS is not sent here; sending waits for the view model to call getSMSCode.
            captchaViewModel.validate()
        }
        binding.btnDelete.setOnClickListener {
            if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(code)) {
                ToastUtils.showToast(this, R.string.fill_in_phone_number_and_code)
                return@setOnClickListener
            }
            // The number is built the same way as in sendSMS so both requests name the same phone;
            // if the call reports failure, nothing further happens.
            UserLoginService.getInstance().deleteAccount("$areaCode ${binding.phoneInput.text}", codeId, code) { success ->
                if (success) {
                    //注销成功
                    UserManager.getInstance().logoutWithMessage("注销成功")
                    TrackEventHelper.trackEventSimple("account_cancellation")
                    startActivity(AppCenterIntents.createWeatherIntent(this))
                    finish()
                }
            }
        }
    }

    /**
     * Every resource lookup in this screen goes through the density override from PixelUtils.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        return PixelUtils.applyDensityOverride(this, resources)
    }

    override fun onDestroy() {
        super.onDestroy()
        SystemUtil.hideKeyboard(this)
        // Cancels only while a countdown is still running; at zero refreshCountdown has already
        // stopped the timer.
        if (time > 0 && timer != null) {
            timer!!.cancel()
            timer!!.purge()
        }
    }

    override fun isAutoResize(): Boolean {
            return false
    }

}
