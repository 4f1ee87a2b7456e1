/*
 * Shows a full-screen overlay that previews a share image and sends it to WeChat or Moments, saves
 * it, or hands it to the system share sheet. It can also offer a choice of how much location
 * detail to show. Callers use display, or showShare, which first stacks two bitmaps. display
 * resets the scroll, loads the preview, sets up the location checkboxes, runs the entry animation
 * and logs an event. The three checkboxes act as a radio group and report the chosen level through
 * onDisplayLocationTypeChange. Most actions end in dismiss, which hides the overlay and calls
 * onCancelListener.
 */
package com.alnenor.popwindow

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.alnenor.entity.CLocation
import com.alnenor.extension.dpToPx
import com.alnenor.huawei.R
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.SystemUtil
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.ToastUtils
import com.alnenor.utils.UtilFile
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

class PushDetailShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {
    /**
     * The image sent by every channel. It stays null until showPreview runs.
     */
    private var shareBitmap: Bitmap? = null
    private val ivPreview by lazy { findViewById<ImageView>(R.id.iv_preview) }

    /**
     * Must be assigned before any checkbox becomes checked, including display's own selection of
     * the no-location box. Otherwise reading this lateinit lambda throws.
     */
    lateinit var onDisplayLocationTypeChange: (Int) -> Unit
    /**
     * Tapping a label checks its box, so label and box take the same path through the
     * checked-change listener.
     */
    private val tvAreaLocation by lazy { findViewById<TextView>(R.id.tv_area_location).also { it.setOnClickListener { checkAreaLocation.isChecked = true } } }
    private val tvDetailLocation by lazy { findViewById<TextView>(R.id.tv_detail_location).also { it.setOnClickListener { checkDetailLocation.isChecked = true } } }
    private val checkNoLocation by lazy { findViewById<CheckBox>(R.id.btn_no_location) }
    private val checkAreaLocation by lazy { findViewById<CheckBox>(R.id.btn_area_location) }
    private val checkDetailLocation by lazy { findViewById<CheckBox>(R.id.btn_detail_location) }
    /**
     * Lets onLocationTypeSelected walk the three boxes to uncheck all but the chosen one.
     */
    private val checkBoxes by lazy { arrayOf(checkNoLocation, checkAreaLocation, checkDetailLocation) }
    private val layoutBottomShare by lazy { findViewById<View>(R.id.layout_bottom_share) }
    private val scrollView by lazy { findViewById<ScrollView>(R.id.scroll_layout) }
    private val groupLocation by lazy { findViewById<Group>(R.id.group_location) }
    var onCancelListener: () -> Unit = { }
    /**
     * Makes the preview and share bar visible only when the entry animation starts. They first
     * appear already scaled up and offset, not at their final place.
     */
    private class ShowViewsAnimatorListener(private val view: PushDetailShareView) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            view.ivPreview.visibility = View.VISIBLE
            view.layoutBottomShare.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }

    /**
     * Read by trackClick. While page is empty, no event is tracked at all.
     */
    var type = ""
    var page = ""
    /**
     * Copied into each tracked event last, so a key here overrides a built-in one such as
     * share_channel.
     */
    val extraActions = mutableMapOf<String, String>()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_push_detail_share_view, this)
        // Both stay hidden until startShowAnimation reveals them.
        ivPreview.visibility = View.INVISIBLE
        layoutBottomShare.visibility = View.INVISIBLE
        setListener(context)
        // Posted so that layoutBottomShare has been measured. The top padding clears the status
        // bar plus 10dp, and the bottom padding keeps the image above the bar plus 30dp.
        layoutBottomShare.post {
            ivPreview.setPadding(
                0, (StatusBarUtil.getStatusBarHeight(context) + 10.dpToPx()).toInt(), 0,
                (layoutBottomShare.height + 30.dpToPx()).toInt()
            )
        }
    }

    private fun setListener(context: Context) {
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            trackClick("cancel")
        }
        findViewById<View>(R.id.btn_weixin).setOnClickListener {
            shareImage(SHARE_MEDIA.WEIXIN, context)
            trackClick("weixin")
        }
        findViewById<View>(R.id.btn_moments).setOnClickListener {
            shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, context)
            trackClick("timeline")
        }
        findViewById<View>(R.id.btn_download).setOnClickListener {
            trackClick("image")
            // Runs once the image is saved, after the storage permission prompt if one is shown.
            saveShareImage(context) { savePath ->
                if (!savePath.isNullOrEmpty()) {
                    dismiss()
                }
            }
        }
        // Saves without the permission flow and shares the file only when a path comes back.
        findViewById<View>(R.id.btn_other).setOnClickListener {
            saveShareImage(context, false) { savePath ->
                if (savePath != null) {
                    SystemUtil.shareImage(context, savePath)
                }
            }
            // Always dismisses, even when the save failed (or waits for the permission prompt).
            dismiss()
            trackClick("system")
        }
        checkNoLocation.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                onLocationTypeSelected(buttonView, LOCATION_NONE)
            }
        }
        checkAreaLocation.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                onLocationTypeSelected(buttonView, LOCATION_AREA)
            }
        }
        checkDetailLocation.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                onLocationTypeSelected(buttonView, LOCATION_DETAIL)
            }
        }
        findViewById<View>(R.id.tv_no_location).setOnClickListener {
            checkNoLocation.isChecked = true
        }
        // Lets the bar consume taps so they are not handled as taps on the overlay behind it.
        layoutBottomShare.isClickable = true
    }

    /**
     * context must be an Activity for the cast. The view dismisses right after the share starts,
     * without waiting for the result callback.
     */
    private fun shareImage(shareMedia: SHARE_MEDIA, context: Context) {
        val umImage = UMImage(context, shareBitmap)
        umImage.compressStyle = UMImage.CompressStyle.QUALITY
        umImage.compressFormat = Bitmap.CompressFormat.PNG
        ShareAction(context as Activity).setPlatform(shareMedia)
            .withText("示例应用分享").withMedia(umImage)
            .setCallback(
                ShareResultListener(context)
            ).share()
        dismiss()
    }

    /**
     * Notification pages, matched case-insensitively, record type and the checked location level.
     * When neither of the first two boxes is checked, for example when the location group was
     * hidden, the level falls to Detail. Pages containing MainView, matched case-sensitively,
     * record a fixed share_content instead.
     */
    private fun trackClick(shareChannel: String) {
        if (page.isEmpty()) {
            return
        }
        val attrs = hashMapOf<String, String>()
        if (page.contains("notification", true)) {
            attrs["type"] = type
            when {
                checkNoLocation.isChecked -> {
                    attrs["location_show"] = "Hidden"
                }
                checkAreaLocation.isChecked -> {
                    attrs["location_show"] = "Simple"
                }
                else -> {
                    attrs["location_show"] = "Detail"
                }
            }
        } else if (page.contains("MainView")) {
            attrs["share_content"] = "wind_map"
        }
        attrs["share_channel"] = shareChannel
        extraActions.forEach {
            attrs[it.key] = it.value
        }
        TrackEventHelper.trackEventWithAttributes(context, page, attrs)
    }

    /**
     * Only errors reach the user, as a toast of the message or of an empty string.
     */
    private class ShareResultListener(val context: Context) : UMShareListener {
        override fun onResult(media: SHARE_MEDIA?) {
        }

        override fun onCancel(media: SHARE_MEDIA?) {
        }

        override fun onError(media: SHARE_MEDIA?, error: Throwable?) {
            error?.let {
                ToastUtils.show(context, it.message ?: "")
            }
        }

        override fun onStart(media: SHARE_MEDIA?) {
        }

    }

    /**
     * The chosen box is disabled so tapping it again cannot uncheck it. The others are re-enabled
     * and unchecked. Their listeners then fire with isChecked false and do nothing.
     */
    private fun onLocationTypeSelected(checkedCheckBox: View, locationType: Int) {
        checkBoxes.forEach {
            if (it != checkedCheckBox) {
                it.isEnabled = true
                it.isChecked = false
            } else {
                it.isEnabled = false
            }
        }
        onDisplayLocationTypeChange.invoke(locationType)
    }

    /**
     * Sets the bitmap directly first. Glide then reloads it with 5dp rounded corners and uses the
     * current drawable as placeholder, so no blank frame shows in between. The memory cache is
     * skipped because each bitmap is new.
     */
    fun showPreview(bitmap: Bitmap) {
        shareBitmap = bitmap
        ivPreview.setImageBitmap(bitmap)
        Glide.with(context).load(bitmap)
            .skipMemoryCache(true)
            .transform(RoundedCorners(5.dpToPx().toInt()))
            .placeholder(ivPreview.drawable)
            .into(ivPreview)
    }

    /**
     * The file name comes from the current time in milliseconds, so saves made at different
     * moments get different names. Callers treat a null or empty path as a failed save.
     */
    private fun saveShareImage(context: Context, withPermission: Boolean = true, onSaved: (String?) -> Unit) {
        UtilFile.saveImageWithPermission(
            context,
            shareBitmap,
            "${System.currentTimeMillis()}_share.png",
            withPermission,
            onSaved
        )
    }

    /**
     * Resets the preview and bar to INVISIBLE so the next entry animation reveals them again.
     */
    fun dismiss() {
        visibility = View.GONE
        ivPreview.visibility = View.INVISIBLE
        layoutBottomShare.visibility = View.INVISIBLE
        onCancelListener.invoke()
    }

    /**
     * The area label falls back to the address when city is null or empty. Checking the
     * no-location box means each display with a location starts with location hidden.
     */
    fun display(bitmap: Bitmap, cLocation: CLocation?) {
        scrollView.scrollY = 0
        showPreview(bitmap)
        if (cLocation != null) {
            tvAreaLocation.text = cLocation.city?.takeIf { it.isNotEmpty() } ?: cLocation.address
            tvDetailLocation.text = cLocation.detail
            groupLocation.visibility = View.VISIBLE
            checkNoLocation.isChecked = true
        } else {
            groupLocation.visibility = View.GONE
        }
        startShowAnimation()
        trackClick("click")
    }

    /** Shows the header bitmap stacked above the content bitmap, with no location choice. */
    fun showShare(header: Bitmap?, content: Bitmap?) {
        // Nothing is shown without content, and the header is optional. Example: a 100px header
        // over 1080x1920 content gives a 1080x2020 bitmap with the content drawn at y=100. The
        // merged width is the content width, so a wider header is clipped.
        content ?: return
        val top = header?.height ?: 0
        val merged = Bitmap.createBitmap(content.width, content.height + top, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(merged)
        header?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        canvas.drawBitmap(content, 0f, top.toFloat(), null)
        display(merged, null)
    }

    /**
     * Posted so layoutBottomShare.height is known. For 300ms the preview shrinks from 3x to 1x
     * while the bar slides up from one bar-height below its place.
     */
    fun startShowAnimation() {
        post {
            val ivAlphaAnim = ObjectAnimator.ofFloat(ivPreview, "scaleX", 3f, 1f)
            val ivAlphaAnim2 = ObjectAnimator.ofFloat(ivPreview, "scaleY", 3f, 1f)
            val viewAlphaAnim = ObjectAnimator.ofFloat(
                layoutBottomShare, "translationY", layoutBottomShare.height.toFloat(), 0f
            )
            AnimatorSet().apply {
                playTogether(ivAlphaAnim, ivAlphaAnim2, viewAlphaAnim)
                interpolator = AccelerateDecelerateInterpolator()
                duration = 300
                addListener(ShowViewsAnimatorListener(this@PushDetailShareView))
                start()
            }
        }
    }

    /**
     * These are the values passed to onDisplayLocationTypeChange.
     */
    companion object {
        const val LOCATION_NONE = 0
        const val LOCATION_AREA = 1
        const val LOCATION_DETAIL = 2
    }
}
