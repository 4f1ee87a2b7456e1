/*
 * Maps two item classes to row types for the detail item list. TyphoonState rows use the detail
 * item layout with a presenter that forwards clicks. FixedHeightItem rows use the empty layout
 * with a presenter given no listener. The row type is chosen by the item's class.
 */
package com.alnenor.container.typhoon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.typhoon.FixedHeightItem
import app.typhoon.TyphoonState
import app.typhoon2.TyphoonDetailItemPresenter
import app.typhoon2.TyphoonEmptyItemPresenter
import com.alnenor.activity.databinding.TyphoonDetailEmptyBinding
import com.alnenor.activity.databinding.TyphoonDetailItemLayoutBinding
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class TyphoonDetailItemAdapter(
    val context: Context,
    val clickListener: (TyphoonState) -> Unit
) : CommonRecycleAdapter() {
    override fun registerMVP() {
        // attachToRoot is false, so the parent only supplies layout params and the list attaches
        // the view itself.
        val mvpBuilder: (ViewGroup) -> ConstraintLayout = {
            TyphoonDetailItemLayoutBinding.inflate(LayoutInflater.from(context), it, false).root
        }
        register(TyphoonState::class.java, mvpBuilder) {
            TyphoonDetailItemPresenter(it, clickListener)
        }
        val mvpEmptyBuilder: (ViewGroup) -> FrameLayout = {
            TyphoonDetailEmptyBinding.inflate(LayoutInflater.from(context), it, false).root
        }
        this.register(FixedHeightItem::class.java, mvpEmptyBuilder) {
            TyphoonEmptyItemPresenter(it)
        }
    }
}
