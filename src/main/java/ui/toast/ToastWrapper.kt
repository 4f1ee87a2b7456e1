/*
 * Wraps a platform Toast, forwarding the overridden setters, getters and show to baseToast, so the
 * inherited Toast state stays unused. On API 25 only, the view's context is replaced by reflection
 * with a SafeToastContext, through which BadTokenListener instances can later be attached. The
 * call order is makeToast or makeTextFromResource, then attachListener, then show.
 */
package ui.toast

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes

class ToastWrapper(context: Context, val baseToast: Toast) : Toast(context) {

    /**
     * The view is stored on baseToast because getView reads it from there; the context swap then
     * applies to that same view.
     */
    override fun setView(view: View) {
        baseToast.view = view
        replaceViewContext(view, SafeToastContext(view.context, this))
    }

    fun attachListener(listener: BadTokenListener): ToastWrapper {
        // getView returns baseToast's view. Its context is a SafeToastContext only where
        // replaceViewContext succeeded; otherwise the listener is not added.
        val ctx = view?.context
        if (ctx is SafeToastContext) {
            ctx.addListener(listener)
        }
        return this
    }

    override fun setText(s: CharSequence) {
        baseToast.setText(s)
    }

    override fun setText(resId: Int) {
        baseToast.setText(resId)
    }

    override fun setDuration(duration: Int) {
        baseToast.duration = duration
    }

    override fun getDuration(): Int = baseToast.duration

    override fun getVerticalMargin(): Float = baseToast.verticalMargin

    override fun getHorizontalMargin(): Float = baseToast.horizontalMargin

    override fun setMargin(horizontalMargin: Float, verticalMargin: Float) {
        baseToast.setMargin(horizontalMargin, verticalMargin)
    }

    override fun getView(): View? = baseToast.view

    override fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        baseToast.setGravity(gravity, xOffset, yOffset)
    }

    override fun getGravity(): Int {
        return baseToast.gravity
    }

    override fun getYOffset(): Int = baseToast.yOffset

    override fun getXOffset(): Int = baseToast.xOffset

    override fun show() {
        baseToast.show()
    }

    companion object {

        /**
         * Any exception from building the platform toast is printed and yields null. The context
         * swap itself never throws, because it catches Throwable.
         */
        fun makeToast(context: Context, text: CharSequence?, duration: Int): ToastWrapper? {
            try {
                val toast = Toast.makeText(context, text, duration)
                // Here the SafeToastContext holds the inner toast, whereas setView passes the
                // wrapper.
                replaceViewContext(toast.view, SafeToastContext(context, toast))
                return ToastWrapper(context, toast)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        // On API 25 the view's context is swapped through reflection
        private fun replaceViewContext(view: View?, ctx: Context) {
            // Outside API 25 nothing changes, so attachListener later finds no SafeToastContext. A
            // null view makes field.set throw, which is caught and printed.
            if (Build.VERSION.SDK_INT == 0x19) {
                try {
                    val field = View::class.java.getDeclaredField("mContext")
                    field.isAccessible = true
                    field.set(view, ctx)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }

            }
        }

        fun makeTextFromResource(
            context: Context,
            @StringRes resId: Int,
            duration: Int
        ): Toast? {
            // The text is resolved before makeToast's try block, so an unknown resId throws to the
            // caller instead of returning null.
            return makeToast(context, context.getResources().getText(resId), duration)
        }
    }

}
