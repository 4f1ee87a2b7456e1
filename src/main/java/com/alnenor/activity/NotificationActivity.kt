/*
 * Shows a paged, pull-to-refresh list of notifications and routes taps on its items. The activity
 * connects the view model's LiveData streams to the adapter and to a state panel. A first page
 * replaces the list and later pages are appended. A numeric page state switches between the list,
 * a network-error panel with a retry button, and an empty panel. More data is requested when the
 * user scrolls to the last item while the adapter's state is 0, or taps the footer retry, and the
 * footer state is set to 1 before either request.
 */
package com.alnenor.activity

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.activity.databinding.ActivityNotificationBinding
import com.alnenor.adapter.NotificationListAdapter
import com.alnenor.extension.Density
import com.alnenor.service.UserCenterService
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.TrackEventHelper
import com.alnenor.viewmodel.NotificationViewModel
import tracking.ClickTracker

class NotificationActivity : BaseActivity() {

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(NotificationViewModel::class.java)
    }

    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        NotificationListAdapter()
    }

    private lateinit var binding: ActivityNotificationBinding

    /**
     * The binding is inflated before initView and setListener, which both read it, and the adapter
     * is attached before initData starts the first request, so the first page has a list to fill.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (AppUtils.isDarkMode(this)) {
            StatusBarUtil.applyStatusBarColor(this, R.color.gray_title_bar)
        } else {
            StatusBarUtil.setStatusBarGray(this)
        }
        initView()
        setListener()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving this screen asks UserCenterService to fetch user info again.
        UserCenterService.instance.getUserInfo()
    }

    private fun initData() {
        // The loading indicator shown here is dismissed only in the dataObserver callback.
        showLoading()
        viewModel.getNotifications()
    }

    private fun initView() {
        binding.rvNoti.layoutManager = LinearLayoutManager(this)
        binding.rvNoti.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
              outRect: Rect,
              view: View,
              parent: RecyclerView,
              state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // For example, with 5 items the item at position 0 gets 12dp of top space,
                // positions 1 to 3 get 19dp, and position 4 gets none. With a single item,
                // position 0 matches the first branch and gets 12dp.
                outRect.top = when (position) {
                    0 -> Density.dpToPx(12).toInt()
                    adapter.itemCount - 1 -> 0
                    else -> Density.dpToPx(19).toInt()
                }
            }

        })
        binding.rvNoti.adapter = adapter
        binding.layoutRefresh.setColorSchemeResources(R.color.caiyun_green)
    }

    private fun setListener() {
        binding.commonTitlebarLeftbutton.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            onBackPressed()
        }
        binding.rvNoti.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The next page is requested only when scrolling has stopped and the last visible
                // position is the last adapter position. For example, with 21 items a last visible
                // position of 20 triggers the request.
                if (adapter.state == 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastItem =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if ((recyclerView.layoutManager as LinearLayoutManager).itemCount - 1 == lastItem) { //滑动到底部，加载下一页数据
                        adapter.setFooterState(1)
                        viewModel.getNotifications()
                    }
                }
            }
        })
        binding.layoutRefresh.setOnRefreshListener {
            // The swipe spinner is cleared only when dataObserver delivers data.
            binding.layoutRefresh.isRefreshing = true
            viewModel.refresh()
        }
        binding.btnRetry.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            showLoading()
            viewModel.refresh()
        }
        viewModel.footerStateObserver.observe(this) {
            adapter.setFooterState(it)
        }
        // isFirstPage decides whether the list is replaced or appended to, so a refresh resets the
        // list instead of adding to it.
        viewModel.dataObserver.observe(this) { data ->
            if (viewModel.isFirstPage()) {
                adapter.setData(data)
            } else {
                adapter.addData(data)
            }
            binding.layoutRefresh.isRefreshing = false
            dismissLoading()
        }
        viewModel.pageStateObserver.observe(this) {
            // Codes other than 0, 1 and 2 leave both panels as they are.
            when (it) {
                0 -> {
                    binding.layoutState.visibility = View.GONE
                    binding.layoutRefresh.visibility = View.VISIBLE
                }
                1 -> {
                    binding.layoutState.visibility = View.VISIBLE
                    binding.layoutRefresh.visibility = View.GONE
                    binding.tvMsg.text = getString(R.string.net_error_tips)
                    binding.ivState.setImageResource(R.drawable.icon_noti_net_error)
                    binding.btnRetry.visibility = View.VISIBLE
                }
                2 -> {
                    binding.layoutState.visibility = View.VISIBLE
                    binding.layoutRefresh.visibility = View.GONE
                    binding.tvMsg.text = getString(R.string.notification_empty_tips)
                    binding.ivState.setImageResource(R.drawable.icon_no_noti)
                    binding.btnRetry.visibility = View.GONE
                }
            }

        }
        // The footer retry requests the next page in the same way as scrolling to the bottom.
        adapter.retryClickListener.observe(this) {
            adapter.setFooterState(1)
            viewModel.getNotifications()
        }
        adapter.detailClickListener.observe(this) {
            // Items with a null or empty url open nothing, but their type is still tracked below,
            // because that check runs outside this let.
            val data = it.takeIf { !TextUtils.isEmpty(it.url) }
            data?.let {
                when {
                    // The "http" prefix also matches https links. A url that starts with neither
                    // "http" nor "cy" is ignored.
                    it.url!!.startsWith("http") -> {
                        Intent(this, AdWebviewActivity::class.java).apply {
                            putExtra("targetUrl", it.url)
                            putExtra("title", it.title)
                        }.let {
                            startActivity(it)
                        }
                    }
                    it.url.startsWith("cy") -> {
                        when {
                            // A link to the personal center closes this screen instead of starting
                            // a new one.
                            it.url.contains("page_center_personal") -> { finish() }
                            it.url.contains("txc_feedback") -> {
                                val intent = Intent(this, FeedbackActivity::class.java)
                                // post_id is forwarded to the feedback screen only when the link
                                // carries that query parameter.
                                val postId = Uri.parse(it.url).getQueryParameter("post_id")
                                if (postId!=null) { intent.putExtra("post_id",postId) }
                                startActivity(intent) }
                            else -> CRouter.openUrl(it.url, this@NotificationActivity)
                        }
                    }
                }
            }
            // Only these three notification types send a click event, with the type as its
            // attribute.
            if (arrayOf("referral_card", "purchase", "sale").contains(it.type)) {
                TrackEventHelper.trackEventAttribute("notification_click", "type", it.type)
            }
        }
    }

}
