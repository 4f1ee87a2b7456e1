/*
 * Supplies the bottom detail list: each TyphoonListItem row is inflated from the bottom-detail
 * layout and driven by a TyphoonBottomDetailPresenter that receives the adapter's click and scroll
 * callbacks. registerMVP pairs the item class with a view builder and a presenter factory.
 */
package com.alnenor.container.typhoon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.typhoon.TyphoonListItem
import app.typhoon.TyphoonState
import com.alnenor.activity.databinding.TyphoonBottomDetailLayoutBinding
import com.alnenor.container.typhoon.mvp.presenter.viewpager.TyphoonBottomDetailPresenter
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class TyphoonDetailAdapter(
    val context: Context,
    val clickListener: (TyphoonState) -> Unit,
    val scrollListener: (Boolean) -> Unit
) : CommonRecycleAdapter() {
    /**
     * Every position reports the same id, -1, so ids never tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return -1L
    }

    override fun registerMVP() {
        val mvpBuilder: (ViewGroup) -> FrameLayout = {
            TyphoonBottomDetailLayoutBinding.inflate(LayoutInflater.from(context), it, false).root
        }
        this.register(TyphoonListItem::class.java, mvpBuilder) {
            TyphoonBottomDetailPresenter(it, clickListener, scrollListener)
        }
    }
}
