/*
 * Presents a card with a switch for the caiyunModel weather setting. Flipping the switch stores
 * the value, resets the weather cache, sends a topic subscription for the last known location and
 * emits on locationPermissionFlow. The same flow is collected in the hosting activity's scope, so
 * whenever anything emits, a visible card animates its switch back to the stored setting. At
 * start-up the setting is forced off for logged-out users, and hiding the card also turns it off.
 */
package com.alnenor.container.mine.presenter

import android.content.Context
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alnenor.activity.databinding.LayoutModelSettingBinding
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.container.mine.view.SwitchViewPresenter
import com.alnenor.framework.view.ExposureView
import com.alnenor.provider.DataProvider
import com.alnenor.util.LocationClient
import com.alnenor.util.TopicUtil
import com.alnenor.util.UserManager
import tracking.ClickTracker
import app.common.AppStateFlows
import app.analytics.WeatherAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ModelSettingPresenter(
    val binding: LayoutModelSettingBinding,
    val context: Context = binding.root.context,
) {
    /**
     * Written only by setVisible. The sync collector moves the switch only while this is true.
     */
    private var visible = false
    /**
     * The switch's callback is built here, before init runs, so every user toggle goes through
     * createCheckListener's write, reset and emit.
     */
    private val switchPresenter =
        SwitchViewPresenter(
            binding = binding,
            onModelSwitched = createCheckListener(),
        )

    private var enabled: Boolean

    /**
     * The login check runs first so that enabled and the posted animation both read the value
     * after it may have been forced off.
     */
    init {
        // 未登录时关闭模型开关
        if (DataProvider.weatherCacheProvider.caiyunModel &&
            !UserManager.getInstance().isLoggedIn()
        ) {
            DataProvider.weatherCacheProvider.caiyunModel = false
            DataProvider.weatherCacheProvider.onReset()
            // emit suspends, so it is launched on a background scope; the collector started below
            // then resyncs the switch.
            CoroutineScope(Dispatchers.Default).launch {
                AppStateFlows.locationPermissionFlow.emit(true)
            }
        }
        enabled = DataProvider.weatherCacheProvider.caiyunModel
        // 模型信息
        binding.info.setOnClickListener {
            ClickTracker.trackViewClick(it)
            WeatherAnalytics.INSTANCE.trackPopupModelShow(false)
            switchPresenter.showModelDesDialog()
        }
        // 模型开关，初始化时需要动画更新
        binding.root.post {
            // Posted so the animation runs after the root view is laid out. The setting is read
            // when the post runs, not when it is queued.
            switchPresenter.animateSlideTo(
                DataProvider.weatherCacheProvider.caiyunModel,
            )
        }
        // 卡片模型统计
        binding.exposure.exposureListener =
            object : ExposureView.OnExposureListener {
                override fun onExposed() {
                    // Exposure only counts while the card itself is visible.
                    if (binding.root.isVisible) {
                        WeatherAnalytics.INSTANCE.trackModelShow()
                    }
                }
            }
        // Collection is tied to the activity's lifecycle. If no FragmentActivity is found, no sync
        // collector is started.
        binding.root.findFragmentActivity()?.lifecycleScope?.launch {
            // 同步开关状态，使其与配置保持一致
            AppStateFlows.locationPermissionFlow.collect(SwitchSyncCollector(this@ModelSettingPresenter))
        }
    }

    /**
     * 发送模型变化的订阅
     * @param enabled Boolean 是否开启
     */
    private fun sendLocationTopic(enabled: Boolean) {
        val topicUtil = TopicUtil()
        // Falls back from the last location to the current one. With neither, no subscription is
        // sent.
        val location = LocationClient.getInstance().lastLocation
            ?: LocationClient.getInstance().currentLocation
        if (location != null) {
            topicUtil.subscribeModelSource(
                location.latLng,
                location.address,
                location.adCode,
                enabled,
            )
        }
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
        binding.root.applyVisibility(visible)
        // Hiding turns the model off and resets the cache, but nothing is emitted here. Showing
        // the card again does not turn the model back on.
        if (visible == false && DataProvider.weatherCacheProvider.caiyunModel) {
            DataProvider
                .weatherCacheProvider
                .caiyunModel = false
            DataProvider
                .weatherCacheProvider
                .onReset()
        }
    }

    /**
     * 创建 checkListener
     */
    private fun createCheckListener(): ((Boolean) -> Unit) =
        { enabled: Boolean ->
            DataProvider
                .weatherCacheProvider
                .caiyunModel = enabled
            DataProvider
                .weatherCacheProvider
                .onReset()
            sendLocationTopic(enabled)
            CoroutineScope(Dispatchers.Default).launch {
                // Always emits true. The collector ignores the value and compares the switch with
                // the stored setting instead.
                AppStateFlows.locationPermissionFlow.emit(true)
            }
        }

    /**
     * Bridges the flow to the presenter and reads its private state, so it stays a nested class.
     */
    private class SwitchSyncCollector(private val presenter: ModelSettingPresenter) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            syncSwitchState(value)
        }

        /**
         * 同步切页面时两边开关状态
         */
        private suspend fun syncSwitchState(value: Boolean) {
            // The switch animates only when the card is visible and the switch position differs
            // from the stored setting, so a toggle the user has just made does not animate a
            // second time.
            if (presenter.visible &&
                presenter.switchPresenter.isSlideOn() !=
                DataProvider.weatherCacheProvider.caiyunModel
            ) {
                presenter.switchPresenter.animateSlideTo(
                    DataProvider.weatherCacheProvider.caiyunModel,
                )
            }
        }
    }
}
