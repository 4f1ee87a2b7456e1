/*
 * Gives Gson the full generic type List<ActivityCardInfo> for deserializing JSON arrays.
 */
package com.alnenor.viewmodel

import com.google.gson.reflect.TypeToken
import com.alnenor.entity.ActivityCardInfo

class ActivityCardInfoListToken : TypeToken<List<ActivityCardInfo>>()
