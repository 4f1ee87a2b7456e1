/*
 * Binds one LocationResult into a search-result row: place names, weather or a loading animation,
 * and a favourite toggle. For overseas-Chinese users the names are also run through
 * ChineseConverter. Weather comes from the model unless its sky condition is blank or its update
 * time has expired against the cache's request time; in that case the row is handed to
 * WeatherDataService to fetch it. Taps on the row and on the collection button go through the
 * companion helpers, which log to ClickTracker before invoking the constructor's callbacks.
 */
package app.address

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.ViewBinder
import converter.ChineseConverter
import tracking.ClickTracker
import com.amap.api.maps.model.LatLng
import com.alnenor.activity.databinding.SearchItemBinding
import com.alnenor.cache.CacheManager
import com.alnenor.entity.LocationResult
import com.alnenor.huawei.R
import com.alnenor.service.WeatherDataService
import com.alnenor.util.AppUtils
import com.alnenor.util.DateUtils2
import com.alnenor.util.FontUtil
import com.alnenor.util.ResourceUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.utils.ResourceUtil
import java.io.IOException

/**
 * 搜索结果页面
 */
class SearchResultHolder(
    view: ConstraintLayout,
    private val itemClickListener: (locationResult: LocationResult) -> Unit,
    private val collectionClickListener: (locationResult: LocationResult, isAdd: Boolean) -> Unit,
    val context: Context = view.context
) : ViewBinder<ConstraintLayout, LocationResult>(view) {

    companion object {
        private fun onItemClick(
            holder: SearchResultHolder,
            locationResult: LocationResult,
            view: View
        ) {
            ClickTracker.trackClick(view)
            holder.itemClickListener.invoke(locationResult)
        }

        private fun onCollectionClick(
            holder: SearchResultHolder,
            locationResult: LocationResult,
            view: View
        ) {
            ClickTracker.trackClick(view)
            // isAdd is the inverse of the current flag, so a favourite item asks for removal
            // (false) and any other item asks for addition (true).
            holder.collectionClickListener.invoke(locationResult, !locationResult.isFavorite)
        }
    }

    override fun bind(model: LocationResult) {
        // The binding and both listeners are rebuilt on every bind, so a recycled row's listeners
        // capture the current model, not one it showed earlier.
        val binding = SearchItemBinding.bind(view)
        binding.root.setOnClickListener {
            onItemClick(this,model,it)
        }
        // The loading animation starts visible and running; only the cached-weather branch below
        // pauses and hides it.
        binding.loadingGif.setMovieResource(R.drawable.loading)
        binding.loadingGif.setPaused(false)
        binding.loadingGif.visibility = View.VISIBLE
        val isOverseasChinese = AppUtils.isOverseasChinese(context)
        val cn_type = FontUtil.getDINProRegular(context)
        // A location equal to the fixed literal is shown as the earth_place resource; the detail
        // check below then replaces that same resource text with honganjidi.
        var location =
            if (model.location == "\u672a\u77e5\u5730\u57df") context.getString(R.string.earth_place) else model.location
        val latLng = LatLng(model.latitude, model.longtitude)
        var detail = model.detail
        if (detail == context.getString(R.string.earth_place)) detail =
            context.getString(R.string.honganjidi)
        // Conversion failures are only logged; detail is converted before location, so if the
        // second call fails detail is converted while location is not.
        if (isOverseasChinese) {
            try {
                val converter = ChineseConverter.getInstance()
                detail = converter.convert(detail)
                location = converter.convert(location)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        binding.itemLocationSummary.setText(location)
        binding.itemLocationDetail.setText(detail)
        // Icon and temperature stay hidden unless cached data is shown, so a recycled row does not
        // display the previous item's weather while a request is pending.
        binding.itemWeatherIcon.visibility = View.INVISIBLE
        binding.itemTemperature.visibility = View.INVISIBLE
        binding.itemTemperature.typeface = cn_type
        val isExpired = DateUtils2.isExpired(
            model.updateTime,
            CacheManager.getInstance().getRequestTime()
        )
        // A blank sky condition or an expired update time triggers a fetch: the model is stored as
        // the root's tag, then the root and coordinates go to WeatherDataService.
        if (model.skycon?.trim { it <= ' ' } == "" || isExpired) {
            binding.root.tag = model
            WeatherDataService.requestBySearchItem(
                context,
                binding.root,
                latLng
            )
        } else {
            binding.loadingGif.setPaused(true)
            binding.loadingGif.visibility = View.GONE
            val drawable = ResourceUtils.getDrawable(
                context,
                SkyconUtil.getSkyiconDrawable(model.skycon)
            )
            binding.itemWeatherIcon.setImageDrawable(drawable)
            binding.itemWeatherIcon.visibility = View.VISIBLE
            // Values 0 to 9 get two leading spaces and all others one, e.g. 5 → "  5", 12 → " 12",
            // -3 → " -3", so one- and two-digit readings take the same width.
            val temperature =
                if (model.temperature >= 0 && model.temperature < 10) "  " + model.temperature else " " + model.temperature
            binding.itemTemperature.setText(
                String.format(
                    ResourceUtil.getString(R.string.search_temp),
                    temperature
                )
            )
            binding.itemTemperature.visibility = View.VISIBLE
        }
        // 更新收藏按钮
        if (model.isFavorite) {
            binding.clCollection.ivCollection.setImageResource(R.drawable.icon_in_collection)
            binding.clCollection.tvCollection.isSelected = true
            binding.clCollection.root.isSelected = true
        } else {
            binding.clCollection.ivCollection.setImageResource(R.drawable.collection)
            binding.clCollection.tvCollection.isSelected = false
            binding.clCollection.root.isSelected = false
        }
        binding.clCollection.tvCollection.text = ResourceUtil.getString(
            if (model.isFavorite) {
                R.string.already_collection
            } else {
                R.string.collection
            }
        )
        binding.clCollection.root.setOnClickListener {
            onCollectionClick(this,model,it)
        }
    }
}
