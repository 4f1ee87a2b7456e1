/*
 * Shows a humidity detail screen for an address passed in the launch intent. onCreate inflates the
 * binding and gets the view model. It then builds the presenter and title bar, attaches observers,
 * and hands the address to the view model before asking it for weather data. Address and forecast
 * updates flow from the view model's live data into the presenter. An empty address falls back to
 * the current location's address. The click listener given to the presenter tracks the click and
 * closes the screen.
 */
package com.alnenor.container.humidity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.humidity.HumidityDetailPresenter
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.databinding.ActivityHumidityDetailBinding
import com.alnenor.container.humidity.viewmodel.HumidityDetailViewModel
import com.alnenor.huawei.R
import com.alnenor.util.LocationClient
import com.alnenor.util.StatusBarUtil
import tracking.ClickTracker

/**
 * 湿度详情页面
 */
class HumidityDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityHumidityDetailBinding
    private var viewModel: HumidityDetailViewModel? = null
    /**
     * This is lazy so it is first built in initPresenter, after binding is assigned in onCreate.
     * Touching it before that would hit the uninitialized lateinit binding.
     */
    private val mPresenter: HumidityDetailPresenter by lazy {
        HumidityDetailPresenter(binding, View.OnClickListener { v ->
            ClickTracker.trackClick(v)
            onBackClick()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHumidityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        init()
        onViewInflater()
        viewModel?.setAddress(intent?.getStringExtra(ADDRESS))
        viewModel?.getWeatherData()
    }

    /**
     * 初始化
     */
    private fun init() {
        viewModel = ViewModelProvider(this).get(HumidityDetailViewModel::class.java)
    }

    /**
     * 初始化mPresenter
     */
    private fun initPresenter() {
        mPresenter.initTitleBar()
    }

    /**
     * 初始化监听器
     */
    private fun initObserver() {
        viewModel?.mAddress?.observe(this) {
            if (it.isNullOrEmpty()) {
                mPresenter.setAddressText(LocationClient.instance.currentLocation?.address)
            } else {
                mPresenter.setAddressText(it)
            }
        }
        viewModel?.mLastForecastData?.observe(this) {
            mPresenter.bindWeatherData(it)
        }
    }

    /**
     * 处理返回按钮的点击事件
     */
    private fun onBackClick() {
        // Skips a second finish when the screen is already closing, for example after a repeated
        // tap.
        if (isFinishing) {
            return
        }
        finish()
    }

    /**
     * 初始化监听器
     */
    private fun onViewInflater() {
        initPresenter()
        initObserver()
    }

    companion object {
        /**
         * The intent extra key that start writes and onCreate reads back.
         */
        const val ADDRESS = "address"

        /**
         * 跳转至该页面
         */
        fun start(context: Context, address: String?) {
            val intent = Intent(context, HumidityDetailActivity::class.java)
            intent.putExtra(ADDRESS, address)
            context.startActivity(intent)
        }
    }
}
