/*
 * A row is resolved in two steps: getItemViewType maps the model's class to the index of its
 * registration, and onCreateViewHolder uses that index to build the view and its binder.
 * Registration runs lazily through ensureRegistered. Binding and unbinding are handed to the
 * binder stored on each holder.
 */
package com.alnenor.framework.recyclerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ViewBinder

/**
 * Multi-type adapter: each model class is registered with a view factory and a binder
 * (presenter); rows pick their type by the class of their model.
 */
abstract class BaseRecycleAdapter<T> : RecyclerView.Adapter<BaseRecycleAdapter.BaseViewHolder>() {

    /**
     * The position of an Entry in entries is the view type that RecyclerView receives.
     */
    private class Entry(val bean: Class<*>, val viewCreator: (ViewGroup) -> View, val binder: (View) -> ViewBinder<*, *>)

    private val entries = ArrayList<Entry>()
    private var registered = false

    val data: MutableList<Any> = ArrayList()

    /** Subclasses register their model types here; runs once, before the first row is made. */
    open fun registerMVP() {}

    @Suppress("UNCHECKED_CAST")
    fun <V : View> register(bean: Class<*>, viewCreator: (ViewGroup) -> V, binder: (V) -> ViewBinder<*, *>) {
        // The cast to V holds because this binder only ever receives views made by the same
        // entry's viewCreator.
        entries.add(Entry(bean, viewCreator, { binder(it as V) }))
    }

    private fun ensureRegistered() {
        if (!registered) {
            registered = true
            registerMVP()
        }
    }

    /**
     * A null list empties the adapter; null items are dropped, so positions count only the
     * non-null models.
     */
    open fun setData(list: List<Any?>?) {
        data.clear()
        list?.filterNotNullTo(data)
        notifyDataSetChanged()
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun remove(position: Int) {
        if (position in data.indices) data.removeAt(position)
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        ensureRegistered()
        val cls = data[position].javaClass
        // An exact class match wins over an earlier supertype: with Any registered first and
        // String second, a String row gets type 1, while an Int row falls back to type 0.
        val index = entries.indexOfFirst { it.bean == cls }.takeIf { it >= 0 }
            ?: entries.indexOfFirst { it.bean.isAssignableFrom(cls) }
        // Throws IllegalStateException when a model's class matches no registration.
        check(index >= 0) { "No view registered for ${cls.name}" }
        return index
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        ensureRegistered()
        val entry = entries[viewType]
        val view = entry.viewCreator(parent)
        val presenter = entry.binder(view) as ViewBinder<View, Any?>
        return BaseViewHolder(view, presenter).also { presenter.viewHolder = it }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.presenter?.bind(data[position])
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        holder.presenter?.unbind()
    }

    class BaseViewHolder(itemView: View, var presenter: ViewBinder<View, Any?>?) : RecyclerView.ViewHolder(itemView)
}
