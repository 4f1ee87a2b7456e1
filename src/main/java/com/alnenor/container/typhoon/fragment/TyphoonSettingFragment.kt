/*
 * Settings screen for typhoon model selection that reports whether the model preferences changed
 * while it was open. viewCreated records a snapshot of five model keys with their enabled state
 * and builds the chooser presenter. onStop rebuilds the snapshot and sets the refresh trigger when
 * the two snapshots differ.
 */
package com.alnenor.container.typhoon.fragment

import android.os.Bundle
import android.view.View
import analytics.TyphoonAnalytics
import common.TyphoonSettingsChangeFlag
import app.common.PrefKeys
import com.alnenor.activity.databinding.FragmentTyphoonModelSettingBinding
import com.alnenor.container.typhoon.presenter.TyphoonModelChoosePresenter
import com.alnenor.extension.isTrue
import com.alnenor.framework.fragment.LazyViewBindingFragment
import com.alnenor.huawei.R
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.ScreenUtils
import tracking.ClickTracker

class TyphoonSettingFragment : LazyViewBindingFragment<FragmentTyphoonModelSettingBinding>() {

    /**
     * Same keys in the same order as the list onStop builds, so the two snapshots compare element
     * by element.
     */
    private val keys = listOf(
        PrefKeys.INSTANCE.modelHkKey(),
        PrefKeys.INSTANCE.modelUsaKey(),
        PrefKeys.INSTANCE.modelJpKey(),
        PrefKeys.INSTANCE.modelCnKey(),
        PrefKeys.INSTANCE.modelTwKey()
    )

    private var settingPresenter: TyphoonModelChoosePresenter? = null

    /**
     * Null until viewCreated runs; if onStop comes first, null never equals the new list, so the
     * trigger is set.
     */
    private var beforeModel: List<String>? = null


    override fun onStop() {
        super.onStop()
        // 判断是否有更新
        val nowModelValue = listOf(
            PrefKeys.INSTANCE.modelHkKey(),
            PrefKeys.INSTANCE.modelUsaKey(),
            PrefKeys.INSTANCE.modelJpKey(),
            PrefKeys.INSTANCE.modelCnKey(),
            PrefKeys.INSTANCE.modelTwKey()
        ).map {
            "$it${(PreferenceStore.instance.get(it, false) as? Boolean).isTrue() || it.contains("CN")}"
        }.toList()

        // List equality is by position, so a change to any key's enabled state counts as an
        // update.
        if (beforeModel != nowModelValue) {
            // 更新了
            TyphoonSettingsChangeFlag.refreshTrigger().set(true)
        }
    }

    override fun viewCreated(savedInstanceState: Bundle?) {
        val statusBarHeight = ScreenUtils.getStatusBarHeight(context)
        TyphoonAnalytics.logModelSetPageView(false)
        binding?.commonTitleBar?.setPadding(0, statusBarHeight, 0, 0)
        binding?.commonTitleBar?.setBackClickListener {
            ClickTracker.click(it)
            activity?.onBackPressed()
        }
        // Each entry is the key text followed by true or false; any key containing CN always ends
        // in true, whatever value is stored.
        beforeModel = keys.map {
            "$it${(PreferenceStore.instance.get(it, false) as? Boolean).isTrue() || it.contains("CN")}"
        }.toList()
        binding?.let {
            // Only built when binding exists; otherwise updateModels below is skipped.
            settingPresenter = TyphoonModelChoosePresenter(
                it.modelSettingDetail, chooseModel = { _, _ -> },
                showGuide = false
            )
        }
        settingPresenter?.updateModels(true)
        TyphoonAnalytics.logModelSetPageLoad(false)
    }

    override fun bind(view: View): FragmentTyphoonModelSettingBinding {
        return FragmentTyphoonModelSettingBinding.bind(view)
    }

    override fun resLayoutId(): Int {
        return R.layout.fragment_typhoon_model_setting
    }

}
