/*
 * Renders one TyphoonState as a card in a typhoon timeline list. bind runs the whole pass: it
 * fills the summary rows at the top, sets the click handler, styles the card and formats the time,
 * then calls the bind* helpers for each badge and field. Last it calls addContentViews and then
 * addWindRadiusViews, which fill llContent with info rows. The helpers take a binding parameter
 * but add their rows through the binding field. addContentViews is the only step that clears
 * llContent, so the wind radius rows must be added after it or they would be removed. The flag
 * pair isExpanded or isShowCone selects a landfall display in several helpers.
 */
package app.typhoon2

import analytics.TyphoonAnalytics
import android.annotation.SuppressLint
import android.content.Context
import android.icu.util.Calendar
import android.text.format.DateUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.TyphoonDetailItemLayoutBinding
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.typhoon.TyphoonLevelHelper
import com.alnenor.container.typhoon.view.TyphoonInfoView
import com.alnenor.extension.dipToPxFloat
import com.alnenor.extension.parseDouble
import com.alnenor.extension.parseFloat
import com.alnenor.extension.toBooleanOrFalse
import com.alnenor.extension.toDoubleOrZero
import com.alnenor.extension.toIntOrZero
import com.alnenor.extension.toLongOrZero
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.WindSpeedFormatter
import com.alnenor.utils.getDateFormat_M_D_HH
import com.alnenor.utils.getDateFormat_M_D_HH_MM_1
import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit
import app.recycler.ViewBinder
import app.resource.ResourceHelper
import tracking.ClickTracker
import app.typhoon.TyphoonState

/**
 * Wraps a ConstraintLayout card root. clickListener is called with the item bound at the time of
 * the click.
 */
class TyphoonDetailItemPresenter(
    view: ConstraintLayout,
    val clickListener: (state: TyphoonState) -> Unit,
) : ViewBinder<ConstraintLayout, TyphoonState>(view) {

    /**
     * The binding is created once per card view. bindTopInfo, addContentViews and
     * addWindRadiusViews add their child rows through this field, not through their binding
     * parameter.
     */
    private val binding = TyphoonDetailItemLayoutBinding.bind(view)
    private val placeholderName = "nameless"

    @SuppressLint("SetTextI18n")
    override fun bind(item: TyphoonState) {
        updateSpeedViewsVisibility(binding, item)
        bindTopInfo(item, binding)

        // A new listener is set on each bind and captures this item. It runs in this order: click
        // tracking, then the callback, then the analytics event.
        binding.root.setOnClickListener {
            ClickTracker.click(it)
            clickListener(item)
            TyphoonAnalytics.logTimelinePointClick(item)
        }
        // A selected track gets 2dp elevation and a 1dp green stroke. Any other card is flat with
        // a 0.5dp stroke. The stroke width is truncated to whole pixels, so 0.5dp becomes 1px at
        // density 3 (1.5 truncated) but 0px at density 1.
        if (item.isShowTrack) {
            binding.tvTag.isSelected = true
            binding.cardContent.setCardElevation(dipToPxFloat(2F, binding.root.context))
            binding.rccContent.setStrokeWidth(dipToPxFloat(1F, binding.root.context).toInt())
            binding.rccContent.setStrokeColor(ResourceHelper.getColor(R.color.caiyun_green_2))
            binding.cardContent.setCardBackgroundColor(ResourceHelper.getColor(R.color.popwindow_normal_bg))
        } else {
            binding.tvTag.isSelected = false
            binding.cardContent.setCardElevation(dipToPxFloat(0F, binding.root.context))
            binding.rccContent.setStrokeWidth(dipToPxFloat(0.5F, binding.root.context).toInt())
            binding.rccContent.setStrokeColor(ResourceHelper.getColor(R.color.history_dot_line))
            binding.cardContent.setCardBackgroundColor(ResourceHelper.getColor(R.color.white_skin))
        }
        // Times are in epoch seconds, and HOUR_IN_MILLIS / SECOND_IN_MILLIS is 3600. A time of
        // 7200 falls on the hour and uses the format without minutes. 7230 leaves a remainder of
        // 30 and shows minutes. A missing landInfo gives 0, which is on the hour, so it is
        // formatted as epoch 0.
        if (item.isExpanded || item.isShowCone) {
            if (item.landInfo?.time.toLongOrZero() %
                (DateUtils.HOUR_IN_MILLIS / DateUtils.SECOND_IN_MILLIS) != 0L
            ) {
                binding.tyTyphoonTime.text =
                    getDateFormat_M_D_HH_MM_1().format(
                        TimeUnit.SECONDS.toMillis(
                            item.landInfo?.time.toLongOrZero()
                        )
                    )
            } else {
                binding.tyTyphoonTime.text =
                    getDateFormat_M_D_HH().format(
                        TimeUnit.SECONDS.toMillis(
                            item.landInfo?.time.toLongOrZero()
                        )
                    )
            }

        } else {
            // Outside landfall display, the point's own time is formatted with the same
            // on-the-hour rule.
            if (item.time % (DateUtils.HOUR_IN_MILLIS / DateUtils.SECOND_IN_MILLIS) != 0L) {
                binding.tyTyphoonTime.text =
                    getDateFormat_M_D_HH_MM_1().format(TimeUnit.SECONDS.toMillis(item.time))
            } else {
                binding.tyTyphoonTime.text =
                    getDateFormat_M_D_HH().format(TimeUnit.SECONDS.toMillis(item.time))
            }
        }
        // addContentViews must come before addWindRadiusViews, because it clears llContent and the
        // wind rows are appended after it.
        bindPowerLevel(binding, item)
        bindStatusText(binding, item)
        bindLiveStatus(binding, item)
        bindTitleBackground(binding, item)
        bindTagStyle(binding, item)
        bindCenterPressure(binding, item)
        bindSpeedAndDirection(binding, item)
        addContentViews(binding, item)
        addWindRadiusViews(binding, item)

    }

    // 生成台风命名信息视图，没有可展示的内容时返回 null
    fun createNameInfoView(context: Context, state: TyphoonState): TyphoonInfoView? {
        // The row title is the same in every case. Only the detail text varies.
        val title = ResourceHelper.getString(R.string.typhoon_info_tag_name_info)

        // 安全获取值（全部非空处理）
        val year = state.title.toString()
        val yearTip = formatYearLabel(year, state.sortOrder)
        val localName = state.tag ?: ""
        val englishName = state.id ?: ""
        val nameIndex = state.sortOrder
        val countryNameEn = state.typhoon?.nameInfoEntity?.country ?: ""
        val meaning = state.typhoon?.nameInfoEntity?.meaning ?: ""

        // 判定布尔值
        val validLocalName =
            localName.isNotEmpty() && !ResourceHelper.getString(R.string.typhoon_his_name_unknown)
                .let { listOf(it, "-", "_") }
                .contains(localName)
        val validEnglishName = englishName.isNotEmpty() && !listOf("-", "_").contains(englishName)

        // 合并消息生成，格式化失败时保持为空
        val detailText = try {
            // The branches are tried top down and the first match wins. For example, a local name
            // of "-" with a valid English name fails the valid-name branches and the empty-name
            // branches, then matches the des7 branch, which leaves out the English name. A valid
            // local name with "_" as its English name matches no branch and yields null, so no
            // view is made.
            when {
                // A non-positive index stops every case, whatever the names are.
                nameIndex <= 0 -> ""

                // This branch needs both names plus the country and the meaning. It appends the
                // des1 sentence after the base sentence.
                validLocalName && validEnglishName && countryNameEn.isNotEmpty() && meaning.isNotEmpty() -> buildString {
                    append(
                        String.format(
                            ResourceHelper.getString(R.string.typhoon_info_tag_name_info_des),
                            yearTip,
                            nameIndex,
                            localName,
                            englishName
                        )
                    )
                    append(
                        String.format(
                            ResourceHelper.getString(R.string.typhoon_info_tag_name_info_des1),
                            countryNameEn,
                            meaning
                        )
                    )
                }

                // Both names are valid, but the country or the meaning is missing, so only the
                // base sentence is used.
                validLocalName && validEnglishName -> String.format(
                    ResourceHelper.getString(R.string.typhoon_info_tag_name_info_des),
                    yearTip,
                    nameIndex,
                    localName,
                    englishName
                )

                // Neither name is usable, so the text stays empty.
                localName.isEmpty() && !validEnglishName -> ""
                localName.isEmpty() && validEnglishName -> String.format(
                    ResourceHelper.getString(R.string.typhoon_info_tag_name_info_des6),
                    yearTip,
                    nameIndex.toString(),
                    englishName
                )

                // A "-" or "_" placeholder as the local name gets the des7 text, with the year and
                // index only.
                listOf("-", "_").contains(localName) -> String.format(
                    ResourceHelper.getString(R.string.typhoon_info_tag_name_info_des7),
                    yearTip,
                    nameIndex.toString(),
                )

                // An unknown local name with a valid English name gets the same des6 text as an
                // empty local name.
                ResourceHelper.getString(R.string.typhoon_his_name_unknown) == localName && validEnglishName -> String.format(
                    ResourceHelper.getString(R.string.typhoon_info_tag_name_info_des6),
                    yearTip,
                    nameIndex.toString(),
                    englishName
                )

                ResourceHelper.getString(R.string.typhoon_his_name_unknown) == localName -> String.format(
                    ResourceHelper.getString(R.string.typhoon_info_tag_name_info_des7),
                    yearTip,
                    nameIndex.toString(),
                )

                else -> null

            }
        } catch (e: Throwable) {
            ""
        }

        // Both null and empty results return null. Callers use ?.let, so no row is added.
        return if (!detailText.isNullOrEmpty()) {
            TyphoonInfoView(context).apply {
                setInfo(title, detailText)
            }
        } else null
    }

    // 按东八区计算两个时间之间跨越的天数（首尾都计入）
    fun countDaysInRange(startMillis: Long, endMillis: Long): Int {
        // The offset is fixed, so the result does not depend on the device time zone. For example,
        // start 0 ms is 08:00 on the first day. End 57,600,000 ms is midnight of the next day.
        // between then gives 1, and the result is 2.
        val zoneId = ZoneId.of("+08:00")
        val start: LocalDate = Instant.ofEpochMilli(startMillis).atZone(zoneId).toLocalDate()
        val end: LocalDate = Instant.ofEpochMilli(endMillis).atZone(zoneId).toLocalDate()
        // abs makes the argument order irrelevant. Equal instants, including both zero, give 1.
        return kotlin.math.abs(ChronoUnit.DAYS.between(start, end).toInt()) + 1
    }


    /**
     * Turns one or two distances into text with a unit chosen by the metric preference. Each value
     * goes through WeatherUtil.toSpeedUnit and is truncated, so 12.9 becomes 12. One argument
     * gives a single value. Two or more give "first~second", and any extra values are ignored.
     * With no arguments, distances[0] throws.
     */
    fun formatDistanceRange(vararg distances: Double): String {
        val isMetric = DataProvider.getInstance().isMetricUnit()
        val modeStr =
            if (isMetric) {
                ResourceHelper.getString(R.string.unit_distance_km_detail)
            } else {
                ResourceHelper.getString(R.string.unit_distance_common_uk)
            }
        return if (distances.size == 1) {
            "${WeatherUtil.toSpeedUnit(distances[0]).toInt()} $modeStr"
        } else {
            "${WeatherUtil.toSpeedUnit(distances[0]).toInt()}~${WeatherUtil.toSpeedUnit(distances[1]).toInt()} $modeStr"
        }
    }

    fun formatYearLabel(year: String, nameIndex: Int): String {
        // This uses the ICU calendar in the default time zone and compares the year as a decimal
        // string.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR).toString()
        // The "this year" label is used only when the year matches and the index is positive. Any
        // other case formats the given year into the other-year text.
        return if (currentYear == year && nameIndex > 0) {
            ResourceHelper.getString(R.string.typhoon_info_this_year)
        } else {
            String.format(ResourceHelper.getString(R.string.typhoon_info_other_year), year)
        }
    }

    /**
     * Fills the top summary block only for followed items whose history is available. The old rows
     * are removed before the visibility check, so a hidden block holds no stale rows. When shown,
     * up to three rows are added in order: name info, the day span, and the first landfall.
     */
    fun bindTopInfo(state: TyphoonState, binding: TyphoonDetailItemLayoutBinding) {
        val context = binding.root.context
        val shouldShow = state.isFollowed && state.isHistoryAvailable
        binding.typhoonTopInfo.applyVisibility(shouldShow, shouldShow)
        binding.llTopInfo.removeAllViews()
        if (!shouldShow) return

        createNameInfoView(context, state)?.let { binding.llTopInfo.addView(it) }

        // Start and end are in seconds and are scaled to milliseconds. Missing history gives 0 for
        // both, which counts as a 1-day span.
        val text =
            String.format(
                ResourceHelper.getString(R.string.typhoon_his_time_range),
                countDaysInRange(
                    state.historyDetail?.startTime.toLongOrZero() * 1000,
                    state.historyDetail?.endTime.toLongOrZero() * 1000,
                ).toString(),
            )
        TyphoonInfoView(context).apply {
            setInfo(tagName = ResourceHelper.getString(R.string.typhoon_his_time_range_title), infoContent = text)
            this@TyphoonDetailItemPresenter.binding.llTopInfo.addView(this)
        }

        // Only the first landfall entry is shown. The row is skipped when there is no typhoon or
        // no landfall list, or when that list is empty.
        state.typhoon?.landInfos?.firstOrNull()?.let {
            TyphoonInfoView(context).apply {
                setInfo(tagName = ResourceHelper.getString(R.string.typhoon_status_land_first), infoContent = it.info)
                this@TyphoonDetailItemPresenter.binding.llTopInfo.addView(this)
            }
        }
    }

    /**
     * The branches are checked in priority order: loading, then history available, then landfall
     * display, then isShowRadius, then isShowForecast, then the default. A solid line or a dotted
     * line is shown depending on the branch.
     */
    fun bindTagStyle(binding: TyphoonDetailItemLayoutBinding, state: TyphoonState) {
        // The text color is reset to white first because the landfall, forecast and default
        // branches do not set it. Without this they would keep another item's color.
        binding.tvTag.setTextColor(ResourceHelper.getColor(R.color.white_withe))
        val isNight = AppUtils.isDarkMode(binding.root.context)
        // The loading tag inverts its colors in dark mode: white background with dark text,
        // instead of dark background with white text.
        if (state.isLoading) {
            binding.tvTag.text = ResourceHelper.getString(R.string.typhoon_tag_gen)
            binding.viewBacTag.setBackgroundColor(if (isNight) ResourceHelper.getColor(R.color.white_withe) else ResourceHelper.getColor(R.color.color_333333))
            binding.tvTag.setTextColor(if (isNight) ResourceHelper.getColor(R.color.color_333333) else ResourceHelper.getColor(R.color.white_withe))
            binding.line.setGone()
            binding.dotLine.setInvisible()

        } else if (state.isHistoryAvailable) {
            binding.tvTag.setTextColor(ResourceHelper.getColor(R.color.typhoon_end_color))
            binding.tvTag.text = ResourceHelper.getString(R.string.typhoon_tag_end)
            binding.viewBacTag.setBackgroundColor(ResourceHelper.getColor(R.color.text33))
            binding.dotLine.setInvisible()
            binding.line.setVisible()
            binding.line.setBackgroundColor(ResourceHelper.getColor(R.color.ui_color_typhoon_dot_line))

        } else if (state.isExpanded || state.isShowCone) {
            binding.tvTag.text = ResourceHelper.getString(R.string.typhoon_tag_land)
            binding.viewBacTag.setBackgroundColor(ResourceHelper.getColor(R.color.typhoon_state_tag_color_insert))
            binding.dotLine.setInvisible()
            binding.line.setVisible()
            binding.line.setBackgroundColor(ResourceHelper.getColor(R.color.ui_color_typhoon_dot_line))

        } else {
            if (state.isShowRadius) {
                binding.tvTag.setTextColor(ResourceHelper.getColor(R.color.white_skin))
                binding.tvTag.text = ResourceHelper.getString(R.string.typhoon_tag_new)
                binding.viewBacTag.setBackgroundColor(ResourceHelper.getColor(R.color.caiyun_green_2))
                binding.line.setBackgroundResource(R.drawable.bg_article_item)
                binding.dotLine.setInvisible()
                binding.line.setVisible()
                binding.line.setBackgroundColor(ResourceHelper.getColor(R.color.ui_color_typhoon_dot_line))
            } else if (state.isShowForecast) {
                binding.tvTag.text = ResourceHelper.getString(R.string.typhoon_tag_his)
                binding.viewBacTag.setBackgroundColor(ResourceHelper.getColor(R.color.color_aaa))
                binding.dotLine.setInvisible()
                binding.line.setVisible()
                binding.line.setBackgroundColor(ResourceHelper.getColor(R.color.ui_color_typhoon_dot_line))
            } else {
                // The default tag is the only case that shows the dotted line instead of the solid
                // one.
                binding.tvTag.text = ResourceHelper.getString(R.string.typhoon_tag_pre)
                binding.viewBacTag.setBackgroundColor(ResourceHelper.getColor(R.color.typhoon_power_4_5))
                binding.line.setInvisible()
                binding.dotLine.setVisible()
            }
        }
    }

    fun bindLiveStatus(binding: TyphoonDetailItemLayoutBinding, state: TyphoonState) {
        // The live badge shows only while loading or once history is available. History is checked
        // first, so if both are true the ended text wins. When the badge is hidden its text is
        // left as it was.
        val isFilter: Boolean = state.isLoading || state.isHistoryAvailable
        binding.rcTyphoonLiveStatus.applyVisibility(isFilter)
        if (state.isHistoryAvailable) {
            // 已经消散
            binding.viewTyphoonLiveStatus.setBackgroundColor(ResourceHelper.getColor(R.color.color_666666))
            binding.tvTyphoonLiveStatus.text = ResourceHelper.getString(R.string.typhoon_status_end)
        } else if (state.isLoading) {
            // 新生成
            binding.viewTyphoonLiveStatus.setBackgroundColor(ResourceHelper.getColor(R.color.color_666666))
            binding.tvTyphoonLiveStatus.text = ResourceHelper.getString(R.string.typhoon_status_gen)
        }
    }


    fun bindCenterPressure(binding: TyphoonDetailItemLayoutBinding, state: TyphoonState) {
        // A missing or empty pressure falls back to the unavailable text.
        var value =
            state.point?.pressure.orEmpty()
                .ifEmpty { ResourceHelper.getString(R.string.model_cant_use) }
        value = value.ifEmpty { ResourceHelper.getString(R.string.model_cant_use) }
        binding.tvCenterPressure.text = value
    }

    fun bindSpeedAndDirection(binding: TyphoonDetailItemLayoutBinding, state: TyphoonState) {
        // Whether a wind speed is shown depends on the speed string. The number itself comes from
        // speedValue, with a missing value read as 0.
        val hasWind = state.point?.speed?.isNotEmpty() == true
        binding.tvSpeed.text = if (hasWind) {
            WindSpeedFormatter.formatWindSpeed(
                state.point?.speedValue.toIntOrZero().toFloat(),
            )
        } else {
            ResourceHelper.getString(R.string.model_cant_use)
        }

        // The level color comes from powerValue, with missing read as 0. The level label is shown
        // only when that value is above 0, and it is the number followed by a fixed suffix.
        val colorRes = TyphoonLevelHelper.getPowerColorByLevel(state.point?.powerValue.toIntOrZero())
        binding.viewSpeedLevelBac.setBackgroundColor(ResourceHelper.getColor(colorRes))
        binding.tvSpeedLevel.applyVisibility(
            state.point?.powerValue.toIntOrZero() > 0,
            state.point?.powerValue.toIntOrZero() > 0,
        )
        binding.tvSpeedLevel.text =
            (state.point?.powerValue.toIntOrZero()).toString() + "\u7ea7"
        binding.tvSpeedLevel.setTextColor(
            ResourceHelper.getColor(TyphoonLevelHelper.getLevelTextColor(state.point?.powerValue.toIntOrZero())),
        )

        // Without a direction, the container is made invisible rather than gone, so the layout
        // keeps its space. The fallback inside the if is only reached when the value changes
        // between the check and the read.
        val hasDirection = state.point?.moveDirection.isNullOrEmpty().not()
        if (hasDirection) {
            binding.tvDirection.text =
                state.point?.moveDirection ?: ResourceHelper.getString(R.string.model_cant_use)
            binding.rcDirection.setVisible()
        } else {
            binding.rcDirection.setInvisible()
        }

        val speed = state.point?.moveSpeed.parseFloat()

        // A move speed that is zero, negative or unparsed shows the unavailable text.
        if (speed > 0) {
            binding.tvDirectionSpeed.text =
                WindSpeedFormatter.formatSpeedKmh(
                    speed,
                    true,
                    0,
                )
        } else {
            binding.tvDirectionSpeed.text = ResourceHelper.getString(R.string.model_cant_use)
        }
    }

    fun bindPowerLevel(binding: TyphoonDetailItemLayoutBinding, state: TyphoonState) {
        // In landfall display the strength comes from landInfo.strong as text, so a null value
        // becomes the text "null". Otherwise a missing point strength gives an empty string.
        val powerText = if (state.isShowCone || state.isExpanded) {
            state.landInfo?.strong.toString()
        } else {
            (state.point?.strong ?: "")
        }
        val text = TyphoonLevelHelper.getStrongLevelText(powerText)
        binding.tvTyphoonPower.text = text
        binding.tvTyphoonPower.setTextColor(TyphoonLevelHelper.getPowerTextColor(powerText))
        // The power badge shows only when the level text for this strength is not empty.
        val isFilter: Boolean = text.isNotEmpty()
        binding.rcTyphoonPower.applyVisibility(
            isFilter, isFilter,
        )
        val colorRes = TyphoonLevelHelper.getPowerColorRes(powerText)
        // If the color lookup throws, the error is printed and the previous background stays.
        try {
            binding.viewTyphoonPower.setBackgroundColor(ResourceHelper.getColor(colorRes))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun bindStatusText(binding: TyphoonDetailItemLayoutBinding, state: TyphoonState) {
        // The status badge and its text exist only in landfall display. Outside it, the text is
        // not rewritten but the badge is hidden.
        val hasCone = state.isExpanded || state.isShowCone
        binding.rcTyphoonStatus.applyVisibility(
            hasCone, hasCone,
        )
        if (state.isShowCone || state.isExpanded) {
            binding.viewTyphoonStatus.setBackgroundColor(ResourceHelper.getColor(R.color.color_666666))
            // Level 0 is the first landfall. Higher levels are shown one-based, so level 2 is
            // formatted as 3.
            val hasLevel = state.level == 0
            val text = if (hasLevel) {
                ResourceHelper.getString(R.string.typhoon_status_land_first)
            } else {
                String.format(ResourceHelper.getString(R.string.typhoon_status_land), (state.level + 1).toString())
            }
            binding.tvTyphoonStatus.text = text
        }
    }

    /**
     * Here radius is checked before landfall, which is the reverse of bindTagStyle. An item with
     * both isShowRadius and isExpanded, neither loading nor ended, gets the new-point title color
     * but the landfall tag.
     */
    fun bindTitleBackground(binding: TyphoonDetailItemLayoutBinding, state: TyphoonState) {
        if (state.isShowRadius) {
            binding.viewTitleBac.setBackgroundColor(ResourceHelper.getColor(R.color.typhoon_state_tag_color_new_10))
        } else if (state.isShowCone || state.isExpanded) {
            binding.viewTitleBac.setBackgroundColor(ResourceHelper.getColor(R.color.typhoon_state_tag_color_land_10))
        } else if (state.isShowForecast) {
            binding.viewTitleBac.setBackgroundColor(ResourceHelper.getColor(R.color.typhoon_state_tag_color_his_10))
        } else {
            binding.viewTitleBac.setBackgroundColor(ResourceHelper.getColor(R.color.typhoon_state_tag_color_pre_10))
        }

    }

    /**
     * Always clears the field's llContent. For isShowRadius, rows are added in this order:
     * new-point distance and latency, landfall info in landfall display, name info, position, then
     * jl when it is not empty. Otherwise only landfall info is added in landfall display. In any
     * other case llContent stays empty until addWindRadiusViews runs.
     */
    fun addContentViews(binding: TyphoonDetailItemLayoutBinding, state: TyphoonState, context: Context = binding.root.context) {
        this.binding.llContent.removeAllViews()
        if (state.isShowRadius) {
            (
                state.typhoon?.getDistanceTextMetric(LocationClient.getInstance().isEnabled) + "，" + (state.typhoon?.latencyText ?: "")
            ).let {
                TyphoonInfoView(context).apply {
                    setInfo(
                        tagName = ResourceHelper.getString(R.string.typhoon_info_tag_new_point_tips),
                        infoContent = it,
                    )
                    this@TyphoonDetailItemPresenter.binding.llContent.addView(this)
                }
            }
            if (state.isShowCone || state.isExpanded) {
                // 登陆信息
                state.landInfo?.info?.let {
                    TyphoonInfoView(context).apply {
                        setInfo(
                            tagName = ResourceHelper.getString(R.string.typhoon_info_tag_land),
                            infoContent = it,
                        )
                        this@TyphoonDetailItemPresenter.binding.llContent.addView(this)
                    }
                }
            }
            createNameInfoView(context, state)?.let { this.binding.llContent.addView(it) }

            // 位置信息 ckposition
            state.point?.ckposition?.let {
                TyphoonInfoView(context).apply {
                    setInfo(
                        tagName = ResourceHelper.getString(R.string.typhoon_info_tag_name_address),
                        infoContent = it,
                    )
                    this@TyphoonDetailItemPresenter.binding.llContent.addView(this)
                }
            }

            state.point?.jl?.let {
                if (it.isNotEmpty()) {
                    TyphoonInfoView(context).apply {
                        setInfo(
                            tagName = ResourceHelper.getString(R.string.typhoon_info_tag_name_jl),
                            infoContent = it,
                        )
                        this@TyphoonDetailItemPresenter.binding.llContent.addView(this)
                    }
                }
            }
        } else if (state.isShowCone || state.isExpanded) {
            state.landInfo?.info?.let {
                TyphoonInfoView(context).apply {
                    setInfo(
                        tagName = ResourceHelper.getString(R.string.typhoon_info_tag_land),
                        infoContent = it,
                    )
                    this@TyphoonDetailItemPresenter.binding.llContent.addView(this)
                }
            }
        }
    }

    /**
     * Collapses eight speed, pressure and direction views only for a followed, expanded item.
     * Every other item shows all eight again, so a reused card is restored.
     */
    fun updateSpeedViewsVisibility(
        binding: TyphoonDetailItemLayoutBinding,
        state: TyphoonState,
    ) {
        val speedViews =
            listOf(
                binding.tvCenterPressureTitle,
                binding.tvSpeed,
                binding.tvSpeedTitle,
                binding.tvCenterPressure,
                binding.rcSpeedLevel,
                binding.tvDirectionTitle,
                binding.tvDirectionSpeed,
                binding.rcDirection,
            )
        if (state.isFollowed && state.isExpanded) {
            speedViews.forEach { it.setGone() }
        } else {
            speedViews.forEach { it.setVisible() }
        }
    }

    /**
     * Appends one row each for the 7, 10 and 12 wind radii after the content rows. Nothing is
     * added in expanded mode. A radius is considered only when its list average is above 0, so a
     * null list read as 0 is skipped. When the minimum equals the truncated average, a single
     * value is shown; otherwise the row shows min~max.
     */
    fun addWindRadiusViews(
        binding: TyphoonDetailItemLayoutBinding,
        state: TyphoonState,
        context: Context = binding.root.context,
    ) {
        if (state.isExpanded) return
        // Worked examples for the radius rule. [100,100,100,101] averages 100.25, which truncates
        // to 100 and equals the minimum, so a single value is shown. [80,100,120,100] averages
        // 100, which differs from the minimum of 80, so the row shows 80~120.
        if (state.point?.radius7?.average().toDoubleOrZero() > 0) {
            // The 7 radius row is skipped when isRadius7Insert is true. A missing flag counts as
            // false.
            if (!state.point?.isRadius7Insert.toBooleanOrFalse()) {
                if (state.point?.radius7?.minOrNull()
                        .toIntOrZero() == state.point?.radius7?.average()?.toInt()
                        .toIntOrZero()
                ) {
                    // In the single-value case the text comes from averageRadius7, not from the
                    // list. A value that does not parse is read as 0.
                    if (state.point != null && state.point?.averageRadius7 != null) {
                        TyphoonInfoView(context).apply {
                            setInfo(
                                tagName = ResourceHelper.getString(R.string.typhoon_info_tag_name_wind_7),
                                infoContent = formatDistanceRange(state.point?.averageRadius7
                                    .parseDouble()
                                    .toDoubleOrZero()),
                            )
                            this@TyphoonDetailItemPresenter.binding.llContent.addView(this)
                        }
                    }
                } else {
                    // The range case reads the minimum and maximum of the list, with missing
                    // values read as 0.
                    val distance7Start = state.point?.radius7?.minOrNull().toIntOrZero().toDouble()
                    val distance7End = state.point?.radius7?.maxOrNull().toIntOrZero().toDouble()
                    TyphoonInfoView(context).apply {
                        setInfo(
                            tagName = ResourceHelper.getString(R.string.typhoon_info_tag_name_wind_7),
                            infoContent = formatDistanceRange(distance7Start, distance7End),
                        )
                        this@TyphoonDetailItemPresenter.binding.llContent.addView(this)
                    }
                }
            }
        }

        // The 10 radius follows the same single-or-range rule. It has no insert flag, and its
        // single value comes from averageRadius10.
        if (state.point?.radius10?.average().toDoubleOrZero() > 0) {
            if (state.point?.radius10
                    ?.minOrNull()
                    .toIntOrZero() == state.point?.radius10?.average()?.toInt().toIntOrZero()
            ) {
                if (state.point != null && state.point?.radius10 != null) {
                    TyphoonInfoView(context).apply {
                        setInfo(
                            tagName = ResourceHelper.getString(R.string.typhoon_info_tag_name_wind_10),
                            infoContent = formatDistanceRange(state.point?.averageRadius10.parseDouble().toDoubleOrZero()),
                        )
                        this@TyphoonDetailItemPresenter.binding.llContent.addView(this)
                    }
                }
            } else {
                val distance10Start =
                    state.point?.radius10?.minOrNull().toIntOrZero().toDouble()
                val distance10End =
                    state.point?.radius10?.maxOrNull().toIntOrZero().toDouble()
                TyphoonInfoView(context).apply {
                    setInfo(
                        tagName = ResourceHelper.getString(R.string.typhoon_info_tag_name_wind_10),
                        infoContent = formatDistanceRange(distance10Start, distance10End),
                    )
                    this@TyphoonDetailItemPresenter.binding.llContent.addView(this)
                }
            }
        }
        // The 12 radius follows the same rule, and its single value comes from averageRadius12.
        if (state.point?.radius12?.average().toDoubleOrZero() > 0) {
            if (state.point?.radius12
                    ?.minOrNull()
                    .toIntOrZero() == state.point?.radius12?.average()?.toInt().toIntOrZero()
            ) {
                if (state.point != null && state.point?.radius12 != null) {
                    TyphoonInfoView(context).apply {
                        setInfo(
                            tagName = ResourceHelper.getString(R.string.typhoon_info_tag_name_wind_12),
                            infoContent = formatDistanceRange(state.point?.averageRadius12.parseDouble().toDoubleOrZero()),
                        )
                        this@TyphoonDetailItemPresenter.binding.llContent.addView(this)
                    }
                }
            } else {
                val distance12Start =
                    state.point?.radius12?.minOrNull().toIntOrZero().toDouble()
                val distance12End =
                    state.point?.radius12?.maxOrNull().toIntOrZero().toDouble()
                TyphoonInfoView(context).apply {
                    setInfo(
                        tagName = ResourceHelper.getString(R.string.typhoon_info_tag_name_wind_12),
                        infoContent = formatDistanceRange(distance12Start, distance12End),
                    )
                    this@TyphoonDetailItemPresenter.binding.llContent.addView(this)
                }
            }
        }
    }
}
