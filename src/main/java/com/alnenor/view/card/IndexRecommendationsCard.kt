/*
 * A card on BaseCard that inflates one recommendation layout at construction, then fills it
 * through setters. setData binds an icon, a title and either text or three limit rows, or hides
 * the content child. setExtraData, hideExtra and setJumpUri show or hide optional rows.
 * setTempData cuts today's and tomorrow's slices out of hourly and daily weather arrays, and
 * either shows the top alert from WeeklyWeatherTagUtil or hides the alert block. Every setter
 * writes into the same binding, which the init block creates before any caller can reach them.
 */
package com.alnenor.view.card

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.range.MathUtils2
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.LifeIndexRecommendationsCardBinding
import com.alnenor.extension.gone
import com.alnenor.common.extensions.setVisibleIf
import com.alnenor.extension.visible
import com.alnenor.container.cards.BaseCard
import com.alnenor.entity.CityLimitDetail
import com.alnenor.entity.weather.HourlyTemperatureInfo
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.huawei.R
import com.alnenor.util.CRouter
import com.alnenor.util.LifeIndexIconMapper
import com.alnenor.util.WeeklyWeatherTagUtil
import tracking.ClickTracker

class IndexRecommendationsCard @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : BaseCard(context, attributeSet, defStyleAttr)
{
	/**
	 * Assigned only in init(context), which the init block runs during construction.
	 */
	private lateinit var binding: LifeIndexRecommendationsCardBinding

	init
	{
		init(context)
	}

	fun setData(iconResId: Int, tittle: String, detail: String, photoText: String = "", photoTextColor: Int = Color.WHITE, limitDetail: CityLimitDetail? = null)
	{
		// An empty photoText hides the description, but the text and color are still applied
		// below.
		setVisibleIf(binding.tvPhotoDes, photoText.isNotEmpty())
		binding.tvPhotoDes.text = photoText
		// Any Throwable from setting the color is only printed, so the rest of setData still runs.
		try
		{
			binding.tvPhotoDes.setTextColor(photoTextColor)
		}
		catch(t: Throwable)
		{
			t.printStackTrace()
		}
		// Child 0 is shown first, so a card hidden by an earlier call with no detail and no
		// limitDetail shows again when data arrives.
		getChildAt(0).visibility = VISIBLE
		// A non-empty detail wins even when limitDetail is given, and the limit rows are then left
		// untouched.
		if(detail.isNotEmpty())
		{
			LifeIndexIconMapper.bindIcon(iconResId, binding.lifeIndexIv, context)
			binding.recommendationsTittle.text = tittle
			binding.recommendationsContent.text = detail
		}
		else if(limitDetail != null)
		{
			LifeIndexIconMapper.bindIcon(iconResId, binding.lifeIndexIv, context)
			binding.recommendationsTittle.text = tittle
			// Only the two limit icons use the limit rows; any other icon writes detail, which is
			// empty on this path.
			if(iconResId != R.drawable.life_index_limit
				&& iconResId != R.drawable.life_index_limit_new)
			{
				binding.recommendationsContent.text = detail
			}
			else
			{
				binding.recommendationsContent.text = limitDetail.limitArea
				binding.recommendationsContent2.text = limitDetail.limitTime
				binding.recommendationsContent3.text = limitDetail.limitRule
				binding.recommendationsContentTittle.text = ResourceHelper.getString(R.string.limit_title1)
				binding.recommendationsContentTittle2.text = ResourceHelper.getString(R.string.limit_title2)
				binding.recommendationsContentTittle3.text = ResourceHelper.getString(R.string.limit_title3)
				// This is the only place in the class that sets limtGroup.
				binding.limtGroup.visibility = VISIBLE
			}

		}
		else
		{
			// With no detail and no limitDetail, the whole first child is hidden instead of
			// showing an empty title.
			getChildAt(0).visibility = GONE
		}
	}

	/**
	 * Shows the extra row; hideExtra hides it again.
	 */
	fun setExtraData(value: String, color: Int)
	{
		val view: View = binding.extraGroup
		view.visible()
		binding.tvExtraValue.text = value
		binding.tvExtraValue.setTextColor(color)
	}


	fun setJumpUri(cUrl: String, text: String, clickListener: View.OnClickListener)
	{
		binding.tvJumpUri.text = text
		binding.tvJumpUri.visibility = View.VISIBLE
		// One click tracks the view, opens cUrl through CRouter and then calls the caller's
		// listener, in that order.
		binding.tvJumpUri.setOnClickListener { view: View? ->
			ClickTracker.trackClick(view)
			CRouter.openUrl(cUrl, binding.tvJumpUri.context)
			clickListener.onClick(view)
		}
	}

	/**
	 * The launch name is always empty for this card.
	 */
	override fun getCardLaunchName(): String
	{
		return ""
	}


	/**
	 * noShadow true gives a 1dp elevation and a transparent background; false gives 0.5dp and the
	 * white_skin color.
	 */
	override fun setNoShadowAndNoRadius(noShadow: Boolean)
	{
		super.setNoShadowAndNoRadius(noShadow)
		if(noShadow)
		{
			this.cardElevation = com.alnenor.extension.Density.dipToPxFloat(1f, context)
			this.setCardBackgroundColor(ResourceHelper.getColor(R.color.Transparent))
		}
		else
		{
			this.cardElevation = com.alnenor.extension.Density.dipToPxFloat(0.5f, context)
			this.setCardBackgroundColor(ResourceHelper.getColor(R.color.white_skin))
		}
	}


	private fun init(context: Context)
	{
		// The layout is attached to this card (attachToRoot true), so its views live inside the
		// card that setData shows and hides.
		binding = LifeIndexRecommendationsCardBinding.inflate(LayoutInflater.from(context), this, true)
	}

	fun hideExtra()
	{
		val view: View = binding.extraGroup
		view.gone()
	}

	fun updateText(text: String)
	{
		binding.recommendationsContent.text = text
	}

	/**
	 * 按今天/明天的小时与每日数据调用 [WeeklyWeatherTagUtil.pickTopAlert]，
	 * 命中则显示提示文字，未命中则整块隐藏。
	 */
	fun setTempData(info: WeatherDataInfo?, dayOffset: Int)
	{
		// A null info returns early and leaves the alert layout as the previous call left it.
		if(info == null)
		{
			return
		}
		val tomorrowIndex = dayOffset + 1
		// For dayOffset 0, tomorrowIndex is 1 and tomorrowIndex - 1 is 0; for non-negative
		// offsets, tomorrowIndex - 1 equals dayOffset.
		val todayIndex = MathUtils2.atLeast(tomorrowIndex - 1, 0)
		val isToday = dayOffset == 0
		val dailyInfo = info.result?.daily
		val hourlyInfo = info.result?.hourly
		val hour24 = 24
		val hour8 = 8
		// 今天 08-21 时的小时温度（13 小时），索引越界时为 null。
		val todayHourly: List<HourlyTemperatureInfo>? = try
		{
			val temperature = hourlyInfo?.temperature
			// With todayIndex 0 the slice is start 8, end 21, which is entries 8 through 20;
			// tomorrow at index 1 takes 32 through 44.
			val start = todayIndex * hour24 + hour8
			val end = todayIndex * hour24 + hour8 + 13
			if(temperature != null && start >= 0 && end <= temperature.size) temperature.subList(start, end) else null
		}
		catch(e: Exception)
		{
			e.printStackTrace()
			null
		}
		val tomorrowHourly: List<HourlyTemperatureInfo>? = try
		{
			val temperature = hourlyInfo?.temperature
			val start = tomorrowIndex * hour24 + hour8
			val end = tomorrowIndex * hour24 + hour8 + 13
			if(temperature != null && start >= 0 && end <= temperature.size) temperature.subList(start, end) else null
		}
		catch(e: Exception)
		{
			e.printStackTrace()
			null
		}
		// 今天与明天 08-20 时的平均温度。
		val todayAvg08to20 = dailyInfo?.temperature08h20h?.elementAtOrNull(todayIndex)?.avg
		val tomorrowAvg08to20 = dailyInfo?.temperature08h20h?.elementAtOrNull(tomorrowIndex)?.avg
		// 明天最高温与最低温之差。
		val tomorrowDaily = dailyInfo?.temperature?.elementAtOrNull(tomorrowIndex)
		// A missing max or min counts as 0.0; for example, max 30 and min 18 give 12.
		val tomorrowIntensity = (tomorrowDaily?.max ?: 0.0) - (tomorrowDaily?.min ?: 0.0)
		// 明天全天 24 小时的风，索引越界时为 null。
		val tomorrowWind = try
		{
			val wind = hourlyInfo?.wind
			// With tomorrowIndex 1 this takes wind entries 24 through 47.
			val start = tomorrowIndex * hour24
			val end = (tomorrowIndex + 1) * hour24
			if(wind != null && start >= 0 && end <= wind.size) wind.subList(start, end) else null
		}
		catch(e: Exception)
		{
			e.printStackTrace()
			null
		}
		// isHist is true only when dayOffset is 0.
		val tips = WeeklyWeatherTagUtil.pickTopAlert(
			isHist = isToday,
			histTemps = todayHourly,
			futureTemps = tomorrowHourly,
			histAvgTemps = todayAvg08to20,
			futureAvgTemps = tomorrowAvg08to20,
			tempDiffValue = tomorrowIntensity,
			realWinds = tomorrowWind)
		// A null result from pickTopAlert hides the whole alert block, so an earlier alert does
		// not stay visible.
		if(tips != null)
		{
			binding.tempAlertLayout.visible()
			binding.tvTempAlertDes.text = tips.alertText
		}
		else
		{
			binding.tempAlertLayout.gone()
		}
	}


}
