/*
 * Base card view that detects when it scrolls into view and fires exposure callbacks, and that
 * manages one corner tag icon. Scroll and global-layout events on the view tree each cancel and
 * repost one shared runnable, so a burst of events in one frame collapses into a single visibility
 * check. The check compares the on-screen rectangle with the card's size: the visibilityThreshold
 * fraction counts as exposure and 75% counts as full visibility. A flag for each callback makes it
 * fire only once until the flag is cleared. Construction also applies the white background, 0.5dp
 * elevation and 5dp corner radius.
 */
package com.alnenor.container.cards

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.alnenor.activity.WeatherActivity
import com.alnenor.extension.dpToPxInt
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.util.PixelUtils
import com.alnenor.util.TrackEventHelper
import com.alnenor.view.card.CardPackage
import app.resource.ResourceHelper
import v4.IAdCard

open class BaseCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    // 是否已记录卡片曝光
    var isVisibleInWindow = false

    // 是否在屏幕中完全可见
    private var isFullVisibleInScreen = false

    // 是否浮动样式
    var isFloatStyle = true

    // 可见性检测的比例阈值
    var visibilityThreshold = 0.2f

    // 数据应用次数
    open var dataAppliedCount = -1

    // 更新卡片可见性
    private val visibilityCheckRunnable = Runnable {
        // Runs from the message queue rather than inside the listener, so by then the layout pass
        // has finished and the measured global rectangle matches current positions.
        checkVisibilityAndApplyData()
    }

    // 监听滚动事件
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        // 移除之前的任务，避免重复调用
        removeCallbacks(visibilityCheckRunnable)
        // Removing before posting keeps at most one pending check, however many scroll events
        // arrive before it runs.
        post(visibilityCheckRunnable)
    }

    // 监听布局变化
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        removeCallbacks(visibilityCheckRunnable)
        post(visibilityCheckRunnable)
    }

    init {
        init(context) // 初始化 CardView 的基础样式
    }

    private fun init(context: Context) {
        setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.white_skin))
        cardElevation = PixelUtils.dpToPx(context, 0.5f).toFloat()
        radius = PixelUtils.dpToPx(context, 5f).toFloat()
        // Called while the view is still being constructed; onAttachedToWindow removes and adds
        // the listeners again on the attached tree's observer.
        setupVisibilityMonitoring()
    }

    open fun getCardLaunchName(): String? {
        return ""
    }

    open fun getCardLabel(): String? {
        return ""
    }

    /**
     * 检测卡片是否完全可见
     */
    private fun isCardFullVisible(): Boolean {
        // Fixed 75% rule, independent of visibilityThreshold: with a card 400px tall, 300px
        // visible passes and 299px fails; the width is checked the same way.
        if (!isShown) return false
        val scrollBounds = Rect()
        if (!getGlobalVisibleRect(scrollBounds)) return false
        val visibleHeight = scrollBounds.bottom - scrollBounds.top
        val visibleWidth = scrollBounds.right - scrollBounds.left
        val percentVisibleHeight = height * 0.75
        val percentVisibleWidth = width * 0.75
        return visibleHeight >= percentVisibleHeight && visibleWidth >= percentVisibleWidth
    }

    /**
     * 初始化监控，监听滚动和布局变化
     */
    private fun setupVisibilityMonitoring() {
        // 监听滚动事件
        viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

        // 监听布局变化
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first prevents the same listener from being registered twice, which would run
        // the check twice per event.
        viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        setupVisibilityMonitoring()
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        // Drops a check that is still queued so it cannot run after the card has left the window.
        removeCallbacks(visibilityCheckRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * 检测可见性并应用数据
     */
    open fun checkVisibilityAndApplyData() {
        // 如果卡片可见的宽度和高度都达到阈值比例，该卡片变为可见
        if (isCardVisibleInScreen() && !isVisibleInWindow && (context is WeatherActivity || this is IAdCard)) {
            isVisibleInWindow = true
            onCardExposure()
        }

        // isFullVisibleInScreen is private and never reset here, so fullVisibleInScreen runs at
        // most once for each instance.
        if (isCardFullVisible() && !isFullVisibleInScreen && (context is WeatherActivity || this is IAdCard)) {
            isFullVisibleInScreen = true
            fullVisibleInScreen()
        }
    }

    /**
     * 完全可见的业务实现
     */
    open fun fullVisibleInScreen() {
    }

    open fun onCardExposure() {
        val type = getCardLaunchName()
        // Subclasses supply the type through getCardLaunchName; the default sends an empty string.
        TrackEventHelper.trackEventAttribute("CardView_Launch", "type", type)
    }

    /**
     * 检测卡片是否在屏幕中可见，且可见宽度/高度都达到 visibilityThreshold 倍
     */
    fun isCardVisibleInScreen(): Boolean {
        if (!isShown) return false
        val scrollBounds = Rect()
        if (!getGlobalVisibleRect(scrollBounds)) return false
        val visibleHeight = scrollBounds.bottom - scrollBounds.top
        val visibleWidth = scrollBounds.right - scrollBounds.left
        // With the default threshold of 0.2 and a card 500px tall, at least 100px of height must
        // be on screen, and the same fraction of the width.
        val percentVisibleHeight = height * visibilityThreshold
        val percentVisibleWidth = width * visibilityThreshold
        return visibleHeight >= percentVisibleHeight && visibleWidth >= percentVisibleWidth
    }

    fun setCaiyunModel(isCaiyunModel: Boolean) {
        // The failed-request state is used only when not in Caiyun mode, because the Caiyun tag
        // takes precedence over the error tag.
        val showCacheTag = DataProvider.getInstance().isRequestFailed()
        if (isCaiyunModel) {
            showTag()
        } else if (showCacheTag) {
            showErrorTag()
        } else {
            hideTag()
        }
    }

    fun showTag() {
        // Posted so that it runs on the UI thread after pending layout. Looking up base_card_tag
        // first means the same single ImageView is reused when switching between the normal and
        // error icons.
        post {
            val tag = findViewById<View>(R.id.base_card_tag)
            if (tag == null) {
                val tagView = ImageView(context)
                tagView.id = R.id.base_card_tag
                val layoutParams =
                    FrameLayout.LayoutParams(dpToPxInt(40).toInt(), dpToPxInt(40).toInt())
                layoutParams.gravity = Gravity.START or Gravity.TOP
                tagView.layoutParams = layoutParams
                tagView.background = ResourceHelper.getDrawable(R.drawable.icon_model_card_tag)
                // Added last, so it draws above the card's existing children at the top-start
                // corner.
                addView(tagView)
            } else {
                tag.background = ResourceHelper.getDrawable(R.drawable.icon_model_card_tag)
            }
        }
    }

    @Keep
    fun setHeight(height: Int) {
        // Needs layoutParams to be set already, which usually means the card has been added to a
        // parent.
        layoutParams.height = height
        requestLayout()
    }

    /**
     * Passing true only removes the elevation and keeps the current radius; passing false restores
     * both default values.
     */
    fun setNoShadow(isNoShadow: Boolean) {
        if (isNoShadow) {
            cardElevation = 0f
        } else {
            cardElevation = PixelUtils.dpToPx(context, 0.5f).toFloat()
            radius = PixelUtils.dpToPx(context, 5f).toFloat()
        }
    }

    open fun setNoShadowAndNoRadius(isNoShadow: Boolean) {
        if (isNoShadow) {
            radius = 0f
            cardElevation = 0f
        } else {
            cardElevation = PixelUtils.dpToPx(context, 0.5f).toFloat()
            radius = PixelUtils.dpToPx(context, 5f).toFloat()
        }
    }

    fun showErrorTag() {
        post {
            val tag = findViewById<View>(R.id.base_card_tag)
            if (tag == null) {
                val tagView = ImageView(context)
                tagView.id = R.id.base_card_tag
                val layoutParams =
                    FrameLayout.LayoutParams(dpToPxInt(40).toInt(), dpToPxInt(40).toInt())
                layoutParams.gravity = Gravity.START or Gravity.TOP
                tagView.layoutParams = layoutParams
                tagView.background =
                    ResourceHelper.getDrawable(R.drawable.icon_model_card_tag_error)
                addView(tagView)
            } else {
                tag.background = ResourceHelper.getDrawable(R.drawable.icon_model_card_tag_error)
            }
        }
    }

    fun hideTag() {
        post {
            val tag = findViewById<View>(R.id.base_card_tag)
            if (tag != null) {
                removeView(tag)
            }
        }
    }

    /**
     * 如果卡片不需要显示的时候，直接GONE
     */
    override fun setVisibility(visibility: Int) {
        // A sortable card hidden by its ordering stays GONE whatever visibility callers request.
        if (this is CardPackage.SortableCard && isHideByOrder) {
            super.setVisibility(View.GONE)
        } else {
            super.setVisibility(visibility)
        }
    }

}
