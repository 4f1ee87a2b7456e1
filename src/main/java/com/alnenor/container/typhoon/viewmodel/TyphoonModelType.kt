package com.alnenor.container.typhoon.viewmodel

/** Forecast model ids of the typhoon page: 1 China, 2 Hong Kong, 3 United States, 4 Japan, 5 Taiwan. */
object TyphoonModelType {
    /** The model id of a forecast source (the agency name the server gives); China when none matches. */
    fun fromSource(source: String?): Int {
        val name = source.orEmpty()
        return when {
            name.contains("美国") -> 3
            name.contains("中国台湾") -> 5
            name.contains("中国香港") -> 2
            name.contains("日本") -> 4
            else -> 1
        }
    }
}
