/*
 * Shows a rating card for the entry at index 1 of the sun-time days, built by
 * SunTimeEventUtils.buildPhotoIndex from cached weather data and glow data. setSun and
 * updateGlowInfo share the stored sunInfo and glowEntity, and each one renders the same text and
 * colour. Calling setSun first lets a later updateGlowInfo use its sun data. A glowEntity stored
 * by updateGlowInfo replaces the repository lookup that setSun makes. updateGlowInfo alone decides
 * whether the card is shown.
 */
package com.alnenor.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import analytics.TrackLifeIndexEvent
import app.interpolation.SunTimeEventUtils
import com.alnenor.activity.databinding.LayoutGlowInfoCardBinding
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.cards.BaseCard
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.weather.SunTimeEntity
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.LocationClient
import com.alnenor.utils.AdState
import tracking.ClickTracker

class GlowInfoCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  BaseCard(context, attrs), CardPackage.EditAbleCard, CardPackage.HideByOrderCard {
  private var sunInfo: SunTimeEntity? = null
  private var binding: LayoutGlowInfoCardBinding? = null
  override var isDataHide = false
  override var isHideByOrder = false
  override var isUserEdit = false
  private var glowEntity: PhotoMapLjEntity? = null
  var type = -1 // type 为 1 时不更新内容，为 2 时才显示
  override fun getCardLabel(): String {
    return "card_glow"
  }

  override fun getCardLaunchName(): String {
    return ""
  }

  override val uid: String
        get() = "C18"

  init {
    binding = LayoutGlowInfoCardBinding.inflate(LayoutInflater.from(context), this, true)
    binding?.btnDetail?.setOnClickListener {
      ClickTracker.onClick(it)
      CRouter
        .openUrl("page_index_photo", context)
      TrackLifeIndexEvent.trackGlowCardClick()
    }
  }

  fun setSun(sunInfo: SunTimeEntity?, tag: String) {
    if (type == 1) {
      return
    }
    this.sunInfo = sunInfo
    // getOrNull returns null when the list has fewer than two days, and the null goes on to
    // buildPhotoIndex.
    val tomorrowSun = sunInfo?.days?.getOrNull(1)
    val detail = ForecastDataRepo.instance.getWeatherData(LocationClient.instance.locationDescription)
    // A glow entity kept by an earlier updateGlowInfo call takes priority over the repository
    // value for the current location.
    val glowInfo = glowEntity
        ?: ForecastDataRepo.instance.getGlowInfo(LocationClient.instance.locationDescription)
    val index =
        SunTimeEventUtils.buildPhotoIndex(0, detail, tomorrowSun, glowInfo, false)
    // index.first selects the colour and label style, and index.second is the description text.
    val colorValue: Int = SunTimeEventUtils.photoIndexStyle(index.first).color
    val textValue: String = SunTimeEventUtils.photoIndexStyle(index.first).text
    binding?.tvDes?.setTextColor(colorValue)
    binding?.tvDes?.setText(textValue)
    binding?.glowDes?.text = index.second
  }

  fun updateGlowInfo(glowEntity: PhotoMapLjEntity?) {
    if (type == 1) {
      return
    }
    //目前仅针对中文启用
    val isZh: Boolean = AppUtils.isChineseLanguage(AdState.appContext)
    // The card is shown only when type is 2 and the language is Chinese; any other case hides it.
    if (type == 2 && isZh) {
      this.glowEntity = glowEntity
      // The show event fires only when the card turns visible, so repeated updates while it is
      // visible log it once.
      if (visibility != VISIBLE) {
        TrackLifeIndexEvent.trackGlowCardShow()
      }
      this.setVisible()
      val tomorrowSun = sunInfo?.days?.getOrNull(1)
      // With no weather data the card stays visible but keeps its earlier text.
      val detail = ForecastDataRepo.instance.getWeatherData(LocationClient.instance.locationDescription)
        ?: return
      val index =
        SunTimeEventUtils.buildPhotoIndex(0, detail, tomorrowSun, glowEntity, false)
      val colorValue: Int = SunTimeEventUtils.photoIndexStyle(index.first).color
      val textValue: String = SunTimeEventUtils.photoIndexStyle(index.first).text
      binding?.tvDes?.setTextColor(colorValue)
      binding?.tvDes?.setText(textValue)
      binding?.glowDes?.text = index.second
    } else {
      this.setGone()
    }
  }
}
