/*
 * Title bar view that inflates its layout into itself and reads a title, a subtitle and a
 * right-side mode from XML attributes when built. The right side has four modes, chosen through
 * setRightType: hidden, text, share image or custom layout. The right-text setters switch to the
 * text mode themselves, and setRightLayoutTitle switches to the layout mode. Both click setters
 * record each click with ClickTracker before passing it to the caller's listener, and all view
 * access goes through safe calls on the nullable binding.
 */
package com.alnenor.view.title

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.LayoutCommonTitleBarBinding
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.common.extensions.setVisibleOrHidden
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import tracking.ClickTracker

/**
 * 通用标题栏
 */
class CommonTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {


    private var viewBinding: LayoutCommonTitleBarBinding? = null

    init {
        // Passing this as parent attaches the inflated views under this ConstraintLayout.
        viewBinding = LayoutCommonTitleBarBinding.inflate(LayoutInflater.from(context), this)
        // Attributes are read by position in the styleable. A missing title or subtitle gives
        // null, and a missing mode gives 0 before coerce.
        val typeArray = context.obtainStyledAttributes(attrs, com.alnenor.activity.R.styleable.CommonTitleBar)
        val title = typeArray.getString(0)
        val subTitle = typeArray.getString(1)
        val rightTitleStype = typeArray.getInt(2, 0)
        val rightType = TitleMode.DEFAULT_HOLDER.coerce(rightTitleStype)

        setTitle(title ?: "")
        setRightType(rightType)
        setSubTitle(subTitle ?: "")

        // Recycled only after every value has been read, because the TypedArray must not be used
        // after recycle.
        typeArray.recycle()
    }

    fun setDrawableLeft(resId: Int) {
        // Each call replaces all four compound drawables, so the left and right icons exclude each
        // other and the last call wins.
        viewBinding?.tvTitle?.setCompoundDrawablesWithIntrinsicBounds(resId,0,0,0)
        viewBinding?.tvTitle?.compoundDrawablePadding= Density.dpToPx(5).toInt()
    }

    fun setDrawableRight(resId: Int) {
        viewBinding?.tvTitle?.setCompoundDrawablesWithIntrinsicBounds(0,0,resId,0)
        viewBinding?.tvTitle?.compoundDrawablePadding= Density.dpToPx(5).toInt()
    }

    /**
     * 右侧title区域点击
     */
    fun setRightClickListener(onClickListener: OnClickListener) {

        // The text, image and layout targets share one listener, and calling this again replaces
        // all three.
        viewBinding?.tvShare?.setOnClickListener {
            ClickTracker.trackClick(it)
            onClickListener.onClick(it)
        }
        viewBinding?.ivShare?.setOnClickListener {
            ClickTracker.trackClick(it)
            onClickListener.onClick(it)
        }
        viewBinding?.clRight?.setOnClickListener {
            ClickTracker.trackClick(it)
            onClickListener.onClick(it)
        }
    }

    /**
     * 右侧图片icon
     */
    fun setRightImage(resId: Int) {
        // 0 or a negative id hides ivRight. setRightType never touches ivRight.
        if (resId > 0) {
            viewBinding?.ivRight?.visibility = View.VISIBLE
            viewBinding?.ivRight?.setImageResource(resId)
        } else {
            viewBinding?.ivRight?.visibility = View.GONE
        }
    }

    /**
     * 右侧布局的标题
     */
    fun setRightLayoutTitle(title: String?) {
        // Switching to layout mode makes clRight visible first. An empty title then hides it
        // again, so the empty case wins.
        setRightType(TitleMode.RIGHT_LAYOUT)
        if (title.isNullOrEmpty()) {
            viewBinding?.clRight?.visibility = View.GONE
        } else {
            viewBinding?.clRight?.visibility = View.VISIBLE

            viewBinding?.tvRight?.text = title
        }
    }

    /**
     * 设置右侧标题的文字大小
     */
    fun setRightTextSize(size: Float) {
        setRightType(TitleMode.RIGHT_TITLE)
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so size is in sp.
        viewBinding?.tvShare?.setTextSize(2, size)
    }

    /**
     * 设置右侧标题的内容
     */
    fun setRightTitle(title: String) {
        setRightType(TitleMode.RIGHT_TITLE)
        viewBinding?.tvShare?.text = title
    }

    /**
     * 设置右侧标题的颜色
     */
    fun setRightTitleColor(color: Int) {
        setRightType(TitleMode.RIGHT_TITLE)
        viewBinding?.tvShare?.setTextColor(color)
    }

    /**
     * 设置右侧标题的隐藏和显示类型
     * type 0，右侧隐藏，1标题，2图片，3右侧布局
     */
    fun setRightType(type: Int) {
        // Values outside the four modes change nothing. The hidden, text and image branches leave
        // clRight as it was, so a layout shown earlier stays visible.
        when (type) {
            TitleMode.RIGHT_HIDDEN -> {
                viewBinding?.tvShare?.setVisibleOrHidden(false)
                viewBinding?.ivShare?.setVisibleOrHidden(false)
            }
            TitleMode.RIGHT_TITLE -> {
                viewBinding?.tvShare?.setVisibleOrHidden(true)
                viewBinding?.ivShare?.setVisibleOrHidden(false)
            }
            TitleMode.RIGHT_IMAGE -> {
                viewBinding?.tvShare?.setVisibleOrHidden(false)
                viewBinding?.ivShare?.setVisibleOrHidden(true)
                // The share icon is reset on every switch to image mode, so an icon from
                // setShareIcon only lasts if it is set afterwards.
                if (AppUtils.isDarkMode(context)) {
                    //黑色主题
                    viewBinding?.ivShare?.setImageResource(R.drawable.share)
                } else {
                    //白色主题
                    viewBinding?.ivShare?.setImageResource(R.drawable.share_dark)
                }
            }
            TitleMode.RIGHT_LAYOUT -> {
                viewBinding?.clRight?.setVisible()
                viewBinding?.tvShare?.setInvisible()
                viewBinding?.ivShare?.setInvisible()
            }
        }
    }

    /**
     * 右侧分享icon
     */
    fun setShareIcon(resId: Int) {
        // A non-positive id hides ivShare with GONE directly, without changing the mode.
        if (resId > 0) {
            viewBinding?.ivShare?.setImageResource(resId)
        } else {
            viewBinding?.ivShare?.visibility = View.GONE
        }
    }

    /**
     * 设置副标题
     */
    fun setSubTitle(subTitle: String?) {
        if (subTitle.isNullOrEmpty()) {
            viewBinding?.subTitle?.setGone()
        } else {
            viewBinding?.subTitle?.setVisible()
        }
        // The text is set even when empty, so a null subtitle clears any old text.
        viewBinding?.subTitle?.text = subTitle
    }

    /**
     * 返回监听事件
     */
    fun setBackClickListener(onClickListener: OnClickListener) {
        viewBinding?.ibBack?.setOnClickListener {
            ClickTracker.trackClick(it)
            onClickListener.onClick(it)
        }
    }

    /**
     * 设置右侧布局的背景
     */
    fun setClRightBackground(drawable: Drawable?) {
        viewBinding?.clRight?.background = drawable
    }

    /**
     * 设置返回按钮的图片
     */
    fun setLeftBackImage(resId: Int) {
        viewBinding?.ibBack?.setImageResource(resId)
    }

    /**
     * 设置标题栏的内容
     */
    fun setTitle(title: String) {
        viewBinding?.tvTitle?.text = title
    }

    /**
     * 设置标题栏的内容颜色
     */
    fun setTitleTextColor(color: Int) {
        viewBinding?.tvTitle?.setTextColor(color)
    }

    /**
     * 是否显示返回按钮
     */
    fun showBackArrow(show: Boolean) {
        viewBinding?.ibBack?.setVisibleOrHidden(show)
    }
}
