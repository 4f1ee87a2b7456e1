/*
 * Holds the application context, a debug flag and a layout id, and turns string resources or text
 * into ToastConfig objects for Toaster. init must run first, because the resource overloads
 * dereference context with !!, and the debug and layout settings feed every later call.
 */
package com.alnenor.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.alnenor.commonui.R
import com.alnenor.utils.toast.v2.ToastConfig
import com.alnenor.utils.toast.v2.Toaster

@SuppressLint("StaticFieldLeak")
object CustomToast {
        private var context: Context? = null
        private var debug = false
        @LayoutRes
        private var layoutRes = R.layout.layout_default_layout

        fun init(application: Application, debug: Boolean) {
                context = application
                this.debug = debug
                Toaster.init(application, debug)
        }

        fun setLayout(layout: Int) {
                layoutRes = layout
        }

        /**
         * Only a missing resource is caught; it yields null text, which show(String?) then drops.
         */
        fun show(@StringRes i: Int) {
                var text: String? = null
                try {
                        text = context!!.getString(i)
                } catch (e: Resources.NotFoundException) {
                        e.printStackTrace()
                }
                show(text)
        }

        fun showFormatted(@StringRes i: Int, vararg args: Any) {
                var text: String? = null
                try {
                        text = context!!.getString(i, *args)
                } catch (e: Resources.NotFoundException) {
                        e.printStackTrace()
                }
                show(text)
        }

        @JvmOverloads
        fun show(text: String?, duration: Long = 0) {
                if (TextUtils.isEmpty(text)) {
                        return
                }
                val builder = ToastConfig.Builder()
                if (layoutRes != R.layout.layout_default_layout) {
                        builder.withLayout(layoutRes)
                }
                if (duration > 0) {
                    builder.duration = duration
                }
                builder.withText(text ?: "")
                Toaster.showConfig(builder.build())
        }

        /**
         * The toast is shown only when init was given debug = true; otherwise the call is silent.
         */
        fun debugFormatted(@StringRes i: Int, vararg args: Any) {
                if (debug) {
                        showFormatted(i, *args)
                }
        }

        fun debug(text: String?) {
                if (debug) {
                        show(text)
                }
        }
}
