/*
 * Shows a loading indicator in which six images from the inflated layout bob up and down in a
 * staggered wave. The constructor inflates the layout, finds the images and calls startAnimation
 * at once. Each image gets one repeating translation animator from getAnimation, kept in
 * animationMap, and its start is delayed by its position in the row. Later start or stop calls act
 * on those same cached animators.
 */
package com.alnenor.container.leafmap.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.extension.Density
import com.alnenor.huawei.R

class LeafLoadAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * One animator per image view. getAnimation fills it lazily and stopAnimation reads it.
     */
    private val animationMap = mutableMapOf<ImageView, ObjectAnimator>()
    /**
     * Each image moves between 10 dp below and 10 dp above its resting place. These are converted
     * to pixels once, at construction.
     */
    private val startY = Density.dpToPx(10f)
    private val endY = -Density.dpToPx(10f)
    private val duration = 500L
    private val delayDuration = 100L

    private var ivImage1: ImageView? = null
    private var ivImage2: ImageView? = null
    private var ivImage3: ImageView? = null
    private var ivImage4: ImageView? = null
    private var ivImage5: ImageView? = null
    private var ivImage6: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_leaf_load_animation, this)
        ivImage1 = findViewById(R.id.ivImage1)
        ivImage2 = findViewById(R.id.ivImage2)
        ivImage3 = findViewById(R.id.ivImage3)
        ivImage4 = findViewById(R.id.ivImage4)
        ivImage5 = findViewById(R.id.ivImage5)
        ivImage6 = findViewById(R.id.ivImage6)

        startAnimation()
    }

    /**
     * A missing view yields null and is skipped. Otherwise the cached animator is returned, or one
     * is built on first request. REVERSE with INFINITE repeat swings the image down, up and back
     * without stopping.
     */
    private fun getAnimation(target: ImageView?, startY: Float, endY: Float): ObjectAnimator? {
        if (target == null) return null
        if (animationMap[target] != null) return animationMap[target]
        val objectAnimator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, startY, endY).apply {
            duration = this@LeafLoadAnimationView.duration
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        animationMap[target] = objectAnimator
        return objectAnimator
    }

    fun startAnimation() {
        getAnimation(ivImage1, startY, endY)?.apply {
            startAnimation(this, 1)
        }
        getAnimation(ivImage2, startY, endY)?.apply {
            startAnimation(this, 2)
        }
        getAnimation(ivImage3, startY, endY)?.apply {
            startAnimation(this, 3)
        }
        getAnimation(ivImage4, startY, endY)?.apply {
            startAnimation(this, 4)
        }
        getAnimation(ivImage5, startY, endY)?.apply {
            startAnimation(this, 5)
        }
        getAnimation(ivImage6, startY, endY)?.apply {
            startAnimation(this, 6)
        }
    }

    fun stopAnimation() {
        animationMap.values.forEach(ObjectAnimator::end)
    }

    /**
     * The delay grows with index, so image 1 starts at 100 ms and image 6 at 600 ms, which gives
     * the wave offset.
     */
    private fun startAnimation(objectAnimator: ObjectAnimator, index: Int) {
        postDelayed({
            objectAnimator.start()
        }, index * delayDuration)
    }
}
