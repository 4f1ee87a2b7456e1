package com.alnenor.container.lightenhometown.dialog

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnenor.activity.databinding.ItemLightenHomeBinding
import com.alnenor.activity.databinding.LayoutLightenMapShareBinding
import com.alnenor.container.lightenhometown.presenter.ProvinceItemViewHolder
import com.alnenor.entity.LightenCountryInfo
import com.alnenor.entity.LightenInfo
import com.alnenor.entity.LightenProvincesItem
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import com.alnenor.framework.recyclerview.DefaultMultiAdapter
import com.alnenor.huawei.R
import com.alnenor.popwindow.PushDetailShareView
import com.alnenor.util.ImageUtils
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.TextGradientHelper

/**
 * 点亮分享弹窗管理类
 * 负责管理 PopupWindow 和 PushDetailShareView 的显示逻辑
 */
class ShareLightenWindow(
    val context: AppCompatActivity,
    val anchor: View,
    val lightenInfo: LightenInfo?,
    val countryInfo: LightenCountryInfo?
) {

    // 延迟初始化 Binding
    private val binding: LayoutLightenMapShareBinding by lazy {
        // Lazy, but setUi() reads it during init, so the layout is inflated when the window is
        // constructed.
        LayoutLightenMapShareBinding.inflate(context.layoutInflater).apply {
            // 在初始化时就启用绘制缓存
            root.isDrawingCacheEnabled = true
        }
    }

    // 分享视图
    private val shareView: PushDetailShareView = PushDetailShareView(context).apply {
        onDisplayLocationTypeChange = { }
        page = "lightup_map_share_more"
    }

    // 弹窗实例
    private val popupWindow: PopupWindow = PopupWindow(shareView, -1, -1, true).apply {
        isOutsideTouchable = true
        // A non-null background is paired with isOutsideTouchable so taps outside close the popup;
        // older platform versions ignore outside touches without one.
        setBackgroundDrawable(BitmapDrawable())
        // 弹窗关闭时恢复窗口透明度
        setOnDismissListener { ScreenUtils.setWindowAlpha(context, 1f) }
    }

    /**
     * Kept after the property initializers, which run in declaration order, so popupWindow already
     * exists when the cancel listener is set.
     */
    init {
        shareView.onCancelListener = {
            popupWindow.dismiss()
        }
        setUi()
    }

    private fun setUi() {
        AppLog.logDebug("ShareLightenWindow", "setUi")
        // 设置标题渐变
        TextGradientHelper.applyGradient(
            binding.tvTitle,
            R.color.lighten_share_title_start,
            R.color.lighten_share_title_end,
            2
        )

        // A null countryInfo or a count of zero or less hides the whole times block.
        if (countryInfo != null && countryInfo.count > 0) {
            binding.tvLightenTimes.text = countryInfo.count.toString()
        } else {
            binding.clTimesContainer.visibility = View.GONE
        }

        setupRecyclerView()
    }

    // 初始化 RecyclerView
    private var adapter: CommonRecycleAdapter? = null
    private fun setupRecyclerView() {
        binding.rvLightenPlaces.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val multiAdapter = DefaultMultiAdapter()
        multiAdapter.register(
            LightenProvincesItem::class.java,
            { parent ->
                ItemLightenHomeBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                ).root
            },
            { ProvinceItemViewHolder(it) }
        )
        adapter = multiAdapter
        binding.rvLightenPlaces.adapter = adapter
        // A null lightenInfo or list leaves the list's visibility as the layout sets it; only an
        // empty list hides it.
        lightenInfo?.provinces?.let { provinceList ->
            if (provinceList.isNotEmpty()) {
                binding.rvLightenPlaces.visibility = View.VISIBLE
                adapter?.setData(provinceList)
            } else {
                binding.rvLightenPlaces.visibility = View.GONE
            }
        }
    }

    /**
     * binding.root is never attached to the popup. It is measured off-screen and captured, and the
     * capture is handed to shareView. If the capture is null, shareView is left without an image.
     */
    fun showWithScreenshot(mapScreen: Bitmap, screenshot: Bitmap?) {
        // 显示弹窗
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        // Set before measuring so the map image counts toward the measured height.
        binding.ivMapScreenshot.setImageBitmap(mapScreen)

        val width = ScreenUtils.getSafeScreenWidth(context)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        // The width is exact and the height is unbounded, so the full content is captured. For
        // example, a 1080 px wide screen gives a 1080 px wide bitmap whose height comes from the
        // content.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val capturedBitmap = ImageUtils.measureAndCaptureView(binding.root, widthSpec, heightSpec)
        if (capturedBitmap != null) {
            shareView.display(capturedBitmap, null)
        }
    }
}
