/*
 * Shows a full-screen, focusable popup that walks the user through map guide steps, one step per
 * tap. The constructor inflates the guide view and picks the starting visuals from the two test
 * flags via initGuideVisibility. It then shows the popup over parent, retrying once after 200 ms
 * if parent has no window token yet. Each tap on the guide increments stepIndex and passes control
 * to one of three step methods, with testGroupB taking precedence over testGroupA. Each method
 * swaps group visibility per step and dismisses the popup past its last step; dimiss runs on every
 * dismissal.
 */
package com.alnenor.popwindow

import app.api.AppLog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.AppInitializer
import com.alnenor.activity.databinding.ViewGuide1Binding
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.huawei.R
import com.alnenor.utils.HandlerUtils
import tracking.ClickTracker

class MapGuideWindow(activity: Context,
                     parent: View, val testGroupA: Boolean, val testGroupB: Boolean) {
    /**
     * Count of taps so far; 0 is the initial screen, and each step method treats any value past
     * its last case as the end.
     */
    private var stepIndex = 0
    var context: Context = activity
    var guideView: View = LayoutInflater.from(activity).inflate(R.layout.view_guide_1, null)
    var popupWindow: PopupWindow =
        PopupWindow(guideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true)
    /**
     * Replaceable callback run from the popup's dismiss listener, so it fires whether the popup
     * closes through skip or by stepping past the last step.
     */
    var dimiss: () -> Unit = {}
    val binding: ViewGuide1Binding
    init {
        popupWindow.run {
            isOutsideTouchable = true
            animationStyle = R.style.popup_anim
            // A non-null background drawable is set so that outside-touch and back-key dismissal
            // take effect for this PopupWindow.
            setBackgroundDrawable(BitmapDrawable())
            // With clipping disabled the popup may extend beyond the screen bounds, for example
            // over the status bar area.
            setClippingEnabled(false)
        }
        // Binds to the already inflated guideView, so the binding and the popup content are the
        // same views.
        binding = guideView.run(ViewGuide1Binding::bind)
        initGuideVisibility()
        guideView.setOnClickListener {
            ClickTracker.trackClick(it)
            // Incremented before dispatch, so the first tap is handled by case 1 of the chosen
            // step method.
            stepIndex++
            if (testGroupB) {
                showTestGroupB()
            } else if(testGroupA) {
                showTestGroupA()
            } else {
                showNormalGuide()
            }
        }
        binding.tvSkip.setOnClickListener {
            ClickTracker.trackClick(it)
            AppLog.logEvent("SkipIntroduceGuide_Click")
            popupWindow.dismiss()
        }
        // showAtLocation needs parent's window token; if parent is not attached yet, a single
        // retry is posted after 200 ms, and the popup is not shown at all if the token is still
        // null then.
        if (parent.windowToken != null) {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0)
        } else {
            HandlerUtils.postDelayedToMain({
                if (parent.windowToken != null) popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0)
            }, 200L)
        }
        popupWindow.setOnDismissListener {
            dimiss.invoke()
        }
    }

    /**
     * Three visible steps: taps 1 to 3 move through the images, step 3 hides skip and shows the
     * start text, and the fourth tap dismisses.
     */
    fun showNormalGuide() {
        when(stepIndex) {
            1 -> {
                binding.guideGroup1.visibility = View.GONE
                binding.guideIv2.visibility = View.VISIBLE
            }
            2 -> {
                binding.guideIv2.visibility = View.GONE
                binding.guideIv3.visibility = View.VISIBLE
            }
            3 -> {
                binding.guideIv3.visibility = View.GONE
                binding.tvSkip.visibility = View.GONE
                // When cloud map is a tab, the guide highlights that tab icon, choosing the
                // drawable by whether the home tab key equals "home_tabbar_cloudmap"; otherwise
                // guideGroup4 is shown instead.
                if (AppInitializer.isCloudMapTab()) {
                    val iconRes = if ("home_tabbar_cloudmap" == AppInitializer.homeTabKey) {
                        R.drawable.tabbar_icon_weather
                    } else {
                        R.drawable.tabbar_icon_weather_b
                    }
                    binding.guideTabIcon.setImageResource(iconRes)
                    binding.guideTab.visibility = View.VISIBLE
                } else {
                    binding.guideGroup4.visibility = View.VISIBLE
                }
                binding.textView3.setText(R.string.map_guide_start)
            }
            else -> {
                popupWindow.dismiss()
            }
        }
    }

    /**
     * Two-step variant: step 2 shows the final group and start text while skip stays visible, and
     * the third tap dismisses.
     */
    fun showTestGroupA() {
        when(stepIndex) {
            1 -> {
                binding.groupTestA1.setGone()
                binding.groupTestA2.setVisible()
            }
            2 -> {
                binding.groupTestA2.setGone()
                binding.groupTestA3.setVisible()
                binding.textView3.setText(R.string.map_guide_start)
            }
            else -> {
                popupWindow.dismiss()
            }
        }
    }

    /**
     * Same step count as group A; it starts by hiding groupTestB1, then continues through the
     * groupTestA2 and groupTestA3 groups.
     */
    fun showTestGroupB() {
        when(stepIndex) {
            1 -> {
                binding.groupTestB1.setGone()
                binding.groupTestA2.setVisible()
            }
            2 -> {
                binding.groupTestA2.setGone()
                binding.groupTestA3.setVisible()
                binding.textView3.setText(R.string.map_guide_start)
            }
            else -> {
                popupWindow.dismiss()
            }
        }
    }

    /**
     * Must run before any tap, since the step methods only hide groups shown here; both test
     * variants also hide guideGroup1 and set the next-button text.
     */
    fun initGuideVisibility() {
        if (testGroupB) {
            binding.groupTestB1.setVisible()
            binding.guideGroup1.setGone()
            binding.textView3.text = context.getString(R.string.begin_guide_next_bt)
        } else if (testGroupA) {
            binding.groupTestA1.setVisible()
            binding.guideGroup1.setGone()
            binding.textView3.text = context.getString(R.string.begin_guide_next_bt)
        } else {
            binding.guideGroup1.setVisible()
        }
    }
}
