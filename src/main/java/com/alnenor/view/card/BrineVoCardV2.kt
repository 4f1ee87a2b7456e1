/*
 * Renders a home-screen card with forty-day precipitation and temperature summaries and a curve,
 * and sends taps to a detail screen or a VIP center. The layout is inflated asynchronously when
 * the card is built. Callers push updates through setData or setCurveData, which merge fields into
 * one accumulated BrineVoCardV2Data and pass it to setDataWithQueue. setDataInternal then waits on
 * initJob before touching the binding. The binding, location and homeType fields are shared by
 * click handlers and rendering, and stay null or default until inflation and the first curve
 * update.
 */
package com.alnenor.view.card

import analytics.FortyDayTracker
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import com.alnenor.activity.databinding.Layout40daysCardV2Binding
import com.alnenor.bean.weather.BrineVoEntityV2
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.cards.AsyncQueueableBaseCard
import com.alnenor.container.brinevo.activity.BrineVoDetailActivityV2
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.CLocation
import com.alnenor.extension.toSafeDouble
import com.alnenor.extension.toSafeInt
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.UserManager
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home.share.SkinTitleBarUtils
import tracking.ClickTracker

class BrineVoCardV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    override val uid: String = "C07",
) : AsyncQueueableBaseCard<BrineVoCardV2Data>(context, attrs), CardPackage.HideByOrderCard {

    private var binding: Layout40daysCardV2Binding? = null
    private var data: BrineVoEntityV2? = null
    private var location: CLocation? = null
    /**
     * Starts at 1, so taps before any data use the homeType == 1 branch. setDataInternal
     * overwrites it, and a null value selects the other branch.
     */
    private var homeType: Int? = 1

    override var isHideByOrder = false

    override fun getCardLaunchName(): String = "40day_card"

    /**
     * Accumulates across calls because copy replaces only the named fields. For example,
     * setCurveData(d1, loc, 1) followed by setData(d2, 2) yields data d2, homeType 2, location loc
     * and isCurveData true.
     */
    private var currentData = BrineVoCardV2Data()

    init {
        // initJob holds the launched job, or null when no lifecycle scope is found.
        // waitForJobAndExecute in setDataInternal relies on it so that data is bound only after
        // this block finishes.
        initJob = (this@BrineVoCardV2.getLifecycleScopeOrNull()?.launch {
            // When a binding already exists, inflation is skipped and completion is signalled at
            // once.
            binding?.let {
                onInitializationComplete()
                return@launch
            }

            // If inflate returns null, binding stays null and every later setDataInternal call
            // returns early. onInitializationComplete is still called below.
            CoroutineLayoutInflater(context).inflate(
                R.layout.layout_40days_card_v2,
                Layout40daysCardV2Binding::bind,
                this@BrineVoCardV2
            )?.let {
                binding = it
                // initView runs before addView, so listeners and skin styling are in place before
                // the root is attached.
                binding?.let {
                    initView()
                }
                addView(it.getRoot())
            }

            onInitializationComplete()
        })
    }

    private fun initView() {
        binding?.apply {
            SkinTitleBarUtils.applySkinStyle(btnDetailText, rightArrowOfRank)
            btnDetail.setOnClickListener {
                ClickTracker.trackClick(it)

                FortyDayTracker.trackCardClick("more")

                launchFortyDetailActivity()
            }
            tvTitle.setOnClickListener {
                ClickTracker.trackClick(it)
                launchFortyDetailActivity()
            }
            layoutRainTrend.root.setOnClickListener {
                ClickTracker.trackClick(it)
                FortyDayTracker.trackCardClick("precipitation")
                launchFortyDetailActivity()
            }
            layoutTempTrend.root.setOnClickListener {
                ClickTracker.trackClick(it)
                FortyDayTracker.trackCardClick("temperature")
                launchFortyDetailActivity()
            }

            // This resource background is replaced later in setDataInternal with a decoded bitmap
            // for users without VIP.
            if (AppUtils.isDarkMode(context)) {
                clVip.vipBg.setBackgroundResource(R.drawable.bg_forty_days_no_vip_home)
            } else {
                clVip.vipBg.setBackgroundResource(R.drawable.bg_forty_days_no_vip)

            }

            clVip.vipBg.setOnClickListener {
                ClickTracker.trackClick(it)
                FortyDayTracker.trackCardClick("member_page")

                // rankParam is computed from homeType at tap time, so it reflects the most recent
                // rendered data.
                val rankParam = if (homeType == 1)"pic_40day_card_mask" else "map_40day_card_mask"


                // The flag only chooses between two VIP center entry points. Both receive the same
                // rankParam.
                if (AbTestUtils.isFeatureSevenEnabled()) {
                    VipCenterHelper.openVipCenter(context, rankParam)
                } else {
                    VipCenterHelper.startVipCenter(context, rankParam, "", false, 0)
                }
            }
            // A tap on the tag behaves the same as a tap on the mask background.
            clVip.tvBuyVipTag.setOnClickListener {
                ClickTracker.trackClick(it)
                FortyDayTracker.trackCardClick("member_page")

                val rankParam = if (homeType == 1)"pic_40day_card_mask" else "map_40day_card_mask"

                if (AbTestUtils.isFeatureSevenEnabled()) {
                    VipCenterHelper.openVipCenter(context, rankParam)
                } else {
                    VipCenterHelper.startVipCenter(context, rankParam, "", false, 0)
                }
            }

            // Empty text hides the tooltip with setInvisible, which keeps its layout space.
            // Otherwise the tooltip is placed at x, with y shifted down by the bottom edge of
            // topSpace.
            curveView.touchCallBack = { text, x, y, item ->
                if (text.length > 0) {
                    tvTextView.text = text
                    tvTextView.setVisible()
                    tvTextView.setX(x)
                    tvTextView.setY(y + topSpace.bottom)
                } else {
                    tvTextView.setInvisible()
                }
            }
            curveView.homeCard = true
        }
    }

    private fun launchFortyDetailActivity() {
        // The card's own location, set only through curve updates, overrides the client's current
        // location. With neither present, null coordinates go through toSafeDouble and
        // isAutoLocation becomes false.
        var location = LocationClient.getInstance().currentLocation
        this@BrineVoCardV2.location?.let { location = it }
        BrineVoDetailActivityV2.startActivity(
            context,
            location?.latLng?.latitude.toSafeDouble(),
            location?.latLng?.longitude.toSafeDouble(),
            location?.isAutoLocation ?: false,
            location?.address
        )
    }

    fun setCurveData(
        data: BrineVoEntityV2?,
        location: CLocation?,
        homeType: Int?,
    ) {
        // Only this path sets isCurveData to true. That flag is what makes setDataInternal fill
        // the curve, store the location and show the VIP mask.
        currentData = currentData.copy(
            data = data,
            homeType = homeType,
            location = location,
            isCurveData = true
        )
        setDataWithQueue(currentData)
    }

    fun setData(
        entity: BrineVoEntityV2?,
        homeType: Int?,
    ) {
        currentData = currentData.copy(data = entity, homeType = homeType)
        // Visibility changes here immediately, before the queued render runs. setDataInternal sets
        // it again once the data is bound.
        if (entity == null) {
            setGone()
        }else {
            setVisible()
        }
        setDataWithQueue(currentData)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        AppLog.logDebug("Card_40day=$homeType", "设置可见不可见===" + (visibility == View.VISIBLE))
    }

    override fun setDataInternal(data: BrineVoCardV2Data?) {
        waitForJobAndExecute {
            val binding = binding ?: run {
                return@waitForJobAndExecute
            }
            // With the flag off, the update is dropped and the visibility set by setData stays as
            // it is.
            if (!AbTestUtils.isBrineVoCardEnabled()) {
                return@waitForJobAndExecute
            }
            // Null data hides the card and clears the stored entity. location and homeType keep
            // their earlier values.
            if (data == null || data.data == null) {
                setGone()
                this.data = null

                return@waitForJobAndExecute
            }

            this.data = data.data
            setVisible()

            homeType = data.homeType

            binding.layoutRainTrend.ivIcon.setImageResource(R.drawable.icon_precipitation)
            // The null-safe chain hands null to toSafeInt when the summary is missing.
            binding.layoutRainTrend.tvDays.text =
                String.format(
                    ResourceUtil.getString(R.string.rain_trend_des),
                    data.data?.summary?.daysWithPrecip.toSafeInt()
                )
            binding.layoutRainTrend.tvTrend.text =
                ResourceUtil.getString(R.string.rain_trend)
            binding.layoutTempTrend.tvTrend.text = ResourceUtil.getString(R.string.temp_trend)
            binding.layoutTempTrend.ivIcon.setImageResource(R.drawable.icon_low_temperature)
            // The maximum is passed before the minimum, so the first placeholder of the format
            // string receives the maximum.
            binding.layoutTempTrend.tvDays.text =
                String.format(
                    ResourceUtil.getString(R.string.temp_trend_des),
                    data.data?.maxTemperature.toString(),
                    data.data?.minTemperature.toString()
                )

            if (data.isCurveData) {
                // Animation is switched off first. post defers the curve data to a later turn of
                // the main thread's message queue.
                binding.curveView.showAnimation = false
                post {
                    binding.curveView.data = data.data
                }
                location = data.location
                // The mask appears only for users who are neither SVIP nor VIP.
                if (!UserManager.getInstance().isSvip && !UserManager.getInstance().isVip) {
                    binding.clVip.content.setVisible()
                    // Decode the VIP mask images in the background, then apply them on the main thread
                    CoroutineScope(Dispatchers.IO).launch {
                        val vipBg = BitmapFactory.decodeResource(
                            resources,
                            if (AppUtils.isDarkMode(context)) R.drawable.bg_forty_days_no_vip_home else R.drawable.bg_forty_days_no_vip
                        )
                        val vipTag = BitmapFactory.decodeResource(
                            resources,
                            R.drawable.icon_forty_vip_tag
                        )
                        // The background bitmap is wrapped with the view's resources so it can be
                        // used as a background. The tag bitmap is set directly below.
                        val bitmapDrawable = BitmapDrawable(resources, vipBg)

                        withContext(Dispatchers.Main) {
                            binding.clVip.vipBg.background = bitmapDrawable
                            binding.clVip.vipTag.setImageBitmap(vipTag)
                        }
                    }
                } else {
                    // setInvisible keeps the mask's layout space, so the card's height does not
                    // change for VIP users.
                    binding.clVip.content.setInvisible()
                }
            }
        }
    }
}
