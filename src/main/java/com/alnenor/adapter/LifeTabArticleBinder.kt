/*
 * Turns each ArticleInfo into one feed row for a multitype RecyclerView adapter.
 * onCreateViewHolder inflates the row, widens the cover on low-aspect-ratio screens and attaches
 * one click handler per holder. That handler looks up the clicked item through the holder's
 * current adapter position and opens its url, either through CRouter or in AdWebviewActivity. It
 * may pass the feedId to viewFeedListener, and a second later it bumps the item's viewCount and
 * asks for a rebind. onBindViewHolder fills the cover, the round avatar and the texts, and formats
 * the view count through formatCount.
 */
package com.alnenor.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.drakeet.multitype.ItemViewBinder
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.databinding.ListitemLifeTabArticleFeedBinding
import com.alnenor.entity.ArticleInfo
import com.alnenor.huawei.R
import com.alnenor.util.CRouter
import com.alnenor.util.PixelUtils
import com.alnenor.utils.AppLog
import tracking.ClickTracker

class LifeTabArticleBinder : ItemViewBinder<ArticleInfo, LifeTabArticleBinder.ViewHolder>() {

    /**
     * Called with the feedId of a clicked item whose feedType is set and is not "article"; the
     * default does nothing, so the owner only needs to set it when it cares.
     */
    var viewFeedListener: (String) -> Unit = {}

    class ViewHolder(binding: ListitemLifeTabArticleFeedBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: ListitemLifeTabArticleFeedBinding = binding
    }

    /**
     * Scales a count into plain, 万 or 亿 form, for example 9999 gives "9999 次", 12345 gives 1.2345
     * and then "1.2 万次", and 150000000 gives "1.5 亿次" (with "次" as suffix); negative counts fall
     * into the first branch. String.format without a locale uses the device's decimal separator.
     */
    fun formatCount(count: Long, suffix: String): String {
        return when {
            count < 10000 -> "$count $suffix"
            count < 100000000 -> {
                val formatted = String.format("%.1f", count / 10000.0)
                "$formatted 万$suffix"
            }
            else -> {
                val formatted = String.format("%.1f", count / 100000000.0)
                "$formatted 亿$suffix"
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ArticleInfo) {
        Glide.with(holder.binding.root.context)
            .load(item.cover)
            .placeholder(R.drawable.placeholder_life_tab_article)
            .error(R.drawable.placeholder_life_tab_article)
            .into(holder.binding.ivCover)
        holder.binding.tvTitle.text = item.title
        holder.binding.tvName.text = item.author
        // 加载圆形头像图片
        Glide.with(holder.binding.root.context)
            .load(item.authorAvatar)
            .placeholder(R.drawable.placeholder_author_avatar)
            .error(R.drawable.placeholder_author_avatar)
            .transform(CircleCrop())
            .into(holder.binding.ivAvatar)
        holder.binding.tvTag.text = item.categoryName
        // An empty category hides the tag entirely instead of leaving an empty label taking space.
        holder.binding.tvTag.visibility = if (item.categoryName.isEmpty()) View.GONE else View.VISIBLE


       // The suffix comes from the item's categoryTimesText rather than a fixed word.
       holder.binding.tvViewCount.text = formatCount(item.viewCount, item.categoryTimesText)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ListitemLifeTabArticleFeedBinding.inflate(inflater, parent, false)
        val holder = ViewHolder(binding)
        val context = parent.context
        // On low-aspect-ratio screens the cover's ratio is replaced with 337:70 by cloning the
        // row's constraints and re-applying them. This runs only when a holder is created, so
        // recycled holders keep whatever ratio they were built with.
        if (PixelUtils.isLowAspectRatio(context)) {
            AppLog.logDebug("LifeTabArticleBinder", "如果是折叠屏")
            val constraintLayout = holder.itemView as ConstraintLayout
            val set = ConstraintSet()
            set.clone(constraintLayout)
            set.setDimensionRatio(R.id.iv_cover, "337:70")
            set.applyTo(constraintLayout)
        }
        holder.itemView.setOnClickListener {
            ClickTracker.trackViewClick(it)
            val context = it.context
            // The position is read at click time, not captured at creation, because holders are
            // reused for other items; NO_POSITION means the row is being removed or laid out, so
            // the click is dropped.
            val oldPos = holder.bindingAdapterPosition
            if (oldPos == RecyclerView.NO_POSITION) return@setOnClickListener
            val info = adapter.items[oldPos] as ArticleInfo?
            if (info == null) return@setOnClickListener
            // Urls starting with "cy" go through the in-app router; every other url opens in the
            // web activity with sharing enabled.
            if (info.url.startsWith("cy")) {
                CRouter.openUrl(info.url, context!!)
            } else {
                val intent = Intent(context, AdWebviewActivity::class.java)
                intent.putExtra("targetUrl", info.url)
                intent.putExtra("canShare", true)
                intent.putExtra("title", info.title)
                intent.putExtra("openFrom", "article")
                context.startActivity(intent)
            }

            // The listener gets the feedId only when both feed fields are non-empty and the feed
            // is not an article.
            if (info.feedType.isNotEmpty() && info.feedId.isNotEmpty() && info.feedType != "article") {
                viewFeedListener(info.feedId)
            }

            // After 1000 ms the same ArticleInfo object gets one more view. Its position is
            // searched again with indexOf, because the list may have changed meanwhile. When it is
            // gone (-1) nothing is redrawn; otherwise notifyItemChanged rebinds the row so
            // formatCount shows the new total.
            holder.itemView.postDelayed({
                info.viewCount = info.viewCount + 1
                val pos = adapter.items.indexOf(info)
                if (pos != -1) adapter.notifyItemChanged(pos)
            }, 1000)

        }
        return holder
    }
}
