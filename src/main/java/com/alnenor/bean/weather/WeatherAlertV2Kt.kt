/*
 * Returns the language code of the first locale in the device's default locale list.
 */
@file:JvmName("WeatherAlertV2Kt")

package com.alnenor.bean.weather

import android.os.LocaleList

fun getLanguage2(): String {
   return getDefaultLanguage()
}
fun getDefaultLanguage(): String {
    val localeList = LocaleList.getDefault()
    return localeList[0].language
}
