/*
 * Shows one period's earthquakes in a paged RecyclerView and passes the loaded quakes to a map
 * view model shared with the host activity. The period comes from the fragment arguments and is
 * stored in a list view model owned by this fragment. The first onResume starts the first load,
 * and scrolling to the footer while it is loadable asks for the next page. Each result arrives
 * through earthquakeData as a page number and a list; it is merged into datas ahead of a trailing
 * Int footer status, and the Earthquake part is pushed to mapEarthquake. Item clicks and period
 * switches also go through the shared parent view model.
 */
package com.alnenor.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.alnenor.activity.databinding.FragmentEarthquakeListBinding
import com.alnenor.adapter.EarthquakeItemBinder
import com.alnenor.adapter.SimpleFooterBinder
import com.alnenor.entity.Earthquake
import com.alnenor.extension.gone
import com.alnenor.extension.visible
import com.alnenor.huawei.R
import com.alnenor.utils.ToastUtils
import com.alnenor.viewmodel.EarthquakeListViewModel
import com.alnenor.viewmodel.EarthquakeMapViewModel
import app.AppInitializer
import tracking.ClickTracker

class EarthquakeListFragment : Fragment() {
    /**
     * Scoped to this fragment, so each fragment instance keeps its own list view model and period.
     */
    private val viewModel by lazy { ViewModelProvider(this)[EarthquakeListViewModel::class.java] }
    /**
     * Scoped to the host activity, so every fragment of that activity asking for
     * EarthquakeMapViewModel gets this same instance.
     */
    private val parentViewModel by lazy { ViewModelProvider(requireActivity())[EarthquakeMapViewModel::class.java] }
    private var _binding: FragmentEarthquakeListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    // 列表数据，最后一项是底部指示器状态：0 可加载更多，1 加载中，2 没有更多
    private val datas = mutableListOf<Any>()
    private val adapter = MultiTypeAdapter()

    // 只在第一次 onResume 时加载数据
    private var isLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to "week" when there are no arguments or no period entry, as when the
        // fragment is built without newInstance.
        viewModel.period = arguments?.getString("period") ?: "week"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEarthquakeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val itemBinder = EarthquakeItemBinder()
        // A tapped quake is handed to the shared map view model as the selected marker.
        itemBinder.itemClickListener = {
            parentViewModel.onSelectMarkerChange(requireContext(), it, true)
        }
        adapter.register(itemBinder)
        adapter.register(SimpleFooterBinder())
        // The adapter shares this same list, so every in-place change to datas needs a matching
        // notify call before it shows on screen.
        adapter.items = datas
        binding.recyclerView.adapter = adapter
        setListeners()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setListeners() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // Paging starts only once scrolling stops and the very last adapter position,
                    // the footer, is visible.
                    if (lastVisibleItemPosition == layoutManager.itemCount - 1 && datas.isNotEmpty()) {
                        // Only a footer of 0 allows a load, and switching it to 1 first stops
                        // repeated idle events from starting a second request while one is
                        // running. Data that came from cache is never paged.
                        if (datas.lastOrNull() == 0 && !viewModel.isGetDataFromCache()) {
                            // 指示器切换为 刷新中
                            setFooterState(1)
                            viewModel.getEarthquakeList()
                        }
                    }
                }
            }
        })

        viewModel.earthquakeData.observe(viewLifecycleOwner) {
            // it.first is the page number and it.second that page's quakes; a null list means the
            // load failed.
            val dataList = it.second
            if (dataList.isNullOrEmpty()) {
                // 判断是 还有更多 抑或 已经没有更多了
                if (datas.isNotEmpty()) {
                    // An empty page sets the footer to 2 (no more). An error (null list) puts it
                    // back to 0 so a later scroll can retry the load.
                    setFooterState(if (dataList == null) 0 else 2)
                } else {
                    // With nothing loaded yet, the list layout is hidden and the shared view model
                    // gets emptyDataState or errorDataState set to true, depending on whether the
                    // list was empty or null.
                    binding.layoutState.gone()
                    if (dataList?.isEmpty() == true) {
                        ToastUtils.showToast(AppInitializer.getAppContext(), R.string.no_data)
                        parentViewModel.emptyDataState.value = true
                        return@observe
                    } else {
                        parentViewModel.errorDataState.value = true
                        return@observe
                    }
                }
            } else {
                binding.layoutState.visible()
                if (viewModel.period == "week") {
                    // 为一周做特殊处理
                    parentViewModel.emptyDataState.value = false
                }
                // 根据返回数量来选择底部指示器的状态
                val status =
                    if (dataList.size < 20 || viewModel.isGetDataFromCache()) 2 else 0
                // The status above follows the page size: a fresh page of 20 quakes gives 0, a
                // page of 13 gives 2, and cached data always gives 2. Page 1 replaces every row,
                // including the old footer.
                if (it.first == 1) {
                    // 第一页
                    datas.clear()
                    datas.addAll(dataList)
                    datas.add(status)
                    adapter.notifyDataSetChanged()
                } else {
                    // 追加数据
                    val index = if (datas.isNotEmpty()) datas.size - 1 else 0
                    datas.addAll(index, dataList)
                    adapter.notifyItemRangeInserted(index, dataList.size)
                    // Runs after the insert so that datas.size - 1 points at the footer in its new
                    // place.
                    setFooterState(status)
                }
                // Everything except the trailing footer is sent to the map.
                parentViewModel.mapEarthquake.value =
                    datas.subList(0, datas.size - 1) as List<Earthquake>
            }
        }
        // Republishes the rows already loaded without reloading; it does nothing until this
        // fragment has data.
        parentViewModel.currentPeriod.observe(viewLifecycleOwner) {
            if (it == viewModel.period && datas.isNotEmpty()) {
                // 让点在地图中显示出来
                parentViewModel.mapEarthquake.value =
                    datas.subList(0, datas.size - 1) as List<Earthquake>
            }
        }
    }

    /**
     * Overwrites the last slot, which holds the footer whenever datas is non-empty, and redraws
     * only that row.
     */
    private fun setFooterState(status: Int) {
        // 修改底部状态指示器布局
        datas[datas.size - 1] = status
        adapter.notifyItemChanged(datas.size - 1)
    }

    val firstItem: Earthquake?
        get() {
            // Null when nothing is loaded; otherwise the first row of the list.
            return if (datas.isNotEmpty()) datas[0] as Earthquake else null
        }

    /**
     * 滚动到顶部
     */
    fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * 加载数据
     */
    fun loadData() {
        // Entry point for the host to start a load; the first onResume also calls it.
        viewModel.getEarthquakeList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive. datas and the adapter outlive
        // the view and are attached again in onViewCreated.
        _binding = null
    }

    companion object {
        const val TAG = "EarthquakeListFragment"

        /**
         * Passes the period through arguments, which the framework keeps across recreation, so
         * onCreate can read it back.
         */
        fun newInstance(period: String): EarthquakeListFragment {
            val args = Bundle()
            args.putString("period", period)
            val fragment = EarthquakeListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        // Each lifecycle and visibility callback here is reported to ClickTracker before the
        // superclass call.
        ClickTracker.onFragmentResume(this)
        super.onResume()
        // isLoaded is a plain field, so each instance loads from here at most once; later pages
        // come from scrolling or from loadData.
        if (!isLoaded) {
            loadData()
            isLoaded = true
        }
    }

    override fun onPause() {
        ClickTracker.onFragmentPause(this)
        super.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        ClickTracker.onFragmentUserVisibleHint(this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        ClickTracker.onFragmentHiddenChanged(this, hidden)
        super.onHiddenChanged(hidden)
    }


}
