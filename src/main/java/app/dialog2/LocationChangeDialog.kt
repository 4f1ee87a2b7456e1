/*
 * Builds a bottom-anchored dialog asking whether to switch to the automatically detected location
 * or keep the current one. createDialog fills both address rows from LocationClient, wires three
 * click handlers, and attaches a fragment manager and tag before returning. Each handler records
 * the view click, may notify the LocationListener, dismisses the dialog and logs a relocate event
 * with its own label.
 */
package app.dialog2

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import analytics.MaskEvents
import com.alnenor.activity.databinding.DialogLocationChangeBinding
import com.alnenor.dialog.CommonDialog
import com.alnenor.util.LocationClient
import com.alnenor.util.PixelUtils
import tracking.ClickTracker

object LocationChangeDialog {

    /**
     * 创建定位切换弹窗
     */
    fun createDialog(
        activity: FragmentActivity?,
        listener: LocationListener?
    ): CommonDialog? {
        try {
            // Declared before creation so the click lambdas can capture it; they read it only when
            // tapped, after the assignment below has run.
            var d: CommonDialog? = null
            // Both address rows fall back to an empty string when LocationClient has no last or
            // current location.
            d = CommonDialog.create(
                DialogLocationChangeBinding.inflate(LayoutInflater.from(activity))
                    .also { binding ->
                        binding.tvCurrentAutoLocation.text =
                            LocationClient.getInstance().lastLocation?.address ?: ""
                        binding.tvCurrentLocation.text =
                            LocationClient.getInstance().currentLocation?.address ?: ""
                        // 当前自动定位
                        binding.llAutoLocation.setOnClickListener {
                            onAutoLocationClicked(
                                listener,
                                d!!,
                                it
                            )
                        }
                        // 仍使用当前定位
                        binding.llCurrentLocation.setOnClickListener {
                            onCurrentLocationClicked(
                                d!!,
                                it
                            )
                        }
                        // 下次不再提示
                        binding.tvNoAgain.setOnClickListener {
                            onNoAgainClicked(
                                listener,
                                d!!,
                                it
                            )
                        }
                    }.root,
                cancelable = false,
                isCanceledOnTouchOutside = true,
                dimBackground = true,
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ),
                gravity = Gravity.BOTTOM,
                marginBottom = PixelUtils.dpToPxSystem(20F).toInt()
            )
            d.attachFragmentManager(activity?.supportFragmentManager)
            d.attachTag("LocationChangeDialog")
            return d
        } catch (e: Exception) {
            // Any exception while inflating or building is printed and swallowed, so callers must
            // handle a null result.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Opts out of future prompts through listener.onNoShow, then logs "no_show".
     */
    private fun onNoAgainClicked(
        listener: LocationListener?,
        dialog: CommonDialog,
        v: View?
    ) {
        ClickTracker.trackViewClick(v)
        listener?.onNoShow()
        dialog.dismissAllowingStateLoss()
        MaskEvents.INSTANCE.logRelocateClick("no_show")
    }

    /**
     * Keeps the present location: there is no listener call, only dismissal and a "no" relocate
     * event.
     */
    private fun onCurrentLocationClicked(
        dialog: CommonDialog,
        v: View?
    ) {
        ClickTracker.trackViewClick(v)
        dialog.dismissAllowingStateLoss()
        MaskEvents.INSTANCE.logRelocateClick("no")
    }

    /**
     * Accepts the auto-detected location through listener.onAccept before dismissing and logging
     * "yes"; with a null listener it still dismisses and logs.
     */
    private fun onAutoLocationClicked(
        listener: LocationListener?,
        dialog: CommonDialog,
        v: View?
    ) {
        ClickTracker.trackViewClick(v)
        listener?.onAccept()
        dialog.dismissAllowingStateLoss()
        MaskEvents.INSTANCE.logRelocateClick("yes")
    }

    /**
     * Callback for the two choices that need action beyond dismissal: onAccept for switching and
     * onNoShow for suppressing further prompts.
     */
    interface LocationListener {
        fun onAccept()
        fun onNoShow()
    }
}
