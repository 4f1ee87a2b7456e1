/*
 * Feeds the same kind of alert banner, with a different item layout, asymmetric padding and its
 * own styling. Each holder's style is set in init and then set again at the end of every setData
 * with the opposite flag. After a bind, picture alerts show white text on alert_text_shape_v3, and
 * other alerts show typhoon_model_color text on a transparent background. Clicks open
 * AlertWithNearActivity with the whole alertData and log a tracking event chosen by whether the
 * context is a WeatherActivity.
 */
package com.alnenor.container.home.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import analytics.PicTracker
import app.api.AppLog
import app.resource.ResourceHelper
import com.bumptech.glide.Glide
import com.alnenor.activity.WeatherActivity
import com.alnenor.activity.databinding.AlertItemLayoutv3Binding
import com.alnenor.alert.AlertWithNearActivity
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.common.extensions.setFontWeight
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.PixelUtils
import com.alnenor.view.AlertIconDrawables
import com.youth.banner.adapter.BannerAdapter
import image.transform.ColorBgTransformation

/**
 * 预警信息的Adapter
 *
 */

class AlertInfoAdapterV3(
    var pageName: String,
    val data: WeatherAlertV2,
    private val mContext: Context?,
    val isPicAlert: Boolean = false,
    val atEnd: Boolean,
) :
    BannerAdapter<WeatherAlertContent, RecyclerView.ViewHolder>(data.alerts) {

    /**
     * The click handler reads this at click time, so replacing it redirects later clicks without a
     * rebind. The pages still come from data.alerts.
     */
    var alertData: WeatherAlertV2 = data

    override fun onCreateHolder(
        parent: ViewGroup?,
        viewType: Int,
    ): RecyclerView.ViewHolder? {
        val holder =
            LayoutInflater.from(mContext).inflate(R.layout.alert_item_layoutv3, parent, false)!!
        return BannerViewHolder(holder, isPicAlert = isPicAlert, atEnd = atEnd)
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: WeatherAlertContent?,
        position: Int,
        size: Int,
    ) {
        // Only BannerViewHolder instances are bound.
        if (holder is BannerViewHolder) {


            holder.setData(data)
            val content = holder.binding.llContent
            val layoutParams = content.layoutParams as? FrameLayout.LayoutParams
            // Only FrameLayout params get END | CENTER_VERTICAL gravity, and they are reassigned
            // in every case.
            layoutParams?.let {

                // 靠右对齐并垂直居中
                if (atEnd) {
                    it.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                }

                content.layoutParams = it;
            }
            // The listener is replaced on every bind, and failures while starting the activity or
            // logging are printed instead of thrown.
            holder.binding.llContent.setOnClickListener {
                try {
                    AlertWithNearActivity.startWithAlertData(
                        it.context,
                        alertData,
                        pageName
                    )
                    if (mContext is WeatherActivity) {
                        PicTracker.trackPicViewClick("AlertPic")
                    } else
                        AppLog.logEvent("AlertMapView_Click")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    class BannerViewHolder(holder: View, val isPicAlert: Boolean, atEnd: Boolean) :
        RecyclerView.ViewHolder(holder) {
        val binding = AlertItemLayoutv3Binding.bind(holder)
        init {

            // setPadding takes left, top, right, bottom: 7dp on the left, 11dp on the right and no
            // vertical padding.
            binding.llContent.setPadding(
                PixelUtils.dpToPx(binding.root.context, 7f).toInt(), 0,
                PixelUtils.dpToPx(binding.root.context, 11f).toInt(), 0
            );
            // This flag is the opposite of the one setData applies, so this style lasts only until
            // the first bind with non-null content.
            if (isPicAlert)
                setMode(false)
            else
                setMode(true)
        }

        fun setData(weatherAlertContent: WeatherAlertContent?) {
            // Null content returns before the mode is reapplied, so the holder keeps the style
            // from init or from its last bind.
            if (weatherAlertContent == null) {
                return
            }
            val alertColor = weatherAlertContent.displayColor
            // This fallback icon is drawn in the alert colour and shown by Glide if loading the
            // description value fails.
            val errorImageView = AlertIconDrawables.createAlertDrawable(
                alertColor,
                binding.root.context,
                Density.dpToPxInt(2).toInt()
            )

            binding.alertTag.text = weatherAlertContent.level
            // Any Throwable from building the Glide request is printed, and the mode below is
            // still applied.
            try {
                Glide.with(binding.root.context).load(weatherAlertContent.description)
                    .transform(ColorBgTransformation(alertColor, 0.85f))
                    .error(errorImageView)
                    .into(binding.alertIcon)
            } catch (e: Throwable) {
                (e.printStackTrace())

            }
            // Reapplied on each bind: picture alerts get the shaped background and other alerts
            // the transparent one.
            if (isPicAlert)
                setMode(true)
            else
                setMode(false)
        }

        /**
         * 切换预警标签的背景和文字颜色
         */
        fun setMode(isPicMode: Boolean) {
            // White text and setFontWeight(500) are applied on every call; the false branch then
            // overrides the text colour.
            binding.alertTag.setTextColor(
                Color.WHITE
            )
            binding.alertTag.setFontWeight(500)
            // True gives an alert_text_shape_v3 background with white text; false gives a
            // transparent background with typhoon_model_color text.
            if (isPicMode) {
                binding.llContent.setBackgroundResource(
                    R.drawable.alert_text_shape_v3,
                )
            } else {

                binding.llContent.setBackgroundColor(
                    ResourceHelper.getColor(
                        R.color.Transparent
                    )

                )
                binding.alertTag.setTextColor(
                    ResourceHelper.getColor(
                        R.color.typhoon_model_color
                    )
                )
            }
        }
    }

}
