/*
 * Builds the login privacy prompt as a SpannableString in which two link phrases, looked up from
 * string resources, become tappable and green. buildPrivacyText finds each phrase inside the full
 * prompt and puts a click span and a colour span on the same range. Each click span keeps the
 * Context it was given and, when tapped, starts PrivacyActivity with a privacy_type extra of 1 for
 * the first phrase or 2 for the second. The link colour comes from the application context; the
 * caller's context is used only to launch the activity.
 */
package app.common

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.AppInitializer
import app.resource.ResourceHelper
import com.alnenor.activity.PrivacyActivity
import com.alnenor.huawei.R

/**
 * 隐私协议文本构建器
 * 用于生成带有点击事件的 SpannableString
 */
object PrivacyTextBuilder {

    /**
     * 构建隐私协议文本
     * 两段链接文本分别带有点击事件和高亮颜色
     *
     * @param context 上下文，用于启动 PrivacyActivity
     * @return SpannableString 带点击事件的隐私协议文本
     */
    fun buildPrivacyText(context: Context?): SpannableString {
        // privacy_login_tip_2 is the whole sentence, and the two strings after it must appear word
        // for word inside it, because their positions are found by substring search.
        val tipAgree = ResourceHelper.getString(R.string.privacy_login_tip_2)
        val userAgreement1 = ResourceHelper.getString(R.string.privacy_login_tip_2_1)
        val userAgreement2 = ResourceHelper.getString(R.string.privacy_login_tip_2_2)

        val spannableString = SpannableString(tipAgree)

        // 第一段链接文本
        val startIndex = tipAgree.indexOf(userAgreement1)
        // The end index is exclusive, so a phrase that starts at index 5 and has length 4 covers
        // indices 5 to 8.
        val endIndex = tipAgree.indexOf(userAgreement1) + userAgreement1.length

        // 第二段链接文本
        val startIndex2 = tipAgree.indexOf(userAgreement2)
        val endIndex2 = tipAgree.indexOf(userAgreement2) + userAgreement2.length

        // 第一段链接文本
        spannableString.setSpan(TermsClickSpan(context), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(AppInitializer.getContext(), R.color.caiyun_green)),
            startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 第二段链接文本
        spannableString.setSpan(PolicyClickSpan(context), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(AppInitializer.getContext(), R.color.caiyun_green)),
            startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * 第一段链接文本的点击事件
     * 点击后打开 PrivacyActivity，privacy_type 为 1
     */
    private class TermsClickSpan(private val context: Context?) : ClickableSpan() {
        override fun onClick(widget: View) {
            // buildPrivacyText accepts a null context, and in that case the link does nothing when
            // tapped instead of failing.
            if (context == null) return
            val intent = Intent(context, PrivacyActivity::class.java).apply {
                putExtra("privacy_type", 1)
            }
            context?.startActivity(intent)
        }
    }

    /**
     * 第二段链接文本的点击事件
     * 点击后打开 PrivacyActivity，privacy_type 为 2
     */
    private class PolicyClickSpan(private val context: Context?) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (context == null) return
            val intent = Intent(context, PrivacyActivity::class.java).apply {
                putExtra("privacy_type", 2)
            }
            context?.startActivity(intent)
        }
    }
}
