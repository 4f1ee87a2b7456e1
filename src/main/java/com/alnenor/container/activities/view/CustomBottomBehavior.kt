/*
 * Drives a CoordinatorLayout child as a sheet that slides horizontally. Its left edge moves
 * between an expanded offset, an optional half-expanded offset, a collapsed offset one peek width
 * short of the usable right limit, and a hidden offset at that limit. onLayoutChild measures the
 * parent, derives these offsets and places the child for the current state. Drags arrive through
 * ViewDragHelper (onInterceptTouchEvent, onTouchEvent and CustomViewDragHelper) or through nested
 * scrolling of the first nested-scroll-enabled descendant; each path picks a target state,
 * animates there with SettleRunnable while reporting STATE_SETTLING, and ends in setStateInternal.
 * setStateInternal records the state, toggles sibling accessibility and notifies the
 * BottomSheetCallback; the view, drag helper and offsets exist only after the first layout.
 */
package com.alnenor.container.activities.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.math.MathUtils
import androidx.core.view.ViewCompat
import androidx.customview.view.AbsSavedState
import androidx.customview.widget.ViewDragHelper

import com.flyco.tablayout.R
import com.alnenor.application.AlnenorApplication
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.AppLog

import java.lang.ref.WeakReference

import kotlin.math.abs

/**
 * One instance serves one child. It keeps weak references to that child and to its scrolling
 * descendant, so it does not keep those views reachable by itself.
 */
class CustomBottomBehavior<V : View> : CoordinatorLayout.Behavior<V> {

    /**
     * Leaves every field at its declared default: not hideable, fitToContents on, peek width 0 and
     * maximumVelocity 0 until setters or layout change them.
     */
    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array = context.obtainStyledAttributes(
                attrs, com.google.android.material.R.styleable.BottomSheetBehavior_Layout)
        // Attributes are read by their index within BottomSheetBehavior_Layout
        val value: TypedValue? = array.peekValue(8)
        if (value != null && value.data == PEEK_HEIGHT_AUTO) {
            setPeekWidth(value.data)
        } else {
            setPeekWidth(array.getDimensionPixelSize(8, PEEK_HEIGHT_AUTO) - rightWidth)
        }
        // Indices 7, 5 and 10 fill hideable, fitToContents and skipCollapsed. fitToContents goes
        // through its setter, which only recomputes offsets once a view exists.
        isHideable = array.getBoolean(7, false)
        fitToContents = array.getBoolean(5, true)
        skipCollapsed = array.getBoolean(10, false)
        // Must come after the last read from the array, since a recycled TypedArray may be reused.
        array.recycle()
        val configuration: ViewConfiguration = ViewConfiguration.get(context)
        // Caps the velocity computed by the xVelocity getter.
        maximumVelocity = configuration.getScaledMaximumFlingVelocity().toFloat()
    }

    /**
     * Callback for monitoring events about bottom sheets.
     */
    abstract class BottomSheetCallback {
        /**
         * Called when a bottom sheet changes its state.
         *
         * @param bottomSheet The bottom sheet view.
         * @param newState    The new state.
         */
        abstract fun onStateChanged(bottomSheet: View, newState: Int)

        /**
         * Called when the bottom sheet is being dragged.
         *
         * @param bottomSheet The bottom sheet view.
         * @param slideOffset The offset of this bottom sheet relative to its collapsed position.
         */
        abstract fun onSlide(bottomSheet: View, slideOffset: Float)

        /**
         * Called when a touch on the bottom sheet is cancelled.
         */
        abstract fun onTouchCancelled()
    }

    /**
     * Parent width minus rightWidth, set on each layout. This is the left offset of the hidden
     * state and the base from which collapsedOffset subtracts the peek width.
     */
    var parentMinWidth: Int = 0
    /**
     * Set when a gesture starts inside the scrolling child and cleared on UP or CANCEL. While it
     * is set, tryCaptureView refuses to capture the sheet.
     */
    var touchingScrollingChild: Boolean = false
    /**
     * Stays null until the first onLayoutChild. Several methods treat null as "not laid out yet"
     * and only store values.
     */
    var viewRef: WeakReference<V>? = null

    /**
     * Whether this bottom sheet can be hidden.
     */
    var isHideable: Boolean = false

    /**
     * Whether the bottom sheet skips the collapsed state when it is being hidden.
     */
    var skipCollapsed: Boolean = false

    /**
     * Callback for monitoring events about bottom sheets.
     */
    private var callback: BottomSheetCallback? = null
    /**
     * Obtained lazily on the first touch event and recycled by reset() at each ACTION_DOWN, so it
     * only holds movements of the current gesture.
     */
    private var velocityTracker: VelocityTracker? = null
    /**
     * Id of the pointer that went down over the scrolling child, or an invalid id when the down
     * landed elsewhere.
     */
    var activePointerId: Int = 0
    private var maximumVelocity: Float = 0.toFloat()
    /**
     * Left offset of the collapsed state, derived by calculateCollapsedOffset from parentMinWidth
     * and lastPeekWidth.
     */
    var collapsedOffset: Int = 0
    /**
     * parentWidth minus the child's width, floored at 0. It is the left offset at which the
     * child's right edge meets the parent's right edge.
     */
    var fitToContentsOffset: Int = 0
    /**
     * Half the parent width, used only when fitToContents is off.
     */
    var halfExpandedOffset: Int = 0
    /**
     * X of the last ACTION_DOWN; later moves compare against it to check the touch slop.
     */
    private var initialX: Int = 0
    var parentWidth: Int = 0

    /**
     * The peek width used for the last layout.
     */
    private var lastPeekWidth: Int = 0

    /**
     * Fixed peek width, floored at 0. Layout ignores it while peekWidthAuto is set, but shouldHide
     * always divides by it.
     */
    private var peekWidth: Int = 0

    /** Whether or not to use automatic peek width.  */
    private var peekWidthAuto: Boolean = false
    /**
     * Loaded once from a dimension resource, on the first auto-mode layout.
     */
    private var peekWidthMin: Int = 0

    /**
     * Set when a down lands outside both the sheet and the scrolling child, or when the sheet is
     * not shown. While set, neither the drag helper nor onTouchEvent takes the gesture.
     */
    private var ignoreEvents: Boolean = false
    /**
     * Becomes true once onNestedPreScroll has run. onStopNestedScroll only picks a settle target
     * when it is set.
     */
    private var nestedScrolled: Boolean = false
    /**
     * Refreshed on every layout and may wrap null when the child has no nested-scrolling
     * descendant.
     */
    var nestedScrollingChildRef: WeakReference<View>? = null
    /**
     * dx of the most recent pre-scroll; its sign picks the settle target when the nested scroll
     * stops.
     */
    private var lastNestedScrollDx: Int = 0

    /**
     * The current state of the bottom sheet.
     */
    @State
    var state: Int = STATE_COLLAPSED

    /**
     * Last resting state among expanded, collapsed and hidden. Dragging, settling and
     * half-expanded never overwrite it.
     */
    private var lastState: Int = STATE_HIDDEN

    /**
     * Created on the first layout, so touch and settle code checks it for null.
     */
    var viewDragHelper: ViewDragHelper? = null

    /**
     * Recomputes collapsedOffset only once a view is attached. It then reports STATE_EXPANDED when
     * switching on while half-expanded, because fit mode has no half state; this does not move the
     * view.
     */
    @get:JvmName("isFitToContents")
    var fitToContents: Boolean = true
        set(fitToContents) {
            if (field != fitToContents) {
                field = fitToContents
                if (viewRef != null) {
                    calculateCollapsedOffset()
                }
                setStateInternal(if ((field && this.state == STATE_HALF_EXPANDED)) STATE_EXPANDED else this.state)
            }
        }

    /**
     * Width kept free at the parent's right edge. It is subtracted from the parent width to get
     * parentMinWidth, and from the XML peek width.
     */
    private var rightWidth = ScreenUtils.dipToPx(AlnenorApplication.getAppContext(), 29f)
    /**
     * Sibling accessibility settings saved while the sheet is expanded; null means nothing is
     * saved.
     */
    private var importantForAccessibilityMap: MutableMap<View?, Int?>? = null
    /**
     * Single callback instance handed to ViewDragHelper.create on the first layout.
     */
    private val dragCallback: ViewDragHelper.Callback = CustomViewDragHelper()

    /**
     * Calculates the offset of the bottom sheet in the collapsed state.
     */
    private fun calculateCollapsedOffset() {
        // In fit mode the collapsed left is never left of the fully shown position. For example,
        // parentMinWidth 1000 and peek 300 give 700, which a fitToContentsOffset of 800 raises to
        // 800.
        if (fitToContents) {
            collapsedOffset = (parentMinWidth - lastPeekWidth).coerceAtLeast(fitToContentsOffset)
        } else {
            collapsedOffset = parentMinWidth - lastPeekWidth
        }
    }

    /**
     * Velocity is computed in pixels per second (units of 1000 ms), capped at maximumVelocity. It
     * is 0 when no tracker exists.
     */
    private val xVelocity: Float
        /**
         * The current horizontal velocity of the tracked pointer, in pixels per second.
         */
        get() {
            var xVelocity = 0f
            if (velocityTracker != null) {
                velocityTracker!!.computeCurrentVelocity(1000, this.maximumVelocity)
                xVelocity = velocityTracker!!.getXVelocity(activePointerId)
            }
            return xVelocity
        }

    /**
     * Clears the active pointer and releases the velocity tracker.
     */
    private fun reset() {
        // Called on each ACTION_DOWN by both touch entry points, so velocity never mixes two
        // gestures.
        activePointerId = ViewDragHelper.INVALID_POINTER
        if (velocityTracker != null) {
            velocityTracker!!.recycle()
            velocityTracker = null
        }
    }

    @SuppressLint("WrongConstant")
    private fun updateImportantForAccessibility(expanded: Boolean) {
        if (viewRef == null) {
            return
        }
        val viewParent: ViewParent? = this.viewRef!!.get()
                ?.getParent()
        if (viewParent is CoordinatorLayout) {
            val childCount: Int = viewParent.childCount
            if (expanded) {
                // A second expand without a collapse in between returns here, so the saved
                // originals are not overwritten with the hidden values.
                if (importantForAccessibilityMap != null) {
                    return
                }
                importantForAccessibilityMap = HashMap<View?, Int?>(childCount)
            }
            for (i in 0 until childCount) {
                val child: View = viewParent.getChildAt(i)
                if (child === this.viewRef?.get()) {
                    continue
                }
                if (!expanded) {
                    if (importantForAccessibilityMap != null && importantForAccessibilityMap!!.containsKey(child)) {
                        ViewCompat.setImportantForAccessibility(child, importantForAccessibilityMap!!.get(child)!!)
                    }
                } else {
                    // The original value is stored before it is overwritten on the next line.
                    importantForAccessibilityMap!![child] = child.importantForAccessibility
                    ViewCompat.setImportantForAccessibility(child, View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
                }
            }
            // Clearing the map lets the next expand save fresh values.
            if (!expanded) {
                importantForAccessibilityMap = null
            }
        }
    }

    /**
     * Reports 0 at the collapsed offset and a positive fraction toward the expanded offset.
     * Positions right of collapsed report a negative fraction of the collapsed-to-hidden span.
     * With expanded 0, collapsed 700 and parentMinWidth 1000, a left of 350 gives 0.5 and a left
     * of 850 gives -0.5.
     */
    fun dispatchOnSlide(childWidth: Int) {
        val bottomSheet: View? = this.viewRef?.get()
        if (bottomSheet != null && this.callback != null) {
            if (childWidth > collapsedOffset) {
                callback!!.onSlide(bottomSheet, (collapsedOffset - childWidth).toFloat()
                        / (parentMinWidth - collapsedOffset))
            } else {
                callback!!.onSlide(bottomSheet, (collapsedOffset - childWidth).toFloat() / (collapsedOffset - getExpandedOffset()))
            }
        }
    }

    /**
     * Searches the passed [View] hierarchy for a view that has nested scrolling enabled.
     *
     * @param view The [View] that will be checked along with it's descendants.
     * @return A [View] with nested scrolling enabled, if at least one is present, otherwise `null`.
     */
    @VisibleForTesting
    fun findScrollingChild(view: View?): View? {
        // Depth-first, checking the view itself before its children in index order; the first
        // match wins. A null argument throws at the !!.
        if (ViewCompat.isNestedScrollingEnabled(view!!)) {
            return view
        }
        if (view is ViewGroup) {
            val group: ViewGroup = view

            for (i in 0 until group.childCount) {
                val scrollingChild: View? = findScrollingChild(group.getChildAt(i))
                if (scrollingChild != null) {
                    return scrollingChild
                }
            }
        }
        return null
    }

    /**
     * Decides whether the sheet takes a gesture away from its children. It also keeps the velocity
     * tracker and the ignore and scroll-touch flags up to date for onTouchEvent and
     * tryCaptureView.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V,
                                       event: MotionEvent): Boolean {
        // A hidden sheet marks the gesture ignored and never intercepts.
        if (!child.isShown()) {
            this.ignoreEvents = true
            return false
        }
        val action: Int = event.getActionMasked()
        // Record the velocity
        if (action == MotionEvent.ACTION_DOWN) {
            // Runs before addMovement so the tracker starts with this gesture's down event.
            reset()
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)

        when (action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // End of gesture. If the gesture was ignored, the flag is cleared and the event is
                // not given to the drag helper.
                touchingScrollingChild = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
                // Reset the ignore flag
                if (this.ignoreEvents) {
                    this.ignoreEvents = false
                    return false
                }
            }

            MotionEvent.ACTION_DOWN -> {
                val y: Int = event.getY().toInt()
                initialX = event.getX().toInt()
                val scroll = nestedScrollingChildRef?.get()
                // A down over the scrolling content records its pointer and blocks capture in
                // tryCaptureView.
                if (scroll != null && parent.isPointInChildBounds(scroll, initialX, y)) {
                    activePointerId = event.getPointerId(event.getActionIndex())
                    touchingScrollingChild = true
                }
                // reset() set activePointerId to ViewDragHelper.INVALID_POINTER; both that and
                // MotionEvent.INVALID_POINTER_ID are -1. So the gesture is ignored only when the
                // down hit neither the scrolling child nor the sheet.
                ignoreEvents = (activePointerId ==
                        MotionEvent.INVALID_POINTER_ID &&
                        !parent.isPointInChildBounds(child, initialX, y))
            }
        }
        if (!ignoreEvents &&
                viewDragHelper != null &&
                viewDragHelper!!.shouldInterceptTouchEvent(event)) {
            return true
        }
        // We have to handle cases that the ViewDragHelper does not capture the bottom sheet because
        // it is not the top most view of its parent. This is not necessary when the touch event is
        // happening over the scrolling content as nested scrolling logic handles that case.
        val scroll: View? = nestedScrollingChildRef?.get()
        // Takes a horizontal move that starts outside the scrolling content once it passes the
        // touch slop and no drag is in progress. onTouchEvent then captures the sheet.
        if (action == MotionEvent.ACTION_MOVE &&
                scroll != null &&
                !ignoreEvents &&
                state != STATE_DRAGGING &&
                !parent.isPointInChildBounds(scroll, event.getX().toInt(), event.getY().toInt()) &&
                viewDragHelper != null &&
                abs((initialX - event.getX()).toDouble()) > viewDragHelper!!.getTouchSlop()) {
            return true
        }
        return false
    }

    /**
     * Recomputes every offset from the current parent and child sizes and repositions the child
     * for the current state. It also creates the drag helper and refreshes both weak references.
     */
    override fun onLayoutChild(parent: CoordinatorLayout, child: V,
                               layoutDirection: Int): Boolean {
        if (ViewCompat.getFitsSystemWindows(parent) &&
                !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true)
        }
        // Read before the parent lays the child out, so a drag or settle in progress can be put
        // back where it was.
        val savedLeft: Int = child.getLeft()
        parent.onLayoutChild(child, layoutDirection)
        parentWidth = parent.getWidth()
        parentMinWidth = parent.getWidth() - rightWidth

        if (peekWidthAuto) {
            if (peekWidthMin == 0) {
                peekWidthMin = parent.getResources().getDimensionPixelSize(R.dimen.design_bottom_sheet_peek_height_min)
            }
            // Auto peek is the larger of the minimum and width minus 9/16 of the height, in
            // integer math. A 1920 x 1080 parent gives 1920 - 607 = 1313.
            lastPeekWidth = peekWidthMin.coerceAtLeast(parentWidth - parent.getHeight() * 9 / 16)
        } else {
            lastPeekWidth = this.peekWidth
        }
        // For example, a parent 1000 wide and a child 400 wide give 600; a child wider than the
        // parent gives 0.
        fitToContentsOffset = 0.coerceAtLeast(parentWidth - child.width)
        halfExpandedOffset = parentWidth / 2
        calculateCollapsedOffset()
        // offsetLeftAndRight adds to the position just laid out, so each branch shifts the child
        // by the state's offset from there.
        if (state == STATE_EXPANDED) {
            ViewCompat.offsetLeftAndRight(child, getExpandedOffset())
        } else if (state == STATE_HALF_EXPANDED) {
            ViewCompat.offsetLeftAndRight(child, halfExpandedOffset)
        } else if (isHideable && state == STATE_HIDDEN) {
            ViewCompat.offsetLeftAndRight(child, parentMinWidth)
        } else if (state == STATE_COLLAPSED) {
            ViewCompat.offsetLeftAndRight(child, collapsedOffset)
        } else if (state == STATE_DRAGGING ||
                state == STATE_SETTLING) {
            // Restores the saved left, so relayout does not jump the sheet during a drag or an
            // animation.
            ViewCompat.offsetLeftAndRight(child, savedLeft - child.left)
        }

        if (viewDragHelper == null) {
            viewDragHelper = ViewDragHelper.create(parent, dragCallback)
        }
        // Refreshed on every layout, so a scrolling descendant added later is found.
        viewRef = WeakReference(child)
        nestedScrollingChildRef = WeakReference(findScrollingChild(child))
        return true
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V,
                                   target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Only touch-driven scrolls move the sheet; fling-driven (non-touch) pre-scrolls are left
        // entirely to the content.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return
        }
        if (target !== nestedScrollingChildRef?.get()) {
            return
        }
        val currentX: Int = child.left
        val newX: Int = currentX - dx
        // A positive dx moves the sheet left, stopping at the expanded offset. With left 100,
        // expanded 0 and dx 150, only 100 is consumed and the remaining 50 stays with the content.
        if (dx > 0) { // Towards the expanded offset
            if (newX < getExpandedOffset()) {
                consumed[0] = currentX - getExpandedOffset()
                ViewCompat.offsetLeftAndRight(child, -consumed[0])
                setStateInternal(STATE_EXPANDED)
            } else {
                consumed[0] = dx
                ViewCompat.offsetLeftAndRight(child, -dx)
                setStateInternal(STATE_DRAGGING)
            }
        } else if (dx < 0) { // Towards the collapsed offset
            // The sheet moves right only once the content cannot scroll further toward its start.
            // It stops at the collapsed offset unless the sheet is hideable.
            if (!target.canScrollHorizontally(-1)) {
                if (newX > collapsedOffset && !isHideable) {
                    consumed[0] = currentX - collapsedOffset
                    ViewCompat.offsetLeftAndRight(child, -consumed[0])
                    setStateInternal(STATE_COLLAPSED)
                } else {
                    consumed[0] = dx
                    ViewCompat.offsetLeftAndRight(child, -dx)
                    setStateInternal(STATE_DRAGGING)
                }
            }
        }
        // After each step the slide is reported and the direction is kept for onStopNestedScroll.
        dispatchOnSlide(child.left)
        this.lastNestedScrollDx = dx
        this.nestedScrolled = true
    }

    override fun onRestoreInstanceState(parent: CoordinatorLayout, child: V,
                                        state: Parcelable) {
        // The cast and getSuperState()!! throw if the parcel is not a SavedState with a super
        // state.
        val ss: SavedState = state as SavedState
        super.onRestoreInstanceState(parent, child, ss.getSuperState()!!)

        // Intermediate states are restored as collapsed state
        if (ss.state == STATE_DRAGGING || ss.state == STATE_SETTLING) {
            this.state = STATE_COLLAPSED
        } else {
            this.state = ss.state
        }
        // A restored half-expanded state leaves lastState at its previous value.
        if ((this.state == STATE_EXPANDED) || (this.state ==
                        STATE_COLLAPSED) ||
                (this.state == STATE_HIDDEN)) {
            lastState = this.state
        }
    }

    override fun onSaveInstanceState(parent: CoordinatorLayout, child: V): Parcelable {
        // Only the state is saved; the offsets are rebuilt on the next layout.
        return SavedState(super.onSaveInstanceState(parent, child), this.state)
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V,
                                     directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        lastNestedScrollDx = 0
        nestedScrolled = false
        // Accepts only horizontal scrolls and clears the per-scroll fields for the new sequence.
        return (axes and ViewCompat.SCROLL_AXIS_HORIZONTAL) != 0
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: V,
                                  target: View, velocityX: Float, velocityY: Float): Boolean {
        // Consumes flings of the tracked child unless the sheet is expanded; in that case the base
        // Behavior decides.
        return ((target === nestedScrollingChildRef?.get()) &&
                ((state != STATE_EXPANDED) ||
                        super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)))
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V,
                                    target: View, type: Int) {
        var targetState: Int
        // A sheet resting at the expanded offset becomes expanded even if this scroll did not move
        // it.
        if (child.left == getExpandedOffset()) {
            setStateInternal(STATE_EXPANDED)
            return
        }
        if ((target !== nestedScrollingChildRef?.get()) || !nestedScrolled) {
            return
        }
        var top: Int
        // A last leftward step expands. Otherwise a hideable sheet may hide, using the tracked
        // touch velocity. A zero last step picks the nearest state, and a rightward step
        // collapses. Each branch stores the target left in top.
        if (this.lastNestedScrollDx > 0) {
            top = getExpandedOffset()
            targetState = STATE_EXPANDED
        } else if (isHideable && shouldHide(child, xVelocity)) {
            top = parentMinWidth
            targetState = STATE_HIDDEN
        } else if (this.lastNestedScrollDx == 0) {
            val currentLeft = child.left
            if (fitToContents) {
                // Fit mode snaps to the nearer of the two ends. With fit 600 and collapsed 800, a
                // left of 650 is 50 from fit against 150 from collapsed, so it expands.
                if (abs((currentLeft - fitToContentsOffset).toDouble())
                        < abs((currentLeft - collapsedOffset).toDouble())) {
                    top = fitToContentsOffset
                    targetState = STATE_EXPANDED
                } else {
                    top = collapsedOffset
                    targetState = STATE_COLLAPSED
                }
            } else {
                // With collapsed 800 and half 500, a left of 300 is compared with its distance to
                // collapsed (500); since 300 is smaller, the sheet expands to 0.
                if (currentLeft < halfExpandedOffset) {
                    if (currentLeft < abs((currentLeft - collapsedOffset).toDouble())) {
                        top = 0
                        targetState = STATE_EXPANDED
                    } else {
                        top = halfExpandedOffset
                        targetState = STATE_HALF_EXPANDED
                    }
                } else {
                    if (abs((currentLeft - halfExpandedOffset).toDouble())
                            < abs((currentLeft - collapsedOffset).toDouble())) {
                        top = halfExpandedOffset
                        targetState = STATE_HALF_EXPANDED
                    } else {
                        top = collapsedOffset
                        targetState = STATE_COLLAPSED
                    }
                }
            }
        } else {
            top = collapsedOffset
            targetState = STATE_COLLAPSED
        }
        // smoothSlideViewTo moves only the left, keeping the current top. While it reports motion,
        // SettleRunnable drives the frames and the state reads settling.
        if (viewDragHelper != null && viewDragHelper!!.smoothSlideViewTo(child, top, child.top)) {
            setStateInternal(STATE_SETTLING)
            ViewCompat.postOnAnimation(child, SettleRunnable(child, targetState))
        } else {
            setStateInternal(targetState)
        }
        this.nestedScrolled = false
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (!child.isShown()) {
            return false
        }
        val action: Int = event.getActionMasked()
        // A new down during a drag is consumed without going to the drag helper.
        if (state == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
            return true
        }
        if (viewDragHelper != null) {
            // Every event goes to the drag helper first. A cancel additionally tells the callback
            // through onTouchCancelled.
            viewDragHelper!!.processTouchEvent(event)
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                AppLog.logDebug("CustomBottomBehavior", "ontouchent cancel or up " + event.getAction())
                if (callback != null) {
                    callback!!.onTouchCancelled()
                }
            }
        }
        // Record the velocity
        if (action == MotionEvent.ACTION_DOWN) {
            reset()
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
        // Once a move passes the slop from initialX, the sheet is captured directly. This covers
        // the case where the drag helper did not capture it on its own.
        if (action == MotionEvent.ACTION_MOVE && !ignoreEvents) {
            if (abs((initialX - event.getX()).toDouble()) > (viewDragHelper?.getTouchSlop() ?: 0)) {
                viewDragHelper?.captureChildView(child, event.getPointerId(event.getActionIndex()))
            }
        }
        // Consumes the gesture unless its down was marked ignored.
        return !ignoreEvents
    }

    fun setPeekWidth(peekWidth: Int) {
        var layout = false
        // PEEK_HEIGHT_AUTO switches to auto mode. Any other value is stored (floored at 0) and
        // collapsedOffset is updated at once. A relayout is requested only when something changed,
        // the sheet is collapsed and a view is attached.
        if (peekWidth == PEEK_HEIGHT_AUTO) {
            if (!peekWidthAuto) {
                peekWidthAuto = true
                layout = true
            }
        } else if ((peekWidthAuto ||
                        this.peekWidth != peekWidth)) {
            peekWidthAuto = false
            this.peekWidth = 0.coerceAtLeast(peekWidth)
            collapsedOffset = parentMinWidth - peekWidth
            layout = true
        }
        if (layout && state == STATE_COLLAPSED && viewRef != null) {
            val view: V? = viewRef!!.get()
            view?.requestLayout()
        }
    }

    fun getPeekWidth(): Int {
        // Reports PEEK_HEIGHT_AUTO rather than a width while auto mode is on.
        return if (peekWidthAuto) PEEK_HEIGHT_AUTO else peekWidth
    }

    fun setRightWidth(rightWidth: Int) {
        // Takes effect at the next layout, where parentMinWidth is recomputed.
        this.rightWidth = rightWidth
    }

    fun setBottomSheetCallback(callback: BottomSheetCallback?) {
        // Only one callback is kept; a new one replaces the old, and null removes it.
        this.callback = callback
    }

    private fun getExpandedOffset(): Int {
        // Fit mode expands to where the child's right edge meets the parent's; otherwise it
        // expands to left 0.
        return if (fitToContents) fitToContentsOffset else 0
    }

    /**
     * Moves the bottom sheet to the given state, or only records it while no view is attached.
     */
    fun setStateData(state: Int) {
        // Before the first layout, only collapsed, expanded, half-expanded and (when hideable)
        // hidden are stored; any other value is dropped. After layout, any state that
        // startSettlingAnimation cannot map throws IllegalArgumentException.
        if (state == this.state) {
            return
        }
        if (viewRef == null) {
            if (state == STATE_COLLAPSED || state == STATE_EXPANDED || state == STATE_HALF_EXPANDED ||
                    (isHideable && state == STATE_HIDDEN)) {
                this.state = state
                if (state == STATE_EXPANDED || state == STATE_COLLAPSED || state == STATE_HIDDEN) {
                    lastState = state
                }
            }
            return
        }
        // Returns when the view is no longer reachable through the weak reference.
        val view: V = viewRef?.get() ?: return
        val viewParent: ViewParent? = view.getParent()
        // When a layout is pending, the animation is posted to run after it, so it uses offsets
        // from that layout.
        if (viewParent != null && viewParent.isLayoutRequested() && ViewCompat.isAttachedToWindow(view)) {
            // Wait for the pending layout before starting the animation
            view.post { startSettlingAnimation(view, state) }
        } else {
            startSettlingAnimation(view, state)
        }
    }

    /**
     * Repeating the current state does nothing, including no callback. Expanded and half-expanded
     * hide the siblings from accessibility, collapsed and hidden restore them, and dragging and
     * settling leave them as they are.
     */
    fun setStateInternal(state: Int) {
        if (this.state == state) {
            return
        }
        this.state = state
        if (this.state == STATE_EXPANDED) {
            lastState = this.state
        }
        if (this.state == STATE_COLLAPSED) {
            lastState = this.state
        }
        if (this.state == STATE_HIDDEN) {
            lastState = this.state
        }
        if (state == STATE_HALF_EXPANDED || state == STATE_EXPANDED) {
            updateImportantForAccessibility(true)
        } else if (state == STATE_HIDDEN || state == STATE_COLLAPSED) {
            updateImportantForAccessibility(false)
        }
        val bottomSheet: V? = viewRef?.get()
        if (bottomSheet != null && callback != null) {
            // The callback runs last, after the state, lastState and accessibility are updated.
            callback!!.onStateChanged(bottomSheet, state)
        }
    }

    /**
     * Decides whether the released bottom sheet should be hidden rather than collapsed.
     */
    fun shouldHide(child: View, xVelocity: Float): Boolean {
        // skipCollapsed makes every check return true.
        if (skipCollapsed) {
            return true
        }
        if (child.left < collapsedOffset) {
            // It should not hide, but collapse.
            return false
        }
        // The bottom sheet should be dragged to its collapsed state now. Therefore, the X
        // velocity is important.
        val newXPosition: Float =
                child.left + xVelocity * HIDE_FRICTION
        // Projects the release point by velocity times HIDE_FRICTION and compares its distance
        // past collapsed with half the peek width. With collapsed 700, peek 300, left 720 and
        // velocity 2000: 720 + 200 = 920, and 220 / 300 = 0.73, which hides.
        return (abs(newXPosition - collapsedOffset) / peekWidth
                > HIDE_THRESHOLD)
    }

    /**
     * Maps a state to its target left and animates there. Dragging, settling, and hidden without
     * isHideable throw.
     */
    fun startSettlingAnimation(child: View,
                               state: Int) {
        var top: Int
        var state = state
        if (state == STATE_COLLAPSED) {
            top = collapsedOffset
        } else if (state == STATE_HALF_EXPANDED) {
            top = halfExpandedOffset
            // With parentWidth 1000 and a child 300 wide, half is 500 and fit is 700. Since 500 <=
            // 700, the sheet goes to expanded at 700 instead.
            if (fitToContents && top <= fitToContentsOffset) {
                // Skip to the expanded state if we would scroll past the width of the contents.
                state = STATE_EXPANDED
                top = fitToContentsOffset
            }
        } else if (state == STATE_EXPANDED) {
            top = getExpandedOffset()
        } else if (isHideable && state == STATE_HIDDEN) {
            top = parentMinWidth
        } else {
            throw IllegalArgumentException("Illegal state argument: $state")
        }
        // smoothSlideViewTo keeps the current top. When no motion is needed, the target state is
        // set at once.
        if (viewDragHelper != null && viewDragHelper!!.smoothSlideViewTo(child, top, child.top)) {
            setStateInternal(STATE_SETTLING)
            ViewCompat.postOnAnimation(child, SettleRunnable(child, state))
        } else {
            setStateInternal(state)
        }
    }

    /**
     * Re-posts itself on every animation frame while the outer behavior's drag helper still
     * reports motion, then sets the target state.
     */
    inner class SettleRunnable(private val view: View,
                               private val targetState: Int) : Runnable {
        override fun run() {
            if (viewDragHelper != null &&
                    viewDragHelper!!.continueSettling(true)) {
                ViewCompat.postOnAnimation(this.view, this)
            } else {
                setStateInternal(targetState)
            }
        }
    }

    /**
     * ViewDragHelper callback that lets the sheet move only horizontally, between the expanded
     * offset and the collapsed or hidden limit.
     */
    inner class CustomViewDragHelper : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // No capture during an ongoing drag, or when the gesture began on the scrolling
            // content.
            if ((state == STATE_DRAGGING) || touchingScrollingChild) {
                return false
            }
            // When expanded, a pointer over content that can still scroll left stays with the
            // content.
            if (state == STATE_EXPANDED && activePointerId == pointerId) {
                val scroll = nestedScrollingChildRef?.get()
                if ((scroll != null && scroll.canScrollHorizontally(-1))) {
                    // Let the content scroll
                    return false
                }
            }
            // Only the child this behavior laid out can be captured.
            return this@CustomBottomBehavior.viewRef?.get() === child
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            dispatchOnSlide(left)
        }

        /**
         * The behavior's STATE_DRAGGING and ViewDragHelper.STATE_DRAGGING are both 1, so the
         * helper's drag state maps onto the sheet's.
         */
        override fun onViewDragStateChanged(state: Int) {
            if (state == STATE_DRAGGING) {
                setStateInternal(STATE_DRAGGING)
            }
        }

        /**
         * A leftward fling expands, or snaps to half in non-fit mode when the sheet is still right
         * of the half offset. A hideable sheet hides when shouldHide agrees and it is either past
         * collapsed or moving mostly horizontally. Any other mostly horizontal motion with nonzero
         * velocity collapses. A release without such motion snaps to the nearest state.
         */
        override fun onViewReleased(releasedChild: View, xVelocity: Float, yVelocity: Float) {
            Log.i("CustomBottomBehavior", "onViewReleased")
            var targetState: Int
            var top: Int
            if (xVelocity < 0) {
                // Moving towards the expanded offset
                if (fitToContents) {
                    top = fitToContentsOffset
                    targetState = STATE_EXPANDED
                } else {
                    if (releasedChild.left > halfExpandedOffset) {
                        top = halfExpandedOffset
                        targetState = STATE_HALF_EXPANDED
                    } else {
                        top = 0
                        targetState = STATE_EXPANDED
                    }
                }
            } else if (isHideable && shouldHide(releasedChild, xVelocity) &&
                    ((releasedChild.left > collapsedOffset) ||
                            (abs(yVelocity.toDouble()) < abs(xVelocity.toDouble())))) {
                top = parentMinWidth
                targetState = STATE_HIDDEN
            } else if (xVelocity != 0f && abs(yVelocity.toDouble()) <= abs(xVelocity.toDouble())) {
                top = collapsedOffset
                targetState = STATE_COLLAPSED
            } else {
                val currentTop: Int = releasedChild.left
                if (fitToContents) {
                    if (abs((currentTop - fitToContentsOffset).toDouble())
                            < abs((currentTop - collapsedOffset).toDouble())) {
                        top = fitToContentsOffset
                        targetState = STATE_EXPANDED
                    } else {
                        top = collapsedOffset
                        targetState = STATE_COLLAPSED
                    }
                } else {
                    if (currentTop >= halfExpandedOffset) {
                        if (abs((currentTop - halfExpandedOffset).toDouble())
                                < abs((currentTop - collapsedOffset).toDouble())) {
                            top = halfExpandedOffset
                            targetState = STATE_HALF_EXPANDED
                        } else {
                            top = collapsedOffset
                            targetState = STATE_COLLAPSED
                        }
                    } else {
                        // With collapsed 800 and half 500, a left of 300 is smaller than its 500
                        // distance to collapsed, so the sheet expands to 0.
                        if (currentTop < abs((currentTop - collapsedOffset).toDouble())) {
                            top = 0
                            targetState = STATE_EXPANDED
                        } else {
                            top = halfExpandedOffset
                            targetState = STATE_HALF_EXPANDED
                        }
                    }
                }
            }

            // Animates to the chosen left, keeping the released top; SettleRunnable finishes the
            // move.
            if (viewDragHelper != null && viewDragHelper!!.settleCapturedViewAt(top, releasedChild.top)) {
                setStateInternal(STATE_SETTLING)
                ViewCompat.postOnAnimation(releasedChild, SettleRunnable(releasedChild, targetState))
            } else {
                setStateInternal(targetState)
            }

            // When the last resting state was hidden and the sheet is now settling toward
            // expanded, setStateData starts a fresh settle toward the expanded offset.
            if (lastState == STATE_HIDDEN && state == STATE_SETTLING && targetState == STATE_EXPANDED) {
                setStateData(STATE_EXPANDED)

            }
            Log.i("CustomBottomBehavior", "lastState:" + lastState + " state:" +
                    state + " targetState:" + targetState)
        }

        /**
         * A nonzero range lets the drag helper treat the child as horizontally draggable. The
         * range is the hidden limit when hideable, else the collapsed offset.
         */
        override fun getViewHorizontalDragRange(child: View): Int {
            return getViewVerticalDragRange(child)
        }

        override fun getViewVerticalDragRange(child: View): Int {
            if (isHideable) {
                return parentMinWidth
            } else {
                return collapsedOffset
            }
        }

        override fun clampViewPositionVertical(child: View,
                                               x: Int, dx: Int): Int {
            // Keeps the top unchanged, so drags never move the sheet vertically.
            return child.top
        }

        override fun clampViewPositionHorizontal(child: View,
                                                 left: Int, dx: Int): Int {
            // With expanded 0, collapsed 700 and a non-hideable sheet, a requested left of 900
            // clamps to 700.
            return MathUtils.clamp(left,
                    getExpandedOffset(),
                    (if (isHideable) parentMinWidth
                    else collapsedOffset))
        }
    }

    /**
     * Carries only the state after the parent's saved state.
     */
    class SavedState : AbsSavedState {
        @State
        val state: Int


        @JvmOverloads
        constructor(source: Parcel,
                    loader: ClassLoader? = null) : super(source, loader) {
            // Reads the state after super has consumed its part, mirroring writeToParcel.
            this.state = source.readInt()
        }

        constructor(superState: Parcelable?,
                    @State state: Int) : super(superState!!) {
            this.state = state
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(this.state)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> = object :
                    Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(`in`: Parcel, loader: ClassLoader): SavedState {
                    return SavedState(`in`, loader)
                }

                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`, null)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls<SavedState>(size)
                }
            }
        }
    }


    companion object {
        const val STATE_COLLAPSED: Int = 4

        /**
         * Fraction of peekWidth that the projected release point must pass beyond the collapsed
         * offset to hide.
         */
        private const val HIDE_THRESHOLD = 0.5f

        /**
         * Multiplies a velocity in pixels per second to give a projected distance in pixels.
         */
        private const val HIDE_FRICTION = 0.1f

        const val STATE_HIDDEN: Int = 5

        /**
         * Sentinel, not a real width: it turns on auto peek mode.
         */
        const val PEEK_HEIGHT_AUTO: Int = -1

        const val STATE_DRAGGING: Int = 1

        const val STATE_SETTLING: Int = 2

        const val STATE_EXPANDED: Int = 3

        private const val TAG: String = "CustomBottomBehavior"

        const val STATE_HALF_EXPANDED: Int = 6

        /**
         * Returns the [CustomBottomBehavior] attached to the given view.
         */
        fun <V : View> findBehavior(view: V?): CustomBottomBehavior<*> {
            val params: ViewGroup.LayoutParams? = view?.getLayoutParams()
            if (params !is CoordinatorLayout.LayoutParams) {
                throw java.lang.IllegalArgumentException("The view is not a child of CoordinatorLayout")
            }
            val behavior: CoordinatorLayout.Behavior<*>? = params
                    .getBehavior()
            if (behavior !is CustomBottomBehavior<*>) {
                throw java.lang.IllegalArgumentException(
                        "The view is not associated with BottomSheetBehavior")
            }
            return behavior
        }
    }

    /**
     * Marks values that are one of the STATE_ constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    annotation class State
}
