/*
 * Shows one weather alert, passed in the launch intent, together with a list of related
 * activities. onCreate links the view model to the presenter. The presenter builds the title bar
 * and the list, and observers forward the view model's alert and activities to it. Only after that
 * is the intent's alert handed to the view model and activities requested. The back key and the
 * title bar's back button both finish the page with the same slide animation.
 */
package com.alnenor.container.alert

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.databinding.AlertDetailBinding
import com.alnenor.alert.viewmodel.AlertDetailViewModel
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.container.alert.presenter.AlertDetailMainPresenter
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.huawei.R
import com.alnenor.util.PageTimer
import com.alnenor.util.StatusBarUtil
import analytics.AlertTracker

class AlertActivity : BaseActivity() {
    companion object {

        const val WEATHER_ALERT = "weatherAlert"
        const val PAGE_NAME: String = "page_name"
        const val ALERT_TITLE = "alert_title"

        /**
         * Packs the alert, page name and title into extras under the companion keys, which
         * onCreate reads back. With the default empty title, onCreate skips updateTitle and the
         * title bar keeps the string set in initView.
         */
        fun start(
            context: Context,
            content: WeatherAlertContent?,
            pageName: String?,
            title: String = "",
        ) {
            context.startActivity(
                Intent(context, AlertActivity::class.java).apply {
                    putExtra(WEATHER_ALERT, content)
                    putExtra(PAGE_NAME, pageName)
                    putExtra(ALERT_TITLE, title)
                },
            )
        }
    }

    private var viewModel: AlertDetailViewModel? = null
    private lateinit var binding: AlertDetailBinding
    /**
     * Created lazily on first use, which is initPresenter inside onCreate. binding must be
     * assigned by then, because reading an unassigned lateinit property throws.
     */
    private val mAlertMainPresenter: AlertDetailMainPresenter by lazy {
        AlertDetailMainPresenter(
            binding,
            View.OnClickListener { onMyBackPressed() },
        )
    }

    private var globalDialogManager: GlobalDialogManager? = null

    private val pageVisit = PageTimer("AlertPage")

    private var pageName: String? = ""

    private var alertTitle: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AlertDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setStatusBarGray(this)
        // Order matters here. The view model must exist before onViewInflater registers observers
        // on it, and the observers are registered before the alert is pushed into the view model.
        init()
        onViewInflater()
        viewModel?.setWeatherAlertData(intent.getParcelableExtra<WeatherAlertContent>(WEATHER_ALERT))
        viewModel?.getActivitiesInfo()
        pageName = intent?.getStringExtra(PAGE_NAME)
        alertTitle = intent?.getStringExtra(ALERT_TITLE)
        AlertTracker.trackAlertInfoShow(intent?.getStringExtra(PAGE_NAME))
        requestDialogData()
        if (alertTitle.isNullOrEmpty().not()) {
            mAlertMainPresenter.updateTitle(alertTitle)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager is the one created in requestDialogData, and the null check skips this call
        // if it was never created.
        globalDialogManager?.dismissOneDayCard()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The isFinishing check stops repeated back presses from calling finish and the
            // transition again. Returning true consumes the key, so the default back handling does
            // not also run.
            if (!isFinishing) {
                this@AlertActivity.finish()
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        pageVisit.onPageEnd()
    }

    override fun onResume() {
        super.onResume()
        pageVisit.onPageStart()
    }

    private fun initObserver() {
        // The lambda reads the pageName field each time it runs, so it uses whatever onCreate has
        // stored by then.
        viewModel?.weatherAlertData?.observe(this) {
            mAlertMainPresenter.updateAlert(it, pageName)
        }
        viewModel?.activitiesList?.observe(this) {
            mAlertMainPresenter.updateActivities(it)
        }
    }

    private fun init() {
        viewModel = ViewModelProvider(this).get(AlertDetailViewModel::class.java)
    }

    private fun onViewInflater() {
        initPresenter()
        initObserver()
    }

    private fun onMyBackPressed() {
        if (!isFinishing) {
            this@AlertActivity.finish()
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        }
    }

    private fun initPresenter() {
        mAlertMainPresenter.initView()
    }

    private fun requestDialogData() {
        globalDialogManager = GlobalDialogManager(this).apply {
            this.requestDialog(this@AlertActivity, "alert_page")
        }
    }

}
