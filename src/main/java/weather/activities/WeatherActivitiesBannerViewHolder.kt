/*
 * Binds one activity banner item to a row. It wires a click handler that records the click and
 * then passes the model to the callback. It also picks an image source based on the item type, and
 * fires an exposure event once, chosen by whether the holder was built with type "pic" or "map".
 * The three built-in card types load a bundled drawable. Other types choose a dark or light image
 * URL by the current theme, and hide the row when that URL or the link is an empty string.
 */
package weather.activities

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.ActivityTracker
import app.recycler.ViewBinder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.alnenor.activity.databinding.LayoutActivitiesRvItemBinding
import com.alnenor.entity.WeatherActivitiesBannerItemBean
import com.alnenor.util.AppUtils
import com.alnenor.utils.AppLog
import tracking.ClickTracker

/**
 * 活动 banner
 */
class WeatherActivitiesBannerViewHolder(
    view: ConstraintLayout,
    private val type: String,
    val itemClickListener: (WeatherActivitiesBannerItemBean) -> Unit
) : ViewBinder<ConstraintLayout, WeatherActivitiesBannerItemBean>(view) {
    override fun bind(model: WeatherActivitiesBannerItemBean) {
        // Creates a binding over this holder's view on every call and keeps none between binds, so
        // each bind sets the visibility and listener again.
        val binding = LayoutActivitiesRvItemBinding.bind(view)
        // Replaces any earlier listener, so a recycled row calls back with the model from its
        // latest bind. The click is recorded before the callback runs.
        binding.root.setOnClickListener { v ->
            ClickTracker.trackViewClick(v)
            itemClickListener.invoke(model)
        }
        when (model.itemType) {
            "item_type_one_card",
            "item_type_friends_card",
            "item_type_flash_sale",
            -> {
                // A failed load is only printed, and the row stays visible.
                binding.root.visibility = View.VISIBLE
                try {
                    Glide.with(binding.root.context)
                        .load(model.resDrawable)
                        .into(binding.ivActivities)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            else -> {
                // Starts from the dark image. In dark theme, an empty dark URL falls back to
                // light, but a null one stays null. In light theme, light replaces dark unless
                // light is an empty string: image_dark="d" with image_light="" keeps "d", while
                // image_light=null gives null.
                var imgUrl = model.image_dark
                if (AppUtils.isDarkMode(binding.root.context)) {
                    // 深色图为空时使用浅色图
                    if (imgUrl?.isEmpty() == true) {
                        imgUrl = model.image_light
                    }
                } else if (model.image_light?.isEmpty() != true) {
                    imgUrl = model.image_light
                }

                // Only empty strings hide the row. A null link or null URL fails the == true test,
                // so the row is shown and Glide is given that value.
                if (model.link?.isEmpty() == true || imgUrl?.isEmpty() == true) {
                    binding.root.visibility = View.GONE
                } else {
                    binding.root.visibility = View.VISIBLE
                    // Center-crop runs before the 8-pixel corner rounding, so the corners are cut
                    // on the cropped image.
                    Glide.with(binding.root.context)
                        .load(imgUrl)
                        .transform(MultiTransformation(CenterCrop(), RoundedCorners(8)))
                        .into(binding.ivActivities)
                }
            }
        }

        AppLog.logDebug(
            "WeatherActivitiesBannerAdapter",
            "data isAlreadyShow=${model.isAlreadyShow}"
        )
        AppLog.logDebug(
            "WeatherActivitiesBannerAdapter",
            "type=$type" +
                "pic isAlreadyShow=${model.trackListPicItemBean?.isAlreadyShow}+${model.text}" +
                "+map isAlreadyShow=${model.trackListMapItemBean?.isAlreadyShow}+${model.text}"
        )

        // 活动状态
        if (type == "pic") {
            // A null track bean does not equal false, so no event is sent. After sending, the flag
            // is set to true, so later binds of the same model skip it.
            if (model.trackListPicItemBean?.isAlreadyShow == false) {
                ActivityTracker.trackPicActivityShow(model.activity_name)
                AppLog.logDebug(
                    "WeatherActivitiesBannerAdapter",
                    "picActivityShowA09${model.text}"
                )
                model.trackListPicItemBean?.isAlreadyShow = true
            }
        } else if (type == "map") {
            // 地图页展示
            if (model.trackListMapItemBean?.isAlreadyShow == false) {
                // Follows the same once-only rule as the pic branch, using the map bean. A type
                // other than "pic" or "map" sends nothing.
                ActivityTracker.trackMapActivityShow(model.activity_name)
                AppLog.logDebug(
                    "WeatherActivitiesBannerAdapter",
                    "mapActivityShowA09${model.text}"
                )
                model.trackListMapItemBean?.isAlreadyShow = true
            }
        }
    }
}
