/*
 * Holds one hourly wind reading: datetime string, direction and speed.
 */
package com.alnenor.bean.weather

data class HourWindEntity(val datetime:String?,val direction:Double,val speed:Double)
