/*
 * Lets the user pick one of six top-level weather tiles, optionally narrow the choice to a
 * sub-type, optionally attach a picture, and submit the feedback with a location string. onCreate
 * inflates the binding, then initView, setListener, initData and initPicturePresenter run in that
 * order. initView must fill viewHolders before initData binds data into them with a non-null
 * assertion. The chosen weather lives in viewModel.selectWeather, which both sub-type adapters
 * also receive. The confirm button's selected flag mirrors viewModel.isSendEnable and is the gate
 * the submit handler checks.
 */
package com.alnenor.container.weatherfeedback

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import analytics.FeedbackTracker
import app.resource.ResourceHelper
import com.amap.api.maps.model.LatLng
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.databinding.ActivityWeatherFeedbackBinding
import com.alnenor.adapter.WeatherFeedbackAdapter
import com.alnenor.container.weatherfeedback.dialog.BackAlertDialog
import com.alnenor.container.weatherfeedback.presenter.PicturePresenter
import com.alnenor.container.weatherfeedback.viewmodel.FeedBackUploadViewModel
import com.alnenor.entity.FeedbackWeather
import com.alnenor.entity.LocationResult
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.popwindow.ReportWeatherPopup
import com.alnenor.repo.FeedbackWeatherRepo
import com.alnenor.util.AppUtils
import com.alnenor.util.LiveEventBus
import com.alnenor.util.LocationClient
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.viewmodel.EditUserInfoViewModel
import com.alnenor.viewmodel.FeedbackWeatherViewModel
import tracking.ClickTracker

class WeatherFeedbackActivity : BaseActivity() {

    /**
     * Set in onCreate and cleared in onDestroy, so the binding getter throws if it is used outside
     * that window.
     */
    private var _binding: ActivityWeatherFeedbackBinding? = null

    private val binding: ActivityWeatherFeedbackBinding
        get() = _binding!!

    private val viewModel by viewModels<FeedbackWeatherViewModel>()

    /**
     * Created in initPicturePresenter. Its integer state is read here: 0 lets the upload card
     * start picture selection, and 1 or 3 are tracked as an "invalid" upload on submit.
     */
    private var picturePresenter: PicturePresenter? = null

    private lateinit var rvSub1: RecyclerView
    private lateinit var rvSub2: RecyclerView
    private lateinit var btnConfirm: View
    /**
     * Both adapters get the same selectWeather LiveData. Being lazy, each is built on its first
     * access in initView.
     */
    private val subAdapter1 by lazy { WeatherFeedbackAdapter(viewModel.selectWeather) }
    private val subAdapter2 by lazy { WeatherFeedbackAdapter(viewModel.selectWeather) }

    private val feedBackViewModel by viewModels<FeedBackUploadViewModel>()


    /**
     * Caches the icon, label and check-mark views of one top-level tile layout.
     */
    inner class WeatherViewHolder(val itemView: View) {

        val skyconView: ImageView = itemView.findViewById(R.id.iv_skycon)
        val weatherText: TextView = itemView.findViewById(R.id.tv_weather)
        val selectedView: View = itemView.findViewById(R.id.iv_selected)
    }

    /**
     * Slots 0–2 are the first row (layout_00..02), whose sub-types appear in rvSub1. Slots 3–5 are
     * the second row, whose sub-types appear in rvSub2. indicators uses the same indexing.
     */
    private val viewHolders = arrayOfNulls<WeatherViewHolder>(6)
    private val indicators = arrayOfNulls<View>(6)

    /**
     * Lazy, so the popup is built only when the first tip arrives.
     */
    private val reportWeatherTiper by lazy {
        ReportWeatherPopup(this, window.decorView)
    }

    private fun bindInfo(weatherInfo: FeedbackWeather, holder: WeatherViewHolder) {
        holder.skyconView.setImageResource(weatherInfo.iconResId)
        holder.weatherText.setText(weatherInfo.name)
        // The tag carries the FeedbackWeather. setSelected casts it back, so the tag must stay of
        // that type.
        holder.itemView.tag = weatherInfo
        holder.itemView.setOnClickListener {
            ClickTracker.trackViewClick(it)
            setSelected(it)
        }
    }

    /**
     * The "LOCATION" intent extra wins; otherwise the location client's current location is
     * converted. Being lazy, it is resolved once and reused by every later read.
     */
    val location: LocationResult? by lazy {
        (intent.getSerializableExtra("LOCATION") as? LocationResult)
            ?: LocationResult.fromCLocation(
                LocationClient.getInstance().currentLocation
            )
    }

    private val userInfoViewModel: EditUserInfoViewModel by viewModels()
    private fun initData() {
        // latlng stays null when no location could be resolved.
        viewModel.latlng = location?.let { LatLng(it.latitude, it.longtitude) }
        val weatherInfos = FeedbackWeatherRepo.buildFeedbackList(this)
        // Tile i receives list entry i, so the list must have no more than six entries. Any tile
        // past the list's size is left unbound.
        weatherInfos.forEachIndexed { index, feedbackWeatherInfo ->
            bindInfo(feedbackWeatherInfo, viewHolders[index]!!)
        }
    }

    private fun initPicturePresenter(binding: ActivityWeatherFeedbackBinding) {
        picturePresenter = PicturePresenter(binding)

        // The card starts selection only in state 0. layoutUpload and ivAdd below start it
        // whatever the state.
        binding.cardViewUpload.setOnClickListener {
            ClickTracker.trackViewClick(it)
            /**
             * 如果是初始状态才可以进行上传
             */
            if (picturePresenter?.state == 0) {
                FeedbackTracker.trackPageClick("image")
                selectPicture()
            }
        }

        binding.layoutUpload.setOnClickListener {
            ClickTracker.trackViewClick(it)
            FeedbackTracker.trackPageClick("image")
            selectPicture()
        }

        /**
         * + 点击
         */
        binding.ivAdd.setOnClickListener {
            ClickTracker.trackViewClick(it)
            FeedbackTracker.trackPageClick("image")
            selectPicture()
        }

        /**
         * 重新上传点击
         */
        binding.llTopReUpload.setOnClickListener {
            ClickTracker.trackViewClick(it)
            FeedbackTracker.trackPageClick("re_update")
            reUploadPicture()
        }

        /**
         * 重新上传点击
         */
        binding.layoutDownReUpload.setOnClickListener {
            ClickTracker.trackViewClick(it)
            FeedbackTracker.trackPageClick("re_update")
            reUploadPicture()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        val addressText = findViewById<TextView>(R.id.tv_address)
        addressText.text = location?.location

        // A null location counts as false, so the icon and padding are added only for a confirmed
        // current location.
        if (location?.isCurrentLocation == true) {
            binding.tvAddress.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_current_location_path,
                0,
                0,
                0
            )
            binding.tvAddress.setCompoundDrawablePadding(Density.dpToPxInt(5).toInt())
        }

        // The location name is wrapped in corner brackets and becomes an empty pair when there is
        // no location.
        binding.tvTips.text =
            "\u300c${location?.location ?: ""}\u300d${ResourceHelper.getString(R.string.feedback_weather_tips)}"

        rvSub1 = findViewById(R.id.rv_sub_1)
        rvSub2 = findViewById(R.id.rv_sub_2)

        // Nested scrolling is off so the outer container does the scrolling. Flexbox wraps
        // sub-type chips onto new rows left-aligned.
        rvSub1.isNestedScrollingEnabled = false
        rvSub1.adapter = subAdapter1
        val layoutManager1 = FlexboxLayoutManager(this)
        layoutManager1.flexDirection = FlexDirection.ROW
        layoutManager1.justifyContent = JustifyContent.FLEX_START
        layoutManager1.flexWrap = FlexWrap.WRAP

        rvSub1.layoutManager = layoutManager1

        rvSub2.isNestedScrollingEnabled = false
        rvSub2.adapter = subAdapter2
        val layoutManager2 = FlexboxLayoutManager(this)
        layoutManager2.flexDirection = FlexDirection.ROW
        layoutManager2.justifyContent = JustifyContent.FLEX_START
        layoutManager2.flexWrap = FlexWrap.WRAP

        rvSub2.layoutManager = layoutManager2

        btnConfirm = findViewById(R.id.btn_confirm)
        // isSelected doubles as the enabled flag. It starts false, the isSendEnable observer
        // updates it, and the click handler reads it.
        btnConfirm.isSelected = false

        viewHolders[0] = WeatherViewHolder(findViewById(R.id.layout_00))
        viewHolders[1] = WeatherViewHolder(findViewById(R.id.layout_01))
        viewHolders[2] = WeatherViewHolder(findViewById(R.id.layout_02))

        viewHolders[3] = WeatherViewHolder(findViewById(R.id.layout_10))
        viewHolders[4] = WeatherViewHolder(findViewById(R.id.layout_11))
        viewHolders[5] = WeatherViewHolder(findViewById(R.id.layout_12))

        indicators[0] = findViewById(R.id.indicator_00)
        indicators[1] = findViewById(R.id.indicator_01)
        indicators[2] = findViewById(R.id.indicator_02)

        indicators[3] = findViewById(R.id.indicator_10)
        indicators[4] = findViewById(R.id.indicator_11)
        indicators[5] = findViewById(R.id.indicator_12)
    }

    private fun setListener() {

        viewModel.isSendEnable.observe(this) {
            btnConfirm.isSelected = it
        }

        viewModel.tips.observe(this) {
            // The tip may arrive after the activity is closing, and showing a popup then is
            // skipped.
            if (isFinishing || isDestroyed) {
                return@observe
            }

            reportWeatherTiper.tipTextView.text = it.content
            reportWeatherTiper.show()
            // The popup is dismissed after it.time milliseconds, and the activity is finished then
            // only if the tip asks for it.
            reportWeatherTiper.contentView.postDelayed({
                reportWeatherTiper.dismissPopup()
                if (it.needCloseActivity) {
                    finish()
                }
            }, it.time.toLong())
        }

        btnConfirm.setOnClickListener {
            ClickTracker.trackViewClick(it)
            val cityLocationStr = StringBuilder()
            // When province equals city the province is not repeated. For example, province "A",
            // city "A", district "B" gives "A B", while "P", "C", "B" gives "P C B". If both are
            // null they are equal, the string is just a space, and the trim check below falls back
            // to location.detail.
            if (location?.province == location?.city) {
                cityLocationStr.append(location?.city ?: "")
                    .append(" ")
                    .append(location?.adName ?: "")
            } else {
                cityLocationStr.append(location?.province ?: "")
                    .append(" ")
                    .append(location?.city ?: "")
                    .append(" ")
                    .append(location?.adName ?: "")
            }
            var lastLocStr = cityLocationStr.toString()
            if (lastLocStr.trim().isEmpty()) {
                lastLocStr = location?.detail ?: ""
            }

            // Tracking label: "have" when an upload id exists, "limit" when image upload is
            // explicitly turned off (a null value does not count), "invalid" for presenter state 1
            // or 3, otherwise "no_up".
            var isUploadPic = "no_up"
            if (viewModel.uploadId.isNotEmpty()) {
                isUploadPic = "have"
            } else {
                if (feedBackViewModel.showImageUpload.value == false) {
                    isUploadPic = "limit"
                } else if (picturePresenter?.state == 1 || picturePresenter?.state == 3) {
                    isUploadPic = "invalid"
                }
            }

            var subSubmit = "no"
            if (btnConfirm.isSelected) {
                subSubmit = "allowed"
            }

            val weather = viewModel.selectWeather.value
            // The attempt is tracked even when the button is not selected. The early return
            // afterwards stops the actual submission.
            FeedbackTracker.trackSubmitStatus(weather?.trackTag ?: "", isUploadPic, subSubmit)
            if (!btnConfirm.isSelected) {
                return@setOnClickListener
            }

            // An empty skycon is sent when the location has none.
            viewModel.feedbackWeather(location?.skycon ?: "", lastLocStr, viewModel.uploadId)
        }

        // Only onChanged is overridden, so each list is hidden or shown only after a full
        // data-change notification.
        subAdapter1.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                rvSub1.visibility = if (subAdapter1.itemCount == 0) View.GONE else View.VISIBLE
            }
        })

        subAdapter2.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                rvSub2.visibility = if (subAdapter2.itemCount == 0) View.GONE else View.VISIBLE
            }
        })

        findViewById<View>(R.id.common_titlebar_leftbutton).setOnClickListener {
            ClickTracker.trackViewClick(it)
            onBackPressed()
        }
    }

    /**
     * Returns early when the tapped tile is already selected, or when the current selection is one
     * of its sub-types, so tapping a parent again keeps the chosen sub-type. Otherwise both sub
     * lists and all indicators are cleared and the tapped tile is marked. A tile with sub-types
     * shows its indicator instead of the check mark, and fills the list for its row. For example,
     * index 4 fills subAdapter2 and shows indicators[4].
     */
    private fun setSelected(view: View) {
        val weatherInfo = view.tag as FeedbackWeather
        if (viewModel.selectWeather.value == weatherInfo) {
            return
        }

        val subWeatherInfo = weatherInfo.subTypes
        if (subWeatherInfo != null && subWeatherInfo.contains(viewModel.selectWeather.value)) {
            return
        }

        subAdapter1.weatherInfos = null
        subAdapter2.weatherInfos = null

        indicators.forEach { it?.visibility = View.INVISIBLE }
        viewHolders.forEachIndexed { index, value ->
            if (value != null) {
                if (value.itemView == view) {
                    value.itemView.isSelected = true
                    val weatherInfo = value.itemView.tag as FeedbackWeather
                    val hasSubWeather: Boolean =
                        weatherInfo.subTypes != null
                    value.selectedView.visibility =
                        if (hasSubWeather) View.GONE else View.VISIBLE
                    if (hasSubWeather) {
                        indicators[index]?.visibility = View.VISIBLE
                        when (index) {
                            0, 1, 2 -> {
                                subAdapter1.weatherInfos = weatherInfo.subTypes
                            }
                            else -> {
                                subAdapter2.weatherInfos = weatherInfo.subTypes
                            }
                        }
                    }
                    // postValue updates asynchronously, so selectWeather.value still holds the old
                    // choice right after this call.
                    viewModel.selectWeather.postValue(weatherInfo)
                } else {
                    value.selectedView.visibility = View.GONE
                    value.itemView.isSelected = false
                }
            }
        }
    }

    override fun onBackPressed() {
        // 正在上传图片进行提醒
        if (picturePresenter?.isUploadingState == true) {
            BackAlertDialog(this, {
                FeedbackTracker.trackPageClick("close")
                super@WeatherFeedbackActivity.finish()
            }).show()
        } else {
            if (!btnConfirm.isSelected) {
                FeedbackTracker.trackPageClick("close")
            }
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityWeatherFeedbackBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The status bar styling depends on dark mode.
        if (AppUtils.isDarkMode(this)) {
            StatusBarUtil.applyStatusBarColor(this, R.color.gray_title_bar)
        } else {
            StatusBarUtil.setStatusBarGray(this)
        }

        initView()
        setListener()
        initData()
        initPicturePresenter(binding)
    }

    /**
     * Posts 1 on "EVENT_FEEDBACK_WEATHER" on every destroy, whether or not feedback was submitted.
     * The binding is cleared last, after the presenter's observers are removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        picturePresenter?.unregisterObservers()
        LiveEventBus.get().with<Int>("EVENT_FEEDBACK_WEATHER").postValue(1)
        _binding = null
    }

    override fun finish() {
        super.finish()
    }


    /**
     * 重新上传图片
     */
    private fun reUploadPicture() {
        // The re-upload is delegated to the presenter; both re-upload buttons lead here.
        picturePresenter?.reUploadPicture()
    }


    /**
     * 获取上传权证
     */
    private fun selectPicture() {
        // A "jpg" upload credential for "weather" is requested first. On success the credential
        // opens the presenter's image selector; on failure the message is shown as a toast.
        userInfoViewModel.getUploadCredential("jpg", "weather", {
            picturePresenter?.showImageSelector(it)
        }, {
            ToastUtils.showToast(it, this, gravity = 17)
        })
    }
}
