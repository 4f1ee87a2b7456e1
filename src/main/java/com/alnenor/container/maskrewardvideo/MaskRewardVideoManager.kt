/*
 * Decides whether a mask layer should be shown, and runs the reward video flow that sets the flag
 * this decision reads. The constructor resolves a WeatherViewModel from the given context, so that
 * context must be a ViewModelStoreOwner. showRewardVideoAd plays the ad. On success it stores the
 * watched flag, raises the view model's refresh flag, opens the dialog and logs status "0". On
 * failure it shows an error toast and logs "1". The dialog is built on first use and reused after
 * that.
 */
package com.alnenor.container.maskrewardvideo

import analytics.ExperienceEvents
import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.AppInitializer
import com.alnenor.container.maskrewardvideo.dialog.RewardVideoLimitedExperienceDialog
import com.alnenor.differ.showRewardVideoAd
import com.alnenor.huawei.R
import com.alnenor.util.PreferenceStore
import com.alnenor.util.UserManager
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.viewmodel.WeatherViewModel

/**
 * 掩码激励视频
 */
class MaskRewardVideoManager(private val context: Context) {

    private var viewModel: WeatherViewModel? = null
    private var rewardVideoDialog: RewardVideoLimitedExperienceDialog? = null

    init {
        // The cast throws ClassCastException unless the context is a ViewModelStoreOwner, such as
        // an activity.
        viewModel = ViewModelProvider(context as ViewModelStoreOwner)[WeatherViewModel::class.java]
    }

    companion object {
        /**
         * 根据isVip 和 是否看过了视频来返回 是否显示掩码层
         * @param showType int 0显示 2按账户状态决定 其它不显示
         */
        fun shouldShowMask(showType: Int): Boolean {
            // The flag is only set to true by a successful ad below, so until then the mask is
            // never shown.
            val watched = PreferenceStore.getInstance().get("reward_video_ad_mask_key", false)
            if (watched) {
                if (showType != 0 && showType != 2) {
                    return false
                }
                if (showType == 0) {
                    return true
                }
                //获取当前账户信息
                val user = UserManager.getInstance()
                // True if any one of these holds: logged out, VIP expired, or not VIP. For
                // example, with showType 2 a logged-in, unexpired VIP gets false, and a logged-out
                // user gets true.
                val isVipNot: Boolean = !user.isLoggedIn() || user.isVipExpired() || !user.isVip()
                return isVipNot
            }
            return false
        }

        fun isFeatureEnabled(): Boolean {
            return AppInitializer.pendingRefreshP
        }
    }

    fun showRewardVideoAd(context: Context?, view: View) {
        if (context != null) {
            // The callback's Boolean reports whether the ad was completed.
            showRewardVideoAd(context, "091") { result ->
                if (result) {
                    PreferenceStore.getInstance().put("reward_video_ad_mask_key", true)
                    viewModel?.becauseRewardVideoRefresh?.value = true
                    showDialog(context)
                    ExperienceEvents.INSTANCE.logRewardStatus("0")
                } else {
                    ToastUtils.showToast(ResourceUtil.getString(R.string.toast_error_tips), context)
                    ExperienceEvents.INSTANCE.logRewardStatus("1")
                }
            }
        } else {
            // With no context, the toast falls back to the application context.
            ToastUtils.showToast(ResourceUtil.getString(R.string.toast_error_tips), AppInitializer.getContext())
        }
    }

    fun showDialog(context: Context?) {
        // The dialog is built only once, with the first non-null context. Later calls reuse it and
        // ignore their context.
        if (rewardVideoDialog == null && context != null) {
            rewardVideoDialog = RewardVideoLimitedExperienceDialog(context, RewardVideoListener(context))
        }
        rewardVideoDialog?.show()
    }

    fun dismissDialog() {
        rewardVideoDialog?.dismiss()
    }
}
