/*
 * Recycler view holder that binds a LocationResult into a LinearLayout row, keeping a click
 * callback and a context taken from the view by default.
 */
package app.address

import android.content.Context
import android.widget.LinearLayout
import app.recycler.ViewBinder
import com.alnenor.entity.LocationResult

class LocationLinearHolder(
    view: LinearLayout,
    private val itemClickListener: (entty: LocationResult) -> Unit,
    val context: Context = view.context
) : ViewBinder<LinearLayout, LocationResult>(view) {

    override fun bind(model: LocationResult) {

    }
}
