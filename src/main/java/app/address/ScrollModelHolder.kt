/*
 * Recycler view holder that pairs a HorizontalScrollView row with a ScrollModel, keeping a
 * LocationResult click callback and a context that defaults to the view's.
 */
package app.address

import android.content.Context
import android.widget.HorizontalScrollView
import app.label.ScrollModel
import app.recycler.ViewBinder
import com.alnenor.entity.LocationResult

class ScrollModelHolder(
    view: HorizontalScrollView,
    private val itemClickListener: (entty: LocationResult) -> Unit,
    val context: Context = view.context
) : ViewBinder<HorizontalScrollView, ScrollModel>(view) {

    override fun bind(model: ScrollModel) {

    }
}
