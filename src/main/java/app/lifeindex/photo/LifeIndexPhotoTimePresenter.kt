/*
 * Binds a DisplayOptions model onto a photo-time row: a start/end time pair, a rate label, a photo
 * icon with arrow and divider, and a row of SunRiseView slots, greying parts out once the relevant
 * time has passed. bind creates the view binding, computes the current time using model.columns as
 * a UTC offset in seconds, and checks whether model.note is that day's date. Order matters:
 * bindTimeRange returns whether today's end time has passed, which applyTextColors and bindSunRise
 * then consume, and bindSunRise runs last among the colour steps so it can override the title
 * colour. Clock times arrive as "HH:mm" strings and are compared as minutes of the day.
 */
package app.lifeindex.photo

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.display.DisplayOptions
import app.recycler.ViewBinder
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.LayoutIndexPhotoTimeBinding
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.setFontWeight
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.lifeindex.view.SunRiseView
import com.alnenor.extension.dipToPx
import com.alnenor.extension.dpToPx
import com.alnenor.extension.orZero
import com.alnenor.extension.parseInt
import com.alnenor.huawei.R
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/**
 * context defaults to the row view's own context and is used for dip conversion and for creating
 * SunRiseView children.
 */
class LifeIndexPhotoTimePresenter(
    view: ConstraintLayout,
    val context: Context = view.context,
    var highlightEnabled: Boolean = true
) : ViewBinder<ConstraintLayout, DisplayOptions>(view) {

    override fun bind(model: DisplayOptions) {
        val binding = LayoutIndexPhotoTimeBinding.bind(view)
        // model.columns is read as a UTC offset in seconds, e.g. 28800 yields UTC+8 wall-clock
        // hour and minute.
        val time = getNowWithOffset(model.columns)

        // False when note is null, empty, unparsable or a different date than today at that
        // offset.
        val isBelongsToToday = isSameDay(model.note, time)

        bindRate(binding, model)

        val isRangePastEnd = bindTimeRange(binding, model, isBelongsToToday, time)
        bindPhotoArea(binding, model)
        applyTextColors(binding, model, isRangePastEnd)
        bindSunRise(binding, model, isBelongsToToday, time, isRangePastEnd)
        // Only text changes here, so the title colour picked by the earlier steps stays.
        binding.tvTitle.text = model.footer
    }

    // ── bindTimeRange 辅助 ────────────────────────────────────────

    fun bindTimeRange(
        binding: LayoutIndexPhotoTimeBinding,
        model: DisplayOptions,
        isBelongsToToday: Boolean,
        time: OffsetDateTime
    ): Boolean {
        // Without locked the range never counts as past, so greying then depends only on the
        // glow-style branch of applyTextColors.
        if (!model.locked) {
            setInvisible(binding.timeGroup)
            return false
        }

        val hasTitle = !model.title.isNullOrEmpty()
        val hasSubtitle = !model.subtitle.isNullOrEmpty()

        // With neither time present the empty placeholder is shown instead; a single missing side
        // is shown as "--".
        if (!hasTitle && !hasSubtitle) {
            setVisible(binding.tvEmptyTime)
            setInvisible(binding.timeGroup)
            return false
        }

        setInvisible(binding.tvEmptyTime)
        binding.tvStartTime.setFontWeight(500)
        binding.tvEndTime.setFontWeight(500)
        binding.tvStartTime.text = if (hasTitle) model.title else "--"
        binding.tvEndTime.text = if (hasSubtitle) model.subtitle else "--"
        setVisible(binding.timeGroup)

        // Only today's rows can be past; a row for another day is never greyed by the range.
        return if (isBelongsToToday) isPastEndTime(model, time) else false
    }

    fun isPastEndTime(model: DisplayOptions, now: OffsetDateTime): Boolean {
        val nowHour = now.hour
        val nowMinute = now.minute

        // The end is subtitle, falling back to title, e.g. title "06:10" with no subtitle compares
        // against 06:10.
        val endStr = when {
            !model.subtitle.isNullOrEmpty() -> model.subtitle
            !model.title.isNullOrEmpty()    -> model.title
            else                            -> return false
        }
        // A parse failure yields 0, i.e. 00:00, so any time from 00:01 on counts as past.
        val endMin = endStr?.parseMinutes().orZero()
        val endHour = endMin / 60
        val endMinute = endMin % 60

        // Strictly after: with end "18:30", 18:30 is not past yet but 18:31 is.
        return nowHour > endHour ||
                (nowHour == endHour && nowMinute > endMinute)
    }

    // ── applyTextColors 辅助 ──────────────────────────────────────

    fun applyTextColors(
        binding: LayoutIndexPhotoTimeBinding,
        model: DisplayOptions,
        isRangePastEnd: Boolean
    ) {
        // These six glow styles are greyed purely by hidden; every other style needs both a past
        // end time and hidden.
        val isPopupStyle = model.style == "glow_morning_prob" ||
                model.style == "glow_morning_qual" ||
                model.style == "glow_evening_prob" ||
                model.style == "glow_evening_qual" ||
                model.style == "glow_evening_time" ||
                model.style == "glow_morning_time"
        // For example, a non-glow style with hidden true but a range not yet past keeps normal
        // colours.
        val isPastStyle = if (isPopupStyle) model.hidden else isRangePastEnd && model.hidden
        if (isPastStyle) {
            val color = ResourceHelper.getColor(R.color.textAA)
            binding.tvStartTime.setTextColor(color)
            binding.tvEmptyTime.setTextColor(color)
            binding.tvEndTime.setTextColor(color)
            binding.tvTitle.setTextColor(color)
            // Both branches set alpha explicitly, so a rebound row always resets the
            // half-transparent photo.
            binding.ivPhoto.alpha = 0.5f
        } else {
            val color = ResourceHelper.getColor(R.color.text33)
            binding.tvEmptyTime.setTextColor(color)
            binding.tvEndTime.setTextColor(color)
            binding.tvStartTime.setTextColor(color)
            binding.tvTitle.setTextColor(color)
            binding.ivPhoto.alpha = 1f
        }
    }

    // ── bindSunRise 辅助 ──────────────────────────────────────────

    fun bindSunRise(
        binding: LayoutIndexPhotoTimeBinding,
        model: DisplayOptions,
        isBelongsToToday: Boolean,
        now: OffsetDateTime,
        isRangePastEnd: Boolean
    ) {
        // Without pinned the slot row is hidden and the title keeps the colour from
        // applyTextColors.
        if (!model.pinned) {
            setInvisible(binding.sunRiseLayout)
            return
        }

        setVisible(binding.sunRiseLayout)
        // At least one slot is always drawn; with null or empty tags it shows "--".
        val sunRiseSize = model.tags?.size.orZero().coerceAtLeast(1)
        // For today's rows whose range end has not passed, the last slot's time decides; otherwise
        // the range result is reused, so another day's row is never past here.
        val isPast = if (isBelongsToToday && !isRangePastEnd) {
            isPastLastSlot(model, now)
        } else {
            isRangePastEnd
        }

        // Overrides the title colour chosen by applyTextColors whenever slots are shown.
        binding.tvTitle.setTextColor(
            if (isPast) ResourceHelper.getColor(R.color.textAA)
            else ResourceHelper.getColor(R.color.text33)
        )

        // Clears children from an earlier bind first, so repeated binds don't pile up slot views.
        binding.sunRiseLayout.removeAllViews()
        repeat(sunRiseSize) {
            val sunRiseView = SunRiseView(context)
            // With several slots each gets a 1-based index; a single slot passes -1.
            sunRiseView.updateState(
                isPast,
                model.tags?.getOrNull(it) ?: "--",
                if (sunRiseSize > 1) it + 1 else -1,
                model.checked
            )
            binding.sunRiseLayout.addView(sunRiseView)
        }
    }

    /**
     * Compares now with the last tag only, e.g. tags ["05:40", "06:05"] at 06:06 counts as past;
     * an unparsable tag reads as 00:00.
     */
    fun isPastLastSlot(model: DisplayOptions, now: OffsetDateTime): Boolean {
        val lastTag = model.tags?.lastOrNull() ?: return false
        val slotHour = lastTag.parseMinutes() / 60
        val slotMinute = lastTag.parseMinutes() % 60
        val nowHour = now.hour
        val nowMinute = now.minute
        val isPast = nowHour > slotHour || (nowHour == slotHour && nowMinute > slotMinute)
        return isPast && !model.tags.isNullOrEmpty()
    }

    // ── bindRate 辅助 ─────────────────────────────────────────────

    fun bindRate(
        binding: LayoutIndexPhotoTimeBinding,
        model: DisplayOptions
    ) {
        // locked wins over selected, so a locked row never shows the rate even when selected.
        when {
            // 分支 1：locked → 隐藏
            model.locked -> setInvisible(binding.tvRate)

            // 分支 2：未 selected → 隐藏
            !model.selected -> setInvisible(binding.tvRate)

            // 分支 3：selected=true 且 locked=false → 显示数据
            else -> {
                setVisible(binding.tvRate)
                // Only when both rows and spacing are negative does count pick a level label;
                // otherwise a percentage is formatted.
                if (model.rows < 0 && model.spacing < 0) {
                    // rows/spacing 均无效时，根据 count 字段渲染彩色文字
                    binding.tvRate.layoutParams?.let {
                        if (it is ViewGroup.MarginLayoutParams) {
                            it.setMarginEnd(18.dipToPx(context).toInt())
                            binding.tvRate.layoutParams = it
                        }
                    }
                    val (color, text) = getRateLevelStyle(model.count)
                    binding.tvRate.text = text
                    binding.tvRate.setTextColor(color)
                } else {
                    // Greyed by hidden alone, regardless of whether the time has passed.
                    val (text, color) = formatRateText(model) to when {
                        model.hidden -> ResourceHelper.getColor(R.color.textAA)
                        else -> ResourceHelper.getColor(R.color.text33)
                    }
                    binding.tvRate.text = text
                    binding.tvRate.setFontWeight(500)
                    binding.tvRate.setTextColor(color)
                    binding.tvRate.layoutParams?.let {
                        if (it is ViewGroup.MarginLayoutParams) {
                            // 14dp when enabled, which is also when bindPhotoArea shows the arrow;
                            // 16dp otherwise.
                            val margin = when {
                                model.enabled -> 14
                                else -> 16
                            }
                            it.setMarginEnd(margin.dipToPx(context).toInt())
                            binding.tvRate.layoutParams = it
                        }
                    }
                }
            }
        }
    }

    // 渲染等级文字
    fun getRateLevelStyle(rate: Int): Pair<Int, String> {
        // count 1, 2 and 3 map to high, medium and low; any other value gives grey "--".
        return when (rate) {
            1 -> ResourceHelper.getColor(R.color.caiyun_green_2) to ResourceHelper.getString(R.string.photo_light_high)
            2 -> ResourceHelper.getColor(R.color.photo_rate_medium) to ResourceHelper.getString(R.string.photo_light_medium)
            3 -> ResourceHelper.getColor(R.color.photo_rate_low) to ResourceHelper.getString(R.string.photo_light_low)
            else -> ResourceHelper.getColor(R.color.textAA) to "--"
        }
    }

    /**
     * Probability styles read only rows and quality styles only spacing; any other style prefers
     * rows, then spacing, e.g. rows -1 and spacing 45 gives "45%".
     */
    fun formatRateText(model: DisplayOptions): String {
        val isGlowProb = model.style == "glow_morning_prob" || model.style == "glow_evening_prob"
        val isGlowQuality = model.style == "glow_morning_qual" || model.style == "glow_evening_qual"
        return when {
            isGlowProb -> when {
                model.rows >= 0 -> "${model.rows}%"
                else -> "--"
            }
            isGlowQuality -> when {
                model.spacing >= 0 -> "${model.spacing}%"
                else -> "--"
            }
            else -> when {
                model.rows >= 0 -> "${model.rows}%"
                model.spacing >= 0 -> "${model.spacing}%"
                else -> "--"
            }
        }

    }

    // ── bindPhotoArea 辅助 ────────────────────────────────────────

    fun bindPhotoArea(
        binding: LayoutIndexPhotoTimeBinding,
        model: DisplayOptions
    ) {
        // Arrow visibility follows enabled, and the end time's margin is 12dp beside it or 20dp
        // without it.
        binding.arrow.applyVisibility(model.enabled, model.enabled)

        binding.tvEndTime.layoutParams?.let {
            if (it is ConstraintLayout.LayoutParams) {
                it.setMarginEnd(
                    if (model.enabled) 12.dpToPx().toInt() else 20.dpToPx().toInt()
                )
                binding.tvEndTime.layoutParams = it
            }
        }

        // The divider follows expanded.
        binding.viewDivider.applyVisibility(model.expanded, model.expanded)

        val rank = model.rank
        // rank is used as a drawable resource id; null or -1 hides the photo.
        if (rank != null && rank != -1) {
            setVisible(binding.ivPhoto)
            binding.ivPhoto.setImageResource(rank)
        } else {
            setInvisible(binding.ivPhoto)
        }
    }

    // ── 工具 ──────────────────────────────────────────────────────

    fun getNowWithOffset(offsetSeconds: Int): OffsetDateTime {
        // A fixed offset rather than a zone, so no daylight-saving rules apply; ZoneOffset rejects
        // offsets beyond ±18 hours with an exception.
        return OffsetDateTime.ofInstant(
            Instant.now(),
            ZoneOffset.ofTotalSeconds(offsetSeconds)
        )
    }

    /**
     * Turns "HH:mm" into minutes of the day, e.g. "06:45" gives 405; a string without a colon
     * fails on the second part and falls to 0.
     */
    fun String.parseMinutes(): Int {
        return try {
            val (hour, minute) = split(":").map { it.parseInt(0) }
            hour * 60 + minute
        } catch (e: Throwable) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Only the yyyy-MM-dd form is accepted; a parse failure is logged and treated as not today.
     */
    fun isSameDay(dateStr: String?, now: OffsetDateTime): Boolean {
        if (dateStr.isNullOrEmpty()) return false
        return try {
            val date = LocalDate.parse(dateStr, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            date == now.toLocalDate()
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }
}
