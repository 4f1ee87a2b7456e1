package com.alnenor.container.typhoon.viewmodel

/** Forecast paths of a typhoon by model. */
object TyphoonPathModel {
    /** The model id of a forecast path's source. */
    fun modelIdOf(source: String?): Int = TyphoonModelType.fromSource(source)
}
