/*
 * Builds and shows a share image for the 60-day tide page. showShareDialog fills an offscreen
 * dialog layout with the port header, a screenshot of rcContent and up to twelve rows taken from
 * the page's own list. It then renders that layout to a bitmap and hands it to a
 * PushDetailShareView placed over layoutContent. shareShown records whether that view is showing,
 * so hideShareView can report whether it hid something. showLoading brackets the work.
 */
package com.alnenor.container.tide.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.ForecastRange
import app.model.TideTitleItem
import app.recycler.ViewBinder
import com.alnenor.activity.databinding.FragmentTide60DaysBinding
import com.alnenor.activity.databinding.ItemDaysTideBinding
import com.alnenor.activity.databinding.ItemDaysTideTitleBinding
import com.alnenor.activity.databinding.LayoutTide60ShareDialogBinding
import com.alnenor.bean.tide.PortInfoEntity
import com.alnenor.bean.tide.toLatLng
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.tide.mvp.presenter.TideDaysPresenter
import com.alnenor.container.tide.mvp.presenter.TideEmptyPresenter
import com.alnenor.framework.recyclerview.DefaultMultiAdapter
import com.alnenor.popwindow.PushDetailShareView
import com.alnenor.util.ImageUtils
import com.alnenor.view.captureView

class Tide60DaysSharePresenter(
    val binding: FragmentTide60DaysBinding,
    val portInfo: PortInfoEntity?,
    val context: Context = binding.root.context,
    val showLoading: (show: Boolean) -> Unit
) {

    /**
     * The Lazy object is kept, not just the delegated property, so showShareDialog can check
     * isInitialized before first touching shareView.
     */
    private val layoutShareDelegate = lazy {
        PushDetailShareView(context).apply {
            onDisplayLocationTypeChange = {

            }
            page = "tide_share"
        }
    }

    private val shareView by layoutShareDelegate

    /**
     * ForecastRange rows are bound by TideDaysPresenter and TideTitleItem rows by
     * TideEmptyPresenter, which lets the dialog list show both row types from the page.
     */
    private val multiAdapter = DefaultMultiAdapter().apply {
        // Register the 'ForecastRange' type with the 'register' function
        register(
            ForecastRange::class.java,
            { parent -> createItemView(parent) }, // Provide the view creation lambda function
            { binding -> createItemHolder(binding) } // Provide the view holder creation lambda function
        )
        // Register the 'TideTitleItem' type with the 'register' function
        register(
            TideTitleItem::class.java,
            { parent -> createTitleView(parent) }, // Provide the view creation lambda function
            { binding -> createTitleHolder(binding) } // Provide the view holder creation lambda function
        )
    }

    private val dialogShareBinding: LayoutTide60ShareDialogBinding by lazy {
        LayoutTide60ShareDialogBinding.inflate(LayoutInflater.from(context)).apply {
            root.isDrawingCacheEnabled = true
        }
    }

    /**
     * This becomes true only after a bitmap is displayed. hideShareView resets it.
     */
    private var shareShown = false

    /**
    hideShareView 是一个公共函数，用于隐藏分享视图。当调用该函数时，它将检查分享视图是否正在显示，如果不是，则直接返回 false。
    如果分享视图正在显示，则函数将将 shareView 的可见度设置为“View.GONE”，这意味着视图将不再显示在用户界面上。
    接下来，函数将将 shareShown 标志设置为 false，表示分享视图现在已经被隐藏。最后，函数将返回 true，表示分享视图已经成功隐藏
     */
    fun hideShareView(): Boolean {
        if (shareShown) {
            shareView.visibility = View.GONE
            shareShown = false
            return true
        }
        return false
    }

    /**
    该函数主要是显示分享对话框，首先展示加载动画，再配置 UI 显示。用 RecyclerView 和多项适配器显示列表前 12 项
    将截图转化 bitmap，显示数据。如果分享视图尚未创建，将其添加到布局中，否则设为可见，再将视图置前，显示分享数据
     */
    fun showShareDialog(portInfo: PortInfoEntity?) {
        // Loading is switched off again in both branches of the final bitmap check.
        showLoading.invoke(true)
        dialogShareBinding.recyclerView.isNestedScrollingEnabled = false
        dialogShareBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        dialogShareBinding.recyclerView.adapter = multiAdapter
        (binding.recyclerView.adapter as? DefaultMultiAdapter)?.data?.run { subList(0, minOf(12, size)) }?.let {
            // At most the first 12 rows are used: 40 rows give indices 0 to 11, and 5 rows give
            // all 5. If the page adapter is not a DefaultMultiAdapter or has no data, the dialog
            // keeps its earlier rows.
            multiAdapter.setData(it)
        }
        // On a null capture, the image view keeps whatever it showed before.
        val screenShot =
            captureView(binding.rcContent)
        if (screenShot != null) {
            dialogShareBinding.ivMapScreenshot.setImageBitmap(screenShot)
        }
        // 显示头部信息
        dialogShareBinding.tvCity.text = portInfo?.name
        dialogShareBinding.tvLocation.text =
            "${portInfo?.toLatLng()?.longitude}E，${portInfo?.toLatLng()?.latitude}N"
        // The first read of shareView happens in the addView argument, so this check must come
        // before it. After that the view stays in layoutContent, and later calls only make it
        // visible again.
        if (!layoutShareDelegate.isInitialized()) {
            binding.layoutContent.addView(
                shareView,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            )
            shareView.bringToFront()
        } else {
            shareView.setVisible()
            shareView.bringToFront()
        }
        // Width is fixed to the page root and height is unbounded, so the bitmap is as tall as the
        // whole dialog content.
        val bitmap = ImageUtils.measureAndCaptureView(
            dialogShareBinding.root,
            View.MeasureSpec.makeMeasureSpec(
                binding.root.width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        if (bitmap != null) {
            // Extra actions are cleared on each call, so only the content tag from this share
            // remains.
            shareView.extraActions.clear()
            shareView.extraActions["content"] = "tide_range"
            showLoading.invoke(false)
            shareView.display(bitmap, null)
            shareShown = true
        } else {
            showLoading.invoke(false)
            // On failure the share view is hidden and shareShown keeps its previous value.
            shareView.visibility = View.GONE
        }
    }

    private fun createItemView(parent: ViewGroup): ConstraintLayout {
        // attachToRoot is false so the RecyclerView attaches the row itself.
        return ItemDaysTideBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        ).root
    }

    private fun createItemHolder(itemView: ConstraintLayout): ViewBinder<ConstraintLayout, *> {
        return TideDaysPresenter(itemView, false)
    }

    private fun createTitleView(parent: ViewGroup): ConstraintLayout {
        // Title rows are inflated the same way, without attaching to the parent.
        return ItemDaysTideTitleBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        ).root
    }

    private fun createTitleHolder(itemView: ConstraintLayout): ViewBinder<ConstraintLayout, *> {
        return TideEmptyPresenter(itemView)
    }
}
