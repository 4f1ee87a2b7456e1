/*
 * Shows one earthquake's magnitude, place, time, depth and intensity label in a card whose layout
 * is inflated by a coroutine in the host's lifecycle scope. The inflation job is kept so
 * setEarthquake can queue its view work behind it on the main thread. The close button sets a flag
 * shared by all instances and clears the selected marker through the event bus when hosted in
 * WeatherActivity. It then calls the close callback and reports a close event, and isFromMain
 * picks which event names closes and shows use.
 */
package com.alnenor.view.card

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.alnenor.activity.WeatherActivity
import com.alnenor.activity.databinding.LayoutCardEarthquakeBinding
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setGone
import com.alnenor.container.cards.BaseCard
import com.alnenor.entity.Earthquake
import com.alnenor.extension.dipToPxInt
import com.alnenor.extension.dpToPxInt
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.repo.EarthquakeDataRepo
import com.alnenor.util.FontUtil
import com.alnenor.util.LiveEventBus
import com.alnenor.util.TrackEventHelper
import com.alnenor.view.RoundRectDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import tracking.ClickTracker
import java.util.Date
import java.util.Locale

/**
 * 地震信息
 */
class EarthquakeCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    BaseCard(context, attrs), CardPackage.HideByOrderCard, CardPackage.EditAbleCard {
    /**
     * Stays null until inflation finishes; view updates go through a null check, so they do
     * nothing while it is unset.
     */
    var binding: LayoutCardEarthquakeBinding? = null
    /**
     * Holds the last value passed to setEarthquake, including null, and decides whether a show
     * event is due.
     */
    var currentEarthquake: Earthquake? = null

    /**
     * On close button click listener
     */
    var onCloseListener: () -> Unit = {}

    // 决定上报哪组埋点事件
    var isFromMain = true
    /** 是否隐藏
     */
    override var isDataHide: Boolean = false

    override var isHideByOrder: Boolean = false
    /**
     * 是否被用户编辑过
     *
     */
    override var isUserEdit: Boolean = false

    /**
     * Null when no lifecycle scope is found; in that case nothing is inflated and later updates
     * find no binding.
     */
    private var job: Job?

    init {

        job = getLifecycleScopeOrNull()
            ?.launch {
                if (binding == null) {
                    val layoutInflater = CoroutineLayoutInflater(context)
                    // A null result from the inflater skips the apply block and leaves binding
                    // unset.
                    layoutInflater.inflate(R.layout.layout_card_earthquake, LayoutCardEarthquakeBinding::bind, this@EarthquakeCard)
                        ?.apply {
                            this@EarthquakeCard.binding = this
                            initView(this)
                            this@EarthquakeCard.addView(root)
                        }
                }
            }
    }

    private fun initView(binding: LayoutCardEarthquakeBinding) {
        binding.btnCloseCard.setOnClickListener {
            ClickTracker.clickCheck(it)
            if (context is WeatherActivity) {
                // This is a companion field, so it is shared by every EarthquakeCard and nothing
                // here clears it.
                isClosedByUser = true
                LiveEventBus.get().with("EVENT_SELECT_EARTHQUAKE_MARKER").postValue(null)
            }
            onCloseListener()
            if (this@EarthquakeCard.isFromMain) {
                TrackEventHelper.trackEventJson(
                    "card_earthquake_click",
                    JSONObject().apply {
                        put("type", "close")
                    }
                )
            } else {
                TrackEventHelper.trackEventSimple("earthquake_details_card_close")
            }
        }
        // The typeface arrives through a callback and is applied to the magnitude text when
        // delivered.
        FontUtil.getDINProBold(context) {
            binding.tvMagnitude.typeface = it
        }
    }

    // 等待job先执行完成，再执行指定函数
    private fun waitForJobAndExecute(execute: suspend () -> Unit) {
        // Runs on the main dispatcher because the block touches views; a null job is skipped, and
        // a finished job returns from join at once.
        CoroutineScope(Dispatchers.Main).launch {
            // 等待job先执行完成
            job?.join()
            // 再执行指定函数
            execute()
        }
    }

    fun setEarthquake(earthquake: Earthquake?, showIndicator: Boolean = false, uploadEvent: Boolean = true) {
        waitForJobAndExecute {
            binding?.apply {
                // Captured before the overwrite so the show check below can tell a first display
                // from a refresh.
                val previousEarthquake = this@EarthquakeCard.currentEarthquake
                this@EarthquakeCard.currentEarthquake = earthquake
                // A null earthquake only clears currentEarthquake; the views and the visibility
                // keep their previous state.
                if (earthquake != null) {
                    tvMagnitude.text = earthquake.magnitude.toString()
                    tvPosition.text = earthquake.position
                    val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
                    // occurTimestamp is treated as seconds, so a value of 60 becomes 60000 ms for
                    // Date.
                    tvTime.text = sdf.format(Date(earthquake.occurTimestamp * 1000))
                    tvDepth.text =
                        earthquake.depth.toString() + " 千米"
                    tvMagnitudeDesc.text =
                        EarthquakeDataRepo.getIntensityText(
                            context,
                            earthquake.magnitude
                        )
                    // One resolved colour drives the label text, its tinted background and the
                    // indicator, so all three match the intensity.
                    val color =
                        context.getColor(
                            EarthquakeDataRepo.getIntensityColor(
                                earthquake.magnitude
                            )
                        )
                    tvMagnitudeDesc.setTextColor(color)
                    val magnitudeBackground =
                        RoundRectDrawable(
                            dpToPxInt(3),
                            color
                        )
                    // 0.2 × 255 = 51.0, truncated to 51, which gives the label background about
                    // 20% opacity.
                    magnitudeBackground.alpha = 0.2f.times(255).toInt()
                    tvMagnitudeDesc.background = magnitudeBackground
                    // With the indicator, the divider gets a 20dp start margin; without it, the
                    // indicator is gone and the icon gets a 15dp start margin instead.
                    if (showIndicator) {
                        viewIndicator.visibility = VISIBLE
                        val roundRectDrawable =
                            RoundRectDrawable(
                                dpToPxInt(5),
                                color
                            )
                        viewIndicator.background = roundRectDrawable
                        val layoutParams = divider.layoutParams
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams.marginStart = dipToPxInt(20, context).toInt()
                            divider.layoutParams = layoutParams
                        }
                    } else {
                        viewIndicator.setGone()
                        val layoutParams = ivIcon.layoutParams
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams.marginStart = dipToPxInt(15, context).toInt()
                            ivIcon.layoutParams = layoutParams
                        }
                    }
                    // A show event is sent only when the card was not visible or had no earthquake
                    // before, so repeated updates to a visible card are not reported again.
                    if (uploadEvent && (this@EarthquakeCard.visibility != View.VISIBLE || previousEarthquake == null)) {
                        TrackEventHelper.trackEventSimple(if (this@EarthquakeCard.isFromMain) "card_earthquake_show" else "earthquake_details_card_show")
                    }
                    // The card becomes visible only after a non-null earthquake is bound.
                    this@EarthquakeCard.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Get Card Launch Name
     */
    override fun getCardLaunchName(): String {
        return ""
    }

    /**
     * Get Card UID
     */
    override val uid: String
        get() = "C13"

    companion object {
        const val TAG = "EarthquakeCard"
        var isClosedByUser = false
    }
}
