package com.alnenor.common.extensions

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope

// Call forms of the View helpers in ViewExts.kt, for callers that pass the view; null does nothing.
fun setVisible(view: View?) { view?.setVisible() }
fun setGone(view: View?) { view?.setGone() }
fun setInvisible(view: View?) { view?.setInvisible() }
fun setFullSpan(view: View) = view.setFullSpan()
fun setFontWeight(view: TextView, weight: Int) = view.setFontWeight(weight)
fun getLifecycleScopeOrNull(view: View): LifecycleCoroutineScope? = view.getLifecycleScopeOrNull()
fun findFragmentActivity(view: View): FragmentActivity? = view.findFragmentActivity()
fun getFragmentActivity(view: View): FragmentActivity? = view.getFragmentActivity()

/** The activity behind a view's context. */
fun View.findActivity() = context.findActivity()
