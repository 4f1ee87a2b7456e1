/*
 * Binds a Typhoon model onto a TyphoonCard view, setting the click listener before the data on
 * every bind.
 */
package typhoon.adapter

import app.recycler.ViewBinder
import com.alnenor.bean.Typhoon
import com.alnenor.view.card.TyphoonCard

class TyphoonViewHolder(
    val typhoon: TyphoonCard, val clickListener:
    TyphoonCard.ClickListener?
) :
    ViewBinder<TyphoonCard, Typhoon>(typhoon) {
    override fun bind(model: Typhoon) {
        typhoon.setClickListener(clickListener)
        typhoon.setData(model)
    }
}
