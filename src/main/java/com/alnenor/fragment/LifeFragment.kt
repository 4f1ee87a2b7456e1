/*
 * Builds a scrolling tab from a header with a calendar, a banner, an entrance row, optional
 * recommended activities and a paged article feed, all held in one mixed-type list shown by a
 * MultiTypeAdapter. The layout is inflated off the main path into an empty FrameLayout, and once
 * bound, viewCreated registers row binders, seeds placeholder rows and then attaches listeners and
 * LiveData observers. The view model publishes banner, entrance, feed, activity and calendar data,
 * and each observer patches the shared items list in place: index 0 is the banner, index 1 the
 * entrance and the last element an Int footer state. Reaching the end with an idle footer requests
 * the next page, and the banner ad proxy is released when the view is destroyed or a VIP user
 * resumes.
 */
package com.alnenor.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.PageTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.databinding.FragmentLifeBinding
import com.alnenor.ad.proxy.TemplateInformationAdProxy
import com.alnenor.adapter.LifeRecommendActivityBinder
import com.alnenor.adapter.LifeTabArticleBinder
import com.alnenor.adapter.LifeTabBannerBinder
import com.alnenor.adapter.LifeTabEntranceBinder
import com.alnenor.adapter.LifeTabFakeArticleBinder
import com.alnenor.adapter.LifeTabFeedTitleBinder
import com.alnenor.adapter.SimpleFooterBinder
import com.alnenor.bean.BubbleConfig
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.differ.loadBannerAd
import com.alnenor.entity.ArticleInfo
import com.alnenor.entity.CalendarInfo
import com.alnenor.entity.LifeBannerInfo
import com.alnenor.entity.LifeBannerResp
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.entity.LifeEntranceResp
import com.alnenor.entity.LifeRecommendActivityInfoModel
import com.alnenor.entity.LifeTitleModel
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.popwindow.CalendarDialog
import com.alnenor.util.AppUtils
import com.alnenor.util.PreferenceStore
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.AbTestUtils
import com.alnenor.viewmodel.LifeViewModel
import com.alnenor.huawei.R
import kotlinx.coroutines.launch
import tracking.ClickTracker
import v4.TemplateAdObserver
import java.util.Locale

class LifeFragment : BaseMainFragment() {

    /**
     * Null until asynchronous inflation finishes and again after onDestroyView; every use goes
     * through ?. so callbacks arriving in those gaps do nothing.
     */
    private var binding: FragmentLifeBinding? = null
    private lateinit var lifeViewModel: LifeViewModel
    private var globalDialogManager: GlobalDialogManager? = null
    /**
     * Current banner ad; the previous one is released before a new one is created, so only one is
     * held at a time.
     */
    private var templateInformationAdProxy: TemplateInformationAdProxy? = null

    /**
     * Backing list handed to the adapter by reference; observers mutate it and then notify,
     * relying on fixed slots (0 banner, 1 entrance, last footer).
     */
    private val items = ArrayList<Any>()

    private val adapter = MultiTypeAdapter()

    /**
     * Lazy because requireActivity needs an attached fragment; the same instance must be kept so
     * onAdLoaded can hand it the loaded ad.
     */
    private val lifeTabBannerBinder: LifeTabBannerBinder by lazy { LifeTabBannerBinder(requireActivity()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the fragment, so the view model and its data outlive a destroyed and recreated
        // view.
        lifeViewModel = ViewModelProvider(this)[LifeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returned at once while still empty; the real layout is added when the coroutine below
        // completes.
        val rootView = FrameLayout(requireActivity())
        // Runs in the view lifecycle scope, so inflation is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            CoroutineLayoutInflater(
                requireActivity()
            ).inflate(
                R.layout.fragment_life,
                { view -> FragmentLifeBinding.bind(view) }, container
            )?.apply {
                // Assigned before viewCreated because that method reads binding; if inflate
                // returns null nothing is bound and the tab stays blank.
                binding = this
                viewCreated()
                rootView.addView(this.root)
            }
        }

        return rootView
    }

    private fun viewCreated() {
        binding?.apply {
            bgStatusBar.run {
                // Gives the status bar strip the device's real status bar height so the title
                // overlay sits directly beneath it.
                val statusBarHeightInitial = StatusBarUtil.getStatusBarHeight(context)
                layoutParams.height = statusBarHeightInitial
                this.visibility = View.INVISIBLE
            }
            // 未滑动到顶部，不显示title和statusBar
            bgTitle.visibility = View.INVISIBLE
            tvTitle.visibility = View.INVISIBLE

            layoutRefresh.setColorSchemeResources(R.color.caiyun_green)
            // Zero change duration stops the crossfade on the many notifyItemChanged calls used
            // for banner, entrance and footer updates.
            recyclerView.itemAnimator?.changeDuration = 0
            // Caps recycled views per view type id; those ids come from the adapter's type
            // registration, so reordering the register calls below changes which rows each cap
            // applies to.
            recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool().apply {
                setMaxRecycledViews(0, 1)
                setMaxRecycledViews(1, 1)
                setMaxRecycledViews(2, 1)
                setMaxRecycledViews(3, 5)
                setMaxRecycledViews(4, 5)
                setMaxRecycledViews(5, 1)

            })
            recyclerView.layoutManager = LinearLayoutManager(context)

            adapter.register(
                lifeTabBannerBinder
            )
            // The A/B flag is read once here, so the entrance binder keeps that value until the
            // view is rebuilt.
            adapter.register(LifeTabEntranceBinder(AbTestUtils.isFeatureOneEnabled()))
            adapter.register(LifeTitleModel::class.java, LifeTabFeedTitleBinder())
            adapter.register(ArticleInfo.Fake::class.java, LifeTabFakeArticleBinder())
            // The footer row is a boxed Int, so the boxed class is registered to match Integer
            // elements in the list.
            adapter.register(Int::class.javaObjectType, SimpleFooterBinder())
            adapter.register(LifeRecommendActivityInfoModel::class.java, LifeRecommendActivityBinder())
            adapter.register(
                ArticleInfo::class.java, LifeTabArticleBinder().apply {
                    // Article rows report a viewed feed id back to the view model.
                    viewFeedListener = { feedId ->
                        lifeViewModel.viewFeed(feedId)
                    }
                })

            recyclerView.adapter = adapter

            // Seeds placeholders so the fixed slots exist before data arrives, e.g. [banner,
            // entrance, title, fake, fake, fake, 0] with the footer at index 6.
            items.clear()
            items.add(LifeBannerResp<LifeBannerInfo>())
            items.add(LifeEntranceResp<LifeEntranceInfo>())
            items.add(LifeTitleModel(getString(R.string.recommend)))
            repeat(3) {
                items.add(ArticleInfo.Fake())
            }
            // Footer state: 0 idle, 1 loading, 2 no more data
            items.add(0)
            // The adapter now renders this same ArrayList, so later in-place edits to items are
            // what it shows.
            adapter.items = items
            adapter.notifyDataSetChanged()

            // Attached only after items is seeded, since observers index items[0] and items[1]
            // directly.
            setListener()
            dataObserve()
            if (AbTestUtils.isFeatureOneEnabled()) {
                lifeViewModel.getRecommendActivity()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun dataObserve() {
        // Removes any earlier recommend title and activity block before reinserting, so repeated
        // deliveries don't stack; a null list leaves the rows untouched.
        lifeViewModel.recommendActivityData.observe(viewLifecycleOwner, {
            if (it?.second != null) {
                val iterator = items.iterator()

                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // 移除活动
                    if (item is LifeTitleModel) {
                        if (item.title == getString(R.string.life_recommend_title)) {
                            iterator.remove()
                        }
                    }
                    if (item is LifeRecommendActivityInfoModel) {
                        iterator.remove()
                    }
                }
                // With the seeded layout the entrance is at 1, so the block lands at 2 and 3; if
                // no entrance row were found the index stays -1 and the block goes to the top.
                var index = -1
                for (i in items.indices) {
                    val item = items[i]
                    if (item is LifeEntranceResp<*>) {
                        index = i
                        break
                    }
                }
                // An empty list only removes the old block.
                if (it.second!!.isNotEmpty()) {
                    items.add(index + 1, LifeTitleModel(getString(R.string.life_recommend_title)))
                    items.add(index + 2, LifeRecommendActivityInfoModel().apply {
                        data = it.second!!
                    })
                }
                adapter.notifyDataSetChanged()
            }
        })


        lifeViewModel.calendarData.observe(viewLifecycleOwner, Observer {
            binding?.let { binding ->
                if (it != null) {
                    binding.tvLunarDate.text = it.lunar
                    val dateString = lifeViewModel.getFloatCalendarDateString(it)

                    binding.tvDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        if (TextUtils.isDigitsOnly(dateString)) {
                            19F
                        } else {
                            13F
                        }
                    )
                    binding.tvDate.text = dateString

                    val lang = Locale.getDefault().language
                    // The calendar block is shown only when the default language contains "zh",
                    // e.g. shown for zh and GONE for en.
                    val isZhLocale = lang.contains("zh", true)
                    binding.layoutCalendar.run {
                        binding.layoutCalendar.visibility
                        this.visibility = if (isZhLocale) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
            }
        })

        lifeViewModel.bannerData.observe(viewLifecycleOwner, Observer<LifeBannerResp<LifeBannerInfo>> {
            if (it != null) {
                // Starts the banner ad load from the new data before slot 0 is replaced and
                // rebound.
                getCqBannerAd(it)
                items[0] = it
                adapter.notifyItemChanged(0)
            }
        })

        lifeViewModel.entranceData.observe(viewLifecycleOwner, Observer<LifeEntranceResp<LifeEntranceInfo>?> {
            if (it != null) {
                items[1] = it
                adapter.notifyItemChanged(1)
            } else {
                // On null, row 1 is rebound only while it still has no data; a filled entrance row
                // is left as is. The cast assumes slot 1 still holds an entrance response.
                if ((items[1] as LifeEntranceResp<*>).data.isNullOrEmpty()) {
                    adapter.notifyItemChanged(1)
                }
            }
        })

        lifeViewModel.feedsData.observe(viewLifecycleOwner, Observer {
            // The pair is (page number, articles); a null or empty list resets the footer to idle
            // so a later scroll can request again.
            if (it.second.isNullOrEmpty()) {
                setFooterState(0)
            } else {
                // Fewer than 10 articles marks the last page, e.g. 7 gives footer 2 and 10 gives
                // footer 0.
                val footerStatus = if (it.second!!.size < 10) {
                    2
                } else {
                    0
                }
                // First page: drops the footer, every real and placeholder article, then inserts
                // the new list after the last title and re-adds the footer.
                if (it.first == 1) {
                    // 第一页数据
                    items.removeLast()

                    items.removeAll { item -> item is ArticleInfo || item is ArticleInfo.Fake }

                    // indexOfLast picks the feed title even when a recommend title sits above it,
                    // e.g. [banner, entrance, recTitle, activity, feedTitle] gives 4 and inserts
                    // at 5; 3 is used only when no title past index 0 exists.
                    val index = items.indexOfLast { item -> item is LifeTitleModel }
                    if (index > 0) {
                        items.addAll(index + 1, it.second!!)
                    } else {
                        items.addAll(3, it.second!!)
                    }
                    items.add(footerStatus)
                    adapter.notifyDataSetChanged()

                    if (it.second!![0].isCacheData) {
                    }
                } else {
                    // Later pages go before the footer, e.g. with 20 items the footer is at 19, 10
                    // articles fill 19 to 28, and the footer moves to 29 and is overwritten with
                    // the new state.
                    val index = items.size - 1
                    items.addAll(index, it.second!!)
                    adapter.notifyItemRangeInserted(index, it.second!!.size)
                    // footer
                    items[items.size - 1] = footerStatus
                    adapter.notifyItemChanged(items.size - 1)
                }
                // 用来上报刚请求的第一页数据
                val layoutManager = binding?.recyclerView?.layoutManager
                // Marks rows of the just-delivered page as exposed without waiting for a scroll.
                setItemsExposed(layoutManager as? LinearLayoutManager)
            }
        })
    }

    /**
     * Rebuilds the banner response without entries of type "banner_type_ad" and rebinds row 0; a
     * non-banner slot 0 is left unchanged.
     */
    private fun destroyAdBanner() {
        val lifeBannerRespRealTime = items[0]
        if (lifeBannerRespRealTime is LifeBannerResp<*>) {
            val lifeBannerRespTmp = LifeBannerResp<LifeBannerInfo>()
            val lifeBannerInfoList = ArrayList<LifeBannerInfo>()
            lifeBannerRespRealTime.data?.forEach {
                if (it is LifeBannerInfo) {
                    if (it.type != "banner_type_ad") {
                        lifeBannerInfoList.add(it)
                    }
                }
            }
            lifeBannerRespTmp.data = lifeBannerInfoList
            items[0] = lifeBannerRespTmp
            adapter.notifyItemChanged(0)
        }
    }

    /**
     * Uses the first entry with a non-empty posID; with no posID, or null data, no ad is
     * requested.
     */
    private fun getCqBannerAd(lifeBannerResp: LifeBannerResp<LifeBannerInfo>) {
        val dataList = lifeBannerResp.data ?: return
        var adPos = ""
        for (data in dataList) {
            if (!TextUtils.isEmpty(data.posID)) {
                adPos = data.posID
                break
            }
        }
        if (TextUtils.isEmpty(adPos)) {
            return
        }
        templateInformationAdProxy?.release()
        templateInformationAdProxy = context.loadBannerAd(
            adPos,
            object : TemplateAdObserver.Callback {
                // Gives the loaded proxy to the banner binder and rebinds row 0 so the ad appears.
                override fun onAdLoaded() {
                    lifeTabBannerBinder.cqTemplateInformation = templateInformationAdProxy
                    adapter.notifyItemChanged(0)
                }
                override fun onAdClosed() {
                    destroyAdBanner()
                }

                override fun onAdFailed() {
                }
            }
        )
        templateInformationAdProxy?.load()
    }

    /**
     * Creates a new dialog manager on every resume and asks it to show dialogs for the "explore"
     * page.
     */
    private fun requestDialogData() {
        activity?.let {
            globalDialogManager = GlobalDialogManager(it)
            globalDialogManager?.showForPage(it, "explore")
        }

    }

    /**
     * Loads cached data first, then the network feed and calendar; the no-argument fetchData
     * differs from fetchData(false) used for the next page.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        lifeViewModel.loadCacheData()
        lifeViewModel.fetchData()
        lifeViewModel.fetchCalendarData()
    }

    /**
     * Releases the ad and drops the binding; items and adapter stay with the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        globalDialogManager?.dismissOneDayCard()
        templateInformationAdProxy?.release()
        binding = null
    }

    override fun onDoubleClick() {
        binding?.apply {
            recyclerView?.smoothScrollToPosition(0)
        }
    }

    override fun onUserLogin(isLogout: Boolean) {
        super.onUserLogin(isLogout)
        if (!isLogout) {
            lifeViewModel.refresh()
        }
    }

    private fun setListener() {
        binding?.apply {
            // Pull-to-refresh reloads the feed, refetches the calendar only if the last fetch was
            // not today, and the activities only when the flag is on.
            layoutRefresh.setOnRefreshListener {
                layoutRefresh.isRefreshing = true
                lifeViewModel.refresh()
                if (!DateUtils.isToday(lifeViewModel.lastCalendarDataTime)) {
                    lifeViewModel.getCalendarInfo()
                }
                if (AbTestUtils.isFeatureOneEnabled()) {
                    lifeViewModel.getRecommendActivity()
                }
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Load-more runs when scrolling stops with the last row visible and the footer
                    // idle, e.g. 7 items, last visible 6, footer 0; setting footer 1 first keeps
                    // later idle events from requesting again.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                        val itemCount = lm.itemCount
                        val visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1

                        if (visibleItemCount > 0 && lastVisibleItemPosition == itemCount - 1 && items.last() == 0) {
                            // 执行加载更多的逻辑
                            setFooterState(1)
                            lifeViewModel.fetchData(false)
                        }
                    }
                }

                // The title bar shows once row 0 is off screen or over half of it has scrolled
                // past, e.g. height 400 and top -250 gives 0.625, so it shows.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
                    setItemsExposed(lm)
                    when {
                        firstVisibleItemPosition != 0 -> {
                            setTitleVisible(true)
                        }

                        else -> {
                            val itemView = lm.findViewByPosition(firstVisibleItemPosition)
                            // No view for position 0 is treated as scrolled past.
                            if (itemView == null) {
                                setTitleVisible(true)
                                return
                            }
                            val itemHeight = itemView.height
                            val top = Math.abs(itemView.top)
                            val percentage = if (itemHeight == 0) 0f else top.toFloat() / itemHeight
                            setTitleVisible(percentage > 0.5F)
                        }
                    }
                }
            })
            bgCalendar.setOnClickListener {
                ClickTracker.trackClick(it)
                val calendarLink = lifeViewModel.calendarLink
                if (!calendarLink.isNullOrEmpty()) {
                    AdWebviewActivity.start(context, calendarLink, true, "")
                } else {
                    val calendarInfo = lifeViewModel.calendarData.value as? CalendarInfo
                    if (calendarInfo != null) {
                        val dialog = CalendarDialog(requireActivity(), calendarInfo)
                        dialog.show()
                    }
                }
            }
            // The view model's refreshing flag drives the spinner; null counts as not refreshing.
            val caches = lifeViewModel.isRefreshing
            caches.observe(viewLifecycleOwner, Observer { t -> layoutRefresh.isRefreshing = t == true })
        }
    }

    override fun onResume() {
        super.onResume()
        requestDialogData()
        // A light status bar is set only outside dark mode, and the returned mode is stored on
        // weatherViewModel.
        if (!AppUtils.isDarkMode(requireContext())) {
            val mode = StatusBarUtil.setLightStatusBar(requireActivity())
            weatherViewModel.statusBarMode = mode
        }
        if (!DateUtils.isToday(lifeViewModel.lastCalendarDataTime)) {
            lifeViewModel.getCalendarInfo()
        }
        // Logged-in VIP or SVIP users have any loaded banner ad released on resume.
        val isVipUser = UserManager.getInstance().isLoggedIn && (UserManager.getInstance().isVip || UserManager.getInstance().isSvip)
        if (isVipUser) {
            templateInformationAdProxy?.release()
        }
        // A pending bubble config has its id saved, then is cleared so it is handled once.
        val value = weatherViewModel.lifeTabBubbleConfig.value as? BubbleConfig
        value?.let {
            PreferenceStore.getInstance().putString("KEY_LIFE_TAB_BUBBLE_CONFIG_ID", value.id.toString())
            weatherViewModel.lifeTabBubbleConfig.value = null
        }

        // With the flag on, each resume re-sorts entrances starting from oriEntranceData,
        // restoring the original order.
        if (AbTestUtils.isFeatureOneEnabled()) {
            // 复原entrancedata的顺序
            lifeViewModel.entranceDataSort(LifeEntranceResp<LifeEntranceInfo>().apply { this.data = lifeViewModel.oriEntranceData })
        }
        PageTracker.trackMainPageShow("explore")
    }

    /**
     * Skips the first three positions and the footer, and flags each visible non-cached article
     * once; an empty list gives -1..-1, which the first check skips.
     */
    private fun setItemsExposed(lm: LinearLayoutManager?) {
        // 用来上报切换回页面展示的item
        if (lm == null) return
        val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
        for (postion in firstVisibleItemPosition..lastVisibleItemPosition) {
            if (postion < 3 || postion >= items.size - 1) continue
            val modo = items[postion]
            if (modo is ArticleInfo) {
                if (modo.isExposed || modo.isCacheData) continue
                modo.isExposed = true
            }
        }
    }

    private fun setTitleVisible(isVisible: Boolean) {
        binding?.bgStatusBar?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        binding?.bgTitle?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        binding?.tvTitle?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Overwrites the last element, which must be the footer Int, and rebinds only that row.
     */
    private fun setFooterState(state: Int) {
        items[items.size - 1] = state
        adapter.notifyItemChanged(items.size - 1)
    }
}
