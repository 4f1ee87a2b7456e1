/*
 * Shows four readings from realtime weather (barometric pressure, visibility, cloud cover and
 * shortwave radiation flux) as a two-column grid. The layout is inflated in a coroutine started
 * from init and stored as initJob, and data work waits on it through waitForJobAndExecute. setData
 * wraps the realtime info in SpecialtyCardData and queues it. setDataInternal later rebuilds the
 * entries on the UI thread and either refreshes the existing adapter or creates one. The card
 * observes the host activity's lifecycle so that onResume can queue the last data again.
 */
package com.alnenor.view.card

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.alnenor.activity.databinding.SpecialtyIndexLayoutNewBinding
import com.alnenor.adapter.LifeIndexAdapter
import com.alnenor.bean.LifeIndex
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.container.cards.AsyncQueueableBaseCard
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.AppLog
import kotlinx.coroutines.launch
import app.resource.ResourceHelper

class SpecialtyCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AsyncQueueableBaseCard<SpecialtyCardData>(context, attrs), CardPackage.SortableCard,
    DefaultLifecycleObserver {
    /**
     * Fixed at true, so every imageid below takes the _new drawable.
     */
    private val isUseNewDesign = true
    override var isHideByOrder: Boolean = false

    /**
     * Stays null until inflation finishes, and stays null if inflation returns null, so every use
     * goes through a safe call.
     */
    private var binding: SpecialtyIndexLayoutNewBinding? = null

    private var lifeIndexAdapter: LifeIndexAdapter? = null

    /**
     * The same list instance is passed both to the adapter's constructor and to notifyDataChanged,
     * and it is cleared and refilled on each update.
     */
    private val lifeIndexs: MutableList<LifeIndex> = mutableListOf()
    /**
     * Holds the last non-null realtime info so that onResume can queue it again.
     */
    private var realtimeData: WeatherRealtimeInfo? = null

    init {
        // When no lifecycle scope is found, initJob is null and the layout is never inflated.
        initJob = (
            this@SpecialtyCard.getLifecycleScopeOrNull()?.launch {
                // If a binding already exists, inflation is skipped and only completion is
                // signalled.
                if (binding != null) {
                    onInitializationComplete()
                    return@launch
                }
                val inflater = CoroutineLayoutInflater(context)
                inflater.inflate(
                    R.layout.specialty_index_layout_new,
                    SpecialtyIndexLayoutNewBinding::bind,
                    this@SpecialtyCard
                )?.let {
                    binding = it
                    // The grid is configured before the root view is added, so the list is in
                    // place before it is shown.
                    init(context)
                    addView(it.root)
                }
                // Runs even when inflate returned null, so waiting data work still goes ahead
                // against a null binding.
                onInitializationComplete()
            }
        )
        // 添加页面生命周期
        this.findFragmentActivity()?.lifecycle?.addObserver(this)
    }

    /**
     * 初始化列表的布局：两列网格
     */
    private fun init(context: Context) {
        binding?.specialtyCardList?.apply {
            // Nested scrolling is turned off and auto-measure is on, so the list sizes to fit its
            // items.
            isNestedScrollingEnabled = false
            val layoutManager = GridLayoutManager(context, 2)
            layoutManager.isAutoMeasureEnabled = true
            setLayoutManager(layoutManager)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Does nothing until some data has been shown, then refreshes the card each time the
        // activity resumes.
        realtimeData?.let {
            setDataWithQueue(SpecialtyCardData(it))
        }
    }

    override fun setDataInternal(data: SpecialtyCardData?) {
        waitForJobAndExecute {
            // The update is posted so that the list and adapter are touched on the UI thread after
            // initialization.
            post {
                val realtime = data?.realtimeData
                // Null data or null realtime info leaves the current entries as they are.
                if (realtime == null) return@post
                realtimeData = realtime
                lifeIndexs.clear()
                lifeIndexs.add(
                    LifeIndex().apply {
                        title = resources.getString(R.string.barometric_pressure)
                        imageid =
                            if (isUseNewDesign) R.drawable.pressure_new else R.drawable.pressure
                        desc =
                            realtime.pressureHpa
                                .toString() + " " + resources.getString(R.string.hpa)
                    }
                )
                // The result of toSpeedUnit is truncated, so 9.8 becomes 9.
                val visi = (WeatherUtil.toSpeedUnit(realtime.visibility)).toInt()
                lifeIndexs.add(
                    LifeIndex().apply {
                        title = resources.getString(R.string.visibility)
                        imageid =
                            if (isUseNewDesign) R.drawable.visibility_new else R.drawable.visibility
                        desc =
                            "${visi} ${if (true == (DataProvider.instance.isMetricUnit())) ResourceHelper.getString(
                                R.string.kilometers
                            ) else ResourceHelper.getString(R.string.unit_distance_uk)}"
                    }
                )
                lifeIndexs.add(
                    LifeIndex().apply {
                        title = resources.getString(R.string.cloud_cover)
                        imageid = if (isUseNewDesign) R.drawable.cloudrate_new else R.drawable.cloudrate
                        // The fraction is scaled to a percentage and truncated, so 0.456 gives "45
                        // %".
                        desc = (realtime.cloudrate * 100).toInt().toString() + " %"
                    }
                )
                lifeIndexs.add(
                    LifeIndex().apply {
                        title = resources.getString(R.string.shortwave_radiation_flux)
                        imageid = if (isUseNewDesign) R.drawable.dswrf_new else R.drawable.dswrf
                        val dataStr =
                            realtime.dswrf.toInt().toString() + " W/m2"
                        val msp = SpannableString(dataStr)
                        msp.setSpan(
                            SuperscriptSpan(),
                            dataStr.length - 1,
                            dataStr.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        ) // 单位中的 2 显示为上标
                        // Shrinks that last character to half size, and the text goes into
                        // detailsSpannableString rather than desc.
                        msp.setSpan(
                            RelativeSizeSpan(0.5f),
                            dataStr.length - 1,
                            dataStr.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        detailsSpannableString = msp
                    }
                )
                AppLog.logDebug(getCardLabel() + hashCode(), "设置数据===后" + lifeIndexs.size)
                // The existing adapter is reused only if it is also attached to the list.
                // Otherwise a new adapter is created, but only when the list view exists.
                if (lifeIndexAdapter != null && binding?.specialtyCardList?.adapter != null) {
                    lifeIndexAdapter?.notifyDataChanged(lifeIndexs)
                } else {
                    binding?.specialtyCardList?.let {
                        lifeIndexAdapter = LifeIndexAdapter(context, lifeIndexs)
                        it.adapter = lifeIndexAdapter
                    }
                }
            }
        }
    }

    fun setData(realtime: WeatherRealtimeInfo?) {
        waitForJobAndExecute {
            // A null realtime is still queued here and is dropped later in setDataInternal.
            val cellData = SpecialtyCardData(realtime)
            AppLog.logDebug(getCardLabel() + hashCode(), "设置数据===")
            setDataWithQueue(cellData)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Adds the observer again after a reattach. LifecycleRegistry ignores an observer that is
        // already registered.
        this.findFragmentActivity()?.lifecycle?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the observer on detach stops onResume refreshes while the card is off screen.
        this.findFragmentActivity()?.lifecycle?.removeObserver(this)
    }

    override fun getCardLabel(): String {
        // This label also prefixes the debug log tag, together with hashCode.
        return "card_prodata"
    }

    override fun getCardLaunchName(): String {
        return "ProdataCard"
    }

    override val uid: String
        get() = "C08"

}
