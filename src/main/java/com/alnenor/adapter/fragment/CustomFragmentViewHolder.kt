/*
 * Creates RecyclerView holders around a FrameLayout built in code that fills its parent, and
 * exposes that frame as the holder's container.
 */
package com.alnenor.adapter.fragment

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class CustomFragmentViewHolder private constructor(view: FrameLayout) : RecyclerView.ViewHolder(view) {

  val container: FrameLayout
    get() = itemView as FrameLayout

  companion object {
    fun createViewHolder(parent: ViewGroup): CustomFragmentViewHolder {
      val frameLayout = FrameLayout(parent.context)
      frameLayout.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
      // Gives each new frame its own generated id, so the containers in different holders can be
      // told apart by id.
      frameLayout.id = ViewCompat.generateViewId()
      frameLayout.isSaveEnabled = false
      return CustomFragmentViewHolder(frameLayout)
    }
  }

}
