/*
 * Draws whatever the block renders clipped to an arbitrary path. It renders into a layer sized to
 * the path's bounds, then erases the rest of that area with a DST_OUT fill.
 */
package com.alnenor.extension

import android.graphics.Canvas
import android.graphics.Path

inline fun Canvas.drawWithClipPath(path: Path, block: () -> Unit) {
    val helper = obtainClipPathHelper()
    helper.applyDifferenceClip(path)
    val count = saveLayer(helper.bounds, null)
    block()
    // Erasing after block is what removes the block's own pixels that fall outside the path.
    drawPath(helper.path, helper.paint)
    restoreToCount(count)
}

inline fun Canvas.withSavedCanvas(block: () -> Unit) {
    save()
    block()
    restore()
}

fun obtainClipPathHelper(): ClipPathHelper {
    val local = createClipHelperThreadLocal()
    return local.get() ?: ClipPathHelper().also { local.set(it) }
}

fun createClipHelperThreadLocal(): ThreadLocal<ClipPathHelper> = ThreadLocal()
