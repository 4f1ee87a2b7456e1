/*
 * Binds one life-service entry to a list row: it loads the icon, sets the title, picks a corner
 * tag, and sets a click handler that records analytics and then opens the entry's URL. The tag
 * comes from useRecent first and from a non-empty badge second, and is hidden otherwise. The click
 * handler uses the same order to choose the label it reports. Every view state is set again on
 * each bind, so a recycled row never keeps a previous entry's tag or listener.
 */
package app.life

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.ClickEventTracker
import tracking.ClickTracker
import app.recycler.ViewBinder
import app.resource.ResourceHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.databinding.ItemFinderBinding
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.CRouter
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.setRoundCorners
import analytics.ToolboxTrack

/**
 * 生活服务列表item
 */
class LifeEntranceViewHolder(view: ConstraintLayout, val context: Context = view.context) :
    ViewBinder<ConstraintLayout, LifeEntranceInfo>(view) {

    /**
     * Bound once per holder from the view passed in, then reused by every later bind call.
     */
    private val binding: ItemFinderBinding = ItemFinderBinding.bind(view)

    override fun bind(entrance: LifeEntranceInfo) {
        /**
         * 1.加载icon
         */
        with(
            Glide
                .with(binding.root.context)
                .load(entrance.avatar)
                .placeholder(R.drawable.placeholder_life_tab_entrance)
                .error(R.drawable.placeholder_life_tab_entrance)
        ) {
            // CenterCrop runs before RoundedCorners so the 14dp corners are cut from the cropped
            // image, not the source. The placeholder and error drawables are the same, so a failed
            // load looks like one still in progress.
            transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(Density.dpToPxInt(14).toInt())
                )
            )
                .into(binding.ivEntrance)
        }

        /**
         * 2.服务标题
         */
        binding.tvEntrance.text = entrance.title

        /**
         * 徽标展示
         */
        when {
            /**
             * 服务支持使用最近的地点置顶展示
             */
            entrance.useRecent -> {
                // useRecent wins over badge: when both are set, the recent tag is shown and the
                // badge text is ignored.
                binding.tvTag.setVisible()
                binding.tvTag.background = GradientDrawable().apply {
                    setColor(ResourceUtil.getColor(binding.root.context, R.color.caiyun_green_2))
                    setStroke(1, ResourceUtil.getColor(binding.root.context, R.color.white_withe))
                    // Three corners get an 8dp radius and the fourth gets 0, giving the tag one
                    // square corner.
                    setRoundCorners(
                        Density.dpToPx(8f),
                        Density.dpToPx(8f),
                        Density.dpToPx(8f),
                        Density.dpToPx(0f)
                    )
                }
                binding.tvTag.text = ResourceHelper.getString(R.string.tools_use_recent)
            }
            /**
             * 标题展示徽标
             */
            entrance.badge.isNotEmpty() -> {
                // A new drawable is built on each bind, so no background is shared between
                // recycled rows.
                binding.tvTag.background = GradientDrawable().apply {
                    setColor(
                        ResourceUtil.getColor(
                            binding.root.context,
                            R.color.life_recommend_tag_color
                        )
                    )
                    setStroke(1, ResourceUtil.getColor(binding.root.context, R.color.white_withe))

                    setRoundCorners(
                        Density.dpToPx(8f),
                        Density.dpToPx(8f),
                        Density.dpToPx(8f),
                        Density.dpToPx(0f)
                    )
                }
                binding.tvTag.text = entrance.badge
                binding.tvTag.setVisible()
            }
            else -> {
                // Needed on recycled rows, which may still show the tag from an earlier entry.
                binding.tvTag.setInvisible()
            }
        }

        // Replaced on every bind so the click always uses the entry currently shown.
        binding.root.setOnClickListener {
            onEntranceClick(entrance, it)
        }
    }

    /**
     * Reports the 1-based row position (adapterPosition 0 is sent as "1"), the title, and the same
     * label the tag displays.
     */
    private fun onEntranceClick(info: LifeEntranceInfo, view: View) {
        ClickTracker.trackClick(view)
        //service埋点
        ToolboxTrack.trackToolboxClick(
            (adapterPosition + 1).toString(),
            info.title,
            if (info.useRecent) ResourceHelper.getString(R.string.tools_use_recent) else info.badge
        )
        // A URL matching neither prefix records only the two click events above and opens nothing;
        // "https" URLs take the http branch.
        when {
            /**
             * activity打开网页
             */
            info.url.startsWith("http") -> {
                ClickEventTracker.trackTitleClick(info.title)
                view.context.startActivity(Intent(view.context, AdWebviewActivity::class.java).apply {
                    putExtra("targetUrl", info.url)
                    // The constant is written first, so a null type gives false instead of
                    // throwing.
                    putExtra("canShare", "article" == info.type)
                    putExtra("title", info.title)
                })
            }
            /**
             * cy:跳转页面
             */
            info.url.startsWith("cy:") -> {
                ClickEventTracker.trackTitleClick(info.title)
                CRouter.openUrl(info.url, view.context)
            }
        }
    }

}
