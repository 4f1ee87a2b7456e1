package com.alnenor.view

import android.content.Context
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.AssistantGuidanceBinding
import tracking.ClickTracker

class AssistantGuidanceView(context: Context) : ConstraintLayout(context) {
    /**
     * Inflating with this view as parent places the guidance layout inside this ConstraintLayout.
     */
    private val binding: AssistantGuidanceBinding = AssistantGuidanceBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * The offsets are fractions of the parent's size. For example, fromX = 1f starts the slide one
     * full parent width to the right of the final position. Each slide lasts 500ms.
     */
    fun getGuidanceAnimation(
        fromX: Float, toX: Float, fromY: Float, toY: Float,
        animationListener: AnimationListener,
    ): Animation {
        val animation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
            Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY
        )
        animation.duration = 500L
        animation.setAnimationListener(animationListener)
        return animation
    }

    interface StartListener {
        fun onStart()
    }

    /**
     * Item 0 is shown at once, and items 1 to 5 are revealed in order by a chain of slides. Each
     * animation makes its item visible when it starts and starts the next item's animation when it
     * ends.
     */
    fun show(listener: StartListener) {
        binding.dialogueGuidance0.visibility = VISIBLE

        // The click is tracked first and then reported to the caller. Item 5 only becomes visible
        // once its own slide begins.
        binding.dialogueGuidance5.setOnClickListener { view ->
            ClickTracker.trackViewClick(view)
            listener.onStart()
        }

        // The last link in the chain: it slides item 5 up from one parent height below and has no
        // end action, so the sequence stops here.
        val guidanceAnimation0 = getGuidanceAnimation(
            0f, 0f, 1f, 0f,
            object : AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    binding.dialogueGuidance5.visibility = VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            }
        )

        // The animations are built in reverse order because each end callback refers to an
        // animation that must already exist. Items 1 and 3 slide in from the right, while items 2
        // and 4 slide in from the left.
        val guidanceAnimation1 = getGuidanceAnimation(
            -1f, 0f, 0f, 0f,
            object : AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    binding.dialogueGuidance4.visibility = VISIBLE
                }


                override fun onAnimationEnd(animation: Animation) {
                    binding.dialogueGuidance5.startAnimation(guidanceAnimation0)
                }


                override fun onAnimationRepeat(animation: Animation) {
                }

            }
        )
        val guidanceAnimation2 = getGuidanceAnimation(
            1f, 0f, 0f, 0f,
            object : AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    binding.dialogueGuidance3.visibility = VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.dialogueGuidance4.startAnimation(guidanceAnimation1)
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

            }
        )

        val guidanceAnimation3 = getGuidanceAnimation(
            -1f, 0f, 0f, 0f,
            object : AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    binding.dialogueGuidance2.visibility = VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.dialogueGuidance3.startAnimation(guidanceAnimation2)
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

            }
        )

        val guidanceAnimation4 = getGuidanceAnimation(
            1f, 0f, 0f, 0f,
            object : AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    binding.dialogueGuidance1.visibility = VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.dialogueGuidance2.startAnimation(guidanceAnimation3)
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

            }
        )

        // The chain starts after a 500ms delay. Five sequential 500ms slides then finish about
        // 3000ms after show is called.
        postDelayed(object : Runnable {
            override fun run() {
                binding.dialogueGuidance1.startAnimation(guidanceAnimation4)
            }
        }, 500)
    }

}
