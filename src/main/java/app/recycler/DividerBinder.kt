/*
 * Binds a DividerDecoration onto a CustomDividerView. It copies the size and margins into
 * RecyclerView layout params, then sets the color. A non-null model drawable replaces that color
 * as the background. Finally it insets the view horizontally and redraws it.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView
import com.alnenor.framework.mvp.view.CustomDividerView
import com.alnenor.utils.ResourceUtil
import ui.decoration.DividerDecoration

/**
 * 分割线的默被处理类.
 */
class DividerBinder(view: CustomDividerView) : ViewBinder<CustomDividerView, DividerDecoration>(
    view
) {
    override fun bind(model: DividerDecoration) {
        // Existing params are reused but must already be RecyclerView.LayoutParams, or the cast
        // fails. Fresh params start from the model size.
        var lp = view.layoutParams
        if (lp != null) {
            lp = lp as RecyclerView.LayoutParams
        } else {
            lp = RecyclerView.LayoutParams(model.width, model.height)
        }
        lp.height = model.height
        lp.width = model.width
        lp.leftMargin = model.marginLeft
        lp.rightMargin = model.marginRight
        lp.topMargin = model.marginTop
        lp.bottomMargin = model.marginBottom
        view.layoutParams = lp
        view.setBackgroundColor(ResourceUtil.getColor(view.context, model.color))
        val drawable = model.drawable
        if (drawable != null) {
            view.background = drawable
        }
        view.setPadding(model.insetStart, 0, model.insetEnd, 0)
        view.invalidate()
    }

}
