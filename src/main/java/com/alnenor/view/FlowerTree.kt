/*
 * Renders a tree image with petals drifting down over it. A repeating ValueAnimator acts only as a
 * frame tick. Each tick calls updatePetals, which moves finished petals into a bounded recycle
 * pool, tops the list back up to a fixed count and invalidates. Each Petal computes its own
 * progress from wall-clock time, its start time and its duration. onDraw paints every started
 * petal with its own matrix and alpha, then draws the scaled trunk. Petals read the view's width
 * and height, so they are created only from animator ticks, which start once the view has a size.
 */
package com.alnenor.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.alnenor.huawei.R
import java.util.LinkedList
import kotlin.jvm.JvmOverloads
import kotlin.random.Random

/**
 * Draws the trunk bitmap scaled to the view width, with petals falling over it along S-shaped
 * curves. Frames are driven by a repeating animator that is started in onSizeChanged, cancelled
 * on detach and restarted on re-attach.
 */
class FlowerTree @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Target number of live petals; updatePetals refills the list to this size on every tick.
     */
    private val petalCount = 18
    /**
     * Upper bound on how many finished petals are kept for reuse.
     */
    private val poolSize = 18
    private val recyclePool: LinkedList<Petal> = LinkedList()
    private val petals: MutableList<Petal> = ArrayList()
    private val petalBitmaps: List<Bitmap> = listOf(
        BitmapFactory.decodeResource(resources, R.drawable.icon_petal_1),
        BitmapFactory.decodeResource(resources, R.drawable.icon_petal_2),
        BitmapFactory.decodeResource(resources, R.drawable.icon_petal_3),
        BitmapFactory.decodeResource(resources, R.drawable.icon_petal_4),
        BitmapFactory.decodeResource(resources, R.drawable.icon_petal_5),
        BitmapFactory.decodeResource(resources, R.drawable.icon_petal_6),
        BitmapFactory.decodeResource(resources, R.drawable.icon_petal_7),
        BitmapFactory.decodeResource(resources, R.drawable.icon_petal_8),
        BitmapFactory.decodeResource(resources, R.drawable.icon_petal_9),
        BitmapFactory.decodeResource(resources, R.drawable.icon_petal_10),
        BitmapFactory.decodeResource(resources, R.drawable.icon_petal_11),
        BitmapFactory.decodeResource(resources, R.drawable.icon_petal_12)
    )
    /**
     * Trunk transform, set in onSizeChanged so the trunk bitmap spans the view width.
     */
    private val matrix: Matrix = Matrix()
    private val trunkBitmap: Bitmap =
        BitmapFactory.decodeResource(resources, R.drawable.icon_flower_tree)
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Shared by all petals; each update saves, rotates, reads and restores it, so no rotation
     * carries over from one petal to the next.
     */
    private val camera: Camera = Camera()
    private val petalScale: Float = 0.8f

    /**
     * Reused petals are re-randomized and get a fresh path before going back into the list.
     */
    private fun obtainPetal(): Petal {
        return if (recyclePool.isEmpty()) {
            Petal()
        } else {
            recyclePool.pop().also { it.reset() }
        }
    }


    private fun randomDuration(): Long = Random.nextLong(3000L, 5000L)

    /**
     * Times are wall-clock milliseconds. The first batch starts anywhere from 2.5 s before to 2.5
     * s after now, so some petals appear already partway down. Later petals wait 0 to 5 s.
     */
    private fun randomStartTime(isInit: Boolean): Long {
        val now = System.currentTimeMillis()
        return if (isInit) {
            now + Random.nextLong(-2500L, 2500L)
        } else {
            now + Random.nextLong(0L, 5000L)
        }
    }

    private fun randomBitmap(): Bitmap = petalBitmaps[Random.nextInt(0, petalBitmaps.size)]


    private fun randomAngle(): Float = Random.nextFloat() * 180

    /**
     * Picks one of five columns at multiples of a fifth of the width; for a 1000 px view the x is
     * 200, 400, 600, 800 or 1000.
     */
    private fun randomX(): Float = (width / 5f) * Random.nextInt(1, 6)

    private fun randomY(): Float = Random.nextFloat() * (height / 2f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = System.currentTimeMillis()
        for (i in petals.indices) {
            val petal = petals[i]
            // Petals whose start time is still ahead stay in the list but are not drawn yet.
            if (petal.startTime > now) continue
            paint.alpha = (petal.alpha * 255).toInt()
            canvas.drawBitmap(petal.bitmap, petal.matrix, paint)
        }
        // Drawn after the petals, so the trunk covers any petal passing over it.
        canvas.drawBitmap(trunkBitmap, matrix, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The animated value is ignored; the infinite repeat only calls updatePetals every frame,
        // and petal timing comes from each petal's own start time and duration.
        animator.duration = 10000
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        // Clearing the listeners first keeps repeated size changes from stacking update listeners.
        animator.removeAllUpdateListeners()
        animator.addUpdateListener { updatePetals() }
        animator.start()
        // Uniform scale taken from the width: a 500 px trunk in a 1000 px view is drawn at 2x on
        // both axes.
        val scaleX = w / trunkBitmap.width.toFloat()
        matrix.setScale(scaleX, scaleX)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On first attach the width is still 0, and onSizeChanged starts the animator. A positive
        // width means the view is being re-attached, so the animator cancelled on detach is
        // restarted here.
        if (width > 0 && !animator.isStarted) animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    private fun updatePetals() {
        val iterator = petals.iterator()
        while (iterator.hasNext()) {
            val petal = iterator.next()
            if (petal.isFinished) {
                // Finished petals go into the pool only while it holds fewer than poolSize; any
                // others are dropped.
                if (recyclePool.size < poolSize) recyclePool.add(petal)
                iterator.remove()
            } else {
                petal.update()
            }
        }

        while (petals.size < petalCount) {
            petals.add(obtainPetal())
        }
        invalidate()
    }

    inner class Petal {
        private var positionX = 0f
        private var positionY = 0f
        var startTime = 0L
        private var duration = 0L
        var bitmap: Bitmap = petalBitmaps[0]
        private var rotation = 0f
        val matrix = Matrix()
        private val path = Path()
        private val pathMeasure = PathMeasure()
        private var progress = 0f
        /**
         * Read from the view once, when the petal is built, and reused on every reset. It is the y
         * where each path ends, and inside Petal it shadows the view's height.
         */
        private val height = this@FlowerTree.height.toFloat()
        private val position = floatArrayOf(0f, 0f)
        private val tangent = floatArrayOf(0f, 0f)
        var alpha = 1f

        /**
         * The property initializers above run first, so path and pathMeasure exist before
         * buildPath uses them.
         */
        init {
            initialize(isInit = true)
            buildPath()
        }

        fun reset() {
            progress = 0f
            alpha = 1f
            positionY = 0f
            initialize()
            // Clears the previous curve so the new one is not appended as a second contour.
            path.reset()
            buildPath()
        }

        /**
         * Cubic curve from the top to the bottom at the same x, with control points half the width
         * to either side at a quarter and three quarters of the height, giving an S swing. For
         * width 1000 and x 200 the controls sit at x 700 and then -300.
         */
        private fun buildPath() {
            path.moveTo(positionX, positionY)
            val diffX = (width / 2f)
            val cx1 = if (positionX < (width / 2f)) positionX + diffX else positionX - diffX
            val cx2 = if (positionX < (width / 2f)) positionX - diffX else positionX + diffX
            val cy1 = height / 4f
            val cy2 = height / 4f * 3
            path.cubicTo(cx1, cy1, cx2, cy2, positionX, height)
            pathMeasure.setPath(path, false)
        }

        fun initialize(isInit: Boolean = false) {
            positionX = randomX()
            startTime = randomStartTime(isInit)
            duration = randomDuration()
            bitmap = randomBitmap()
            rotation = randomAngle()
        }

        /**
         * Progress is elapsed time over duration, clamped to 0..1; a 4000 ms petal started 2000 ms
         * ago is at 0.5. Alpha stays 1 until 0.7 and then falls linearly, reaching 0.4 at progress
         * 1.
         */
        fun update() {
            val time = System.currentTimeMillis()
            progress = (time - startTime).toFloat() / duration
            if (progress < 0) {
                progress = 0f
            } else if (progress > 1) {
                progress = 1f
            }
            alpha = if (progress < 0.7f) {
                1f
            } else {
                1f - (progress - 0.7f) / 0.5f
            }

            pathMeasure.getPosTan(pathMeasure.length * progress, position, tangent)
            matrix.reset()
            camera.save()//保存Camera的初始状态
            // Over the whole fall this adds up to 540 degrees about the x axis on top of the
            // initial angle, and 90 degrees about the z axis.
            camera.rotate(rotation + 360 * 1.5f * progress, 0f, 90 * progress)
            camera.getMatrix(matrix)//把camera状态转换为矩阵，用于绘制花瓣
            camera.restore()//恢复Camera的初始状态
            // With the two translations below, the result is: shift by minus half the bitmap,
            // apply the camera rotation, then move to the path point. The bitmap therefore turns
            // about its own center, and that center sits on the curve.
            matrix.postTranslate(
                position[0] - bitmap.width / 2f,
                position[1] - bitmap.height / 2f
            )
            matrix.preTranslate(-bitmap.width / 2f, -bitmap.height / 2f)
            matrix.postTranslate(bitmap.width / 2f, bitmap.height / 2f)
            // Scaling about the path point shrinks the petal without moving its center off the
            // curve.
            matrix.postScale(petalScale, petalScale, position[0], position[1])
        }


        /**
         * Becomes true only once update has computed progress at or past 1; petals not yet updated
         * stay at 0.
         */
        val isFinished: Boolean
            get() = progress >= 1
    }
}
