/*
 * Picks the page layout for the alert pager by model type. List-holder, wrapper and container
 * models each get their own layout and presenter, and all three presenters receive the same scroll
 * callback.
 */
package com.alnenor.alert.adapter

import android.content.Context
import android.view.LayoutInflater

import app.weather.alert.AlertListContainer
import app.weather.alert.AlertListHolder
import app.weather.alert.AlertListWrapper
import com.alnenor.activity.databinding.LayoutAlertListContentBinding
import com.alnenor.activity.databinding.LayoutAlertNearContentBinding
import com.alnenor.activity.databinding.LayoutAlertSingleContentBinding
import com.alnenor.alert.mvp.presenter.AlertListContentPresenter
import com.alnenor.alert.mvp.presenter.AlertNearPresenter
import com.alnenor.alert.mvp.presenter.AlertSingleContentPresenter
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

/**
 * description: 预警页面 根据类型选择分页 列表预警、附近预警、单图大图预警
 */
class AlertViewPagerAdapter(val context: Context, val scrollListener: (firstItem: Int, visibleItemCount: Int, totalItemCount: Int) -> Unit) :
  CommonRecycleAdapter() {
  /**
   * Registration is keyed by class, so a page's model type alone decides which of the three
   * layouts it shows.
   */
  override fun registerMVP() {
    // 列表预警
    register(AlertListHolder::class.java,
      { parent ->
        LayoutAlertListContentBinding.inflate(
          LayoutInflater.from(context), parent, false
        ).root
      },
      {
        // As the constructor's function type names them, the callback's parameters are the first
        // item, the visible item count and the total item count.
        AlertListContentPresenter(
          it, scrollListener = scrollListener
        )
      }
    )
    // 附近预警
    register(AlertListWrapper::class.java,
      { parent ->
        LayoutAlertNearContentBinding.inflate(
          LayoutInflater.from(context), parent, false
        ).root
      },
      {
        AlertNearPresenter(
          it, scrollListener = scrollListener
        )
      }
    )
    // 单图大图预警
    register(AlertListContainer::class.java,
      { parent ->
        LayoutAlertSingleContentBinding.inflate(
          LayoutInflater.from(context), parent, false
        ).root
      },
      {
        AlertSingleContentPresenter(
          it, scrollListener = scrollListener
        )
      }
    )
  }
}
