/*
 * Builds UMVerify one-click login page configurations. createConfig maps an integer page type to
 * one of four builder methods, and each of those chains a UMAuthUIConfig.Builder and returns its
 * create() result. All four use the same two privacy links from UrlConfig, the same login button
 * text and 305×44 button size, and pass false to setPrivacyState. The two scaled dialog variants
 * read the safe screen size from ScreenUtils, convert it with PixelUtils.pxToDp, and pick a dark
 * or light background name from AppUtils.isDarkMode. The object holds no state, so every call
 * reads resources and screen size again.
 */
package app.login

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.common.UrlConfig
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.PixelUtils
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.ResourceUtil
import com.umeng.umverify.view.UMAuthUIConfig

/**
 * UMVerify SDK 授权页 UI 配置工厂。
 */
object AuthUiConfigFactory {

    /**
     * 根据页面类型创建对应的 UMAuthUIConfig。
     *
     * @param context 上下文
     * @param type 页面类型：5 底部弹窗页，2 手机号登录弹窗页，3 居中弹窗页，
     *             1 及其他值为全屏页
     * @return 对应页面类型的配置对象
     */
    fun createConfig(context: Context, type: Int): UMAuthUIConfig? {
        // Only 5, 2 and 3 have their own builders; 1 and any unlisted value, such as 0 or 4, fall
        // through to buildSimpleConfig, so every type yields one of the four builders' results.
        return when (type) {
            // Type 5 goes to buildFullPageConfig, which builds a bottom dialog 350 high; the page
            // with no dialog settings is the one reached through type 1 or else.
            5 -> buildFullPageConfig(context)
            2 -> buildPhoneLoginConfig(context)
            3 -> buildMiddlePageConfig(context)
            1 -> buildSimpleConfig(context)
            else -> buildSimpleConfig(context)
        }
    }

    /**
     * 底部弹窗页：高度 350，带 logo、一键登录与关闭按钮。
     */
    fun buildFullPageConfig(context: Context): UMAuthUIConfig? {
        // Unlike the other builders, this one places logo, number, login button and switch link
        // with the *_B offset setters and passes drawables through ContextCompat instead of
        // resource name strings; its dialog height is the fixed value 350 and is not derived from
        // the screen size.
        return UMAuthUIConfig.Builder()
            .setPageBackgroundDrawable(
                ContextCompat.getDrawable(context, R.drawable.but_white_r20)
            )
            .setAppPrivacyOne(
                "用户隐私政策",
                UrlConfig.privacyPage
            )
            .setAppPrivacyTwo(
                "服务协议",
                UrlConfig.getServiceAgreementUrl()
            )
            .setAppPrivacyColor(
                ResourceUtil.getColor(context, R.color.text33),
                ResourceUtil.getColor(context, R.color.caiyun_green)
            )
            .setPrivacyTextSize(12)
            .setPrivacyState(false)
            .setCheckedImgDrawable(
                ContextCompat.getDrawable(context, R.drawable.check_choose)
            )
            .setNavText("")
            .setNavReturnImgDrawable(
                ContextCompat.getDrawable(context, R.drawable.icon_bottom_login_close)
            )
            .setNumberSize(25)
            .setNumFieldOffsetY_B(200)
            .setNumberColor(ResourceUtil.getColor(context, R.color.text33))
            .setLogoWidth(60)
            .setLogoHeight(60)
            .setLogoScaleType(ImageView.ScaleType.FIT_CENTER)
            .setLogoImgDrawable(
                ContextCompat.getDrawable(context, R.drawable.logo_no_background)
            )
            .setLogoOffsetY_B(255)
            .setSloganText(" ")
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnTextSize(16)
            .setLogBtnWidth(305)
            .setLogBtnHeight(44)
            .setLogBtnBackgroundDrawable(
                ContextCompat.getDrawable(context, R.drawable.login_btn_bg_r25)
            )
            .setLogBtnOffsetY_B(133)
            .setSwitchAccText("其他登录")
            .setSwitchAccTextColor(ResourceUtil.getColor(context, R.color.color_99999))
            .setSwitchAccTextSize(16)
            .setSwitchOffsetY_B(100)
            .setDialogHeight(350)
            .setDialogBottom(true)
            .setAuthPageActIn("in_activity", "out_activity")
            .setAuthPageActOut("in_activity", "out_activity")
            .setProtocolGravity(Gravity.CENTER_VERTICAL)
            .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND)
            .create()
    }

    /**
     * 底部弹窗页：高度为屏幕高度的 42%，带暗黑模式适配。
     */
    fun buildPhoneLoginConfig(context: Context): UMAuthUIConfig? {
        // The safe height is converted first, then 42% is taken and truncated: if pxToDp yields
        // 802, then 802 × 0.42 = 336.84, which toInt cuts to 336.
        val safeHeight = ScreenUtils.getSafeScreenHeight(context).toFloat()
        val dialogHeight = (PixelUtils.pxToDp(context, safeHeight) * 0.42).toInt()
        // isDarkMode is queried twice here, once for this background name and again for
        // setLightColor, which receives its negation.
        val pageBgPath = if (AppUtils.isDarkMode(context)) {
            "phone_login_page_dark"
        } else {
            "phone_login_page"
        }

        // setDialogWidth is given -1 and not a computed width, while the height comes from
        // dialogHeight above; offsets in this chain use the plain setters, not the *_B ones.
        return UMAuthUIConfig.Builder()
            .setAppPrivacyOne(
                "用户隐私政策",
                UrlConfig.privacyPage
            )
            .setAppPrivacyTwo(
                "服务协议",
                UrlConfig.getServiceAgreementUrl()
            )
            .setAppPrivacyColor(Color.GRAY, context.resources.getColor(R.color.caiyun_green))
            .setPrivacyTextSize(12)
            .setPrivacyState(false)
            .setPageBackgroundPath(pageBgPath)
            .setLightColor(!AppUtils.isDarkMode(context))
            .setNavTextColor(context.resources.getColor(R.color.text33))
            .setNavText(context.getString(R.string.welcome_login))
            .setNavReturnImgPath("close_black")
            .setSloganText(" ")
            .setSloganTextColor(Color.WHITE)
            .setSloganTextSize(18)
            .setSloganOffsetY(12)
            .setNumberSize(24)
            .setNumFieldOffsetY(23)
            .setNumberColor(context.resources.getColor(R.color.text33))
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnTextSize(16)
            .setLogBtnWidth(305)
            .setLogBtnHeight(44)
            .setLogBtnBackgroundPath("login_btn_bg")
            .setLogBtnOffsetY(66)
            .setSwitchAccText("其他登录方式")
            .setSwitchAccTextColor(context.resources.getColor(R.color.textAA))
            .setSwitchAccTextSize(16)
            .setSwitchOffsetY(124)
            .setDialogWidth(-1)
            .setDialogHeight(dialogHeight)
            .setDialogBottom(true)
            .setAuthPageActIn("in_activity", "out_activity")
            .setAuthPageActOut("in_activity", "out_activity")
            .setProtocolGravity(Gravity.CENTER_VERTICAL)
            .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND)
            .create()
    }

    /**
     * 居中弹窗页：宽高为屏幕宽高的 75% × 45%。
     */
    fun buildMiddlePageConfig(context: Context): UMAuthUIConfig? {
        // Width and height are scaled in pixels and only then converted, the reverse of the order
        // in buildPhoneLoginConfig: a safe width of 1080 px gives 810 px, which pxToDp converts
        // and toInt truncates.
        val safeWidth = ScreenUtils.getSafeScreenWidth(context).toFloat()
        val dialogWidthPx = (safeWidth * 0.75).toFloat()
        val dialogWidth = PixelUtils.pxToDp(context, dialogWidthPx).toInt()

        // Height follows the same steps at 45%: a safe height of 2000 px becomes 900 px before
        // conversion.
        val safeHeight = ScreenUtils.getSafeScreenHeight(context).toFloat()
        val dialogHeightPx = (safeHeight * 0.45).toFloat()
        val dialogHeight = PixelUtils.pxToDp(context, dialogHeightPx).toInt()

        // The background name follows dark mode, but setLightColor below is given true in both
        // themes.
        val pageBgPath = if (AppUtils.isDarkMode(context)) {
            "phone_login_middle_page_dark"
        } else {
            "phone_login_middle_page"
        }

        // setNavTextColor is called twice in this chain, first with Color.BLACK and then with
        // text33 after the nav text; setDialogBottom receives false here, while the two other
        // dialog builders pass true.
        return UMAuthUIConfig.Builder()
            .setAppPrivacyOne(
                "用户隐私政策",
                UrlConfig.privacyPage
            )
            .setAppPrivacyTwo(
                "服务协议",
                UrlConfig.getServiceAgreementUrl()
            )
            .setAppPrivacyColor(Color.GRAY, context.resources.getColor(R.color.caiyun_green))
            .setPrivacyTextSize(12)
            .setPrivacyState(false)
            .setPageBackgroundPath(pageBgPath)
            .setLightColor(true)
            .setNavTextColor(Color.BLACK)
            .setNavText(context.getString(R.string.welcome_login))
            .setNavTextColor(context.resources.getColor(R.color.text33))
            .setNavReturnImgPath("close_black")
            .setSloganText(" ")
            .setSloganTextColor(Color.WHITE)
            .setSloganTextSize(18)
            .setSloganOffsetY(12)
            .setNumberSize(23)
            .setNumFieldOffsetY(25)
            .setNumberColor(context.resources.getColor(R.color.text33))
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnTextSize(16)
            .setLogBtnWidth(305)
            .setLogBtnHeight(44)
            .setLogBtnBackgroundPath("login_btn_bg")
            .setLogBtnOffsetY(67)
            .setSwitchAccText("其他登录方式")
            .setSwitchAccTextColor(context.resources.getColor(R.color.textAA))
            .setSwitchAccTextSize(16)
            .setSwitchOffsetY(124)
            .setDialogWidth(dialogWidth)
            .setDialogHeight(dialogHeight)
            .setDialogBottom(false)
            .setAuthPageActIn("in_activity", "out_activity")
            .setAuthPageActOut("in_activity", "out_activity")
            .setProtocolGravity(Gravity.CENTER_VERTICAL)
            .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND)
            .create()
    }

    /**
     * 全屏页：设置状态栏与导航栏颜色，带 logo、一键登录与返回按钮。
     */
    fun buildSimpleConfig(context: Context): UMAuthUIConfig? {
        // This is the only config with no dialog size or bottom flag. It sets status bar and
        // navigation bar colors from activity_normally_background and leaves the checkbox shown
        // through setCheckboxHidden(false). It makes none of the animation, protocol gravity or
        // screen orientation calls that the other three make.
        return UMAuthUIConfig.Builder()
            .setAppPrivacyOne(
                "用户隐私政策",
                UrlConfig.privacyPage
            )
            .setAppPrivacyTwo(
                "服务协议",
                UrlConfig.getServiceAgreementUrl()
            )
            .setAppPrivacyColor(Color.GRAY, ResourceUtil.getColor(context, R.color.caiyun_green))
            .setPrivacyState(false)
            .setCheckboxHidden(false)
            .setPageBackgroundDrawable(context.getDrawable(R.drawable.weatherbg))
            .setLightColor(!AppUtils.isDarkMode(context))
            .setStatusBarColor(context.resources.getColor(R.color.activity_normally_background))
            .setNavColor(context.resources.getColor(R.color.activity_normally_background))
            .setNavText("")
            .setNavReturnImgDrawable(context.getDrawable(R.drawable.icon_back_app))
            .setNumberSize(23)
            .setNumFieldOffsetY(131)
            .setNumberColor(context.resources.getColor(R.color.text33))
            .setLogoWidth(76)
            .setLogoHeight(52)
            .setLogoImgPath("logo_nobackground")
            .setSloganText(" ")
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnTextSize(15)
            .setLogBtnWidth(305)
            .setLogBtnHeight(44)
            .setLogBtnBackgroundPath("login_btn_bg")
            .setLogBtnOffsetY(183)
            .setSwitchAccText("其他登录方式")
            .setSwitchAccTextColor(context.resources.getColor(R.color.textAA))
            .setSwitchAccTextSize(16)
            .setSwitchOffsetY(245)
            .create()
    }
}
