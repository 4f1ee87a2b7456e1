/*
 * Animates falling rain or snow particles onto a canvas, one frame per drawParticles call. Each
 * call moves particles that have left the area into a bounded recycle pool, tops the live list up
 * to a type-dependent count, then positions each particle from the elapsed time since its
 * fallingTime times its velocity, and draws it with the shared icon and paint. Rain moves along a
 * fixed slope set by windTilt, while snow falls vertically and drifts sideways a little on every
 * call. Settings2 holds the randomisation limits and a range value shared across all instances.
 * setWindDirection overwrites range and setWindSpeed adds to it for rain, so direction must be set
 * before speed. setType swaps the bitmap and empties both lists.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.appcompat.content.res.AppCompatResources
import com.alnenor.bean.Precipitation
import com.alnenor.bean.Raindrop
import com.alnenor.bean.Snow
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.ImageUtils
import com.alnenor.util.PixelUtils
import app.range.MathUtils2
import java.util.ArrayList
import java.util.LinkedList
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class ParticleSystem(val context: Context) {
    private var precipitationType = TYPE_RAINDROP//默认雨
    private var windSpeed = 0
    private var windDirection = 0

    //粒子数量随当前类型变化
    private val maxCount: Int
        get() = if (precipitationType == TYPE_RAINDROP) 15 else 30
    /**
     * The pool keeps at most 15 spare particles. Extra ones are simply dropped.
     */
    private val recycleLimit = 15
    private val recycledPool = LinkedList<Precipitation>()

    /**
     * The initial capacity uses maxCount at construction time (15, for rain). The list grows if
     * the type later switches to snow.
     */
    private val particles = ArrayList<Precipitation>(maxCount)

    private val windTilt = 1.7f

    /**
     * This depends on windTilt being declared and initialised above it, because loadIcon reads
     * windTilt while the object is still being constructed.
     */
    private var icon = loadIcon(precipitationType)

    private fun loadIcon(type: Int): Bitmap {
        var bitmap = ImageUtils.drawableToBitmap(
            AppCompatResources.getDrawable(
                this.context,
                if (type == TYPE_SNOW) R.drawable.icon_snow else R.drawable.icon_raindrop
            )
        )
        when (type) {
            // The raindrop image is turned by 90° − atan(1.7) in degrees, about 30.5°, to line up
            // with the path drawn in drawParticles.
            TYPE_RAINDROP -> bitmap = ImageUtils.rotateBitmap(
                bitmap, 90f - Math.toDegrees(atan(windTilt).toDouble()).toFloat()
            )

            TYPE_SNOW -> bitmap = ImageUtils.scaleBitmapToHeight(bitmap, Density.dpToPxInt(16).toInt())
        }
        return bitmap
    }

    fun drawParticles(canvas: Canvas) {
        particles.run {
            val iterator = iterator()
            while (iterator.hasNext()) {
                val after = iterator.next()
                // A particle is recycled once x is negative or y exceeds the current windSpeed
                // value. It is removed from the live list even when the pool is full.
                if (after.x < 0 || after.y > windSpeed) {
                    if (recycledPool.size < recycleLimit) {
                        recycledPool.add(after)
                    }
                    iterator.remove()
                }
            }
            // New or recycled particles refill the list to maxCount, which is 15 for rain and 30
            // for snow.
            while (size < maxCount) {
                add(obtainParticle())
            }
        }
        val now = System.currentTimeMillis()
        for (i in particles) {
            // fallingTime may lie up to a second in the future, so mov starts negative and the
            // particle begins above or beside its start point.
            val mov = (now - i.fallingTime) * i.velocity
            if (precipitationType == TYPE_SNOW) {
                i.y = mov
                var transX = i.transX
                if (!i.isFromLeft) transX = -1 * transX
                // Snow's horizontal drift accumulates once per call, so it depends on frame rate,
                // while its fall depends on elapsed time.
                i.x += transX
            } else {
                // Rain moves left by cos(atan 1.7) ≈ 0.51 and down by sin(atan 1.7) ≈ 0.86 per
                // unit of mov, a slope of 1.7.
                i.x = i.startX - (cos(atan(windTilt.toDouble())) * mov).toFloat()
                i.y = (sin(atan(windTilt.toDouble())) * mov).toFloat()
            }
            i.draw(canvas, icon, paint)
        }
    }


    private fun obtainParticle(): Precipitation {
        return if (recycledPool.isEmpty()) {
            when (precipitationType) {
                TYPE_SNOW -> Snow()
                else -> Raindrop()
            }
        } else {
            // Pooled particles always match the current type, because setType clears the pool as
            // well as the live list.
            recycledPool.poll()!!
        }.run {
            startX = Settings2.randomOffset()
            x = startX
            y = 0f
            scaleFactor = if (this is Snow) {
                MathUtils2.coerceAtLeast(Math.random().toFloat(), 0.2f)
            } else {
                Settings2.nextUnitFloat()
            }
            // For example, a scale of 0.5 gives alpha 30 + 0.5 × 225 = 142.5, truncated to 142.
            alpha = Settings2.alphaFor(scaleFactor)
            fallingTime = System.currentTimeMillis() + Settings2.nextDelay()
            // Particles that start in the right half of range have their drift sign reversed
            // relative to those in the left half.
            isFromLeft = startX <= Settings2.range / 2
            this
        }
    }

    fun setWindSpeed(speedMPS: Int) {
        this.windSpeed = speedMPS
        if (precipitationType == TYPE_RAINDROP) {
            // Int divided by Float gives a Float. For example, with range 200 and speed 17, range
            // becomes 200 + 17 / 1.7 = 210. Repeated calls keep adding to range.
            Settings2.range += speedMPS / windTilt
        }
    }

    fun setType(type: Int) {
        this.precipitationType = type
        this.icon = loadIcon(type)
        this.particles.clear()
        this.recycledPool.clear()
    }

    fun setWindDirection(direction: Int) {
        this.windDirection = direction
        // Overwrites the shared range with the direction value, which discards any earlier
        // setWindSpeed contribution.
        Settings2.range = direction.toFloat()
    }

    fun getWindSpeed() = windSpeed

    fun getPrecipitationType() = precipitationType

    fun getWindDirection() = windDirection

    class Settings2 {
        companion object {
            /**
             * Held in a companion object, so every ParticleSystem instance reads and changes the
             * same value. It bounds each new particle's random startX.
             */
            var range = PixelUtils.dpToPxSystem(300f)
            const val MAX_SCALE = 1.0f
            const val MIN_SCALE = 0.8f

            const val MAX_ALPHA = 255
            const val MIN_ALPHA = 30

            const val MAX_DELAY = 1_000L
            const val MIN_DELAY = 0L

            const val SPEED_FACTOR = 0.3f


            const val MAX_OFFSET = 1f
            const val MIN_OFFSET = 0f

            fun randomScale() = randomBetween(MIN_SCALE, MAX_SCALE)

            fun alphaFor(f: Float) = (MIN_ALPHA + f * (MAX_ALPHA - MIN_ALPHA)).toInt()

            fun randomOffset() = randomBetween(MIN_OFFSET, range)

            fun nextDelay() = Random.nextLong(MIN_DELAY, MAX_DELAY)

            fun nextUnitFloat() = Random.nextFloat()

            private fun randomBetween(min: Float, max: Float) = min + (max - min) * Random.nextFloat()

        }
    }

    companion object {
        const val TYPE_RAINDROP = 0
        const val TYPE_SNOW = 1
    }

    val paint = Paint().also {
        it.isAntiAlias = true
    }
}
