/*
 * Builds a layer menu entry with an icon and a title, taking the title from XML and later icon and
 * text from callers. Each step runs inside runCatching, so a failed inflation or lookup is printed
 * and the view stays as it was.
 */
package com.alnenor.business.home.map.selectionwindow.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.huawei.R
import kotlin.jvm.JvmOverloads
import app.resource.ResourceHelper

class MapMoreLayerItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val imageView by lazy { findViewById<ImageView>(R.id.imageView) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }

    /**
     * Inflation comes first because the lazy view lookups resolve only against the inflated
     * children.
     */
    init {
        kotlin.runCatching {
            LayoutInflater.from(context).inflate(R.layout.layout_map_more_item, this, true)
            val typedArray =
                context.obtainStyledAttributes(attrs, com.alnenor.activity.R.styleable.MapMoreLayerItemView, 0, 0)
            val title = typedArray.getString(0) ?: ""
            typedArray.recycle()
            tvTitle.text = title
        }.onFailure { it.printStackTrace() }
    }

    fun setDrawable(resourceId: Int) {
        kotlin.runCatching {
            imageView.setImageResource(resourceId)
        }.onFailure { it.printStackTrace() }
    }

    /**
     * When isDefaultStatus is true the title is painted in color_6d6d6d; when false it switches to
     * caiyun_green_2.
     */
    fun setText(text: String, isDefaultStatus: Boolean = true) {
        kotlin.runCatching {
            tvTitle.text = text
            if (isDefaultStatus) {
                tvTitle.setTextColor(ResourceHelper.getColor(R.color.color_6d6d6d))
            } else {
                tvTitle.setTextColor(ResourceHelper.getColor(R.color.caiyun_green_2))
            }
        }.onFailure { it.printStackTrace() }
    }

}
