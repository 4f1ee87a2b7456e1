/*
 * Shows a collapsible strip of activity banners inside a bottom sheet, driven by shared view
 * models. The layout is inflated in a coroutine; initViews then finds the sheet behavior, sets up
 * a horizontal list and a carousel, and registers listeners and observers. Data flows from
 * WeatherViewModel and ProductsViewModel into SlideBannerActivitiesViewModel, whose
 * realBannerItemInfo feeds refreshBanner, which shows or hides the view and fills the list and
 * carousel. Sheet state callbacks start or stop carousel rotation, swap the header arrow and run a
 * 3-second icon-toggle timer while collapsed. Content scrolling hides the sheet and restores the
 * remembered state one second after scrolling stops.
 */
package com.alnenor.container.activities.view

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.databinding.ActivitiesBannerViewBinding
import com.alnenor.activity.databinding.LayoutActivitiesRvItemBinding
import com.alnenor.adapter.WeatherActivitiesBannerAdapter
import com.alnenor.common.extensions.lifecycleScopeOrNull
import com.alnenor.common.extensions.getFragmentActivity
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.activities.viewmodel.SlideBannerActivitiesViewModel
import com.alnenor.entity.Product
import com.alnenor.entity.WeatherActivitiesBannerItemBean
import com.alnenor.entity.WeatherActivitiesBannerItemInfo
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import com.alnenor.framework.recyclerview.DefaultMultiAdapter
import com.alnenor.huawei.R
import com.alnenor.popwindow.FlashSaleDialog
import com.alnenor.util.CRouter
import com.alnenor.util.LiveEventBus
import com.alnenor.util.ScreenUtils
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AppLog
import com.alnenor.view.SpaceItemDecoration
import com.alnenor.viewmodel.ProductsViewModel
import com.alnenor.viewmodel.WeatherViewModel
import weather.activities.WeatherActivitiesBannerViewHolder
import analytics.ActivityTracker
import app.AppInitializer
import tracking.ClickTracker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SlideLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until the coroutine in init finishes inflating. Every method that touches views begins
     * with `binding ?: return`, so calls made earlier do nothing.
     */
    private var binding: ActivitiesBannerViewBinding? = null
    /**
     * Looked up on clContainer in initViews. Every use is null-safe, so if no behavior is found,
     * the sheet logic silently does nothing.
     */
    private var bottomBehavior: CustomBottomBehavior<*>? = null
    private var rvAdapter: CommonRecycleAdapter? = null
    private var bannerAdapter: WeatherActivitiesBannerAdapter? = null
    private var weatherViewModel: WeatherViewModel? = null
    private var productsViewModel: ProductsViewModel? = null
    private var slideViewModel: SlideBannerActivitiesViewModel? = null
    /**
     * Created once on first use and reused, so a second request while it is showing can be
     * detected and dropped.
     */
    private var flashSaleDialog: FlashSaleDialog? = null
    private var mContext: Context? = null

    /**
     * Time of the last refresh triggered by onSlide; it limits those refreshes to one per second.
     */
    private var lastTimeMillis = 0L

    /**
     * Amplitude of the header arrow nudge in startHeaderAnimation.
     */
    private val offsetPx: Int = ScreenUtils.dipToPx(context, 2f) // 2dp 转换后的像素值

    // 布局异步加载任务
    private var initJob: Job? = null

    init {
        // If there is no lifecycle scope, initJob stays null and the layout is never inflated;
        // waitForJobAndExecute then runs its action at once.
        initJob = lifecycleScopeOrNull?.launch {
            // Prevents a second inflation if the binding already exists.
            if (binding != null) {
                return@launch
            }
            val inflater = CoroutineLayoutInflater(context)
            val binds = inflater.inflate(
                R.layout.activities_banner_view,
                { view ->
                    ActivitiesBannerViewBinding.bind(view)
                },
                this@SlideLayoutView
            )
            // initViews runs before addView, so listeners and adapters are in place before the
            // root is attached to this frame.
            binding = binds
            binding?.let {
                initViews(context)
                addView(it.root)
            }
        }
    }

    /**
     * With more than one item, the list gets everything after the first: [A,B,C] gives [B,C]. A
     * single item or an empty list is passed through unchanged.
     */
    private fun setRvListData(mutableList: List<WeatherActivitiesBannerItemBean?>) {
        if (mutableList.isNotEmpty() && mutableList.size>1){
            rvAdapter?.setData(mutableList.drop(1))
        }else{
            rvAdapter?.setData(mutableList)
        }
    }

    /**
     * Removes a pending restore posted by scheduleDelayedTask; with no runnable or handler yet,
     * nothing happens.
     */
    fun cancelDelayedTask() {
        // 取消已经设置的延迟任务
        hideRunnable?.let {
            handler?.removeCallbacks(it)
        }
    }

    /**
     * Expects context to be a ViewModelStoreOwner, and initObservers also needs a LifecycleOwner.
     * The view models are therefore scoped to that owner and shared with anything else using it. A
     * failed cast or other exception is only logged, leaving the remaining setup undone.
     */
    fun initViews(context: Context) {
        this.mContext = context
        val b = binding ?: return
        try {
            weatherViewModel = ViewModelProvider(context as ViewModelStoreOwner)[WeatherViewModel::class.java]
            productsViewModel = ViewModelProvider(context as ViewModelStoreOwner)[ProductsViewModel::class.java]
            slideViewModel = ViewModelProvider(context as ViewModelStoreOwner)[SlideBannerActivitiesViewModel::class.java]
            // 配置BottomSheetBehavior
            bottomBehavior = CustomBottomBehavior.findBehavior(b.clContainer)
            // The sheet starts hidden. The first non-empty refreshBanner collapses it through the
            // isInit flag.
            bottomBehavior?.setStateData(BottomSheetBehavior.STATE_HIDDEN)
            // Type 1 pairs the left arrow with a nudge to the left. Type 2 is used with the right
            // arrow.
            setHeaderIcon(R.drawable.icon_activities_to_left,1)

            // 配置RecyclerView
            val startDPValue18 = ScreenUtils.dipToPx(context, 8F)
            b.rvList.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            b.rvList.addItemDecoration(SpaceItemDecoration(0, 0, startDPValue18, 0))

            //设置多样式
            rvAdapter = DefaultMultiAdapter().apply {
                // Maps the bean class to an item view factory and a holder factory. Taps on a
                // holder go to handleBannerItemClick.
                register(WeatherActivitiesBannerItemBean::class.java, { viewGroup ->
                    val inflate = LayoutInflater.from(context)
                    LayoutActivitiesRvItemBinding.inflate(inflate, viewGroup, false).root
                }, { layoutInflater ->
                    WeatherActivitiesBannerViewHolder(layoutInflater, "pic", {
                        handleBannerItemClick(it)
                    })
                })
            }
            // Swiping is disabled, so the carousel moves only through start and setLoopTime in
            // setBannerData.
            b.rvList.adapter = rvAdapter
            // 配置ViewPager
            b.ivCarouselView.setUserInputEnabled(false)
            b.ivCarouselView.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            // Must run after bottomBehavior is assigned; otherwise the sheet callback is never
            // registered.
            initListener()
            initObservers()


        } catch (e: Exception) {
            AppLog.logError(TAG, "init() exception e=${e.message}")
        }
    }

    private fun initListener() {
        val b = binding ?: return
        // Expands the sheet unless it is already expanded. Coming from collapsed, it first shows
        // the single-item banner and sets isOnClickCollapsedToExpanded, so the EXPANDED callback
        // skips its own refresh. Clearing isSetStateByScrollAction lets the resulting state change
        // be tracked as a user action.
        b.clHeader.setOnClickListener {
            ClickTracker.trackClick(it)
            if (bottomBehavior?.state != BottomSheetBehavior.STATE_EXPANDED){
                if (bottomBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED){
                    slideViewModel?.realBannerItemInfo?.value?.let {
                        refreshBanner(itemInfo = it, isByEvent = false)
                    }
                    slideViewModel?.isOnClickCollapsedToExpanded = true
                }
                slideViewModel?.isSetStateByScrollAction = false
                bottomBehavior?.setStateData(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
        bottomBehavior?.setBottomSheetCallback(object : CustomBottomBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, realState: Int) {
                AppLog.logDebug(TAG, "onStateChanged realStatus=$realState" + "lastState=$lastState")
                // Runs before lastState is updated below, so it compares the new state against the
                // previous stable one.
                handleBottomStateChange(realState)
                when (realState) {
                    // Collapsed: the carousel rotates all items, and a 3000 ms timer alternates
                    // the header arrow. toggleFlag is set to true, so the first tick shows the
                    // right arrow.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        lastState = realState
                        slideViewModel?.isChanging = false
                        setHeaderIcon(R.drawable.icon_activities_to_left,1)
                        AppLog.logDebug(TAG, "onStateChanged=开启轮播")
                        timerJob?.cancel()
                        toggleFlag = true
                        // The job was just cancelled and is no longer active, so the check passes
                        // and a fresh timer starts as a child of this launched coroutine.
                        lifecycleScopeOrNull?.launch {
                            // 定时器未运行时才启动
                            if (timerJob == null ||!(timerJob?.isActive == true)) {
                                // 启动新定时器，并保存 Job 引用
                                timerJob = createTimer(this, periodMillis = 3000)
                            }
                        }

                        slideViewModel?.oneTimeStateChanged = true
                        slideViewModel?.realBannerItemInfo?.value?.let {
                            refreshBanner(itemInfo = it,true)
                        }
                    }
                    // Expanded: the timer stops and the right arrow shows. After passing through
                    // an intermediate state, the banner drops to one item unless a header click
                    // already did that.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        timerJob?.cancel()
                        lastState = realState
                        slideViewModel?.isChanging = false
                        setHeaderIcon(R.drawable.icon_activities_to_right,2)
                        if (slideViewModel?.oneTimeStateChanged == true) {
                            if (slideViewModel?.isOnClickCollapsedToExpanded == false){
                                AppLog.logDebug(TAG, "onStateChanged=stopCarousel STATE_EXPANDED")
                                slideViewModel?.realBannerItemInfo?.value?.let {
                                    refreshBanner(itemInfo = it,false)
                                }
                            }else{
                                slideViewModel?.isOnClickCollapsedToExpanded = false
                            }
                            slideViewModel?.oneTimeStateChanged = false
                        }
                    }
                    // Hidden: the timer stops and the left arrow shows. After an intermediate
                    // state, the banner is reset to its single-item form.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        timerJob?.cancel()
                        lastState = realState
                        slideViewModel?.isChanging = false
                        setHeaderIcon(R.drawable.icon_activities_to_left,1)
                        if (slideViewModel?.oneTimeStateChanged == true) {
                            AppLog.logDebug(TAG, "onStateChanged=stopCarousel STATE_HIDDEN")
                            slideViewModel?.realBannerItemInfo?.value?.let {
                                refreshBanner(itemInfo = it, isByEvent = false)
                            }
                            slideViewModel?.oneTimeStateChanged = false
                        }

                    }
                    else -> {
                        timerJob?.cancel()
                        slideViewModel?.isChanging = true
                        slideViewModel?.oneTimeStateChanged = true
                        AppLog.logDebug(TAG, "onStateChanged=other")
                    }
                }
            }

            // Acts only when the last stable state was collapsed. Offset 0.05 is ignored; 0.2
            // refreshes to one item if at least 1000 ms have passed since the last refresh. A
            // second 0.3 within that second is ignored.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                AppLog.logDebug(TAG, "onSlide=$slideOffset;bottomBehavior?state=${bottomBehavior?.state};lastState=$lastState")
                if (lastState == BottomSheetBehavior.STATE_COLLAPSED){
                    if (slideOffset > 0.1 && System.currentTimeMillis() - lastTimeMillis > 1000) {
                        AppLog.logDebug(TAG, "onSlide setData")
                        lastTimeMillis = System.currentTimeMillis()
                        slideViewModel?.realBannerItemInfo?.value?.let {
                            refreshBanner(itemInfo = it, isByEvent = false)
                        }
                    }
                }
            }

            // A touch that went down on clEventConstraintLayout and was cancelled while the sheet
            // was still counts as a tap on the current carousel item. isBannerDown is cleared
            // afterwards, even with an empty list, so one touch-down yields at most one click.
            override fun onTouchCancelled() {
                AppLog.logDebug(TAG, "onTouchCancel rl_click onTouchCancel  callback")
                if (slideViewModel?.isChanging == false && slideViewModel?.isBannerDown == true) {
                    val currentBannerList = slideViewModel?.currentBannerList
                        val size = currentBannerList?.size ?: 0
                        if (size > 0) {
                            val currentItem = b.ivCarouselView.currentItem
                            // The index is currentItem minus 1, capped at size-1, floored at 0.
                            // With size 3, currentItem 2 gives 1, and 0 gives 0. An out-of-range 5
                            // gives min(4,2) = 2.
                            val index = currentItem.minus(1).coerceAtMost(size - 1)
                                .coerceAtLeast(0) // 确保不会小于0
                            currentBannerList?.let {
                                val nextItem = it[index]
                                nextItem?.let { handleBannerItemClick(it) }
                            }
                        }
                        slideViewModel?.isBannerDown = false

                }
            }
        })
        // Marks the start of a possible tap; onTouchCancelled consumes it.
        b.clEventConstraintLayout.setOnTouchDownListener(object : EventConstraintLayout.OnTouchDownListener {
            override fun onTouchDown() {
                slideViewModel?.isBannerDown = true
            }
        })
    }
    private fun initObservers(){
        // Passes a deep copy of the config, so the slide view model works on its own copy
        // alongside the current icon drawable.
        weatherViewModel?.sideActivitiesConfig?.observe(context as LifecycleOwner){
            AppLog.logDebug(TAG, "sideActivitiesConfig=$it")
            slideViewModel?.setSideActivitiesConfig(weatherViewModel?.sideActivitiesConfig?.value?.deepCopy(),weatherViewModel?.oneCardIconShowResDrawable?.value,true)
        }
        weatherViewModel?.oneCardIconShowResDrawable?.observe(context as LifecycleOwner){
            AppLog.logDebug(TAG, "oneCardIconShowResDrawable=${it?.first}==${it?.second}"+"list size="+weatherViewModel?.sideActivitiesConfig?.value?.activities?.size)
            slideViewModel?.setOneCardIconShowResDrawable(it)
        }
        //FLASH_SALE_DIALOG_CLOSE
        LiveEventBus.get().with("EVENT_FLASH_SALE_DIALOG_CLOSE").observe(context as LifecycleOwner){
            AppLog.logDebug(TAG, "限时优惠弹窗关闭监听 LiveEventBus=list size="+weatherViewModel?.sideActivitiesConfig?.value?.activities?.size)
            slideViewModel?.checkShowFlashSaleBtn()
        }
        productsViewModel?.displayProductSale?.observe(context as LifecycleOwner){
            AppLog.logDebug(TAG, "限时优惠弹窗关闭监听 displayProductSale=list size="+weatherViewModel?.sideActivitiesConfig?.value?.activities?.size)
            // Stores the product in AppInitializer before re-checking whether the flash-sale
            // button should show.
            AppInitializer.currentProduct = it
            slideViewModel?.checkShowFlashSaleBtn()
        }
        weatherViewModel?.flashSaleButtonVisble?.observe(context as LifecycleOwner){
            // Only the value 1 hides the button; every other value is ignored.
            if (it==1){
                slideViewModel?.setFlashSaleButtonGone()
            }
        }
        weatherViewModel?.friendCardUrl?.observe(context as LifecycleOwner){
            slideViewModel?.checkShowFriendCard(it)
        }
        // Acts only for banners with more than one item, and ignores a null value. On the first
        // event of a scroll, the current stable state is remembered. Example: collapsed, scrolling
        // starts, COLLAPSED is saved and the sheet is hidden. Later events keep the saved state
        // because isOneActionFirst is true. When scrolling stops, the sheet returns to COLLAPSED
        // one second later.
        weatherViewModel?.isScroll?.observe(context as LifecycleOwner){ isContentScrollY->
            if ((slideViewModel?.realBannerItemInfo?.value?.items?.size?:0)>1){
                AppLog.logDebug(TAG,"isContentScrollY=$isContentScrollY")
                AppLog.logDebug(TAG,"lastIsOneActionState=$lastIsOneActionState；" +
                    "lastState=$lastState；bottomBehavior?.state=${bottomBehavior?.state}")
                if (isContentScrollY!=null){
                    if (slideViewModel?.isOneActionFirst != true) {
                        lastIsOneActionState = when (bottomBehavior?.state) {
                            BottomSheetBehavior.STATE_EXPANDED,
                            BottomSheetBehavior.STATE_COLLAPSED,
                            BottomSheetBehavior.STATE_HIDDEN -> bottomBehavior?.state
                            else -> lastIsOneActionState
                        }
                    }
                    // Makes handleBottomStateChange skip tracking for the state change this scroll
                    // causes.
                    slideViewModel?.isSetStateByScrollAction = true
                    if (isContentScrollY){
                        cancelDelayedTask()
                        // 收起轮播图
                        if (bottomBehavior?.state != BottomSheetBehavior.STATE_HIDDEN){
                            bottomBehavior?.setStateData(BottomSheetBehavior.STATE_HIDDEN)
                        }
                        slideViewModel?.isOneActionFirst = true
                    }else{
                        scheduleDelayedTask()
                    }
                }
            }
        }
        // Null info hides the whole view. Otherwise all items rotate only if the sheet is
        // currently collapsed.
        slideViewModel?.realBannerItemInfo?.observe(context as LifecycleOwner) {information->
            AppLog.logDebug(TAG, "realBannerItemInfo data")
            information?.let {
                AppLog.logDebug(TAG, "realBannerItemInfo state"+bottomBehavior?.state)
                refreshBanner(itemInfo = information,isByEvent = bottomBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED)
            } ?:let{
                setGone()
            }
        }
        // A null product shows nothing.
        slideViewModel?.showFlashSaleDialogProduct?.observe(context as LifecycleOwner) {
            showFlashSaleDialog(it ?: return@observe)
        }
    }

    /**
     * @Description 封装一个方法来处理按钮点击事件
     * @param item
     */
    private fun handleBannerItemClick(item: WeatherActivitiesBannerItemBean) {
        // Flash-sale, one-card and friends-card items return early after their own tracking, so
        // trackPicActivityClick runs only for other items. Each path records "PicActivityButton"
        // exactly once.
        when (item.itemType) {
            "item_type_flash_sale" -> {
                slideViewModel?.onClickFlashSaleDialog()
                ActivityTracker.trackButtonClick("PicActivityButton")
                return
            }
            "item_type_one_card" -> {
                weatherViewModel?.svipActivityClick?.value = true
                ActivityTracker.trackButtonClick("PicActivityButton")
                return
            }
            "item_type_friends_card" -> {
                // With no hosting activity, no page opens, but the click is still tracked.
                val activity = getFragmentActivity()
                if (activity != null) {
                    val intent = Intent(context, AdWebviewActivity::class.java)
                    intent.putExtra("targetUrl", item.link)
                    intent.putExtra("title", item.text)
                    intent.putExtra("openFrom", "friend_card")
                    activity.startActivity(intent)
                }
                TrackEventHelper.trackEventSimple("home_referral_access_click")
                ActivityTracker.trackButtonClick("PicActivityButton")
                return
            }
            else -> {
                // An http link opens the web view with sharing off, and a "cy:" link goes to
                // CRouter. A null link or any other scheme opens nothing but is still tracked.
                val link = item.link
                if (link != null) {
                    if (link.startsWith("http")){
                        val activity = getFragmentActivity()
                        if (activity != null) {
                            val intent = Intent(context, AdWebviewActivity::class.java)
                            intent.putExtra("targetUrl", link)
                            intent.putExtra("canShare", false)
                            intent.putExtra("title", item.text)
                            activity.startActivity(intent)
                        }
                    }else if (link.startsWith("cy:")){
                        CRouter.openUrl(link, context)
                    }
                }
            }
        }
        ActivityTracker.trackPicActivityClick(item.activity_name)
        ActivityTracker.trackButtonClick("PicActivityButton")
    }
    /**
     * With isByEvent, all items are used; otherwise only the first, so three items become one.
     * currentBannerList is updated for onTouchCancelled. A new adapter is built on every call.
     * Rotation starts only when isByEvent is set and more than one item is present, using carousel
     * as the loop time.
     */
    private fun setBannerData(itemInfo: WeatherActivitiesBannerItemInfo, isByEvent: Boolean = false) {
        val b = binding ?: return

        val dataList = if (isByEvent) {
            itemInfo.items
        }else{
            itemInfo.items.take(1).toMutableList()
        }
        slideViewModel?.currentBannerList = dataList
        // 配置轮播图适配器
        // 创建一个适配器实例
        val adapter = WeatherActivitiesBannerAdapter(type = "pic", data = dataList)
        bannerAdapter = adapter
        b.ivCarouselView.setAdapter(adapter,true)

        if (isByEvent && dataList.size > 1){
            b.ivCarouselView.setLoopTime(itemInfo.carousel.toLong())
            b.ivCarouselView.start()
        }else{
            stopCarousel()
        }
    }

    /**
     * Null or empty items hide the view. With several items, the list shows those after the first
     * and the carousel shows all or one. With a single item, the list is cleared. Both branches
     * collapse the sheet on the first data.
     */
    private fun refreshBanner(itemInfo: WeatherActivitiesBannerItemInfo?, isByEvent: Boolean = false) {
        val b = binding ?: return

        val itemsValue = itemInfo?.items
        if (itemInfo == null || itemsValue.isNullOrEmpty()) {
            setGone()
        } else {
            setVisible()
            b.clContainer.visibility = View.VISIBLE
            if (itemsValue.size > 1) {
                setRvListData(itemsValue)
                setBannerData(itemInfo, isByEvent)
                if (slideViewModel?.isInit == true) {
                    slideViewModel?.isSetStateByScrollAction = false
                    AppLog.logDebug(TAG, "isInit setState=STATE_COLLAPSED " +"currentState="+bottomBehavior?.state)
                    bottomBehavior?.setStateData(BottomSheetBehavior.STATE_COLLAPSED)
                }
            } else {
                setBannerData(itemInfo, isByEvent)
                setRvListData(arrayListOf())
                if (slideViewModel?.isInit == true) {
                    slideViewModel?.isSetStateByScrollAction = false
                    AppLog.logDebug(TAG, "isInit setState=STATE_COLLAPSED 2 " +"currentState="+bottomBehavior?.state)
                    bottomBehavior?.setStateData(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }
        }

        // isInit is cleared only after a call with data, so the first non-empty refresh
        // triggers the initial collapse.
        if (slideViewModel?.isInit == true && !itemsValue.isNullOrEmpty()){
            slideViewModel?.isInit = false
        }
    }

    /**
     * The view tag holds the last drawable id, so repeated calls with the same icon do not restart
     * the animation. The tag starts null, so the first call always applies.
     */
    private fun setHeaderIcon(drawableValue: Int,drawableType:Int) {
        val b = binding ?: return

        if (b.ivHeader.tag != drawableValue) {
            b.ivHeader.setImageResource(drawableValue)
            b.ivHeader.tag = drawableValue
            startHeaderAnimation(drawableType)
        }
    }

    /**
     * If the dialog is already showing, the new product is dropped.
     */
    private fun showFlashSaleDialog(product: Product){
        if (flashSaleDialog == null) {
            flashSaleDialog = FlashSaleDialog(context, R.style.NormalDialog)
        }
        flashSaleDialog?.let {

            if (it.isShowing) {
                return
            }
        }
        flashSaleDialog?.displayProduct(product, null)
    }

    /**
     * Holds one animator, so starting a new animation cancels the previous one.
     */
    private var animator: ObjectAnimator? = null

    /**
     * Type 1 moves 0 → −offset → 0, nudging left and back. Any other type moves 0 → 0 → +offset:
     * it pauses, then shifts right. Each pass takes 1000 ms and repeats in reverse without end.
     */
    private fun startHeaderAnimation(drawableType:Int) {
        val b = binding ?: return

        val imageView = b.ivHeader

        // 取消之前可能存在的动画
        animator?.cancel()
        // 创建往返平移动画，平移距离为offsetPx
        if (drawableType == 1){
            animator = ObjectAnimator.ofFloat(imageView, "translationX", 0f, -offsetPx.toFloat(), 0f)
        }else{
            animator = ObjectAnimator.ofFloat(imageView, "translationX", 0f, 0f, offsetPx.toFloat())
        }

        animator?.duration = 1000 // 动画持续时间
        animator?.repeatCount = ObjectAnimator.INFINITE // 无限重复
        animator?.repeatMode = ObjectAnimator.REVERSE // 往返效果
        animator?.interpolator = LinearInterpolator() // 线性插值

        animator?.start()
    }

    /**
     * Created lazily on the main looper, so the restore runs on the UI thread.
     */
    private var handler: Handler? = null
    private var hideRunnable: Runnable? = null
    /**
     * After 1000 ms, clears isOneActionFirst so the next scroll re-saves the state. If the sheet
     * differs from lastIsOneActionState, it restores that state, using STATE_HIDDEN when it is
     * null.
     */
    private fun scheduleDelayedTask() {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }

        hideRunnable = Runnable {
            AppLog.logDebug(TAG, "任务执行了！lastIsOneActionState=$lastIsOneActionState")
            slideViewModel?.isOneActionFirst = false
            if (bottomBehavior?.state != lastIsOneActionState) {
                AppLog.logDebug(TAG, "任务执行了！lastIsOneActionState=$lastIsOneActionState;bottomBehavior?.state=${bottomBehavior?.state}")
                // 实际执行的操作
                bottomBehavior?.setStateData(lastIsOneActionState?: SlideLayoutView.STATE_HIDDEN)
            }
        }
        handler?.postDelayed(hideRunnable!!, 1000) // 1000ms = 1秒
    }
    private fun stopCarousel(){
        val b = binding ?: return
        b.ivCarouselView.stop()
    }

    /**
     * Dragging clears the scroll flag, so a user drag is tracked. A direction is reported only
     * when both the new and previous states are collapsed, expanded or hidden, and
     * isSetStateByScrollAction is false.
     */
    private fun handleBottomStateChange(realState: Int) {
        if (realState == BottomSheetBehavior.STATE_DRAGGING){
            slideViewModel?.isSetStateByScrollAction = false
        }
        if ((realState == BottomSheetBehavior.STATE_COLLAPSED||
                realState == BottomSheetBehavior.STATE_EXPANDED ||
                realState == BottomSheetBehavior.STATE_HIDDEN) &&
                (lastState == BottomSheetBehavior.STATE_COLLAPSED||
                    lastState == BottomSheetBehavior.STATE_EXPANDED ||
                    lastState == BottomSheetBehavior.STATE_HIDDEN) &&
            slideViewModel?.isSetStateByScrollAction == false) {
            ActivityTracker.trackDragDirection(realState, lastState)
        }
    }

    /**
     * Waits for inflation before re-checking the flash-sale button.
     */
    fun onResume(){
        waitForJobAndExecute {
            AppLog.logDebug(TAG, "限时优惠弹窗关闭监听 onResume=list size="+weatherViewModel?.sideActivitiesConfig?.value?.activities?.size)
            slideViewModel?.checkShowFlashSaleBtn()
        }
    }


    // 当前定时器任务
    private var timerJob: Job? = null
    /**
     * Chooses which arrow the timer shows next: true means right.
     */
    private var toggleFlag = false
    /**
     * Stable sheet state to restore after a scroll; it falls back to hidden.
     */
    private var lastIsOneActionState :Int? = BottomSheetBehavior.STATE_HIDDEN
    /**
     * Last stable sheet state; it starts as collapsed and is updated only in the collapsed,
     * expanded and hidden branches.
     */
    private var lastState = BottomSheetBehavior.STATE_COLLAPSED
    /**
     * Uses a new main-thread scope not tied to any lifecycle. join returns at once if the job is
     * null or already finished.
     */
    private fun waitForJobAndExecute(
        action: suspend () -> Unit,
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // 等待布局加载job完成
            initJob?.join()
            // 执行实际操作
            action()
        }
    }


    /**
     * Waits one period, then alternates the arrow every period. With 3000 ms and toggleFlag true,
     * it shows right at 3 s, left at 6 s and right at 9 s. Cancelling the job ends the loop inside
     * delay.
     */
    private fun createTimer(
        scope: CoroutineScope,
        periodMillis: Long,
    ): Job {
        return scope.launch {
            if (!isActive) return@launch
            // 开始后延时periodMillis再执行第一次动作
            delay(periodMillis)

            while (true) {
                // 先执行一次动作
                if (toggleFlag) {
                    // 执行操作2
                    setHeaderIcon(R.drawable.icon_activities_to_right,2);
                } else {
                    // 执行操作1
                    setHeaderIcon(R.drawable.icon_activities_to_left,1);
                }
                toggleFlag = !toggleFlag // 切换状态

                // 然后再延时periodMillis，形成前后各periodMillis的间隔
                if (!isActive) break // 检查协程状态
                delay(periodMillis)
            }
        }
    }
    /**
     * STATE_HIDDEN is the fallback target for the scroll restore in scheduleDelayedTask.
     */
    companion object {
        const val TAG = "SlideLayoutView"
        const val STATE_HIDDEN =5
        const val DIRECTION_LEFT = 1
        const val DIRECTION_RIGHT = 2
    }
}
