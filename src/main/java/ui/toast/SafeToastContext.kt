package ui.toast

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

/**
 * The context put under a toast's view on API 25: the toast takes its window manager from here,
 * and adding the window no longer crashes on a stale token but tells the listeners instead.
 */
class SafeToastContext(base: Context, private val toast: Toast) : ContextWrapper(base) {
    private val listeners = mutableListOf<BadTokenListener>()

    fun addListener(listener: BadTokenListener) {
        listeners.add(listener)
    }

    override fun getApplicationContext(): Context = object : ContextWrapper(baseContext.applicationContext) {
        override fun getSystemService(name: String): Any? =
            if (name == Context.WINDOW_SERVICE) SafeWindowManager(baseContext.getSystemService(name) as WindowManager)
            else super.getSystemService(name)
    }

    private inner class SafeWindowManager(private val base: WindowManager) : WindowManager by base {
        override fun addView(view: View, params: ViewGroup.LayoutParams) {
            try {
                base.addView(view, params)
            } catch (e: WindowManager.BadTokenException) {
                listeners.forEach { it.onBadTokenCaught(toast) }
            }
        }
    }
}
