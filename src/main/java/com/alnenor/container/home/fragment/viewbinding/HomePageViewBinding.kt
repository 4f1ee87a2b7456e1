/*
 * Holds the home page root layout's views, each looked up in rootView on first access through a
 * synchronized lazy delegate and then kept. The root itself is used as layoutContent, so the
 * layout passed in must have a HomeVerticalFrameLayout at its top. topBinding is built on top of
 * topLayout, so reading it also triggers that lookup.
 */
package com.alnenor.container.home.fragment.viewbinding

import android.view.View
import android.view.ViewStub
import com.airbnb.lottie.LottieAnimationView
import com.alnenor.activity.databinding.BottomSheetPicTopLayoutBinding
import com.alnenor.container.home.view.BottomContainer
import com.alnenor.container.home.view.HomeSwipeRefreshLayout
import com.alnenor.container.home.view.HomeVerticalFrameLayout
import com.alnenor.huawei.R
import com.alnenor.view.BottomSheet
import com.alnenor.view.MainLoadingView
import com.alnenor.view.MainWeatherView

/**
 * 封装首页根布局中用到的控件，首次访问时才查找
 */
class HomePageViewBinding(val rootView: View) {

    /** 根布局本身即为 HomeVerticalFrameLayout */
    val layoutContent: HomeVerticalFrameLayout by lazy {
        // Throws ClassCastException on first access if rootView is any other view type.
        rootView as HomeVerticalFrameLayout
    }

    val refreshLayout: HomeSwipeRefreshLayout by lazy {
        rootView.findViewById(R.id.refreshLayout)
    }

    val nestScrollView: BottomContainer by lazy {
        rootView.findViewById(R.id.nestScrollView)
    }

    /**
     * BottomSheet 中图片区域的顶部布局
     */
    val topLayout: View by lazy {
        rootView.findViewById(R.id.picTopLayout)
    }

    val topBinding: BottomSheetPicTopLayoutBinding by lazy {
        // Binds the existing picTopLayout view rather than inflating a new one.
        BottomSheetPicTopLayoutBinding.bind(topLayout)
    }

    val picGuideLayoutStub: ViewStub by lazy {
        // Keeps the stub object; once inflated, the stub leaves the hierarchy but this reference
        // still points to it.
        rootView.findViewById(R.id.picGuideLayoutStub)
    }

    val scrollGuideLottie: LottieAnimationView? by lazy {
        // Declared nullable, so callers must allow for a layout without this id.
        rootView.findViewById(R.id.scrollGuideLottie)
    }

    val mainWeatherView: MainWeatherView by lazy {
        rootView.findViewById(R.id.main_weather_view)
    }

    val bottomSheet: BottomSheet by lazy {
        rootView.findViewById(R.id.bottom_sheet)
    }

    val loadingdataLayout: MainLoadingView by lazy {
        rootView.findViewById(R.id.loadingdata_layout)
    }

}
