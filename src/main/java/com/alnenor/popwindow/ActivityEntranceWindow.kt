/*
 * The constructor does all the work: it inflates the layout, loads the image with Glide, wires
 * both taps to dismiss the popup and posts the show to the decor view. window records whether a
 * popup was built, and setCloseListener reads it to choose between waiting for dismissal and
 * calling back at once.
 */
package com.alnenor.popwindow

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.alnenor.activity.databinding.ActivityEntrancePopwindowBinding
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.util.CRouter
import com.bumptech.glide.Glide
import tracking.ClickTracker

/**
 * Full-screen popup of a campaign image from the global dialog config; tapping the image opens
 * its link. The close listener runs on every dismissal, or at once when nothing could be shown.
 */
class ActivityEntranceWindow(activity: Activity?, item: GlobalDialogItem) {

    fun interface CloseListener {
        fun onClose()
    }

    private var closeListener: CloseListener? = null
    private var window: PopupWindow? = null

    init {
        // A null or finishing activity builds nothing, so window stays null.
        if (activity != null && !activity.isFinishing) {
            val binding = ActivityEntrancePopwindowBinding.inflate(LayoutInflater.from(activity))
            val popup = PopupWindow(
                binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true
            )
            val image = item.attributes?.image
            Glide.with(activity).load(image?.src).into(binding.entranceImage)
            binding.entranceImage.setOnClickListener {
                ClickTracker.onViewClick(it)
                popup.dismiss()
                // Dismissing first fires the close listener before the link opens; a missing or
                // empty uri only closes the popup.
                image?.uri?.takeIf { url -> url.isNotEmpty() }?.let { url -> CRouter.openUrl(url, activity) }
            }
            binding.close.setOnClickListener {
                ClickTracker.onViewClick(it)
                popup.dismiss()
            }
            popup.setOnDismissListener { closeListener?.onClose() }
            val decor = activity.window.decorView
            // Runs later on the main thread, so a listener set right after construction is in
            // place before the popup is shown or given up.
            decor.post {
                if (!activity.isFinishing) popup.showAtLocation(decor, Gravity.CENTER, 0, 0) else {
                    window = null
                    closeListener?.onClose()
                }
            }
            // Set before the posted show runs, so a setCloseListener call right after construction
            // stores the listener instead of firing it.
            window = popup
        }
    }

    fun setCloseListener(listener: CloseListener) {
        closeListener = listener
        if (window == null) listener.onClose()
    }
}
