/*
 * Binds one alert card: it shows the alert's level, icon and title, sends taps on the card to the
 * supplied callback and opens a share window from the share button. Both click handlers report the
 * tapped view to ClickTracker first.
 */
package com.alnenor.alert.mvp.presenter

import androidx.cardview.widget.CardView
import app.recycler.ViewBinder
import app.weather.alert.AlertItemModel
import com.alnenor.activity.databinding.AlertItemBinding
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.popwindow.ShareWindow
import tracking.ClickTracker

class AlertItemViewHolder(
    itemView: CardView,
    val clickListener: (model: AlertItemModel) -> Unit,
) : ViewBinder<CardView, AlertItemModel>(itemView) {

    val binding = AlertItemBinding.bind(itemView)

    override fun bind(model: AlertItemModel) {
        val alert = model.content
        binding.alertTag.text = alert.level
        binding.alertIcon.setData(alert)
        binding.alertContent.text = alert.title
        binding.root.setOnClickListener {
            ClickTracker.trackClick(it)
            clickListener(model)
        }
        binding.share.setOnClickListener {
            ClickTracker.trackClick(it)
            // When no FragmentActivity is found, the share window is skipped, but the click has
            // already been tracked.
            binding.root.findFragmentActivity()?.let { activity ->
                ShareWindow(activity)
                    .showAlertShare(alert, model.shareUrl)
            }
        }

    }


}
