/*
 * Builds a right-side map layer entry whose icon tint and title style follow a selected flag, with
 * an extra tag image driven by a status code. setSelectedState is the single switch, and it
 * repaints the icon tint and the title only when the flag actually changes. The icon can come from
 * XML or from setImage, and both paths tint it at once for the current state. Every view update
 * runs in runCatching, so failures are printed and not thrown.
 */
package com.alnenor.business.home.map.selectionwindow.itemview

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alnenor.common.extensions.setFontWeight
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.huawei.R
import kotlin.jvm.JvmOverloads
import app.resource.ResourceHelper

class MapRightLayerItemViewV3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView by lazy { findViewById<ImageView>(R.id.imageView) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val imageTag by lazy { findViewById<ImageView>(R.id.imageTag) }
    /**
     * Starts false, and the title style is only applied when this flips, so the layout's own title
     * color and weight show until the first selection.
     */
    private var isSelected = false
    private var imageResId = 0

    /**
     * Declared above init because property initializers and init run in text order; init may call
     * setImage, which reads these colors.
     */
    private val selectedColor = ResourceHelper.getColor(R.color.caiyun_green_2)
    private val unselectedTextColor = ResourceHelper.getColor(R.color.typhoon_model_color)
    private val unselectedFilterColor = ResourceHelper.getColor(R.color.typhoon_model_color)

    init {
        kotlin.runCatching {
            LayoutInflater.from(context).inflate(R.layout.layout_map_right_menu_item, this, true)
            val typedArray =
                context.obtainStyledAttributes(attrs, com.alnenor.activity.R.styleable.MapRightLayerItemViewV3, 0, 0)
            val title = typedArray.getString(0)
            // An empty or absent title keeps the text from the layout.
            if (!title.isNullOrEmpty()) {
                tvTitle.text = title
            }
            // Index 1 gives the icon resource; 0 means none was set, so no image or tint is
            // applied from XML.
            val imageId = typedArray.getResourceId(1, 0)
            if (imageId != 0) {
                setImage(imageId)
            }
            typedArray.recycle()
        }.onFailure { it.printStackTrace() }
    }

    fun setSelectedState(selected: Boolean) {
        if (isSelected != selected) {
            isSelected = selected
            updateImageTint()
            updateTextStyle()
        }
    }

    fun updateImageTint() {
        kotlin.runCatching {
            val color = if (isSelected) {
                selectedColor
            } else {
                unselectedFilterColor
            }
            imageView.setColorFilter(
                color,
                PorterDuff.Mode.SRC_IN // 设置颜色混合模式
            )
        }.onFailure { it.printStackTrace() }
    }

    fun updateTextStyle() {
        kotlin.runCatching {
            val textColor = if (isSelected) {
                selectedColor
            } else {
                unselectedTextColor
            }
            tvTitle.setTextColor(textColor)
            if (isSelected) {
                tvTitle.setFontWeight(600)
            } else {
                tvTitle.setFontWeight(400)
            }
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Type 1 hides the tag, 2 shows the normal tag drawable and 3 shows the error drawable; any
     * other value leaves the tag untouched.
     */
    fun setCaiyunLogoStatus(type: Int) {
        kotlin.runCatching {
            when (type) {
                1 -> {
                    imageTag.setInvisible()
                }
                2 -> {
                    imageTag.setImageResource(R.drawable.icon_map_layer_tag)
                    imageTag.setVisible()
                }
                3 -> {
                    imageTag.setImageResource(R.drawable.icon_map_layer_tag_error)
                    imageTag.setVisible()
                }
            }
        }.onFailure { it.printStackTrace() }
    }

    fun setImage(resId: Int) {
        kotlin.runCatching {
            imageResId=resId
            imageView.setImageResource(imageResId)
            updateImageTint()
        }.onFailure { it.printStackTrace() }
    }

    fun setText(text: String) {
        kotlin.runCatching {
            tvTitle.text = text
        }.onFailure { it.printStackTrace() }
    }

}
