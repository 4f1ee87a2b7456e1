/*
 * Shows a dialog with a guide view as its content, sized to the full screen height and 360 by
 * width, with its content drawn behind a transparent status bar. When the guide view reports that
 * it is done, the dialog dismisses itself and then calls dismissListener. onCreate applies the
 * window setup before it sets the content.
 */
package com.alnenor.container.processor

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.alnenor.container.guide.GuideViewFactory
import com.alnenor.extension.dipToPx
import com.alnenor.huawei.R

class JobIdentifyDialog(val mContext: Context, val dismissListener: () -> Unit) :
    Dialog(mContext, R.style.TransStatusDialog) {

    fun setupWindow() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = it.attributes
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The width of 360 is converted by dipToPx for this context, so the pixel width
            // depends on screen density.
            lp.width = 360.dipToPx(context).toInt()
            lp.dimAmount = 0f
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen decorations, so the
            // layout can sit under the status bar.
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            it.attributes = lp
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.statusBarColor = Color.TRANSPARENT
            // Content lays out under the system bars, and the light status bar appearance asks for
            // dark status icons over the transparent bar.
            WindowCompat.setDecorFitsSystemWindows(it, false)
            WindowInsetsControllerCompat(
                it,
                it.decorView
            ).isAppearanceLightStatusBars = true
            // Below Android 11, the older systemUiVisibility flags also request the stable
            // full-screen layout.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                it.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        setCanceledOnTouchOutside(false)
        setContentView(
            GuideViewFactory.inflateGuideView(
                LayoutInflater.from(context), context
            ) {
                // The dialog is dismissed before the listener is notified.
                dismiss()
                dismissListener.invoke()
            }
        )
    }
}
