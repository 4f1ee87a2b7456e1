/*
 * Binds one typhoon history row. The year header appears only for the first item of a year. The
 * date and dot appear only when the item has a date, and the status text only for inactive items.
 * The checkbox, labels, icon, stroke and background all switch on the item's selection state. A
 * click goes through handleClick, which tracks it, logs analytics and then hands the item to
 * clickListener. This presenter never changes isSelected, so a new selection is shown only after
 * the row is bound again.
 */
package app.typhoon2

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.TyphoonAnalytics
import app.recycler.ViewBinder
import app.resource.ResourceHelper
import tracking.ClickTracker
import app.typhoon.TyphoonHistoryItem
import com.alnenor.activity.databinding.ItemTyphoonYearHisBinding
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.setVisibleOrGone
import com.alnenor.extension.Density
import com.alnenor.huawei.R

class TyphoonYearHisPresenter(view: ConstraintLayout, val clickListener: (TyphoonHistoryItem) -> Unit) :
    ViewBinder<ConstraintLayout, TyphoonHistoryItem>(view) {

    @SuppressLint("SetTextI18n")
    override fun bind(model: TyphoonHistoryItem) {
        val checked = model.isSelected
        view.apply {
            ItemTyphoonYearHisBinding.bind(this).apply {
                // The text size is set on the paint directly, in pixels converted from 20dp. It is
                // reapplied on every bind.
                yearTitle.paint.isFakeBoldText = true
                yearTitle.paint.textSize = Density.dpToPxInt(20)
                yearTitle.paint.isAntiAlias = true
                yearTitle.text = String.format(
                    ResourceHelper.getString(R.string.typhoon_his_year_title),
                    model.year.toString()
                )
                yearTitle.applyVisibility(model.isFirstOfYear, model.isFirstOfYear)

                dateTitle.setVisibleOrGone(model.hasDate)
                ivTyphoonDot.applyVisibility(model.hasDate, model.hasDate)
                // The dot is green when isGreenDot is set, otherwise it uses the bg_aaa_r10
                // drawable.
                ivTyphoonDot.setImageResource(if (model.isGreenDot) R.drawable.green_dot else R.drawable.bg_aaa_r10)
                dateTitle.text = "${model.month}/${model.day}"

                tvStatus.applyVisibility(!model.isActive, !model.isActive)
                checkBox.setVisibleOrGone(checked)
                tvIsToShow.setVisibleOrGone(!checked)
                tvIsShow.setVisibleOrGone(checked)


                // The gray icon is used only for an unchecked, active item. A checked item, or an
                // inactive one, gets the green icon.
                ivTyphoon.setImageResource(if (!checked && model.isActive) R.drawable.icon_typhoon_gray else R.drawable.icon_typhoon_green)

                // The stroke is 1dp when checked and 0.5dp otherwise, truncated to whole pixels by
                // toInt.
                rccContent.setStrokeWidth(Density.dpToPx(if (checked) 1f else 0.5f).toInt())
                ivBac.setBackgroundColor(ResourceHelper.getColor(if (checked) R.color.caiyun_green_2_alpha_05 else R.color.Transparent))
                rccContent.setStrokeColor(ResourceHelper.getColor(if (checked) R.color.caiyun_green_2 else R.color.ui_color_divider))
                // The listener is set again on every bind so that it captures the current model. A
                // recycled row would otherwise report the item it showed before.
                root.setOnClickListener {
                    handleClick(model, this@TyphoonYearHisPresenter, it)
                }

                line.apply {
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        // Only the first row of a year gets the 8dp top margin, which leaves room
                        // for the year header above it.
                        topMargin = if (model.isFirstOfYear) Density.dpToPxInt(8).toInt() else 0
                    }?.let {
                        layoutParams = it
                    }
                }

                line.apply {
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        // Without a line the height becomes 0, which collapses the connector.
                        // Reassigning the params makes both this change and the margin change take
                        // effect.
                        height  = if (model.hasLine) Density.dpToPxInt(10).toInt() else 0
                    }?.let {
                        layoutParams = it
                    }
                }
                
                tvTyphoonName.text = model.name

            }
        }
    }

    /**
     * The steps run in order: track the view click, log analytics, then notify the listener.
     */
    private fun handleClick(
        model: TyphoonHistoryItem,
        presenter: TyphoonYearHisPresenter,
        it: View
    ) {
        ClickTracker.trackClick(it)
        // This logs the selection state the click leads to. For example, an unselected active item
        // logs (true, true).
        TyphoonAnalytics.logAllListItemClick(!model.isSelected, model.isActive)
        presenter.clickListener(model)
    }

}
