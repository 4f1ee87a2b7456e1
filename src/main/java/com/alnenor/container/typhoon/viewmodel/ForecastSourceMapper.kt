package com.alnenor.container.typhoon.viewmodel

/** Maps a forecast path's source to the model shown for it in the timeline (the model id). */
class ForecastSourceMapper {
    fun toModelId(source: String?): Int = TyphoonModelType.fromSource(source)

    companion object {
        val mapper = ForecastSourceMapper()
    }
}
