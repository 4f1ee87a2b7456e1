/*
 * Builds a map marker view whose ring image carries a small dot placed at an angle derived from a
 * data value, with the value, its unit and a center icon shown beside it. Construction inflates
 * the layout through bindViews, sets the font and fixes the ring view to a square of ringWidth
 * pixels. updateMarker is the usual entry point: it fills the text, unit and icon, switches the
 * location and manual views by mode, then calls drawMarker. drawMarker relies on ringWidth and
 * ivRing having been set by bindViews, and it replaces the shared bitmaps and canvas on each call.
 */
package app.layer.data

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alnenor.activity.databinding.ViewLayerDataMarkerBinding
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.util.FontUtil
import com.alnenor.util.ImageUtils
import com.alnenor.util.PixelUtils
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AppLog

import app.AppInitializer

import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Only the Context constructor exists, so the view is built in code rather than inflated from XML,
 * and the annotation silences the lint check about that.
 */
@SuppressLint("ViewConstructor")
class LayerMarkerView(context: Context) : FrameLayout(context) {

    /**
     * Assigned in bindViews, which runs from init, so it is set before any public method can be
     * called.
     */
    private lateinit var binding: ViewLayerDataMarkerBinding
    var ivRing: ImageView? = null
    var ivLocation: ImageView? = null
    var ivManu: ImageView? = null
    var ivIcon: ImageView? = null
    var tvLayerData: TextView? = null
    var tvLayerDataUnit: TextView? = null

    /**
     * These are replaced on every drawMarker call, and reading them before the first draw throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ringBitmap: Bitmap
    lateinit var dotBitmap: Bitmap
    lateinit var combinedBitmap: Bitmap
    var canvas: Canvas? = null
    var centerX = 0f
    var centerY = 0f
    var density = 3f // 默认值，实际使用需通过Context获取
    /**
     * Serves as both the ring view's width and height and as the target height when the ring
     * drawable is decoded.
     */
    var ringWidth = 0

    init {
        // 尝试加载现有布局
        ringWidth = ScreenUtils.dipToPx(context, 40f)
        // bindViews computes ringWidth again, so its value after construction comes from there.
        bindViews()

    }


    /**
     * Angles are in degrees. Because canvas y grows downward, 0 puts the dot at the right of the
     * ring, 90 at the bottom and 180 at the left.
     */
    fun drawMarker(resId: Int,dynamicAngle: Double,) {
        AppLog.logDebug(TAG, "dynamicAngle=${dynamicAngle}")
        // 加载并缩放Bitmap
        AppLog.logDebug(TAG, "之前ivRing=${ivRing?.width}=${ivRing?.height}")
        PixelUtils.applyDensityOverride(context, resources)
        ringBitmap = ImageUtils.decodeResourceToHeight(
            resources,
            resId,
            ringWidth
        )
        dotBitmap = ImageUtils.decodeResourceToHeight(
            resources,
            R.drawable.icon_marker_point,
            ScreenUtils.dipToPx(context, 7F)
        )
        // Adds half a dot width to each side so a dot sitting on the ring's edge can stick out
        // without being clipped. For example, a 120px ring with a 21px dot gives 120 + 21 = 141px.
        combinedBitmap = Bitmap.createBitmap(
            ringBitmap.width + dotBitmap.width,
            ringBitmap.height  + dotBitmap.height,
            Bitmap.Config.ARGB_8888
        )

        AppLog.logDebug(TAG, "ringBitmap=${ringBitmap.width}=${ringBitmap.height}")
        AppLog.logDebug(TAG, "dotBitmap=${dotBitmap.width}=${dotBitmap.height}")
        AppLog.logDebug(TAG, "combinedBitmap=${combinedBitmap.width}=${combinedBitmap.height}")
        canvas = Canvas(combinedBitmap)




        // Centers the ring, which leaves a margin of about half a dot on each side. In the
        // example above, (141 - 120) / 2 = 10.5px.
        val centerX = (combinedBitmap.width - ringBitmap.width) / 2f
        val centerY = (combinedBitmap.height - ringBitmap.height) / 2f

        canvas?.drawBitmap(ringBitmap, centerX, centerY, null)
        AppLog.logDebug(TAG, "centerX=${centerX}" + "centerY:${centerY}" + "density=${density}")

        AppLog.logDebug(TAG, "dynamicAngle=${dynamicAngle}")

        // Passing -3 as the fallback pulls the dot 3px inside the ring's edge, or 5px within the
        // ranges getOffset singles out.
        val offset = getOffset(dynamicAngle, -3F)
        // 计算圆点坐标
        val radius = (min(
            ringBitmap.width / 2f,
            ringBitmap.height / 2f
        ) + offset)
        // Continuing the example at 90 degrees: dotX = 10.5 + 60 + 57*cos(90°) ≈ 70.5, and dotY =
        // 10.5 + 60 + 57 = 127.5.
        val dotX = (centerX + ringBitmap.width / 2f + radius * cos(
            Math.toRadians(dynamicAngle)
        ))
        val dotY = (centerY + ringBitmap.height / 2f + radius * sin(
            Math.toRadians(dynamicAngle)
        ))

        AppLog.logDebug(TAG, "radius=${radius}=dotX:${dotX}dotY:${dotY}offset=${offset}")
        // The dot is drawn with its center on the computed point. `width / 2` is integer division,
        // so a 21px dot shifts by 10 and lands at 127.5 - 10 = 117.5 on y.
        canvas?.drawBitmap(
            dotBitmap,
            dotX.toFloat() - dotBitmap.width / 2,
            dotY.toFloat() - dotBitmap.height / 2,
            null
        )
        // ivRing was sized to ringWidth in bindViews, so the larger composite bitmap is fitted
        // into that box by the view's own scaling.
        ivRing?.setImageBitmap(combinedBitmap)
        AppLog.logDebug(TAG, "之后ivRing=${ivRing?.width}=${ivRing?.height}")
    }

    /**
     * A mode equal to MODE_TWO shows the manual view. Any other mode shows the location view, and
     * 3 (STYLE_THREE) selects the collection marker image.
     */
    fun updateMarker(dataType: Int, data: Int, mode: Int) {
        tvLayerData?.text = "$data"
        tvLayerDataUnit?.text = getUnit(dataType)
        ivIcon?.setImageResource(getIconRes(dataType, 2))
        tvLayerDataUnit?.visibility = View.VISIBLE
        if (mode == MODE_TWO) {
            ivLocation?.visibility = View.GONE
            ivManu?.visibility = View.VISIBLE
        } else {
            ivLocation?.visibility = View.VISIBLE
            ivManu?.visibility = View.GONE
            if (mode == STYLE_THREE) {
                ivLocation?.setImageResource(R.drawable.icon_map_collection_select_marker)
            } else {
                ivLocation?.setImageResource(R.drawable.myposition)
            }
        }
        // The second argument 1 makes getIconRes return the ring drawable, and getDataValue turns
        // the data value into the dot's angle.
        drawMarker(getIconRes(dataType, 1), getDataValue(dataType, data))
    }

    fun bindViews() {
        // Passing true attaches the inflated layout directly to this FrameLayout.
        binding = ViewLayerDataMarkerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        ivRing = binding.ivRing
        ivLocation = binding.ivLocation
        ivManu = binding.ivManu
        tvLayerData = binding.tvLayerData
        tvLayerDataUnit = binding.tvLayerDataUnit
        ivIcon = binding.ivIcon

        // The `!!` throws if the app-wide context has not been initialized before this view is
        // created.
        val tf: Typeface? = FontUtil.getDINProRegular(AppInitializer.getContext()!!);
        tvLayerData?.typeface = tf
        tvLayerDataUnit?.typeface = tf

        density = context.resources.displayMetrics.density
        ringWidth = ScreenUtils.dipToPx(context, 40f)

        AppLog.logDebug(TAG, "ScreenUtils=${ScreenUtils.dipToPx(context, 40f).toFloat()}" + "viewEXTS=${Density.dpToPx(40f)}")
        AppLog.logDebug(TAG, "ScreenUtilsH=${ScreenUtils.getSafeScreenWidth(context)}${ScreenUtils.getSafeScreenHeight(context)}")
        // The cast requires ivRing to be present and to sit inside a ConstraintLayout; otherwise
        // it throws.
        val layoutParams = ivRing?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = ringWidth
        layoutParams.width = ringWidth
        ivRing?.layoutParams = layoutParams
    }

    /**
     * Types 5 and 6, and any unknown type, use levelToAngle. Types 7 and 13 use percentToAngle,
     * and type 8 uses visibilityToAngle.
     */
    fun getDataValue(dataType: Int, data: Int): Double {
        AppLog.logDebug(TAG, "dataType=${dataType}" + "data=${data}")

        return when (dataType) {
            5, 6 -> {
                LayerDataHelper.levelToAngle(data)
            }

            7, 13 -> {
                LayerDataHelper.percentToAngle(data)
            }

            8 -> {
                LayerDataHelper.visibilityToAngle(data)
            }

            else -> {
                LayerDataHelper.levelToAngle(data)
            }
        }
    }


    /**
     * Unknown types reuse the temperature ring but get icon_marker_temp in the center, while type
     * 5 gets icon_marker_temp_v2.
     */
    fun getIconRes(dataType: Int, dataType2: Int): Int {
        return when (dataType) {
            5 -> {
                selectRes(dataType2, if(!AbTestUtils.isTempTileStyle) {
                    R.drawable.icon_marker_temp_ring
                } else {
                    R.drawable.icon_marker_temp_ring_v2
                }, R.drawable.icon_marker_temp_v2)
            }

            6 -> {
                selectRes(dataType2, R.drawable.icon_marker_dew_temp_ring, R.drawable.icon_marker_dew_temp)
            }

            7 -> {
                selectRes(dataType2, R.drawable.icon_marker_humidity_ring, R.drawable.icon_marker_humidity)
            }

            8 -> {
                selectRes(dataType2, R.drawable.icon_marker_visibility_ring, R.drawable.icon_marker_visibility)
            }

            13 -> {
                selectRes(dataType2, R.drawable.icon_marker_cloudiness_ring, R.drawable.icon_marker_cloudiness)
            }

            else -> {
                selectRes(dataType2, if(!AbTestUtils.isTempTileStyle) {
                    R.drawable.icon_marker_temp_ring
                } else {
                    R.drawable.icon_marker_temp_ring_v2
                }, R.drawable.icon_marker_temp)
            }
        }
    }


    /**
     * For type 8 the metric setting is read from DataProvider on every call, and unknown types get
     * an empty unit.
     */
    fun getUnit(dataType: Int): String {
        return when (dataType) {
            5, 6 -> "°"
            7, 13 -> "%"
            8 -> {
                if(DataProvider.getInstance().isMetricUnit()) {
                    "km"
                } else {
                    "mi"
                }
            }
            else -> ""
        }
    }

    /**
     * Only a dataType2 of 1 selects the ring, and every other value returns the icon.
     */
    fun selectRes(dataType2: Int, ringRes: Int, iconRes: Int): Int {
        return when (dataType2) {
            1 -> {
                ringRes
            }

            else -> {
                iconRes
            }
        }
    }

    // 根据角度返回圆点半径的偏移量
    fun getOffset(
        dynamicAngle: Double,
        i: Float
    ): Float {
        // Both ranges leave out 0, 45.5 < angle < 135.5 and 180 itself. So 30 gives -5, while 0,
        // 90 and 180 return i. Negative angles and angles above 180 also return i.
        return if ((dynamicAngle >= 135.5 && dynamicAngle < 180) || (dynamicAngle > 0 && dynamicAngle <= 45.5)) {
            -5f
        } else {
            i
        }
    }

    /**
     * updateMarker compares mode against both MODE_TWO and STYLE_THREE, so the MODE and STYLE
     * values share a single numeric space.
     */
    companion object {
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val STYLE_ONE = 1
        const val STYLE_TWO = 2
        const val STYLE_THREE = 3
        const val TAG = "LayerMarkerView"
    }
}
