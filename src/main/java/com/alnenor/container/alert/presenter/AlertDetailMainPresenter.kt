/*
 * Drives the alert detail layout. It sets up the title bar and the activities list, shows or hides
 * the alert header depending on the data it receives, and handles share and list-item clicks.
 * initView must run before updateActivities, because the adapter is only created there and setData
 * is skipped while it is null. updateAlert stores the alert and page name that share later uses,
 * so sharing does nothing until an alert has arrived. A clicked list item becomes either an in-app
 * route or a web page, depending on its link.
 */
package com.alnenor.container.alert.presenter

import com.alnenor.view.title.TitleMode
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.databinding.AlertDetailBinding
import com.alnenor.activity.databinding.AlertDetailItemBinding
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.entity.ActivitiesBean
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import com.alnenor.framework.recyclerview.DefaultMultiAdapter
import com.alnenor.huawei.R
import com.alnenor.popwindow.ShareWindow
import com.alnenor.util.CRouter
import com.alnenor.utils.LogUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.view.AlertImageView
import com.umeng.analytics.MobclickAgent
import analytics.AlertTracker

class AlertDetailMainPresenter(
    var binding: AlertDetailBinding,
    private val backCallBack: View.OnClickListener,
    val context: Context = binding.root.context
) {
    private var pageName: String? = null
    private var adapter: CommonRecycleAdapter? = null
    var weatherAlert: WeatherAlertContent? = null
    /**
     * Found from the layout's view hierarchy and may be null. In that case share and item clicks
     * do nothing.
     */
    val activity: FragmentActivity? = binding.root.findFragmentActivity()

    fun updateTitle(alertTitle: String?) {
        if (alertTitle.isNullOrEmpty().not()) {
            binding.titleBar.setTitle(alertTitle)
        }
    }

    fun initView() {
        // This is the default title. AlertActivity may replace it afterwards through updateTitle
        // when a non-empty title was passed in.
        binding.titleBar.setTitle(ResourceUtil.getString(R.string.warning_information))
        binding.titleBar.setRightType(TitleMode.RIGHT_IMAGE)
        binding.titleBar.setBackClickListener(backCallBack)
        binding.titleBar.setRightClickListener {
            onShareClick(it)
        }
        binding.rlActivities.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Maps ActivitiesBean rows to a view factory and a holder factory; no other item type is
        // registered here.
        adapter = DefaultMultiAdapter().apply {
            register(
                ActivitiesBean::class.java,
                { parent ->
                    createItemView(parent)
                },
                { rootView ->
                    createViewHolder(rootView)
                }
            )
        }
        binding.rlActivities.adapter = adapter
    }

    fun share() {
        // Returns early if no alert has come through updateAlert, or if the delivered alert was
        // null.
        val info = weatherAlert ?: return
        activity?.let {
            MobclickAgent.onEvent(it, "shareAlertButton")
            ShareWindow(it).showAlertShare(info, pageName)
        }
    }

    fun updateActivities(activitiesList: List<ActivitiesBean>?) {
        // A null or empty list hides both the header and the list. The adapter keeps whatever data
        // it held before.
        if (activitiesList.isNullOrEmpty()) {
            binding.tvActivitiesName.visibility = View.GONE
            binding.rlActivities.visibility = View.GONE
        } else {
            binding.tvActivitiesName.visibility = View.VISIBLE
            binding.rlActivities.visibility = View.VISIBLE
            adapter?.setData(activitiesList)
        }
    }

    fun updateAlert(weatherAlert: WeatherAlertContent?, pageName: String?) {
        this.pageName = pageName
        LogUtils.logDebug("AlertDetailViewModel", "updateUI  weatherAlert=${weatherAlert?.detail}")
        this.weatherAlert = weatherAlert
        // With no alert, all four header views are hidden, and the old text in alertName and
        // alertContent is left in place.
        if (weatherAlert == null) {
            binding.alertIcon.visibility = View.GONE
            binding.alertIconOld.visibility = View.GONE
            binding.alertName.visibility = View.GONE
            binding.alertContent.visibility = View.GONE
        } else {
            // A non-empty detail is treated as an image address for Glide. An empty one falls back
            // to alertIconOld, which is given the whole alert object.
            val urlLike: String? = weatherAlert.detail

            if (urlLike.isNullOrEmpty()) {
                binding.alertIcon.visibility = View.GONE
                binding.alertIconOld.visibility = View.VISIBLE
                binding.alertIconOld.setData(weatherAlert)
            } else {
                Glide.with(context)
                    .load(weatherAlert.detail)
                    .placeholder(R.drawable.alert_default)
                    .error(R.drawable.alert_default)
                    .into(binding.alertIcon)
                binding.alertIcon.visibility = View.VISIBLE
                binding.alertIconOld.visibility = View.GONE
            }
            binding.alertName.text = weatherAlert.level
            binding.alertContent.text = weatherAlert.title
            binding.alertName.visibility = View.VISIBLE
            binding.alertContent.visibility = View.VISIBLE
        }
    }

    private fun onShareClick(view: View) {
        share()
    }

    private fun createItemView(parent: ViewGroup): ConstraintLayout {
        return AlertDetailItemBinding.inflate(LayoutInflater.from(context), parent, false).root
    }

    private fun createViewHolder(rootView: ConstraintLayout): ActivityItemHolder {
        return ActivityItemHolder(rootView) { activitiesBran, position ->
            val linkValue = activitiesBran.link.orEmpty()
            if (!TextUtils.isEmpty(linkValue)) {
                // position is zero-based, so the first row is tracked as 1.
                AlertTracker.trackAlertFeedClick(activitiesBran.title, position+1)
                // "cy:" links are routed in-app, everything else opens in the web view
                if (linkValue.startsWith("cy:")) {
                    activity?.let { CRouter.openUrl(linkValue, it) }
                } else {
                    activity?.let {
                        AdWebviewActivity.start(
                            it,
                            linkValue,
                            false,
                            activitiesBran.title
                        )
                    }
                }
            }
        }
    }
}
