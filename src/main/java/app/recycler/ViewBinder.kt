/*
 * Base for binders that push a model of type M into a view of type V. Without an attached
 * viewHolder, adapterPosition is -1.
 */
package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * View的binder, 用于处理具体的数据与View的绑定操作.
 *
 */
abstract class ViewBinder<V : View, M>(var view: V) {
    @JvmField
    var viewHolder: RecyclerView.ViewHolder? = null

    /**
     * 绑定数据到View.
     *
     * @param model 需要绑定的数据.
     */
    abstract fun bind(model: M)

    open fun unbind() {}
    fun preBind() {}

    val adapterPosition: Int
        get() = if (viewHolder != null) {
            viewHolder!!.adapterPosition
        } else -1
}
