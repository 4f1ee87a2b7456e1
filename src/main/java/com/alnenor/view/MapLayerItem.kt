/*
 * Shows one selectable map layer as a text view with an icon on top, and switches between a
 * checked and an unchecked look when tapped. The icon resources and an optional fixed icon size
 * come from XML attributes read in init. Without a size, the plain icons and two text colors are
 * used. With a size, a bitmap is built on the fly: the checked one stacks a rounded clip, a check
 * mark at the bottom right, an optional tag at the top left and a green border over the icon.
 * setViewChecked posts all state and drawing work to the UI thread, and the click handler calls it
 * before notifying the OnLayerSelectListener.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import app.resource.ResourceHelper
import com.alnenor.container.home.presenter.MapLayerPresenter
import com.alnenor.extension.dp
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.util.ImageUtils
import com.alnenor.util.PixelUtils
import tracking.ClickTracker

class MapLayerItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CTextView(
    context, attrs, defStyleAttr
) {

    /**
     * Callbacks fired by the click handler. onSelected fires when an unchecked item is tapped.
     * onUnselected fires only when enableUnSelect allows unchecking, and it has an empty default
     * so implementers may leave it out.
     */
    interface OnLayerSelectListener {

        fun onSelected(v: MapLayerItem)
        fun onUnselected(v: MapLayerItem) {}
    }

    /**
     * Written only inside the block posted by setViewChecked, so it keeps its old value until that
     * posted block runs.
     */
    var isChecked = false

    private var eventListener: OnLayerSelectListener? = null

    /**
     * Checked against MapLayerPresenter.allTagLayerIds and passed to isLayerRestricted to decide
     * whether the top-left tag is drawn; the default -1 goes into those checks as it is.
     */
    var mapLayerType = -1

    /**
     * When false, tapping a checked item does nothing, so the item can then be unchecked only by
     * calling setViewChecked(false) from code.
     */
    var enableUnSelect = false

    /**
     * Resource ids read from the attributes; 0 when the attribute is missing.
     */
    private var checkedIcon = 0

    private var uncheckedIcon = 0

    // drawable 宽度 单位px
    private var drawableWidth = 0
    // drawable 高度 单位px
    private var drawableHeight = 0

    /**
     * Reads four attributes by index (2 checked icon, 3 unchecked icon, 1 width, 0 height),
     * recycles the TypedArray, then posts the unchecked look as the starting state.
     */
    init {
        // Attribute initialization
        val typedArray = context.obtainStyledAttributes(
            attrs,
            com.alnenor.activity.R.styleable.MapLayerItem, 0, 0
        )

        checkedIcon = typedArray.getResourceId(2, 0)
        uncheckedIcon = typedArray.getResourceId(3, 0)
        drawableWidth = typedArray.getDimension(1, 0f).toInt()
        drawableHeight = typedArray.getDimension(0, 0f).toInt()
        typedArray.recycle()
        setViewChecked(false)
        // Tap rules: an unchecked item becomes checked and calls onSelected. A checked item with
        // enableUnSelect becomes unchecked and calls onUnselected. Any other checked item is
        // ignored. The listener runs before the posted drawable update.
        setOnClickListener {
            ClickTracker.trackViewOnClick(it)
            if (!isChecked) {
                setViewChecked(true)
                eventListener?.onSelected(this)
            } else
                if (enableUnSelect) {
                    setViewChecked(false)
                    eventListener?.onUnselected(this)
                }
        }
    }

    fun setEventListener(listener: OnLayerSelectListener) {
        eventListener = listener
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of the input. The input is painted through a
     * BitmapShader into a rounded rectangle covering the whole area, so pixels outside the corners
     * stay transparent. The input bitmap is only read.
     */
    fun toRoundedBitmap(bitmap: Bitmap, cornerRadius: Float): Bitmap {
        val output = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP))
        canvas.drawRoundRect(
            RectF(
                0F,
                0F,
                bitmap.width.toFloat(),
                bitmap.height.toFloat()
            ),
            cornerRadius, cornerRadius, paint
        )

        return output
    }

    /**
     * set view check icon
     */
    fun setViewChecked(checkState: Boolean) {
        // All work runs later on the UI thread through post, and several calls are applied in the
        // order they were posted.
        post {
            try {
                // Assigned first, so the state changes even if the drawing below throws and the
                // exception is only printed.
                isChecked = checkState
                // drawable position 1: top
                if (drawableWidth < 1) {
                    // 没有设置宽高用默认的
                    if (checkState) {
                        setDrawable(checkedIcon, 1)
                        setTextColor(ResourceHelper.getColor(R.color.map_layer_item_select))
                    } else {
                        setDrawable(uncheckedIcon, 1)
                        setTextColor(ResourceHelper.getColor(R.color.map_layer_item_unselect))
                    }
                } else {
                    if (checkState) {
                        // The icon is decoded at drawableHeight and copied into a mutable
                        // ARGB_8888 bitmap, because a Canvas can only draw into a mutable bitmap.
                        // Then the check mark, the optional tag and the border are drawn on it in
                        // that order.
                        var bitmap = ImageUtils.decodeResourceToHeight(
                            resources, checkedIcon, drawableHeight
                        )
                        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                        val mCanvas = Canvas(bitmap)

                        // 圆角
                        val radius = 3.dp(context)
                        val path = Path()
                        path.addRoundRect(
                            RectF(
                                0f, 0f,
                                drawableWidth.toFloat(),
                                drawableHeight.toFloat()
                            ), radius.toFloat(), radius.toFloat(), Path.Direction.CW
                        )
                        // Clipping before the draws below keeps the check mark, tag and border
                        // inside the 3dp rounded corners.
                        mCanvas.clipPath(path)

                        // right bottom icon
                        var selectBitmap = ImageUtils.decodeResourceToHeight(
                            resources, R.drawable.check_circular,
                            PixelUtils.dpToPx(context, 14f).toInt()
                        )
                        // The check mark sits 6dp in from the right and bottom edges. For example,
                        // at density 2 with drawableWidth 200 px and a 28 px wide mark, its left
                        // edge is 200 − 12 − 28 = 160 px.
                        val marginBottomRight = PixelUtils.dpToPx(context, 6f)
                        mCanvas.drawBitmap(
                            selectBitmap,
                            drawableWidth - marginBottomRight - selectBitmap.width,
                            drawableHeight - marginBottomRight - selectBitmap.height,
                            null
                        )

                        // top left tag
                        if (DataProvider.instance.weatherCacheProvider.caiyunModel) {
                            if (MapLayerPresenter.allTagLayerIds.contains(mapLayerType)) {
                                // layer is not restricted
                                if (!MapLayerPresenter.isLayerRestricted(mapLayerType)) {
                                    var tmpBitmap = ImageUtils.decodeResourceToHeight(
                                        resources,
                                        R.drawable.icon_model_card_tag,
                                        40.dp(context).toInt()
                                    )
                                    // draw rounded corner bitmap
                                    tmpBitmap = toRoundedBitmap(tmpBitmap, radius.toFloat())
                                    val matrix = Matrix()
                                    val marginLeftTop = 1.dp(context)
                                    // The tag is offset 1dp right and 1dp down from the top-left
                                    // corner.
                                    matrix.postTranslate(
                                        marginLeftTop.toFloat(),
                                        1.dp(context).toFloat()
                                    )// 平移
                                    mCanvas.drawBitmap(tmpBitmap, matrix, null)
                                }
                            }
                        }

                        val borderWidth = PixelUtils.dpToPx(context, 2f)
                        val paint = Paint()
                        paint.isAntiAlias = true
                        paint.style = Paint.Style.STROKE
                        paint.strokeWidth = borderWidth
                        paint.color = ContextCompat.getColor(
                            context, R.color.caiyun_green
                        )
                        // The stroke is centred on the rectangle's outline, so insetting the top,
                        // left and bottom by half the 2dp border keeps the outer half of the
                        // stroke inside the bitmap on those sides.
                        mCanvas.drawRoundRect(
                            RectF(
                                borderWidth / 2, borderWidth / 2,
                                (drawableWidth - borderWidth).toFloat(),
                                (drawableHeight - borderWidth / 2).toFloat()
                            ), radius.toFloat(), radius.toFloat(), paint
                        )
                        mCanvas.save()
                        mCanvas.restore()
                        val itemDrawable: Drawable = BitmapDrawable(context.resources, bitmap)
                        // The finished bitmap is wrapped and passed to setDrawable together with
                        // drawableWidth and drawableHeight.
                        setDrawable(itemDrawable, 1, drawableWidth, drawableHeight)
                    } else {
                        // top left tag
                        if (DataProvider.instance.weatherCacheProvider.caiyunModel) {
                            if (MapLayerPresenter.allTagLayerIds.contains(mapLayerType)) {
                                if (!MapLayerPresenter.isLayerRestricted(mapLayerType)) {
                                    var mBitmap = ImageUtils.decodeResourceToHeight(
                                        resources,
                                        checkedIcon, drawableHeight
                                    )
                                    mBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true)
                                    val mCanvas = Canvas(mBitmap)
                                    // 圆角
                                    val radius = 5.dp(context)
                                    val path = Path()
                                    path.addRoundRect(
                                        RectF(
                                            0f, 0f,
                                            drawableWidth.toFloat(),
                                            drawableHeight.toFloat()
                                        ), radius, radius, Path.Direction.CW
                                    )
                                    mCanvas.clipPath(path)

                                    var tmpBitmap = ImageUtils.decodeResourceToHeight(
                                        resources, R.drawable.icon_model_card_tag,
                                        40.dp(context).toInt()
                                    )
                                    // draw rounded corner bitmap
                                    tmpBitmap =
                                        toRoundedBitmap(
                                            tmpBitmap,
                                            3.dp(context)
                                        )
                                    val matrix = Matrix()
                                    val marginLeftTop = 0.dp(context)
                                    matrix.postTranslate(
                                        marginLeftTop.toFloat(),
                                        1.dp(context).toFloat()
                                    )// 平移
                                    mCanvas.drawBitmap(tmpBitmap, matrix, null)
                                    val itemDrawable: Drawable =
                                        BitmapDrawable(context.resources, mBitmap)
                                    setDrawable(
                                        itemDrawable,
                                        1,
                                        drawableWidth,
                                        drawableHeight
                                    )
                                    return@post
                                }
                            }
                        }

                        // other default
                        setDrawable(checkedIcon, 1, drawableWidth, drawableHeight)
                    }
                }
            } catch (e: Exception) {
                // Any failure while decoding or drawing is printed and swallowed. Whatever was not
                // yet applied stays as before, while isChecked already holds the new value.
                e.printStackTrace()
            }

        }
    }

}
