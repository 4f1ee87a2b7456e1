/*
 * Builds the first onboarding screen, where the user picks interest tags arranged in category
 * groups, and wires up its header, list and buttons. buildInterestData makes six fixed groups from
 * string resources. createGuideView inflates the layout, gives those groups to FirstViewAdapter
 * and keeps two pieces of selection state, an id list and a tag string, that the adapter's change
 * callback rebuilds. The Next button reads that state: with nothing selected it shows a toast,
 * otherwise it sends the ids through uploadIdentify and calls the finish callback. Skip calls the
 * finish callback without uploading.
 */
package com.alnenor.container.guide

import analytics.OnboardingEvents
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ResourceHelper
import com.google.android.material.appbar.AppBarLayout
import com.alnenor.container.beginguide.BeginViewItemDecoration
import com.alnenor.container.beginguide.adapter.FirstViewAdapter
import com.alnenor.entity.BeginGuideViewInterestInfo
import com.alnenor.entity.ViewInterestItem
import com.alnenor.huawei.R
import com.alnenor.repo.RestDataSource
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.AdState
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.ClickTracker
import kotlin.math.abs

/**
 * A stateless singleton: all per-screen state lives in local variables captured by the listeners
 * inside createGuideView, so each call gets its own copy.
 */
object GuideViewFactory {
    /**
     * Remembers which header position was last handled, so the offset listener changes title
     * visibility only when the position moves into a new range.
     */
    enum class CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE,
    }

    /**
     * Returns the groups paired with their total number of items. The groups hold 4, 5, 2, 3, 3
     * and 2 items, so the second value is 19. Each item id's thousands digit matches its group's
     * place in the list: 1001–1004 for the first group through 6001–6002 for the sixth.
     */
    fun buildInterestData(): Pair<MutableList<BeginGuideViewInterestInfo>, Int> {
        val result = mutableListOf<BeginGuideViewInterestInfo>()
        val items = mutableListOf<ViewInterestItem>()
        items.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_daily_01),
                id = 1001,
            )
        )
        items.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_daily_02),
                id = 1002,
            )
        )
        items.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_daily_03),
                id = 1003,
            )
        )
        items.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_daily_04),
                id = 1004,
            )
        )
        result.add(
            BeginGuideViewInterestInfo(
                ResourceUtil.getString(R.string.guide_view_1_item_daily),
                R.drawable.icon_daily,
                ResourceUtil.getString(R.string.guide_view_1_item_daily_desc),
                items
            )
        )
        val items2 = mutableListOf<ViewInterestItem>()
        items2.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_sports_01),
                id = 2001,
            )
        )
        items2.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_sports_02),
                id = 2002,

                )
        )
        items2.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_sports_03),
                id = 2003,

                )
        )
        items2.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_sports_04),
                id = 2004,

                )
        )
        items2.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_sports_05),
                id = 2005,

                )
        )
        result.add(
            BeginGuideViewInterestInfo(
                ResourceUtil.getString(R.string.guide_view_1_item_sports),
                R.drawable.icon_sports,
                ResourceUtil.getString(R.string.guide_view_1_item_sports_desc),
                items2
            )
        )
        val items3 = mutableListOf<ViewInterestItem>()
        items3.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_travel_01),
                id = 3001,

                )
        )
        items3.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_travel_02),
                id = 3002,

                )
        )

        result.add(
            BeginGuideViewInterestInfo(
                ResourceUtil.getString(R.string.guide_view_1_item_travel),
                R.drawable.icon_travel,
                ResourceUtil.getString(R.string.guide_view_1_item_travel_desc),
                items3
            )
        )
        val items4 = mutableListOf<ViewInterestItem>()
        items4.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_ocean_01),
                id = 4001,

                )
        )
        items4.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_ocean_02),
                id = 4002,

                )
        )
        items4.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_ocean_03),
                id = 4003,

                )
        )
        result.add(
            BeginGuideViewInterestInfo(
                ResourceUtil.getString(R.string.guide_view_1_item_ocean),
                R.drawable.icon_ocean,
                ResourceUtil.getString(R.string.guide_view_1_item_ocean_desc),
                items4
            )
        )
        val items5 = mutableListOf<ViewInterestItem>()
        items5.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_outdoor_workers_01),
                id = 5001,

                )
        )
        items5.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_outdoor_workers_02),
                id = 5002,

                )
        )
        items5.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_outdoor_workers_03),
                id = 5003,

                )
        )
        result.add(
            BeginGuideViewInterestInfo(
                ResourceUtil.getString(R.string.guide_view_1_item_outdoor_workers),
                R.drawable.icon_outdoor_workers,
                ResourceUtil.getString(R.string.guide_view_1_item_outdoor_workers_desc),
                items5
            )
        )
        val items6 = mutableListOf<ViewInterestItem>()
        items6.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_specialty_01),
                id = 6001,

                )
        )
        items6.add(
            ViewInterestItem(
                ResourceUtil.getString(R.string.guide_view_1_item_specialty_02),
                id = 6002,

                )
        )
        result.add(
            BeginGuideViewInterestInfo(
                ResourceUtil.getString(R.string.guide_view_1_item_specialty),
                R.drawable.icon_specialty,
                ResourceUtil.getString(R.string.guide_view_1_item_specialty_desc),
                items6
            )
        )

        // The order of the additions doesn't matter. The sum is 4 + 3 + 2 + 5 + 2 + 3 = 19.
        // createGuideView uses only the first value of the pair.
        return result to
            (items.size + items4.size + items3.size + items2.size + items6.size + items5.size)
    }

    /**
     * Inflating with a null parent means the root's XML layout params are not applied here; the
     * caller must attach the returned view. finishCallBack is run by both Next (after a successful
     * selection) and Skip.
     */
    fun createGuideView(context: Context,layoutInflater:LayoutInflater,finishCallBack: () -> Unit):View{
        val guidViews=layoutInflater.inflate(
            R.layout.begin_guide_option_1_new,
            null
        )
        // Starts as null, so the first offset callback always matches one branch and sets both
        // titles' visibility.
        var state: CollapsingToolbarLayoutState? = null

        val recyclerView = guidViews.findViewById<RecyclerView>(R.id.rv)
        val tvNext = guidViews.findViewById<TextView>(R.id.tv_next)
        val tvSkip = guidViews.findViewById<TextView>(R.id.tv_skip)
        val toolbar = guidViews.findViewById<Toolbar>(R.id.toolbar)

        // toolbar 高度与顶部内边距加上状态栏高度
        var layoutParams: ViewGroup.LayoutParams = toolbar.layoutParams
        layoutParams.height += StatusBarUtil.getStatusBarHeight(AdState.appContext)
        // Assigning layoutParams back, rather than only changing its height, makes the toolbar
        // request a new layout with the taller size.
        toolbar.layoutParams = layoutParams
        toolbar.setPadding(0, StatusBarUtil.getStatusBarHeight(AdState.appContext), 0, 0)
        val tvTitleRight = guidViews.findViewById<TextView>(R.id.tv_title_right)
        val tvTitleCenter = guidViews.findViewById<TextView>(R.id.tv_title_center)
        val appBar = guidViews.findViewById<AppBarLayout>(R.id.appbar)
            // The groups are built fresh on each call, so checked flags never carry over from an
            // earlier screen.
            val data = buildInterestData().first

            appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    when {
                        // AppBarLayout reports zero when fully expanded and negative offsets as it
                        // collapses. For example, with totalScrollRange 300, an offset of -300
                        // counts as collapsed and -120 as intermediate.
                        verticalOffset == 0 -> {
                            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                                state = CollapsingToolbarLayoutState.EXPANDED
                                tvTitleRight.visibility = View.VISIBLE
                                tvTitleCenter.visibility = View.GONE
                            }
                        }
                        abs(verticalOffset.toDouble()) >= appBarLayout.totalScrollRange -> {
                            if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                                state = CollapsingToolbarLayoutState.COLLAPSED
                                tvTitleRight.visibility = View.GONE
                                tvTitleCenter.visibility = View.VISIBLE
                            }
                        }
                        else -> {
                            // The intermediate state uses the same visibility as expanded: only
                            // the right title is shown until the bar is fully collapsed.
                            if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                                state = CollapsingToolbarLayoutState.INTERNEDIATE
                                tvTitleRight.visibility = View.VISIBLE
                                tvTitleCenter.visibility = View.GONE
                            }
                        }
                    }
            }
            })

            // The selected tags are kept as a comma-separated string, with a comma after each tag,
            // for example "a,b,". It is rebuilt from the current selection on every change.
            val sb = StringBuffer()
            // Holds the ids of the checked items and is rebuilt on each selection change; the Next
            // handler passes it to uploadIdentify.
            val ids = java.util.ArrayList<Int>()
            tvNext.setOnClickListener {
                ClickTracker.trackClick(it)
                // Copies the current tags once. In the else branch the string ends with a comma,
                // so cutting the last character for logging turns "a,b," into "a,b".
                val selectString = sb.toString()
                // The string is empty only when the last rescan found no checked item.
                if (selectString.isNullOrEmpty()) {
                    ToastUtils.showToast(
                        AdState.appContext,
                        R.string.guide_view_1_unselect_tips
                    )
                    // With nothing selected, a fixed label is logged instead of tags, and the
                    // screen stays open.
                    OnboardingEvents.logUserIdentityClick("空")
                } else {
                    // The upload runs in a coroutine that is launched here, so finishCallBack runs
                    // at once without waiting for the network call.
                    uploadIdentify(ids)
                    finishCallBack()
                    // 点击下一步
                    OnboardingEvents.logUserIdentityClick(
                        selectString.substring(
                            0,
                            selectString.length - 1
                        )
                    )
                }

            }
            // This only sets the unselected look; the button stays clickable, and the empty check
            // in its handler is what enforces a selection.
            updateNextButton(tvNext, false)
            // 点击跳过
            tvSkip.setOnClickListener {
                ClickTracker.trackClick(it)
                // Skipping finishes the screen without uploading, and any ids already selected are
                // dropped.
                finishCallBack()
                OnboardingEvents.logUserIdentitySkip770()
            }
            recyclerView.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL, false
            )
            val firstViewAdapter = FirstViewAdapter()
            recyclerView.adapter = firstViewAdapter

            recyclerView.addItemDecoration(BeginViewItemDecoration())
            // Queued on the view's message queue, so the list is filled on the UI thread after the
            // current layout work.
            recyclerView.post {
                firstViewAdapter.setList(data)
            }
            // The items argument is ignored: every change clears ids and sb and rescans all groups
            // in firstViewAdapter.data, so both always match what is checked right now. Checking
            // items 1001 and 2003 gives ids [1001, 2003] and a string of their two names, each
            // followed by a comma.
            firstViewAdapter.setOnClickListener(object : FirstViewAdapter.ItemSelectListener {
                override fun onItemsChanged(items: List<ViewInterestItem>) {
                    ids.clear()
                    sb.setLength(0)
                    var select = false
                    for (v in firstViewAdapter.data) {
                        val iterator = v.list.iterator()
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            if (item.isChecked) {
                                select = true
                                // Ids are added for every checked item, even when its name is
                                // skipped below, so ids can hold more entries than the tag string.
                                ids.add(item.id)
                                val tag = item.name
                                // The contains check skips a tag whose text is already in sb,
                                // e.g. the same name checked in two groups.
                                if (!sb.toString().contains(tag)) {
                                    sb.append(tag).append(",")
                                }
                            }
                        }
                    }
                    // The Next button's look follows whether at least one item is checked.
                    updateNextButton(tvNext, select)
                }
            })
            // These show events are logged each time the view is built, not when it appears on
            // screen.
            OnboardingEvents.logUserIdentityShow770()
            OnboardingEvents.logIntroduceGuideShow("1", "other")
        return guidViews
    }

    /**
     * Changes only the background drawable; enabled state and click handling are not touched.
     */
    fun updateNextButton(next: TextView, enabled: Boolean) {
        if (enabled) {
            next.background = ResourceHelper.getDrawable(R.drawable.bg_begin_guide_next_select)
        } else {
            next.background = ResourceHelper.getDrawable(R.drawable.bg_begin_guide_next_unselect)
        }
    }


    /**
     * Forwards to createGuideView with the first two arguments swapped.
     */
    fun inflateGuideView(inflater: LayoutInflater,context: Context,finishCallBack: () -> Unit):View{
        return createGuideView(context, inflater, finishCallBack)
    }

    /**
     * Each call makes a new scope on the IO dispatcher and sends the ids under the key
     * "identity_tags". Any exception from the call is caught and dropped, so nothing reaches the
     * caller, which has usually already finished the guide.
     */
    fun uploadIdentify(list: List<Int>) {
        CoroutineScope(Dispatchers.IO).launch {
            val map = mutableMapOf<String, Any>("identity_tags" to list)
            try {
                RestDataSource.bizApiService.setIdentityTags(map)
            } catch (e: Exception) {
            }
        }
    }
}
