/*
 * Holds one wind gust reading: its datetime string and value.
 */
package com.alnenor.bean.weather

data class GustV2(val datetime:String?,val value:Double)
