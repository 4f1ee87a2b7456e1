/*
 * Builds a shareable image of a driving route and shows it in a share overlay. It fills an
 * offscreen layout with the address, duration and point list, takes an asynchronous screenshot of
 * the AMap view, then measures that layout at the page width and captures it as one bitmap. The
 * overlay is added to the fragment's content layout on first use and only reshown afterwards. The
 * loading callback is switched on before the screenshot is requested. shareFlag is set once an
 * image is displayed, and consumeShareFlag reads and clears it.
 */
package com.alnenor.container.solvefen.presenter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.alnenor.activity.databinding.FragmentSolveFenBinding
import com.alnenor.activity.databinding.LayoutSolveFenShareDialogBinding
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.solvefen.adapter.PathPointWeatherAdapter
import com.alnenor.popwindow.PushDetailShareView
import com.alnenor.util.ImageUtils
import drive.weather.SolveFenPoint

class DriveSharePresenter(
    val binding: FragmentSolveFenBinding,
    val context: FragmentActivity = binding.root.context as FragmentActivity,
    val showLoading: (show: Boolean) -> Unit,
) {

    /**
     * Kept as a separate delegate so showShare can call isInitialized() and add the view to the
     * layout only the first time it is created.
     */
    private val shareViewDelegate = lazy {
        PushDetailShareView(context).apply {
            onDisplayLocationTypeChange = { } // 不支持切换位置类型
            page = "driving_page_list_click_share"
        }
    }

    private val shareView by shareViewDelegate

    private val dialogShareBinding by lazy {
        LayoutSolveFenShareDialogBinding.inflate(
            LayoutInflater.from(
                context
            )
        ).apply {
            root.isDrawingCacheEnabled = true
        }
    }

    private var shareFlag = false

    /**
     * Returns true once after a share image was displayed and resets the flag, so a second call
     * returns false until the next successful share.
     */
    fun consumeShareFlag(): Boolean {
        return if (shareFlag) {
            shareFlag = false
            true
        } else {
            false
        }
    }

    fun startShare(addressTitle: String, duration: String, dataList: List<SolveFenPoint>) {
        showShare(addressTitle, duration, dataList)

    }

    private fun showShare(
        addressTitle: String,
        duration: String,
        dataList: List<SolveFenPoint>
    ) {
        showLoading.invoke(true)
        // Touching shareView would create it, so the delegate is checked first; adding the same
        // view twice would fail because it already has a parent.
        if (!shareViewDelegate.isInitialized()) {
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

        dialogShareBinding.tvLocation.text = addressTitle
        dialogShareBinding.tvTime.text = duration

        //设置列表
        dialogShareBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = PathPointWeatherAdapter(context) {}
        dialogShareBinding.recyclerView.adapter = adapter
        adapter.setData(dataList)
        // The screenshot result arrives in a callback, and post moves the work onto the view's UI
        // thread queue.
        binding.mapLayout.mapView.map.getMapScreenShot(object : AMap.OnMapScreenShotListener {
            override fun onMapScreenShot(bitmap: Bitmap?) {
                shareView.post {
                    // With no map bitmap, only the loading indicator is cleared and nothing is
                    // displayed.
                    if (bitmap == null) {
                        showLoading.invoke(false)
                        return@post
                    }
                    shareView.visibility = View.VISIBLE
                    dialogShareBinding.ivMapScreenshot.setImageBitmap(bitmap)
                    // 以页面宽度生成分享图片
                    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        binding.root.width,
                        View.MeasureSpec.EXACTLY
                    )
                    // EXACTLY width with UNSPECIFIED height lets the layout grow to fit the whole
                    // list, so a 1080px page gives a 1080px-wide image as tall as its content.
                    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    val shareBitmap = ImageUtils.measureAndCaptureView(
                        dialogShareBinding.root,
                        widthMeasureSpec,
                        heightMeasureSpec
                    )
                    if (shareBitmap != null) {
                        showLoading.invoke(false)
                        shareView.display(shareBitmap, null)
                        // Set only after display, so consumeShareFlag reports finished shares.
                        shareFlag = true
                    }
                }
            }

            // Left empty; the capture is handled in the single-argument overload above.
            override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {

            }
        })
    }
}
