/*
 * Shows a grid of daily historical temperatures on a card, optionally replacing the first day with
 * today's forecast values. The layout is inflated in a lazy coroutine that only starts when
 * setData or detailStyle first runs. Both public calls pass through waitForJobAndExecute, which
 * waits for that inflation before acting on the binding. setData may fetch today's weather from
 * ForecastDataRepo and then hands the entity to setDataInternal, which builds the adapter items.
 * The card observes the host activity's lifecycle and re-applies its stored data on each resume.
 */
package com.alnenor.container.histroy

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.alnenor.activity.databinding.HistoryTempCardBinding
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.lifecycleScopeOrNull
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.cards.BaseCard
import com.alnenor.container.histroy.adapter.HisTempAdapter
import com.alnenor.entity.history.HistoryTempDetailEntity
import com.alnenor.entity.history.HistoryTempEntity
import com.alnenor.extension.doubleOrZero
import com.alnenor.extension.floatOrZero
import com.alnenor.extension.intOrZero
import com.alnenor.extension.parseDouble
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.AppUtils
import com.alnenor.util.TemperatureUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.view.card.CardPackage
import app.history.model.TempDetailItem
import app.home.share.SkinTitleBarUtils
import app.resource.ResourceHelper
import analytics.HistoryTracker
import tracking.ClickTracker
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.threeten.bp.OffsetDateTime

class HistoryTempCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseCard(context, attrs), CardPackage.HideByOrderCard, CardPackage.EditAbleCard,
    DefaultLifecycleObserver {
    /**
     * Last entity given to setDataInternal; while it is null, setVisibility keeps the card GONE
     * and onResume has nothing to re-apply.
     */
    private var data: HistoryTempEntity? = null
    private val adapter = HisTempAdapter(context)
    /**
     * Stays null until the inflation job finishes, so every later access goes through safe calls.
     */
    private var binding: HistoryTempCardBinding? = null
    override val uid: String = "C16"
    private var detailStyle: Boolean = false

    /**
     * Created LAZY in init and only started by waitForJobAndExecute; if lifecycleScopeOrNull is
     * null it stays null, and queued actions run with no binding at all.
     */
    private var job: Job? = null

    init {
        AppLog.logDebug(getCardLaunchName(), "类初始化")
        // Because of CoroutineStart.LAZY, inflation does not begin when the card is constructed;
        // it waits for the first setData or detailStyle call.
        job = lifecycleScopeOrNull?.launch(start = CoroutineStart.LAZY) {
            CoroutineLayoutInflater(context).inflate(
                R.layout.history_temp_card,
                HistoryTempCardBinding::bind,
                this@HistoryTempCard
            )?.let { bind ->
                AppLog.logDebug(getCardLaunchName(), "布局初始化")
                binding = bind
                // The typeface is reset to NORMAL and the boldness comes from the paint's
                // fake-bold flag instead of a bold font face.
                bind.tvTempTitle.setTypeface(null, Typeface.NORMAL)
                bind.tvTempTitle.paint.isFakeBoldText = true
                initView(bind)
                // The root is added only after initView, so the RecyclerView already has its
                // layout manager and adapter when it appears.
                addView(bind.root)
            }
        }
    }

    /**
     * Returns device-local midnight of the current day as epoch seconds; setData uses it as the
     * start of a 24-hour window.
     */
    private fun getTodayMidnightTimestamp(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis / 1000
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(binding: HistoryTempCardBinding) {
        // Registers here because onAttachedToWindow skips registration while binding is still
        // null; a LifecycleRegistry ignores an observer that is already added.
        findFragmentActivity()?.lifecycle?.addObserver(this)
        binding.btnDetail.setOnClickListener {
            ClickTracker.click(it)
            HistoryTracker.trackHistoryView("history_card_click")
            HistoryWeatherActivity.start(context, null)
        }
        // Touch-down coordinates live in the closure, so they survive from ACTION_DOWN until the
        // matching ACTION_UP.
        var downX = 0f
        var downY = 0f

        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        // Returning false leaves scrolling and item clicks to the RecyclerView. A release counts
        // as a tap only if the finger moved less than the touch slop on both axes; for example,
        // with a slop of 24 px, a 10 px drift is a tap. Only a tap on empty space, with no child
        // under it, opens the history page.
        binding.recyclerView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    val deltaX = abs(event.x - downX)
                    val deltaY = abs(event.y - downY)

                    if (deltaX < touchSlop && deltaY < touchSlop) {
                        val childView = binding.recyclerView.findChildViewUnder(event.x, event.y)
                        if (childView == null && !detailStyle) {
                            // 点击事件
                            HistoryTracker.trackHistoryView("history_card_click")
                            HistoryWeatherActivity.start(context, null)
                        }
                    }
                }

                else -> {

                }
            }
            false
        }

        // Five columns, so each row shows five days.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 5)
        binding.recyclerView.adapter = adapter
        if (!detailStyle)
            SkinTitleBarUtils.applySkinStyle(binding.tvMore, binding.rightArrowOfRank)
    }


    /**
     * Rebuilding from the stored entity recomputes the today and yesterday flags, which depend on
     * the current date at the moment of the call.
     */
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        data?.let {
            setDataInternal(it)
        }
    }

    /**
     * A null entity hides the card and sets isUserEdit. Otherwise max is the rounded highest tMax
     * plus one and min is the rounded lowest tMin minus one, and every item receives both values.
     * For example, roundings of 30 and 18 give 31 and 17.
     */
    private fun setDataInternal(data: HistoryTempEntity?) {
        this.data = data
        if (data != null) {
            setVisible()
        } else {
            isUserEdit = true
            setGone()
        }
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, so one is added to compare against the entity's month
        // field.
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Yesterday may fall in the previous month or year
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        val max = data?.tempData?.maxOfOrNull {
            it.tMax.floatOrZero()
        }?.let {
            TemperatureUtils.roundDisplayTemperatureFloat(it)
        }.intOrZero() + 1
        val min = data?.tempData?.minOfOrNull {
            it.tMin.floatOrZero()
        }?.let {
            TemperatureUtils.roundDisplayTemperatureFloat(it)
        }.intOrZero() - 1
        val tempDataList = data?.tempData?.map {
            // isSelected marks yesterday's entry and isChecked marks today's; isVisible copies the
            // detail-style flag.
            TempDetailItem(
                isSelected = it.year == yesterday.get(Calendar.YEAR) &&
                    it.month == yesterday.get(Calendar.MONTH) + 1 &&
                    it.day == yesterday.get(Calendar.DAY_OF_MONTH),
                entity = it,
                index = max,
                total = min,
                isVisible = detailStyle,
                isChecked = it.year == year && it.month == month && it.day == today
            )
        }?.toMutableList()
        // The adapter is updated through the main-thread helper. When data is null the list is
        // null too, and the adapter keeps its old items behind the hidden card.
        HandlerUtils.runOnMainThread {
            tempDataList?.let {
                adapter.setData(it)
            }
        }
    }

    /**
     * Any request is turned into GONE while data is null. super is called only when the value
     * actually changes, and any exception thrown is printed rather than rethrown.
     */
    override fun setVisibility(visibility: Int) {
        try {
            var newVisibility = visibility
            if (data == null) {
                newVisibility = View.GONE
            }
            if (getVisibility() != newVisibility) {
                super.setVisibility(newVisibility)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Each call launches in a new Main scope that is not tied to a lifecycle. start() does nothing
     * if the job is already running or finished, and join() returns at once for a completed job,
     * so action always runs after inflation.
     */
    private fun waitForJobAndExecute(action: suspend () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            job?.start()
            job?.join()
            action()
        }
    }

    /**
     * Switches the card to its embedded look: hides the detail button and divider, uses the inner
     * title, removes side margins, and in dark mode sets a black background. Elevation and corner
     * radius are cleared in a posted runnable, so they change on a later main-loop turn.
     */
    fun detailStyle() {
        waitForJobAndExecute {
            detailStyle = true
            binding?.btnDetail?.setInvisible()
            binding?.viewDivider?.setInvisible()
            binding?.tvTempTitle?.text = ResourceHelper.getString(R.string.history_card_title_inner)
            post {
                cardElevation = 0f
                radius = 0f
            }
            if (AppUtils.isDarkMode(context))
                setCardBackgroundColor(ResourceHelper.getColor(R.color.black))
            val marginLayoutParams = this@HistoryTempCard.layoutParams

            if (marginLayoutParams is MarginLayoutParams) {
                marginLayoutParams.leftMargin = 0
                marginLayoutParams.rightMargin = 0
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Before inflation finishes, registration is left to initView.
        if (binding != null) findFragmentActivity()?.lifecycle?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering on detach stops activity resume events from reaching a card that is no
        // longer on screen.
        findFragmentActivity()?.lifecycle?.removeObserver(this)
    }

    override fun getCardLaunchName(): String {
        return "history_card"
    }


    override var isDataHide: Boolean = false
    override var isHideByOrder: Boolean = false
    /**
     * setDataInternal sets this to true when it receives a null entity.
     */
    override var isUserEdit: Boolean = false

    /**
     * lonLatStr is split on commas, taking the first part as lon and the last as lat; for example,
     * "116.4,39.9" gives lon 116.4 and lat 39.9. The forecast is fetched only if both parsed
     * values are non-zero and neither the entity nor the string is null. Otherwise the entity goes
     * straight to setDataInternal.
     */
    fun setData(tempEntity: HistoryTempEntity?, lonLatStr: String? = null) {
        waitForJobAndExecute {

            val latArray = lonLatStr?.split(",".toRegex())
            val lon = latArray?.firstOrNull().parseDouble()
            val lat = latArray?.lastOrNull().parseDouble()
            // The date is read when the action runs; it becomes the date of the replaced first
            // entry.
            val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            val month = Calendar.getInstance().get(Calendar.MONTH) + 1
            val year = Calendar.getInstance().get(Calendar.YEAR)
            val firstOrNull = tempEntity?.tempData?.firstOrNull()
            if (lon != 0.0 && lat != 0.0 && tempEntity != null && lonLatStr != null
            ) {
                (lifecycleScopeOrNull ?: CoroutineScope(Dispatchers.Main)).launch {
                    val todayStart = getTodayMidnightTimestamp()
                    // The window runs from midnight to midnight plus 86400 seconds.
                    val todayEnd = todayStart + TimeUnit.HOURS.toSeconds(24)
                    val repo = ForecastDataRepo.getInstance()
                    repo.getTodayWeatherData(lonLatStr, todayStart)?.let {
                        // The daily average is the fallback; a valid hourly window below replaces
                        // it.
                        var rainValue = it.result?.daily?.precipitation?.firstOrNull()?.avg.doubleOrZero()
                        var offset = 0
                        try {
                            // The offset is the data's UTC offset minus the device's offset at
                            // today's midnight (DST included), in seconds. It is added to each epoch time so
                            // that times in the data's zone line up with the device's local
                            // midnight. For example, data at +08:00 on a UTC+0 device gives 28800
                            // - 0 = 28800.
                            offset = (OffsetDateTime.parse(it.result?.hourly?.precipitation?.firstOrNull()?.datetime).offset
                                .totalSeconds - TimeZone.getDefault().getOffset(todayStart * 1000L) / 1000)
                            // start and end are the first hourly indices at or after midnight and
                            // at or after the next midnight, and subList excludes end. For
                            // example, hours beginning at 22:00 the day before give start 2 and
                            // end 26, which sums 24 values. If either index is -1, the daily
                            // average stays. Any parse or subList error lands in the catch and
                            // keeps whatever offset and rainValue were already set.
                            val start = it.result?.hourly?.precipitation?.indexOfFirst {
                                OffsetDateTime.parse(it.datetime).toEpochSecond() + offset >= todayStart
                            } ?: -1
                            val end = it.result?.hourly?.precipitation?.indexOfFirst {
                                OffsetDateTime.parse(it.datetime).toEpochSecond() + offset >= todayEnd
                            }
                                ?: -1
                            if ((it.result?.hourly?.precipitation != null) && start >= 0 && end >= 0) {
                                rainValue = (it.result?.hourly?.precipitation)!!
                                    .subList(start, end).sumOf {
                                        it.value
                                    }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        // Temperature and wind each come from the first daily entry whose date,
                        // shifted by offset, falls at or after today's midnight.
                        val tempData =
                            it.result?.daily?.temperature?.firstOrNull { temp ->
                                OffsetDateTime.parse(temp.date).toEpochSecond() + offset >= todayStart
                            }
                        val windData = it.result?.daily?.wind?.firstOrNull { wind ->
                            OffsetDateTime.parse(wind.date).toEpochSecond() + offset >= todayStart
                        }
                        // Works on a copy, and the first element is always overwritten with
                        // today's date and forecast values. An empty list is left as it is.
                        val tempDataList = ArrayList<HistoryTempDetailEntity>()
                        tempEntity.tempData?.let { tempDataList.addAll(it) }
                        if (tempDataList.isNotEmpty()) {
                            tempDataList[0] = HistoryTempDetailEntity(
                                day,
                                month,
                                year,
                                rainValue.toFloat(),
                                tempData?.avg?.toFloat(),
                                tempData?.max?.toFloat(),
                                tempData?.min?.toFloat(),
                                windData?.avg?.speed?.toFloat().floatOrZero()
                            )
                            tempEntity.tempData = tempDataList
                        }
                    }
                    // Runs whether or not the repository returned data; a null result leaves the
                    // entity unchanged.
                    setDataInternal(tempEntity)
                }
            } else {
                setDataInternal(tempEntity)
            }
        }
    }
}
