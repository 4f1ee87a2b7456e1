package com.alnenor.view

import com.alnenor.entity.weather.DailyAstrosInfo

/** A view that draws one day's sunrise and sunset. */
interface AstroDataReceiver {
    fun setData(info: DailyAstrosInfo?)
}
