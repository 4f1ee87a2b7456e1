package com.alnenor.common.extensions

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope

/** VISIBLE when [isShow], else GONE. */
fun View.applyVisibility(isShow: Boolean) {
    visibility = if (isShow) View.VISIBLE else View.GONE
}

/** As applyVisibility(Boolean); [requestLayoutAfter] asks for a new layout pass afterwards. */
fun View.applyVisibility(visible: Boolean, requestLayoutAfter: Boolean = false) {
    applyVisibility(visible)
    if (requestLayoutAfter) requestLayout()
}

fun View.show(visible: Boolean, requestLayoutAfter: Boolean) = applyVisibility(visible, requestLayoutAfter)
fun View.updateVisibility(visible: Boolean, requestLayoutAfter: Boolean) = applyVisibility(visible, requestLayoutAfter)
fun View.setVisibleIf(condition: Boolean) = applyVisibility(condition)
@JvmName("setVisibleIfOf") fun setVisibleIf(view: View, condition: Boolean) = view.applyVisibility(condition)
fun View.showIf(condition: Boolean) = applyVisibility(condition)
fun View.changeVisibility(visible: Boolean) = applyVisibility(visible)

/** VISIBLE or INVISIBLE, keeping the view's space. */
fun View.setVisibleOrHidden(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Fades in to VISIBLE or fades out to GONE; does nothing when already in that state. */
fun View.setVisibleAnimated(visible: Boolean) {
    if (visible == (visibility == View.VISIBLE)) return
    animate().cancel()
    if (visible) {
        alpha = 0f
        visibility = View.VISIBLE
        fadeIn()
    } else {
        fadeOut(endAction = { visibility = View.GONE; alpha = 1f })
    }
}

fun View.setVisibleWithAnimation(visible: Boolean) = setVisibleAnimated(visible)
fun View.showWithAnimation(visible: Boolean) = setVisibleAnimated(visible)

/** With [animate] the change fades, otherwise it is immediate. */
fun View.setVisibleWithAnim(visible: Boolean, animate: Boolean) =
    if (animate) setVisibleAnimated(visible) else applyVisibility(visible)

@get:JvmName("lifecycleScopeOrNullValue")
val View.lifecycleScopeOrNull: LifecycleCoroutineScope? get() = getLifecycleScopeOrNull()
fun View.lifecycleScopeOrNull(): LifecycleCoroutineScope? = getLifecycleScopeOrNull()
val View.lifecycleScope: LifecycleCoroutineScope? get() = getLifecycleScopeOrNull()
val View.fragmentActivity: FragmentActivity? get() = findFragmentActivity()
