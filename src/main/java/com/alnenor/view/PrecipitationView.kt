/*
 * Animates rain on a transparent SurfaceView from its own background thread. Each frame clears the
 * surface, draws rainBitmap scaled to the view, then draws the particles of rainCloud, at about 33
 * ms per frame. The thread blocks on lock whenever the surface is missing or rain or running is
 * false. The surface callbacks and the two property setters wake it through notifyRenderThread,
 * and detaching from the window interrupts it.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

import androidx.appcompat.content.res.AppCompatResources

import com.alnenor.huawei.R
import com.alnenor.util.ImageUtils
import com.alnenor.utils.AppLog
import threadpool.NamedThread

/**
 * 绘制粒子雨
 * */
class PrecipitationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    @Volatile
    var surfaceExist = false

    /**
     * Setting true wakes the render thread. Setting false clears the surface from the caller's
     * thread, and the render thread goes back to waiting at its next check.
     */
    @Volatile
    var running = false
        set(value) {
            field = value
            if (value) {
                notifyRenderThread()
            } else {
                clearSurface()
            }
        }
    /**
     * Same rule as running; frames are drawn only while rain, running and surfaceExist are all
     * true.
     */
    @Volatile
    var rain = false
        set(value) {
            field = value
            if (value) {
                notifyRenderThread()
            } else {
                clearSurface()
            }
        }

    /**
     * Records a canvas the render thread has locked, so the finally block can still clear and post
     * it if drawing throws.
     */
    var canvas: Canvas? = null
    @Volatile
    var canvasLocked = false

    val rainCloud by lazy {
        ParticleSystem(context)
    }
    /**
     * CLEAR mode makes drawPaint wipe every pixel to transparent; it is used before each frame and
     * when stopping.
     */
    private val clearPaint = Paint().apply {
        this.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val bitmapPaint = Paint().apply {
        this.isAntiAlias = true
    }

    /**
     * Replaced in onSizeChanged by a copy scaled to the view size.
     */
    private var rainBitmap: Bitmap

    /**
     * Monitor for wait and notify between the render thread and notifyRenderThread.
     */
    private val lock = Object()

    /**
     * Frame budget: a frame that took 10 ms sleeps 23 ms, giving about 30 frames per second, while
     * a slower frame gets no extra delay.
     */
    private val frameIntervalMs = 33L

    private val renderThread = NamedThread(Runnable {
        // The loop ends once the thread's interrupt flag is set; Thread.interrupted clears the
        // flag as it tests it.
        while (!Thread.interrupted()) {
            // wait while the surface is missing or rain is off
            if (!surfaceExist || !rain || !running) {
                clearSurface()
                synchronized(lock) {
                    try {
                        while (!surfaceExist || !rain || !running) {
                            lock.wait()
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return@Runnable
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // If the surface is not valid, the frame is skipped and the flags are checked again.
            if (!holder.surface.isValid) {
                continue
            }
            val startTime = System.currentTimeMillis()
            try {
                if (!canvasLocked) {
                    // lockCanvas can return null; then nothing is drawn this round, but the frame
                    // pacing still applies.
                    canvas = holder.lockCanvas()
                    canvasLocked = canvas != null
                }
                canvas?.also {
                    // Draw order: wipe, the static rain curve, then the particles on top.
                    it.drawPaint(clearPaint)
                    it.drawBitmap(rainBitmap, 0f, 0f, bitmapPaint)
                    rainCloud.drawParticles(it)
                    // 绘制完后必须解锁Canvas并选择性的更新UI线程
                    if (canvasLocked) {
                        holder.unlockCanvasAndPost(it)
                        canvasLocked = false
                    }
                }

                val usedTime = System.currentTimeMillis() - startTime
                if (usedTime < frameIntervalMs) {
                    Thread.sleep(frameIntervalMs - usedTime)
                }
            } catch (e: InterruptedException) {
                // Restoring the flag lets the while condition end the loop the next time it is
                // tested.
                Thread.currentThread().interrupt()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // True here only when drawing threw after the canvas was locked; the canvas is
                // cleared and posted so the surface is not left locked.
                if (canvasLocked) {
                    canvas?.also {
                        it.drawPaint(clearPaint)
                        holder.unlockCanvasAndPost(it)
                        canvasLocked = false
                    }
                }
            }
        }
    }, "\u200bcom.alnenor.view.PrecipitationView").apply {
        name = "RainThread"
    }

    fun getThread(): Thread {
        return NamedThread.renameThread(
            renderThread, "\u200bcom.alnenor.view.PrecipitationView"
        )
    }

    init {
        rainBitmap = ImageUtils.drawableToBitmap(
            AppCompatResources.getDrawable(
                context, R.drawable.rainfall_curve_default
            )
        )
        setBackgroundColor(Color.TRANSPARENT)
        holder.addCallback(this)
        holder.setFormat(PixelFormat.TRANSPARENT)
        // The thread starts here and waits until the surface exists and both flags are true;
        // nothing in this class starts it again.
        renderThread.start()
    }

    private fun clearSurface() {
        holder.lockCanvas()?.also {
            it.drawPaint(clearPaint)
            holder.unlockCanvasAndPost(it)
        }
    }

    /**
     * notify must be called while holding lock, or it throws IllegalMonitorStateException; only
     * the render thread ever waits on lock.
     */
    private fun notifyRenderThread() {
        try {
            synchronized(lock) {
                lock.notify()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Interrupting ends the render thread whether it is waiting, sleeping or about to test its
        // loop condition.
        renderThread.interrupt()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // rainCloud receives the new width and height, and the rain bitmap is rescaled to match.
        rainCloud.setWindDirection(width)
        rainCloud.setWindSpeed(height)
        rainBitmap = ImageUtils.scaleBitmap(rainBitmap, width, height)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceExist = true
        notifyRenderThread()
        AppLog.logDebug("PrecipitationView", "surfaceCreated")
    }

    /**
     * No notify is needed: the render thread sees the flag at its next check and goes back to
     * waiting.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceExist = false
        AppLog.logDebug("PrecipitationView", "surfaceDestroyed")
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
        AppLog.logDebug("PrecipitationView", "surfaceChanged")
    }
}
