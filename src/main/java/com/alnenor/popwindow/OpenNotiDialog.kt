/*
 * Dialog that prompts the user to turn on notifications. The close button calls the registered
 * OnCloseListener and dismisses. The open button opens the notification settings and dismisses
 * without calling the listener. Each show stores the current time under key and tracks a show
 * event.
 */
package com.alnenor.popwindow

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import analytics.CommonEventTrack
import com.alnenor.huawei.R
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.NotificationPermissionDialogs
import tracking.ClickTracker
import dao.AppStatusDao

class OpenNotiDialog(
    context: Context,
    val key: String?,
    val trackKey: String?,
    theme: Int
) :
    AlertDialog(context, theme) {

    /**
     * This is the only callback the dialog offers. It is called only from the close button.
     */
    private var mListener: OnCloseListener? = null

    companion object {
        fun create(context: Context, key: String?, trackKey: String?): OpenNotiDialog {
            return OpenNotiDialog(context, key, trackKey, R.style.NormalDialog)
        }
    }

    interface OnCloseListener {
        fun onClose()
    }

    private var btnClose: View? = null
    private var btnOpen: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_noti_reminder)

        btnClose = findViewById(R.id.btn_close)
        btnOpen = findViewById(R.id.btn_open_noti)
        // A tap outside does not close the dialog; only the two buttons do.
        setCanceledOnTouchOutside(false)

        btnClose?.setOnClickListener {
            ClickTracker.trackClick(it)
            CommonEventTrack.trackPushPermissionPageClick("close")
            mListener?.onClose()
            dismiss()
        }
        btnOpen?.setOnClickListener {
            ClickTracker.trackClick(it)
            CommonEventTrack.trackPushPermissionPageClick("open")
            // Closing after opening settings does not call mListener.
            NotificationPermissionDialogs.openNotificationSettings(context)
            dismiss()
        }

    }

    override fun show() {
        super.show()
        // When key is null or empty, no timestamp is saved. Otherwise the current time in
        // milliseconds, as a string, is saved under key through BackgroundTaskExecutor.
        if(!TextUtils.isEmpty(key)){
            BackgroundTaskExecutor.post {
                AppStatusDao().save(key,System.currentTimeMillis().toString())
            }
        }
        // A null trackKey is sent as an empty string.
        CommonEventTrack.trackPushPermissionPageShow(trackKey?:"")
    }

    /**
     * Despite the name, this sets only the close listener. A later call replaces the earlier one.
     */
    fun setOnClickListener(listener: OnCloseListener) {
        mListener = listener
    }
}
