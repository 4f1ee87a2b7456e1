/*
 * Gives typed access to the views of a map screen layout under the given root, each found by id on
 * first read and then cached by Kotlin's lazy delegate, so later reads return the same instance
 * without another tree search. The two generated binding properties wrap views from this class, so
 * reading one first runs the lookup of its container.
 */
package com.alnenor.container.home.fragment

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.alnenor.activity.databinding.BottomSheetMapTopLayoutBinding
import com.alnenor.activity.databinding.LayoutAqiMapEntranceBinding
import com.alnenor.business.home.map.permissonview.MapPayTipsView
import com.alnenor.container.home.view.BottomContainer
import com.alnenor.huawei.R
import com.alnenor.ui.colorcardview.CardView
import com.alnenor.view.BottomSheet
import com.alnenor.view.MainLoadingView
import com.alnenor.view.MainMapView
import com.alnenor.view.MainTitleView
import com.alnenor.view.MapPermissionPopView

class MapFragmentViewBinding(val root: View) {
    val mainMapView: MainMapView by lazy { root.findViewById<MainMapView>(R.id.mainMapView) }
    /**
     * The reference is cached on first read. Once a ViewStub is inflated it leaves the hierarchy,
     * so a first read after inflation no longer finds the stub under this id.
     */
    val mapGuideLayoutStub: ViewStub by lazy { root.findViewById<ViewStub>(R.id.mapGuideLayoutStub) }
    /**
     * This is the only property declared nullable, so callers must handle an id that is absent
     * from the layout under root.
     */
    val scrollGuideLottie: LottieAnimationView? by lazy { root.findViewById<LottieAnimationView>(R.id.scrollGuideLottie) }
    val titleBar: MainTitleView by lazy { root.findViewById<MainTitleView>(R.id.titleBar) }
    val bottomSheet: BottomSheet by lazy { root.findViewById<BottomSheet>(R.id.bottomSheet) }
    val bottomSheetTopLayout: View by lazy { root.findViewById<View>(R.id.mapTopLayout) }
    /**
     * This binds over bottomSheetTopLayout, so the first read of it triggers that lookup. The
     * generated bind method throws if a required child id is missing from that view.
     */
    val topLayoutBinding: BottomSheetMapTopLayoutBinding by lazy { BottomSheetMapTopLayoutBinding.bind(bottomSheetTopLayout) }
    val cardV3PauseTime: TextView by lazy { root.findViewById<TextView>(R.id.cardV3PauseTime) }
    val mapTipsView: MapPayTipsView by lazy { root.findViewById<MapPayTipsView>(R.id.mapTipsView) }
    val loadingLayout: MainLoadingView by lazy { root.findViewById<MainLoadingView>(R.id.loadingLayout) }
    val aqiMapEntrance: CardView by lazy { root.findViewById<CardView>(R.id.aqiMapEntrance) }
    /**
     * This is built from aqiMapEntrance in the same way as topLayoutBinding is built from
     * bottomSheetTopLayout.
     */
    val aqiMapEntranceBinding: LayoutAqiMapEntranceBinding by lazy { LayoutAqiMapEntranceBinding.bind(aqiMapEntrance) }
    val activityEntranceCenter: ImageView by lazy { root.findViewById<ImageView>(R.id.activityEntranceCenter) }
    val activityEntranceCenterTv: TextView by lazy { root.findViewById<TextView>(R.id.activityEntranceCenterTv) }
    val layoutContent: ConstraintLayout by lazy { root.findViewById<ConstraintLayout>(R.id.layoutContent) }
    /**
     * The name is fully qualified because the imported CardView type used by aqiMapEntrance is a
     * different class.
     */
    val titleBarLayout: androidx.cardview.widget.CardView by lazy { root.findViewById<androidx.cardview.widget.CardView>(R.id.titleBarLayout) }
    val mapScrollView: BottomContainer by lazy { root.findViewById<BottomContainer>(R.id.mapScrollView) }
    val flContent: FrameLayout by lazy { root.findViewById<FrameLayout>(R.id.flContent) }
    /**
     * This has the same view type as mapTipsView but uses its own id, so the two refer to separate
     * views.
     */
    val passView: MapPayTipsView by lazy { root.findViewById<MapPayTipsView>(R.id.passView) }
    val llContent: ConstraintLayout by lazy { root.findViewById<ConstraintLayout>(R.id.llContent) }
    val llContentInner: LinearLayout by lazy { root.findViewById<LinearLayout>(R.id.llContentInner) }
    val autoLocButtonNewStyleCenter: ImageView by lazy { root.findViewById<ImageView>(R.id.autoLocButtonNewStyleCenter) }
    val ivFlashSale: ImageView by lazy { root.findViewById<ImageView>(R.id.ivFlashSale) }
    val ivSvipView: ImageView by lazy { root.findViewById<ImageView>(R.id.ivSvipView) }
    val mapProgressPermissionPop: MapPermissionPopView by lazy { root.findViewById<MapPermissionPopView>(R.id.map_progress_permission_pop) }
}
