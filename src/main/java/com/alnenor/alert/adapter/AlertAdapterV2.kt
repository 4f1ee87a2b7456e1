/*
 * Binds alert list entries to views by data class. Each registered model type gets its own layout
 * and holder factory in the shared recycler adapter.
 */
package com.alnenor.alert.adapter

import android.content.Context
import android.view.LayoutInflater

import app.weather.alert.EmptyAlertState
import app.weather.alert.AlertItemModel
import com.alnenor.activity.databinding.AlertEmptyLayoutBinding
import com.alnenor.activity.databinding.AlertItemBinding
import com.alnenor.alert.mvp.presenter.AlertItemViewHolder
import com.alnenor.alert.mvp.presenter.PlaceholderViewHolder
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

/**
 *  @description：  预警
 */
class AlertAdapterV2(
  private val context: Context,
  val clickListener: Function1<AlertItemModel, Unit>
) : CommonRecycleAdapter() {

  /**
   * Each register call pairs a model class with two factories. One inflates the view without
   * attaching it to the parent, and the other wraps that view in a holder.
   */
  override fun registerMVP() {
    register(AlertItemModel::class.java,
      { parent ->
        AlertItemBinding.inflate(LayoutInflater.from(context), parent, false).root
      },
      {
        // The adapter's clickListener is handed to every item holder.
        AlertItemViewHolder(
          it,
          clickListener
        )
      }
    )

    // EmptyAlertState entries show the empty layout through a placeholder holder.
    register(EmptyAlertState::class.java,
      { parent ->
        AlertEmptyLayoutBinding.inflate(LayoutInflater.from(context), parent, false).root
      },
      {
        PlaceholderViewHolder(it)
      }
    )
  }
}
