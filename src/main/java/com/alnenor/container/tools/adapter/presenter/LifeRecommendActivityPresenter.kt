/*
 * Fills one recommended-activity card with a rounded cover image, a title, a visit count formatted
 * by formatVisitCount, and a badge tag with its own drawn background. A click records tracking,
 * then picks a destination by URL prefix. It then bumps the model's visit count in memory,
 * refreshes the subtitle, and reports the visit to the server through addVisit on an IO coroutine.
 */
package com.alnenor.container.tools.adapter.presenter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.ViewBinder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.databinding.LayoutLifeRecommendActivityInfoItemBinding
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.entity.LifeRecommendActivityInfo
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.CRouter
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.setRoundCorners
import analytics.ExploreTracker
import tracking.ClickTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LifeRecommendActivityPresenter(
    view: ConstraintLayout,
    val context: Context = view.context
) : ViewBinder<ConstraintLayout, LifeRecommendActivityInfo>(view) {


    /**
     * Binding to the given view only works if it was inflated from this item layout, as the
     * adapter does.
     */
    private val binding = LayoutLifeRecommendActivityInfoItemBinding.bind(view)

    override fun bind(model: LifeRecommendActivityInfo) {
        Glide.with(view.context).load(model.cover)
            .transform(CenterCrop(), RoundedCorners(Density.dpToPxInt(8).toInt())).into(binding.ivDes)
        binding.tvTitle.text = model.title

        val visit = formatVisitCount(model.visits)
        binding.tvSubTitle.text =
            String.format(ResourceUtil.getString(R.string.tools_activity_visit_count), visit)


        // The tag appears only for a non-empty badge; its text is still assigned below, so a null
        // badge clears text left over from a recycled view.
        if ((model.badge?.isNotEmpty()) == true) {
            binding.tvTag.setVisible()
        } else {
            binding.tvTag.setInvisible()
        }

        binding.tvTag.text = model.badge

        // A new drawable is built on every bind: three corners are rounded by 8dp and one is
        // square, with a 1-pixel stroke.
        val drawableBuilder = GradientDrawable()
        drawableBuilder.setColor(
            ResourceUtil.getColor(
                context,
                R.color.life_recommend_tag_color
            )
        )
        drawableBuilder.setStroke(1, ResourceUtil.getColor(context, R.color.white_withe))
        drawableBuilder.setRoundCorners(
            Density.dpToPx(8F),
            Density.dpToPx(8F),
            Density.dpToPx(8F),
            Density.dpToPx(0F)
        )
        binding.tvTag.background = drawableBuilder

        // The listener is replaced on each bind and captures this model, so the click updates the
        // item currently shown.
        binding.root.setOnClickListener { view ->
            ClickTracker.trackViewClick(view)
            ExploreTracker.trackActivityBannerClick(
                adapterPosition,
                model.title ?: "",
                model.badge ?: ""
            )
            // The "http" prefix also matches "https"; other schemes open nothing but are still
            // counted.
            if (model.url?.startsWith("http") == true) {
                context.startActivity(
                    Intent(
                        context,
                        AdWebviewActivity::class.java
                    ).putExtra(
                        "targetUrl",
                        model.url
                    )
                )
            } else if (model.url?.startsWith("cy:") == true) {
                CRouter.openUrl(model.url ?: "", context)
            }
            // The model is changed in place, so a later rebind of this item shows the incremented
            // count.
            model.visits += 1
            val clickedVisit = formatVisitCount(model.visits)
            binding.tvSubTitle.text =
                String.format(ResourceUtil.getString(R.string.tools_activity_visit_count), clickedVisit)
            addVisit(model.name)
        }

    }

    /**
     * For example, 9999 gives "9999 ", 123456 gives "12.3 万" and 250000000 gives "2.5 亿"; the
     * decimal separator follows the default locale.
     */
    fun formatVisitCount(visit: Long) = when {
        visit < 10000 -> "$visit "
        visit < 100000000 -> "${String.format("%.1f", visit / 10000.0)} 万"
        else -> "${String.format("%.1f", visit / 100000000.0)} 亿"
    }

    fun addVisit(name: String?) {
        // Each call creates a fresh scope that is not tied to the view, so the request goes on
        // after the item is recycled; a null name is sent as an empty string.
        CoroutineScope(Dispatchers.IO).launch {
            connect {
                RestDataSource.starPluckerApiService.recordCampaignVisit(name ?: "")
            }
        }
    }
}
