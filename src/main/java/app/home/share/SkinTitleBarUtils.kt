/*
 * Styles a title TextView and its optional arrow icon for the current skin, using red-skin or
 * green resources depending on SkinManager's isRedSkin flag. When an arrow is present, it also
 * sets the text's end, top and bottom margins and the arrow's top margin. Each dp value is
 * converted with the text view's context and truncated to whole pixels.
 */
package app.home.share

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.resource.ResourceHelper
import app.skin.SkinManager
import com.alnenor.extension.dip
import com.alnenor.extension.dipf
import com.alnenor.huawei.R

/**
 * 皮肤标题栏工具类
 */
object SkinTitleBarUtils {

    fun applySkinStyle(textView: TextView, imArrow: ImageView?) {
        // 根据皮肤设置标题栏样式
        if (SkinManager.getInstance().isRedSkin) {
            imArrow?.setImageResource(R.drawable.path_right_arrow_skin_red)
            textView.setTextColor(ResourceHelper.getColor(R.color.home_skin_title_color))
        } else {
            imArrow?.setImageResource(R.drawable.path_right_arrow_green)
            textView.setTextColor(ResourceHelper.getColor(R.color.caiyun_green_2))
        }

        // 设置箭头间距
        if (imArrow != null) {
            val arrowLayoutParams = textView.layoutParams
            // Margins change only when the parent gives margin-capable layout params. Otherwise
            // the as? cast yields null and the spacing is left as it was.
            val marginLayoutParams = arrowLayoutParams as? ViewGroup.MarginLayoutParams
            marginLayoutParams?.let {
                it.marginEnd = 4.dip(textView.context).toInt()
                it.bottomMargin = 1.0f.dipf(textView.context).toInt()
                it.topMargin = 0.5f.dipf(textView.context).toInt()
                // Assigning the edited params back makes the view request a new layout, so the new
                // margins take effect.
                textView.layoutParams = it
            }

            // 设置箭头布局参数
            val layoutParams = imArrow.layoutParams
            val arrowMarginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
            arrowMarginLayoutParams?.let {
                val topMargin = 0.5f.dipf(textView.context).toInt()
                it.topMargin = topMargin
                imArrow.layoutParams = it
            }
        }
    }
}
