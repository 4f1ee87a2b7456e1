/*
 * Full-screen share sheet, shown as soon as it is constructed. The user picks how much location to
 * include (full address, city only, or none) and then a channel: WeChat, Moments, system share or
 * preview. checkedView and address hold the current choice. Each location handler swaps the check
 * icons and updates address, and each channel handler passes address to ShareListener and closes
 * the sheet. Analytics record the opening and every channel except preview, with a location_show
 * value taken from checkedView.
 */
package com.alnenor.popwindow

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import com.alnenor.activity.databinding.PushDetailsShareWindowBinding
import com.alnenor.entity.CLocation
import com.alnenor.huawei.R
import com.alnenor.util.TrackEventHelper
import com.umeng.socialize.bean.SHARE_MEDIA
import tracking.ClickTracker
import java.util.HashMap

class SharePopupWindow(
    var activity: AppCompatActivity,
    var anchor: View,
    cLocation: CLocation,
    val type: String,
    var listener: ShareListener
) {
    /**
     * Location text handed to the listener: the full address by default, the city or an empty
     * string otherwise; a null value is sent as an empty string.
     */
    private var address: String? = null
    private var contentView: View
    private var popupWindow: PopupWindow
    /**
     * The radio icon that is currently checked; it is set in init and never becomes null
     * afterwards, which the !! in the handlers depends on.
     */
    private var checkedView: ImageView? = null
    private var binding: PushDetailsShareWindowBinding

    init {
        contentView = LayoutInflater.from(activity).inflate(R.layout.push_details_share_window, null)
        address = cLocation.address
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.popup_anim
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        binding = PushDetailsShareWindowBinding.bind(contentView)
        binding.adressTittleCheckTv.text = cLocation.address
        binding.areaTittleCheckTv.text = cLocation.city
        // The initial selection is the full address, which matches the starting value of address.
        checkedView = binding.adressTittleCheckIv
        binding.adressTittleCheckIv.setOnClickListener { v: View -> onAddressChecked(cLocation, v) }
        binding.areaTittleCheckIv.setOnClickListener { v: View -> onAreaChecked(cLocation, v) }
        binding.notittleCheckIv.setOnClickListener { v: View -> onNoLocationChecked(v) }
        binding.shareToWx.setOnClickListener { v: View -> onShareWeixin(v) }
        binding.shareToMoments.setOnClickListener { v: View -> onShareMoments(v) }
        binding.shareToSystem.setOnClickListener { v: View -> onShareSystem(v) }
        binding.cancel.setOnClickListener { v: View -> onCancelClick(v) }
        binding.preview.setOnClickListener { v: View -> onPreviewClick(v) }
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        // Tracked before the user can choose anything, so this event always reports location_show
        // as Detail.
        trackShare("Click")
    }

    private fun onAddressChecked(location: CLocation, v: View) {
        ClickTracker.trackClick(v)
        // The old selection is unchecked first, so tapping the item that is already selected
        // unchecks and then rechecks it, and it stays selected.
        checkedView!!.setImageResource(R.drawable.uncheck_circular)
        checkedView = binding.adressTittleCheckIv
        checkedView!!.setImageResource(R.drawable.check_circular)
        address = location.address
    }

    private fun onAreaChecked(location: CLocation, v: View) {
        ClickTracker.trackClick(v)
        checkedView!!.setImageResource(R.drawable.uncheck_circular)
        checkedView = binding.areaTittleCheckIv
        checkedView!!.setImageResource(R.drawable.check_circular)
        address = location.city
    }

    private fun onNoLocationChecked(v: View) {
        ClickTracker.trackClick(v)
        checkedView!!.setImageResource(R.drawable.uncheck_circular)
        checkedView = binding.notittleCheckIv
        checkedView!!.setImageResource(R.drawable.check_circular)
        // Hidden location is sent as an empty string, not null.
        address = ""
    }

    private fun onShareWeixin(v: View) {
        ClickTracker.trackClick(v)
        listener.onShare(SHARE_MEDIA.WEIXIN, address ?: "")
        trackShare("Weixin")
        popupWindow.dismiss()
    }

    private fun onShareMoments(v: View) {
        ClickTracker.trackClick(v)
        listener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE, address ?: "")
        trackShare("Timeline")
        popupWindow.dismiss()
    }

    private fun onShareSystem(v: View) {
        ClickTracker.trackClick(v)
        // A null media value asks the listener for the system share sheet instead of a specific
        // platform.
        listener.onShare(null, address ?: "")
        trackShare("System")
        popupWindow.dismiss()
    }

    private fun onCancelClick(v: View) {
        ClickTracker.trackClick(v)
        trackShare("Cancel")
        popupWindow.dismiss()
    }

    /**
     * Preview passes only the address, through onShareChannel, and records no share event.
     */
    private fun onPreviewClick(v: View) {
        ClickTracker.trackClick(v)
        listener.onShareChannel(address ?: "")
        popupWindow.dismiss()
    }

    private fun trackShare(channel: String) {
        // Maps the selection to Hidden for none, Simple for city and Detail for the full address;
        // any other value also falls through to Detail.
        val locationShow: String = if (checkedView === binding.notittleCheckIv) {
            "Hidden"
        } else if (checkedView === binding.areaTittleCheckIv) {
            "Simple"
        } else {
            "Detail"
        }
        val map = HashMap<String, String>()
        map["type"] = type
        map["location_show"] = locationShow
        map["share_channel"] = channel
        TrackEventHelper.trackEventWithAttributes(activity,"NotificationShare_Click", map)
    }

    /**
     * onShare gets the platform, or null for system share; onShareChannel is used by preview.
     */
    interface ShareListener {
        fun onShare(media: SHARE_MEDIA?, address: String)
        fun onShareChannel(address: String)
    }
}
