/*
 * Fills the single-alert detail layout from an AlertListContainer. It shows only the first alert,
 * shows the error group when there are no alerts, and lists activities taken from
 * AlertDetailViewModel. The init block builds an adapter whose ActivitiesBean rows open their
 * links either through CRouter or in the web view. Each bind resets the click and scroll
 * listeners, redraws the activities from the cached list, asks the view model to reload, and
 * attaches one observer for the lifetime of the presenter. updateUI stores the current alert in
 * weatherAlert, and that observer reads it later, so a list arriving afterwards is shown only
 * while an alert is present.
 */
package com.alnenor.alert.mvp.presenter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AppStateFlows
import app.recycler.ViewBinder
import app.weather.alert.AlertListContainer
import analytics.AlertTracker
import com.bumptech.glide.Glide
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.WeatherActivity
import com.alnenor.activity.databinding.AlertDetailItemBinding
import com.alnenor.activity.databinding.LayoutAlertSingleContentBinding
import com.alnenor.alert.viewmodel.AlertDetailViewModel
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.alert.presenter.ActivityItemHolder
import com.alnenor.entity.ActivitiesBean
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import com.alnenor.framework.recyclerview.DefaultMultiAdapter
import com.alnenor.huawei.R
import com.alnenor.util.CRouter
import com.alnenor.utils.AppLog
import tracking.ClickTracker

class AlertSingleContentPresenter(
    view: ConstraintLayout,
    val context: Context = view.context,
    val scrollListener: (scrollX: Int, scrollY: Int, maxScrollY: Int) -> Unit,
) : ViewBinder<ConstraintLayout, AlertListContainer>(view) {

    private val binding = LayoutAlertSingleContentBinding.bind(view)

    private val viewModel: AlertDetailViewModel by binding.root.activityViewModels()

    private var adapter: CommonRecycleAdapter? = null
    /**
     * Last alert passed to updateUI, including null; the activities observer reads it.
     */
    private var weatherAlert: WeatherAlertContent? = null
    /**
     * Set once an observer has been added, so repeated binds do not stack observers.
     */
    private var activitiesObserved = false

    init {
        adapter = DefaultMultiAdapter().apply {
            register(
                ActivitiesBean::class.java,
                {
                    // attachToParent is false because the RecyclerView adds the row itself; the
                    // parent only supplies layout params.
                    AlertDetailItemBinding.inflate(LayoutInflater.from(context), it, false).root
                },
                { view ->
                    ActivityItemHolder(view!!) { activitiesBran, position ->
                        activitiesBran.link.let {
                            // Rows with a null or empty link are neither tracked nor opened.
                            if (!TextUtils.isEmpty(it)) {
                                // Reports a 1-based position, so the first row is sent as 1.
                                AlertTracker.trackAlertFeedClick(
                                    activitiesBran.title,
                                    position + 1
                                )
                                binding.root.findFragmentActivity()?.let { activity ->
                                    // "cy:" links are routed inside the app, others open in the web view
                                    if (it?.startsWith("cy:") == true) {
                                        CRouter.openUrl(url = it, context = activity)
                                        // Leaves the activity lambda so the web view is not also
                                        // started for a "cy:" link.
                                        return@let
                                    }
                                    AdWebviewActivity.start(
                                        context = activity,
                                        targetUrl = it,
                                        canShare = false,
                                        title = activitiesBran.title,
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }

        binding.rlActivities.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL, false
        )
        binding.rlActivities.adapter = adapter
    }


    override fun bind(model: AlertListContainer) {
        // The error action opens WeatherActivity and then emits true on vipStatusFlow.
        binding.tvErrorLaunchAlert.setOnClickListener {
            ClickTracker.trackClick(it)
            context.startActivity(Intent(context, WeatherActivity::class.java))
            AppStateFlows.vipStatusFlow.tryEmit(true)
        }
        // A null list and an empty list are both treated as having no alerts.
        if (model.alerts.isNullOrEmpty()) {
            binding.errorGroup.setVisible()
        } else {
            binding.errorGroup.setInvisible()
        }
        // Uses the first alert from the model directly, because weatherAlert still holds the
        // previous alert until updateUI runs on the next line.
        updateActivities(viewModel.activitiesList.value, model.alerts?.firstOrNull())
        updateUI(model.alerts?.firstOrNull())
        // The reloaded list arrives through the observer below, not through this call.
        viewModel.getActivitiesInfo()


        val fragmentActivity = binding.root.findFragmentActivity()
        // When no FragmentActivity is found, the flag stays false, so a later bind can still add
        // the observer.
        if (fragmentActivity != null && !activitiesObserved) {
            activitiesObserved = true
            // Bound to the activity's lifecycle, not this view's. Added once; the lambda reads the
            // alert stored by the latest bind.
            viewModel.activitiesList.observe(fragmentActivity) {
                updateActivities(it, weatherAlert)
            }
        }

        // Replaced on every bind, and scrollX is always reported as 0.
        binding.alertScrollview.setOnScrollChangeListener { _: View?, scrollX: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            val max = binding.alertScrollview.getChildAt(0).measuredHeight - binding.alertScrollview.height
            scrollListener.invoke(
                0,
                scrollY,
                max,
            )
        }

    }

    /**
     * Shows the heading and list only when there is an alert and a non-empty list. In the other
     * cases both are hidden and the adapter keeps its old data.
     */
    fun updateActivities(activitiesList: List<ActivitiesBean>?, weatherAlert: WeatherAlertContent?) {
        if (weatherAlert == null) {
            binding.tvActivitiesName.visibility = View.GONE
            binding.rlActivities.visibility = View.GONE
        } else if (activitiesList.isNullOrEmpty()) {
            binding.tvActivitiesName.visibility = View.GONE
            binding.rlActivities.visibility = View.GONE
        } else {
            binding.tvActivitiesName.visibility = View.VISIBLE
            binding.rlActivities.visibility = View.VISIBLE
            adapter?.setData(activitiesList)
        }
    }

    fun updateUI(alert: WeatherAlertContent?) {
        AppLog.logDebug(
            "AlertDetailViewModel",
            "updateUI  weatherAlert=${alert?.detail}"
        )
        // Stored before the null check, so a null alert also clears the field and the next
        // observer delivery hides the activities.
        weatherAlert = alert
        if (alert == null) {
            binding.alertIcon.visibility = View.GONE
            binding.alertIconOld.visibility = View.GONE
            binding.alertName.visibility = View.GONE
            binding.alertContent.visibility = View.GONE
            return
        }

        // detail is loaded as an image source by Glide. When it is null or empty, the old-style
        // icon draws from the alert object instead.
        if (alert.detail.isNullOrEmpty()) {
            binding.alertIcon.visibility = View.GONE
            binding.alertIconOld.visibility = View.VISIBLE
            binding.alertIconOld.setData(alert)
        } else {
            // alert_default is shown while loading and again if the load fails.
            Glide.with(context)
                .load(alert.detail)
                .placeholder(R.drawable.alert_default)
                .error(R.drawable.alert_default)
                .into(binding.alertIcon)
            binding.alertIcon.visibility = View.VISIBLE
            binding.alertIconOld.visibility = View.GONE
        }


        binding.alertName.text = alert.level
        binding.alertContent.text = alert.title
        // Made visible again here because an earlier bind with a null alert may have hidden these
        // views.
        binding.alertName.visibility = View.VISIBLE
        binding.alertContent.visibility = View.VISIBLE
    }


}
