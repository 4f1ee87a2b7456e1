/*
 * Gson type token for deserializing a list of AddSunLightActivitiesInfo.
 */
package com.alnenor.viewmodel

import com.google.gson.reflect.TypeToken
import com.alnenor.entity.AddSunLightActivitiesInfo

class SunLightListTypeToken : TypeToken<List<AddSunLightActivitiesInfo?>?>()
