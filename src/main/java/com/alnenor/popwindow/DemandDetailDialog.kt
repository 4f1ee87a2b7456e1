/*
 * Shows a demand's message, sponsor amount and a like button whose look toggles locally on each
 * click. setDemand writes into views found in onCreate, so it only has an effect once the dialog
 * has been created. The click handler updates the look first and then calls likeClickAction,
 * leaving any other effect to the caller.
 */
package com.alnenor.popwindow

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import com.alnenor.entity.Demand
import com.alnenor.huawei.R

class DemandDetailDialog(context: Context, themeResId: Int) : AlertDialog(context, themeResId) {

    private var tvDemandDetail: TextView? = null
    private var tvSponsorAmount: TextView? = null
    private var buttonLike: View? = null
    private var tvLike: TextView? = null
    private var ivLike: ImageView? = null
    private var ivType: ImageView? = null

    /**
     * Switches the background, icon and text color together, so the three never show mixed liked
     * and unliked looks.
     */
    private fun setLikeStatus(isLike: Boolean) {
        buttonLike?.background = AppCompatResources.getDrawable(
            context,
            if (isLike) R.drawable.bg_button_sponsor else R.drawable.bg_button_unlike
        )
        ivLike?.setImageResource(if (isLike) R.drawable.icon_dialog_liked else R.drawable.icon_dialog_like)
        tvLike?.setTextColor(
            context.getColor(
                if (isLike) R.color.white else R.color.text33
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_demand_detail)
        ivType = findViewById(R.id.ivType)
        tvDemandDetail = findViewById(R.id.tvDemandDetail)
        tvSponsorAmount = findViewById(R.id.tvSponsorAmount)
        buttonLike = findViewById(R.id.button_like)
        tvLike = findViewById(R.id.tv_like)
        ivLike = findViewById(R.id.iv_like)
        // Without a movement method a long message would be clipped instead of scrolling inside
        // the TextView.
        tvDemandDetail?.movementMethod = ScrollingMovementMethod.getInstance()
        setCanceledOnTouchOutside(true)
    }

    /**
     * 关联数据
     */
    fun setDemand(
        demand: Demand,
        userId: String?,
        likeClickAction: () -> Unit
    ) {
        // TextUtils.equals treats two nulls as equal, so a null userId matches a demand whose
        // author is null.
        val isMine = TextUtils.equals(userId, demand.author)
        tvDemandDetail?.text = demand.msg
        ivType?.setImageResource(
            if (isMine) R.drawable.icon_sponsor_dialog else R.drawable.icon_demand_dialog
        )
        // The amount is shown as its toString followed by the localized unit string.
        tvSponsorAmount?.text = demand.totalAmount.toString() + context.getString(R.string.money_unit)
        tvLike?.text = context.getString(if (isMine) R.string.like_self else R.string.like)
        // isLiked is captured by the click lambda, so each click flips the current value; calling
        // setDemand again replaces the listener and restarts from demand.isSupported.
        var isLiked = demand.isSupported(userId)
        setLikeStatus(isLiked)
        buttonLike?.setOnClickListener {
            isLiked = !isLiked
            setLikeStatus(isLiked)
            likeClickAction.invoke()
        }
    }
}
