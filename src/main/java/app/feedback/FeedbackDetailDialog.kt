/*
 * Shows one weather feedback item in a dialog sized to 80% of the safe screen width. onCreate
 * inflates the binding, allows dismissal by an outside tap, sets the content, then sizes the
 * window and fills the views. bindContent picks one of two layouts: the large-image group when the
 * item has an image URL, otherwise the no-image group. It fills the chosen group's time, place,
 * weather icon and description, plus a bottom card for the sky condition. The close button only
 * dismisses; the feedback button dismisses, opens WeatherFeedbackActivity and records two events
 * tagged "popup".
 */
package app.feedback

import analytics.CommonEventTrack
import analytics.FeedbackTracker
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.alnenor.activity.databinding.LayoutFeedBackDetailDialogBinding
import com.alnenor.common.extensions.setVisibleOrInvisible
import com.alnenor.container.weatherfeedback.WeatherFeedbackActivity
import com.alnenor.entity.WeatherFeedBackEntityItem
import com.alnenor.extension.toIntOrZero
import com.alnenor.huawei.R
import com.alnenor.repo.FeedbackWeatherRepo
import com.alnenor.util.ResourceUtils
import com.alnenor.util.ScreenUtils
import com.alnenor.util.SkyconUtil
import app.resource.ResourceHelper
import tracking.ClickTracker
import java.text.SimpleDateFormat
import java.util.Locale

class FeedbackDetailDialog constructor(
    context: Context,
    private val weatherItem: WeatherFeedBackEntityItem
) : Dialog(context, R.style.NormalDialog) {

    /**
     * One formatter per dialog, used in bindContent to render the item's time as year.month.day
     * hour:minute in the device locale.
     */
    private val dateFormat = SimpleDateFormat(
        "yyyy.MM.dd HH:mm",
        Locale.getDefault()
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentBinding =
            LayoutFeedBackDetailDialogBinding.inflate(LayoutInflater.from(context));
        // An outside tap dismisses without going through onCloseClick, so no click is tracked in
        // that case.
        setCanceledOnTouchOutside(true)
        setContentView(contentBinding.root)
        adjustWindowWidth();
        bindContent(contentBinding);
    }

    private fun bindContent(contentBinding: LayoutFeedBackDetailDialogBinding) = run {
        contentBinding.ivClose.setOnClickListener { onCloseClick(it) }
        val placeImgUrl = weatherItem.imageUrl
        // A null URL and an empty URL both count as no image, so Glide is only called with a
        // non-empty URL.
        val hasImg = !placeImgUrl.isNullOrEmpty()
        // Exactly one of the two layout groups is shown, and which one decides the views written
        // further down.
        contentBinding.largeImgGroup.setVisibleOrInvisible(hasImg)
        contentBinding.noLargeImgGroup.setVisibleOrInvisible(!hasImg)

        val feedBackTimeTitle = ResourceHelper.getString(R.string.weather_feed_back_time_title);
        // The formatted time, then a space, then the localized title string.
        val feedBackTime = dateFormat.format(weatherItem.time) + " " + feedBackTimeTitle

        // Type goes in the second slot and level in the third. toByte keeps only the low 8 bits, so
        // an Int of 300 becomes 44.
        val weatherMain = weatherItem.main.toByte()
        // If subinfo is null the safe call yields null, and that is what reaches toIntOrZero
        // before the narrowing to Byte.
        val weatherSecondary = weatherItem.subinfo?.type.toIntOrZero().toByte()
        val weatherDay = weatherItem.subinfo?.level.toIntOrZero().toByte()

        val placeName = weatherItem.placeName
        // The same three bytes select both the icon and the description at 118, so the two always
        // describe the same weather.
        val weatherIconRes = FeedbackWeatherRepo.getWeatherIcon(weatherMain, weatherSecondary, weatherDay)
        val weatherIconDr =
            ResourceUtils.getDrawable(context, weatherIconRes)

        val skyConIconRes = SkyconUtil.getSkyiconDrawable(weatherItem.skyCon)
        val skyConDes = SkyconUtil.getSkyconDescription(context, weatherItem.skyCon)

        val weatherDescription =
            FeedbackWeatherRepo.describeWeather(weatherMain, weatherSecondary, weatherDay)

        // The bottom card depends only on skyCon being non-empty, not on hasImg.
        contentBinding.bottomCard.setVisibleOrInvisible(!weatherItem.skyCon.isNullOrEmpty())
        if (hasImg) {
            // The location marker is shown only when there is a place name to go with it.
            contentBinding.ivLocation1.setVisibleOrInvisible(!placeName.isNullOrEmpty())
            // Any Throwable while starting the Glide load is printed and swallowed, so the text
            // fields below are still filled.
            try {
                Glide.with(context)
                    .load(placeImgUrl)
                    .placeholder(R.drawable.icon_feed_back_place_holder)
                    .error(R.drawable.icon_feed_back_error_holder)
                    .into(contentBinding.largeImg)
            } catch (t: Throwable) {
                t.printStackTrace();
            }
            // With an image, the views suffixed 1 or 2 receive the data; without one, the
            // unsuffixed views do.
            contentBinding.tvFeedBackTime2.text = feedBackTime
            contentBinding.tvLocation1.text = placeName
            contentBinding.tvSkyConText1.text = weatherDescription
            contentBinding.ivSkyCon1.setImageDrawable(weatherIconDr)
        } else {
            contentBinding.tvLocation.text = placeName
            contentBinding.tvFeedBackTime.text = feedBackTime
            contentBinding.tvSkyConDesCenter.text = weatherDescription
            contentBinding.ivSkyCon.setImageDrawable(weatherIconDr)
        }

        // Both location views are marked selected whichever group is visible.
        contentBinding.tvLocation1.isSelected = true;
        contentBinding.tvLocation.isSelected = true;

        // These bottom-card views are filled even when the card was hidden above.
        contentBinding.tvSkyConText.text = skyConDes
        contentBinding.ivSkyConBottom.setImageResource(skyConIconRes)
        contentBinding.clGotoFeedBack.setOnClickListener { onGotoFeedbackClick(it) }
    }

    /**
     * The click is tracked before the dialog is dismissed.
     */
    private fun onCloseClick(view: View) = run {
        ClickTracker.trackClick(view)
        dismiss();
    }

    /**
     * 点击反馈
     */
    private fun onGotoFeedbackClick(view: View) = run {
        ClickTracker.trackClick(view)
        // The dialog's context from the constructor is still used to start the activity after
        // dismiss.
        dismiss();
        context.startActivity(Intent(context, WeatherFeedbackActivity::class.java))
        FeedbackTracker.trackPageShow("popup");
        CommonEventTrack.trackPicActivityButtonClick("popup");
    }

    private fun adjustWindowWidth() = run {
        window?.run {
            val attributes = attributes
            val safeScreenWidth = ScreenUtils.getSafeScreenWidth(context)
            // Example: a safe width of 1080 px gives (1080 * 0.8).toInt() = 864 px.
            attributes.width = (safeScreenWidth * 0.8).toInt()
            setAttributes(attributes)
        }
    }
}
