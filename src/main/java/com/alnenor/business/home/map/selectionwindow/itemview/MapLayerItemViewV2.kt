/*
 * Builds a map-layer tile with an icon, a title and a toggle that takes no input of its own,
 * reading the icon and title from XML attributes. A tap anywhere on the tile flips the checked
 * state through setViewChecked when checking is enabled. It then always reports the click to the
 * MapLayerSwitchListener, passing the toggle's state and whether that state was last set by a
 * click. setViewCheckEnable dims the tile and shows the shader but still lets clicks reach the
 * listener.
 */
package com.alnenor.business.home.map.selectionwindow.itemview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.extension.toBoolean
import com.alnenor.huawei.R
import kotlin.jvm.JvmOverloads
import tracking.ClickTracker

@SuppressLint("UseKtx")
class MapLayerItemViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val btn by lazy { findViewById<ToggleButton>(R.id.toggleButton) }
    private val imageView by lazy { findViewById<ImageView>(R.id.imageView) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val viewShader by lazy { findViewById<View>(R.id.viewShader) }
    private var eventListener: MapLayerSwitchListener? = null
    /**
     * Setting this directly does not update the toggle; setViewChecked keeps the two in step.
     */
    var isChecked: Boolean = false

    /**
     * 触摸事件是否生效
     */
    var isCheckEnable: Boolean = true

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_map_selection_item_v2, this, true)
        val typedArray =
            context.obtainStyledAttributes(attrs, com.alnenor.activity.R.styleable.MapLayerItemViewV2, 0, 0)
        // Styleable index 1 is read as the drawable and index 0 as the title; a missing drawable
        // yields 0 and a missing title becomes an empty string.
        val drawableId = typedArray.getResourceId(1, 0)
        val title = typedArray.getString(0) ?: ""
        typedArray.recycle()
        viewShader.setInvisible()
        // The toggle takes no touches or focus, so taps land on the tile and its state only
        // changes through setViewChecked.
        btn.isClickable = false
        btn.isFocusable = false
        btn.isFocusableInTouchMode = false
        setRes(drawableId, title)

        setOnClickListener { item ->
            ClickTracker.track(item)
            if (isCheckEnable) {
                setViewChecked(!isChecked, true)
            }
            eventListener?.onClick(item,btn.isChecked,(btn.tag as? Boolean).toBoolean())
        }
    }

    private fun setRes(id: Int, text: String) {
        kotlin.runCatching {
            imageView.setImageResource(id)
            tvTitle.text = text
        }.onFailure { it.printStackTrace() }
    }

    fun setViewCheckEnable(isEnable: Boolean) {
        isCheckEnable = isEnable
        if (isEnable) {
            btn.alpha = 1f
            tvTitle.alpha = 1f
            imageView.alpha = 1f
            viewShader.setInvisible()
        } else {
            viewShader.setVisible()
            btn.alpha = 0.3f
            tvTitle.alpha = 0.3f
            imageView.alpha = 0.3f
        }
    }

    fun setViewChecked(isChecked: Boolean, fromClick: Boolean = false) {
        this.isChecked = isChecked
        // The tag records whether the last change came from a click; a call from code with the
        // default argument sets it back to false.
        btn.tag = fromClick
        btn.isChecked = isChecked
    }

    fun setEventListener(listener: MapLayerSwitchListener) {
        this.eventListener = listener
    }
}
