/*
 * Runs the map screen that shows nationwide lit-area data and the user's own lit places, linking
 * LightenHomeTownViewModel to a main presenter and a title-bar binder. onCreate inflates the
 * binding, gets the view model, sets up the presenters and observers, then requests country data
 * and trial-card info. Each LiveData emission is passed to the main presenter. A lightenAction of
 * 1 either opens LightenSearchActivity or, when the user is logged out, starts login and sets
 * isGoToLogin so that onUserLogin opens the search screen afterwards. A successful search result
 * triggers a refreshed country-data load.
 */
package com.alnenor.container.lightenhometown

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import analytics.TrackLightenEvent
import tracking.ClickTracker
import com.alnenor.activity.BaseMainActivity
import com.alnenor.activity.databinding.ActivityLightenHomeTownBinding
import com.alnenor.container.lightenhometown.presenter.LightenHomeTownMainPresenter
import com.alnenor.container.lightenhometown.presenter.LightenTitleBarBinder
import com.alnenor.container.lightenhometown.viewmodel.LightenHomeTownViewModel
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.entity.LightenLocationsItem
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.huawei.R

class LightenHomeTownActivity : BaseMainActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, LightenHomeTownActivity::class.java)
            return intent
        }
    }

    /**
     * Assigned in onCreate before either lazy presenter is first touched; both lazies read it, so
     * touching them earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityLightenHomeTownBinding

    /**
     * 是否跳到登录
     */
    private var isGoToLogin = false

    /**
     * Null until init() runs; every use goes through ?., so calls made before init are skipped
     * with no error.
     */
    private var viewModel: LightenHomeTownViewModel? = null

    private val mTitleBarPresenter: LightenTitleBarBinder by lazy {
        LightenTitleBarBinder(
            titleBar = binding.titleBar,
            backCallBack = { v ->
                ClickTracker.trackViewClick(v)
                onBackPressed()
            }
        )
    }

    private val mMainPresenter: LightenHomeTownMainPresenter by lazy {
        LightenHomeTownMainPresenter(binding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLightenHomeTownBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtil.applyStatusBarColor(this, R.color.lighten_activity_bg)

        // init must run before onViewInflater, because initObserver subscribes through viewModel;
        // in the reverse order viewModel would still be null and no observer would be registered.
        init()
        onViewInflater()
        // Runs after onViewInflater has already called initMap, so the presenter's onCreate sees
        // an initialised map.
        mMainPresenter.onCreate(savedInstanceState)
        viewModel?.loadCountryData() //全国亮化地区信息
        viewModel?.getTrialCardInfo(false) //获取试用点亮卡信息
        TrackLightenEvent.trackLightupMapShow()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMainPresenter.dismissDialogs()
        binding.mapView?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun initPresenter() {
        mTitleBarPresenter.setupTitleBar()

        mMainPresenter.initMap() //初始化地图资源
    }

    /**
     * 初始化视图
     */
    private fun onViewInflater() {
        initPresenter()
        initObserver() //初始化监听器
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onUserLogin(loginChanged: Boolean) {
        super.onUserLogin(loginChanged)
        AppLog.logDebug(TAG, "onUserLogin=${UserManager.getInstance().isLoggedIn()}")
        // Acts only when loginChanged is false and the user is logged in; a callback with
        // loginChanged true does nothing here.
        if (!loginChanged && UserManager.getInstance().isLoggedIn()) {
            // Set only on the logged-out lightenAction path, and cleared before launching, so
            // later login callbacks do not open the search screen again.
            if (isGoToLogin) {
                isGoToLogin = false
                goToLighten()
            }
            viewModel?.loadCountryData() //全国亮化地区信息

            mMainPresenter.onUserLogin()
        }
    }

    /**
     * 点亮
     */
    private fun goToLighten() {
        // Null if myLightenData has not emitted yet; launchForResult then stores a null extra
        // rather than an empty list.
        val mPlaceList: List<LightenLocationsItem>? =
            viewModel?.myLightenData?.value?.locations
        LightenSearchActivity.launchForResult(
            context = this,
            requestCode = LightenSearchActivity.REQUEST_CODE_LIGHTEN,
            placeList = mPlaceList
        )
    }

    private fun initObserver() {
        viewModel?.lightenAction?.observe(this) { action ->
            when (action ?: 0) {
                1 -> {
                    if (UserManager.getInstance().isLoggedIn()) {
                        goToLighten()
                    } else {
                        // The flag is raised before login starts, so the later onUserLogin
                        // callback knows to continue into goToLighten.
                        setLoginActionStates(true)
                        LoginManager.apply {
                            releaseOneKeyLogin()
                            login(
                                activity = this@LightenHomeTownActivity,
                                builder = LoginConfig()
                                    .withOnKeyLoginConfig(
                                        AuthScene(5)
                                    )
                                    .withOriginLoginConfig(
                                        LoginMode(2)
                                    )
                            )
                        }
                    }
                }
                else -> {
                    mMainPresenter.onScreenShotRequested()
                }
            }
        }
        viewModel?.loadAgain?.observe(this) {
            // Only an explicit true reloads; false or null emissions are ignored.
            if (it == true) {
                viewModel?.loadCountryData() //全国亮化地区信息
            }
        }
        viewModel?.allCountryLightenData?.observe(this) {
            mMainPresenter.updateCountryInfo(it)
        }
        viewModel?.myLightenData?.observe(this) {
            mMainPresenter.updateLightenInfo(it)
        }

        viewModel?.trialCardInfo?.observe(this) {
            mMainPresenter.updateNewYearSpecialVisibility(it)
        }

        viewModel?.getTrialCardIsSuccess?.observe(this) {
            mMainPresenter.showShareDialog(it)
        }
    }

    private fun setLoginActionStates(isGoToLoginAction: Boolean) {
        this.isGoToLogin = isGoToLoginAction
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.logDebug(TAG, "onActivityResult requestCode=${LightenSearchActivity.REQUEST_CODE_LIGHTEN} resultCode=${RESULT_OK}")
        // Only a RESULT_OK reply to the search request reloads, passing true to the load; a
        // cancelled search leaves the data as it was.
        if (requestCode == LightenSearchActivity.REQUEST_CODE_LIGHTEN && resultCode == RESULT_OK) {
            viewModel?.loadCountryData(true) //全国亮化区域信息--是否点亮成功刷新
        }
    }

    private fun init() {
        viewModel = ViewModelProvider(this).get(LightenHomeTownViewModel::class.java)
    }
}
