/*
 * Bottom sheet that lets the user switch typhoon forecast models. showGlobal opens it, snapshots
 * the on/off flag of each model preference key and hands the choices to a
 * TyphoonModelChoosePresenter. A choice made there runs chooseModel, which reports the choice and
 * closes the sheet. On dismiss the flags are read again in the same key order, and in global mode
 * a changed snapshot triggers dismissCallBack and a data-loaded signal. Touches outside the sheet
 * do not cancel it; they are shifted and passed to the host activity.
 */
package com.alnenor.container.typhoon.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import analytics.TyphoonAnalytics
import app.common.AppStateFlows
import app.common.PrefKeys
import app.resource.ResourceHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutTyphoonChooseModelBinding
import com.alnenor.container.typhoon.presenter.TyphoonModelChoosePresenter
import com.alnenor.extension.isTrue
import com.alnenor.huawei.R
import com.alnenor.util.PreferenceStore
import com.alnenor.util.StatusBarUtil
import tracking.ClickTracker

/**
 * description ： 台风模式的切换
 */
class TyphoonChooseModelDialog(
    var mContext: Context,
    val dismissCallBack: () -> Unit,
    val modelChangeCallBack: (Int, Boolean) -> Unit,
    val fullDismissCallback: () -> Unit
) :
    BottomSheetDialog(mContext, R.style.BottomSheetDialog) {
    /**
     * Null until onCreate; binding throws if read earlier.
     */
    private var _binding: LayoutTyphoonChooseModelBinding? = null

    private val binding: LayoutTyphoonChooseModelBinding
        get() = _binding!!

    /**
     * Null when the context isn't a FragmentActivity; passThrough then returns false.
     */
    private val activity = mContext as? FragmentActivity

    /**
     * Set only when a choice came from a click; read by the dismiss listener.
     */
    private var modelEnableChange = false

    private var beforeModel: List<String>? = null

    private var isGlobal: Boolean = true


    /**
     * Built on first use, which reads binding, so it must first be touched after onCreate.
     */
    private val modelPresenter by lazy {
        TyphoonModelChoosePresenter(binding.modelContent) { index, isClick ->
            chooseModel(index, isClick)
        }
    }

    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0.5f)
        // Outside touches and back no longer close the sheet, which lets passThrough forward
        // outside touches instead.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    private fun chooseModel(index: Int, isClick: Boolean) {
        if (isClick) {
            modelEnableChange = true
        }
        modelChangeCallBack(index, isClick)
        // Falls back to "cn" when modelNames yields no name for index.
        TyphoonAnalytics.logModelNameClick(TyphoonAnalytics.modelNames[index] ?: "cn")
        dismiss()
    }


    /**
     * Order matches the index note in showGlobal (0 Hong Kong to 4 Taiwan) and must stay the same
     * for both snapshots so they compare entry by entry.
     */
    private fun getKeys(): List<String> {
        return listOf(
            PrefKeys.INSTANCE.modelHkKey(),
            PrefKeys.INSTANCE.modelUsaKey(),
            PrefKeys.INSTANCE.modelJpKey(),
            PrefKeys.INSTANCE.modelCnKey(),
            PrefKeys.INSTANCE.modelTwKey(),
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(binding: LayoutTyphoonChooseModelBinding) {
        binding.ivClose.setOnClickListener {
            ClickTracker.trackViewClick(it)
            dismiss()
        }

        findViewById<View>(com.flyco.tablayout.R.id.touch_outside)
            ?.setOnTouchListener { _, event ->
                return@setOnTouchListener passThrough(event)
            }
    }

    /**
     * 事件透传
     */
    private fun passThrough(event: MotionEvent): Boolean {
        // Moves the event down by the status bar height before dispatch; with a 24 px bar, a touch
        // at y=100 reaches the activity at y=124. The event object itself is changed.
        event.offsetLocation(0f, StatusBarUtil.getStatusBarHeight(context).toFloat())
        return activity?.dispatchTouchEvent(event) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = LayoutTyphoonChooseModelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView(binding)
        // fullDismissCallback runs on every dismiss, and the presenter is disabled before the
        // flags are re-read.
        setOnDismissListener {
            fullDismissCallback.invoke()
            modelPresenter.enabled = false
            if (isGlobal || modelEnableChange) {
                // Each entry is the key followed by true or false, so a stored true gives the key
                // plus "true"; any key containing "CN" always reads true.
                val modelState = getKeys().map {
                    "$it${
                        (PreferenceStore.getInstance().get(it, false) as? Boolean).isTrue() || it.contains("CN")
                    }"
                }.toList()

                if (beforeModel != modelState && isGlobal) {
                    dismissCallBack.invoke()
                    AppStateFlows.dataLoadedFlow.tryEmit(true)
                }
            }
        }
    }

    fun showGlobal(isGlobal: Boolean, index: Int = 1, canUseModel: List<Int> = listOf()) {
        // Runs first because the first show creates the dialog and runs onCreate, which the
        // binding below needs.
        super.show()
        if (!isGlobal) {
            TyphoonAnalytics.logTimelineModelShow()
        } else {
            TyphoonAnalytics.logModelSetPageView(true)
        }

        /**
         * 根据所选择的索引，调整滑动高度
         * index : 0 : 香港  1: 美国 2：日本 3：中国 4：台湾
         */
        if (index <= 3) {
            // Indices 0 to 3 reset the list to the top; index 4 keeps its previous scroll.
            binding.llContent.scrollTo(0, 0)
        }

        // Stored for the dismiss listener, which only notifies callers in global mode.
        this.isGlobal = isGlobal

        if (isGlobal) {
            binding.tvTyphoonModelTilde.text = ResourceHelper.getString(R.string.model_title)
            binding.tvTyphoonDes.text = ResourceHelper.getString(R.string.model_title_subtitle)
        } else {
            binding.tvTyphoonModelTilde.text = ResourceHelper.getString(R.string.model_title_1)
            binding.tvTyphoonDes.text = ResourceHelper.getString(R.string.model_title_subtitle_1)
        }

        // 设置开关之前的状态
        val itemkeys = getKeys()
        beforeModel = itemkeys.map {
            "$it${
                (PreferenceStore.getInstance().get(it, false) as? Boolean).isTrue() || it.contains("CN")
            }"
        }.toList()


        modelPresenter.enabled = true
        modelPresenter.updateModels(isGlobal, index, canUseModel)
    }

    /**
     * Must be called after the dialog has been shown once, since creating the presenter reads
     * binding.
     */
    fun userinfoChange() {
        modelPresenter.refreshVipState()
    }
}
