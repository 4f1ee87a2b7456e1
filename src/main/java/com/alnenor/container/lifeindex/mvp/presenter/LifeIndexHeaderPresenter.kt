/*
 * Binds the header of a life-index detail page from a SunPhotoItem: a tinted header background, an
 * icon, description text, a recommendations card and an optional promotional banner, all inside
 * one ConstraintLayout. bind first asks LifeIndexViewModel for a banner config for the item's id.
 * It then sets padding and shadow from model.enabled, resets shared views through bindHeader, and
 * hands off by model.id to one branch: traffic limits, mildew, photography, cycling, ultraviolet
 * or a generic description. Most branches end in setHeadBackground, which turns an index name and
 * level into one of five header drawables and writes the paired color into the companion's
 * indexColors slot chosen by model.viewType. The photography branch draws a sun-altitude chart
 * instead, and that chart's draw and touch callbacks keep changing the header and indexColors
 * after binding.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import analytics.ActivityTracker
import analytics.CyclingTracker
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.recycler.ViewBinder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alnenor.activity.databinding.LifeIndexItemHeaderBinding
import com.alnenor.bean.lifeindex.LifeIndexActivityModel
import com.alnenor.bean.lifeindex.LifeIndexDesc
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.extension.gone
import com.alnenor.common.extensions.invisible
import com.alnenor.extension.visible
import com.alnenor.entity.CityLimitDetail
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.weather.SunTimeDetailEntity
import com.alnenor.entity.weather.UltravioletBeanRealTime
import com.alnenor.extension.dipToPxFloat
import com.alnenor.extension.dipToPxInt
import com.alnenor.extension.doubleOrZero
import com.alnenor.extension.intOrZero
import com.alnenor.huawei.R
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.LocationClient
import com.alnenor.util.ScreenUtils
import com.alnenor.util.UserManager
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.viewmodel.LifeIndexViewModel
import app.interpolation.SunTimeEventUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import weather.lifeindex.SunPhotoItem
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import app.resource.ResourceHelper

/**
 * Binder for one header view. context defaults to view.context, and the fields below read it once
 * at construction, so statusBarHeight and headerHeight stay fixed for the binder's whole life.
 */
class LifeIndexHeaderPresenter constructor(view: ConstraintLayout, val context: Context = view.context) :
    ViewBinder<ConstraintLayout, SunPhotoItem>(view) {

    /**
     * The view model store is taken from the activity that hosts the view, so the view model is
     * scoped to that activity rather than to this binder. The cast inside the lambda throws
     * ClassCastException when the host is not a FragmentActivity.
     */
    val viewModel: LifeIndexViewModel by view.createViewModelLazy(LifeIndexViewModel::class, {
        val activity = ActivityUtils.getActivityFromView(view)
        (activity as FragmentActivity).viewModelStore
    }, null)

    companion object {
        // There is one color per view type slot, and the array lives in the companion, so every
        // presenter instance shares it. setHeadBackground, bindLimit and the sun chart's
        // drawCallBack write it. With three slots, any viewType used as an index must be 0, 1 or
        // 2. A slot stays null until something writes it.
        var indexColors: Array<Int?> = arrayOfNulls<Int?>(3)
        // These are the five level colors. In setHeadBackground and bindLimit, each is always
        // written together with the header drawable of the matching name; for example, colorGood
        // goes with index_head_bg_good.
        val colorNone = Color.parseColor("#717A84")
        val colorExcellent = Color.parseColor("#27B884")
        val colorGood = Color.parseColor("#509DED")
        val colorMedium = Color.parseColor("#F79C72")
        val colorSerious = Color.parseColor("#D35D6D")
    }

    /**
     * status_bar_height
     */
    private val statusBarHeight = ScreenUtils.getStatusBarHeight(context)

    /**
     * 头部高度
     */
    private var headerHeight = (dipToPxInt(240, context) + statusBarHeight).toInt()

    /**
     * Entry point for each item. The banner request goes out first, and whenever
     * getLifeIndexActivityConfig delivers a config, bindActivity applies it. Ids are tested in
     * sequence, and the ultraviolet branch also needs viewType 0, so an UltravioletIndex item with
     * any other viewType falls through to bindDescribe.
     */
    override fun bind(model: SunPhotoItem) {
        // The binding object is rebuilt from the view on each call rather than kept in a field.
        val binding = LifeIndexItemHeaderBinding.bind(view)

        // Requests the banner config by item id; the decision to show or hide the banner is made
        // inside bindActivity from the config's fields.
        viewModel.getLifeIndexActivityConfig(model.id) {
            bindActivity(it, model, binding)
        }

        // Enabled items get a 3dp gap under the detail layout and under the card, with the card's
        // shadow on. Disabled items drop the padding and call setNoShadowAndNoRadius(true)
        // instead.
        if (model.enabled) {
            binding.detailLayout.setPadding(0, 0, 0, dipToPxInt(3, context).toInt())
            binding.indexRecommendationsCard.setNoShadow(false)
            //底部需要有一定的间隙
            with(binding.indexRecommendationsCard) {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    bottomMargin = dipToPxInt(3, this@LifeIndexHeaderPresenter.context).toInt()
                    layoutParams = this
                }
            }
        } else {
            binding.detailLayout.setPadding(0, 0, 0, 0)
            binding.indexRecommendationsCard.setNoShadowAndNoRadius(true)
        }
        val detail = model.lifeIndexDesc
        // A missing description or index gives level 0, and every setHeadBackground path turns a
        // level of 0 or below into the no-level background and colorNone.
        val level = detail?.index.intOrZero()
        bindHeader(binding, model, level)
        // Dispatch by item id. TextUtils.equals accepts a null id, which matches none of the names
        // and ends in bindDescribe.
        if (TextUtils.equals(model.id, "limit")) {
            // The limit branch reads the traffic-limit detail from lifeIndexDesc and does not use
            // level.
            bindLimit(binding, model, model.lifeIndexDesc?.limitDetail)
        } else if (TextUtils.equals(model.id, "MildewIndex")) {
            bindMildew(binding, model, detail, level)
        } else if (TextUtils.equals(model.id, "PhotographyIndex")) {
            bindPhotography(binding, model)
        } else if (TextUtils.equals(model.id, "CyclingIndex")) {
            bindCycling(binding, model, detail, level)
        } else if (model.viewType == 0 && TextUtils.equals(model.id, "UltravioletIndex")) {
            bindUltraviolet(binding, model)
        } else {
            bindDescribe(binding, model, detail, level)
        }
    }

    /**
     * 头布局设置
     */
    private fun bindHeader(binding: LifeIndexItemHeaderBinding, model: SunPhotoItem, level: Int) {
        // Resets views that individual branches switch on or hide (extra background, sun chart,
        // extra row, the card itself), so a recycled view does not carry them into an item of
        // another kind. The card's shadow follows model.enabled.
        binding.indexRecommendationsCard.setNoShadow(!model.enabled)
        // Places the content block below the header, with 12dp side margins, 6dp at the bottom and
        // headerHeight on top, which is 240dp converted by dipToPxInt plus the status bar height.
        // If 240dp converts to 480px and the status bar is 63px, the content starts 543px from the
        // top.
        with(binding.llContent) {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(
                    dipToPxInt(12, this@LifeIndexHeaderPresenter.context).toInt(),
                    headerHeight,
                    dipToPxInt(12, this@LifeIndexHeaderPresenter.context).toInt(),
                    dipToPxInt(6, this@LifeIndexHeaderPresenter.context).toInt()
                )
                layoutParams = this
            }
        }
        // Shows the address of the location client's current location, or an empty string when
        // there is none, so a previous item's address is replaced.
        binding.address.text = LocationClient.getInstance().currentLocation?.address.orEmpty()
        // Only dark mode writes the header background alpha, setting it to 0.6.
        if (AppUtils.isDarkMode(context)) {
            binding.headBgLayout.alpha = 0.6f
        }
        binding.extraBg.gone()
        binding.sunLayout.root.invisible()
        binding.indexRecommendationsCard.hideExtra()
        binding.indexRecommendationsCard.visible()
        // The icon comes from WeatherUtil.getLifeIndexIcon using both the id and the level; the
        // photography branch hides this view again later.
        binding.lifeIndexIv.setImageResource(WeatherUtil.getLifeIndexIcon(model.id, level))
    }

    /**
     * 根据不同指数设置背景
     */
    private fun setHeadBackground(
        level: Int, indexName: String?, binding: LifeIndexItemHeaderBinding, position: Int,
    ) {
        // Maps an index name and level to a header drawable, and stores the paired color in
        // indexColors[position]. position is the item's viewType, so it must be 0 to 2. Any level
        // of 0 or below gives the no-level look before the name is checked. Each index has its own
        // scale. For DressingIndex, 4 is excellent and both ends (1, and 8 to 10) are serious. For
        // SportIndex, higher is better: 8 to 10 is good and any level above 10 is excellent.
        if (level <= 0) {
            binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_no)
            indexColors[position] = colorNone
        } else {
            // In the mildew scale, levels of 5 or more fall back to index_head_bg_no and colorNone
            // rather than to serious.
            if (TextUtils.equals(indexName, "MildewIndex")) {
                when (level) {
                    1 -> {   //优
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_excellent)
                        indexColors[position] = colorExcellent
                    }
                    2 -> {   //良
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_good)
                        indexColors[position] = colorGood
                    }
                    3 -> {   //中
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_medium)
                        indexColors[position] = colorMedium
                    }
                    4 -> {   //重
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_serious)
                        indexColors[position] = colorSerious
                    }
                    else -> {   //无
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_no)
                        indexColors[position] = colorNone
                    }
                }
            } else if (TextUtils.equals(indexName, "DressingIndex")) {
                // Dressing levels above 10 also fall to the no-level look; for example, 11 gives
                // index_head_bg_no and colorNone.
                when (level) {
                    1, 8,
                    9, 10
                    -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_serious)
                        indexColors[position] = colorSerious
                    }
                    2, 7
                    -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_medium)
                        indexColors[position] = colorMedium
                    }
                    3, 5, 6
                    -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_good)
                        indexColors[position] = colorGood
                    }
                    4 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_excellent)
                        indexColors[position] = colorExcellent
                    }
                    else -> {   //无
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_no)
                        indexColors[position] = colorNone
                    }
                }
            } else if (TextUtils.equals(indexName, "AirConditionerIndex")) {
                // For the air conditioner scale, any level of 5 or more is treated as serious.
                when (level) {
                    1 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_excellent)
                        indexColors[position] = colorExcellent
                    }
                    2, 3 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_good)
                        indexColors[position] = colorGood
                    }
                    4 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_medium)
                        indexColors[position] = colorMedium
                    }
                    else -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_serious)
                        indexColors[position] = colorSerious
                    }
                }
            } else if (TextUtils.equals(indexName, "AnglingIndex")) {
                // Angling improves as the level rises: only 10 is excellent, and anything above 10
                // counts as serious.
                when (level) {
                    1, 2, 3, 4, 5, 6, 7 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_medium)
                        indexColors[position] = colorMedium
                    }
                    8, 9 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_good)
                        indexColors[position] = colorGood
                    }
                    10 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_excellent)
                        indexColors[position] = colorExcellent
                    }
                    else -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_serious)
                        indexColors[position] = colorSerious
                    }
                }
            } else if (TextUtils.equals(indexName, "SportIndex") ||
                TextUtils.equals(indexName, "TravelIndex")
            ) {
                when (level) {
                    1, 2, 3, 4, 5 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_serious)
                        indexColors[position] = colorSerious
                    }
                    6, 7 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_medium)
                        indexColors[position] = colorMedium
                    }
                    8, 9, 10 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_good)
                        indexColors[position] = colorGood
                    }
                    else -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_excellent)
                        indexColors[position] = colorExcellent
                    }
                }
            } else if (TextUtils.equals(indexName, "DatingIndex")) {
                // The dating scale peaks in the middle: 6 is excellent, 5 and 7 are good, 4 and 8
                // are medium, and every other positive level, low or high, is serious.
                when (level) {
                    4, 8 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_medium)
                        indexColors[position] = colorMedium
                    }
                    5, 7 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_good)
                        indexColors[position] = colorGood
                    }
                    6 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_excellent)
                        indexColors[position] = colorExcellent
                    }
                    else -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_serious)
                        indexColors[position] = colorSerious
                    }
                }
            } else if (TextUtils.equals(indexName, "DrinkingIndex")) {
                when (level) {
                    1, 2 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_medium)
                        indexColors[position] = colorMedium
                    }
                    3 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_good)
                        indexColors[position] = colorGood
                    }
                    4, 5 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_excellent)
                        indexColors[position] = colorExcellent
                    }
                    else -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_serious)
                        indexColors[position] = colorSerious
                    }
                }
            } else if (TextUtils.equals(indexName, "AllergyIndex")) {
                // The allergy scale has no excellent step, so level 1 is the best look it can
                // show.
                when (level) {
                    1 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_good)
                        indexColors[position] = colorGood
                    }
                    2 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_medium)
                        indexColors[position] = colorMedium
                    }
                    else -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_serious)
                        indexColors[position] = colorSerious
                    }
                }
            } else if (TextUtils.equals(indexName, "MakeUpIndex")) {
                // MakeUp ranks 4 to 7 above 8 to 10, and levels over 10 come out medium.
                when (level) {
                    1, 2, 3 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_serious)
                        indexColors[position] = colorSerious
                    }
                    4, 5, 6, 7 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_excellent)
                        indexColors[position] = colorExcellent
                    }
                    8, 9, 10 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_good)
                        indexColors[position] = colorGood
                    }
                    else -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_medium)
                        indexColors[position] = colorMedium
                    }
                }
            } else if (TextUtils.equals(indexName, "KiteIndex")) {
                when (level) {
                    1 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_medium)
                        indexColors[position] = colorMedium
                    }
                    2 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_good)
                        indexColors[position] = colorGood
                    }
                    3 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_excellent)
                        indexColors[position] = colorExcellent
                    }
                    else -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_serious)
                        indexColors[position] = colorSerious
                    }
                }
            } else if (TextUtils.equals(indexName, "BoatingIndex")) {
                // Boating has two states: 1 is excellent and every other positive level is
                // serious.
                when (level) {
                    1 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_excellent)
                        indexColors[position] = colorExcellent
                    }
                    else -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_serious)
                        indexColors[position] = colorSerious
                    }
                }
            } else if (TextUtils.equals(indexName, "MorningExerciseIndex")) {
                when (level) {
                    1 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_excellent)
                        indexColors[position] = colorExcellent
                    }
                    2 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_good)
                        indexColors[position] = colorGood
                    }
                    3, 4 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_medium)
                        indexColors[position] = colorMedium
                    }
                    else -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_serious)
                        indexColors[position] = colorSerious
                    }
                }
            } else if (TextUtils.equals(indexName, "StreetStallIndex") ||
                TextUtils.equals(indexName, "TakeoutIndex")
            ) {
                // StreetStall and Takeout, like HotPot and Cycling below, have no else branch. A
                // level above 10 matches nothing, so the header drawable and indexColors[position]
                // keep whatever they held before.
                when (level) {
                    1, 2, 3 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_serious)
                        indexColors[position] = colorSerious
                    }
                    4, 5 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_medium)
                        indexColors[position] = colorMedium
                    }
                    6, 7,
                    8, 9 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_good)
                        indexColors[position] = colorGood
                    }
                    10 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_excellent)
                        indexColors[position] = colorExcellent
                    }
                }
            } else if (TextUtils.equals(indexName, "HotPotIndex")) {
                when (level) {
                    1, 2, 3, 4 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_serious)
                        indexColors[position] = colorSerious
                    }
                    5, 6 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_medium)
                        indexColors[position] = colorMedium
                    }
                    7, 8 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_good)
                        indexColors[position] = colorGood
                    }
                    9, 10 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_excellent)
                        indexColors[position] = colorExcellent
                    }
                }
            } else if (TextUtils.equals(indexName, "CyclingIndex")) {
                when (level) {
                    1, 2, 3, 4, 5 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_serious)
                        indexColors[position] = colorSerious
                    }
                    6 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_medium)
                        indexColors[position] = colorMedium
                    }
                    7, 8 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_good)
                        indexColors[position] = colorGood
                    }
                    9, 10 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_excellent)
                        indexColors[position] = colorExcellent
                    }
                }
            } else {
                // Every other name, including UltravioletIndex from bindUltraviolet, uses the
                // plain scale: 1 is excellent, 2 good, 3 medium, and 4 or more serious.
                when (level) {
                    1 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_excellent)
                        indexColors[position] = colorExcellent
                    }
                    2 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_good)
                        indexColors[position] = colorGood
                    }
                    3 -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_medium)
                        indexColors[position] = colorMedium
                    }
                    else -> {
                        binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_serious)
                        indexColors[position] = colorSerious
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the promotional banner above the recommendations card for one activity
     * config. Visibility depends first on the audience in activityInfo.userType compared with the
     * user's VIP state, and then on whether the config's indexId matches this item. Showing the
     * banner sets a negative 20dp top margin on the card; hiding it puts that margin back to 0.
     */
    private fun bindActivity(
        it: LifeIndexActivityModel,
        model: SunPhotoItem,
        binding: LifeIndexItemHeaderBinding,
    ) {
        var show = false
        // userType 0 targets everyone, 1 targets only users who are neither VIP nor SVIP, and 2
        // targets only VIP or SVIP users. A null activityInfo or any other value leaves show
        // false.
        when (it.activityInfo?.userType) {
            0 -> {//对于所有用户
                show = true
            }
            1 -> {
                //对于免费用户
                if (!UserManager.getInstance().isVip && !UserManager.getInstance().isSvip) {
                    show = true
                }
            }
            2 -> {
                //对于会员
                if (UserManager.getInstance().isVip || UserManager.getInstance().isSvip) {
                    show = true
                }
            }
        }
        // When the banner is not shown, the method returns before the try block, so no tracking,
        // click listener or image load happens.
        if (!show) {
            // 调整卡片的位置
            with(binding.indexRecommendationsCard) {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = dipToPxInt(0, this@LifeIndexHeaderPresenter.context).toInt()
                    layoutParams = this
                }
            }

            binding.activityLayout.root.gone()
            return
        }

        // 上移卡片
        with(binding.indexRecommendationsCard) {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // The negative margin is set before the indexId check, and the mismatch branch
                // further down resets it to 0.
                topMargin = -dipToPxInt(20, this@LifeIndexHeaderPresenter.context).toInt()
                layoutParams = this
            }
        }

        // Every Color.parseColor call runs inside this try. Color.parseColor throws
        // IllegalArgumentException on a malformed string, and the catch only prints it, so any
        // field after the bad color keeps what an earlier bind left there.
        try {
            // This local shadows the presenter's context with the root view's context; the Glide
            // load and the listener's dp conversions use it.
            val context = binding.root.context
            // The config may belong to another index. In that case the banner is hidden and the
            // card's top margin goes back to zero.
            if (it.indexId == model.id) {
                // 展示上报
                if (binding.activityLayout.root.isVisible != true && model.viewType == 0) {
                    // This runs before the banner is made visible. A show event is reported only
                    // when the banner was not already visible and viewType is 0, so rebinding a
                    // view whose banner is still showing does not report it again.
                    ActivityTracker.trackActivityShow(it.activityId, it.activityInfo?.name ?: "")
                }

                binding.activityLayout.root.visible()
                with(binding.activityLayout) {
                    // The listener's parameter is named _ so that it inside the lambda still means
                    // the activity config. A missing link or name is passed on as an empty string.
                    root.setOnClickListener { _ ->
                        CRouter.openUrl(it.activityInfo?.link ?: "", root.context)
                        ActivityTracker.trackActivityClick(it.activityId, it.activityInfo?.name ?: "")
                    }
                    // The Glide request starts from a coroutine on the main dispatcher. submit()
                    // has no view target, so the image reaches ivIcon only through the listener
                    // below.
                    CoroutineScope(Dispatchers.Main).launch {
                        Glide.with(context)
                            .load(it.activityInfo?.image)
                            .addListener(object : RequestListener<Drawable> {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    modeO: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean,
                                ): Boolean {
                                    // Returning true tells Glide the event is handled, so no
                                    // target receives the result. The view change is posted to the
                                    // root so that it runs on the main thread, whatever thread
                                    // Glide calls back on.
                                    binding.root.post {
                                        onIconLoaded(binding, resource, context)
                                    }
                                    return true
                                }

                                private fun onIconLoaded(
                                    binding: LifeIndexItemHeaderBinding,
                                    resource: Drawable,
                                    context: Context,
                                ) {
                                    // With an icon, the title has no left margin. The failure path
                                    // hides the icon and gives the title 12dp instead.
                                    binding.activityLayout.ivIcon.visible()
                                    with(binding.activityLayout.tvTitle) {
                                        (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                            leftMargin = dipToPxInt(0, context).toInt()
                                            layoutParams = this
                                        }
                                    }
                                    binding.activityLayout.ivIcon.setImageDrawable(resource)
                                }

                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean,
                                ): Boolean {
                                    binding.root.post {
                                        onIconLoadFailed(binding, context)
                                    }
                                    return true
                                }

                                private fun onIconLoadFailed(
                                    binding: LifeIndexItemHeaderBinding,
                                    context: Context,
                                ) {
                                    binding.activityLayout.ivIcon.gone()
                                    with(binding.activityLayout.tvTitle) {
                                        (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                            leftMargin = dipToPxInt(12, context).toInt()
                                            layoutParams = this
                                        }
                                    }
                                }
                            })
                            .submit()
                    }
                    // Text fields fall back to empty strings. Colors are applied only when
                    // present, so an absent color leaves the view's previous color in place.
                    tvTitle.text = it.activityInfo?.content?.text ?: ""
                    it.activityInfo?.content?.textColor?.let { color ->
                        tvTitle.setTextColor(Color.parseColor(color))
                    }
                    it.activityInfo?.bgColor?.let { color ->
                        viewTotalBac.setBackgroundColor(Color.parseColor(color))
                    }
                    tvBtnText.text = it.activityInfo?.btnContent?.text ?: ""
                    // isFakeBoldText makes the button text render bold through the paint rather
                    // than through a bold typeface.
                    tvBtnText.paint.isFakeBoldText = true
                    it.activityInfo?.btnContent?.btnColor?.let { color ->
                        btnBac.setBackgroundColor(Color.parseColor(color))
                    }
                    it.activityInfo?.btnContent?.textColor?.let { color ->
                        tvBtnText.setTextColor(Color.parseColor(color))
                    }
                }
            } else {
                with(binding.indexRecommendationsCard) {
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        topMargin = dipToPxInt(0, this@LifeIndexHeaderPresenter.context).toInt()
                        layoutParams = this
                    }
                }
                binding.activityLayout.root.gone()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 描述
     */
    private fun bindDescribe(
        binding: LifeIndexItemHeaderBinding,
        model: SunPhotoItem,
        detail: LifeIndexDesc?,
        level: Int,
    ) {
        // Generic branch: it sets the description text, the header background from
        // setHeadBackground using the item's viewType slot, and the card with the guide title from
        // resources and the suggestion. Both texts default to an empty string when detail is null.
        binding.lifeIndexDescribe.text = detail?.description ?: ""
        setHeadBackground(level, model.id, binding, model.viewType)
        binding.indexRecommendationsCard.setData(
            model.index, ResourceHelper.getString(R.string.index_guide_title), detail?.suggestion ?: ""
        )
        // Only DressingIndex adds temperature data, taken from the forecast repository for the
        // location client's current location description.
        if (model.id == "DressingIndex") {
            val weatherData =
                ForecastDataRepo.getInstance().getWeatherData(LocationClient.getInstance().locationDescription)
            binding.indexRecommendationsCard.setTempData(weatherData, model.viewType)
        }
    }

    /**
     * 限行
     */
    private fun bindLimit(binding: LifeIndexItemHeaderBinding, model: SunPhotoItem, detail: CityLimitDetail?) {
        // A null detail skips everything, leaving the header background and description text as an
        // earlier bind set them. limitNumber is read as a code. W and empty are special cases. S,
        // D and N map to fixed resource strings. Any other value, say "3/8", is shown as given,
        // with the good background.
        detail?.run {
            val context = binding.root.context
            var desc = limitNumber
            val hasContent: Boolean
            // W gets the traffic_restriction_none_full string and the excellent look, and the card
            // is still filled.
            if (TextUtils.equals(limitNumber, "W")) {
                desc = context.getString(R.string.traffic_restriction_none_full)
                //无限行
                binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_excellent)
                indexColors[model.viewType] = colorExcellent
                hasContent = true
            } else {
                // isEmpty covers both a null and an empty limitNumber, and this is the only case
                // that hides the card.
                if (TextUtils.isEmpty(limitNumber)) {
                    binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_no)
                    indexColors[model.viewType] = colorNone
                    hasContent = false
                } else {
                    desc = if (TextUtils.equals(limitNumber, "S")) {
                        //单号限行
                        context.getString(R.string.traffic_restriction_odd_full)
                    } else if (TextUtils.equals(limitNumber, "D")) {
                        //双号限行
                        context.getString(R.string.traffic_restriction_even_full)
                    } else if (TextUtils.equals(limitNumber, "N")) {
                        //不在限行范围内
                        context.getString(R.string.traffic_restriction_no_full)
                    } else {
                        limitNumber
                    }
                    binding.headBgLayout.setBackgroundResource(R.drawable.index_head_bg_good)
                    indexColors[model.viewType] = colorGood
                    hasContent = true
                }
            }
            binding.lifeIndexDescribe.text = desc
            // When there is content, the card's height goes back to WRAP_CONTENT, undoing the
            // fixed 38dp that the empty case sets on a reused view. detail is passed as
            // limitDetail, and the plain detail text is left empty.
            if (hasContent) {
                with(binding.indexRecommendationsCard) {
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        topMargin = dipToPxInt(0, context).toInt()
                        layoutParams = this
                    }
                }
                binding.indexRecommendationsCard.setData(
                    iconResId = model.index,
                    tittle = "指数建议",
                    detail = "",
                    limitDetail = detail
                )
            } else {
                // With no content, the card is made invisible rather than gone, so it still takes
                // up a 38dp slot in the layout.
                binding.indexRecommendationsCard.invisible()
                with(binding.indexRecommendationsCard) {
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        topMargin = dipToPxInt(0, context).toInt()
                        height = dipToPxInt(38, context).toInt()
                        layoutParams = this
                    }
                }
            }

        }
    }

    /**
     * 霉菌指数
     */
    private fun bindMildew(
        binding: LifeIndexItemHeaderBinding,
        model: SunPhotoItem,
        detail: LifeIndexDesc?,
        level: Int,
    ) {
        // weatherLevel is computed from the current weather data and the item's viewType. 0 hides
        // the card's extra row. 1 to 3 pick a label and a color from lightLevels; for example, 2
        // gives photo_light_medium with south_level_medium. Any other value finds nothing through
        // getOrNull, so the extra row stays as bindHeader hid it.
        val weatherLevel = WeatherUtil.computeDailyIndexLevel(
            ForecastDataRepo.getInstance().currentWeatherData,
            model.viewType
        )
        // bgRes is an extra background chosen by id and level. A positive value shows extraBg with
        // both visibility flags; 0 or below keeps it hidden. setImageResource is wrapped in try,
        // so any failure there only prints a stack trace.
        val bgRes = WeatherUtil.getMildewBgRes(model.id, level)
        if (weatherLevel == 0) {
            binding.indexRecommendationsCard.hideExtra()
        } else {
            lightLevels.getOrNull(weatherLevel - 1)?.run {
                binding.indexRecommendationsCard
                    .setExtraData(first, second)
            }
        }
        binding.extraBg.applyVisibility(bgRes > 0, bgRes > 0)
        try {
            binding.extraBg.setImageResource(bgRes)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // An empty or missing description shows the no_data string instead of a blank line.
        val desc = detail?.description ?: ""
        binding.lifeIndexDescribe.text = if (desc.isEmpty()) {
            ResourceHelper.getString(R.string.no_data)
        } else desc
        binding.indexRecommendationsCard.setData(model.index, "指数建议", detail?.suggestion ?: "")
        setHeadBackground(level, model.id, binding, model.viewType)
    }

    /**
     * Holds the label and color for each light level, read once when the presenter is built. Entry
     * n-1 serves weatherLevel n in bindMildew, so the order low, medium, high is what the levels
     * rely on.
     */
    private val lightLevels: List<Pair<String, Int>> =
        listOf<Pair<String, Int>>(
            ResourceHelper.getString(R.string.photo_light_low) to ResourceHelper.getColor(R.color.south_level_low),
            ResourceHelper.getString(R.string.photo_light_medium) to ResourceHelper.getColor(R.color.south_level_medium),
            ResourceHelper.getString(R.string.photo_light_high) to ResourceHelper.getColor(R.color.south_level_high)
        )

    /**
     * Turns the header into the sun chart layout. The sun panel is shown, the header background
     * grows to 440dp, and the content block is re-anchored below it. The index icon, title and
     * description are hidden. bindSunData then fills the chart and the card, using the item's
     * viewType, code as a zone offset in seconds, and photoMap.
     */
    private fun bindPhotography(binding: LifeIndexItemHeaderBinding, model: SunPhotoItem) {
        binding.sunLayout.root.visible()
        binding.headBgLayout.setBackgroundResource(
            R.drawable.bg_photo_index
        )
        with(binding.headBgLayout) {
            layoutParams?.run {
                height = dipToPxInt(440, this@LifeIndexHeaderPresenter.context).toInt()
                layoutParams = this
            }
        }
        // -1 is ConstraintLayout's UNSET, so the top-to-top and bottom-to-bottom constraints are
        // dropped. The block then hangs from the bottom of headBgLayout, and the negative 35dp
        // margin pulls it up over the header's lower edge.
        with(binding.llContent) {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                topToTop = -1
                topMargin = -dipToPxInt(35, this@LifeIndexHeaderPresenter.context).toInt()
                bottomToBottom = -1
                topToBottom = binding.headBgLayout.id
                layoutParams = this
            }
        }
        // topToTop 0 is PARENT_ID, so the address is pinned 155dp below the parent's top with a
        // vertical bias of zero.
        with(binding.address) {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                verticalBias = 0F
                topToTop = 0
                topMargin = dipToPxInt(155, this@LifeIndexHeaderPresenter.context).toInt()
                layoutParams = this
            }
        }
        binding.lifeIndexIv.gone()
        binding.indexTittle.gone()
        binding.lifeIndexDescribe.gone()
        bindSunData(binding, model.sunTime, model.viewType, model.code, model.photoMap)
    }

    /**
     * 骑行指数
     */
    private fun bindCycling(
        binding: LifeIndexItemHeaderBinding,
        model: SunPhotoItem,
        detail: LifeIndexDesc?,
        level: Int,
    ) {
        // A null detail binds nothing here, so only bindHeader's resets apply. Otherwise the card
        // gets the suggestion and a jump entry to the page_cycling_weather route with a resource
        // label, and the lambda reports a click through CyclingTracker.
        detail?.run {
            binding.lifeIndexDescribe.text = description
            setHeadBackground(level, model.id, binding, model.viewType)
            binding.indexRecommendationsCard.setData(model.index, "指数建议", detail.suggestion ?: "")
            binding.indexRecommendationsCard.setJumpUri("page_cycling_weather", ResourceUtil.getString(R.string.ride_weather_open_detail)) {
                CyclingTracker.trackIndexWeatherAccessClick()
            }
        }
    }

    /**
     * The lint suppression covers the touch listener on viewBottom, which forwards events without
     * calling performClick. position selects the slot for buildPhotoIndex. tzShift, an offset in
     * seconds, drives both the today check and the chart's offSet.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindSunData(
        binding: LifeIndexItemHeaderBinding,
        sunTime: SunTimeDetailEntity?,
        position: Int,
        tzShift: Int,
        photoMap: PhotoMapLjEntity?,
    ) {
        // The whole date is compared, so the same day of another year is not today.
        // A missing or unparsable date, or a tzShift outside the range ZoneOffset accepts, is
        // caught and treated as not today.
        var isToday = try {
            // For example, with tzShift 28800 the current instant is read at +08:00, and the item
            // counts as today only if its yyyy-MM-dd date equals that local date.
            val localDate = LocalDate.parse(
                sunTime?.date, DateTimeFormatter.ofPattern("yyyy-MM-dd")
            )
            val time = OffsetDateTime.ofInstant(Instant.now(), ZoneOffset.ofTotalSeconds(tzShift))
            localDate == time.toLocalDate()
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }

        // Weather for the current location feeds buildPhotoIndex. When the item carries no
        // photoMap, the glow info for the same location is used instead.
        var weatherData = ForecastDataRepo.getInstance().getWeatherData(LocationClient.getInstance().locationDescription)
        val index = SunTimeEventUtils.buildPhotoIndex(position, weatherData, sunTime, photoMap
                ?: ForecastDataRepo.getInstance().getGlowInfo(LocationClient.getInstance().locationDescription), false)
        // index.first is the value given to photoIndexStyle, and index.second is the card text. A
        // firstValue of 5 drops the style label and uses white; any other value takes both the
        // text and the color from photoIndexStyle.
        val isLevelFive = (5 == index.first.firstValue)
        binding.indexRecommendationsCard.setData(
                R.drawable.icon_life_index_photo, ResourceHelper.getString(R.string.index_guide_title),
                index.second, if (isLevelFive) "" else SunTimeEventUtils.photoIndexStyle(index.first).text,
                if (isLevelFive) Color.WHITE else SunTimeEventUtils.photoIndexStyle(index.first).color
        )

        // An altitude list that is null or empty means no chart: riseView, dateIndicator, ivSun
        // and llPointer are hidden and tvNoData is shown. Otherwise the sun icon appears only when
        // the date is today.
        if (sunTime?.sun?.altitude.isNullOrEmpty()) {
            binding.sunLayout.riseView.invisible()
            binding.sunLayout.dateIndicator.invisible()
            binding.sunLayout.ivSun.invisible()
            binding.sunLayout.llPointer.invisible()
            binding.sunLayout.tvNoData.visible()
        } else {
            binding.sunLayout.riseView.visible()
            binding.sunLayout.dateIndicator.visible()
            binding.sunLayout.ivSun.applyVisibility(isToday, isToday)
            binding.sunLayout.llPointer.visible()
            binding.sunLayout.tvNoData.gone()
        }
        // Everything below needs sun data. Each boundary time is the first entry of its list, or
        // an empty string. Adjacent ranges share endpoints, so they chain in order: astronomical
        // dawn start, nautical dawn start, civil dawn start, sunrise, sunset, civil dusk end,
        // nautical dusk end and astronomical dusk end.
        sunTime?.sun?.run {
            val astNau = this.astronomicalDawnStart?.firstOrNull() ?: ""
            val astSun = this.astronomicalDuskEnd?.firstOrNull() ?: ""
            val civNau = this.civilDawnStart?.firstOrNull() ?: ""
            val civSun = this.civilDuskEnd?.firstOrNull() ?: ""
            val noSun = this.nauticalDawnStart?.firstOrNull() ?: ""
            val nauSun = this.nauticalDuskEnd?.firstOrNull() ?: ""
            val sun = this.sunRise?.firstOrNull() ?: ""
            val sunSet = this.sunSet?.firstOrNull() ?: ""
            binding.sunLayout.riseView.offSet = tzShift
            //高度图点位数组
            binding.sunLayout.riseView.list = this.altitude
            //底部天文黎明的开始时间范围
            binding.sunLayout.viewBottom.astroMorningRange = Pair(astNau, noSun)
            //底部航海黎明的开始时间范围
            binding.sunLayout.viewBottom.nauticalMorningRange = Pair(noSun, civNau)
            //底部市民黎明的开始时间范围
            binding.sunLayout.viewBottom.civilMorningRange = Pair(civNau, sun)
            //底部市民夜晚的结束时间范围
            binding.sunLayout.viewBottom.civilNightRange = Pair(sunSet, civSun)
            //底部航海黄昏的时间范围
            binding.sunLayout.viewBottom.nauticalNightRange = Pair(civSun, nauSun)
            //底部天文黄昏的时间范围
            binding.sunLayout.viewBottom.astroNightRange = Pair(nauSun, astSun)
            //底部白天的时间范围
            binding.sunLayout.viewBottom.sunSetRange = Pair(sun, sunSet)

            //高度图
            //天文黎明的开始时间范围
            binding.sunLayout.riseView.astroMorningRange = Pair(astNau, noSun)
            //航海黎明的开始时间范围
            binding.sunLayout.riseView.nauticalMorningRange = Pair(noSun, civNau)
            //市民黎明的开始时间范围
            binding.sunLayout.riseView.civilMorningRange = Pair(civNau, sun)
            //市民夜晚的结束时间范围
            binding.sunLayout.riseView.civilNightRange = Pair(sunSet, civSun)
            //航海黄昏的时间范围
            binding.sunLayout.riseView.nauticalNightRange = Pair(civSun, nauSun)
            //天文黄昏的时间范围
            binding.sunLayout.riseView.astroNightRange = Pair(nauSun, astSun)
            //白天的时间范围
            binding.sunLayout.riseView.sunRiseRange = Pair(sun, sunSet)
            // Touches on the bottom strip are handed to riseView, so touch handling for both views
            // lives in riseView. The listener returns whatever riseView.onTouchEvent returns.
            binding.sunLayout.viewBottom.setOnTouchListener { _, event ->
                binding.sunLayout.riseView.onTouchEvent(event)
            }
            // riseView calls this with a dark-mode flag and the sun's pixel offsets. The night
            // background needs both today and dark mode. All three indexColors slots are
            // overwritten, whatever this item's position is. The sun icon is shifted by -9dp plus
            // the offset, and it is hidden together with ivBottomPointer when the date is not
            // today.
            binding.sunLayout.riseView.drawCallBack = { isDarkMode, xOffset, yOffset ->
                //头布局的背景
                binding.headBgLayout.setBackgroundResource(
                        if (isToday && isDarkMode) R.drawable.bg_photo_index_night else R.drawable.bg_photo_index
                )
                indexColors[0] = if (isDarkMode) ResourceHelper.getColor(R.color.photo_bg_color_night) else ResourceHelper.getColor(R.color.photo_bg_color)
                indexColors[1] = if (isDarkMode) ResourceHelper.getColor(R.color.photo_bg_color_night) else ResourceHelper.getColor(R.color.photo_bg_color)
                indexColors[2] = if (isDarkMode) ResourceHelper.getColor(R.color.photo_bg_color_night) else ResourceHelper.getColor(R.color.photo_bg_color)
                // 太阳图标
                binding.sunLayout.ivSun.setImageResource(if (isDarkMode) R.drawable.icon_sun_rise_indicator_dark else R.drawable.icon_sun_rise_indicator)
                binding.sunLayout.ivSun.setTranslationX(dipToPxInt(-9, context) + xOffset)
                binding.sunLayout.ivSun.setTranslationY(dipToPxInt(-9, context) + yOffset)
                binding.sunLayout.ivSun.applyVisibility(isToday, isToday)
                binding.sunLayout.ivBottomPointer.applyVisibility(isToday, isToday)
            }
            // riseView calls this with the touched point's offsets, a description and a time text.
            // It shows the pointer and the date indicator, moves them to that point, fills both
            // texts and hides the bottom pointer.
            binding.sunLayout.riseView.touchCallBack = { xOffset: Float, yOffset: Float, _text: String, time: String ->
                binding.sunLayout.dateIndicator.visible()
                binding.sunLayout.viewLine.visible()
                binding.sunLayout.ivPointer.visible()
                binding.sunLayout.llPointer.setTranslationX(dipToPxFloat(-4.5f, context) + xOffset)
                binding.sunLayout.ivPointer.setTranslationY(dipToPxFloat(11f, context) + yOffset)
                binding.sunLayout.tvTime.text = time
                binding.sunLayout.tvDesc.text = _text
                binding.sunLayout.ivBottomPointer.gone()
                try {
                    // Scales the touch x from the full chart width down to the width left over
                    // after the indicator, which keeps the indicator inside the layout. With a
                    // 1000px layout, a 200px indicator and xOffset 500, c is 500 / 1000 * 800 =
                    // 400.
                    val c = (xOffset * 1f) / binding.sunLayout.riseLayout.measuredWidth *
                            (binding.sunLayout.riseLayout.measuredWidth - binding.sunLayout.dateIndicator.measuredWidth)
                    binding.sunLayout.dateIndicator.setTranslationX(c)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // Range positions and flags are applied now and again from a posted block, since the
            // first pass can run before riseView has been measured. The posted pass repeats the
            // same steps and redraws with postInvalidate.
            binding.sunLayout.riseView.updateRangePositions()
            binding.sunLayout.riseView.isToday = isToday
            binding.sunLayout.riseView.isInitData = true
            binding.sunLayout.riseView.invalidate()
            binding.sunLayout.viewBottom.invalidate()
            binding.sunLayout.riseView.post {
                binding.sunLayout.riseView.updateRangePositions()
                binding.sunLayout.riseView.isToday = isToday
                binding.sunLayout.riseView.isInitData = true
                binding.sunLayout.riseView.postInvalidate()
            }
        }
    }

    /**
     * 紫外线指数
     */
    private fun bindUltraviolet(binding: LifeIndexItemHeaderBinding, model: SunPhotoItem) {
        // Ignores lifeIndexDesc and reads the real-time ultraviolet bean from the current weather
        // data instead. The bean's second component becomes the description, and its first
        // component is the numeric value, which is 0 when missing.
        val weatherData = ForecastDataRepo.getInstance().currentWeatherData
        val beanRealTime: UltravioletBeanRealTime? = weatherData?.result
            ?.realtime?.lifeIndex?.ultraviolet
        binding.lifeIndexDescribe.text = beanRealTime?.component2().orEmpty()
        val realValue = beanRealTime?.component1().doubleOrZero()
        var ultravioletRays = ""
        var level = 0
        // Thresholds are checked in ascending order with exclusive upper bounds, and each gives a
        // fixed advice text and a level from 0 to 5. For example, 6.2 fails the checks for 1, 3
        // and 5 and stops at 8, giving level 3, which setHeadBackground's default scale shows as
        // medium. Levels 4 and 5 both end up serious there, and level 0 shows the no-level look.
        when {
            realValue < 1 -> {
                ultravioletRays = "无指数建议"
                level = 0
            }
            realValue < 3 -> {
                ultravioletRays = "不需要采取防护措施"
                level = 1
            }
            realValue < 5 -> {
                ultravioletRays = "可以适当采取一些防护措施。如：涂擦防护霜等"
                level = 2
            }
            realValue < 8 -> {
                ultravioletRays = "外出时戴好遮阳帽、太阳镜和太阳伞等，涂擦SPF指数大于15的防晒霜"
                level = 3
            }
            realValue < 10 -> {
                ultravioletRays = "外出时戴好遮阳帽、太阳镜和太阳伞等，涂擦SPF指数大于15的防晒霜。" +
                    "上午十点至下午四点时段避免外出或尽可能在遮荫处"
                level = 4
            }
            else -> {
                ultravioletRays = "尽可能不在室外活动"
                level = 5
            }
        }
        setHeadBackground(level, model.id, binding, model.viewType)
        binding.indexRecommendationsCard.setData(model.index, "指数建议", ultravioletRays)
    }

}
