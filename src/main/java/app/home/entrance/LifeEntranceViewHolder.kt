/*
 * Binds one life-entrance entry to a home banner item: title and text colour, a rounded image with
 * a placeholder on error, and at most one badge label chosen by badge type. Clicks pass the entry
 * and the holder's adapter position to the owner's callback.
 */
package app.home.entrance

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.ViewBinder
import com.alnenor.activity.databinding.ItemHomeBannerBinding
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.extension.toDp
import com.alnenor.huawei.R
import com.alnenor.util.ImageUtils
import com.alnenor.utils.ResourceUtil

class LifeEntranceViewHolder(
    view: ConstraintLayout,
    private val onClickListener: (LifeEntranceInfo, Int) -> Unit,
    val context: Context = view.context
) : ViewBinder<ConstraintLayout, LifeEntranceInfo>(view) {

    override fun bind(model: LifeEntranceInfo) {
        val bind = ItemHomeBannerBinding.bind(view)
        bind.root.setOnClickListener {
            // adapterPosition is read when the click happens, not when bind runs, so the callback
            // gets the holder's position at click time.
            onClickListener(model, adapterPosition)
        }
        bind.tvName.text = model.title
        bind.tvName.setTextColor(ResourceUtil.getColor(context, R.color.text33))
        ImageUtils.loadRoundedWithError(
            context,
            model.avatar,
            bind.ivSrc,
            10.toDp().toInt(),
            R.drawable.placeholder_life_tab_entrance
        )
        // custom puts the badge top right and ad puts it bottom left. An empty badge or any other
        // type hides the label. The other label is always hidden, so a reused view keeps no stale
        // badge.
        when (model.badgeType) {
            "custom" -> {
                if (model.badge.isEmpty()) {
                    bind.tvRightTopLabel.setGone()
                } else {
                    bind.tvRightTopLabel.setVisible()
                    bind.tvRightTopLabel.text = model.badge
                }
                bind.tvLeftBottomLabel.setGone()
            }
            "ad" -> {
                if (model.badge.isEmpty()) {
                    bind.tvLeftBottomLabel.setGone()
                } else {
                    bind.tvLeftBottomLabel.setVisible()
                    bind.tvLeftBottomLabel.text = model.badge
                }
                bind.tvRightTopLabel.setGone()
            }
            else -> {
                bind.tvRightTopLabel.setGone()
                bind.tvLeftBottomLabel.setGone()
            }
        }
    }

}
