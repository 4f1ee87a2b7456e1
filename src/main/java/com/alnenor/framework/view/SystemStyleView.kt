/*
 * Plain text toast view that fills the ToastView contract with itself: the view and its text view
 * are the same object, there is no image, and the toast wraps its width at a fixed 82 dp height.
 */
package com.alnenor.framework.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alnenor.commonui.R
import com.alnenor.extension.intDpToPx
import com.alnenor.utils.toast.v2.ToastView

/**
 * 系统样式的 Toast，不带图标
 */
class SystemStyleView : AppCompatTextView, ToastView {

  override fun view(): SystemStyleView {
    return this
  }

  override fun image(): ImageView? {
    return null
  }

  override fun getTextView(): SystemStyleView {
    return this
  }

  override fun getToastWidth(): Int {
    return ViewGroup.LayoutParams.WRAP_CONTENT
  }

  override fun getToastHeight(): Int {
    // The dp value is converted to pixels for the current screen density, then truncated to an
    // Int.
    return intDpToPx(82).toInt()
  }

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context, attrs, defStyleAttr) {
  }


  companion object {
    fun create(context: Context): SystemStyleView {
      // The cast throws ClassCastException unless the inflated layout's root is a SystemStyleView.
      return View.inflate(context, R.layout.view_toast_system, null) as SystemStyleView
    }
  }
}
