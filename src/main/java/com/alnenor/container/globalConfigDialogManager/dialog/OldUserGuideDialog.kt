/*
 * Shows a transparent full-height dialog, 360 dp wide, that animates in and offers a free trial
 * card whose day count comes from the TrialCardInfo. The first tap on close switches the dialog to
 * a second content state, and the second tap closes it. The buy button claims the card directly
 * when the user is logged in; otherwise it runs login, then fetches the card status again and
 * either claims it or reports it as already claimed. A successful claim closes the dialog without
 * calling dismissListener and then opens the NPS window. The binding exists only from onCreate
 * onward, and the expanded flag also selects the tracking results and the login page name.
 */
package com.alnenor.container.globalConfigDialogManager.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.alnenor.activity.databinding.DialogOldUserGuideBinding
import com.alnenor.bean.login.LoginInfo
import com.alnenor.common.extensions.findActivity
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.login.LoginCallback
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.entity.TrialCardInfo
import com.alnenor.extension.dipToPx
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.onFailure
import com.alnenor.network.coroutines.onSuccess
import com.alnenor.repo.RestDataSource
import com.alnenor.service.UserCenterService
import com.alnenor.util.UserManager
import com.alnenor.utils.ToastUtils2
import com.alnenor.view.NPSWindow
import com.alnenor.view.NpsCloseResult
import com.alnenor.view.NpsMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tracking.ClickTracker
import app.resource.ResourceHelper
import dialog.ReturnGiftPopupEvents
import analytics.PopupTrack

/**
 * dismissListener is called only when the dialog closes through dismissAndNotify(true). A
 * successful claim closes it with false, so the listener is not called on that path.
 */
class OldUserGuideDialog(
    mContext: Context,
    val dialogItem: GlobalDialogItem?,
    trialCardInfo: TrialCardInfo?,
    val dismissListener: () -> Unit
) :
    Dialog(mContext, R.style.TransStatusDialog) {
    /**
     * Kept so showNpsWindow can reach the activity through findActivity.
     */
    val hostContext: Context = mContext
    /**
     * Supplies the shown day count and, for a logged-in user, the card code. When it is null, the
     * dialog shows "0" and sends an empty code.
     */
    var trialCardInfo: TrialCardInfo? = trialCardInfo

    /**
     * Null until onCreate inflates the layout, so requireBinding is only valid from onCreate
     * onward.
     */
    private var binding: DialogOldUserGuideBinding? = null
    private val requireBinding: DialogOldUserGuideBinding
        get() = binding!!

    /**
     * False until the first close tap, and never reset afterwards. It decides whether the next
     * close tap dismisses the dialog, and it is passed to every trackCheckResult call.
     */
    private var expanded = false

    /**
     * The window is configured before the content view is set. The binding must exist before
     * initAnimation and initViews, because both read views from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        binding = DialogOldUserGuideBinding.inflate(layoutInflater)
        setCanceledOnTouchOutside(false)
        setContentView(requireBinding.root)
        initAnimation()
        initViews()
    }

    private fun initViews() {
        requireBinding.lottie.setRenderMode(RenderMode.SOFTWARE)
        // The Lottie view loops forever here, which is why both dismiss and setupComeBackContent
        // cancel it.
        requireBinding.lottie.repeatCount = LottieDrawable.INFINITE
        requireBinding.lottie.playAnimation()
        requireBinding.tvDay.text = trialCardInfo?.vip_duration.orZero().toString()

        requireBinding.ivClose.setOnClickListener { v -> onCloseClick(v) }
        requireBinding.tvBuyButton.setOnClickListener { v -> onBuyClick(v) }
    }

    /**
     * Closing takes two taps. The first tap swaps in the second content and sets expanded. The
     * second tap dismisses the dialog and notifies the listener.
     */
    private fun onCloseClick(view: View) {
        ClickTracker.trackClick(view)
        if(!expanded) {
            setupComeBackContent()
            expanded = true
            ReturnGiftPopupEvents.trackFirstClick()
        } else {
            ReturnGiftPopupEvents.trackSecondClick()
            dismissAndNotify(true)
        }
    }

    private fun onBuyClick(view: View) {
        ClickTracker.trackClick(view)
        buyVip()
    }

    /**
     * With false, the dialog closes silently. requestFreeVip uses this after a successful claim
     * and then opens the NPS window.
     */
    private fun dismissAndNotify(isManuallyClose: Boolean = true) {
        dismiss()
        if (isManuallyClose) {
            dismissListener.invoke()
        }
    }

    /**
     * Also stops the infinite Lottie loop started in initViews.
     */
    override fun dismiss() {
        super.dismiss()
        requireBinding.lottie.cancelAnimation()
    }

    private fun setupWindow() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = this.attributes.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                // For example, on a 3.0 density screen the width becomes 1080 px. The height fills
                // the screen.
                width = 360.dipToPx(this@OldUserGuideDialog.context).toInt()
                dimAmount = 0f
            }
            // The system dim is turned off because initAnimation paints the root view's own
            // animated black background instead.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // NO_LIMITS lets the window extend under the system bars. Together with decor-fits
            // false below, the layout draws edge to edge.
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            attributes = lp

            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            setStatusBarColor(Color.TRANSPARENT)

            WindowCompat.setDecorFitsSystemWindows(this, false)

            val controller = WindowInsetsControllerCompat(this, decorView)
            // Light status bar appearance makes the status bar icons dark over the transparent
            // bar.
            controller.isAppearanceLightStatusBars = true

            // Before API 30, the legacy visibility flags are set as well so the layout still
            // extends under the status bar.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }
        }
    }

    /**
     * Builds an NPS window for the item's question id when an activity can be found. npsScore is a
     * local that onMessage2 overwrites with each score and onPageClose2 reports.
     */
    private fun showNpsWindow() {
        hostContext.let {
            it.findActivity()?.let { activity ->
                var npsScore = 0
                val window = NPSWindow(activity, dialogItem?.attributes?.nps_qid)
                window.setListener(object : NPSWindow.NPSWindowListener {
                    override fun onPageReady2() {
                        PopupTrack.trackPopupShow("null".toString(), "nps_popup")
                    }

                    override fun onMessage2(npsMessage: NpsMessage?) {
                        // A null message or a null score records 0.
                        npsScore = npsMessage?.data?.score.orZero()
                    }

                    override fun onPageClose2(closeResult: NpsCloseResult?) {
                        // Reports the last score, the question id or an empty string, the close
                        // result id, and "1" or "0" for isCurrentScore.
                        PopupTrack.trackPopupNpsClose(
                            npsScore.toString(),
                            dialogItem?.attributes?.nps_qid.orEmpty(),
                            closeResult?.id.orEmpty(),
                            if (closeResult?.isCurrentScore == true) "1" else "0"
                        )
                    }

                    override fun onDismiss() {
                    }
                })
            }
        }
    }

    /**
     * Called only once, on the first close tap. It stops and hides the animation, hides the
     * first-state views, shows ivTag3, and swaps the description, images and buy text.
     */
    private fun setupComeBackContent() {
        with(requireBinding) {
            lottie.cancelAnimation()
            lottie.setInvisible()
            ivWave2.setInvisible()
            ivDayText.setInvisible()
            tvDay.setInvisible()
            ivTag3.setVisible()


            ivWave1.setInvisible()
            ivGiftTitle.setInvisible()
            ivTag2.setInvisible()
            tvDes.text = ResourceHelper.getString(R.string.come_back_des2)
            ivTag1.setImageResource(R.drawable.icon_comeback_dialog_confirm_tag)
            ivFreeText.setImageResource(R.drawable.icon_come_back_second)
            tvBuyButton.text = ResourceHelper.getString(R.string.come_back_buy_text2)
        }
    }

    /**
     * Hides the content and the three icons first, then fades in a black backdrop while ivContent
     * shrinks from 1.2x to 1.0x over 400 ms. When the shrink ends, the remaining views appear in a
     * staggered sequence.
     */
    private fun initAnimation() {
        with(requireBinding) {
            layoutContent.setInvisible()
            ivContent1.setInvisible()
            ivLeft.setInvisible()
            ivMid.setInvisible()
            ivRight.setInvisible()
            val scaleXAnimator =
                ObjectAnimator.ofFloat(ivContent, "scaleX", 1.2f, 1.0f)
            val scaleYAnimator =
                ObjectAnimator.ofFloat(ivContent, "scaleY", 1.2f, 1.0f)

            // The alpha runs from 0 to 125 of 255, so the backdrop ends at about 49% opaque black.
            val backgroundAnimator = ValueAnimator.ofInt(0, 125).apply {
                duration = 400
                interpolator = AccelerateInterpolator()
                addUpdateListener { animator ->
                    val alpha = animator.animatedValue as Int
                    root.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
                }
            }
            backgroundAnimator.start()
            val animatorSet = AnimatorSet().apply {
                playTogether(scaleXAnimator, scaleYAnimator)
                duration = 400
                interpolator = AccelerateInterpolator()
            }

            animatorSet.start()

            // The listener is added after start(), but the set still runs for 400 ms after that,
            // so the end callback is still delivered.
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Runs on Main so that delay() can space the steps without blocking. The icons
                    // start at 0, 100 and 200 ms after the scale ends, and the content fades in at
                    // 700 ms.
                    CoroutineScope(Dispatchers.Main).launch {
                        // Fade in the left, middle and right icons one after another
                        ivLeft.apply {
                            alpha = 0f
                            visibility = View.VISIBLE
                            animate().alpha(1f).setDuration(200L).start()
                        }
                        delay(100)
                        ivMid.apply {
                            alpha = 0f
                            visibility = View.VISIBLE
                            animate().alpha(1f).setDuration(200L).start()
                        }
                        delay(100)
                        ivRight.apply {
                            alpha = 0f
                            visibility = View.VISIBLE
                            animate().alpha(1f).setDuration(200L).start()
                        }
                        delay(500)
                        layoutContent.fadeInView()
                        ivContent1.fadeInView()
                    }
                }
            })

        }
    }

    /**
     * Sets the view to visible before forcing its alpha to 0, so it fades in from fully
     * transparent rather than popping in. endAction runs when the fade finishes.
     */
    private fun View.fadeInView(duration: Long = 400L, endAction: (() -> Unit)? = null) {
        this.visibility = View.VISIBLE
        this.alpha = 0f
        this.animate()
            .alpha(1f)
            .setDuration(duration)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction { endAction?.invoke() }
            .start()
    }

    /**
     * A logged-in user claims with the card code currently held. Otherwise login runs with the
     * page name taken from expanded. If no FragmentActivity can be found, the dialog closes and
     * notifies the listener.
     */
    private fun buyVip() {
        val isLogin = UserManager.getInstance().isLoggedIn
        if (isLogin) {
            requestFreeVip(trialCardInfo?.trial_card_code.orEmpty(), trialCardInfo, true)
        } else {
            (context.findActivity() as? FragmentActivity)?.let { fragmentActivity ->
                LoginManager.login(
                    activity = fragmentActivity,
                    builder = LoginConfig()
                        .withOnKeyLoginConfig(
                            AuthScene(1)
                        )
                        .withOriginLoginConfig(
                            LoginMode(1)
                        )
                        .withPageName(if (expanded) "exit_popup_return_gift" else "popup_return_gift")
                        .withLoginCallBack(object : LoginCallback {
                            override fun onLoginSuccess(loginInfo: LoginInfo) {
                                // Only status 0 moves on to fetch the card info again. Any other
                                // status just records a failed result.
                                if (loginInfo.status == 0) {
                                    checkVipStatus()
                                } else {
                                    ReturnGiftPopupEvents.trackCheckResult(false, expanded)
                                }
                            }
                        })
                )
            } ?: kotlin.run {
                dismissAndNotify(true)
            }
        }
    }

    /**
     * Sends the card code as trial_card_code. On success, it toasts the day count from cardInfo,
     * closes silently and shows the NPS window. Both callers pass fromClick as true, so each claim
     * outcome is tracked.
     */
    private fun requestFreeVip(trialCardCode: String, cardInfo: TrialCardInfo?, fromClick: Boolean = false) {
        val params: MutableMap<String, Any> = mutableMapOf("trial_card_code" to trialCardCode)
        CoroutineScope(Dispatchers.Main).launch {
            val result = connect {
                RestDataSource.bizApiService.receiveTrialCard(params)
            }
            result.onSuccess {
                if (fromClick) ReturnGiftPopupEvents.trackCheckResult(true, expanded)
                ToastUtils2.showToast(
                    String.format(
                        ResourceHelper.getString(R.string.come_bac_vip_days),
                        cardInfo?.vip_duration.orZero().toString()
                    )
                )
                dismissAndNotify(false)
                showNpsWindow()
            }

            result.onFailure {
                if(fromClick) ReturnGiftPopupEvents.trackCheckResult(false, expanded)
                // Only these listed error codes close the dialog and show the server's message.
                // Any other failure shows the generic network error and leaves the dialog open, so
                // the user can tap buy again.
                if (listOf(
                        10100,
                        10106,
                        10107,
                        10108,
                        10109,
                        10110
                    ).contains(it.code)
                ) {
                    dismissAndNotify(true)
                    ToastUtils2.showToast(it.message)
                } else {
                    ToastUtils2.showToast(ResourceHelper.getString(R.string.net_error))
                }
            }
        }
    }

    /**
     * Both the sync outcome and the failure give the same result: the dialog closes with the
     * listener notified and the already-claimed toast is shown. Only the order of those two steps
     * differs.
     */
    private fun showAlreadyClaimed() {
        // 同步本地登录信息
        UserCenterService.getInstance()
            .getUserInfo(true, object : UserCenterService.SyncUserInfoListener {
                override fun onUserInfoSynced(isChanged: Boolean) {
                    dismissAndNotify(true)
                    ToastUtils2.showToast(ResourceHelper.getString(R.string.already_get_on_trial_v2))
                }

                override fun onFail() {
                    ToastUtils2.showToast(ResourceHelper.getString(R.string.already_get_on_trial_v2))
                    dismissAndNotify(true)
                }

            })
    }

    /**
     * Runs after a successful login. It fetches the "return_gift" card info again, because the
     * state passed in at construction may not match the newly logged-in account.
     */
    private fun checkVipStatus() {
        CoroutineScope(Dispatchers.Main).launch {
            val result = connect {
                RestDataSource.bizApiService.getTrialCardInfo("return_gift")
            }

            result.onSuccess {
                val info = it
                // Refreshes the shown day count from the new info. A null info shows "0".
                requireBinding.tvDay.text = info?.vip_duration.orZero().toString()
                when (info?.receive_status) {
                    // receive_status 0 is handled as already claimed. It is tracked as a failed
                    // check and then goes through showAlreadyClaimed.
                    0 -> {
                        ReturnGiftPopupEvents.trackCheckResult(false, expanded)
                        showAlreadyClaimed()
                    }

                    1 -> {
                        // Claims with the code from the new info, not from the trialCardInfo
                        // field. A null info sends an empty code.
                        requestFreeVip(info?.trial_card_code.orEmpty(), info, true)
                    }

                    else -> {
                        ReturnGiftPopupEvents.trackCheckResult(false, expanded)
                        ToastUtils2.showToast(ResourceHelper.getString(R.string.net_error))
                    }
                }
            }
            // A failed fetch only tracks the failure and shows a toast, so the dialog stays open.
            result.onFailure {
                ReturnGiftPopupEvents.trackCheckResult(false, expanded)
                ToastUtils2.showToast(ResourceHelper.getString(R.string.net_error))
            }
        }
    }

}
