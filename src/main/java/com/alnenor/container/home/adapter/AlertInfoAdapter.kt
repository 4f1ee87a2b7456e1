/*
 * Feeds a banner of weather alerts, one page per entry of data.alerts, each showing the alert's
 * level text and an icon tinted with its display colour. onCreateHolder inflates the item layout,
 * and BannerViewHolder sets the padding and tag colours once. onBindView then fills the page,
 * aligns it to the end when atEnd is set, and attaches a click handler. A click opens
 * AlertWithNearActivity with the whole alertData rather than the single page's alert, and records
 * a tracking event chosen by the kind of context passed in.
 */
package com.alnenor.container.home.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import analytics.PicTracker
import app.api.AppLog
import com.bumptech.glide.Glide
import com.alnenor.activity.WeatherActivity
import com.alnenor.activity.databinding.AlertItemLayoutv2Binding
import com.alnenor.alert.AlertWithNearActivity
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.PixelUtils
import com.alnenor.view.AlertIconDrawables
import com.youth.banner.adapter.BannerAdapter
import image.transform.ColorBgTransformation

/**
 * 预警信息的Adapter
 *
 */

class AlertInfoAdapter(var pageName: String, val data: WeatherAlertV2, private val mContext: Context?, val isPicAlert: Boolean= false,val  atEnd:Boolean ) :
    BannerAdapter<WeatherAlertContent, RecyclerView.ViewHolder>(data.alerts) {

    /**
     * The click handler reads this when a click happens, so reassigning it changes what later
     * clicks open. The pages themselves still come from data.alerts given at construction.
     */
    var alertData: WeatherAlertV2 = data

    override fun onCreateHolder(
        parent: ViewGroup?,
        viewType: Int,
    ): RecyclerView.ViewHolder? {
        // The view is inflated without attaching, since RecyclerView adds the holder's view
        // itself.
        val holder =
            LayoutInflater.from(mContext).inflate(R.layout.alert_item_layoutv2, parent, false)!!
        return BannerViewHolder(holder,isPicAlert=isPicAlert, atEnd = atEnd)
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: WeatherAlertContent?,
        position: Int,
        size: Int,
    ) {
        // Holders of any other type are left unbound.
        if (holder is BannerViewHolder) {


        holder.setData(data)
            val content=holder.binding.llContent
            val layoutParams = content.layoutParams as? FrameLayout.LayoutParams
            // Only FrameLayout params get the gravity change. The params are reassigned in every
            // case, unchanged when atEnd is false.
            layoutParams?.let {

                // 靠右对齐并垂直居中
                if (atEnd) {
                    it.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                }

                content.layoutParams=it;
            }
        // The listener is replaced on each bind, and exceptions from starting the activity or
        // logging are printed instead of thrown. Inside a WeatherActivity the click goes to
        // PicTracker; otherwise it is logged through AppLog.
        holder.binding.llContent.setOnClickListener {
            try {
                AlertWithNearActivity.startWithAlertData(it.context, alertData,pageName)
                if(mContext is WeatherActivity) {
                    PicTracker.trackPicViewClick("AlertPic")
                } else
                    AppLog.logEvent("AlertMapView_Click")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        }
    }
    class BannerViewHolder(holder: View, isPicAlert: Boolean,  atEnd: Boolean) :
        RecyclerView.ViewHolder(holder) {
        val binding = AlertItemLayoutv2Binding.bind(holder)
        init {
            // Padding is 7dp on the left and right and 2dp on the top and bottom.
            val smallPadding = PixelUtils.dpToPx(binding.root.context, 2f).toInt()
            val largePadding = PixelUtils.dpToPx(binding.root.context, 7f).toInt()

            binding.llContent.setPadding(largePadding, smallPadding, largePadding, smallPadding)

            // Picture alerts always get the white-text style; other alerts get the day style
            // unless AppUtils.isDarkMode reports dark mode. The mode is chosen once per holder and
            // is not reapplied on bind.
            if (isPicAlert)
                setMode(false)
            else
            setMode(!AppUtils.isDarkMode(binding.root.context))
        }

        fun setData(weatherAlertContent: WeatherAlertContent?) {
            // Null content returns before any view is touched.
            if (weatherAlertContent == null) {
                return
            }
            val alertColor = weatherAlertContent.displayColor
            // This drawable is drawn in the alert colour and serves as Glide's error image if
            // loading the description value fails.
            val errorImageView = AlertIconDrawables.createAlertDrawable(alertColor,binding.root.context, Density.dpToPxInt(2).toInt())

            binding.alertTag.text = weatherAlertContent.level
            // Any Throwable from building the Glide request is printed, and the tag text set above
            // stays in place.
            try {
                Glide.with(binding.root.context).load(weatherAlertContent.description)
                    .transform(ColorBgTransformation(alertColor,0.85f))
                    .error(errorImageView)
                    .into(binding.alertIcon)
            } catch (e: Throwable) {
                (e.printStackTrace())

            }
        }

        /**
         * 根据模式切换预警标签的文字颜色和背景
         */
        fun setMode(isDayMode:Boolean){
            // True gives text33 text on a grey rounded background; false gives white text on
            // alert_text_shape.
            if (isDayMode) {
                binding.alertTag.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.text33
                    )
                )
                binding.llContent.setBackgroundResource(R.drawable.grey_rectangle_radius3)
            }else{
                binding.alertTag.setTextColor(
                    Color.WHITE
                )

                binding.llContent.setBackgroundResource(
                    R.drawable.alert_text_shape,
                )
            }
        }
    }

}
