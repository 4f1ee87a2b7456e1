/*
 * A text view that works as a toggle button for a map layer, showing one icon when checked and
 * another when unchecked. At construction it reads a checked icon, an unchecked icon and a boolean
 * flag from styled attributes, and the flag sets the icon size to 50dp or 34.57dp. Clicks go to
 * setViewChecked to flip the state when checking is enabled, then pass the new state and the
 * stored tag to the listener. When the flag is off, the checked icon is built once as a composite
 * bitmap and cached. The view's tag holds the trackClick value from the last setViewChecked call.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.alnenor.extension.asBoolean
import com.alnenor.huawei.R
import com.alnenor.util.ImageUtils
import com.alnenor.util.PixelUtils
import tracking.ClickTracker

class MapAnimationItem(
    context: Context,
    attrs: AttributeSet
) : CTextView(context, attrs) {
    private var checkedIconId = 0
    private var uncheckedIcon = 0
    private var iconSize = 0
    var isChecked = false
    var isCheckEnable = true
    private var eventListener: OnItemClickListener? = null
    /**
     * Cached composite for the checked state when isNewTest is false. It is built on the first
     * checked display and reused after that, so it keeps the icon and size that were current when
     * it was built.
     */
    private var checkedIconDrawable: Drawable? = null
    private var isNewTest = false

    init {
        init(context, attrs)
    }

    private fun init(
        context: Context,
        attrs: AttributeSet?
    ) {
        val typeArray = context.obtainStyledAttributes(
            attrs,
            com.alnenor.activity.R.styleable.MapAnimationItem, 0, 0
        )
        // Attributes are read by index 0, 1 and 2, so the styleable declaration must list them in
        // that order. Missing values become resource id 0 and false.
        checkedIconId = typeArray.getResourceId(0, 0)
        uncheckedIcon = typeArray.getResourceId(1, 0)
        isNewTest = typeArray.getBoolean(2, false)
        typeArray.recycle()
        if (isNewTest) {
            iconSize = PixelUtils.dpToPx(context, 50f).toInt()
        } else {
            iconSize = PixelUtils.dpToPx(context, 34.57f).toInt()
        }
        // Draws the unchecked icon at once and sets the tag to false, so the click handler and
        // setViewCheckEnable never see a null tag from this view.
        setViewChecked(false)
        setOnClickListener { v ->
            ClickTracker.trackClick(v)
            if (isCheckEnable) {
                // Passes trackClick as true, so the tag becomes true after a user toggle. When
                // checking is disabled the state and tag stay as they were.
                setViewChecked(!isChecked, true)
            }
            // The listener is called even when checking is disabled, and it then gets the
            // unchanged isChecked.
            if (eventListener != null) {
                (eventListener as OnItemClickListener).onItemClick(
                    v,
                    isChecked,
                    (tag as? Boolean).asBoolean()
                )
            }
        }
    }

    fun setViewCheckEnable(checkEnable: Boolean) {
        isCheckEnable = checkEnable
        // Redraws the current state and passes the stored tag back in, so the trackClick value
        // survives the redraw.
        setViewChecked(isChecked, (tag as? Boolean).asBoolean())
        setTextColor(
            if (isCheckEnable) ContextCompat.getColor(
                context,
                R.color.text33
            ) else ContextCompat.getColor(context, R.color.text_not_enabled)
        )
    }

    /**
     * 设置是否可用并更换图标；不可用时文字置灰并取消选中
     */
    fun setViewCheckEnable(checkEnable: Boolean, drawId: Int) {
        isCheckEnable = checkEnable
        // Always replaces the icon with drawId. When disabled, isChecked is cleared without a
        // redraw, so drawId stays visible. When enabled, the text colour is left as it is.
        setDrawable(drawId, 1, iconSize, iconSize)
        if (!isCheckEnable) {
            setTextColor(ContextCompat.getColor(context, R.color.text_not_enabled))
            isChecked = false
        }
    }

    fun setViewChecked(
        checked: Boolean,
        trackClick: Boolean = false
    ) {
        isChecked = checked
        tag = trackClick

        if (isChecked) {
            if (isNewTest) {
                setDrawable(checkedIconId, 1, iconSize, iconSize)
            } else {
                if (checkedIconDrawable == null) {
                    val icon = ImageUtils.decodeResourceToHeight(
                        resources,
                        checkedIconId,
                        iconSize
                    )

                    // The composite is 49dp wide and iconSize tall, which is 34.57dp in this
                    // branch. The icon is drawn at x = 7.2dp.
                    val w = PixelUtils.dpToPx(context, 49f).toInt()
                    val bitmap = Bitmap.createBitmap(w, iconSize, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)

                    canvas.drawBitmap(icon, PixelUtils.dpToPx(context, 7.2f), 0f, null)

                    // The badge is 14.4dp tall and drawn at x = 34.57dp, y = 20dp, so it sits in
                    // the lower right: 34.57 + 14.4 ≈ 48.97dp fits the 49dp width, and 20 + 14.4 =
                    // 34.4dp fits the 34.57dp height.
                    val checkIcon = ImageUtils.decodeResourceToHeight(
                        resources,
                        R.drawable.check_circular,
                        PixelUtils.dpToPx(context, 14.4f).toInt()
                    )

                    canvas.drawBitmap(
                        checkIcon,
                        PixelUtils.dpToPx(context, 34.57f),
                        PixelUtils.dpToPx(context, 20f),
                        null
                    )
                    canvas.save()
                    canvas.restore()
                    checkedIconDrawable = BitmapDrawable(context.getResources(), bitmap)
                }
                // The bounds match the composite bitmap, 49dp by iconSize, so the badge is not
                // scaled or cropped.
                setDrawable(
                    checkedIconDrawable!!,
                    1,
                    PixelUtils.dpToPx(context, 49f).toInt(),
                    iconSize
                )
            }
        } else {
            setDrawable(uncheckedIcon, 1, iconSize, iconSize)
        }
    }

    fun setEventListener(eventListener: OnItemClickListener) {
        this.eventListener = eventListener
    }

    interface OnItemClickListener {
        fun onItemClick(
            view: View,
            isChecked: Boolean,
            trackClick: Boolean
        )
    }
}
