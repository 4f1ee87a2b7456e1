/*
 * Shows a loading indicator on the main thread and dismisses it two seconds later. start queues a
 * show message at once and a delayed dismiss message, and LoadingHandler runs both on the main
 * looper. The handler holds the view weakly, so a pending message does not keep it alive, and once
 * the view is gone the messages do nothing.
 */
package com.alnenor.pay

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.abtest.LoadingView
import com.alnenor.utils.ActivityUtils
import java.lang.ref.WeakReference

//Handler helper,显示loading并在2秒后关闭
class LoadingDelayHelper(loadingView: LoadingView) {

    private val handler: LoadingHandler

    companion object {
        /**
         * These message codes select the branch in handleMessage; any other code is ignored.
         */
        const val MSG_SHOW = 1
        const val MSG_DISMISS = 2

        /**
         * Starts the loading on the activity behind [context] (a dialog's context is a theme
         * wrapper), when that activity is a LoadingView; otherwise does nothing.
         */
        fun startOnHost(context: Context?) {
            (ActivityUtils.findActivity(context) as? LoadingView)
                ?.let { LoadingDelayHelper(it).start() }
        }
    }

    init {
        handler = LoadingHandler(loadingView)
    }

    fun start() {
        handler.sendEmptyMessage(MSG_SHOW)
        // Each start call queues its own show and dismiss pair, so the earliest pending dismiss
        // hides the indicator two seconds after the first call.
        handler.sendEmptyMessageDelayed(MSG_DISMISS, 2000)
    }

    class LoadingHandler(loadingView: LoadingView) :
        Handler(Looper.getMainLooper()) {

        /**
         * If the view has been collected, get returns null and both branches skip their call.
         */
        private val loadingViewRef: WeakReference<LoadingView> = WeakReference(loadingView)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val loadingview = loadingViewRef.get()
            when (msg.what) {
                MSG_SHOW -> {
                    loadingview?.showLoading()
                }
                MSG_DISMISS -> {
                    loadingview?.dismissLoading()
                }
            }
        }
    }
}
