/*
 * Shows a cancelable guide dialog with a buy button and a close button. The buy button is hidden
 * for SVIP users, and this is checked on every show. Both buttons dismiss the dialog and log the
 * click with the source flag; only the buy button calls the optional onBuyClick.
 */
package com.alnenor.container.typhoon.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.alnenor.activity.databinding.LayoutTyphoonModelVipGuideBinding
import com.alnenor.huawei.R
import com.alnenor.util.UserManager
import analytics.TyphoonAnalytics
import tracking.ClickTracker

class TyphoonVipGuideDialog constructor(
    var mContext: Context,
    val source: Boolean,
    val onBuyClick: (() -> Unit)? = null,
) : Dialog(mContext, R.style.NormalDialog) {
    /**
     * _binding is set in onCreate, and binding throws if read earlier.
     */
    private var _binding: LayoutTyphoonModelVipGuideBinding? = null
    private val binding: LayoutTyphoonModelVipGuideBinding
        get() = _binding!!

    init {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //设置状态-栏字体变成黑色
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = LayoutTyphoonModelVipGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindClickListeners(binding)
    }

    override fun show() {
        // On first display, super.show() runs onCreate, so binding exists before clBuy is read.
        // Visibility is recomputed on every show, so a user who has become SVIP since the last
        // show no longer sees the buy button.
        super.show()
        if (UserManager.getInstance().isSvip) {
            binding.clBuy.visibility = View.GONE
        } else {
            binding.clBuy.visibility = View.VISIBLE
        }
    }

    private fun bindClickListeners(binding: LayoutTyphoonModelVipGuideBinding) {
        // Dismisses before running onBuyClick, then logs true for a buy; the close button logs
        // false.
        binding.clBuy.setOnClickListener {
            ClickTracker.trackClick(it)
            dismiss()
            onBuyClick?.invoke()
            TyphoonAnalytics.logModelIntroClick(source, true)
        }
        binding.ivClose.setOnClickListener {
            ClickTracker.trackClick(it);
            dismiss()
            TyphoonAnalytics.logModelIntroClick(source, false)
        }
    }
}
