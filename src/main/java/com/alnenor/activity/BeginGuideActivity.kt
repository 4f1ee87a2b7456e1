/*
 * Runs a paged onboarding flow in a ViewPager. The pages are, in order, a page with a next button,
 * a second step page, an SVIP purchase page that is skipped for SVIP users, and a permission page
 * that is added only when location or notification access is missing. Each next, skip or close
 * action goes through vipNextPage, which moves forward one page or, on the last page, opens the
 * main activity and finishes. The purchase page loads products, picks the one to sell, logs in a
 * signed-out user first and shows a PayPopWindow. The flags isFront, isAlreadyVip, isToPay and
 * isGotoSetting carry the outcome of login, payment and the settings screen into onResume, where
 * navigation then continues.
 */
package com.alnenor.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.alnenor.activity.databinding.BeginGuideOptionPermissionBinding
import com.alnenor.adapter.CPageAdapter
import com.alnenor.common.extensions.setGone
import com.alnenor.container.beginguide.BeginViewItemDecoration
import com.alnenor.container.beginguide.adapter.FirstViewAdapter
import com.alnenor.container.beginguide.viewmodel.BeginGuideViewModel
import com.alnenor.container.login.LoginSuccessHandler
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.differ.isSvip
import com.alnenor.differ.onPayButtonClick
import com.alnenor.entity.BeginGuideViewInterestInfo
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.entity.ViewInterestItem
import com.alnenor.extension.toIntSafe
import com.alnenor.listener.OnGuideViewChangeListener
import com.alnenor.network.ApiClient
import com.alnenor.pay.LoadingDelayHelper
import com.alnenor.pay.PayDispatcher
import com.alnenor.repo.RestDataSource
import com.alnenor.service.UserCenterService
import com.alnenor.util.AppUtils
import com.alnenor.util.NotificationPermissionDialogs
import com.alnenor.util.PermissionHelper
import com.alnenor.util.PixelUtils
import com.alnenor.util.PreferenceStore
import com.alnenor.util.ScreenUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.SystemUtil
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.AdState
import com.alnenor.utils.PermissionUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.view.PayPopWindow
import com.alnenor.view.PermissionTipsToast
import analytics.CommonEventTrack
import analytics.OnboardingEvents
import analytics.PaymentTracker
import app.api.AppLog
import dao.AppStatusDao
import tracking.ClickTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.abs

/**
 * 引导页
 *
 */
class BeginGuideActivity : BaseMainActivity() {
    /**
     * Pager that shows every page in views; its current item is compared with the last index to
     * decide when to leave.
     */
    private var viewPager: ViewPager? = null
    private var videoView: VideoView? = null
    private var cbProtocal: CheckBox? = null
    private var svipView: View? = null
    private var tvProductDesc: TextView? = null

    private var adapter: CPageAdapter? = null
    /**
     * Product the pay button currently sells, chosen by changeProduct; it is null until products
     * load or when the list has no SVIP product, and the pay tap then skips the pay window.
     */
    private var svipProduct: Product? = null
    /**
     * Lowest-weight SVIP product that is not type 6; paySuccess switches the button to it after a
     * purchase.
     */
    private var backupProduct: Product? = null

    /**
     * Set only when onPause really paused the video, so onResume resumes only a video that was
     * paused here.
     */
    private var isVideoPause = false
    private var payPopWindow: PayPopWindow? = null
    /**
     * Pages in pager order; its size minus one is the last index that vipNextPage and the product
     * callbacks check.
     */
    private var views: ArrayList<View>? = null
    private var userProperty: String? = null
    /**
     * Set when loginSuccess finds an SVIP user while the activity is in the background; onResume
     * then shows the toast and advances 200 ms later.
     */
    private var isAlreadyVip = false
    /**
     * True between onResume and onPause; loginSuccess uses it to choose between acting at once and
     * deferring.
     */
    private var isFront = false
    /**
     * Pager index of the permission page, or -1 when that page was not added, so onPageSelected
     * never matches it.
     */
    private var permissionIndex = -1
    /**
     * Stops the first radio change after setProViews from being logged as a tab click.
     */
    private var isInitProRadioButton = true
    /**
     * Set when the pay popup is shown; the next onResume drops the popup so the next tap builds a
     * new one.
     */
    private var isToPay = false
    /**
     * Set when the user is sent to notification settings; the next onResume advances whatever the
     * user chose there.
     */
    private var isGotoSetting = false
    private var gestureDetector: GestureDetector? = null
    private var permissionBinding: BeginGuideOptionPermissionBinding ?= null
    /**
     * Set once a payment succeeds, after which loginSuccess does nothing.
     */
    private var afterPaySuccessRefreshUserInfo = false

    private var mBeginGuideViewModel: BeginGuideViewModel? = null

    /**
     * Last collapse state seen by the app bar listener. It starts null, so the first offset
     * callback always applies visibility.
     */
    private var state: CollapsingToolbarLayoutState ?= null
    /**
     * States derived from the app bar's vertical offset in getJobIdentifyView.
     */
    enum class CollapsingToolbarLayoutState {
        EXPANDED,  // 展开状态
        COLLAPSED,  // 折叠状态
        INTERNEDIATE //中间状态
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.begin_guide)
        StatusBarUtil.setTransparentStatusBar(this)
        // Activity-scoped ViewModel that supplies the interest list for the identity page.
        mBeginGuideViewModel = ViewModelProvider(this)[BeginGuideViewModel::class.java]
        // Any exception while building the pages is printed, and the activity keeps whatever was
        // set up before the failure.
        try {
            initView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped only if the video is still playing; the popup reference is released
        // as well.
        if (videoView != null) {
            if (videoView!!.isPlaying) {
                videoView!!.stopPlayback()
            }
        }
        payPopWindow = null
    }

    override fun onPause() {
        super.onPause()
        if (videoView != null) {
            // Pauses only when VideoView reports that it can, and records that it did so for
            // onResume.
            if (videoView!!.canPause()) {
                videoView!!.pause()
                isVideoPause = true
            }
        }
        isFront = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hides the permission tips overlay before any result is handled.
        PermissionTipsToast.getInstance().animateOutTips(this)
        // For each coarse-location entry, the first-request flag is cleared whatever the outcome,
        // and the status record is saved only when access was granted.
        for (i in grantResults.indices) {
            if (TextUtils.equals(permissions[i], Manifest.permission.ACCESS_COARSE_LOCATION)) {
                PreferenceStore.getInstance()
                    .put("KEY_FIRST_REQUEST_LOCATION_PERMISSION", false)
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    val dao = AppStatusDao()
                    dao.save("REQUESTED_PERMISSION", "1")
                }
            }
        }
        // Only request code 1 logs the background launch and moves the pager forward.
        if (requestCode == 1) {
            CommonEventTrack.trackLaunchInBackground(this)
            vipNextPage()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes only a video that onPause paused and that is not already playing again.
        if (videoView != null && isVideoPause) {
            if (!videoView!!.isPlaying) {
                videoView!!.resume()
                isVideoPause = false
            }
        }
        isFront = true
        // Finishes an already-VIP login that happened while the activity was in the background.
        if (isAlreadyVip) {
            isAlreadyVip = false
            svipView!!.postDelayed({
                ToastUtils.showToast(this@BeginGuideActivity, R.string.are_already_vip)
                vipNextPage()
            }, 200)
        }
        // Returning from the payment flow drops the popup, so a later tap creates a fresh
        // PayPopWindow.
        if (isToPay) {
            isToPay = false
            payPopWindow = null
        }
        // Advances after returning from notification settings, whether or not notifications were
        // enabled.
        if (isGotoSetting) {
            isGotoSetting = false
            vipNextPage()
        }
    }

    /**
     * Builds the pages in this order: option_3, option_2, the purchase page and then the
     * permission page when needed. The pager adapter is set only after the list is complete. For a
     * non-SVIP user who lacks a permission there are 4 pages, and permissionIndex is 3.
     */
    private fun initView() {
        views = ArrayList()
        viewPager = findViewById(R.id.beginGuidePager)
        val mInflater = layoutInflater
        val permissionView = initPermission(mInflater)
        val view2: View = mInflater.inflate(R.layout.begin_guide_option_2, null)
        val view3: View = mInflater.inflate(R.layout.begin_guide_option_3, null)
        // Wires option_3's next button to vipNextPage.
        setViewData(view3)
        val tvNext: TextView = view2.findViewById(R.id.btn_noti)
        val vNotiCancel: View = view2.findViewById(R.id.btn_noti_cancel)
        // option_2 is reused as a plain step: its button reads "next" and its cancel button is
        // hidden.
        tvNext.setText(R.string.begin_guide_next_bt)
        vNotiCancel.visibility = View.GONE
        tvNext.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            vipNextPage()
        }

        views!!.add(view3)
        views!!.add(view2)

        setVIPView(mInflater)

        // The permission page is appended last, so permissionIndex is always the final index when
        // it exists, e.g. 2 when an SVIP user skips the purchase page.
        if (!hasAllPermission()) {
            views!!.add(permissionView)
            permissionIndex = views?.size.toIntSafe() - 1
        }

        //设置适配器
        adapter = CPageAdapter()
        adapter!!.setViews(views)
        // The same listener is set as the page change listener and later wraps the gesture
        // detector used in dispatchTouchEvent.
        val listener = OnGuideViewChangeListener(this, views, true, "control")
        viewPager?.setOnPageChangeListener(listener)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Events use a 1-based page number; page 3 also carries the selected SVIP product
                // id, or an empty string before products load.
                val currentPage = position + 1
                if (currentPage == 3) {
                    OnboardingEvents.logIntroduceGuideShow(currentPage.toString(), "", svipProduct?.id?.toString() ?: "")
                } else {
                    OnboardingEvents.logIntroduceGuideShow(currentPage.toString(), "")
                }
                // 到达权限页时，隐藏已授予的权限项
                if (position == permissionIndex && permissionBinding != null) {
                    val hasLocation = PermissionHelper.getInstance(this@BeginGuideActivity)
                        .hasFineLocationPermission()
                    val hasNoti = NotificationPermissionDialogs.isNotificationEnabled(this@BeginGuideActivity)
                    if (hasLocation) {
                        permissionBinding?.clPermissionLayout?.setGone()
                    }
                    if (hasNoti) {
                        permissionBinding?.clNotifyLayout?.setGone()
                    }
                    // 同步按钮状态
                    permissionBinding?.let {
                        notifyButton(it, it.checkBox.isChecked, it.checkBox2.isChecked)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        viewPager?.adapter = adapter
        // The show event for the first page is logged here, apart from the page listener.
        OnboardingEvents.logIntroduceGuideShow("1", "")

        // Touches on the whole activity pass through this detector in dispatchTouchEvent.
        gestureDetector = GestureDetector(applicationContext, listener)

        // new install
        try {
            // Sends one install report holding a single JSON object. The optional ids and channel
            // are added only when non-empty, while df_did and df_ssid are always put. A
            // JSONException skips both the report and the event.
            val allReport = JSONArray()
            var reportBean = JSONObject()
            reportBean.put("name", "app_active")
            reportBean.put("install", 1)
            val oaid = AppUtils.oaid
            if (!TextUtils.isEmpty(oaid)) {
                reportBean.put("oaid", oaid)
            }
            val imei = SystemUtil.getImei(this)
            if (!TextUtils.isEmpty(imei)) {
                reportBean.put("imei", imei)
            }
            val androidId = SystemUtil.getAndroidId(this)
            if (!TextUtils.isEmpty(androidId)) {
                reportBean.put("android_id", androidId)
            }
            reportBean.put("df_did", AppLog.getDeviceId())
            reportBean.put("df_ssid", AppLog.getSsid())
            val channel = SystemUtil.getMetaData("", applicationContext)
            if (!TextUtils.isEmpty(channel)) {
                reportBean.put("channel", channel)
            }
            allReport.put(reportBean)
            ApiClient.reportInBackground(allReport.toString())

            // emit analytics event
            TrackEventHelper.trackEventSimple("install_startup")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Connects option_3's next button; a missing button is tolerated through the safe call.
     */
    private fun setViewData(view3: View) {
        val btNext = view3.findViewById<View>(R.id.next_bt)
        btNext?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            vipNextPage()
        }
    }

    /**
     * Example: with 4 pages and current item 3 it logs the final permission state and opens the
     * main screen; with current item 1 it slides to page 2.
     */
    private fun vipNextPage() {
        if (viewPager?.currentItem.toIntSafe() == views?.size.toIntSafe() - 1) {
            OnboardingEvents.logIntroduceGuidePermissionEnd( NotificationPermissionDialogs.isNotificationEnabled(AdState.appContext), PermissionHelper(AdState.appContext).hasFineLocationPermission())
            goMainActivity()
        } else {
            slidePage(viewPager?.currentItem.toIntSafe() + 1)
        }
    }

    private fun goMainActivity() {
        // finish() removes the guide from the back stack, so Back from the main screen does not
        // return here.
        startActivity(Intent(this, AppUtils.getMainActivityClass(this, null)))
        finish()
    }

    /**
     * Returns the identity page built by getJobIdentifyView.
     */
    private fun initJobIdentifyView(mInflater: LayoutInflater): View {
        return getJobIdentifyView(mInflater)
    }

    /**
     * Builds a page where the user picks interest items. Selections are gathered into ids and a
     * comma-joined name string, which the next button uploads and logs.
     */
    private fun getJobIdentifyView(mInflater: LayoutInflater): View {
        val view: View = mInflater.inflate(R.layout.begin_guide_option_1_new, null)
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        val mTvNext = view.findViewById<TextView>(R.id.tv_next)
        val tvSkip = view.findViewById<TextView>(R.id.tv_skip)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val params = toolbar.layoutParams
        // The toolbar grows by the status bar height and is padded down by the same amount, so its
        // content clears the transparent status bar set in onCreate.
        params.height = params.height + StatusBarUtil.getStatusBarHeight(this)
        toolbar.layoutParams = params
        toolbar.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)

        val tvTitleRight = view.findViewById<TextView>(R.id.tv_title_right)
        val tvTitleCenter = view.findViewById<TextView>(R.id.tv_title_center)
        val appBar = view.findViewById<AppBarLayout>(R.id.appbar)

        appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Example: with totalScrollRange 300, offset 0 counts as expanded, -300 as
                // collapsed and -120 as intermediate. The state guards apply visibility only on a
                // change, not on every scroll callback.
                when{
                    // 展开
                    verticalOffset == 0 -> {
                        if (state != CollapsingToolbarLayoutState.EXPANDED) {
                            state = CollapsingToolbarLayoutState.EXPANDED
                            //由折叠变为展开
                            tvTitleRight.visibility = View.VISIBLE
                            tvTitleCenter.visibility = View.GONE
                        }
                    }
                    // 折叠
                    abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                        if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                            state = CollapsingToolbarLayoutState.COLLAPSED
                            //由展开变为折叠
                            tvTitleRight.visibility = View.GONE
                            tvTitleCenter.visibility = View.VISIBLE
                        }
                    }
                    // 中间
                    else -> {
                        if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                            state = CollapsingToolbarLayoutState.INTERNEDIATE
                            tvTitleRight.visibility = View.VISIBLE
                            tvTitleCenter.visibility = View.GONE
                        }
                    }
                }
            }
        })

        // Both are filled by the item listener below and read by the next button, so they always
        // reflect the last selection change.
        val stringBuffer = StringBuffer()
        val ids = mutableListOf<Int>()
        val that = this

        mTvNext.setOnClickListener {
            ClickTracker.trackClick(it)
            val identifyUpload = stringBuffer.toString()
            // An empty buffer means no item is checked; the page does not advance and the empty
            // pick is logged.
            if (identifyUpload.isEmpty()) {
                ToastUtils.showToast(that, R.string.guide_view_1_unselect_tips)
                OnboardingEvents.logUserIdentityClick("空")
            } else {
                uploadIdentify(ids)
                vipNextPage()
                // 去掉最后一个逗号
                val pick = identifyUpload.substring(0, identifyUpload.length - 1)
                OnboardingEvents.logUserIdentityClick(pick)
            }
        }
        // The button starts with the unselected background until something is checked.
        changeNewViewNextUI(mTvNext, false)

        tvSkip.setOnClickListener {
            ClickTracker.trackClick(it)
            vipNextPage()
            OnboardingEvents.logUserIdentitySkip770()
        }

        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val firstViewAdapter = FirstViewAdapter()
        rv.adapter = firstViewAdapter
        rv.addItemDecoration(BeginViewItemDecoration())

        rv.post {
            // The list is set in a post on the RecyclerView rather than straight away.
            firstViewAdapter.setList(mBeginGuideViewModel!!.createData())
        }


        firstViewAdapter.setOnClickListener(object : FirstViewAdapter.ItemSelectListener {
            // The items argument is not used. Every change clears ids and names and rescans all
            // adapter groups for checked items, so the result matches the current checks.
            override fun onItemsChanged(items: List<ViewInterestItem>) {
                var isSelected = false
                ids.clear()
                stringBuffer.setLength(0)
                firstViewAdapter.data.forEach { ele ->
                    (ele as BeginGuideViewInterestInfo).list.forEach { item ->

                        if (item.isChecked) {
                            isSelected = true
                            ids.add(item.id)
                            // The names are rebuilt with the ids, so a deselected item drops out.
                            if (!stringBuffer.toString().contains(item.name)) {
                                stringBuffer.append(item.name).append(",")
                            }
                        }
                    }

                }
                // The next button looks selected whenever at least one item is checked.
                changeNewViewNextUI(mTvNext , isSelected)
            }
        })

        OnboardingEvents.logUserIdentityShow770()

        OnboardingEvents.logIntroduceGuideShow("1", "other")
        return view
    }

    /**
     * Fills option rows 0 to 3 with a title, description, icon and a tag string that is later
     * stored as userProperty; any other index leaves the row unchanged.
     */
    private fun initUserPropertyOption(v: View, i: Int) {
        val tvTitle = v.findViewById<TextView>(R.id.tv_title)
        val tvDesc = v.findViewById<TextView>(R.id.tv_desc)
        val ivIcon = v.findViewById<ImageView>(R.id.iv_icon)
        when (i) {
            0 -> {
                tvTitle.text = getString(R.string.guide_option_title_1)
                v.tag = "基本生活需要"
                tvDesc.text = getString(R.string.guide_option_desc_1)
                ivIcon.setImageResource(R.drawable.icon_guide_user1)
            }
            1 -> {
                tvTitle.text = getString(R.string.guide_option_title_2)
                v.tag = "出行规划需要"
                tvDesc.text = getString(R.string.guide_option_desc_2)
                ivIcon.setImageResource(R.drawable.icon_guide_user2)
            }
            2 -> {
                tvTitle.text = getString(R.string.guide_option_title_3)
                v.tag = "气象爱好者"
                tvDesc.text = getString(R.string.guide_option_desc_3)
                ivIcon.setImageResource(R.drawable.icon_guide_user3)
            }
            3 -> {
                tvTitle.text = getString(R.string.guide_option_title_4)
                v.tag = "受天气影响行业"
                tvDesc.text = getString(R.string.guide_option_desc_4)
                ivIcon.setImageResource(R.drawable.icon_guide_user4)
            }
        }
    }

    /**
     * Each direct child is treated as an option row. A click selects it, stores its tag and, on
     * the first selection, swaps the unselected button for the selected one. The row's iv_select
     * forwards its click to the row.
     */
    private fun initUserPropertyOptions(llOptionRoot: View, btnUnselect: View, btnSelected: View) {
        val layoutOptions = llOptionRoot as ViewGroup
        val count = layoutOptions.childCount
        for (i in 0 until count) {
            val child = layoutOptions.getChildAt(i)
            initUserPropertyOption(child, i)
            child.setOnClickListener { v ->
                ClickTracker.trackClick(v)
                setOptionSelected(layoutOptions, v)
                userProperty = v.tag as String?
                if (btnSelected.visibility != View.VISIBLE) {
                    btnSelected.visibility = View.VISIBLE
                    btnUnselect.visibility = View.GONE
                }
            }
            val ivSelect = child.findViewById<View>(R.id.iv_select)
            ivSelect.setOnClickListener { v ->
                ClickTracker.trackClick(v)
                child.callOnClick()
            }
        }
    }

    /**
     * The two local flags record the checkbox states. The listeners below capture them and pass
     * them to notifyButton and requestPermissions.
     */
    private fun initPermission(mInflater: LayoutInflater): View {
        var isLocationChecked = true
        var isNotifyChecked = true
        // 判断是否已经开启了权限
        val hasPermission = PermissionHelper.getInstance(this).hasFineLocationPermission()
        val hasNoti = NotificationPermissionDialogs.isNotificationEnabled(this)
        permissionBinding = BeginGuideOptionPermissionBinding.inflate(mInflater)
        // Rows for permissions already granted are hidden before the button state is first
        // computed.
        if (hasPermission) {
            permissionBinding?.clPermissionLayout?.setGone()
        }
        if (hasNoti) {
            permissionBinding?.clNotifyLayout?.setGone()
        }
        permissionBinding?.let {
            notifyButton(it, it.checkBox.isChecked, it.checkBox2.isChecked)
        }

        permissionBinding?.tvSkip?.setOnClickListener {
            ClickTracker.trackClick(it)
            OnboardingEvents.logIntroduceGuideNext("4")
            vipNextPage()
        }

        // Tapping a row toggles its checkbox, which runs the checkbox listener below with
        // isFromUser false unless a touch on the box came first.
        permissionBinding?.clNotifyLayout?.setOnClickListener {
            ClickTracker.trackClick(it)
            permissionBinding?.checkBox2?.isChecked = permissionBinding?.checkBox2?.isChecked == false
        }

        permissionBinding?.clPermissionLayout?.setOnClickListener {
            ClickTracker.trackClick(it)
            permissionBinding?.checkBox?.isChecked = permissionBinding?.checkBox?.isChecked == false
        }

        // The location checkbox's state fills notifyButton's second argument, which that method
        // pairs with the location row.
        permissionBinding?.checkBox?.setOnCheckedChangeByUser { isChecked, isFromUser ->
            isLocationChecked = isChecked
            notifyButton(permissionBinding!!, isChecked, isNotifyChecked)
            if (isFromUser) {
                OnboardingEvents.logIntroduceGuidePermissionClick(if (isChecked) "location_on" else "location_off")
            }
        }

        permissionBinding?.checkBox2?.setOnCheckedChangeByUser { isChecked, isFromUser ->
            isNotifyChecked = isChecked
            notifyButton(permissionBinding!!, isLocationChecked, isChecked)
            if (isFromUser) {
                OnboardingEvents.logIntroduceGuidePermissionClick(if (isChecked) "noti_on" else "noti_off")
            }
        }

        // Agree passes both checkbox states to requestPermissions, which decides from them which
        // requests to make.
        permissionBinding?.btnAgree?.setOnClickListener {
            ClickTracker.trackClick(it)
            OnboardingEvents.logIntroduceGuidePermissionClick("agree")
            requestPermissions(permissionBinding!!,isLocationChecked, isNotifyChecked)
        }

        return permissionBinding!!.root
    }

    /**
     * The SVIP button is replaced by btn_pro_pay, which uses the same pay listener. The radio
     * group switches between the pro tips group and the SVIP and satellite feature groups.
     */
    private fun setProViews(listener: View.OnClickListener) {
        svipView!!.findViewById<View>(R.id.pay_vip_bt).visibility = View.GONE
        val proBt = svipView!!.findViewById<View>(R.id.btn_pro_pay)
        proBt.visibility = View.VISIBLE
        proBt.setOnClickListener(listener)
        val tagView = svipView!!.findViewById<View>(R.id.tv_product_label)
        tagView.visibility = View.VISIBLE

        val proGroup = svipView!!.findViewById<Group>(R.id.group_pro_tips)
        val svipGroup = svipView!!.findViewById<Group>(R.id.group_feature_svip_layers)
        val satelliteGroup = svipView!!.findViewById<Group>(R.id.group_feature_satellite)
        val radioGroup = svipView!!.findViewById<RadioGroup>(R.id.layout_feature_switch)
        radioGroup.visibility = View.VISIBLE
        // The second lambda parameter is the checked radio id, not a boolean.
        radioGroup.setOnCheckedChangeListener { rb, isSVipChecked ->
            ClickTracker.trackRadioChange(rb, isSVipChecked)
            if (isSVipChecked == R.id.feature_svip) {
                proGroup.visibility = View.GONE
                svipGroup.visibility = View.VISIBLE
                satelliteGroup.visibility = View.VISIBLE
            } else {
                proGroup.visibility = View.VISIBLE
                svipGroup.visibility = View.GONE
                satelliteGroup.visibility = View.GONE
            }
            if (isInitProRadioButton) {
                isInitProRadioButton = false
            } else {
                TrackEventHelper.trackEventAttribute("introduce_tab_click", "button_type", if ((isSVipChecked == R.id.feature_svip)) "svip_btn" else "vip_btn")
            }
        }
        // Checking feature_pro here sets up the default tab; the first change after setup is not
        // logged.
        radioGroup.check(R.id.feature_pro)
    }

    /**
     * SVIP users return before the page is inflated, so views gets one page fewer.
     */
    private fun setVIPView(mInflater: LayoutInflater) {
        try {
            if (UserManager.getInstance().isSvip) {
                // 如果已经是SVIP 不显示VIP页面
                return
            }
            svipView = mInflater.inflate(R.layout.begin_guide_vip, null)
            views!!.add(svipView!!)

            val btnPay = svipView!!.findViewById<TextView>(R.id.pay_vip_bt)
            tvProductDesc = svipView!!.findViewById(R.id.vip_protocal)
            cbProtocal = svipView!!.findViewById(R.id.cb_protocal)

            // A pay tap creates at most one popup until onResume or onDestroy clears it. A
            // signed-out user is logged in first and loginSuccess continues; a signed-in user sees
            // the pay window only if a product has loaded.
            val listener = View.OnClickListener { v ->
                ClickTracker.trackClick(v)

                onPayButtonClick()
                PaymentTracker.trackPaymentClick(
                        "page_introduce_guide",
                        svipProduct,
                        true
                )

                if (payPopWindow == null) {
                    PayDispatcher.getInstance().activity = this@BeginGuideActivity
                    payPopWindow = PayPopWindow(this@BeginGuideActivity, "svip")
                    payPopWindow!!.pageName = "page_introduce_guide"
                }
                if (!UserManager.getInstance().isLoggedIn) {
                    LoginManager.login(
                        this@BeginGuideActivity, LoginConfig()
                            .withOnKeyLoginConfig(AuthScene(3))
                            .withEnableOtherLogin(false)
                            .withLoginCallBack(object : LoginSuccessHandler() {
                        override fun onLoginResult(isLogin: Boolean) {
                            loginSuccess()
                        }
                    }).withPageName("introduce"))
                } else {
                    if (svipProduct != null) {
                        showPayWindow()
                    }
                }
                svipProduct?.let { product ->
                    val label = when (product.type) {
                        6 -> "first_month_special_svip"
                        else -> {
                            if (product.duration == 365) {
                                "YearSVIP"
                            } else {
                                // 根据 duration 判断月份
                                when (product.duration / 30) {
                                    1 -> "MonSVIP"
                                    3 -> "QuarterSVIP"
                                    6 -> "HalfYearSVIP"
                                    else -> "OtherSVIP"
                                }
                            }
                        }
                    }
                    OnboardingEvents.logIntroduceGuidePayment(label, product.id)
                }
            }
            btnPay.setOnClickListener(listener)
            val close = svipView!!.findViewById<View>(R.id.close_bt)
            // Left and top padding are 15.36 dp in pixels, with the status bar height added to the
            // top.
            close.setPadding(PixelUtils.dpToPx(this, 15.36f).toInt(), PixelUtils.dpToPx(this, 15.36f).toInt() + ScreenUtils.getStatusBarHeight(this), 0, 0)
            close.setOnClickListener { view ->
                ClickTracker.trackClick(view)
                vipNextPage()
            }
            // If the user already reached this last page before products arrived and no product
            // was chosen, or the request fails there, the flow moves on rather than waiting.
            UserCenterService.getInstance().getProductList(this, 1001, object : UserCenterService.ProductListener {
                override fun onSuccess(list: ArrayList<Product>) {
                    val proBt = svipView!!.findViewById<TextView>(R.id.btn_pro_pay)
                    changeProduct(list, proBt, tvProductDesc!!)
                    val onLastPage = viewPager != null && viewPager!!.currentItem == views!!.size - 1
                    if (onLastPage && svipProduct == null) {
                        vipNextPage()
                    }
                }

                override fun onFail() {
                    if (viewPager!!.currentItem == views!!.size - 1) {
                        vipNextPage()
                    }
                }
            })
            videoView = svipView!!.findViewById(R.id.video_view)
            // A raw resource URI built from the package name. On completion the URI is set again
            // and started, so the video loops.
            val path = "android.resource://" + packageName + "/raw/2131820545"
            videoView!!.setVideoURI(Uri.parse(path))
            videoView!!.setOnCompletionListener {
                videoView!!.setVideoURI(Uri.parse(path))
                videoView!!.start()
            }
            // Playback starts as soon as the video is prepared.
            videoView!!.setOnPreparedListener {
                if (!videoView!!.isPlaying) {
                    videoView!!.start()
                }
            }

            setProViews(listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called after login. SVIP users go forward at once when in front, or through onResume when
     * not. Other signed-in users reload products, and because payPopWindow exists by then,
     * changeProduct opens the pay window or moves on.
     */
    fun loginSuccess() {
        if (afterPaySuccessRefreshUserInfo) {
            return
        }
        if (isSvip()) {
            if (isFront) {
                ToastUtils.showToast(this, R.string.are_already_vip)
                vipNextPage()
            } else {
                isAlreadyVip = true
            }
        } else {
            if (!UserManager.getInstance().isLoggedIn) {
                return
            }
            UserCenterService.getInstance().getProductList(this, 1001, object : UserCenterService.ProductListener {
                override fun onSuccess(list: ArrayList<Product>) {
                    if (svipView != null) {
                        val payVipBt = svipView!!.findViewById<TextView>(R.id.btn_pro_pay)
                        changeProduct(list, payVipBt, tvProductDesc!!)
                    }
                }

                override fun onFail() {}
            })
        }
    }

    /**
     * Auto-renewing products record whether the agreement box is checked. On success the popup is
     * dismissed on the UI thread before paySuccess; failures are handled on the UI thread.
     */
    private fun showPayWindow() {
        if (svipProduct!!.isAutoRenewal) {
            svipProduct!!.isAgreeServiceAgreement = cbProtocal!!.isChecked
        }
        isToPay = true
        payPopWindow!!.showPopup(
            svipView!!.findViewById(R.id.btn_pro_pay),
            UserManager.getInstance().getUUID(),
            svipProduct!!,
            svipProduct!!.isAutoRenewal,
            false,
            "native",
            object : PayResultListener {
                override fun onPaySuccess(payResultInfo: PayResultInfo?) {
                    runOnUiThread {
                        if (payPopWindow != null) {
                            payPopWindow!!.dismissOnUi()
                        }
                    }
                    paySuccess(payResultInfo)
                }

                override fun onPayFailure(payResultInfo: PayResultInfo?) {
                    runOnUiThread { PayResultHandler.handleResult(payResultInfo) }
                }
            })
    }

    /**
     * Among products whose vip_type is "svip", the lowest-weight type-6 product wins and the
     * lowest-weight other product is kept as the backup. Example: A(type 6, weight 5), B(type 6,
     * weight 2), C(type 1, weight 1) gives B to sell and C as backup.
     */
    private fun changeProduct(list: List<Product>, payVipBt: TextView, tvProtocal: TextView) {
        var month: Product? = null
        var year: Product? = null
        svipProduct = null
        for (product in list) {
            if (TextUtils.equals("svip", product.vip_type)) {
                if (product.type == 6) {
                    if (month == null || product.weight < month.weight) {
                        month = product
                    }
                } else if (year == null || product.weight < year.weight) {
                    year = product
                }
            }
        }
        if (month != null) {
            svipProduct = month
        } else {
            svipProduct = year
        }
        // 备用商品
        backupProduct = year
        // A popup only exists after a pay tap. At that point a missing or non-type-6 product ends
        // the offer with a toast and advances instead of updating the page.
        if (payPopWindow != null) {
            if (svipProduct == null) {
                ToastUtils.showToast(this, R.string.already_enjoyed_preferential_rates)
                vipNextPage()
                return
            } else if (svipProduct!!.type != 6) {
                ToastUtils.showToast(this, R.string.already_enjoyed_preferential_rates)
                vipNextPage()
                return
            }
        }
        if (svipProduct != null) {
            // Type-6 products show their first-price text; others show their integer price in the
            // limited-offer string.
            if (svipProduct!!.type == 6) {
                payVipBt.text = svipProduct!!.firstPriceDesc
            } else {
                val text = String.format(getString(R.string.limited_time_offer), svipProduct!!.priceInt)
                payVipBt.text = text
            }
            VipCenterHelper.bindProtocolViews(
                    this, svipProduct, tvProtocal, cbProtocal!!, null, null)
            // After a pay tap, for example following login, the pay window opens directly once the
            // product is set.
            if (payPopWindow != null) {
                showPayWindow()
            }
        }
    }

    /**
     * When the detector consumes an event, its action is changed to ACTION_CANCEL before normal
     * dispatch, so child views see a cancel rather than the original event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (gestureDetector != null) {
            if (gestureDetector!!.onTouchEvent(ev)) {
                ev.action = MotionEvent.ACTION_CANCEL
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Sets the refresh flag first so a later loginSuccess does nothing. It requests a user info
     * refresh and switches the button and protocol views to backupProduct when it differs, then
     * toasts and advances.
     */
    private fun paySuccess(payResultInfo: PayResultInfo?) {
        runOnUiThread {
            LoadingDelayHelper(this).start()
            afterPaySuccessRefreshUserInfo = true
            // 刷新用户信息
            UserCenterService.getInstance().getUserInfo()
            if (backupProduct != null && backupProduct !== svipProduct) {
                svipProduct = backupProduct
                val payVipBt = svipView!!.findViewById<TextView>(R.id.btn_pro_pay)
                val text = String.format(getString(R.string.limited_time_offer), svipProduct!!.priceInt)
                payVipBt.text = text
                VipCenterHelper.bindProtocolViews(
                        this@BeginGuideActivity, svipProduct, tvProductDesc!!, cbProtocal!!, null, null)
            }
            ToastUtils.showToast(this@BeginGuideActivity, R.string.recharge_success)
            vipNextPage()
        }
    }

    /**
     * Every index of 1 or more logs a next event. Reaching index 3 also logs the onboard event.
     */
    private fun slidePage(index: Int) {
        if (index >= 1) {
            OnboardingEvents.logIntroduceGuideNext(index.toString())
        }
        viewPager!!.currentItem = index
        if (index == 3) OnboardingEvents.logUserIdentityOnboard()
    }

    /**
     * By position, the second argument is the location checkbox and the third the notification
     * checkbox. Each counts only if its row is visible. With both, location is requested and the
     * callback opens notification settings. With location only, the callback advances. With
     * notification only, settings open at once. Otherwise the flow just advances.
     */
    private fun requestPermissions(binding: BeginGuideOptionPermissionBinding, hasNotifySuccess: Boolean, hasPriReadSuccess: Boolean) {
        val hasItemShowForLocation = binding.clPermissionLayout.visibility == View.VISIBLE
        val hasItemShowForNoti = binding.clNotifyLayout.visibility == View.VISIBLE

        if (hasItemShowForLocation && hasNotifySuccess && hasItemShowForNoti && hasPriReadSuccess) {
            OnboardingEvents.logIntroduceGuidePermissionClick("location_request")
            PermissionUtils.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            ) {
                OnboardingEvents.logIntroduceGuidePermissionClick("noti_request")
                NotificationPermissionDialogs.openNotificationSettings(this)
                isGotoSetting = true
            }
        } else if (hasItemShowForLocation && hasNotifySuccess) {
            OnboardingEvents.logIntroduceGuidePermissionClick("location_request")
            PermissionUtils.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            ) { vipNextPage() }
        } else if (hasItemShowForNoti && hasPriReadSuccess) {
            OnboardingEvents.logIntroduceGuidePermissionClick("noti_request")
            NotificationPermissionDialogs.openNotificationSettings(this)
            isGotoSetting = true
        } else  {
            CommonEventTrack.trackLaunchInBackground(AdState.appContext)
            vipNextPage()
        }
    }

    /**
     * Each call starts its own IO scope, not tied to the activity. Errors are caught and ignored,
     * so navigation neither waits for nor reacts to the upload.
     */
    private fun uploadIdentify(identifyIds: MutableList<Int>) {
        val scope = CoroutineScope(Dispatchers.IO)

        scope.launch {
              val map = mutableMapOf<String , Any>( "identity_tags" to identifyIds)
             try {
                 RestDataSource.bizApiService.setIdentityTags(map)
             } catch (e: Exception) {
             }
        }
    }
    /**
     * The touch listener only marks the next change as user-made and returns false, so the
     * checkbox still handles the touch. The mark is cleared after each change, so changes made in
     * code report false.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun CheckBox.setOnCheckedChangeByUser(block: (isChecked: Boolean, isFromUser: Boolean) -> Unit) {
        var fromUser = false
        this.setOnTouchListener { _, _ ->
            fromUser = true
            return@setOnTouchListener false
        }
        this.setOnCheckedChangeListener { buttonView, isChecked ->
            ClickTracker.trackCheckedChange(buttonView, isChecked)
            block(isChecked, fromUser)
            fromUser = false
        }
    }

    /**
     * Only the background changes; the click listener stays active in both states.
     */
    public fun changeNewViewNextUI(next: TextView, isSelect: Boolean) {
        if (isSelect) {
            next.background = ResourcesCompat.getDrawable(
                resources, R.drawable.bg_begin_guide_next_select, null
            )
        } else {
            next.background = ResourcesCompat.getDrawable(
                resources, R.drawable.bg_begin_guide_next_unselect, null
            )
        }
    }

    /**
     * Every direct child is cast to ViewGroup. The chosen row's TextViews get a fixed highlight
     * color and its ImageViews full alpha. Other rows are reset by id: title and description
     * colors, and icon alpha 0.5.
     */
    private fun setOptionSelected(parent: ViewGroup, v: View) {
        val count = parent.childCount

        for (i in 0 until count) {
            val child = parent.getChildAt(i) as ViewGroup
            if (child === v) {
                child.isSelected = true
                val childCount = child.childCount
                for (childIndex in 0 until childCount) {
                    val childView = child.getChildAt(childIndex)
                    childView.isSelected = true
                    if (childView is TextView) {
                        childView.setTextColor(Color.parseColor("#1CB07B"))
                    } else if (childView is ImageView) {
                        childView.alpha = 1.0f
                    }
                }
            } else {
                child.isSelected = false
                val childCount = child.childCount
                for (childIndex in 0 until childCount) {
                    val childView = child.getChildAt(childIndex)
                    childView.isSelected = false
                    if (childView.id == R.id.tv_title) {
                        (childView as TextView).setTextColor(getColor(R.color.guide_user_option_title_unselect_color))
                    } else if (childView.id == R.id.tv_desc) {
                        (childView as TextView).setTextColor(Color.parseColor("#8F9298"))
                    } else if (childView.id == R.id.iv_icon) {
                        childView.alpha = 0.5f
                    }
                }
            }
        }
    }


    /**
     * Agree is enabled when at least one visible row is checked. Example: location row hidden
     * after grant and notification row visible and checked gives enabled; both rows hidden gives
     * disabled.
     */
    fun notifyButton(binding: BeginGuideOptionPermissionBinding, hasNotifySuccess: Boolean, hasPriReadSuccess: Boolean) {
        val hasItemShowForLocation = binding.clPermissionLayout.visibility == View.VISIBLE
        val hasItemShowForNoti = binding.clNotifyLayout.visibility == View.VISIBLE

        if ((hasItemShowForLocation && hasNotifySuccess) || (hasItemShowForNoti && hasPriReadSuccess)) {
            binding.btnAgree.isEnabled = true
        } else {
            binding.btnAgree.isEnabled = false
        }
    }

    /**
     * True only when notifications are enabled and fine location is granted; initView adds the
     * permission page only when this is false.
     */
    private fun hasAllPermission(): Boolean {
        val hasNoti = NotificationPermissionDialogs.isNotificationEnabled(this)
        val hasLocationPermission = PermissionHelper.getInstance(this).hasFineLocationPermission()
        return hasNoti && hasLocationPermission
    }
}
