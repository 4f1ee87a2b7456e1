package com.alnenor.viewmodel

import com.google.gson.reflect.TypeToken as TypeTokenBase
import com.alnenor.entity.ActivityCardInfo

/**
 * The subclass fixes List<ActivityCardInfo> as the supertype's generic argument.
 */
class ActivityCardInfoListToken : TypeTokenBase<List<ActivityCardInfo>>()
