/*
 * Extension helpers for Android views, text views, bitmaps and constraint groups, covering
 * visibility, padding, layout params, touch handling, alpha animation, snapshots and coroutine
 * waits for layout. Most helpers are independent and act directly on their receiver. fadeIn and
 * fadeOut both go through animateAlpha, and setViewMaxHeight suspends in awaitGlobalLayout inside
 * the hosting activity's lifecycle scope. The lifecycle, scope and ViewModel helpers reach the
 * host through ActivityUtils.getActivityFromView and only work when that host is a
 * FragmentActivity.
 */
package com.alnenor.common.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.os.SystemClock
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.findFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.ScreenUtils
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tracking.ClickTracker
import java.util.concurrent.TimeUnit

/**
 * View 是否至少 2/3 可见
 */
fun View.isMostlyVisible(fraction: Float = 2f / 3f): Boolean {
    val rect = Rect()
    // getGlobalVisibleRect returns false when the view is fully clipped or off screen. Only the
    // vertical extent is checked: with height 300 and the default fraction, more than 200 pixels
    // must be visible.
    return getGlobalVisibleRect(rect) && (rect.bottom - rect.top) > height * fraction
}

fun View.isEventInside(event: MotionEvent): Boolean {
    val location = IntArray(2)
    getLocationOnScreen(location)

    // Raw screen coordinates are shifted into view-local ones. Both ranges include their end, so a
    // point exactly on the right or bottom edge counts: a view at (100, 200) with width 50 accepts
    // rawX 150 as x = 50.
    val x = (event.rawX - location[0]).toInt()
    val y = (event.rawY - location[1]).toInt()

    return x in 0..width && y in 0..height
}

/**
 * Each default reads the current padding, so callers pass only the sides they want to change.
 */
fun View.setPaddingValues(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    setPadding(left, top, right, bottom)
}

fun View?.onHeightReady(listener: ((Int) -> Unit)? = null) {
    // The height is read in a posted runnable so a pending layout can finish first. A null or GONE
    // view reports 0 synchronously, while an INVISIBLE view still takes the posted path.
    if (this != null && visibility != View.GONE) {
        post { listener?.invoke(height) }
    } else {
        listener?.invoke(0)
    }
}

fun View.refreshPadding() {
    // The current padding values are read and written back unchanged.
    val top = paddingTop
    val bottom = paddingBottom
    setPadding(paddingLeft, top, paddingRight, bottom)
}

fun View.selectAndFocus() {
    isSelected = true
    requestFocus()
}

fun Group.setClickListenerToReferencedViews(listener: View.OnClickListener) {
    // The referenced ids are looked up in the parent layout, and nothing happens when the parent
    // is not a ConstraintLayout.
    val layout = parent as? ConstraintLayout ?: return
    referencedIds.forEach { id ->
        layout.findViewById<View>(id).setOnClickListener(listener)
    }
}

fun View.setInteractive(interactive: Boolean) {
    isClickable = interactive
    isFocusable = interactive
}

fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
    isFocusable = enabled
    isFocusableInTouchMode = enabled
    // A disabled view also gives up focus, so it cannot keep input focus while it is not
    // focusable.
    if (!enabled) clearFocus()
}

// Ignores clicks arriving within [seconds] of the last accepted click
fun View.setDebouncedClickListener(
    seconds: Long = 1,
    clickListener: View.OnClickListener
) {
    // Each call captures its own timestamp, so every view keeps a separate debounce window.
    // Because it starts at 0, the first click is compared against time since boot.
    var preClickTime = 0L
    setOnClickListener {
        // Tracking runs before the time check, so ignored clicks are still reported.
        ClickTracker.onViewClick(it)
        val currentTime = SystemClock.elapsedRealtime()
        // With seconds = 1 the window is 1000 ms: a click at 5000 is accepted, one at 5600 is
        // ignored and one at 6000 is accepted. Ignored clicks do not move the window.
        if ((currentTime - preClickTime) < TimeUnit.SECONDS.toMillis(seconds))
            return@setOnClickListener
        preClickTime = currentTime
        clickListener.onClick(it)
    }
}

fun TextView.setFontWeight(weight: Int) {
    // From API 28 the exact weight is passed to Typeface.create. Older versions collapse it to two
    // styles, so 600 and above render bold and 500 renders normal.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        typeface = Typeface.create(Typeface.DEFAULT, weight, false)
    } else {
        setTypeface(null, if (weight >= 600) Typeface.BOLD else Typeface.NORMAL)
    }
}

fun View.setLayoutHeight(height: Int) {
    // layoutParams must already be set, and requestLayout makes the new size take effect.
    layoutParams.height = height
    requestLayout()
}

fun View.setLayoutWidth(width: Int) {
    layoutParams.width = width
    requestLayout()
}

fun View.snapshot(): Bitmap {
    // An existing drawing cache is reused. Otherwise the view draws into a new bitmap of its
    // measured size, and an unmeasured view with no cache makes the !! throw.
    var bitmap: Bitmap? = drawingCache
    if (bitmap == null && measuredWidth > 0 && measuredHeight > 0) {
        bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
    }
    return bitmap!!
}

/**
 * 将传入的 Bitmap 裁剪为带圆角的 Bitmap
 *
 * @param roundPx 圆角像素值
 * @return 带圆角的 Bitmap
 */
fun Bitmap.roundCorners(roundPx: Float): Bitmap {
    // The new ARGB_8888 bitmap starts transparent, so the area outside the rounded rectangle stays
    // clear. The clamped shader paints the source pixels inside it.
    val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val shader = BitmapShader(this, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    paint.shader = shader

    val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
    canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

    return result
}

fun View.animateAlpha(
    alpha: Float,
    duration: Long = 200L,
    startDelay: Long = 0L,
    startAction: () -> Unit = {},
    endAction: () -> Unit = {},
    interpolator: Interpolator = DecelerateInterpolator()
): ViewPropertyAnimator {
    // The animation starts immediately and the animator is returned for chaining or cancelling.
    // ViewPropertyAnimator runs endAction only when the animation ends normally, not when it is
    // cancelled.
    return animate()
        .alpha(alpha)
        .setDuration(duration)
        .setInterpolator(interpolator)
        .setStartDelay(startDelay)
        .withStartAction { startAction() }
        .withEndAction { endAction() }
        .apply { start() }
}

typealias ViewLayoutExt<T> = T.() -> Unit

inline fun <reified T : ViewGroup.LayoutParams> View.modifyLayoutParams(
    block: ViewLayoutExt<T>
) {
    // T is reified, so the cast is checked and a mismatched params type throws ClassCastException.
    // Reassigning layoutParams makes the change take effect, and a view without params is left
    // untouched.
    layoutParams?.run { block(this as T); layoutParams = this }
}

/**
 * 挂起协程，直到接收到 View 绘制完成事件
 */
suspend fun View.awaitGlobalLayout() = suspendCancellableCoroutine<Unit> { continuation ->
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself on the first callback, so the continuation resumes at
            // most once.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            // A cancelled continuation must not be resumed.
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }
    // Resumption waits for the next global layout pass, even if the view is already laid out.
    viewTreeObserver.addOnGlobalLayoutListener(listener)
    // On cancellation the listener is removed so it does not stay registered on the tree observer.
    continuation.invokeOnCancellation {
        viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}

fun View.measureHeight(): Int {
    // Measuring with the current width as EXACTLY and the height as UNSPECIFIED gives the natural
    // height at that width. This overwrites the view's measured size, and a view not yet laid out
    // is measured at width 0.
    val widthSpec = View.MeasureSpec.makeMeasureSpec(this.width, View.MeasureSpec.EXACTLY)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(widthSpec, heightSpec)
    return measuredHeight
}

/**
 * Returns a [Lazy] delegate to access a ViewModel created from the given store and factory.
 * Without a factory, the application's AndroidViewModelFactory is used.
 * */
@MainThread
fun <VM : ViewModel> View.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // Without a factory, the default uses the host activity's application. The cast to
    // FragmentActivity throws if the host is any other Activity.
    val factoryPromise = factoryProducer ?: {
        val application = (ActivityUtils.getActivityFromView(this) as FragmentActivity).application
            ?: throw IllegalStateException("ViewModel can be accessed only when Fragment is attached")

        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    // ViewModelLazy calls the store and factory producers only on first access of value, so the
    // view must be attached to its activity at that point.
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise)
}

/**
 * Returns a [Lazy] delegate to access a ViewModel scoped to the [FragmentActivity] hosting this View.
 * */
@MainThread
inline fun <reified VM : ViewModel> View.activityViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
) = createViewModelLazy(
    VM::class,
    { (ActivityUtils.getActivityFromView(this) as FragmentActivity).viewModelStore },
    factoryProducer,
)

/**
 * 执行某个操作保持Padding不变
 */
inline fun View.runPreservingPadding(function: () -> Unit) {
    // Padding is captured before the block and restored after it, undoing any padding changes the
    // block makes. If the block throws, the padding is not restored.
    val paddingTop = paddingTop
    val paddingBottom = paddingBottom
    val paddingLeft = paddingLeft
    val paddingRight = paddingRight

    function()

    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.expandTouchArea(extraPx: Int) {
    // This throws if the view has no parent View.
    val parentView = parent as View
    // Posting lets the hit rect be read after the parent has laid out the view.
    parentView.post {
        val bounds = Rect()
        getHitRect(bounds)

        // The hit rect is in parent coordinates: (10, 10, 50, 50) with extraPx 8 becomes (2, 2,
        // 58, 58).
        bounds.top -= extraPx
        bounds.bottom += extraPx
        bounds.left -= extraPx
        bounds.right += extraPx

        // A parent holds a single touch delegate, so expanding a second child replaces the first
        // child's delegate.
        parentView.touchDelegate = TouchDelegate(bounds, this)
    }
}

/**
 * findFragment throws when the view is not inside a fragment, and runCatching turns that into
 * null.
 */
fun <F : Fragment> View.findFragmentOrNull(): F? = runCatching { findFragment<F>() }.getOrNull()

fun View.getCenterOnScreen(): IntArray {
    val locations = IntArray(2) { 0 }
    getLocationOnScreen(locations)
    // The measured size is added as a half offset, and y is shifted up by the status bar height.
    // With top-left (0, 300), size 200x100 and a 72 px status bar, the result is (100, 278).
    locations[0] += measuredWidth / 2
    locations[1] += measuredHeight / 2 - ScreenUtils.getStatusBarHeight(context)
    return locations.copyOf()
}

/**
 * The lifecycle, scope and activity helpers below all return null when the host is not a
 * FragmentActivity.
 */
fun View.getLifecycleOrNull(): Lifecycle? =
    (ActivityUtils.getActivityFromView(this) as? FragmentActivity)?.lifecycle

fun View.getFragmentActivity(): FragmentActivity? =
    ActivityUtils.getActivityFromView(this) as? FragmentActivity

fun View.getLifecycleScopeOrNull(): LifecycleCoroutineScope? =
    (ActivityUtils.getActivityFromView(this) as? FragmentActivity)?.lifecycleScope

val View.isVisible get() = visibility == View.VISIBLE

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * 设置view最大高度，这里需要监听view的高度变化，初始化时，高度为0，需要在观察者回调执行
 */
fun View.setViewMaxHeight(maxHeight: Int) {
    // Without a lifecycle scope nothing happens. Otherwise the coroutine is cancelled along with
    // the activity's lifecycle scope.
    getLifecycleScopeOrNull()?.launch {
        awaitGlobalLayout()
        val candidateViewHeight = height
        // The height is only ever reduced, and only once: with a max of 400, a height of 600
        // becomes 400, while 350 is left alone. Later growth is not watched.
        if (candidateViewHeight <= maxHeight) return@launch
        layoutParams?.run {
            height = maxHeight
            layoutParams = this
        }
    }
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setVisibility(isVisible: Boolean = true, isInvisible: Boolean = true) {
    // isVisible takes priority. Because isInvisible defaults to true, setVisibility(false) gives
    // INVISIBLE, and GONE needs both flags false.
    visibility = when {
        isVisible -> View.VISIBLE
        isInvisible -> View.INVISIBLE
        else -> View.GONE
    }
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

fun View.toggleVisibility() {
    // INVISIBLE counts as not visible, so it becomes VISIBLE, and the next toggle goes to GONE
    // rather than back to INVISIBLE.
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

/**
 * 动态设置View占列表的总列数
 */
fun View.setFullSpan() {
    (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
}

/**
 * View上加一个渐显动画
 * @receiver View
 * @param duration 动画时长
 * @param startAction 开始回调
 * @param endAction 结束回调
 */
fun View.fadeIn(
    duration: Long = 200L,
    startAction: () -> Unit = {},
    endAction: () -> Unit = {}
) = animateAlpha(
    alpha = 1f,
    duration = duration,
    startAction = startAction,
    endAction = endAction
)

/**
 * View上加一个渐隐动画
 * @receiver View
 * @param duration 动画时长
 * @param startDelay 开始延迟
 * @param startAction 开始回调
 * @param endAction 结束回调
 * @return ViewPropertyAnimator
 */
fun View.fadeOut(
    duration: Long = 200L,
    startDelay: Long = 0L,
    startAction: () -> Unit = {},
    endAction: () -> Unit = {}
) = animateAlpha(
    alpha = 0f,
    duration = duration,
    startDelay = startDelay,
    startAction = startAction,
    endAction = endAction
)

/**
 * The lookup is delegated to ActivityUtils.findActivity.
 */
fun Context.findActivity(): Activity? = ActivityUtils.findActivity(this)

fun View.findFragmentActivity(): FragmentActivity? =
    ActivityUtils.getActivityFromView(this) as? FragmentActivity
