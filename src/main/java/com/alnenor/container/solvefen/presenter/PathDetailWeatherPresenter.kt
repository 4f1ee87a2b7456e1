/*
 * Wraps one route-weather dialog and gives the owner calls to show it with route data, dismiss it
 * and move its selected route. The dialog is built lazily on first use from the constructor
 * callbacks and the endCity value held at that moment. Later endCity values reach it only as
 * arguments to showWithData and selectPath. Each show also registers a dismiss listener that
 * forwards to onDismiss.
 */
package com.alnenor.container.solvefen.presenter

import android.content.Context
import com.amap.api.maps.model.LatLng
import com.amap.api.services.route.DrivePathV2
import com.alnenor.activity.databinding.FragmentSolveFenBinding
import com.alnenor.bean.solvefen.SolveFenEntity
import com.alnenor.entity.LocationResult
import drive.weather.DrivePathItem
import drive.weather.SolveFenPoint

class PathDetailWeatherPresenter(
    val binding: FragmentSolveFenBinding,
    var endCity: String,
    val onSelectPath: (DrivePathV2) -> Unit,
    val context: Context = binding.root.context,
    val onClickShare: (() -> Unit),
    val onDismiss: (() -> Unit),
    val clickPointWeather: (SolveFenPoint) -> Unit,
) {

    /**
     * Built on first access; every member below goes through this property, so even a dismiss call
     * creates the dialog if it does not exist yet.
     */
    private val weatherDialog: PathDetailWeatherDialog by lazy {
        PathDetailWeatherDialog(
            endCity,
            context,
            onSelectPath = onSelectPath,
            onClickShare = onClickShare,
            click = clickPointWeather
        )
    }

    /**
     * Returns true only when the dialog was showing and has now been dismissed, so a caller can
     * treat the event as consumed.
     */
    fun dismissIfShowing(): Boolean {
        weatherDialog.apply {
            if (isShowing) {
                dismiss()
                return true
            }
        }
        return false
    }

    fun showWithData(
        endCity: String,
        map: java.util.HashMap<DrivePathV2, SolveFenEntity>?,
        startPoint: LocationResult?,
        endPoint: LocationResult?,
        pathInfoModels: List<DrivePathItem>,
        currentPoint: LatLng? = null,
    ) {
        weatherDialog.apply {
            // Animate only when no current position is given
            showWithData(
                endCity,
                map,
                startPoint,
                endPoint,
                pathInfoModels,
                currentPoint == null,
                currentPoint
            )
            // Registered again on every show; the this@ label makes sure the presenter's onDismiss
            // callback runs and not a same-named member of the dialog.
            setOnDismissListener {
                this@PathDetailWeatherPresenter.onDismiss.invoke()
            }
        }
    }

    fun dismissDialog() {
        weatherDialog.dismiss()
    }

    fun selectPath(drivePathV2: DrivePathV2, endCity: String) {
        weatherDialog.selectPathIndex(drivePathV2, endCity)
    }
}
