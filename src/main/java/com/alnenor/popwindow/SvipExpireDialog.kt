/*
 * Shows a dialog telling the user that their SVIP membership will soon expire or has already
 * expired, and decides when it may pop up. The companion checks read counters and timestamps from
 * PreferenceStore, and show() writes them back on a background thread, so each show limits how
 * often the next check passes. The background and the renew button open the VIP center and report
 * true to onDismissListener, while the close button reports false. Each show and each click is
 * logged with a popup_module value that depends on whether the expiry time is already before the
 * server time.
 */
package com.alnenor.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.AppInitializer
import com.facebook.shimmer.Shimmer
import com.alnenor.activity.databinding.DialogSvipExpireBinding
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.UserInfo
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.PreferenceStore
import com.alnenor.util.ScreenUtils
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import org.json.JSONException
import org.json.JSONObject
import app.resource.ResourceHelper
import tracking.ClickTracker
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil

class SvipExpireDialog(
    context: Context,
    private val expireTime: Long,
    private val serverTime: Long
) : AlertDialog(context, R.style.NormalDialog) {

    companion object SvipPopupHelper {

        /**
         * Times are divided by 86400, so both must be in seconds; abs makes the order irrelevant,
         * e.g. 90000 s apart gives 1.04, which ceil rounds to 2, and equal times give 0.
         */
        fun daysBetween(
            serverTime: Long,
            svipExpiredTime: Long
        ): Int {
            // 如果小于一天也算作一天
            val days =
                ceil((abs(svipExpiredTime - serverTime).toDouble() / (60 * 60 * 24))).toInt()
            return days
        }

        /**
         * Needs fakeTabFlag, an unexpired membership without auto-renewal and at most 7 rounded-up
         * days left, e.g. 6.2 days rounds to 7 and passes.
         */
        fun shouldShowAlmostExpireDialog(userInfo: UserInfo): Boolean {
            if (AppInitializer.fakeTabFlag &&
                userInfo.svip_expired_at > userInfo.serverTime &&
                !userInfo.isAutoRenewal &&
                daysBetween(userInfo.serverTime, userInfo.svip_expired_at) <= 7) {
                // This timestamp is stored in milliseconds, unlike the server times above; the
                // default of 0 lets the first check pass.
                val lastTime = PreferenceStore.getInstance()
                    .get("KEY_SVIP_ALMOST_EXPIRE_DIALOG_POPUP_LAST_TIME", 0L) as Long
                val popupNum = PreferenceStore.getInstance()
                    .get("KEY_SVIP_ALMOST_EXPIRE_DIALOG_POPUP_NUM", 0) as Int
                // Passes at most three times in all, with more than 48 hours in milliseconds
                // between shows.
                return popupNum < 3 && System.currentTimeMillis() - lastTime > 1000 * 60 * 60 * 48
            }
            return false
        }

        fun shouldShowExpiredDialog(userInfo: UserInfo): Boolean {
            // Requires the expiry to be more than one day before the server time; a null
            // serverTime counts as 0.
            if (userInfo.svip_expired_at > 0 &&
                userInfo.serverTime.orZero() - userInfo.svip_expired_at > 60 * 60 * 24) {
                val lastExpireTime = PreferenceStore.getInstance()
                    .get("KEY_LAST_SVIP_EXPIRED_DIALOG_POPUP_EXPIRE_TIME", 0L) as Long
                // Only checks whether any expiry time was ever stored, not whether it equals the
                // current one, so after one show this never returns true again.
                if (lastExpireTime == 0L) {
                    return true
                }
            }
            return false
        }

        fun isSvipActive(userInfo: UserInfo?): Boolean {
            // A null userInfo turns both times into 0, and 0 > 0 is false.
            return UserManager.getInstance().isSvip() &&
                (userInfo?.svip_expired_at).orZero() > (userInfo?.serverTime).orZero()
        }
    }

    private var _binding: DialogSvipExpireBinding? = null

    /**
     * Valid only from onCreate onward; reading it earlier throws.
     */
    private val binding get() = _binding!!

    var onDismissListener: DismissListener? = null

    private fun getSpannableString(
        content: String,
        highLightString: String,
        scale: Float
    ): SpannableString {
        val spannableString = SpannableString(content)
        // Scales only the first match, e.g. highlighting "7" in "7 days left" enlarges 0..1 by
        // 1.2x; if there is no match, start is -1.
        val start = content.indexOf(highLightString)
        val end = start + highLightString.length
        spannableString.setSpan(
            RelativeSizeSpan(scale),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    private fun putHuoshanLog(
        eventName: String,
        type: String = ""
    ) {
        try {
            val params = JSONObject()
            // An expiry equal to the server time counts as not expired here.
            params.put("popup_module", if (isExpired()) "expiration_popup" else "before_expiration_popup")
            // When type is empty, such as for popup_show, the type key is left out.
            if (type.isNotEmpty()) {
                params.put("type", type)
            }
            TrackEventHelper.trackEventJson(eventName, params)
        } catch(e : JSONException) {
            e.printStackTrace()
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun setExpireDesc() {
        // The same rounded-up day count serves both states, since daysBetween uses the absolute
        // difference.
        val rtn = daysBetween(serverTime, expireTime)
        if (isExpired()) {
            // A Chinese locale hides the title and shows a separate group that holds the elapsed
            // day count.
            if (Locale.getDefault().language.contains("zh")) {
                binding.tvTitle.visibility = View.INVISIBLE
                binding.groupExpiredCn.visibility = View.VISIBLE
                // Counts of 1000 days or more are replaced by a fixed label.
                val rtnStr = if (rtn < 1000) "${rtn}" else "999+"
                binding.tvExpiredTimeCn.text = String.format(
                    ResourceHelper.getString(R.string.svip_expired_time),
                    rtnStr
                )
            } else {
                binding.tvTitle.visibility = View.VISIBLE
                binding.groupExpiredCn.visibility = View.GONE
                // update时间样式
                if (Locale.getDefault().language.contains("ja")) {
                    // The try falls back to the unformatted title if formatting or the span fails,
                    // e.g. when the count is not found in the text.
                    try {
                        val content = String.format(
                            ResourceHelper.getString(R.string.svip_expired_title),
                            rtn
                        )
                        binding.tvTitle.text = getSpannableString(
                            content,
                            rtn.toString(),
                            1.2f
                        )
                    }catch (e: Exception){
                        e.printStackTrace()
                        binding.tvTitle.text = ResourceHelper.getString(R.string.svip_expired_title)
                    }
                } else {
                    binding.tvTitle.text = ResourceHelper.getString(R.string.svip_expired_title)
                }
            }
            binding.tvDesc.text = ResourceHelper.getString(R.string.svip_expired_desc)
            binding.btnReopen.text = ResourceHelper.getString(R.string.open_svip_again)
        } else {
            // Here the title always includes the days remaining, shown at 1.2x.
            binding.tvTitle.text = getSpannableString(
                String.format(
                    ResourceHelper.getString(R.string.svip_almost_expire_title),
                    rtn
                ),
                rtn.toString(),
                1.2f
            )
            binding.tvDesc.text = ResourceHelper.getString(R.string.svip_almost_expire_desc)
            binding.btnReopen.text = ResourceHelper.getString(R.string.renew_now)
        }
        // 处理en标题长度异常
        if (Locale.getDefault().language.contains("en")) {
            // Applied after the text is set, in both states.
            binding.tvTitle.textSize = 15F
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the listeners and setExpireDesc, which all go through binding.
        _binding = DialogSvipExpireBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each click path logs the click, may open the VIP center, tells the listener whether it
        // leads to buying, logs a tracking event and then dismisses.
        binding.bgView.setOnClickListener {
            ClickTracker.trackClick(it)
            VipCenterHelper.startVipCenter(context)
            onDismissListener?.onDismiss(true)
            putHuoshanLog("popup_click", "content")
            dismiss()
        }
        binding.btnClose.setOnClickListener {
            ClickTracker.trackClick(it)
            onDismissListener?.onDismiss(false)
            putHuoshanLog("popup_click", "close")
            dismiss()
        }
        binding.btnReopen.setOnClickListener {
            ClickTracker.trackClick(it)
            VipCenterHelper.startVipCenter(context)
            onDismissListener?.onDismiss(true)
            putHuoshanLog("popup_click", "buy_btn")
            dismiss()
        }
        // Outside taps do not close the dialog, so the listener is only told through the three
        // buttons.
        setCanceledOnTouchOutside(false)
        setExpireDesc()

        // 闪烁组件
        val shimmer = Shimmer.ColorHighlightBuilder()
            .setBaseAlpha(0.7f)
            .setHighlightAlpha(1f)
            .setBaseColor(Color.parseColor("#6F4F23"))
            .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
            .setDuration(2000)
            .setAutoStart(true)
            .build()
        binding.shimmerContainer.setShimmer(shimmer)
    }

    override fun show() {
        // super.show() runs onCreate on the first show, so the window exists and its width can be
        // set.
        super.show()
        window?.let {
            val wlp = it.attributes
            wlp.width = ScreenUtils.getSafeScreenWidth(context)
            it.attributes = wlp
        }
        // 更新弹窗状态
        BackgroundTaskExecutor.execute {
            // An expired popup records its expiry time, which stops shouldShowExpiredDialog from
            // passing again.
            if (isExpired()) {
                PreferenceStore.getInstance()
                    .put("KEY_LAST_SVIP_EXPIRED_DIALOG_POPUP_EXPIRE_TIME", expireTime)
            } else {
                // Otherwise it increments the count and stamps the time in milliseconds, matching
                // the three-show and 48-hour limits in shouldShowAlmostExpireDialog.
                val popupNum = PreferenceStore.getInstance()
                    .get("KEY_SVIP_ALMOST_EXPIRE_DIALOG_POPUP_NUM", 0) as Int
                PreferenceStore.getInstance()
                    .put("KEY_SVIP_ALMOST_EXPIRE_DIALOG_POPUP_NUM", popupNum + 1)
                PreferenceStore.getInstance()
                    .put("KEY_SVIP_ALMOST_EXPIRE_DIALOG_POPUP_LAST_TIME", System.currentTimeMillis())
            }
        }
        putHuoshanLog("popup_show")
    }

    private fun isExpired(): Boolean {
        return expireTime < serverTime
    }

    /**
     * buy is true for the background and renew button, which open the VIP center, and false for
     * close.
     */
    fun interface DismissListener {
        /**
         * @param buy 是否购买
         */
        fun onDismiss(buy: Boolean)
    }
}
