/*
 * Shows a centred popup asking whether to remove the link between the account and one third-party
 * platform, and reports the outcome through UnbindListener. Cancel, or any other dismissal before
 * confirming, calls onFailure from the dismiss listener. Confirm sets unbindConfirmed, starts the
 * unbind request in a main-thread coroutine and dismisses at once. The dismiss listener therefore
 * stays silent, and the outcome comes from the request result.
 */
package com.alnenor.popwindow

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import com.alnenor.activity.databinding.UnbindWindowBinding
import com.alnenor.bean.login.AccountsDetail
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.FontUtil
import com.alnenor.utils.ToastUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.ClickTracker

/**
 * Description: 解除第三方绑定弹出框
 *
 */
class UnbindWindow(
    activity: AppCompatActivity,
    anchor: View,
    thirdName: SHARE_MEDIA,
    thirdBound: AccountsDetail,
    onEventListener: UnbindListener
) {
    var activity: AppCompatActivity = activity
    private var contentView: View = LayoutInflater.from(activity).inflate(R.layout.unbind_window, null)
    private var popupWindow: PopupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
    var anchor: View = anchor
    var thirdBound: AccountsDetail = thirdBound
    var listener: UnbindListener = onEventListener

    init {
        popupWindow.isOutsideTouchable = true
        // 动画
        popupWindow.animationStyle = R.style.popup_anim
        popupWindow.setBackgroundDrawable(BitmapDrawable());
        // 标题
        val media = when (thirdName) {
            SHARE_MEDIA.WEIXIN -> {
                "微信"
            }
            SHARE_MEDIA.SINA -> {
                "微博"
            }
            else -> {
                "QQ"
            }
        }
        val binding = UnbindWindowBinding.bind(contentView)
        binding.unbindTip.text = "是否解除与" + media + "账号的绑定？"
        binding.cancelButton.typeface= FontUtil.getDINProRegular(activity)
        binding.confirmButton.setOnClickListener {
            onConfirmClick(thirdName, it)
        }
        binding.cancelButton.setOnClickListener {
            onCancelClick(it)
        }
        popupWindow.setOnDismissListener {
            onDismiss()
        }
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
    }

    private fun onDismiss() {
        // This is skipped after confirmation, because the request started in onConfirmClick
        // reports its own success or failure; without the check, a confirmed unbind would also
        // report failure.
        if (!unbindConfirmed) {
            listener.onFailure()
        }
    }

    private fun onCancelClick(view: View) {
        ClickTracker.trackClick(view)
        popupWindow.dismiss()
    }

    /**
     * Its initializer runs after the init block. This causes no problem only because the flag is
     * read and written in callbacks that fire after construction.
     */
    private var unbindConfirmed = false

    private fun onConfirmClick(media: SHARE_MEDIA, view: View) {
        ClickTracker.trackClick(view)
        unbindConfirmed = true
        // This is the platform value sent to the server: WEIXIN gives weixin, SINA gives weibo, QQ
        // gives qq, and any other value gives an empty string.
        val type = when (media) {
            SHARE_MEDIA.WEIXIN -> {
                "weixin"
            }
            SHARE_MEDIA.SINA -> {
                "weibo"
            }
            SHARE_MEDIA.QQ -> {
                "qq"
            }
            else -> {
                ""
            }
        }
        // A new scope is created for each call. launch dispatches the body to the main thread, so
        // the dismiss below runs before the response is handled.
        CoroutineScope(Dispatchers.Main).launch {
            val result = connect {
                RestDataSource.bizApiService.unbindAccount(mutableMapOf(Pair(
                    "platform", type
                )))
            }
            if (result is ApiResult.Success) {
                // A Success with a null value counts as a failed unbind, so onFailure fires and an
                // error toast is shown; a non-null value leads to onSuccess.
                if (result.value == null) {
                    listener.onFailure()
                    ToastUtils.showToast(activity, R.string.unbind_filed)
                } else {
                    listener.onSuccess()
                }

            }
            if (result is ApiResult.Failure) {
                ToastUtils.showToast(activity, R.string.net_error)
                listener.onFailure()
            }
        }

        popupWindow!!.dismiss()
    }

    interface UnbindListener {
        fun onSuccess()
        fun onFailure()
    }

}
