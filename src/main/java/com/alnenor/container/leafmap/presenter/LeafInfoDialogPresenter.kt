/*
 * Builds share images of the leaf map and manages the place dialog shown over it. clickShare picks
 * one of two offscreen layouts, a place layout when the place dialog is showing or a whole-map
 * layout otherwise, and fills it with text. It then requests an asynchronous map screenshot, crops
 * it around the camera target, puts the crop into that layout, captures the layout as a bitmap and
 * passes it to the share view. showPlace replaces the single placeDialog, and stopAnimation and
 * onSynProgress forward to it only while it is showing. viewModel.showLoadingProgress is set at
 * the start of a share and cleared inside the screenshot callback.
 */
package com.alnenor.container.leafmap.presenter

import analytics.LeafMapTracker
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.drakeet.multitype.MultiTypeAdapter
import com.alnenor.activity.databinding.FragmentLeafMapBinding
import com.alnenor.activity.databinding.LayoutLeafMapShareDialogBinding
import com.alnenor.activity.databinding.LayoutLeafSimpleShareBinding
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.common.extensions.setGone
import com.alnenor.container.leafmap.LeafMapViewModel
import com.alnenor.container.leafmap.dialog.LeafPlaceDialog
import com.alnenor.container.leafmap.dialog.viewholder.LeafItemBinder
import com.alnenor.entity.LeafSynProgressData
import com.alnenor.entity.leaf.LeafPlace
import com.alnenor.entity.leaf.LeafPlaceInfo
import com.alnenor.extension.Density
import com.alnenor.extension.intOrZero
import com.alnenor.huawei.R
import com.alnenor.popwindow.PushDetailShareView
import com.alnenor.util.ImageUtils
import com.alnenor.util.ScreenUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.ActivityUtils
import com.alnenor.view.RoundRectDrawable
import java.util.Date

class LeafInfoDialogPresenter(binding: FragmentLeafMapBinding) {
    val binding: FragmentLeafMapBinding = binding

    /**
     * The store comes from the activity that hosts layoutError, so other readers of that
     * activity's store get the same LeafMapViewModel; the cast to FragmentActivity runs when the
     * view model is first read.
     */
    private val viewModel by binding.layoutError.createViewModelLazy(
        LeafMapViewModel::class,
        {
            (ActivityUtils.getActivityFromView(binding.layoutError) as FragmentActivity).viewModelStore
        },
        null,
    )

    /**
     * At most one dialog is kept; showPlace dismisses the previous one before replacing it.
     */
    private var placeDialog: LeafPlaceDialog? = null

    /**
     * A 48 dp top offset, subtracted in contentHeight and also handed to each LeafPlaceDialog.
     */
    private var topOffset=Density.dpToPx(48).toInt()

    /**
     * Kept as a Lazy so that clickShare can test isInitialized. On first use the view is added to
     * layoutContent, and on later uses it is only made visible again, since adding a view that
     * already has a parent throws.
     */
    private val layoutShareDelegate = lazy {
        PushDetailShareView(binding.root.context).apply {
            onDisplayLocationTypeChange = { _ ->
            }
            page = "leaf_map_share_click"
        }
    }

    private val shareView: PushDetailShareView by layoutShareDelegate

    /**
     * The whole-map share layout is inflated once and reused; each share only changes its message
     * text and screenshot.
     */
    private val simpleShareBinding by lazy {
        LayoutLeafSimpleShareBinding.inflate(LayoutInflater.from(binding.root.context))
            .apply {
                root.isDrawingCacheEnabled = true
                tvMapMessage.background = RoundRectDrawable(Density.dpToPx(26), Color.parseColor("#80FF9d00"))
            }
    }

    /**
     * The place share layout is also inflated once. In this copy the progress section and the
     * go-to-location row are hidden, and list items are bound without any click action.
     */
    private val dialogShareBinding by lazy {
        LayoutLeafMapShareDialogBinding.inflate(LayoutInflater.from(binding.root.context))
            .apply {
                root.isDrawingCacheEnabled = true
                layoutDialog.viewSlider.background =
                    RoundRectDrawable(Density.dpToPx(5), ContextCompat.getColor(binding.root.context, R.color.color_ff9e00))
                layoutDialog.layoutContainer.findViewById<ConstraintLayout>(R.id.layoutMapProgress)
                    ?.setGone()
                layoutDialog.rvLeafPlace.layoutManager = LinearLayoutManager(binding.root.context)
                layoutDialog.rvLeafPlace.adapter = MultiTypeAdapter().apply {
                    register(LeafPlaceInfo::class.java, LeafItemBinder(false) { _, _ -> })
                }
                layoutDialog.llGotoLocation.visibility=View.GONE
                layoutDialog.rvLeafPlace.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State,
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // Only the last item gets 15 dp of bottom space and all others get 0; with
                        // 3 items, position 2 is padded.
                        if (parent.getChildAdapterPosition(view) == state.itemCount -1){
                            outRect.bottom =Density.dpToPx(15).toInt()
                        }else{
                            outRect.bottom =0
                        }
                    }
                })
            }
    }

    /** Read when a place dialog is made, once layoutContent has been laid out. */
    private val contentHeight: Int get() = binding.layoutContent.height - topOffset

    /**
     * Order matters here: the share view is attached, the layout is filled, and then the
     * screenshot is requested, because the callback relies on both.
     */
    fun clickShare() {
        viewModel.showLoadingProgress.value = true
        if (layoutShareDelegate.isInitialized()) {
            shareView.visibility = View.VISIBLE
        } else {
            binding.layoutContent.addView(shareView, ConstraintLayout.LayoutParams(-1, -1))
        }
        // Read once at click time and reused in the callback.
        val isPlaceShare = placeDialog?.isShowing == true
        if(isPlaceShare){
            shareView.extraActions.clear()
            shareView.extraActions["status"] = "location"
            dialogShareBinding.layoutDialog.tvPlace.text = placeDialog?.currentPlace?.name
            placeDialog?.getCurrentPlaceWeather()?.let {
                dialogShareBinding.layoutDialog.tvWeather.text = SkyconUtil.getSkyconDescription(binding.root.context, it.skycon)
                dialogShareBinding.layoutDialog.tvTemperature.text = WeatherUtil.instance.formatTemperatureWithUnit(it.temperature)
                // If reading the AQI throws, tvAqi is hidden and 0 is used, and setData still runs
                // with 0.
                val aqi = try {
                    dialogShareBinding.layoutDialog.tvAqi.visibility = View.VISIBLE
                    it.airQuality?.aqi?.chn.intOrZero()
                } catch (_: Exception) {
                    dialogShareBinding.layoutDialog.tvAqi.visibility = View.GONE
                    0
                }
                dialogShareBinding.layoutDialog.tvAqi.setData(
                    aqi.toString() + " " + WeatherUtil.getPmLevelText(aqi),
                    WeatherUtil.getAqiColor(aqi),
                )
            }

            // A fresh adapter replaces the one set at inflation on every place share; with no
            // dialog the list is empty.
            dialogShareBinding.layoutDialog.rvLeafPlace.layoutManager = LinearLayoutManager(binding.root.context)
            val adapter = MultiTypeAdapter().apply {
                register(LeafPlaceInfo::class.java, LeafItemBinder(false) { _, _ -> })
            }
            dialogShareBinding.layoutDialog.rvLeafPlace.adapter = adapter
            adapter.items = placeDialog?.getShareLeafs() ?: emptyList()
        }else{
            shareView.extraActions.clear()
            shareView.extraActions["status"] = "all"
            // Copies the message currently shown on the map screen.
            simpleShareBinding.tvMapMessage.text = binding.tvMapMessage.text
        }

        val map = binding.mapView.map
        // The screenshot arrives later. The loading flag is cleared once the callback has
        // finished, whether or not a share image was captured.
        map.getMapScreenShot(object : AMap.OnMapScreenShotListener {
            override fun onMapScreenShot(bitmap: Bitmap?) {
                // With no bitmap, only the loading flag is cleared and nothing is displayed.
                bitmap ?: run {
                    viewModel.showLoadingProgress.value = false
                    return
                }
                // The screen point of the camera target serves as the centre of the crop.
                val leftTopPos = map.projection.toScreenLocation(
                    map.cameraPosition.target,
                )
                // For example, a safe width of 1080 px minus 28 dp at density 3 (84 px) gives 996.
                // The height is 996 × 1.2 = 1195.2, which becomes 1195, and halving it gives 597,
                // so the rectangle is 996 × 1194.
                val mapSafeWidth = ScreenUtils.getSafeScreenWidth(binding.root.context) - Density.dipToPx(
                    28,
                    binding.root.context,
                ).toInt()
                // Crop an area of 1 : 1.2 centred on the camera target
                val dstRect = Rect(
                    leftTopPos.x - mapSafeWidth / 2,
                    leftTopPos.y - (mapSafeWidth * 1.2f).toInt() / 2,
                    leftTopPos.x + mapSafeWidth / 2,
                    leftTopPos.y + (mapSafeWidth * 1.2f).toInt() / 2,
                )
                // Bitmap.createBitmap requires the rectangle to lie inside the screenshot.
                val finalBitmap = Bitmap.createBitmap(bitmap, dstRect.left, dstRect.top, dstRect.width(), dstRect.height())
                // The branch chosen at click time is used, because the dialog can change while the
                // screenshot is taken. The share layout was filled by the matching branch above.
                if(isPlaceShare){
                    // The place dialog is dismissed before its share layout is captured.
                    placeDialog?.dismiss()
                    dialogShareBinding.ivMapScreenshot.setImageBitmap(finalBitmap)
                    // The layout is measured at layoutContent's exact width with an unbounded
                    // height, so its height follows the content; a null capture means nothing is
                    // displayed.
                    ImageUtils.measureAndCaptureView(
                        dialogShareBinding.root,
                        View.MeasureSpec.makeMeasureSpec(binding.layoutContent.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    )?.let { bm ->
                        shareView.display(bm, null)
                    }
                }else{
                    simpleShareBinding.ivMapScreenshot.setImageBitmap(finalBitmap)
                    ImageUtils.measureAndCaptureView(
                        simpleShareBinding.root,
                        View.MeasureSpec.makeMeasureSpec(binding.layoutContent.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    )?.let { bm ->
                        shareView.display(bm, null)
                    }
                }
                // Cleared after the captured image has been passed to the share view.
                viewModel.showLoadingProgress.value = false
            }

            override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
            }
        })
    }

    /**
     * Same entry point as clickShare.
     */
    fun  onClickShare(){
        clickShare()
    }

    fun showPlace(placeInfo: LeafPlace, date: Date) {
        // The same place while the dialog is already showing is a no-op, so the dialog is not
        // rebuilt.
        if(placeDialog?.currentPlace?.position == placeInfo.position && placeDialog?.isShowing == true ){
            return
        }
        placeDialog?.dismiss()
        val targetActivity = ActivityUtils.getActivityFromView(binding.mapView)
        // contentHeight is read here. If the map view has no activity, placeDialog becomes null
        // and the later dialog calls are skipped, but the place is still posted and tracked.
        placeDialog = targetActivity?.let { LeafPlaceDialog(it, contentHeight, topOffset, viewModel.leafsInfo,binding) }
        placeDialog?.showPlace(placeInfo, date)
        // postValue delivers the value on the main thread later, not synchronously.
        viewModel.showPlace.postValue(placeInfo)
        LeafMapTracker.trackSpotClick(placeInfo.name)
    }

    fun stopAnimation(){
        // This forwards only to a showing dialog, so a dismissed or null one is left untouched.
        if(placeDialog?.isShowing == true){
            placeDialog?.stopAnimation()
        }
    }

    fun onSynProgress(synProgressData: LeafSynProgressData) {
        // Progress updates reach the dialog only while it is showing; otherwise they are dropped.
        if(placeDialog?.isShowing == true){
            placeDialog?.synProgressDateAction(synProgressData)
        }
    }
}
