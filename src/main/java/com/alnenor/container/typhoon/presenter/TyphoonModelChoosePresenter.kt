/*
 * Builds one TyphoonModelView for each of five fixed forecast models, adds them to
 * layoutModelDetail, and keeps models and views paired by list position. updateModels writes the
 * expanded state, the selected model type and the allowed types into every model item, then binds
 * each item to its view again. When expanding, it first checks whether a VIP guide dialog should
 * appear; a timestamp in PreferenceStore limits it to once per calendar day. Each view's check
 * toggle is logged and passed on to the chooseModel callback, and refreshVipState enables or
 * disables checking on every view from the user's SVIP status.
 */
package com.alnenor.container.typhoon.presenter

import android.content.Context
import analytics.TyphoonAnalytics
import model.TyphoonModelItem
import app.common.PrefKeys
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.LayoutTyphoonChooseModelDetailBinding
import com.alnenor.container.typhoon.dialog.TyphoonVipGuideDialog
import com.alnenor.container.typhoon.view.TyphoonModelView
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.util.DateUtil
import com.alnenor.util.PreferenceStore
import com.alnenor.util.UserManager
import java.util.Date

/**
 * 模式选择视图管理类
 */
class TyphoonModelChoosePresenter(
    val binding: LayoutTyphoonChooseModelDetailBinding,
    val context: Context = binding.root.context,
    val showGuide: Boolean = true,
    val chooseModel: (modelType: Int, isChecked: Boolean) -> Unit = { _, _ -> }
) {

    // Holds the dialog last shown, so a new showing dismisses the old one first.
    private var guideDialog: TyphoonVipGuideDialog? = null

    // Only showGuideDialog reads this; when false, the guide is skipped and no timestamp is
    // written.
    var enabled = true

    // Display order (China, HK, TW, USA, Japan) differs from modelType and priority: TW has type 5
    // but is listed third. Only the China item starts expanded, and each trailing lambda supplies
    // that model's preference key.
    private val models = listOf(
        TyphoonModelItem(
            false,
            name = ResourceHelper.getString(R.string.model_china),
            des = ResourceHelper.getString(R.string.model_china_des),
            iconRes = R.drawable.icon_model_line_china,
            checkable = true,
            expanded = true,
            disableReason = ResourceHelper.getString(R.string.model_china_tips),
            canUseModelTypeList = null,
            modelType = 1,
            priority = 1
        ) { PrefKeys.INSTANCE.modelCnKey() },
        TyphoonModelItem(
            false,
            name = ResourceHelper.getString(R.string.model_hk),
            des = ResourceHelper.getString(R.string.model_hk_des),
            iconRes = R.drawable.icon_model_line_hk,
            checkable = true,
            canUseModelTypeList = null,
            modelType = 2,
            priority = 2
        ) { PrefKeys.INSTANCE.modelHkKey() },
        TyphoonModelItem(
            false,
            name = ResourceHelper.getString(R.string.model_tw),
            des = ResourceHelper.getString(R.string.model_tw_des),
            iconRes = R.drawable.icon_model_line_tw,
            checkable = true,
            canUseModelTypeList = null,
            modelType = 5,
            priority = 5
        ) { PrefKeys.INSTANCE.modelTwKey() },
        TyphoonModelItem(
            false,
            name = ResourceHelper.getString(R.string.model_usa),
            des = ResourceHelper.getString(R.string.model_usa_des),
            iconRes = R.drawable.icon_model_line_usa,
            checkable = true,
            canUseModelTypeList = null,
            modelType = 3,
            priority = 3
        ) { PrefKeys.INSTANCE.modelUsaKey() },
        TyphoonModelItem(
            false,
            name = ResourceHelper.getString(R.string.model_jp),
            des = ResourceHelper.getString(R.string.model_jp_des),
            iconRes = R.drawable.icon_model_line_jp,
            checkable = true,
            canUseModelTypeList = null,
            modelType = 4,
            priority = 4
        ) { PrefKeys.INSTANCE.modelJpKey() }
    )

    // Filled in the same order as models; the zip in updateModels relies on this.
    private val modelViews = mutableListOf<TyphoonModelView>()

    init {
        models.forEach {
            val modelView = TyphoonModelView(context).apply {
                setData(it)
                // The value the view reports is logged and then passed on unchanged as the outer
                // callback's modelType.
                this.chooseModel = { index, isChecked ->
                    TyphoonAnalytics.logModelSetClick(index, isChecked)
                    this@TyphoonModelChoosePresenter.chooseModel(index, isChecked)
                }
            }
            modelViews.add(modelView)
            binding.layoutModelDetail.addView(modelView)
        }
    }

    fun updateModels(
        expanded: Boolean,
        selectedModelType: Int = 1,
        canUseModel: List<Int> = emptyList()
    ) {
        if (expanded) {
            scheduleShowGuide()
        }

        this.expanded = expanded

        // zip pairs items by position; model items are changed in place and then bound to their
        // views again.
        models.zip(modelViews).forEach {
            val model = it.first
            val modelView = it.second
            model.expanded = expanded
            model.selectedModelType = selectedModelType
            model.canUseModelTypeList = canUseModel
            modelView.setData(model)
        }
    }

    fun scheduleShowGuide() {
        // The safe cast gives null when the stored value is missing or is not a Long, and orZero
        // handles that case.
        val lastTime = PreferenceStore.getInstance()
            .get(PrefKeys.INSTANCE.modelShowTimeKey(), 0L) as? Long
        // Compares only the calendar day of the last showing with the current time.
        val today = DateUtil.isSameDay(Date(lastTime.orZero()), Date())
        if (today) {
            return
        }
        // The dialog waits 10 ms on the root's queue, outside the current updateModels pass.
        binding.root.postDelayed({
            showGuideDialog()
        }, 10)
    }

    fun refreshVipState() {
        val isSVip = UserManager.getInstance().isSvip()
        modelViews.forEach {
            it.setCheckEnabled(isSVip)
        }
    }

    private var expanded = true

    private fun showGuideDialog() {
        // Returning here writes no timestamp, so a later expansion on the same day can still show
        // the guide.
        if (!enabled) {
            return
        }
        try {
            guideDialog?.dismiss()
            guideDialog = TyphoonVipGuideDialog(context, showGuide) {
                VipCenterHelper.openVipCenter(context, "popup_typhoon_model_intro")
            }.also {
                it.show()
            }
            // The timestamp is written only after show returns, so a failed show leaves the guide
            // eligible again.
            PreferenceStore.getInstance().put(
                PrefKeys.INSTANCE.modelShowTimeKey(),
                System.currentTimeMillis()
            )
            TyphoonAnalytics.logModelIntroShow(showGuide)
        } catch (e: Throwable) {
            // Any failure is printed and swallowed, so a failing dialog never reaches
            // updateModels' caller.
            e.printStackTrace()
        }
    }
}
