/*
 * Base adapter for list item models that offers one call to register dividers, mapping the divider
 * decoration class to a divider view factory and binder.
 */
package com.alnenor.framework.recyclerview

import com.alnenor.framework.mvp.view.CustomDividerView
import ui.decoration.DividerDecoration
import base.ListItemModel
import app.recycler.DividerBinder

abstract class CommonRecycleAdapter : BaseRecycleAdapter<ListItemModel>() {

  fun registerDivider() {
    register(
        bean = DividerDecoration::class.java,
        viewCreator = { CustomDividerView.create(it) },
        binder = { DividerBinder(it) }
    )
  }
}
