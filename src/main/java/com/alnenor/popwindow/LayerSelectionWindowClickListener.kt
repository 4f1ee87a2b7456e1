/*
 * Handles the result of a typhoon data request made from the layer selection window. Both
 * callbacks post their work through BackgroundTaskExecutor and end by sending a "TyphoonClick"
 * analytics event with the shared youmeng map. Each callback first adds its own key to that map.
 */
package com.alnenor.popwindow

import com.alnenor.util.AppConstants
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.PreferenceStore
import com.umeng.analytics.MobclickAgent
import java.util.HashMap

// 台风数据结果回调
class LayerSelectionWindowClickListener(
    private val window: LayerSelectionWindow,
    private val lonlat: String,
    private val youmeng: HashMap<String, String>
) :
    TyphoonDataRepo.ResultListener {
    /**
     * Unlike onSuccess, this path does not call window.dismiss(). It only calls the window
     * listener's onDismiss and records noTyphoon as "false".
     */
    override fun onFailure() {
        BackgroundTaskExecutor.post {
            window.onEventListener.onDismiss()
            youmeng["noTyphoon"] = "false"
            MobclickAgent.onEvent(window.activity, "TyphoonClick", youmeng)
        }
    }

    override fun onSuccess() {
        BackgroundTaskExecutor.post {
            // The typhoon layer switch is enabled if needed and then checked, so the window shows
            // the layer as on.
            if (!window.animationTyphoon.isCheckEnable)
                window.animationTyphoon.setViewCheckEnable(true)
            window.animationTyphoon.setViewChecked(true)
            val typhoons = TyphoonDataRepo.getInstance().sortedTyphoons
            // The target is the last entry of the first sorted typhoon's historyPoints. A null
            // list, no typhoons, no points, or a lat or lng that cannot be converted all throw and
            // fall to the catch.
            val lastPointMarker: LatLng = try {
                LatLng(
                    typhoons!![0].historyPoints[typhoons[0].historyPoints.size - 1].lat.toDouble(),
                    typhoons[0].historyPoints[typhoons[0].historyPoints.size - 1].lng.toDouble()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // 取不到台风最新路径点时使用当前地图中心
                val nowLocation = window.mapView.map.cameraPosition.target
                // This fails if the camera has no target.
                nowLocation!!
            }
            window.mapView.map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    lastPointMarker,
                    AppConstants.flagThree.toFloat() + 2
                )
            )

            // The path is drawn only after the camera animation has started.
            TyphoonDataRepo.getInstance()
                .showTyphoonPath(lonlat)
            PreferenceStore.getInstance().put("user_operation_open_typh", true)
            PreferenceStore.getInstance()
                .put("user_initiative_typhoon_action", true)
            youmeng["isChecked"] = "true"
            MobclickAgent.onEvent(window.activity,"TyphoonClick",  youmeng)
            window.dismiss()
        }
    }
}
