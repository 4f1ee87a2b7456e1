/*
 * Shows a full-screen share popup that hosts a PushDetailShareView. showWithScreenshots() puts a
 * map screenshot and an optional particle screenshot into a separate inflated layout. It then
 * measures and captures that layout as an image and hands the capture to the share view.
 * Cancelling in the share view dismisses the popup, and dismissing restores the activity window's
 * alpha to 1.
 */
package com.alnenor.popwindow

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity

import com.alnenor.activity.databinding.LayoutWindShareBinding
import com.alnenor.util.ImageUtils
import com.alnenor.util.ScreenUtils

class ShareWindLayerWindow(val activity: AppCompatActivity, val anchor: View) {


    /**
     * This layout is never attached to the popup; it is only a template that gets measured and
     * captured into an image.
     */
    private val binding by lazy {
        LayoutWindShareBinding.inflate(activity.layoutInflater).apply {
            root.isDrawingCacheEnabled = true
        }
    }

    private val shareView = PushDetailShareView(activity).apply {
        onDisplayLocationTypeChange = { }
        page = "MainView_share"
    }

    private val popupWindow =
        PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true).also {
            it.isOutsideTouchable = true
            // The outside-touchable flag is set together with a non-null background so that
            // touches outside the content can dismiss the window.
            it.setBackgroundDrawable(BitmapDrawable())
            it.setOnDismissListener {
                ScreenUtils.setWindowAlpha(activity, 1f)
            }
        }

    init {
        shareView.onCancelListener = {
            popupWindow.dismiss()
        }
    }

    fun showWithScreenshots(mapScreen: Bitmap, particleScreen: Bitmap?) {
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        binding.ivMapScreenshot.setImageBitmap(mapScreen)
        // Clearing the image on null keeps an earlier particle screenshot from reappearing when
        // the window is reused.
        if (particleScreen != null) {
            binding.ivParticleScreenshot.setImageBitmap(particleScreen)
        } else {
            binding.ivParticleScreenshot.setImageDrawable(null)
        }


        // The width is fixed to the safe screen width while the height is unspecified, so the
        // capture is as tall as its content needs. If the capture returns null, the share view
        // keeps whatever it showed before.
        val content = ImageUtils.measureAndCaptureView(
            binding.root,
            View.MeasureSpec.makeMeasureSpec(ScreenUtils.getSafeScreenWidth(activity), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        content?.let {
            shareView.display(it, null)
        }
    }
}
