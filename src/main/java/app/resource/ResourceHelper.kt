/*
 * Holds the application context and its Resources in one process-wide object and exposes typed
 * lookups for strings, colors, dimensions, drawables, arrays and bitmaps. init must run first,
 * because almost every getter dereferences appContext or resources with !! and throws otherwise.
 * setDarkMode swaps both references for a context built with a forced night mode, so every later
 * lookup resolves night or day resources. Some getters read through appContext and others through
 * resources, and both are replaced together.
 */
package app.resource

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.util.Locale

@SuppressLint("StaticFieldLeak")
object ResourceHelper {

    @SuppressLint("StaticFieldLeak")
    var appContext: Context? = null
        private set

    @SuppressLint("StaticFieldLeak")
    private var resources: Resources? = null

    /**
     * Must be called before any getter; it sets both references that the other methods read.
     */
    fun init(context: Context){
        this.appContext = context
        this.resources =  appContext!!.resources
    }

    /**
     * Does nothing when init has not run. Contexts and Resources already handed out keep the old
     * mode.
     */
    fun setDarkMode(dark: Boolean) {
        var currentContext: Context? = null
        try {
            currentContext = appContext
            if (currentContext != null) {
                val conf = Configuration(currentContext.resources.configuration)
                var newUiMode = conf.uiMode

                // Clears only the night bits of uiMode so that the UI type bits are kept, then
                // sets exactly one night flag.
                newUiMode = newUiMode and Configuration.UI_MODE_NIGHT_MASK.inv()
                newUiMode =
                    newUiMode or if (dark) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
                conf.uiMode = newUiMode
                // Pins the new configuration to the current default locale.
                conf.setLocale(Locale.getDefault())

                // 通过 createConfigurationContext 创建新 Context
                // 这会创建一个附着新配置的新 Context，而不是直接修改 Application Context
                val newDarkContext = currentContext.createConfigurationContext(conf)

                // 切换 Resources
                resources = newDarkContext.resources

                // 切换 ApplicationContext 的持有者
                appContext = newDarkContext

            }
        } catch (e: Throwable) {
            // Errors are only printed. A failure inside createConfigurationContext happens before
            // either reference is reassigned, so the previous mode stays.
            e.printStackTrace()
        }
    }

    fun getResources(): Resources?{
        return resources
    }

    /**
     * number is used both to choose the plural form and as the first format argument.
     */
    fun getPluralString(@PluralsRes id: Int, number: Int): String {
        return resources!!.getQuantityString(id, number, number)
    }

    fun getString(@StringRes id: Int): String {
        return appContext!!.getString(id)
    }

    fun getFormattedString(@StringRes id: Int, vararg args: Any): String {
        return appContext!!.getString(id, *args)
    }

    /**
     * The returned TypedArray must be recycled by the caller.
     */
    fun getTypedArray(@ArrayRes id: Int): TypedArray {
        return resources!!.obtainTypedArray(id)
    }

    fun getColor(@ColorRes id: Int): Int{
        return ContextCompat.getColor(appContext!!, id)
    }

    fun getColorStateList(@ColorRes id: Int): ColorStateList?{
        return ContextCompat.getColorStateList(appContext!!, id)
    }

    fun getDimensionPixelSize(@DimenRes id: Int): Int{
        return resources!!.getDimensionPixelSize(id)
    }

    fun getDimensionFloat(@DimenRes id: Int): Float{
        val value = TypedValue()
        resources!!.getValue(id, value, true)
        return value.float
    }

    fun spToPx(@DimenRes sp: Int): Int{
        return (sp * appContext!!.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    fun getDrawable(@DrawableRes id: Int): Drawable?{
        return ContextCompat.getDrawable(appContext!!, id)
    }

    /**
     * Sets the bounds to the drawable's minimum size so it can be drawn without further layout. A
     * missing resource makes the !! throw instead of returning null.
     */
    fun getBoundedDrawable(@DrawableRes id: Int): Drawable? {
        return getDrawable(id)!!.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }

    fun getInteger(@IntegerRes id: Int): Int{
        return resources!!.getInteger(id)
    }

    fun getIntArray(@ArrayRes id: Int): IntArray{
        return resources!!.getIntArray(id)
    }

    fun getStringArray(@ArrayRes id: Int): Array<String>{
        return resources!!.getStringArray(id)
    }

    fun getBitmap(@DrawableRes id: Int): Bitmap{
        return BitmapFactory.decodeResource(resources, id)
    }

    fun decodeScaledBitmap(res: Resources?, resId: Int, reqWidth: Int): Bitmap? {

        // Any Throwable from decoding, including out-of-memory errors, is caught and reported as a
        // null result.
        val bitmap = try {
            BitmapFactory.decodeResource(res, resId)
        }catch (e: Throwable){
            e.printStackTrace()
            null
        }

        if(bitmap == null){
            return null
        }
        try {

            // 1. 获取原始宽度

            val originalWidth = bitmap.getWidth()


            // 2. 计算缩放比例 (目标宽度 / 原始宽度)
            val ratio = reqWidth.toFloat() / originalWidth

            // 3. 创建矩阵并执行缩放
            val matrix = Matrix()
            // The width and height are scaled by the same ratio to keep the aspect. For example, a
            // 400x300 source with reqWidth 200 gives ratio 0.5 and a 200x150 result.
            matrix.postScale(ratio, ratio)

            // 4. 生成最终的 Bitmap
            val result = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                false
            )
            return result
        }catch (e: Exception){
            // If scaling throws, for example on a size createBitmap rejects, the method falls
            // through and returns the unscaled decoded bitmap.
            e.printStackTrace()
        }
        return bitmap
    }
}
