/*
 * A bottom sheet fragment that describes the weather model. One line of its text has a clickable
 * substring that opens the help page, and a detail row opens a fixed model page. onCreateDialog
 * inflates the binding and wires up the views. show returns early if the fragment manager has
 * saved state or the activity is finishing or destroyed, and posts the real show to the main
 * thread.
 */
package com.alnenor.container.mine.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.databinding.LayoutBottomModelDesBinding
import com.alnenor.huawei.R
import com.alnenor.utils.HandlerUtils
import app.common.UrlConfig
import app.resource.ResourceHelper
import tracking.ClickTracker

class ModelDesDialog : BottomSheetDialogFragment() {


    private var _binding: LayoutBottomModelDesBinding? = null


    /**
     * Throws if read before onCreateDialog has set _binding.
     */
    private val binding get() = _binding!!


    private fun initView(binding: LayoutBottomModelDesBinding) {

        binding.tvKnow.setOnClickListener {
            ClickTracker.trackClick(it)
            dismiss()
        }
        //设置点击的链接
        val des = ResourceHelper.getString(R.string.weather_model_caiyun_des2)
        val link = ResourceHelper.getString(R.string.weather_model_caiyun_des2_click)
        val ss = SpannableString(des)
        // The match is case-sensitive. For example, with des "Tap here now" and link "here",
        // startPos is 4 and endPos is 8.
        val startPos: Int = des.indexOf(link, 0, false)
        val endPos = startPos + link.length
        ss.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ResourceHelper.getColor(R.color.caiyun_green);
                ds.isUnderlineText = false //设置超链接无下划线
            }

            override fun onClick(widget: View) {
                AdWebviewActivity.start(
                    context,
                    UrlConfig.helpFeedbackUrl(),
                    false,
                    ResourceHelper.getString(R.string.help_title_new)
                )
            }
        }, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.des2.text = ss
        // Without LinkMovementMethod the ClickableSpan never gets touch events.
        binding.des2.movementMethod = LinkMovementMethod.getInstance()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog, or it does not
        // apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        _binding = LayoutBottomModelDesBinding.inflate(layoutInflater)

        initView(binding)

        binding.llDetail.setOnClickListener {
            ClickTracker.trackClick(it)
            AdWebviewActivity.start(
                binding.root.context,
                "https://model.weather.example/",
                false,
                ResourceHelper.getString(R.string.model_des)
            )

        }

        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)

        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                backPressed = true
                dialog.dismiss()
            }

            // Returning false lets the dialog's default key handling run as well.
            return@setOnKeyListener false
        }
        return dialog

    }

    private var backPressed = false

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Committing after state is saved would throw IllegalStateException.
            if (manager.isStateSaved) return

            // activity is null until the fragment is attached, so these checks only apply when it
            // is already attached.
            if (activity != null && activity!!.isFinishing) return
            if (activity != null && activity!!.isDestroyed) return

            HandlerUtils.postToMain {
                // Checked again, because state may be saved between posting and running.
                if (manager.isStateSaved) return@postToMain
                super.show(manager, tag)
            }

        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }


    }

    override fun onCancel(dialog: DialogInterface) {

        super.onCancel(dialog)

    }


}
