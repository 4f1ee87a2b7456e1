/*
 * Shows the daily check-in entry, logs its show and click events, and opens the check-in page in a
 * web activity when it is tapped. The signed flag is fixed at construction and only chooses which
 * analytics event is logged. When dark is set, init also recolors the background and text. It does
 * this whenever the shared WeatherViewModel reports a change in titleBarIsLight.
 */
package com.alnenor.container.mine.presenter

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.databinding.LayoutSignInBinding
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.common.extensions.getFragmentActivity
import com.alnenor.common.extensions.setVisibleOrInvisible
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.viewmodel.WeatherViewModel
import analytics.DailyCheckEvents
import app.common.UrlConfig
import tracking.ClickTracker

/**
 * 签到入口
 *
 */
class SignPresenter(
    val signed: Boolean = false,
    val binding: LayoutSignInBinding,
    val dark: Boolean = false,
    val context: Context = binding.root.context,
) {

    /**
     * Created lazily from the view model store of the activity hosting the root view. It is only
     * touched inside the dark branch of init, so nothing is created otherwise.
     */
    private val viewModel by binding.root.createViewModelLazy(WeatherViewModel::class, {
        (ActivityUtils.getActivityFromView(binding.root) as FragmentActivity).viewModelStore
    }, null)


    /**
     * The check-in URL is read once, when the presenter is constructed.
     */
    private val url = UrlConfig.dailyCheckInUrl()


    /**
     * Logs the click, then a signed or unsigned event, and opens the page with the URL read at
     * construction.
     */
    private fun handleClick(view: View) {
        ClickTracker.trackClickEvent(view)
        if (signed) {
            DailyCheckEvents.logDailyCheckClickPic()
        } else {
            DailyCheckEvents.logDailyCheckClickMe()
        }
        AdWebviewActivity.start(context, url, false, "")
    }


    /**
     * Show events are logged only when becoming visible. Hiding passes a second false to
     * applyVisibility.
     */
    fun setVisible(visible: Boolean) {
        if (visible) {
            if (signed) {

                DailyCheckEvents.logDailyCheckShowPic()
            } else {

                DailyCheckEvents.logDailyCheckShowMe()
            }
            binding.root.applyVisibility(true)
        } else {
            binding.root.applyVisibility(false, false)
        }
    }

    /**
     * Only the dark variant reacts to the title bar. Otherwise the layout keeps its default
     * colors.
     */
    init {

        binding.root.setOnClickListener(this@SignPresenter::handleClick)

        if (dark) {
            binding.viewBac.setBackgroundColor(
                ResourceUtil.getColor(
                    context,
                    R.color.sign_home_sign_bac
                )
            )

            // The hosting activity is the lifecycle owner. With no FragmentActivity, no observer
            // is added and the initial dark background stays.
            binding.root.getFragmentActivity()?.let { owner ->
                viewModel.titleBarIsLight.observe(owner) { isLight: Boolean ->
                    if (!isLight) {
                        binding.viewBac.setBackgroundColor(
                            ResourceUtil.getColor(
                                context,
                                R.color.sign_home_sign_bac
                            )
                        )
                        binding.tvSign.setTextColor(
                            ResourceUtil.getColor(
                                context,
                                R.color.white_withe
                            )
                        )


                    } else {
                        // Over a light title bar, the lighter background is used. The text is
                        // white in system dark mode and grey otherwise.
                        binding.viewBac.setBackgroundColor(
                            ResourceUtil.getColor(
                                context,
                                R.color.sign_home_sign_bac_05
                            )
                        )
                        if (AppUtils.isDarkMode(context)) {
                            binding.tvSign.setTextColor(
                                ResourceUtil.getColor(
                                    context,
                                    R.color.white_withe
                                )
                            )
                        } else {
                            binding.tvSign.setTextColor(
                                ResourceUtil.getColor(
                                    context,
                                    R.color.color_666666
                                )
                            )
                        }
                    }
                }
            }
        }


    }
}
