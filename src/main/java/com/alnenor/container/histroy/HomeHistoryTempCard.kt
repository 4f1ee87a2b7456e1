/*
 * A home screen card that inflates its layout asynchronously, then shows monthly history data
 * through a paging presenter. The constructor launches inflation on the lifecycle scope, stores
 * the binding, wires the views and calls onInitializationComplete. It keeps that job as initJob,
 * and setDataInternal waits on initJob before binding. setLocation requests data from an
 * activity-scoped view model and hides or shows the card depending on whether the result is null.
 * In both cases it queues the wrapped result. A title switcher forwards the selected position to
 * the presenter.
 */
package com.alnenor.container.histroy

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alnenor.activity.databinding.HistoryHomeCardBinding
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.lifecycleScopeOrNull
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.cards.AsyncQueueableBaseCard
import com.alnenor.container.histroy.cardpresenter.HisDataPresenter
import com.alnenor.container.histroy.viewmodel.HistoryTempViewModel
import com.alnenor.entity.LocationResult
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.utils.AppLog
import com.alnenor.view.card.CardPackage
import kotlinx.coroutines.launch
import ui.modelsetting.ModelSettingThreeView

class HomeHistoryTempCard : AsyncQueueableBaseCard<HistoryCardData>, CardPackage.HideByOrderCard,
    CardPackage.EditAbleCard, DefaultLifecycleObserver {
    override val uid = "C16"
    override fun getCardLaunchName(): String = "history_card"
    override var isHideByOrder: Boolean = false
    override var isUserEdit: Boolean = false
    override var isDataHide: Boolean = false
    private val historyTempViewModel by activityViewModels<HistoryTempViewModel>()
    private var hisDataPresenter: HisDataPresenter? = null
    private var switchTitlePresenter: ModelSettingThreeView? = null
    var binding: HistoryHomeCardBinding? = null
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        AppLog.logDebug(getCardLaunchName(), "类初始化")
        // If no lifecycle scope is found, nothing is launched, the layout is never inflated, and
        // initJob is set to null.
        val launch = lifecycleScopeOrNull?.launch {
            val layoutInflater = CoroutineLayoutInflater(context)
            val binding = layoutInflater.inflate(
                R.layout.history_home_card,
                HistoryHomeCardBinding::bind, this@HomeHistoryTempCard
            )
            // If inflation returns null, no views are added, but onInitializationComplete is still
            // called.
            if (binding != null) {
                AppLog.logDebug(getCardLaunchName(), "布局初始化")
                this@HomeHistoryTempCard.binding = binding
                this@HomeHistoryTempCard.binding?.let {
                    initView(it)
                }
                // The root is added only after initView, so the presenters exist before the views
                // are attached.
                this@HomeHistoryTempCard.addView(binding.root)
            }
            onInitializationComplete()
        }
        initJob = launch
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(binding: HistoryHomeCardBinding) {
        // Tapping a title selects the same position in the pager presenter. The isClicked flag is
        // not used.
        val modelSettingThreeView = ModelSettingThreeView(binding.modelTitleSetting) { position, isClicked ->
            hisDataPresenter?.selectPosition(position)
        }
        switchTitlePresenter = modelSettingThreeView
        val historyLongtermPresenter =
            HisDataPresenter(binding, binding.viewPager2)

        hisDataPresenter = historyLongtermPresenter

        // The card registers as an observer of the host activity's lifecycle. Its onResume does
        // nothing beyond calling super.
        findFragmentActivity()?.lifecycle?.addObserver(this@HomeHistoryTempCard)

        binding.btnDetail.setOnClickListener {
            // The detail button opens the history screen with a null location. The intent then
            // carries the JSON of null.
            HistoryWeatherActivity.start(context, null)
        }


        binding.tvHelp.setOnClickListener {
            switchTitlePresenter?.showHelpPopup(binding.viewDivider)
        }

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun setDataInternal(data: HistoryCardData?) {
        // Binding is deferred until the inflation job finishes, because hisDataPresenter is only
        // created inside initView.
        waitForJobAndExecute {
            hisDataPresenter?.bindData(data?.data)
        }
    }


    fun setLocation(location: LocationResult) {
        historyTempViewModel.getHisMonthly10YearData(location.latitude, location.longtitude) {
            val historyCardData = HistoryCardData(it)
            // A null result hides the card and sets isDataHide to true. A non-null result only
            // makes the card visible again.
            if (it == null) {
                isDataHide = true
                setGone()
            } else {
                setVisible()
            }
            // The wrapper is queued even when it holds null, so the presenter's bindData receives
            // null in that case.
            setDataWithQueue(historyCardData)
        }

    }

}
