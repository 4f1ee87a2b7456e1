/*
 * One pollutant list item: measured value, AQI score, maximum score and whether it is selected.
 */
package com.alnenor.bean

import base.ListItemModel

data class AQIContaminants(var type: String,
                           var value: Double,
                           var aqiScore: Int = 0,
                           var maxScore: Int = 0,
                           var isSelect: Boolean = false) : ListItemModel()
