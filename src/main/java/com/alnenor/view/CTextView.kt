/*
 * Extends a text view so its compound drawables can be sized by one shared width and height, set
 * from XML attributes or from the setDrawable overloads. init reads the sizes, applies them
 * through setImageSize to the drawables declared in the layout, and re-installs them. Each
 * setDrawable overload replaces one slot of the left, top, right, bottom array and re-installs all
 * four. The sized overloads also store their width and height, so later calls reuse them.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alnenor.activity.R
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.util.ResourceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class CTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * A value of -1 means unset. A size is applied only when both values are set, and it is shared
     * by all four drawables.
     */
    private var imageWidth: Int = -1
    private var imageHeight: Int = -1
    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

        context.obtainStyledAttributes(attrs, R.styleable.CTextView, defStyleAttr, 0).apply {
            // Even indices set the height and odd ones the width, and when several are given, the
            // last one read wins.
            for (i in 0 until this.indexCount) {
                val attr = getIndex(i)
                // 偶数下标为图片高度，奇数下标为图片宽度
                when (attr) {
                    0 -> {
                        imageHeight = this.getDimensionPixelSize(attr, -1)
                    }

                    1 -> {
                        imageWidth = this.getDimensionPixelSize(attr, -1)
                    }

                    2 -> {
                        imageHeight = this.getDimensionPixelSize(attr, -1)
                    }

                    3 -> {
                        imageWidth = this.getDimensionPixelSize(attr, -1)
                    }

                    4 -> {
                        imageHeight = this.getDimensionPixelSize(attr, -1)
                    }

                    5 -> {
                        imageWidth = this.getDimensionPixelSize(attr, -1)
                    }

                    6 -> {
                        imageHeight = this.getDimensionPixelSize(attr, -1)
                    }

                    7 -> {
                        imageWidth = this.getDimensionPixelSize(attr, -1)
                    }
                }
            }
            recycle()
        }
        // Sizing runs after the attributes are read, so drawables declared in XML already get the
        // custom size.
        for ((index, drawable) in compoundDrawables.withIndex()) {
            setImageSize(drawable, index)
        }
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            compoundDrawables[2],
            compoundDrawables[3]
        )
    }

    private fun setImageSize(drawable: Drawable?, index: Int) {
        if (drawable == null) return

        // With both sizes set, the bounds are forced to them. Otherwise any bounds the drawable
        // already has, such as those from an earlier sizing, are kept.
        if (imageWidth != -1 && imageHeight != -1) {
            drawable.setBounds(0, 0, imageWidth, imageHeight)
        } else if (drawable.bounds.isEmpty) {
            // A drawable loaded from a resource has no bounds; setCompoundDrawables needs them.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }

    }

    /**
     * The sizes stay in the fields, so they also apply to later setDrawable calls that pass no
     * size.
     */
    fun setDrawable(resId: Int, index: Int, imageWidth: Int, imageHeight: Int) {
        this.imageWidth = imageWidth
        this.imageHeight = imageHeight
        setDrawable(resId, index)
    }

    fun setDrawable(resId: Int, index: Int) {
        // If no lifecycle scope is found, nothing runs and the drawables stay unchanged.
        this.getLifecycleScopeOrNull()?.launch {
            val drawables = compoundDrawables
            // Only the slot equal to index is touched; an index outside 0..3 changes no slot, but
            // the current drawables are still re-installed.
            loop@ for (it in drawables.indices) {
                when (index) {
                    it -> {
                        // A negative resource id clears the slot.
                        if (resId < 0) {
                            drawables[it] = null
                        } else {
                            val drawable = ResourceUtils.getDrawable(context, resId)
                            drawables[it] = drawable
                            setImageSize(drawable, it)
                        }
                    }
                }
            }
            // Only the install step is switched to the main dispatcher, because it updates the
            // view.
            withContext(Dispatchers.Main) {
                setCompoundDrawables(
                    drawables[0],
                    drawables[1],
                    drawables[2],
                    drawables[3]
                )
            }
        }
    }

    fun setDrawable(drawable: Drawable?, index: Int) {
        val drawables = compoundDrawables
        loop@ for (it in drawables.indices) {
            when (index) {
                it -> {
                    if (drawable == null) {
                        drawables[it] = null
                    } else {
                        drawables[it] = drawable
                        setImageSize(drawable, it)
                    }
                }
            }
        }
        setCompoundDrawables(
            drawables[0],
            drawables[1],
            drawables[2],
            drawables[3]
        )
    }

    /**
     * Unlike the resource-id variant, this runs at once on the calling thread, and the size is
     * stored even when the drawable is null.
     */
    fun setDrawable(drawable: Drawable?, index: Int, imageWidth: Int, imageHeight: Int) {
        this.imageWidth = imageWidth
        this.imageHeight = imageHeight
        val drawables = compoundDrawables
        loop@ for (it in drawables.indices) {
            when (index) {
                it -> {
                    drawables[it] = drawable
                    if (drawable != null) setImageSize(drawable, it)
                }
            }
        }
        // This call keeps each drawable's current bounds, including bounds set by
        // setImageSize.
        setCompoundDrawables(
            drawables[0],
            drawables[1],
            drawables[2],
            drawables[3]
        )
    }
}
