/*
 * Binds one activity entry in the alert page's list: a rounded icon chosen for the current theme,
 * a title and a content line. Clicks are reported back to the creator together with the item's
 * position.
 */
package com.alnenor.container.alert.presenter

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.ViewBinder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.alnenor.activity.databinding.AlertDetailItemBinding
import com.alnenor.entity.ActivitiesBean
import com.alnenor.extension.dpToPx
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils

class ActivityItemHolder(
    view: ConstraintLayout,
    val itemClickListener: (activitiesBran: ActivitiesBean, position: Int) -> Unit
) :
    ViewBinder<ConstraintLayout, ActivitiesBean>(view) {
    override fun bind(model: ActivitiesBean) {
        val alertDetailItemBinding = AlertDetailItemBinding.bind(view)
        alertDetailItemBinding.root.setOnClickListener {
            onItemClick(model, it)
        }

        // Prefer the image matching the current theme, falling back to the other one
        Glide.with(view.context)
            .load(
                if (AppUtils.isDarkMode(view.context)) {
                    // In dark mode with image_dark empty, image_light is loaded instead, and the
                    // branch below mirrors this for light mode.
                    if (TextUtils.isEmpty(model.image_dark)) model.image_light else model.image_dark
                } else {
                    if (TextUtils.isEmpty(model.image_light)) model.image_dark else model.image_light
                }
            )
            .placeholder(R.drawable.icon_app_alert)
            .error(R.drawable.icon_app_alert)
            .transform(MultiTransformation(RoundedCorners(8.dpToPx().toInt())))
            .into(alertDetailItemBinding.ivIcon)
        alertDetailItemBinding.tvTitle.text = model.title
        alertDetailItemBinding.tvContent.text = model.content
    }

    private fun onItemClick(activitiesBran: ActivitiesBean, view: View) {
        // adapterPosition is read at click time, so it reflects the item's current place in the
        // list. The receiver adds one before tracking it.
        itemClickListener.invoke(activitiesBran, adapterPosition)
    }
}
