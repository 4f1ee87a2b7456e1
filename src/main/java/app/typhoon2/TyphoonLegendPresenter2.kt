/*
 * Fills a legend row by binding the LinearLayout through its generated view binding. It sets the
 * dot icon from the item's icon resource and the text from its title.
 */
package app.typhoon2

import android.widget.LinearLayout
import app.recycler.ViewBinder
import app.typhoon.TyphoonLegendItem
import com.alnenor.activity.databinding.ItemTyphoonLegendBinding

class TyphoonLegendPresenter2(view: LinearLayout): ViewBinder<LinearLayout, TyphoonLegendItem>(view){

    override fun bind(model: TyphoonLegendItem) {
        view.apply {
            ItemTyphoonLegendBinding.bind(this).apply {
                ivDot.setImageResource(model.iconRes)
                tvTitle.setText(model.title)
            }
        }
    }

}
