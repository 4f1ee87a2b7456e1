package com.alnenor.viewmodel

import com.alnenor.entity.UserActivitiesInfo
import com.google.gson.reflect.TypeToken as GenericType

/**
 * Open so callers can create an anonymous subclass that keeps List<UserActivitiesInfo> at runtime.
 */
open class ActivitiesTypeToken : GenericType<List<UserActivitiesInfo>>()
