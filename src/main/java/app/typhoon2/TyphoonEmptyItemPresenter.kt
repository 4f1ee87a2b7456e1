/*
 * Binds a fixed-height item by writing its height into the FrameLayout's existing layout params.
 * It then reassigns those params so the new height takes effect.
 */
package app.typhoon2

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.FrameLayout
import app.recycler.ViewBinder
import app.typhoon.FixedHeightItem

/**
 * 空白view，设置为指定高度
 *
 */
class TyphoonEmptyItemPresenter(view: FrameLayout) :
    ViewBinder<FrameLayout, FixedHeightItem>(view) {

    @SuppressLint("SetTextI18n")
    override fun bind(model: FixedHeightItem) {
        view.apply {
            (layoutParams as? ViewGroup.LayoutParams)?.apply {
                height = model.height
            }?.let {
                layoutParams = it
            }
        }
    }

}
