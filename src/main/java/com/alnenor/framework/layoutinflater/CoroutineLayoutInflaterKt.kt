/*
 * Top-level shortcuts that create a new CoroutineLayoutInflater from the group's context on each
 * call and inflate with that group as parent. The bind step is either passed in by the caller or
 * found by reflection on the binding class.
 */
package com.alnenor.framework.layoutinflater

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

suspend fun <T : ViewBinding> inflate(
    group: ViewGroup,
    @LayoutRes resId: Int,
    bindView: (View) -> T
): T? {
    return CoroutineLayoutInflater(group.context).inflate(resId, bindView, group)
}


/**
 * The function is inline so that T can be reified, which lets the lambda reach T's class at
 * runtime.
 */
suspend inline fun <reified T : ViewBinding> inflateAsync(
    group: ViewGroup,
    @LayoutRes resId: Int
): T? {
    return CoroutineLayoutInflater(group.context)
        .inflate(resId, {
            view ->
            // Look up the generated static bind(View) of the binding class
            val method = try {
                // getDeclaredMethod sees only methods declared on T itself. The getMethod fallback
                // also searches inherited public methods.
                T::class.java.getDeclaredMethod("bind", View::class.java)
            } catch (e: NoSuchMethodException) {
                T::class.java.getMethod("bind", View::class.java)
            }

            if (method == null) throw IllegalStateException("Cannot find bind method in ${T::class.simpleName}")

            // The receiver is null because bind is static. Reflection errors are caught by
            // inflate's handlers, which leads to a retry and then null.
            method.invoke(null, view) as T
        }, group)

}
