/*
 * Swaps life-index icon ids for the drawables actually shown. Ids found in resourceIdMap become
 * their counterpart without the `_new` suffix, and any other id passes through unchanged. bindIcon
 * applies that lookup to an ImageView and adds side padding for ids in paddedIconIds, while
 * resolveIcon only does the lookup.
 */
package com.alnenor.util

import android.content.Context
import android.widget.ImageView
import com.alnenor.extension.Density
import com.alnenor.huawei.R

/**
 * 生活指数 icon 资源解析。
 * icon id → 实际使用的 drawable（去掉 `_new` 后缀）。霉变图标还需要左右 padding。
 */
object LifeIndexIconMapper {

    /**
     * Keys are the ids callers pass in and values are the ids drawn. A missing key is not an
     * error, because both lookups fall back to the input id.
     */
    val resourceIdMap: Map<Int, Int> = mapOf(
        R.drawable.icon_life_index_photo_new to R.drawable.icon_life_index_photo,
        R.drawable.cold_icon_new to R.drawable.cold_icon,
        R.drawable.clothing_icon_new to R.drawable.clothing_icon,
        R.drawable.ultraviolet_rays_icon_new to R.drawable.ultraviolet_rays_icon,
        R.drawable.car_wash_icon_new to R.drawable.car_wash_icon,
        R.drawable.life_index_sport_new to R.drawable.life_index_sport,
        R.drawable.life_index_limit_new to R.drawable.life_index_limit,
        R.drawable.life_index_travel_new to R.drawable.life_index_travel,
        R.drawable.life_index_airconditioner_new to R.drawable.life_index_airconditioner,
        R.drawable.life_index_angling_new to R.drawable.life_index_angling,
        R.drawable.life_index_heatstrole_new to R.drawable.life_index_heatstrole,
        R.drawable.life_index_drying_new to R.drawable.life_index_drying,
        R.drawable.life_index_dating_new to R.drawable.life_index_dating,
        R.drawable.life_index_road_condition_new to R.drawable.life_index_road_condition,
        R.drawable.life_index_allergy_new to R.drawable.life_index_allergy,
        R.drawable.life_index_rain_gear_new to R.drawable.life_index_rain_gear,
        R.drawable.life_index_drink_new to R.drawable.life_index_drink,
        R.drawable.icon_life_index_boating_new to R.drawable.icon_life_index_boating,
        R.drawable.icon_life_index_makeup_new to R.drawable.icon_life_index_makeup,
        R.drawable.icon_life_index_kite_new to R.drawable.icon_life_index_kite,
        R.drawable.icon_life_index_morningexercise_new to R.drawable.icon_life_index_morningexercise,
        R.drawable.icon_life_index_stall_new to R.drawable.icon_life_index_stall,
        R.drawable.icon_life_index_take_out_new to R.drawable.icon_life_index_take_out,
        R.drawable.icon_life_index_ride_new to R.drawable.icon_life_index_ride,
        R.drawable.icon_life_index_hotpot_new to R.drawable.icon_life_index_hotpot,
        R.drawable.icon_life_index_mildew_new to R.drawable.icon_life_index_mildew,
    )

    /** 需要左右 6dp padding 的图标 id（霉变）。 */
    val paddedIconIds: Set<Int> = setOf(R.drawable.icon_life_index_mildew_new)

    /** 把 icon id 绑定到 ImageView（重置 padding 后）。 */
    fun bindIcon(iconResId: Int, iconView: ImageView, context: Context) {
        // A reused ImageView may still carry the 6dp padding from an earlier mildew icon, so
        // padding is cleared before every bind; without this, other icons would stay inset.
        iconView.setPadding(0, 0, 0, 0)
        iconView.setImageResource(resourceIdMap[iconResId] ?: iconResId)

        // The set is checked against the original iconResId, not the mapped one, so only the
        // `_new` mildew id gets padding. Passing the already-resolved icon_life_index_mildew id
        // draws the same image with no padding.
        if (iconResId in paddedIconIds) {
            val paddingPx = Density.dipToPxInt(6, context).toInt()
            iconView.setPadding(paddingPx, 0, paddingPx, 0)
        }
    }

    /** 仅解析资源 id（不动 View）。 */
    fun resolveIcon(iconResId: Int): Int = resourceIdMap[iconResId] ?: iconResId
}
