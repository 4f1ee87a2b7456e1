/*
 * Shows realtime weather details for a location and lets the user share a picture of the page.
 * onCreate takes the push parameters from AppInitializer.extraParams and clears them. In
 * lifecycleScope it then loads data either for the pushed "lng,lat" string or for LocationClient's
 * current location. updateWeatherUI fills the weather cards. The lazy shareView is built on the
 * first share tap and lays itself over the page.
 */
package com.alnenor.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.AppInitializer
import com.alnenor.activity.databinding.ActivityPushDetailsLayoutBinding
import com.alnenor.entity.CLocation
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.entity.weather.WeatherResultInfo
import com.alnenor.popwindow.PushDetailShareView
import com.alnenor.util.LocationClient
import com.alnenor.utils.AppLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Realtime detail page. A push hands its parameters over in AppInitializer.extraParams
 * (event_type_detail, title, location as "lng,lat"); opened from the home page without them, it
 * shows the current location.
 */
class PushDetailsActivity : BaseActivity() {

    lateinit var binding: ActivityPushDetailsLayoutBinding

    /**
     * 0 when event_type_detail is missing or not an integer. shareView reads it once, when it is
     * built, and onCreate sets it before any share tap can happen.
     */
    var eventTypeDetail = 0

    /**
     * Assigned in onCreate from LocationClient only when no pushed location is given. It feeds the
     * address line and the share view.
     */
    private var location: CLocation? = null

    private val shareView by lazy {
        PushDetailShareView(this).also {
            it.page = "notification_share"
            it.type = eventTypeDetail.toString()
            it.onDisplayLocationTypeChange = ShareItemClickHandler(this, it)
            it.visibility = View.GONE
            // Added at full size on top of the page but left hidden. Each share tap makes it
            // visible.
            binding.pushDetailsLayout.addView(
                it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPushDetailsLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val params = AppInitializer.extraParams
        // Cleared right after reading, so the next opening from the home page does not reuse a
        // handled push.
        AppInitializer.extraParams = null
        eventTypeDetail = params?.get("event_type_detail")?.toIntOrNull() ?: 0
        params?.get("title")?.let { binding.titlebarTextview.text = it }
        binding.titlebarLeftbutton.setOnClickListener { finish() }
        binding.btnShare.setOnClickListener {
            shareView.visibility = View.VISIBLE
            // Each tap captures a fresh bitmap of the page as it is shown now.
            shareView.display(captureContent(), location)
        }
        val lonLat = params?.get("location")
        lifecycleScope.launch {
            if (!lonLat.isNullOrEmpty()) {
                requestWeatherData(lonLat)
                requestAdditionalData(lonLat)
            } else {
                location = LocationClient.getInstance().currentLocation
                binding.tvAddress.text = location?.address
                loadPicModeWeather(Ref.ObjectRef<WeatherDataInfo>(), location)
                location?.let { requestAdditionalData(it.getLonlatString()) }
            }
        }
    }

    fun updateWeatherUI(result: WeatherResultInfo, response: WeatherDataInfo) {
        binding.pushCurrentWeatherCard.setData(response)
        binding.hourlyCard.setData(result.hourly, response.cncast, response.tzshift)
        binding.pressureCard.setData(response)
    }

    /**
     * Logs the reason under TAG before closing the page.
     */
    fun finishActivity(reason: String) {
        AppLog.logError(TAG, reason)
        finish()
    }

    /**
     * Renders the page for sharing with the chosen location line (none, area or detail).
     */
    fun onShareClick(locationType: Int, onResult: (Bitmap) -> Unit) {
        // Swaps the address line only while the bitmap is taken, then restores location?.address.
        // For example, LOCATION_AREA puts only the city in the picture. Any other type leaves the
        // line blank.
        binding.tvAddress.text = when (locationType) {
            PushDetailShareView.LOCATION_AREA -> location?.city
            PushDetailShareView.LOCATION_DETAIL -> location?.detail
            else -> ""
        }
        onResult(captureContent())
        binding.tvAddress.text = location?.address
    }

    private fun captureContent(): Bitmap {
        // Draws the scroll view's first child, which spans the whole content, including rows
        // scrolled off screen. If there is no child, it draws the scroll view itself.
        val view = binding.scrollView.getChildAt(0) ?: binding.scrollView
        val bitmap = Bitmap.createBitmap(
            view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        return bitmap
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PushDetailsActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
