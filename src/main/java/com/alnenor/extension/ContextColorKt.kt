package com.alnenor.extension

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import tracking.ClickTracker

/**
 * Click event
 *
 * Usage:
 * ```kotlin
 * view.setClickListener {
 *     // click event
 * }
 * ```
 *
 * @param onClick The click action
 * @see setDebouncedClickListener
 */
fun View.setClickListener(onClick: () -> Unit) = setOnClickListener {
    ClickTracker.trackClick(it)
    onClick()
}

/**
 * Anti-shake click event.
 * Ignores clicks that come within the given interval of the last one.
 *
 * Usage:
 * ```kotlin
 * view.setDebouncedClickListener(debouncedMills) {
 *     // anti shake click event
 * }
 * ```
 *
 * @param debouncedMills The interval to anti-shake
 * @param onClick The click action
 * @see setClickListener
 */
fun View.setDebouncedClickListener(debouncedMills: Long, onClick: () -> Unit) =
    setOnClickListener {
        // Tracked on every tap, including taps the debounce then drops.
        ClickTracker.trackClick(it)
        val now = System.currentTimeMillis()
        // A missing time counts as 0, so the first click passes. The test is strict, so a click
        // exactly debouncedMills after the last one is dropped.
        if (now - (lastClickTime ?: 0L) > debouncedMills) {
            lastClickTime = now
            onClick()
        }
    }

/**
 * Long press event
 *
 * Usage:
 * ```kotlin
 * view.setLongClickListener {
 *     // long press event
 * }
 * ```
 *
 * @param onLongClick The long press action
 * @see View.setDebouncedLongClickListener
 */
fun View.setLongClickListener(onLongClick: () -> Unit) = setOnLongClickListener {
    onLongClick()
    // Returning true consumes the event, so the view's click listener does not also fire.
    true
}

/**
 * Anti-shake long click event
 * Ignores long clicks that come within the given interval of the last one.
 *
 * Usage:
 * ```kotlin
 * view.setDebouncedLongClickListener(debouncedMills) {
 *     // pressed
 * }
 * ```
 *
 * @param debouncedMills The interval for anti-shake
 * @param onLongClick The long press action
 * @see View.setLongClickListener
 */
fun View.setDebouncedLongClickListener(debouncedMills: Long, onLongClick: () -> Unit) =
    setOnLongClickListener {
        val now = System.currentTimeMillis()
        // Shares lastClickTime with the click debounce, so clicks and long presses on one view
        // throttle each other.
        if (now - (lastClickTime ?: 0L) > debouncedMills) {
            lastClickTime = now
            onLongClick()
        }
        // Returns true even when dropped, so the long press is consumed and no click follows it.
        true
    }

/**
 * Get the resource color.
 *
 * Usage:
 * ```kotlin
 * view.getColor(R.color.red)
 * ```
 *
 * @param colorRes The resource ID
 */
@ColorInt
fun View.getColor(@ColorRes colorRes: Int) = ResourcesCompat.getColor(resources, colorRes, null)

/**
 * Get the resource drawable.
 *
 * @param drawableRes The resource ID of the drawable
 * @return The drawable, or null
 */
fun View.getDrawable(@DrawableRes drawableRes: Int): Drawable? {
    return ResourcesCompat.getDrawable(resources, drawableRes, null)
}

/**
 * Get resource string
 *
 * @param stringRes The string resource ID
 * @return The string from resources
 */
fun View.getString(@StringRes stringRes: Int): String = context.getString(stringRes)

/**
 * Must not be reused as a tag key elsewhere on the same views, or it overwrites the stored click
 * time.
 */
private const val tagKey = -104
private val lastClickTimeDelegate: ReadWriteProperty<View, Long?> = createTagProperty(tagKey)

/**
 * Save the last click time
 *
 * [Long]: epoch millis
 */
var View.lastClickTime by lastClickTimeDelegate

fun View.gone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.visible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

/**
 * Utility delegate to store data using [View.setTag] and [View.getTag] easily.
 */
private fun <T> createTagProperty(key: Int): ReadWriteProperty<View, T?> =
    object : ReadWriteProperty<View, T?> {
        override fun getValue(thisRef: View, property: KProperty<*>): T? {
            // The cast is unchecked because of erasure, so a value of another type stored under
            // the key fails only where it is used.
            @Suppress("UNCHECKED_CAST")
            return thisRef.getTag(key) as T?
        }

        override fun setValue(thisRef: View, property: KProperty<*>, value: T?) {
            thisRef.setTag(key, value)
        }
    }
