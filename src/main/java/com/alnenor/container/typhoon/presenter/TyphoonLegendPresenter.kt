/*
 * Runs the legend on the typhoon detail screen, where two legend layouts swap places when either
 * is tapped. The init block attaches click listeners to both layouts and fills a three-column
 * staggered grid with eight fixed icon-and-label entries through TyphoonLegendAdapter. A tap
 * records the click and calls toggleLegend. toggleLegend reads layoutLegend1's visibility as its
 * only state, hides one layout and animates the other. Both animations scale around the top-left
 * corner and are posted to the view's message queue, so they read measured sizes after pending
 * layout.
 */
package com.alnenor.container.typhoon.presenter

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import analytics.TyphoonAnalytics
import app.typhoon.TyphoonLegendItem
import app.range.nonZero
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.FragmentTyphoonDetailBinding
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.typhoon.adapter.TyphoonLegendAdapter
import com.alnenor.container.typhoon.viewmodel.TyphoonViewModel
import com.alnenor.extension.dpToPxInt
import com.alnenor.huawei.R
import com.alnenor.utils.ActivityUtils
import tracking.ClickTracker

class TyphoonLegendPresenter(
    val binding: FragmentTyphoonDetailBinding,
) {

    /**
     * Root context, used to build the legend adapter.
     */
    val context: Context = binding.root.context

    private val root: CoordinatorLayout
        get() = binding.root

    /**
     * The ViewModel is looked up lazily in the hosting activity's ViewModelStore, so other users
     * of that store share it; the first access casts the found activity to FragmentActivity.
     */
    val viewModel: TyphoonViewModel by root.createViewModelLazy(
        TyphoonViewModel::class,
        { (ActivityUtils.findActivity(root.context) as FragmentActivity).viewModelStore },
        null
    )

    init {
        // 初始化图例点击事件
        binding.layoutLegend1.setOnClickListener {
            // The click is tracked before toggling, so it is recorded whichever layout is
            // currently showing.
            ClickTracker.trackViewClick(it)
            toggleLegend()
        }

        binding.layoutLegend2.setOnClickListener {
            ClickTracker.trackViewClick(it)
            toggleLegend()
        }

        // With three vertical spans, the eight entries fill two rows of three and a final row of
        // two.
        binding.recyclerViewLegend.layoutManager =
            StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

        // List order is display order: six strength-level tags, then the wind entry, then the
        // landfall icon.
        val legendAdapter = TyphoonLegendAdapter(context)
        legendAdapter.setData(
            listOf(
                TyphoonLegendItem(
                    R.drawable.typhoon_legend_tag1,
                    ResourceHelper.getString(R.string.typhoon_strong_level_1_text_content)
                ),
                TyphoonLegendItem(
                    R.drawable.typhoon_legend_tag2,
                    ResourceHelper.getString(R.string.typhoon_strong_level_2_text_content)
                ),
                TyphoonLegendItem(
                    R.drawable.typhoon_legend_tag3,
                    ResourceHelper.getString(R.string.typhoon_strong_level_3_text_content)
                ),
                TyphoonLegendItem(
                    R.drawable.typhoon_legend_tag4,
                    ResourceHelper.getString(R.string.typhoon_strong_level_4_text_content)
                ),
                TyphoonLegendItem(
                    R.drawable.typhoon_legend_tag5,
                    ResourceHelper.getString(R.string.typhoon_strong_level_5_text_content)
                ),
                TyphoonLegendItem(
                    R.drawable.typhoon_legend_tag6,
                    ResourceHelper.getString(R.string.typhoon_strong_level_6_text_content)
                ),
                TyphoonLegendItem(
                    R.drawable.typhoon_legend_tag7,
                    ResourceHelper.getString(R.string.typhoon_detail_legend_wind)
                ),
                TyphoonLegendItem(
                    R.drawable.icon_typhoon_land_icon,
                    ResourceHelper.getString(R.string.typhoon_detail_legend_land)
                )
            )
        )
        binding.recyclerViewLegend.adapter = legendAdapter
    }


    /**
     * 切换图例显示/隐藏，带动画效果
     */
    fun toggleLegend() {
        TyphoonAnalytics.logLegendClick()
        // No separate flag is kept, so any outside change to layoutLegend1's visibility also flips
        // what the next toggle does.
        if (binding.layoutLegend1.isVisible) {
            // 隐藏 layout1，显示新的图例布局
            binding.layoutLegend1.setGone()
            // layoutLegend1 disappears at once, and layoutLegend2 grows in on a later frame.
            binding.layoutLegend2.expandView()
        } else {
            // 显示 layout1，隐藏新的图例布局
            binding.layoutLegend1.setVisible()
            // layoutLegend2 is set GONE only when its fade ends, so for about 300 ms both layouts
            // are on screen.
            binding.layoutLegend2.collapseView()
        }
    }

    /**
     * 使用缩放动画折叠视图
     * 缩放中心设置在左上角
     */
    @Suppress("SameParameterValue")
    fun View.collapseView(duration: Long = 300) {
        // Posting delays the start to a later main-thread message, after pending layout, so
        // measuredWidth and measuredHeight are current.
        post {
            animateCollapseToTopLeft(duration)
        }
    }

    /**
     * 使用缩放动画展开视图
     * 缩放中心设置在左上角
     */
    @Suppress("SameParameterValue")
    fun View.expandView(duration: Long = 300) {
        post {
            animateExpandFromTopLeft(duration)
        }
    }

    /**
     * 执行折叠动画，缩放中心点在左上角
     */
    private fun View.animateCollapseToTopLeft(duration: Long) {
        // 计算缩放比例
        val scaleByHeight = 40.dpToPxInt().toFloat() / measuredHeight.nonZero(40.dpToPxInt().toInt())
        // Each axis shrinks to a 40dp box: for example, a 360 px wide view with 40dp equal to 120
        // px gets scaleX = 120 / 360 ≈ 0.33.
        val scaleByWidth = 40.dpToPxInt().toFloat() / measuredWidth.nonZero(40.dpToPxInt().toInt())

        // 设置缩放中心点在左上角
        pivotX = 0f
        // A pivot at (0, 0) keeps the top-left corner fixed while the view scales.
        pivotY = 0f

        animate()
            .scaleX(scaleByWidth)
            .scaleY(scaleByHeight)
            .alpha(0f)
            .setDuration(duration)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                // The view stays at its shrunken scale and zero alpha after hiding;
                // animateExpandFromTopLeft sets both again before it grows.
                hideView()
            }
            .start()
    }

    /**
     * 执行展开动画，缩放中心点在左上角
     */
    private fun View.animateExpandFromTopLeft(duration: Long) {
        // 确保视图可见
        visibility = View.VISIBLE

        // 计算初始缩放比例
        val scaleByHeight = 40.dpToPxInt().toFloat() / measuredHeight.nonZero(40.dpToPxInt().toInt())
        // The same 40dp ratios as the collapse target, so expanding starts from the size at which
        // a collapse ends.
        val scaleByWidth = 40.dpToPxInt().toFloat() / measuredWidth.nonZero(40.dpToPxInt().toInt())

        // 设置缩放中心点在左上角
        pivotX = 0f
        pivotY = 0f

        // Setting the small scale and zero alpha before animating stops the view from showing one
        // frame at full size.
        scaleX = scaleByWidth
        scaleY = scaleByHeight
        alpha = 0f

        animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * 隐藏视图
     */
    private fun View.hideView() {
        // GONE rather than INVISIBLE, so the collapsed legend takes no layout space.
        visibility = View.GONE
    }

}
