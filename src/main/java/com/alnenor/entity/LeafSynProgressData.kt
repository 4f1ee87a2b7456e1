/*
 * Parcelable state with two nullable Calendar times, a radius from Density.dpToPx(2f), an index
 * and a source type.
 */
package com.alnenor.entity

import android.os.Parcelable
import com.alnenor.extension.Density
import java.util.Calendar
import kotlinx.parcelize.Parcelize

@Parcelize
data class LeafSynProgressData(
    var touchTime: Calendar? = null,   //拖动时间
    var calendar: Calendar? = null,  //当前粒子时间
    val pointRadius: Float = Density.dpToPx(2f),  //半径
    var touchIndex: Int = 0, //时间索引位置
    var fromType: Int  = -1// 1 dialog   2 map
):Parcelable {
    /**
     * Values for fromType; its default -1 matches neither.
     */
    companion object {
        const val TYPE_FROM_DIALOG = 1
        const val TYPE_FROM_MAP = 2
    }
}
