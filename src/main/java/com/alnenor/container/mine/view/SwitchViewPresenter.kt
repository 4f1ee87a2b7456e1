/*
 * Drives a two-option model toggle in which the slider view's translationX is the only record of
 * which option is selected. Tapping either label logs the click and requires login, then slides
 * the view over 150 ms. When the slide ends, the code reads the new position to set the label
 * weights, send analytics and notify the optional callback. The first time the second option is
 * chosen, it also shows a description dialog.
 */
package com.alnenor.container.mine.view

import app.analytics.WeatherAnalytics
import android.content.Context
import android.view.View
import com.alnenor.activity.databinding.LayoutModelSettingBinding
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.setFontWeight
import com.alnenor.container.login.LoginSuccessHandler
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.container.mine.dialog.ModelDesDialog
import com.alnenor.extension.dip2px
import com.alnenor.provider.DataProvider
import com.alnenor.util.UserManager
import tracking.ClickTracker

class SwitchViewPresenter(
    val binding: LayoutModelSettingBinding,
    val context: Context = binding.root.context,
    val onModelSwitched: ((isCaiyun: Boolean) -> Unit)? = null
) {
    private var modelDesDialog: ModelDesDialog? = null

    init {
        binding.tvModelDefault.setOnClickListener { onDefaultClick(it) }
        binding.tvModelCaiyun.setOnClickListener { onCaiyunClick(it) }
    }

    private fun onSlideFinished() {
        // Any non-zero offset where the animation left the slider counts as the second option.
        val isSlideOn = binding.slideView.translationX != 0f

        updateTextStyles(isSlideOn)
        WeatherAnalytics.INSTANCE.trackModelClick(isSlideOn)

        if (isSlideOn) {
            // The flag is persisted and set before the dialog opens, so the dialog appears only
            // once across sessions.
            if (!DataProvider.weatherCacheProvider.caiyunModelDesShow) {
                DataProvider.weatherCacheProvider.caiyunModelDesShow = true
                showModelDesDialog()
                WeatherAnalytics.INSTANCE.trackPopupModelShow(true)
            }
        }
        onModelSwitched?.invoke(isSlideOn)
    }

    // Runs the action directly for logged-in users, otherwise after a login attempt
    fun runIfLoggedIn(action: () -> Unit) {
        if (UserManager.instance.isLoggedIn()) {
            action()
        } else {
            // When no fragment activity can be found from the root view, no login starts and the
            // action is dropped.
            binding.root?.findFragmentActivity()?.let { activity ->
                LoginManager.login(
                    activity,
                    LoginConfig()
                        .withOnKeyLoginConfig(AuthScene(5))
                        .withOriginLoginConfig(LoginMode(2))
                        .withPageName("other")
                        .withLoginCallBack(LoginSuccessCallback(action))
                )
            }
        }
    }

    class LoginSuccessCallback(private val action: () -> Unit) : LoginSuccessHandler() {
        override fun onLoginResult(success: Boolean) {
            action()
        }
    }

    fun animateSlideTo(toCaiyun: Boolean) {
        // Returns early when the slider is already at the target, so a repeated tap neither
        // animates nor reaches onSlideFinished.
        if (isSlideOn() == toCaiyun) return

        // The end offset is half of the container width minus 2dp; for example, a 200px width at
        // density 3 gives (200 - 6) / 2 = 97px.
        val slideEndPosition = (binding.modelContent.width - 2.dip2px(context)) / 2f

        // Moves to the opposite end from the current one, which matches toCaiyun because of the
        // guard above.
        val newPositionX = if (binding.slideView.translationX == 0f) slideEndPosition else 0f

        binding.slideView.animate()
            .translationX(newPositionX)
            .setDuration(150)
            .withEndAction {
                onSlideFinished()
            }
            .start()
    }

    fun updateTextStyles(isCaiyun: Boolean) {
        if (isCaiyun) {
            binding.tvModelCaiyun.setFontWeight(600)
            binding.tvModelDefault.setFontWeight(400)
        } else {
            binding.tvModelCaiyun.setFontWeight(400)
            binding.tvModelDefault.setFontWeight(600)
        }
    }

    fun showModelDesDialog() {
        val dialog = modelDesDialog ?: ModelDesDialog()
        if (dialog.isVisible) return
        // Returns without showing anything when the root view has no fragment activity.
        dialog.show(
            binding.root.findFragmentActivity()?.supportFragmentManager ?: return,
            "ModelDesDialog"
        )
    }

    private fun onDefaultClick(view: View) {
        ClickTracker.trackClick(view)
        runIfLoggedIn { animateSlideTo(false) }
    }

    private fun onCaiyunClick(view: View) {
        ClickTracker.trackClick(view)
        runIfLoggedIn { animateSlideTo(true) }
    }

    fun isSlideOn() = binding.slideView.translationX > 0f
}
