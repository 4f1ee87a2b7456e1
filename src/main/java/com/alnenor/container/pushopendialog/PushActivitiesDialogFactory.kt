/*
 * Builds a centered dialog, without showing it, that holds an operations image taken from a
 * GlobalDialogItem and an optional close button. Tapping the image or the close button dismisses
 * the dialog first and then tells the EntranceListener, leaving the caller to decide what happens
 * next. The returned dialog is already attached to the activity's fragment manager and carries a
 * fixed tag.
 */
package com.alnenor.container.pushopendialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.LayoutPushActivitiesDialogBinding
import com.alnenor.dialog.CommonDialog
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.extension.dpToPx
import com.alnenor.huawei.R
import com.alnenor.util.ImageUtils

object PushActivitiesDialogFactory {

    fun createDialog(
        activity: FragmentActivity?,
        item: GlobalDialogItem,
        listener: EntranceListener
    ): CommonDialog {

        val binding = LayoutPushActivitiesDialogBinding.inflate(LayoutInflater.from(activity))

        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Outside taps are disabled while cancelable stays true, and listener.onCancel is called
        // only from the close button's click handler.
        val dialog = CommonDialog.create(
            view = binding.root,
            isCanceledOnTouchOutside = false,
            cancelable = true,
            isOwnBackground = true,
            layoutParams = params,
            gravity = Gravity.CENTER,
        )
        dialog.attachFragmentManager(activity?.supportFragmentManager)
        dialog.attachTag("PushActivitiesDialog")

        // 加载运营图片
        val imgUrl = item.attributes?.image?.src
        binding.apply {
            ImageUtils.loadRoundedWithError(
                activity,
                imgUrl,
                entranceImage,
                8.dpToPx().toInt(),
                R.drawable.ad_place_holder
            )

            // 关闭按钮
            if (item.closeable == true) {
                close.visibility = View.VISIBLE
            } else {
                close.visibility = View.GONE
            }

            // 点击入口图片
            entranceImage.setOnClickListener {
                dialog.dismissAllowingStateLoss()
                // The listener gets the image view after dismissal has already been requested.
                listener.onEntranceClicked(entranceImage)
            }
            // 关闭
            close.setOnClickListener {
                dialog.dismissAllowingStateLoss()
                listener.onCancel()
            }
        }

        return dialog
    }

    interface EntranceListener {
        fun onEntranceClicked(view: View)
        fun onCancel()
    }
}
