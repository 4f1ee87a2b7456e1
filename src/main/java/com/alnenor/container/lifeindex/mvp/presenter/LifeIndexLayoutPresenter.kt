/*
 * Binds a screenshot item to a constraint layout. bind does nothing, so the layout shows only its
 * inflated content.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import weather.lifeindex.ScreenshotItem
import app.recycler.ViewBinder

class LifeIndexLayoutPresenter(val layout: ConstraintLayout, val context: Context = layout.context) :
    ViewBinder<ConstraintLayout, ScreenshotItem>(layout) {


    override fun bind(model: ScreenshotItem) {
    }
}
