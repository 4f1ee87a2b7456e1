/*
 * Runs a NetEase captcha check before an SMS code request, and also sends the SMS request itself.
 * The captcha is configured on first use from the current top activity. validate() shows the
 * page's own loader on the first run only. The SDK callbacks then hide that loader and clear the
 * in-progress flag, and on a non-empty validate token they store it in validateStr and run
 * getSMSCode. Callers set getSMSCode before calling validate(). sendSmsCode turns the API result
 * into a nullable entity for its callback, and onCleared destroys the captcha only if it was
 * built.
 */
package com.alnenor.viewmodel

import app.AppInitializer.getTopActivity
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.BaseMainActivitySkin
import com.alnenor.bean.sms.SendSmsParamsV2
import com.alnenor.bean.sms.SmsResultEntityV2
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import java.util.Locale
import kotlin.LazyThreadSafetyMode

class CaptchaViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val captchaId = "YOUR_CAPTCHA_ID"
    }

    /**
     * Built on first access: it reads the top activity, builds the configuration with its listener
     * and styling, and keeps what Captcha.getInstance().init returns. With no top activity the
     * value is null, and because lazy keeps its first result, that null stays for the life of this
     * view model. NONE mode adds no locking, so access is expected from a single thread.
     */
    private val captcha: Captcha? by lazy(LazyThreadSafetyMode.NONE) {
        // Set before anything else so onCleared can tell the lazy block has run, and reading
        // captcha there does not start a first build.
        isCaptchaInitialized = true
        val activity = getTopActivity()
        activity?.let { activity ->
            val configuration = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .timeout(10000)
                .listener(object : CaptchaListener {
                    override fun onClose(closeType: Captcha.CloseType) {
                        //关闭回调
                        isValidating = false
                    }

                    // The captcha UI has appeared, so later validate() calls skip the page loader,
                    // and the loader shown by the first call is dismissed here.
                    override fun onCaptchaShow() {
                        //触发验证码展示回调
                        isFirstLoadCaptcha = false
                        val topActivity = getTopActivity()
                        if (topActivity != null) {
                            if (topActivity is BaseActivity) {
                                topActivity.dismissLoading()
                            }
                            if (topActivity is BaseMainActivitySkin) {
                                topActivity.dismissLoading()
                            }
                        }

                    }

                    // validateStr is overwritten on every result, so an empty token clears any
                    // earlier one; only a non-empty token runs the SMS request.
                    override fun onValidate(result: String, validate: String, msg: String) {
                        //验证结果回调，validate为二次校验数据
                        validateStr = validate
                        if (!TextUtils.isEmpty(validateStr)) {
                            //验证成功，使用验证码请求获取短信接口
                            getSMSCode?.invoke()
                        }

                        //获取短信验证码操作结束
                        isValidating = false

                    }

                    override fun onError(errorCode: Int, msg: String) {
                        //触发错误回调
                        isValidating = false
                        val topActivity = getTopActivity()
                        if (topActivity != null) {
                            if (topActivity is BaseActivity) {
                                topActivity.dismissLoading()
                            }
                            if (topActivity is BaseMainActivitySkin) {
                                topActivity.dismissLoading()
                            }
                        }
                        // The toast uses the activity captured when the captcha was built, not the
                        // current top activity.
                        ToastUtils.showToast(activity, R.string.net_error)
                    }

                })
                .setRadius(8) //弹窗圆角
                .setCapBarTextSize(16)//弹窗标题大小
                .setCapBarTextAlign("center")//弹窗标题对齐方式
                .setCapBarTextWeight("bold")//弹窗标题字重
                .isCloseButtonBottom(true)  //底部关闭按钮
                .theme(if (AppUtils.isDarkMode(activity)) CaptchaConfiguration.Theme.DARK else CaptchaConfiguration.Theme.LIGHT)
                .setImagePanelBorderRadius("5")//图片区域边框圆角
                .setControlBarTextSize("14")//滑块提示文字字号
                .setControlBarBorderRadius("5")//滑块按钮边框圆角
                .setControlBarBackgroundMoving(activity.getString(R.string.captcha_control_bar_move_bg_color))
                //滑块按钮背景颜色（移动过程中）
                .setControlBarBackgroundSuccess(activity.getString(R.string.captcha_control_bar_success_bg_color))
                //滑块按钮背景颜色（验证通过）
                .setControlBarBackgroundError(activity.getString(R.string.captcha_control_bar_error_bg_color))
                //滑块按钮背景颜色（验证失败）
                .setControlBarBorderColorMoving(activity.getString(R.string.captcha_control_bar_border_color))
                //滑块按钮边框颜色（移动过程中）
                .setControlBarBorderColorSuccess(activity.getString(R.string.captcha_control_bar_success_border_color))
                //滑块按钮边框颜色（验证通过）
                .setControlBarBorderColorError(activity.getString(R.string.captcha_control_bar_error_border_color))
                //滑块按钮边框颜色（验证失败）
                .isShowLoading(false) //不使用SDK自带的加载框，由页面自行显示加载框
                .languageType(getLangType())
                .build(activity)

            Captcha.getInstance().init(configuration)
        }

    }
    /**
     * True from validate() until the SDK reports close, validate or error; while true, further
     * validate() calls return at once.
     */
    private var isValidating = false
    var validateStr: String? = ""
    private var isCaptchaInitialized = false
    var getSMSCode: (() -> Unit)? = null
    /**
     * Stays true until the captcha has shown once. The SDK loader is off via isShowLoading(false),
     * so validate() shows the page loader while this is true.
     */
    private var isFirstLoadCaptcha = true

    /**
     * Joins language and country, for example ja-JP gives LANG_JA, zh-TW or zh-HK gives
     * LANG_ZH_TW, zh-CN gives LANG_ZH_CN and fr-FR gives LANG_EN. Matching is a case-insensitive
     * substring search, and ja is tested before zh.
     */
    private fun getLangType(): CaptchaConfiguration.LangType {
        //按系统语言和地区选择验证码界面语言
        val currentLangCode = Locale.getDefault().language + "-" + Locale.getDefault().country
        if (currentLangCode.contains("ja", true)) {
            return CaptchaConfiguration.LangType.LANG_JA
        } else if (currentLangCode.contains("zh", true)) {
            if (currentLangCode.contains("hk", true) || currentLangCode.contains("tw", true))
                return CaptchaConfiguration.LangType.LANG_ZH_TW
            else
                return CaptchaConfiguration.LangType.LANG_ZH_CN
        } else {
            return CaptchaConfiguration.LangType.LANG_EN
        }
    }


    override fun onCleared() {
        super.onCleared()
        if (isCaptchaInitialized) {
            captcha?.destroy()
        }
    }

    /**
     * Runs the send-SMS API call through connect with the net_error string as its message. It
     * passes the entity on Success and null on Failure, so callers must treat null as a failed
     * send.
     */
    suspend fun sendSmsCode(params: SendSmsParamsV2, callBack: (SmsResultEntityV2?) -> Unit) {
        when (val result = connect(true, ResourceUtil.getString(R.string.net_error)) {
            RestDataSource.bizApiService.sendSmsCode(params)
        }) {
            is ApiResult.Success -> {
                callBack.invoke(result.value)
            }
            is ApiResult.Failure -> {
                callBack.invoke(null)
            }
        }
    }

    /**
     * Reading captcha here builds it on first use. If captcha is null, nothing is shown or
     * validated.
     */
    fun validate() {
        if (isValidating) return
        isValidating = true
        captcha?.let {
            if (isFirstLoadCaptcha) {
                getTopActivity()?.let { activity ->
                    if (activity is BaseActivity) {
                        activity.showLoading()
                    }
                    if (activity is BaseMainActivitySkin) {
                        activity.showLoading()
                    }
                }

            }
            it.validate()
        }
    }
}
