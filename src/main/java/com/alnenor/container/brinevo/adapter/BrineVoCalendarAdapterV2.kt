package com.alnenor.container.brinevo.adapter

import android.content.Context
import android.view.LayoutInflater
import com.alnenor.activity.databinding.ItemBrineVoDetailCalendarV2Binding
import com.alnenor.container.brinevo.mvp.BrineVoDetailCalendarPresenter
import com.alnenor.entity.BrineVoCalendarInfo
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

class BrineVoCalendarAdapterV2(
    val context: Context,
    val onClickListener: (data: BrineVoCalendarInfo) -> Unit,
) : CommonRecycleAdapter() {
    override fun registerMVP() {
        // Each BrineVoCalendarInfo row gets a freshly inflated view that is not attached to
        // parent, and its presenter receives the click callback.
        register(BrineVoCalendarInfo::class.java, { parent ->
            ItemBrineVoDetailCalendarV2Binding.inflate(LayoutInflater.from(context), parent, false).root
        }) { view ->
            BrineVoDetailCalendarPresenter(view, onClickListener)
        }
    }
}
