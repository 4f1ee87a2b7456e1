/*
 * A card view that shows one typhoon track point in a bound layout: the clicked point, or else the
 * last history point. setData stores the typhoon and then runs the handle* methods in a fixed
 * order, one per area of the card (tag, power, pressure, speed, time, info banner, title
 * background). Several of them match the point against the typhoon's landInfos by timeInSec to
 * spot a landing. Close and share clicks go to a host-supplied ClickListener, card clicks open the
 * detail screen, and speed clicks open the wind screen. The card also observes the hosting
 * fragment activity's lifecycle and redraws the speed row on each resume.
 */
package com.alnenor.view.card

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.alnenor.activity.databinding.TyphoonCardBinding
import com.alnenor.adapter.TyphoonInfoAdapter
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.activity.WindActivity
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.common.extensions.updateVisibility
import com.alnenor.container.typhoon.TyphoonLevelHelper
import com.alnenor.container.typhoon.activity.TyphoonDetailActivity
import com.alnenor.container.typhoon.viewmodel.TyphoonViewModel
import com.alnenor.extension.orZero
import com.alnenor.extension.toSafeFloat
import com.alnenor.huawei.R
import com.alnenor.util.LocationClient
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.utils.WindSpeedFormatter
import com.alnenor.utils.getDateFormatDHMLineBreak
import com.umeng.analytics.MobclickAgent
import app.resource.ResourceHelper
import tracking.ClickTracker

class TyphoonCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs), DefaultLifecycleObserver {
    /**
     * Inflated with attachToParent true, so the layout root becomes a child of this card.
     */
    private val binding: TyphoonCardBinding

    /**
     * Holds the last non-null value given to setData. It stays null until then, so early clicks
     * send a null id to the detail screen.
     */
    var typhoon: Typhoon? = null
        private set

    /**
     * Supplied by the host; close and share clicks do nothing while it is null.
     */
    private var clickListener: ClickListener? = null

    init {
        binding = TyphoonCardBinding.inflate(LayoutInflater.from(context), this, true)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.white_skin))
        // Users cannot swipe the info banner by hand.
        binding.banner.isUserInputEnabled = false

        setListener()
        // The detail row and the whole card open the same screen; only the fromPage value tells
        // them apart.
        binding.rcLaunchDetail.setOnClickListener { view ->
            ClickTracker.trackViewClick(view)
            TyphoonDetailActivity.start(
                context,
                typhoon?.id,
                fromPage = "card_entry"
            )
        }
        setOnClickListener { view ->
            ClickTracker.trackViewClick(view)
            TyphoonDetailActivity.start(
                context,
                typhoon?.id,
                fromPage = "card"
            )
        }

        binding.rcLaunchDetail.updateVisibility(
            AbTestUtils.isFeatureNineEnabled(),
            AbTestUtils.isFeatureNineEnabled()
        )
        // Registered for onResume here when a fragment activity is found, and again on each
        // attach; a detach removes it.
        binding.root.findFragmentActivity()?.lifecycle?.addObserver(this)
    }

    /**
     * Replaces any earlier listener; passing null turns off close and share handling.
     */
    fun setClickListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    private fun setListener() {
        binding.llClose.setOnClickListener { view ->
            ClickTracker.trackViewClick(view)
            MobclickAgent.onEvent(context, "typhoon_card_close")
            clickListener?.onClose()
        }

        // With a listener set but no typhoon yet, a toast is shown instead of sharing; with no
        // listener, the click is only tracked.
        binding.llShare.setOnClickListener { view ->
            ClickTracker.trackViewClick(view)
            MobclickAgent.onEvent(context, "typhoon_card_share")
            if (clickListener != null) {
                if (typhoon != null) {
                    clickListener!!.onShare(typhoon)
                } else {
                    ToastUtils.show("数据异常，稍后重试", context, 0, Gravity.CENTER)
                }
            }
        }
        // One listener is shared by the three speed views. It passes the current location's
        // address, or null when there is no location.
        val windClickListener = View.OnClickListener { view ->
            ClickTracker.trackViewClick(view)
            val i = Intent(context, WindActivity::class.java)
            val cLocation = LocationClient.instance.currentLocation
            i.putExtra("address", cLocation?.address)
            context.startActivity(i)
        }
        binding.tvSpeed.setOnClickListener(windClickListener)
        binding.rcSpeedLevel.setOnClickListener(windClickListener)
        binding.tvSpeedTitle.setOnClickListener(windClickListener)
    }

    /***
     * 标签展示规则：
     * 1. 登陆点显示登陆标签
     * 2. 最新点显示最新标签
     * 3. 预测点显示预测标签，有来源名时带上来源名（来源等级为 1 时除外）
     * 4. 其余显示历史标签
     */
    @SuppressLint("SetTextI18n")
    private fun handleTag(
        typhoonPoint: TyphoonPoint?,
        latestPoint: TyphoonPoint?
    ) {
        // Falls back to the latest point. So when typhoonPoint is null, isLatest is true, and when
        // both are null it is also true because null == null.
        val point = typhoonPoint ?: latestPoint
        val isLatest = point?.time == latestPoint?.time
        val isPre = point?.isForecast == true
        // A landing is found by equal timeInSec, not by object identity.
        val landInfo = typhoon?.landInfos?.firstOrNull {
            it.pointInfo?.timeInSec == point?.timeInSec
        }
        // Landing wins over latest here: a latest point that is also a landing point gets the
        // landing tag.
        if ((point?.isLandInfo == true) || landInfo != null) {
            binding.tvTag.text = ResourceHelper.getString(R.string.typhoon_tag_land)
            binding.viewBacTag.setBackgroundColor(ResourceHelper.getColor(R.color.typhoon_power_level6))
            return
        }
        if (isLatest) {
            binding.tvTag.text = ResourceHelper.getString(R.string.typhoon_tag_new)
            binding.viewBacTag.setBackgroundColor(ResourceHelper.getColor(R.color.caiyun_green_2))
        } else {
            if (isPre) {
                binding.viewBacTag.setBackgroundColor(ResourceHelper.getColor(R.color.typhoon_power_4_5))
                val source =
                    TyphoonViewModel.getSourceLevel(point?.source.orEmpty())
                val sourceName = TyphoonViewModel.getSourceName(source)
                // Example: a source level of 1 with a non-empty name still shows only the plain
                // forecast text.
                if (sourceName.isNotEmpty() && source != 1) {
                    binding.tvTag.text =
                        "${sourceName} | ${ResourceHelper.getString(R.string.typhoon_tag_pre)}"
                } else {
                    binding.tvTag.text = ResourceHelper.getString(R.string.typhoon_tag_pre)
                }
            } else {
                binding.tvTag.text = ResourceHelper.getString(R.string.typhoon_tag_his)
                binding.viewBacTag.setBackgroundColor(ResourceHelper.getColor(R.color.color_aaa))
            }
        }
    }

    /**
     * Both null and empty pressure fall back to the same placeholder text.
     */
    private fun handlePressure(typhoonPoint: TyphoonPoint?) {
        var pressure = typhoonPoint?.pressure
        if (pressure == null) {
            pressure = ResourceHelper.getString(R.string.model_cant_use)
        }
        if (pressure.isEmpty()) {
            pressure = ResourceHelper.getString(R.string.model_cant_use)
        }
        binding.tvCenterPressure.text = pressure
    }

    /***
     * 速度展示规则:
     * speed 空 ---无法计算 level为空 隐藏 level
     * speed 非空 level 为空 speed有值
     * speed 非空 level 非空 speed有值 level 有值
     */
    @SuppressLint("SetTextI18n")
    private fun handleSpeed(typhoonPoint: TyphoonPoint?) {
        // Emptiness is tested on the speed string, but the shown value is formatted from
        // speedValue, with 0 when that is null.
        val speed = if (typhoonPoint?.speed.isNullOrEmpty()) {
            ResourceHelper.getString(R.string.model_cant_use)
        } else {
            WindSpeedFormatter.formatWindSpeed(typhoonPoint?.speedValue.orZero().toFloat())
        }
        binding.tvSpeed.text = speed
        // A null powerValue counts as 0. The chip is then hidden, yet its colour and text are
        // still set from level 0.
        val levelColor =
            TyphoonLevelHelper.getPowerColorByLevel(typhoonPoint?.powerValue.orZero())
        binding.viewSpeedLevelBac.setBackgroundColor(ResourceHelper.getColor(levelColor))
        binding.rcSpeedLevel.applyVisibility(typhoonPoint?.powerValue.orZero() > 0)
        binding.tvSpeedLevel.text =
            String.format(
                ResourceHelper.getString(R.string.wind_lev_des),
                typhoonPoint?.powerValue.orZero().toString()
            )
        binding.tvSpeedLevel.setTextColor(
            ResourceHelper.getColor(
                TyphoonLevelHelper.getLevelTextColor(
                    typhoonPoint?.powerValue.orZero()
                )
            )
        )

        // setInvisible keeps the direction row's space in the layout, unlike hiding it fully.
        if (typhoonPoint?.moveDirection.isNullOrEmpty().not()) {
            val direction = typhoonPoint?.moveDirection
            binding.tvDirection.text = direction ?: ResourceHelper.getString(R.string.model_cant_use)
            binding.rcDirection.setVisible()
        } else {
            binding.rcDirection.setInvisible()
        }
        // Any move speed that is not above zero shows the placeholder instead of a km/h value.
        val moveSpeed = typhoonPoint?.moveSpeed.toSafeFloat()
        if (moveSpeed > 0) {
            binding.tvDirectionSpeed.text = WindSpeedFormatter.formatSpeedKmh(moveSpeed, true, 0)
        } else {
            binding.tvDirectionSpeed.text =
                ResourceHelper.getString(R.string.model_cant_use)
        }
    }

    /***
     * 标题按登陆、最新、预测、历史区分
     * 时间优先取登陆时间，其次取台风点时间，都没有时取当前时间
     */
    private fun handleTime(
        typhoonPoint: TyphoonPoint?,
        latestPoint: TyphoonPoint?
    ) {
        // The title follows the order landing, then latest, then forecast, then history. setData
        // already swaps in the latest point when none was clicked.
        val isLatest = typhoonPoint?.time == latestPoint?.time
        val isPre = if (typhoonPoint?.isForecast == true) true else false
        val landInfo = typhoon?.landInfos?.firstOrNull {
            it.pointInfo?.timeInSec == typhoonPoint?.timeInSec
        }

        val titleTime = if ((typhoonPoint?.isLandInfo == true) || landInfo != null) {
            ResourceHelper.getString(R.string.landing)
        } else {
            if (isLatest) {
                ResourceHelper.getString(R.string.typhoon_card_time_new)
            } else if (isPre) {
                ResourceHelper.getString(R.string.typhoon_share_time)
            } else {
                ResourceHelper.getString(R.string.typhoon_card_time_his)
            }
        }
        binding.tvTitleTime.text = titleTime

        // Both sources are in seconds and are scaled to milliseconds. For example, a timeInSec of
        // 1700000000 becomes 1700000000000; with neither value present, the current time is used.
        val timeStamp =
            landInfo?.time?.times(1000)
                ?: typhoonPoint?.timeInSec?.toLong()?.times(1000)
                ?: System.currentTimeMillis()
        binding.tvTime.text = getDateFormatDHMLineBreak().format(timeStamp)
    }

    /**
     * Unlike handleTag and handleTime, latest is tested before landing here. A latest point that
     * is also a landing point gets the landing tag but the "new" title colour.
     */
    private fun handleTitleBac(
        typhoonPoint: TyphoonPoint?,
        latestPoint: TyphoonPoint?
    ) {
        val isLatest = typhoonPoint?.time == latestPoint?.time
        val isPre = if (typhoonPoint?.isForecast == true) true else false
        val landInfo = typhoon?.landInfos?.firstOrNull {
            it.pointInfo?.timeInSec == typhoonPoint?.timeInSec
        }
        if (isLatest) {
            binding.titleBac.setBackgroundColor(ResourceHelper.getColor(R.color.typhoon_card_tag_new))
        } else if ((typhoonPoint?.isLandInfo == true) || landInfo != null) {
            binding.titleBac.setBackgroundColor(ResourceHelper.getColor(R.color.typhoon_card_tag_land))
        } else {
            if (isPre) {
                binding.titleBac.setBackgroundColor(ResourceHelper.getColor(R.color.typhoon_card_tag_pre))
            } else {
                binding.titleBac.setBackgroundColor(ResourceHelper.getColor(R.color.typhoon_card_tag_his))
            }
        }
    }

    /****
     * 级别展示规则：登陆点展示登陆信息中的强度
     * 其余展示当前点的强度
     */
    private fun handleTyphoonPower(point: TyphoonPoint?) {
        // A landing record for this point makes its strong value override the point's own strong
        // value.
        val land = typhoon?.landInfos?.firstOrNull {
            it.pointInfo?.timeInSec == point?.timeInSec
        }
        if (land != null) {
            val strongText = TyphoonLevelHelper.getStrongLevelText(land.strong.toString())
            binding.rcTyphoonPower.applyVisibility(strongText.isNotEmpty())
            binding.tvTyphoonPower.text = strongText
            binding.tvTyphoonPower.setTextColor(
                TyphoonLevelHelper.getPowerTextColor(
                    land.strong.toString()
                )
            )

            val color = TyphoonLevelHelper.getPowerColorRes(land.strong.toString())
            // -1 means no colour resource; the background then keeps whatever an earlier setData
            // left.
            if (color != -1) {
                binding.viewTyphoonPower.setBackgroundColor(
                    ResourceHelper.getColor(
                        color
                    )
                )
            }
        } else {
            val strongText = TyphoonLevelHelper.getStrongLevelText(point?.strong.orEmpty())
            binding.rcTyphoonPower.applyVisibility(strongText.isNotEmpty())
            binding.tvTyphoonPower.text = strongText
            binding.tvTyphoonPower.setTextColor(
                TyphoonLevelHelper.getPowerTextColor(
                    point?.strong.orEmpty()
                )
            )

            val color = TyphoonLevelHelper.getPowerColorRes(point?.strong.orEmpty())
            if (color != -1) {
                binding.viewTyphoonPower.setBackgroundColor(
                    ResourceHelper.getColor(
                        color
                    )
                )
            }
        }
    }

    /***
     * 自定义数据展示：
     * 最新点 距离 + 时效 + 最新点的描述
     * 登陆点 登陆信息
     * 非最新点 名字说明
     */
    private fun handleInfo(
        typhoonPoint: TyphoonPoint?,
        latestPoint: TyphoonPoint?
    ) {
        // Collects the banner pages in order: distance and latency, then jl, ckposition, landing
        // info and name, as each applies.
        val pointInfo = mutableListOf<String>()
        // True when the point's time equals the latest point's time, including when both are null.
        val latestPre = latestPoint?.time == typhoonPoint?.time

        // Both values always come from the last history point, even when an older point was
        // clicked, but they are added only for the latest point.
        val his = typhoon?.historyPoints?.lastOrNull()?.jl
        val history = typhoon?.historyPoints?.lastOrNull()?.ckposition

        if (latestPre) {
            // The distance text varies with whether location is enabled and is joined to
            // latencyText.
            val dis = "${typhoon?.getDistanceTextMetric(LocationClient.instance.isEnabled)}，${
                typhoon?.latencyText
            }"
            if (dis.isNotEmpty()) pointInfo.add(dis)

            if (!his.isNullOrEmpty()) pointInfo.add(his)
            if (!history.isNullOrEmpty()) pointInfo.add(history)
        }
        // Landing text is added whether or not the point is the latest, so a latest landing point
        // can show both kinds of lines.
        if ((typhoonPoint?.isLandInfo == true) || typhoon?.landInfos?.firstOrNull {
                it.pointInfo?.timeInSec == typhoonPoint?.timeInSec
            } != null) {
            val landInfo = typhoon?.landInfos?.firstOrNull {
                it.pointInfo?.timeInSec == typhoonPoint?.timeInSec
            }
            if (landInfo != null && !landInfo?.info.isNullOrEmpty()) {
                pointInfo.add(landInfo!!.info)
            }
        }
        val name = typhoon?.nameInfo
        // The typhoon's name line appears only for points other than the latest.
        if (!name.isNullOrEmpty() && !latestPre) {
            pointInfo.add(typhoon?.nameInfo ?: "")
        }

        // A fresh adapter is set on each call, which replaces the old pages.
        binding.banner.adapter = TyphoonInfoAdapter(pointInfo, context)
        binding.banner.orientation = ViewPager2.ORIENTATION_VERTICAL
    }

    /**
     * A null argument is ignored and the card keeps its previous content. typhoon must be assigned
     * before the handlers run, because they read this.typhoon's landInfos.
     */
    fun setData(typhoon: Typhoon?) {
        typhoon ?: return
        this.typhoon = typhoon

        val latestTyphoonPoint = typhoon.historyPoints?.lastOrNull()
        // A clicked point, when present, wins over the latest point for every section.
        val typhoonPoint = typhoon.currentClickTyphoonPoint ?: latestTyphoonPoint

        binding.typhoonName.text = typhoon.displayName

        handleTag(
            typhoonPoint, latestTyphoonPoint
        )

        handleTyphoonPower(typhoonPoint)
        handlePressure(typhoonPoint)
        handleSpeed(typhoonPoint)
        handleTime(typhoonPoint, latestTyphoonPoint)
        handleInfo(typhoonPoint, latestTyphoonPoint)
        handleTitleBac(typhoonPoint, latestTyphoonPoint)
    }

    /**
     * Implemented by the host to handle the share and close buttons.
     */
    interface ClickListener {
        fun onShare(item: Typhoon?)
        fun onClose()
    }

    /**
     * Only the speed row is refreshed; nothing happens before the first setData.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The speed row is re-rendered for the clicked point, or for the latest point when none
        // was clicked.
        (typhoon?.currentClickTyphoonPoint ?: typhoon?.historyPoints?.lastOrNull())?.let { it -> handleSpeed(it) }
    }

    /**
     * Registering again on attach is harmless, since a lifecycle registry ignores an observer it
     * already holds.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.findFragmentActivity()?.lifecycle?.addObserver(this)
    }

    /**
     * Removing on detach keeps a detached card from receiving resume callbacks.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.findFragmentActivity()?.lifecycle?.removeObserver(this)
    }
}
