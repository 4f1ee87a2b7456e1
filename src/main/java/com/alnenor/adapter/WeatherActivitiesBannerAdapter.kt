/*
 * Binds activity banner pages that show either a bundled drawable or a remote image, then reports
 * the first time each item is shown. Three local item types load bean.resDrawable directly. Every
 * other item picks its dark or light image from the current theme, and its page is hidden when the
 * link or the chosen image is an empty string. The constructor's type decides which tracking
 * record is checked. The isAlreadyShow flag stored on that record stops the same bean from being
 * reported again when the banner binds its page again.
 */
package com.alnenor.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import analytics.ActivityTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.alnenor.entity.WeatherActivitiesBannerItemBean
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.utils.AppLog
import com.youth.banner.adapter.BannerAdapter

class WeatherActivitiesBannerAdapter(
    var type: String,
    data: List<WeatherActivitiesBannerItemBean>
) : BannerAdapter<WeatherActivitiesBannerItemBean?, RecyclerView.ViewHolder?>(data) {

    /**
     * Looks up the page's views once per inflated layout so each bind can reuse them.
     */
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var root: ConstraintLayout = itemView.findViewById(R.id.root)
        var clDesc: ConstraintLayout = itemView.findViewById(R.id.cl_desc)
        var tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
        var ivActivities: ImageView = itemView.findViewById(R.id.iv_activities)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.layout_weather_activities_item, parent, false)
        return BannerViewHolder(view!!)
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        bean: WeatherActivitiesBannerItemBean?,
        position: Int,
        size: Int
    ) {
        // Null holders or beans, and holders of any other class, are skipped entirely, including
        // tracking.
        if (holder != null && bean != null && holder is BannerViewHolder) {
            if (bean.itemType == "item_type_friends_card"
                || bean.itemType == "item_type_one_card"
                || bean.itemType == "item_type_flash_sale"
            ) {
                // Load errors are printed and swallowed, so one bad item does not stop the banner
                // from binding. A recycled holder may still be GONE from an earlier item.
                holder.root.visibility = View.VISIBLE
                try {
                    Glide.with(holder.itemView)
                        .load(bean.resDrawable)
                        .into(holder.ivActivities)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val darkImageValue = bean.image_dark
                val lightImageValue = bean.image_light
                val linkValue = bean.link
                val isDarkMode = AppUtils.isDarkMode(holder.itemView.context)
                // In dark mode fall back to the light image only when the dark one is empty; otherwise prefer the light one unless it is empty
                val isValid: Boolean =
                    if (isDarkMode) darkImageValue != null && darkImageValue.isEmpty()
                     else lightImageValue == null || !lightImageValue.isEmpty()
                var showImageValue = if (isValid) lightImageValue else darkImageValue
                // Only an empty string hides the page; a null link or image passes this check. For
                // example, link null and image "x" stays visible, while link "" hides it.
                if ((linkValue == null || !linkValue.isEmpty())
                    && (showImageValue == null || !showImageValue.isEmpty())
                ) {
                    holder.root.visibility=View.VISIBLE
                    try {
                        // CenterCrop runs before RoundedCorners, so the 8-pixel corners are cut
                        // from the already cropped bitmap.
                        Glide.with(holder.itemView.context)
                            .load(showImageValue)
                            .transform(
                                MultiTransformation<Bitmap>(
                                    CenterCrop(), RoundedCorners(8)
                                )
                            )
                            .into(holder.ivActivities)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                } else {
                    // The root is hidden, but the item stays in the banner's data, so its page
                    // still exists and is only blank.
                    holder.root.visibility=View.GONE
                }
            }
            AppLog.logDebug("WeatherActivitiesBannerAdapter", "data isAlreadyShow=" + bean.isAlreadyShow)
            AppLog.logDebug("WeatherActivitiesBannerAdapter", "type=" + type + "pic isAlreadyShow=" + bean.trackListPicItemBean
                ?.isAlreadyShow + "+" + bean.text + "+map isAlreadyShow=" + bean
                .trackListMapItemBean?.isAlreadyShow + "+" + bean.text
            )
            // Any type other than the two constants skips show tracking.
            if (type == TYPE_PIC) {
                // Comparing with false means a null tracking record never reports.
                if (bean.trackListPicItemBean?.isAlreadyShow == false) {
                    ActivityTracker.trackPicActivityShow(bean.activity_name)
                    AppLog.logDebug("WeatherActivitiesBannerAdapter", "picActivityShowA09" + bean.text)
                    // The flag is set only after reporting. It lives on the bean, so it holds for
                    // as long as the same bean object is bound again.
                    bean.trackListPicItemBean?.isAlreadyShow = true
                }
            } else if (type == TYPE_MAP) {
                if (bean.trackListMapItemBean?.isAlreadyShow == false) {
                    ActivityTracker.trackMapActivityShow(bean.activity_name)
                    AppLog.logDebug("WeatherActivitiesBannerAdapter", "mapActivityShowA09" + bean.text)
                    bean.trackListMapItemBean?.isAlreadyShow = true
                }
            }
        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    val dataList: List<WeatherActivitiesBannerItemBean?>
        get() = mDatas

    companion object {
        const val TYPE_PIC: String = "pic"
        const val TYPE_MAP: String = "map"
    }
}
