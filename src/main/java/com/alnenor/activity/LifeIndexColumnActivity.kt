/*
 * Shows life index columns in a list. onCreate sets up the layout and a MultiTypeAdapter, attaches
 * listeners and observers, then requests the columns. When a current location with coordinates
 * exists, it also requests glow and photo index data. Column results get names, styles and
 * categories before they reach the adapter. Combined sun and glow data drive a photo index update
 * that refreshes the list, and an error flag toggles a state layout whose retry button repeats the
 * column request.
 */
package com.alnenor.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.alnenor.activity.databinding.ActivityLifeindexColumnBinding
import com.alnenor.adapter.LifeIndexColumnBinder
import com.alnenor.entity.LifeIndexColumn
import com.alnenor.repo.LifeIndexDataRepo
import com.alnenor.util.LocationClient
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.TrackEventHelper
import com.alnenor.view.CommonToolbar
import com.alnenor.viewmodel.LifeIndexViewModel
import kotlin.LazyThreadSafetyMode

class LifeIndexColumnActivity : BaseActivity() {

    lateinit var binding: ActivityLifeindexColumnBinding

    /**
     * Every access shown here runs on the main thread, so the lazy view model skips locking.
     */
    private val viewModel: LifeIndexViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(LifeIndexViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLifeindexColumnBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setStatusBarGray(this)
        window.setBackgroundDrawableResource(R.color.activity_normally_background)

        // 初始化 RecyclerView
        binding.rvColumns.layoutManager = LinearLayoutManager(this)
        // The columns observer casts this adapter back to MultiTypeAdapter with a hard cast, so it
        // must stay that type.
        binding.rvColumns.adapter = MultiTypeAdapter().apply {
            register(LifeIndexColumn::class.java, LifeIndexColumnBinder())
        }

        // 设置监听器
        setListeners()

        // 请求栏目数据
        viewModel.getLifeIndexColumns()

        // 触发日出日落和拍照指数的请求
        val location = LocationClient.getInstance().currentLocation
        // Glow and photo index are requested only when both the location and its latLng exist;
        // otherwise only the columns load.
        if (location != null) {
            val latLng = location.latLng
            if (latLng != null) {
                viewModel.getGlowInfo(latLng.latitude, latLng.longitude)
                viewModel.getPhotoIndex(latLng.latitude, latLng.longitude)
            }
        }

        // 页面展示埋点
        TrackEventHelper.trackEventSimple("LifeIndexMainPage_show")
    }

    /**
     * Both list refreshes call notifyDataSetChanged on the whole adapter, which is why the lint
     * check is silenced.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setListeners() {
        // 返回按钮
        binding.titlebar.setOnEventListener(object : CommonToolbar.ToolbarListener() {
            override fun onLeftClick(v: View?) {
                finish()
            }
        })

        binding.btnRetry.setOnClickListener {
            viewModel.getLifeIndexColumns()
        }

        // 监听错误状态
        viewModel.lifeIndexColumnsError.observe(this, Observer { hasError ->
            binding.layoutState.visibility = if (hasError) View.VISIBLE else View.GONE
        })

        // 监听日出日落和拍照指数数据，拼装后更新
        viewModel.combinedSunGlowData.observe(this, Observer { combinedData ->
            val sunData = combinedData.sunData
            val glowData = combinedData.glowData
            
            // The update waits until both halves are present; without a current location, an empty
            // string is passed as the lon-lat argument.
            if (sunData != null && glowData != null) {
                viewModel.updatePhotoIndex(sunData, glowData, LocationClient.getInstance().currentLocation?.getLonlatString() ?: "") {
                    (binding.rvColumns.adapter as? MultiTypeAdapter)?.notifyDataSetChanged()
                }
            }
        })

        // 监听栏目数据
        viewModel.lifeIndexColumns.observe(this, Observer { columns ->
            if (!columns.isNullOrEmpty()) {
                // 适配逻辑：为每个指数设置显示文本和样式
                columns.forEach { column ->
                    column.indexes?.forEach { index ->
                        val nameById = LifeIndexDataRepo.getNameById(index.type)
                        // Indexes whose type maps to no name keep their id, style and category
                        // unchanged.
                        nameById?.let { 
                            index.id = it
                            LifeIndexDataRepo.applyIndexStyle(index)
                            // 将栏目名称设置到每个 index 中
                            index.category = column.name
                        }
                    }
                }
                // Items are replaced wholesale; a null or empty result keeps whatever was shown
                // before.
                val adapter = binding.rvColumns.adapter as MultiTypeAdapter
                adapter.items = columns
                adapter.notifyDataSetChanged()
            }
        })
    }
}
