/*
 * A marker view that inflates the normal alert marker layout into itself when it is constructed.
 */
package com.alnenor.alert.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.alnenor.activity.databinding.LayoutAlertMarkerNormalBinding

import kotlin.jvm.JvmOverloads

class AlertMarkNormalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
  /**
   * The binding is public so that callers can reach the layout's child views.
   */
  val binding = LayoutAlertMarkerNormalBinding.inflate(LayoutInflater.from(context), this)

}
