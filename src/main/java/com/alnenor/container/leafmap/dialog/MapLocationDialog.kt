/*
 * Bottom dialog that launches a map app at the place's location, using that app's URI scheme with
 * the place name URL-encoded. A successful launch reports the place name and app to the callback
 * and closes the dialog. A missing app shows a toast and leaves the dialog open. Every dismissal
 * reports the place name.
 */
package com.alnenor.container.leafmap.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.alnenor.activity.databinding.LayoutLeafLocationMapGuideBinding
import com.alnenor.entity.place.IPlace
import com.alnenor.huawei.R

/**
 * Bottom dialog that opens a spot in a map app (Baidu, Amap or Tencent) to go there. The
 * callback gets the chosen app, and the spot's name when the dialog closes.
 */
class MapLocationDialog(
    context: Context,
    private val place: IPlace?,
    private val callback: MapDialogCallback?,
) : Dialog(context) {

    private val binding = LayoutLeafLocationMapGuideBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.btnCloseCard.setOnClickListener { dismiss() }
        binding.tvBaiduMap.setOnClickListener { open(MAP_BAIDU) }
        binding.tvNaviMap.setOnClickListener { open(MAP_AMAP) }
        binding.tvQQMap.setOnClickListener { open(MAP_TENCENT) }
        // Fires on every dismissal, including the one after a successful launch.
        setOnDismissListener { callback?.onDialogDismissed(place?.name) }
    }

    private fun open(mapName: String) {
        // With no place or no location the click does nothing and the dialog stays open.
        val p = place ?: return
        val loc = p.getLocation() ?: return
        val lat = loc.latitude
        val lng = loc.longitude
        val name = Uri.encode(p.name ?: "")
        // Any name other than the Baidu or Amap constants falls to the Tencent scheme.
        val uri = when (mapName) {
            MAP_BAIDU -> "baidumap://map/marker?location=$lat,$lng&title=$name&coord_type=gcj02&src=${context.packageName}"
            MAP_AMAP -> "androidamap://viewMap?sourceApplication=${context.packageName}&poiname=$name&lat=$lat&lon=$lng&dev=0"
            else -> "qqmap://map/marker?marker=coord:$lat,$lng;title:$name&referer=${context.packageName}"
        }
        try {
            // NEW_TASK lets startActivity work even when the dialog's context is not an Activity.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            callback?.onInputSubmitted(p.name, mapName)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(context, R.string.map_app_not_installed, Toast.LENGTH_SHORT).show()
            return
        }
        dismiss()
    }

    companion object {
        const val MAP_BAIDU = "baidu"
        const val MAP_AMAP = "gaode"
        const val MAP_TENCENT = "tencent"
    }
}
