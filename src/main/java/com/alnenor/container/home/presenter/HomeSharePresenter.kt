/*
 * Builds one shareable weather picture and shows it in an overlay share view inside the container.
 * showShare adds or re-shows that view, then picks one of two layouts for a reused share-dialog
 * binding based on logoHidden. Each layout rewires constraints and branding images, then calls
 * captureAndShare. That method screenshots the weather view and fills the dialog with card bitmaps
 * from the bottom sheet. It then captures the dialog root at the container's width and hands the
 * result to the share view.
 */
package com.alnenor.container.home.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.LayoutHomeShareDialogBinding
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.extension.Density
import com.alnenor.extension.normalized
import com.alnenor.huawei.R
import com.alnenor.popwindow.PushDetailShareView
import com.alnenor.util.ImageUtils
import com.alnenor.util.WeekdayFormatter
import com.alnenor.utils.DateUtils2
import com.alnenor.view.BottomSheet
import com.alnenor.view.captureBottomSheetCards
import com.alnenor.view.captureView
import com.alnenor.view.WeatherContentView

class HomeSharePresenter(val context: Context, val container: ViewGroup) {
    /**
     * Kept as a Lazy so that showShare can check isInitialized to tell whether the view has
     * already been added to the container; reading shareView creates it.
     */
    private val shareViewLazy =
        lazy {
            PushDetailShareView(context).apply {
                onDisplayLocationTypeChange = { }
                page = "other"
            }
        }

    private val dialogShareBindingLazy =
        lazy {
            LayoutHomeShareDialogBinding.inflate(LayoutInflater.from(context)).apply {
                root.isDrawingCacheEnabled = true
            }
        }

    private val dialogShareBinding
        get() = dialogShareBindingLazy.value

    private val shareView
        get() = shareViewLazy.value

    /**
     * 隐藏logo
     */
    var logoHidden: Boolean = false

    fun captureAndShare(title: String, view: WeatherContentView, bottomSheet: BottomSheet, cropLogo: Boolean = false) {
        // 截图
        // 隐藏底部
        val needDisplayBottomActivities = view.clActivities?.visibility == View.VISIBLE
        // The activities strip is hidden only for the screenshot and is made visible again after
        // capture, whether or not cropping happens.
        if (needDisplayBottomActivities) {
            setGone(view.clActivities)
        }
        var bitmap = captureView(view)
        if (cropLogo && bitmap != null) {
            // The crop starts 80 dp down and its height is the captured height minus that offset,
            // so it ends at the bottom edge. For example, if 80 dp is 240 px and normalized leaves
            // a 2000 px height unchanged, the kept rows are 240 to 1999.
            val height = bitmap.height.normalized() - Density.dpToPx(80).toInt()
            val newBitmap =
                Bitmap.createBitmap(
                    bitmap,
                    0,
                    Density.dpToPx(80).toInt(),
                    bitmap.width,
                    height
                )
            // If no cropped bitmap is returned, the uncropped screenshot is used.
            if (newBitmap != null) {
                bitmap = newBitmap
            }
        }
        if (needDisplayBottomActivities) {
            view.clActivities?.let { setVisible(it) }
        }
        // In the card list, index 0 fills ivTopLayout, index 1 fills ivTopCard, and every index
        // from 2 up becomes a new ImageView in llContent. With fewer than three cards the loop
        // does not run.
        bottomSheet.captureBottomSheetCards {
            dialogShareBinding.ivWeatherContentView.setImageBitmap(bitmap)
            it.firstOrNull()?.let {
                dialogShareBinding.ivTopLayout.setImageBitmap(it)
            }
            it.getOrNull(1)?.let {
                dialogShareBinding.ivTopCard.setImageBitmap(it)
            }
            // The binding is reused across shares, so old card views must be removed first or
            // earlier cards would pile up.
            dialogShareBinding.llContent.removeAllViews()
            dialogShareBinding.tvLocation.text = title
            for (index in 2 until it.size) {
                val imageView = ImageView(context)
                imageView.setImageBitmap(it[index])
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Only gaps between cards get the 12 dp margin. With 5 cards, indices 2 and 3 get
                // it and index 4 does not.
                if (index < it.size - 1) {
                    layoutParams.bottomMargin = Density.dpToPx(12).toInt()
                }
                dialogShareBinding.llContent.addView(imageView, layoutParams)
            }
            // The width is fixed to the container's width and the height is unspecified, so the
            // whole stacked content is measured and captured. If the capture returns null, nothing
            // is displayed.
            val sharePicture =
                ImageUtils.measureAndCaptureView(
                    dialogShareBinding.root,
                    View.MeasureSpec.makeMeasureSpec(
                        container.width,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
            sharePicture?.let {
                shareView.display(it, null)
            }
        }
    }

    fun showShare(title: String, view: WeatherContentView?, bottomSheet: BottomSheet?) {
        // Returns silently if either the view or the bottom sheet is null.
        view ?: return
        bottomSheet ?: return
        if (!shareViewLazy.isInitialized()) {
            // On the first call the share view fills the container except for a 60 dp bottom
            // margin. Later calls only make it visible again. Both paths bring it to the front.
            container.addView(
                shareView,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    bottomMargin = Density.dpToPx(60).toInt()
                }
            )
            shareView.bringToFront()
        } else {
            setVisible(shareView)
            shareView.bringToFront()
        }
        // When logoHidden is true, the logo-free layout is used with an uncropped capture.
        // Otherwise the time layout with the logo is used and the top of the capture is cropped.
        if (logoHidden) {
            applyShareLayout(title, view, bottomSheet)
        } else {
            applyTimeLayout(title, view, bottomSheet)
        }
    }

    /**
     * Each layout sets the same constraint attributes that the other one changes, so switching
     * logoHidden between calls leaves no stale anchors. Each layout params object is assigned back
     * so the change is applied.
     */
    fun applyShareLayout(title: String, view: WeatherContentView, bottomSheet: BottomSheet) {
        setGone(dialogShareBinding.ivLogo)
        setGone(dialogShareBinding.logoTop)
        dialogShareBinding.shareQrCode.setImageResource(R.drawable.icon_home_share_qr_code_a)
        dialogShareBinding.topBg.setBackgroundResource(R.drawable.bg_home_share_top_share_bg)
        (dialogShareBinding.qrCodeTop.layoutParams as? ConstraintLayout.LayoutParams)?.also {
            it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            it.topToBottom = dialogShareBinding.logoTop.id
            dialogShareBinding.qrCodeTop.layoutParams = it
        }
        (dialogShareBinding.clContent.layoutParams as? ConstraintLayout.LayoutParams)?.also {
            it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            dialogShareBinding.clContent.layoutParams = it
        }
        (dialogShareBinding.llTitle.layoutParams as? ConstraintLayout.LayoutParams)?.also {
            it.topToBottom = dialogShareBinding.qrCodeTop.id
            dialogShareBinding.llTitle.layoutParams = it
        }
        captureAndShare(title, view, bottomSheet)
    }

    @SuppressLint("SetTextI18n")
    fun applyTimeLayout(title: String, view: WeatherContentView, bottomSheet: BottomSheet) {
        setVisible(dialogShareBinding.ivLogo)
        setVisible(dialogShareBinding.logoTop)
        // The date and weekday are formatted from two separate reads of the current time and
        // joined with a space.
        dialogShareBinding.tvTime.text = DateUtils2.formatDateChinese(System.currentTimeMillis()) + " " + WeekdayFormatter.INSTANCE.formatWeekday(System.currentTimeMillis())
        dialogShareBinding.shareQrCode.setImageResource(R.drawable.icon_home_share_qr_code_b)
        dialogShareBinding.topBg.setBackgroundResource(R.drawable.bg_home_share_top_share_bg_bottom)
        (dialogShareBinding.qrCodeTop.layoutParams as? ConstraintLayout.LayoutParams)?.also {
            it.topToBottom = ConstraintLayout.LayoutParams.UNSET
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            dialogShareBinding.qrCodeTop.layoutParams = it
        }
        (dialogShareBinding.clContent.layoutParams as? ConstraintLayout.LayoutParams)?.also {
            it.bottomToTop = dialogShareBinding.qrCodeTop.id
            dialogShareBinding.clContent.layoutParams = it
        }
        (dialogShareBinding.llTitle.layoutParams as? ConstraintLayout.LayoutParams)?.also {
            it.topToBottom = dialogShareBinding.logoTop.id
            dialogShareBinding.llTitle.layoutParams = it
        }
        captureAndShare(title, view, bottomSheet, true)
    }

    private var isShown = true
}
