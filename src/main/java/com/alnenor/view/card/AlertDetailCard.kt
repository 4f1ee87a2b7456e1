/*
 * Shows the primary weather alert as a dismissible card whose layout is inflated asynchronously in
 * init. The inflation job is kept so setAlertDetail can wait on it before touching the binding,
 * whatever order the caller uses. Closing hides the card, reports the close through the
 * activity-scoped view model and calls onCloseListener, while tapping the body opens AlertActivity
 * with the latest alert content.
 */
package com.alnenor.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import analytics.AlertTracker
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.LayoutCardAlertDetailBinding
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.extension.visible
import com.alnenor.container.alert.AlertActivity
import com.alnenor.container.cards.BaseCard
import com.alnenor.container.maplayer.alertmap.AlertMapViewModel
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.util.isVisible
import com.alnenor.utils.ActivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.ClickTracker

class AlertDetailCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    BaseCard(context, attrs), CardPackage.EditAbleCard, CardPackage.HideByOrderCard {
    /**
     * Inflation job started in init; it is null when no lifecycle scope was found, and waiting on
     * it is then skipped.
     */
    private var job: Job? = null
    override var isUserEdit: Boolean = false
    private var binding: LayoutCardAlertDetailBinding? = null
    override var isDataHide: Boolean = false
    override var isHideByOrder = false
    /**
     * Only the value 2 makes a hidden-to-shown transition report an alert impression.
     */
    var type: Int = -1

    /**
     * Last content passed to setAlertDetail, used by the body click; it is replaced even when the
     * content or its primary alert is null.
     */
    private var alertData: WeatherAlertContent? = null
    override val uid: String
        get() = "C17"

    // The view model is shared with the hosting activity
    private val alertMapViewModel by createViewModelLazy<AlertMapViewModel>(
        AlertMapViewModel::class,
        {
            (ActivityUtils.getActivityFromView(
                this
            ) as FragmentActivity).viewModelStore
        },
        null
    )
    var onCloseListener = {}

    companion object {
        const val TAG = "AlertDetailCard"
    }

    override fun getCardLaunchName(): String = ""

    /**
     * The close button and the card body report different flags to AlertTracker, true for close
     * and false for open.
     */
    private fun initView(inflateBinding: LayoutCardAlertDetailBinding) {
        inflateBinding.btnCloseCard.setOnClickListener {
            ClickTracker.trackClick(it)
            AlertTracker.trackCardAlertClick(true)
            this.visibility = View.GONE
            alertMapViewModel.alertDetailCardClose.value = true
            onCloseListener()
        }
        inflateBinding.root.setOnClickListener {
            ClickTracker.trackClick(it)
            AlertTracker.trackCardAlertClick(false)
            AlertActivity.start(
                context,
                alertData,
                "home_alert_card",
                ResourceHelper.getString(R.string.alert_detail_current)
            )
        }
    }

    /**
     * 要在初始化之后调用，确保binding变量被初始化
     */
    private fun waitForJobAndExecute(action: suspend () -> Unit) {
        (getLifecycleScopeOrNull() ?: CoroutineScope(Dispatchers.Main)).launch {
            // 等待 job 完成
            job?.join()

            // 执行 action
            action()
        }

    }

    /**
     * Updates run after inflation finishes, so a call made right after construction still fills
     * the views; null content or a missing primary alert leaves visibility and text unchanged.
     */
    fun setAlertDetail(contentData: WeatherAlertContent?) {
        waitForJobAndExecute {
            this@AlertDetailCard.alertData = contentData
            contentData?.let {
                it.primaryAlertData?.let { alertData ->
                    if (!this@AlertDetailCard.isVisible() && type == 2) {
                        AlertTracker.trackCardAlertShow()
                    }
                    this@AlertDetailCard.visible()
                    this.binding?.apply {
                        tvAlertTitle.text = alertData.name
                        alertIcon.apply {
                            // The icon receives the whole content object, not just the primary
                            // alert.
                            setData(it)
                        }
                        tvAlertContent.text = alertData.text
                    }
                }
            }
        }
    }

    init {
        // Inflate the card layout asynchronously once
        job = getLifecycleScopeOrNull()?.launch {
            // Skips inflation when a binding already exists.
            binding ?: let {
                val inflateBinding = CoroutineLayoutInflater(context).inflate(
                    R.layout.layout_card_alert_detail,
                    LayoutCardAlertDetailBinding::bind,
                    this@AlertDetailCard
                )
                // A null result leaves the card empty and binding null, so later updates skip the
                // view writes.
                inflateBinding?.let {
                    binding = it
                    initView(it)
                    addView(it.root)
                }
            }
        }
    }
}
