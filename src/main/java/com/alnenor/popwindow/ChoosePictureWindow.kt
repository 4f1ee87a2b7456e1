/*
 * Shows a bottom sheet for picking a user icon, either from the camera or from the gallery, and
 * dims the activity while it is open. Construction shows the popup immediately. Both buttons start
 * an activity for result on the host activity, using UserActivity request codes, so the result
 * comes back to that activity. For a camera capture the output Uri is kept in imageUri so the
 * caller can read it when the result arrives. Every dismissal restores the window alpha.
 */
package com.alnenor.popwindow

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.alnenor.activity.UserActivity
import com.alnenor.activity.databinding.ChoosePictureWindowBinding
import com.alnenor.huawei.R
import com.alnenor.util.ScreenUtils
import com.alnenor.util.ScreenshotUtils
import tracking.ClickTracker
import java.io.File

class ChoosePictureWindow(var activity: AppCompatActivity, var anchor: View) {
    private var contentView: View
    private var popupWindow: PopupWindow
    /**
     * Set only when the camera option is chosen; it stays null after an album pick or before any
     * choice.
     */
    var imageUri: Uri? = null

    init {
        contentView = LayoutInflater.from(activity).inflate(R.layout.choose_picture_window, null)
        // Focusable together with the background drawable lets back presses and outside touches
        // close the popup.
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.popup_anim
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        val binding = ChoosePictureWindowBinding.bind(contentView)
        binding.camera.setOnClickListener { v: View -> onCameraClick(v) }
        binding.album.setOnClickListener { v: View -> onAlbumClick(v) }
        binding.cancel.setOnClickListener { v: View -> onCancelClick(v) }
        popupWindow.setOnDismissListener { onDismissed() }
        // The activity is dimmed before the popup shows; onDismissed sets it back to fully opaque.
        ScreenUtils.setWindowAlpha(activity, 0.5f)
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }

    private fun onCameraClick(v: View) {
        ClickTracker.trackClick(v)
        val parentDir: String = ScreenshotUtils.getSaveDirectory(activity) + "/alnenor"
        val dirFile = File(ScreenshotUtils.getSaveDirectory(activity) + "/alnenor")
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        // The capture always goes to the fixed name UserIcon.png in the alnenor folder, so each
        // new photo replaces the last one.
        var file = File("$parentDir/UserIcon.png")
        if (!file.exists()) {
            file = File(parentDir, "UserIcon.png")
        }
        // The authority has to match a FileProvider declared for the app; the camera app writes
        // the photo to this content Uri through EXTRA_OUTPUT.
        imageUri = FileProvider.getUriForFile(activity, "com.alnenor.huawei.fileprovider",file)
        var intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // The popup is not dismissed here, so it stays open while the camera runs.
        activity.startActivityForResult(intent, UserActivity.PHOTO_REQUEST_CAREMA)
    }

    private fun onAlbumClick(v: View) {
        ClickTracker.trackClick(v)
        var intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        activity.startActivityForResult(intent, UserActivity.PHOTO_REQUEST_ALBUM)
    }

    private fun onCancelClick(v: View) {
        ClickTracker.trackClick(v)
        popupWindow.dismiss()
    }


    /**
     * Runs for every way of closing: cancel, outside touch or back.
     */
    private fun onDismissed() {
        ScreenUtils.setWindowAlpha(activity, 1f)
    }


}
