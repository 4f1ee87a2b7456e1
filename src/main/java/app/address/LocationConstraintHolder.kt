/*
 * Recycler view holder that pairs a ConstraintLayout row with a ConstraintModel; it keeps a
 * LocationResult click callback and a context that defaults to the row's own.
 */
package app.address

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.label.ConstraintModel
import app.recycler.ViewBinder
import com.alnenor.entity.LocationResult

class LocationConstraintHolder(
    view: ConstraintLayout,
    private val itemClickListener: (entty: LocationResult) -> Unit,
    val context: Context = view.context
) : ViewBinder<ConstraintLayout, ConstraintModel>(view) {

    override fun bind(model: ConstraintModel) {

    }
}
