/*
 * Shows one typhoon forecast model as a selectable card whose on/off state is a Boolean kept in
 * PreferenceStore under the item's spKey. setData must come first: it stores the item, picks the
 * checkable path or the layer path, and draws the starting style. Until then, the click and
 * checkbox handlers ignore events. On the checkable path, card clicks and checkbox changes flip
 * the stored flag and redraw the "in use" style. On the layer path, a click is tested against
 * enabledIds, the card is restyled, and the start index is reported through chooseModel. Every
 * change first passes through loginVip.
 */
package com.alnenor.container.typhoon.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import model.TyphoonModelItem
import app.resource.ResourceHelper
import analytics.TyphoonAnalytics
import com.alnenor.activity.databinding.TyphoonDetailModelViewBinding
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.extension.visible
import com.alnenor.container.pay.PayResultListener
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.PayResultInfo
import com.alnenor.extension.dipToPxFloat
import com.alnenor.extension.toBooleanOrFalse
import com.alnenor.extension.toIntOrZero
import com.alnenor.framework.view.RCConstraintLayout
import com.alnenor.huawei.R
import com.alnenor.ui.colorcardview.CardView
import com.alnenor.util.PreferenceStore
import com.alnenor.util.UserManager
import com.alnenor.utils.ToastUtils2
import tracking.ClickTracker

class TyphoonModelView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    // Inflated with attachToParent true, so the card layout becomes this FrameLayout's child.
    val binding =
        TyphoonDetailModelViewBinding.inflate(LayoutInflater.from(context), this, true)
    // Receives the item's start index and whether its stored flag was just turned on; the default
    // does nothing.
    var chooseModel: (modelId: Int, selected: Boolean) -> Unit = { _, _ -> }
    // Stays null until setData runs for a non-checkable item; the layer-path click handler bails
    // out while it is null.
    private var enabledIds: List<Int>? = null
    private var model: TyphoonModelItem? = null

    init {
        // Programmatic isChecked changes also reach this handler, with fromUser false.
        // CompoundButton only notifies on a real change, so rewriting the same value here does not
        // loop.
        binding.checkBox.setupCheckBox { isChecked, isFromUser ->
            model?.let { modelVal ->
                if (modelVal.checkable) {
                    loginVip(isFromUser) {
                        PreferenceStore.getInstance().put(modelVal.spKey(), isChecked)
                        // The style follows the value read back from PreferenceStore, not
                        // isChecked; the cast yields null for any non-Boolean stored value.
                        val check =
                            (PreferenceStore.getInstance().get(modelVal.spKey(), false) as? Boolean).toBooleanOrFalse()
                        setInUseCheckStyle(check)
                    }
                }
            }
        }
        binding.cardContent.setOnClickListener { viewClick ->
            ClickTracker.trackClick(viewClick)
            // Clicks arriving before setData are dropped.
            val modelVal = model ?: return@setOnClickListener
            when {
                // Expanded checkable cards never toggle; they only show the item's disableReason
                // as a toast.
                modelVal.checkable && modelVal.expanded -> {
                    gotToModel()
                }

                modelVal.checkable -> {
                    loginVip(true) {
                        // Passes the current checkbox state, and updateCheckState stores its
                        // inverse. For example, a checked box stores false and redraws as not in
                        // use.
                        updateCheckState(modelVal.spKey(), binding.checkBox.isChecked)
                    }
                }

                else -> {
                    // Equal start and end indexes are what setCheckedStyle treats as checked, so a
                    // click on such a card is ignored.
                    if (modelVal.getStartIndex() == modelVal.getEndIndex()) return@setOnClickListener
                    // If enabledIds is null, this comparison is null == false, which is not true,
                    // so the click continues; the null case is stopped again inside the block
                    // below.
                    if (enabledIds?.contains(modelVal.getStartIndex()) == false) return@setOnClickListener
                    loginVip(true) {
                        if (enabledIds == null) return@loginVip
                        TyphoonAnalytics.logModelIdClick(modelVal.getStartIndex())
                        // Restyling uses enabledIds and the indexes, not the stored flag, so it
                        // runs before the flag is read.
                        setCheckedStyle(modelVal)
                        (PreferenceStore.getInstance().get(modelVal.spKey(), false) as? Boolean)
                            .toBooleanOrFalse().let { check ->
                                if (!check) {
                                    // This path only ever sets the flag to true; a second click
                                    // finds it true and reports false without clearing it.
                                    PreferenceStore.getInstance()
                                        .put(modelVal.spKey(), true)
                                    chooseModel.invoke(modelVal.getStartIndex(), true)
                                } else {
                                    chooseModel.invoke(modelVal.getStartIndex(), false)
                                }
                            }
                    }
                }
            }
        }
    }

    // Toggles against the caller's snapshot of the checkbox, writes the result, reads it back for
    // styling, and logs it. A null model is logged through toIntOrZero.
    private fun updateCheckState(spKey: String, superIsChecked: Boolean) {
        val modelVal = model
        PreferenceStore.getInstance().put(spKey, !superIsChecked)
        val check =
            (PreferenceStore.getInstance().get(spKey, false) as? Boolean).toBooleanOrFalse()
        setInUseCheckStyle(check)
        TyphoonAnalytics.logModelSetClick(modelVal?.getStartIndex().toIntOrZero(), check)
    }

    // SVIP users run the block at once. Other users get the SVIP dialog only when the action is
    // user-initiated, and the block is run from the dialog listener's onPayFailure. A non-user
    // call from a non-SVIP user does nothing.
    private fun loginVip(isFromUser: Boolean = false, run: () -> Unit) {
        if (UserManager.getInstance().isSvip()) {
            run.invoke()
            return
        }
        if (isFromUser) {
            VipCenterHelper.showSvipDialog(
                context = context,
                fromPage = "other",
                listener = object : PayResultListener {
                    override fun onPaySuccess(payResultInfo: PayResultInfo?) {

                    }

                    override fun onPayFailure(payResultInfo: PayResultInfo?) {
                        run.invoke()
                    }
                }
            )
        }
    }

    // Both branches set the same elevation and thin grey stroke; only the label text and the
    // background overlay depend on isInUse.
    private fun setInUseCheckStyle(isInUse: Boolean) {
        val cardView = binding.cardContent
        val tvInUse = binding.tvCheckDes
        val superCheckBox = binding.checkBox
        val rcModel = binding.rcModel
        val bacTv = binding.viewBac
        // A change here fires the checkbox listener with fromUser false.
        superCheckBox.isChecked = isInUse
        superCheckBox.setVisible()
        tvInUse.setVisible()
        tvInUse.text = if (isInUse) {
            ResourceHelper.getString(R.string.model_in_use)
        } else {
            ""
        }
        if (isInUse) {
            cardView.cardElevation = 0F
            rcModel.setStrokeWidth(0.5F.dipToPxFloat(context).toInt())
            rcModel.setStrokeColor(ResourceHelper.getColor(R.color.history_dot_line))
            bacTv.setBackgroundResource(R.drawable.bg_choose_model_china_bac)
        } else {
            cardView.cardElevation = 0F
            rcModel.setStrokeWidth(0.5F.dipToPxFloat(context).toInt())
            rcModel.setStrokeColor(ResourceHelper.getColor(R.color.history_dot_line))
            bacTv.setBackgroundColor(ResourceHelper.getColor(R.color.Transparent))
        }
    }

    private fun setCheckedStyle(model: TyphoonModelItem) {
        // A null enabledIds counts as not enabled.
        val isEnable = enabledIds?.contains(model.getStartIndex()) == true
        val isChecked = model.getEndIndex() == model.getStartIndex()
        val cardView = binding.cardContent
        val tvInUse = binding.tvCheckDes
        val superCheckBox = binding.checkBox
        val rcModel = binding.rcModel
        val tvNotEnable = binding.tvNotEnable
        val ivNotEnable = binding.ivNotEnable
        val setText = binding.tvSwitch
        val bacTv = binding.viewBac
        setModelShowStyle(
            cardView = cardView,
            tvInUse = tvInUse,
            superCheckBox = superCheckBox,
            rcModel = rcModel,
            isChecked = isChecked,
            isEnable = isEnable,
            tvNotEnable = tvNotEnable,
            ivNotEnable = ivNotEnable,
            setText = setText,
            bacTv = bacTv
        )
    }

    // After the styling below, visibility works out to three cases. A disabled card shows only the
    // not-enabled text and icon. An enabled, checked card shows the checkbox and the path label.
    // An enabled, unchecked card shows the switch text. Each applyVisibility call receives the
    // same condition twice.
    private fun setModelShowStyle(
        cardView: CardView,
        tvInUse: TextView,
        superCheckBox: CheckBox,
        rcModel: RCConstraintLayout,
        isChecked: Boolean,
        isEnable: Boolean,
        tvNotEnable: TextView,
        ivNotEnable: ImageView,
        setText: TextView,
        bacTv: View
    ) {
        superCheckBox.visible(true)
        tvInUse.visible(true)
        superCheckBox.isChecked = isChecked
        tvInUse.text = if (isChecked) {
            ResourceHelper.getString(R.string.model_path_show)
        } else {
            ""
        }
        if (isChecked) {
            // The checked style uses a 2dp elevation and a 1dp green stroke; unchecked falls back
            // to flat with a 0.5dp grey stroke.
            cardView.cardElevation = 2F.dipToPxFloat(context)
            rcModel.setStrokeWidth(1F.dipToPxFloat(context).toInt())
            rcModel.setStrokeColor(ResourceHelper.getColor(R.color.caiyun_green_2))
            bacTv.setBackgroundResource(R.drawable.bg_choose_model_china_bac)
        } else {
            cardView.cardElevation = 0F
            rcModel.setStrokeWidth(0.5F.dipToPxFloat(context).toInt())
            rcModel.setStrokeColor(ResourceHelper.getColor(R.color.history_dot_line))
            bacTv.setBackgroundColor(ResourceHelper.getColor(R.color.Transparent))
        }
        // The card background separates enabled from disabled regardless of the checked state.
        if (isEnable) {
            cardView.setCardBackgroundColor(ResourceHelper.getColor(R.color.popwindow_normal_bg))
        } else {
            cardView.setCardBackgroundColor(ResourceHelper.getColor(R.color.typhoon_model_bac))
        }
        tvNotEnable.applyVisibility(!isEnable, !isEnable)
        ivNotEnable.applyVisibility(!isEnable, !isEnable)
        superCheckBox.applyVisibility(isChecked && isEnable, isChecked && isEnable)
        tvInUse.applyVisibility(isChecked && isEnable, isChecked && isEnable)
        setText.applyVisibility(!isChecked && isEnable, !isChecked && isEnable)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun CheckBox.setupCheckBox(block: (checked: Boolean, fromUser: Boolean) -> Unit) {
        // 触摸后的勾选变化视为用户操作
        var fromUser = false
        // Returning false leaves the touch unconsumed, so the CheckBox still toggles normally.
        this.setOnTouchListener { _, _ ->
            fromUser = true
            false
        }
        this.setOnCheckedChangeListener { buttonView, isChecked ->
            ClickTracker.trackCheckChange(buttonView, isChecked)
            block.invoke(isChecked, fromUser)
            // Reset after each change so a later programmatic change is not mistaken for a user
            // one.
            fromUser = false
        }
    }

    // Resets the view for a new item. The checkable branch decides the in-use state; the other
    // branch loads enabledIds before styling, because setCheckedStyle reads them.
    fun setData(model: TyphoonModelItem) {
        this.model = model
        binding.tvModel.text = model.name
        binding.tvModelDes.text = model.des
        if (model.expanded) {
            binding.ivModelVip.setInvisible()
        }
        if (model.selected) {
            binding.viewBac.setBackgroundResource(R.drawable.bg_choose_model_china_bac)
        } else {
            binding.viewBac.setBackgroundColor(ResourceHelper.getColor(R.color.Transparent))
        }
        binding.viewModelLine.setImageResource(model.iconRes)
        if (model.checkable) {
            val cardView = binding.cardContent
            cardView.setCardBackgroundColor(ResourceHelper.getColor(R.color.popwindow_normal_bg))
            binding.tvCheckDes.text = ResourceHelper.getString(R.string.model_in_use)
            binding.tvSwitch.setInvisible()
            binding.tvNotEnable.setInvisible()
            binding.ivNotEnable.setInvisible()
            // The in-use state is (stored || expanded) && (SVIP || expanded). For example, a
            // non-SVIP user with a stored true on a non-expanded item shows not in use, while an
            // expanded item always shows in use.
            val isAllHD =
                UserManager.getInstance().isSvip() || model.expanded
            (PreferenceStore.getInstance().get(model.spKey(), false) as? Boolean)
                .toBooleanOrFalse().let { check ->
                    setInUseCheckStyle((check || model.expanded) && isAllHD)
                }
        } else {
            enabledIds = model.getLayerIds()
            binding.tvCheckDes.text = ResourceHelper.getString(R.string.model_path_show)
            setCheckedStyle(model)
        }
        if (model.expanded) {
            // For expanded items, the checkbox stays enabled only on the layer path; expanded
            // checkable cards cannot be toggled through it.
            binding.checkBox.isEnabled = !model.checkable
        }
    }

    private fun gotToModel() {
        model?.let { modelVal ->
            ToastUtils2.showToast(modelVal.disableReason)
        }
    }

    /**
     * 控制勾选框是否可用，展开的模型不受影响
     */
    fun setCheckEnabled(enable: Boolean) {
        if ((model?.expanded) == true) {
            return
        }
        val checkBox = binding.checkBox
        // Unchecking a previously checked box fires the listener with fromUser false; on a
        // checkable card that persists false only for SVIP users.
        if (!enable) {
            checkBox.isEnabled = false
            checkBox.isChecked = false
        } else {
            checkBox.isEnabled = true
        }
    }
}
