/*
 * Plans a driving route between a start and an end location and shows weather along it on a map.
 * onViewCreated takes the start from the last device location and the end from the activity-scoped
 * SolveFenViewModel, then registers LiveData observers. Each change of either location adds a map
 * marker and, once both are set, starts a route search through DrivePathViewModel. The found route
 * is drawn by DriveMapPresenter, which is handed getPathWeather to request weather for it. The
 * chosen path flows through pathViewModel.selectPath to every presenter, and a shared showLoading
 * flag drives one loading dialog.
 */
package com.alnenor.container.solvefen.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import tracking.ClickTracker
import com.amap.api.maps.model.LatLng
import com.amap.api.services.route.DrivePathV2
import com.amap.api.services.route.DriveRouteResultV2
import com.alnenor.activity.AddressActivity
import com.alnenor.activity.databinding.FragmentSolveFenBinding
import com.alnenor.bean.solvefen.SolveFenEntity
import com.alnenor.common.extensions.getFragmentActivity
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.solvefen.presenter.DriveLocationTitlePresenter
import com.alnenor.container.solvefen.presenter.DriveMapPresenter
import com.alnenor.container.solvefen.presenter.DriveSatellitePresenter
import com.alnenor.container.solvefen.presenter.DriveSharePresenter
import com.alnenor.container.solvefen.presenter.SolveFenGuidePresenter
import com.alnenor.container.solvefen.presenter.PathChooseTimeDialog
import com.alnenor.container.solvefen.presenter.PathDetailWeatherPresenter
import com.alnenor.container.solvefen.presenter.PathWeatherInfoPresenter
import com.alnenor.container.solvefen.viewmodel.DrivePathViewModel
import com.alnenor.container.solvefen.viewmodel.SolveFenViewModel
import com.alnenor.container.login.LoginSuccessHandler
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.entity.LocationResult
import com.alnenor.entity.TaskParamBean
import com.alnenor.extension.formatDecimal
import com.alnenor.framework.fragment.ViewBindingFragment
import com.alnenor.framework.view.LoadingDialog
import com.alnenor.huawei.R
import com.alnenor.util.LiveEventBus
import com.alnenor.util.LocationClient
import com.alnenor.util.ScreenUtils
import com.alnenor.util.UserManager
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ToastUtils
import drive.weather.SolveFenPoint
import drivetitle.DriveTitleModel
import routesearch.RouteSearchAdapter
import timeformat.TimeFormatter
import analytics.DrivingTracker

/**
 * 驾车天气页面
 */
class SolveFenFragment : ViewBindingFragment<FragmentSolveFenBinding>(){
    /**
     * Both view models are scoped to the host activity, so locations, the selected path and the
     * start time outlive this fragment's view.
     */
    private val solveFenViewModel: SolveFenViewModel by activityViewModels()
    private val pathViewModel: DrivePathViewModel by activityViewModels()
    /**
     * Built once, on first use, with pathViewModel.startTime as read at that moment. Its result
     * callback is routed to chooseTime.
     */
    private val chooseTimeDialog by lazy {
        PathChooseTimeDialog(requireContext(), pathViewModel.startTime) { isSelectDate, isChooseNow ->
            chooseTime(isSelectDate, isChooseNow)
        }
    }
    /**
     * The path list presenter reuses showWeatherDetail and selectPath, so a pick made in this list
     * goes through the same selectPath LiveData as a pick on the map.
     */
    private val pathWeatherPresenter by lazy {
        PathWeatherInfoPresenter(
            binding.pathInfo,
            showPathWeatherCallBack = this::showWeatherDetail,
            selectPath = this::selectPath,
            clickShowPath = {},
        )
    }
    private val bottomWeatherPresenter by lazy {
        // The end location is read once, when the presenter is first used. Later changes reach it
        // through showWithData and selectPath.
        PathDetailWeatherPresenter(
            binding,
            solveFenViewModel.endLocationResult.value?.location ?: "",
            onSelectPath = this::selectPath,
            onClickShare = this::clickShare,
            onDismiss = this::showWeatherDetail,
            clickPointWeather = this::clickPointWeather,
        )
    }
    /**
     * The title bar sends its time and location taps to chooseTime and chooseLocation.
     */
    private val titlePresenter by lazy {
        DriveLocationTitlePresenter(binding.layoutTitle, chooseTime = this::chooseTime, chooseLocation = this::chooseLocation)
    }
    /**
     * Tapping a point on the map calls selectPoint, which stores the point and opens the detail
     * panel at it.
     */
    private val driveMapPresenter by lazy {
        DriveMapPresenter(binding, onSelectPoint = this::selectPoint)
    }
    private val guidePresenter by lazy {
        SolveFenGuidePresenter(binding)
    }
    private val driveSatellitePresenter by lazy {
        DriveSatellitePresenter(binding)
    }
    /**
     * Gets showLoading as a callback, so sharing can use the same loading dialog as the route
     * search.
     */
    private val driveSharePresenter by lazy {
        DriveSharePresenter(binding, showLoading = this::showLoading)
    }
    /**
     * Read from the arguments in onViewCreated. When true, the activities overlay on the map is
     * dismissed once path weather arrives.
     */
    private var isBelongToActivitiesTask: Boolean = false

    override fun inflateViewBinding(): FragmentSolveFenBinding {
        return FragmentSolveFenBinding.inflate(layoutInflater)
    }

    /**
     * initLocation and initEndLocation write the locations before initLocationObserver registers
     * its observers. LiveData still delivers the latest value to a newly added observer once the
     * view is started, so a route search can begin then. The map gets the saved state in onCreate
     * before initMap.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key falls back to false.
        isBelongToActivitiesTask = arguments?.getBoolean("common_activities_task", false)?:false
        val taskParamBean = arguments?.getParcelable<TaskParamBean>("common_activities_task_info")
        driveMapPresenter.onCreate(savedInstanceState)
        titlePresenter.applyStatusBarInset()
        driveMapPresenter.initMap()
        driveMapPresenter.showActivities(isBelongToActivitiesTask, taskParamBean)
        driveSatellitePresenter.init()
        initLocation()
        initEndLocation()
        initTitleWeather()
        initLocationObserver()
        initPathInfoObserver()
        initWeatherDataObserver()
        initLoadingObserver()
        guidePresenter.checkShowGuide()
    }

    /**
     * Posting runs the satellite permission check on the main thread in a later message, not
     * inside this callback.
     */
    override fun onUserLogin(isLogin: Boolean) {
        super.onUserLogin(isLogin)
        HandlerUtils.postToMain {
            driveSatellitePresenter.checkPermission()
        }
    }

    /**
     * A pending share flag consumes back first, then the bottom detail panel. False is returned
     * when neither handled it.
     */
    override fun handleBackPressed(): Boolean {
        if(driveSharePresenter.consumeShareFlag()) {
            return true
        }
        return bottomWeatherPresenter.dismissIfShowing()
    }

    /**
     * Map and guide cleanup run in onDestroy rather than when the view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        driveMapPresenter.onDestroy()
        guidePresenter.cancelJobs()
    }

    /**
     * Type 2 is the end location, matching setCardLocation(…, 2) and addLocationMarker(it, 2).
     * Only type 2 goes through login. The type is stored by launchAddressActivity, and the picked
     * address comes back over the location event bus.
     */
    private fun chooseLocation(locationType: Int) {
        if (locationType == 2) {
            solveFenViewModel.clickEndLocation.value = true
            if (UserManager.instance.isLoggedIn()) {
                launchAddressActivity(locationType)
            } else {
                LoginManager.login(
                    this.requireActivity(),
                    LoginConfig()
                        .withOnKeyLoginConfig(AuthScene(5))
                        .withOriginLoginConfig(LoginMode(2))
                        .withPageName("driving_weather_page")
                        .withLoginCallBack(object : LoginSuccessHandler() {
                            // The address page is opened whatever the value of success is.
                            override fun onLoginResult(success: Boolean) {
                                launchAddressActivity(locationType)
                            }
                        })
                )
            }
        } else {
            launchAddressActivity(locationType)
        }
    }

    /**
     * Marks the click in the view model and logs it. It then shows the dialog before setting its
     * time, passing the date value and the now flag through unchanged.
     */
    private fun chooseTime(isSelectDate: Long, isChooseNow: Boolean) {
        solveFenViewModel.clickChooseTime.value = true
        DrivingTracker.clickChooseDepartureTime()
        chooseTimeDialog.show()
        chooseTimeDialog.setCurrentTime(isSelectDate, isChooseNow)
    }

    /**
     * The selected path is the first item flagged isSelected in bottomPathInfoLiveData's second
     * list. Its weather entry and formatted timestamp feed the share. With no selection both stay
     * null, and the time becomes an empty string.
     */
    private fun clickShare() {
        bottomWeatherPresenter.dismissDialog()
        //从当前选择的数据获取分享的数据
        var startLocation = "${solveFenViewModel.startLocationResult.value?.location} - ${solveFenViewModel.endLocationResult.value?.location}"
        val selectPathItem = (solveFenViewModel.bottomPathInfoLiveData.value)?.second?.firstOrNull {
            it.isSelected
        }
        var weatherEntity: SolveFenEntity? = null
        val timestamp = if (selectPathItem != null) {
            weatherEntity = solveFenViewModel.pathWeatherLiveData.value?.get(selectPathItem.path)
            TimeFormatter.formatTime(selectPathItem.timestamp.toInt())
        } else {
            null
        }
        val mapShareWeathers = arrayListOf<SolveFenPoint>()
        weatherEntity?.weatherPoint?.forEach {
            mapShareWeathers.add(SolveFenPoint(it))
        }
        // At most six weather points are shared. For example, ten points give items 0 to 5.
        // subList is a view backed by mapShareWeathers.
        val maxSizeList = if (mapShareWeathers.size > 6) {
            mapShareWeathers.subList(0,6)
        } else {
            mapShareWeathers
        }
        // The map is fitted to the route first, and the share starts 500 ms later as a message
        // posted on the map view.
        driveMapPresenter.moveToBounds()
        binding.mapLayout.mapView.postDelayed(
            {
                driveSharePresenter.startShare(startLocation, timestamp?:"", maxSizeList)
            },500
        )
    }

    /**
     * Hides the title bar and shows the back button. The bottom panel opens only if
     * bottomPathWeatherInfoLiveData holds a value. lng is the tapped map point, or null when
     * called from a list or on dismiss.
     */
    private fun showWeatherDetail(lng: LatLng? = null) {
        binding.layoutTitle.root.setInvisible()
        binding.tvBack.setVisible()
        (solveFenViewModel.bottomPathWeatherInfoLiveData.value)?.let { pathItemList ->
            bottomWeatherPresenter.showWithData(
                solveFenViewModel.endLocationResult.value?.location ?: "",
                solveFenViewModel.pathWeatherLiveData.value,
                solveFenViewModel.startLocationResult.value,
                solveFenViewModel.endLocationResult.value,
                pathItemList,
                lng
            )
        }
    }

    /**
     * The tapped point is kept in pathViewModel so it outlives this call.
     */
    private fun selectPoint(lng: LatLng) {
        pathViewModel.selectPoint = lng
        showWeatherDetail(lng)
    }

    private fun clickPointWeather(point: SolveFenPoint) {
        driveMapPresenter.onWeatherModelLoaded(point)
    }

    /**
     * locationType is stored before leaving, so the location event handler knows which end the
     * returned address belongs to.
     */
    private fun launchAddressActivity(locationType: Int) {
        solveFenViewModel.locationType = locationType
        AddressActivity.launch(binding.root.context, true)
    }

    /**
     * Only the first path is passed, together with the whole result. A result with no paths is
     * ignored.
     */
    private fun getPathWeather(driveRouteResultV2: DriveRouteResultV2) {
        val drivePath = driveRouteResultV2.paths.firstOrNull() ?: return
        solveFenViewModel.getAllPathWeather(driveRouteResultV2,drivePath,pathViewModel.startTime)
    }

    private fun initEndLocation() {
        // Setting the current value again counts as a new LiveData value even when it is the same
        // object.
        solveFenViewModel.endLocationResult.value = solveFenViewModel.endLocationResult.value
        if(solveFenViewModel.endLocationResult.value!=null){
            // Weather for the end is requested with type 2, which routes it to the end card.
            solveFenViewModel.getLocationWeather(solveFenViewModel.endLocationResult.value?.getLonlatString()?: "",2)
        }
        titlePresenter.setCardLocation(solveFenViewModel.endLocationResult.value?.location?: "", 2)
    }

    /**
     * fromCLocation can give null. The start location then stays null, no weather is requested,
     * and the title shows an empty name.
     */
    private fun initLocation() {
        //获取当前定位的坐标，默认为当前定位，后续如果搜索了就再更新
        val locationResult = LocationResult.fromCLocation(LocationClient.instance.lastLocation)
        solveFenViewModel.startLocationResult.value = locationResult
        if (locationResult != null) {
            solveFenViewModel.getLocationWeather(locationResult.getLonlatString(), 1)
        }
        titlePresenter.updateModel(DriveTitleModel.LocationModel(locationResult?.location?: ""))
    }

    /**
     * Addresses returned from the address page are received only when a host activity is found
     * from the title view. solveFenViewModel.locationType, set in launchAddressActivity, decides
     * which end they update.
     */
    private fun initLocationObserver() {
        titlePresenter.binding.root.getFragmentActivity()?.let {
            LiveEventBus.channel()
                .withEvent("EVENT_KEY_LOCATION_SELECT", LocationResult::class.java)
                .observe(viewLifecycleOwner) { locationResult ->
                    //从地址页返回的请求，需要更新缓存搜索的地址到
                    solveFenViewModel.isFromLocation = true
                    if(locationResult?.getLonlatString()!=null){
                        solveFenViewModel.getLocationWeather(locationResult?.getLonlatString()?: "", solveFenViewModel.locationType)
                    }
                    titlePresenter.setCardLocation(locationResult?.location?: "", solveFenViewModel.locationType)
                    // Any type other than 1 updates the end. postValue delivers the value on a
                    // later main-thread pass, and the observers below then add a marker and start
                    // a route search.
                    if (solveFenViewModel.locationType == 1) {
                        solveFenViewModel.startLocationResult.postValue(locationResult)
                    } else {
                        solveFenViewModel.endLocationResult.postValue(locationResult)
                    }
                }
        }

        solveFenViewModel.startLocationWeather.observe(viewLifecycleOwner) {
            titlePresenter.updateModel(DriveTitleModel.RealtimeModel(it))
        }

        solveFenViewModel.endLocationWeather.observe(viewLifecycleOwner) {
            titlePresenter.updateModel(DriveTitleModel.EndRealtimeModel(it))
        }

        // Only a change of start also reloads the life index suggestion, using the new start.
        solveFenViewModel.startLocationResult.observe(viewLifecycleOwner){
            driveMapPresenter.addLocationMarker(it, 1)
            startRouteSearch()
            updateDriveSuggestion(it)
        }
        solveFenViewModel.endLocationResult.observe(viewLifecycleOwner){
            driveMapPresenter.addLocationMarker(it, 2)
            startRouteSearch()
        }
    }

    private fun initTitleWeather() {
        solveFenViewModel.startLocationWeather.observe(viewLifecycleOwner) {
            titlePresenter.updateModel(DriveTitleModel.RealtimeModel(it))
        }
        // If the layout params are not ConstraintLayout params, the margin is left unchanged.
        val statusBar = ScreenUtils.getStatusBarHeight(context)
        val tvBack = binding.tvBack
        // 返回按钮下移状态栏高度
        (tvBack.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.topMargin = statusBar
            tvBack.layoutParams = params
        }
        // The click is tracked before the back press and the list-return event after it.
        binding.tvBack.setOnClickListener {
            ClickTracker.trackClick(it)
            requireActivity().onBackPressed()
            DrivingTracker.clickListReturn()
        }
    }

    /**
     * Both locations are needed. If either is null, it returns without touching the loading flag.
     * Loading is switched off in updateRoute's completion lambda, or on failure below.
     */
    private fun startRouteSearch() {
        if (solveFenViewModel.startLocationResult.value == null || solveFenViewModel.endLocationResult.value == null) {
            return
        }
        solveFenViewModel.showLoading.value = true
        pathViewModel.startRouteSearch(
            requireContext(),
            solveFenViewModel.startLocationResult.value,
            solveFenViewModel.endLocationResult.value,
            object : RouteSearchAdapter() {
                // A null result counts as failure: the route failure is logged with both location
                // names and loading stops.
                override fun onDriveRouteSearched(driveRouteResultV2: DriveRouteResultV2?, preferType: Int) {
                    driveRouteResultV2?.apply {
                        paths.forEach {
                            it.steps.forEach { driveStep ->
                                driveStep.polyline.forEach {
                                    // Each polyline point is rounded in place to five decimals
                                    // through formatDecimal and parsed back. Because the result is
                                    // stored afterwards in pathViewModel.driveRouteResult, later
                                    // readers see the rounded points.
                                    it.latitude = it.latitude.formatDecimal(5).toDouble()
                                    it.longitude = it.longitude.formatDecimal(5).toDouble()
                                }
                            }
                        }
                        pathViewModel.driveRouteResult = this
                        driveMapPresenter.updateRoute(
                            solveFenViewModel.startLocationResult.value,
                            solveFenViewModel.endLocationResult.value,
                            driveRouteResultV2,
                            preferType,
                            this@SolveFenFragment::getPathWeather
                        ) { solveFenViewModel.showLoading.value = false }
                    } ?: kotlin.run {
                        val start = solveFenViewModel.startLocationResult.value?.location ?: ""
                        val end = solveFenViewModel.endLocationResult.value?.location ?: ""
                        DrivingTracker.trackRouteFail(start,end)
                        solveFenViewModel.showLoading.value = false
                    }
                }
            }
        )
    }

    /**
     * One dialog serves all loading: true shows it and false dismisses it.
     */
    private fun initLoadingObserver() {
        solveFenViewModel.showLoading.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
    }

    /**
     * The Pair holds (fromUser, path), and a null path is ignored. One pick updates the view model
     * index, the map (with fromUser), the bottom panel and the path list, in that order.
     */
    private fun initPathInfoObserver() {
        pathViewModel.selectPath.observe(viewLifecycleOwner) { result ->
            result?.second?.let { drivePathV2 ->
                solveFenViewModel.selectPathIndex(drivePathV2)
                driveMapPresenter.selectPath(drivePathV2, result.first)
                bottomWeatherPresenter.selectPath(
                    drivePathV2,
                    solveFenViewModel.endLocationResult.value?.location ?: ""
                )
                pathWeatherPresenter.updateSelectedPath(drivePathV2)
            }
        }
    }

    /**
     * Sets the LiveData only when the path is non-null and not equal to the current one, so
     * repeating the same pick does not notify observers again. fromUser defaults to false for
     * automatic picks, such as the first path after weather arrives.
     */
    fun selectPath(drivePathV2: DrivePathV2?, fromUser: Boolean = false) {
        val result = pathViewModel.selectPath.value
        if (result?.second != drivePathV2) {
            if (drivePathV2 != null) {
                pathViewModel.selectPath.value = Pair(fromUser, drivePathV2)
            }
        }
    }

    private fun initWeatherDataObserver() {
        // Any weather result ends loading. An empty result is treated as a network error and shows
        // a toast.
        solveFenViewModel.pathWeatherLiveData.observe(viewLifecycleOwner) {
            solveFenViewModel.showLoading.value = false
            driveMapPresenter.updatePathWeather(it)
            if (isBelongToActivitiesTask) {
                driveMapPresenter.dismissActivities()
            }
            if (it.isEmpty()) {
                ToastUtils.showToast(context, R.string.drive_weather_net_error)
            }
        }
        solveFenViewModel.bottomPathInfoLiveData.observe(viewLifecycleOwner) {
            guidePresenter.clearBanner()
            pathWeatherPresenter.showPathData(it.first, it.second)
        }
        // The first item's path is selected automatically each time this list changes. Because
        // selectPath skips the current path, delivering the same list again adds no new selection.
        solveFenViewModel.bottomPathWeatherInfoLiveData.observe(viewLifecycleOwner) {
            pathWeatherPresenter.updateSimInfo(it)
            it.firstOrNull()?.path?.let { path ->
                selectPath(path)
            }
        }
        solveFenViewModel.lifeIndexEntity.observe(viewLifecycleOwner) {
            pathWeatherPresenter.showSuggestion(it)
        }
    }

    /**
     * The default of true lets showLoading be passed as a no-argument callback. showLoading(false)
     * dismisses the dialog.
     */
    private fun showLoading(show: Boolean = true) {
        if (show) LoadingDialog.show(requireContext()) else LoadingDialog.dismiss()
    }

    private fun dismissLoading() = showLoading(false)

    /**
     * A null location is skipped. Otherwise the life index is requested for three days at that
     * location.
     */
    private fun updateDriveSuggestion(location: LocationResult?) {
        location?.let { locationResult ->
            solveFenViewModel.getLifeIndexData(locationResult.latitude, locationResult.longtitude, days = 3)
        }
    }
}
