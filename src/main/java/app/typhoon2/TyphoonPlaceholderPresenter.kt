/*
 * A placeholder row for fixed-height items. Binding leaves the ConstraintLayout untouched, so its
 * layout alone decides how it looks.
 */
package app.typhoon2

import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.ViewBinder
import app.typhoon.FixedHeightItem

/**
 * 占位view
 *
 */
class TyphoonPlaceholderPresenter(view: ConstraintLayout) :
    ViewBinder<ConstraintLayout, FixedHeightItem>(view) {

    override fun bind(model: FixedHeightItem) {
        // Nothing to bind.
    }

}
