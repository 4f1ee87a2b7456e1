/*
 * Recycler view holder that binds a LocationResult into a HorizontalScrollView row, keeping a
 * click callback and a context that defaults to the view's.
 */
package app.address

import android.content.Context
import android.widget.HorizontalScrollView
import app.recycler.ViewBinder
import com.alnenor.entity.LocationResult

class LocationScrollHolder(
    view: HorizontalScrollView,
    private val itemClickListener: (entty: LocationResult) -> Unit,
    val context: Context = view.context
) : ViewBinder<HorizontalScrollView, LocationResult>(view) {

    override fun bind(model: LocationResult) {

    }
}
