/*
 * Handles the typhoon detail card: the view model comes from the hosting activity's
 * ViewModelStore, so it is shared with anything else that uses that store. Tapping the model card
 * records the click and sets showChooseTyphoonModel to true.
 */
package com.alnenor.container.typhoon.presenter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.FragmentTyphoonDetailBinding
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.container.typhoon.viewmodel.TyphoonViewModel
import com.alnenor.utils.ActivityUtils
import tracking.ClickTracker

class TyphoonDetailPresenter(val binding: FragmentTyphoonDetailBinding) {
    val context: Context = binding.root.context

    val viewModel: TyphoonViewModel by binding.root.createViewModelLazy(
        TyphoonViewModel::class,
        { (ActivityUtils.getActivityFromView(binding.root) as FragmentActivity).viewModelStore },
        null
    )

    init {
        // 点击模型
        binding.cardModelView.setOnClickListener {
            ClickTracker.click(it)
            viewModel.showChooseTyphoonModel.value = true
        }
    }
}
