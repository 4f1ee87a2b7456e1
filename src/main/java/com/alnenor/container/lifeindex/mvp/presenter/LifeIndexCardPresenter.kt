/*
 * Binds one life-index entry to a row through its view binding, showing desc as the title, title
 * as the subtitle and the entry's image resource. The init block forwards the exposure view's
 * callback to expoListener. A row click is first reported to ClickTracker and then passed to
 * clickListener together with the bound entry.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.ViewBinder
import tracking.ClickTracker
import com.alnenor.activity.databinding.LifeIndexCardItemBinding
import com.alnenor.bean.LifeIndex

/**
 *@description: 生活指数 列表项 Presenter
 *
 */
class LifeIndexCardPresenter(
    view: ConstraintLayout,
    val boldTitle: Boolean = false,
    val clickListener: (LifeIndex) -> Unit,
    val expoListener: () -> Unit,

    val context: Context = view.context
) : ViewBinder<ConstraintLayout, LifeIndex>(view) {

    val binding = LifeIndexCardItemBinding.bind(view)

    private var model: LifeIndex? = null

    init {
        binding.exposureView.exposureListener = object : com.alnenor.framework.view.ExposureView.OnExposureListener { override fun onExposed() {
            expoListener.invoke()
        } }
    }

    override fun bind(model: LifeIndex) {
        this.model = model

        // The listener is replaced on every bind, so a click reports the entry bound most
        // recently.
        binding.root.setOnClickListener {
            onItemClick(model, it)

        }
        binding.tvTitle.text = model.desc
        binding.tvSubTitle.text = model.title
        binding.ivImage.setImageResource(model.imageid)
        // boldTitle is fixed when the presenter is built, and this block only ever turns bold on.
        if (boldTitle) {
            binding.tvTitle.paint.isFakeBoldText = true
        }

    }

    private fun onItemClick(indexModel: LifeIndex, view: View) {
        ClickTracker.trackClick(view)
        clickListener.invoke(indexModel)
    }

}
