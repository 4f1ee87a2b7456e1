/*
 * Builds a shareable typhoon card and shows it inside a full-screen popup. The constructor creates
 * the share view and the popup, and `init` wires the share view's cancel action to dismiss the
 * popup. `init` then calls `bindData`, which fills the card layout with text from a clicked track
 * point or from the newest real-time or history point. `showWithScreenshots` then shows the popup,
 * puts the map and particle bitmaps into the card, renders the card to a bitmap, and hands that
 * bitmap to the share view. Dismissing the popup resets the window alpha to 1.
 */
package com.alnenor.container.typhoon

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alnenor.activity.databinding.LayoutTyphoonShareBinding
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.extension.orZero
import com.alnenor.extension.parseDouble
import com.alnenor.extension.parseFloat
import com.alnenor.huawei.R
import com.alnenor.popwindow.PushDetailShareView
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.util.ImageUtils
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.MapUtils
import com.alnenor.utils.WindUnitUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import app.resource.ResourceHelper

/**
 * 台风分享气泡
 *
 * @param context 所在的页面
 * @param anchor 弹窗显示时依附的 View
 * @param typhoon 台风对象
 */
class ShareTyphoonWindow(
    val context: AppCompatActivity,
    val anchor: View,
    val typhoon: Typhoon,
) {
    /**
     * The card layout is never the popup's content; it is only measured and drawn to a bitmap in
     * showWithScreenshots. Its first access, inside bindData during init, inflates it.
     */
    private val binding by lazy {
        LayoutTyphoonShareBinding.inflate(context.layoutInflater).apply {
            root.isDrawingCacheEnabled = true
        }
    }

    /**
     * This view is the popup's only content. The page value "typhoon_card_share" is set here,
     * once, at construction.
     */
    private val detailShareView = PushDetailShareView(context).apply {
        onDisplayLocationTypeChange = {
        }
        page = "typhoon_card_share"
    }

    /**
     * The popup fills the screen and is focusable. A background drawable is set together with
     * isOutsideTouchable so that outside touches can dismiss it.
     */
    private val popupWindow = PopupWindow(detailShareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true).apply {
        isOutsideTouchable = true
        setBackgroundDrawable(BitmapDrawable())
        setOnDismissListener {
            ScreenUtils.setWindowAlpha(context, 1f)
        }
    }

    /**
     * bindData runs once, here, so later changes to the typhoon object are not shown on the card.
     */
    init {
        detailShareView.onCancelListener = {
            popupWindow.dismiss()
        }
        bindData()
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatTime(time: String?): String {
        if (time.isNullOrEmpty()) {
            return ""
        }
        val sdf: DateFormat = SimpleDateFormat("MM 月 dd 日 HH 时")
        return sdf.format(Date(time.toLong() * 1000))
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    private fun bindData() {
        // Null lists log as "null" rather than as 0.
        AppLog.logDebug(TAG, "typhoon centerPoints=${typhoon.centerPoints?.size}")
        AppLog.logDebug(TAG, "typhoon forecastPoints=${typhoon.forecastPoints?.size}")
        AppLog.logDebug(TAG, "typhoon historyPoints=${typhoon.historyPoints?.size}")

        var label = "" //预测  实时  历史
        var lableColor = 0
        var lableTxtColor = 0
        var lableBg = 0
        var timeLabel = "" //时间
        var speedText = "" //最大风速
        var pressure = "" //台风气压
        var landAddress = "" //台风登陆
        var speed = "" //台风风速
        var powerText = "" //风力
        var time = "" //时间 （显示规则跟label有关）
        // Every branch below assigns this before it is read at the end, including the empty
        // fallback, which sets "".
        lateinit var strongKey: String //实时强度 key
        var statusText = StringBuilder()

        val currentClickTyphoonPoint = typhoon.currentClickTyphoonPoint
        val typhoonName = typhoon.name ?: ""
        landAddress = typhoon.landAdress ?: ""

        //状态描述 显示规则 ：1.有选中台风点，且选中的台风点是预测点或者历史点，不显示实时 2.无选中台风点且台风有实时点或者台风点 显示实时
        val distance = MapUtils.isNearlyEqual(currentClickTyphoonPoint?.lat.parseDouble().orZero(), currentClickTyphoonPoint?.lng.parseDouble().orZero(), typhoon.historyPoints?.firstOrNull()?.lat.parseDouble().orZero(), typhoon.historyPoints?.firstOrNull()?.lng.parseDouble().orZero())
        // distance is true when the clicked point nearly matches the first history point. Missing
        // coordinates parse to 0. A match, or no clicked point, takes the real-time branch.
        if (currentClickTyphoonPoint != null && !distance) {
            time = currentClickTyphoonPoint.time
            speed = currentClickTyphoonPoint.speed //最大风速 0：风速值异常
            powerText = currentClickTyphoonPoint.power //风力文字
            pressure = currentClickTyphoonPoint.pressure //台风气压
            strongKey = currentClickTyphoonPoint.strong
            if (currentClickTyphoonPoint.isForecast) {
                label = ResourceHelper.getString(R.string.typhoon_tag_pre)
                timeLabel = ResourceHelper.getString(R.string.typhoon_share_time)
                lableColor = R.color.typhoon_card_lable_share_feature_label_feature_text
                lableTxtColor = R.color.typhoon_card_lable_feature_text
                lableBg = R.drawable.bg_typhoon_share_card_future
                // A speedValue of 0 shows "--". Otherwise the raw speed is formatted with the
                // user's wind unit.
                speedText = if (currentClickTyphoonPoint.speedValue == 0) "--" else WindUnitUtils.INSTANCE.formatWindSpeedWithUnit(speed.parseFloat()).toString()
                // A power of "10" becomes "10级"; a powerValue of 0 shows "--".
                powerText = if (currentClickTyphoonPoint.powerValue == 0) "--" else "$powerText" + "级"
                statusText.append("台风 「$typhoonName」 预计在 ${formatTime(time)} 到达这里，最大风速为 $speedText，风力 $powerText 。")
            } else {
                label = ResourceHelper.getString(R.string.typhoon_card_lable_histories)
                timeLabel = ResourceHelper.getString(R.string.typhoon_card_time_his)
                lableColor = R.color.typhoon_card_lable_share_feature_label_histories_text
                lableTxtColor = R.color.typhoon_card_lable_histories_text
                lableBg = R.drawable.bg_typhoon_share_card_histores
                speedText = if (currentClickTyphoonPoint.speedValue == 0) "--" else WindUnitUtils.INSTANCE.formatWindSpeedWithUnit(speed.parseFloat()).toString()
                powerText = if (currentClickTyphoonPoint.powerValue == 0) "--" else "$powerText" + "级"
                statusText.append("台风 「$typhoonName」 过去在 ${formatTime(time)} 曾到达这里，最大风速为 $speedText，风力$powerText 。")
            }
        } else {
            // Center points take priority. History points are used only when there are no center
            // points.
            label = ResourceHelper.getString(R.string.typhoon_tag_new)
            timeLabel = ResourceHelper.getString(R.string.typhoon_share_time)
            if (typhoon.centerPoints != null && (typhoon.centerPoints?.size ?: 0) > 0) { //查询实时台风有数据
                speed = typhoon.centerPoints!![0].speed
                pressure = typhoon.centerPoints!![0].pressure
                time = typhoon.centerPoints!![0].time
                strongKey = typhoon.centerPoints!![0].strong
                // An empty or "0" pressure on the real-time point is replaced by the last history
                // point's pressure, when one exists.
                if (TextUtils.isEmpty(pressure) == true || pressure == "0") {
                    if (typhoon.historyPoints != null && (typhoon.historyPoints?.size ?: 0) > 0) {
                        pressure = typhoon.historyPoints!![typhoon.historyPoints!!.size - 1].pressure
                    }
                }
            } else if (typhoon.historyPoints != null && (typhoon.historyPoints?.size ?: 0) > 0) {
                // The last history element is taken as the most recent history point.
                val historyPoints = typhoon.historyPoints!![typhoon.historyPoints!!.size - 1]
                speed = historyPoints.speed
                pressure = historyPoints.pressure
                time = historyPoints.time
                strongKey = historyPoints.strong
            } else {
                speed = ""
                pressure = ""
                time = ""
                strongKey = ""
            }

            // Called with a single-element list. When it returns true, the text is the typhoon's
            // distance text plus its latency text, and the movement sentence is skipped.
            val onlyOneTyphoon = TyphoonDataRepo.hasNearbyTyphoon(arrayListOf(typhoon))
            if (onlyOneTyphoon) {
                statusText.append(typhoon.getDistanceTextWithName(typhoonName) + "，" + typhoon.latencyText)
            } else if (typhoon.centerPoints != null && (typhoon.centerPoints?.size ?: 0) > 0) {
                // 最新消息的强度
                var typhoonPoint: TyphoonPoint = typhoon.centerPoints!![0]
                // 强度变化
                var forecastLevelChanged: String = "。"
                // 1. 60 >  now   强度逐渐增强, 2: 60 和 now 持平  台风强度保持不变   3： 60< now  强度逐渐减弱
                if (typhoon.forecastPoints.size > 0) {
                    val forcast60Point = typhoon.forecastPoints[0]
                    val forecastSpeed = forcast60Point.speed.parseDouble()
                    val currentSpeed = typhoonPoint.speed.parseDouble()
                    forecastLevelChanged = if (forecastSpeed > currentSpeed) {
                        ",强度逐渐增强"
                    } else if (forecastSpeed == currentSpeed) {
                        ",台风强度保持不变"
                    } else {
                        ",强度逐渐减弱"
                    }
                }
                // 实时点没有移动速度时取最后一个历史点
                if (TextUtils.isEmpty(typhoonPoint.moveSpeed) || typhoonPoint.moveSpeed == "0") {
                    if (typhoon.historyPoints != null && (typhoon.historyPoints?.size ?: 0) > 0) {
                        typhoonPoint = typhoon.historyPoints!![typhoon.historyPoints!!.size - 1]
                    }
                }
                statusText.append("「$typhoonName」将以每小时 ${typhoonPoint.moveSpeed} 公里的速度往" + "${typhoonPoint.moveDirection}" + "方向移动" + forecastLevelChanged)
            }

            lableColor = R.color.typhoon_card_lable_share_feature_label_now_text
            lableTxtColor = R.color.typhoon_card_lable_now_text
            lableBg = R.drawable.bg_typhoon_share_card_now
        }

        // The speed label carries the current wind unit so it matches the converted value set
        // below.
        binding.tvTyphoonSpeedLabel.text = ResourceHelper.getString(R.string.typhoon_speed_level) + " " + WindUnitUtils.INSTANCE.getWindUnit()
        binding.tvShareTyphoonDesc.text = statusText.toString()
        binding.tvTyphoonLabel.text = label //预计  历史
        binding.tvTyphoonLabel.setTextColor(ContextCompat.getColor(context, lableColor))
        binding.tvCardTyphoonLabel.text = label
        binding.tvCardTyphoonLabel.setTextColor(ContextCompat.getColor(context, lableTxtColor))
        binding.tvCardTyphoonLabel.setBackgroundResource(lableBg)
        binding.tvTyphoonName.text = typhoonName
        // With no time, the time view keeps whatever text the layout gave it. This uses a shorter
        // format than formatTime.
        if (time.isNotEmpty()) {
            binding.tvTyphoonTime.text = SimpleDateFormat("MM-dd HH:mm").format(Date(time.toLong() * 1000))
        }
        binding.tvTyphoonTimeLabel.text = timeLabel
        // Only an empty pressure shows the no-data string; any other value gets " hPa" appended.
        binding.tvTyphoonPressure.text = if (pressure.isEmpty()) ResourceHelper.getString(R.string.photo_index_no_data) else "$pressure hPa"
        binding.tvTyphoonLandingAddress.text = if (landAddress.isEmpty()) "未登陆" else landAddress
        // An empty speed shows the no-data text at 16 size. Otherwise the converted number is
        // shown at 30 size.
        binding.tvTyphoonSpeed.text = if (speed.isEmpty()) ResourceHelper.getString(R.string.photo_index_no_data) else WindUnitUtils.INSTANCE.convertWindSpeed(speed.parseFloat()).toString()
        binding.tvTyphoonSpeed.textSize = if (speed.isEmpty()) 16f else 30f
        // Text, color and background all come from the same key, which may be "" when no points
        // exist.
        binding.tvTyphoonStrongLevel.text = TyphoonLevelHelper.getStrongLevelText(strongKey)
        binding.tvTyphoonStrongLevel.setTextColor(ContextCompat.getColor(context, TyphoonLevelHelper.getStrongLevelTextColor(strongKey)))
        binding.tvTyphoonStrongLevel.setBackgroundResource(TyphoonLevelHelper.getStrongLevelDrawable(strongKey))
    }

    /**
     * The popup is shown before the card is captured. Passing null for the particle bitmap clears
     * any earlier image instead of leaving it in place.
     */
    fun showWithScreenshots(mapScreen: Bitmap, particleScreenshot: Bitmap?) {
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        binding.ivMapScreenshotTyphoon.setImageBitmap(mapScreen)
        if (particleScreenshot != null) {
            binding.ivParticleScreenshotTyphoon.setImageBitmap(particleScreenshot)
        } else {
            binding.ivParticleScreenshotTyphoon.setImageDrawable(null)
        }
        // The width is fixed to the safe screen width and the height is unspecified, so the
        // captured bitmap is as tall as the card's content.
        val screenshot = ImageUtils.measureAndCaptureView(
            binding.root,
            View.MeasureSpec.makeMeasureSpec(ScreenUtils.getSafeScreenWidth(context), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // When capture returns null, the popup stays open without a preview.
        if (screenshot != null) {
            detailShareView.display(screenshot, null)
        }
    }

    companion object {
        /**
         * Tag for the debug logs in bindData.
         */
        private const val TAG = "ShareTyphoonWindow"
    }
}
