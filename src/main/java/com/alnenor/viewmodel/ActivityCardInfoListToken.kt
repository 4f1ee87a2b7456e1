package com.alnenor.viewmodel

import token.TypeTokenBase
import com.alnenor.entity.ActivityCardInfo

/**
 * The subclass fixes List<ActivityCardInfo> as the supertype's generic argument.
 */
class ActivityCardInfoListToken : TypeTokenBase<List<ActivityCardInfo>>()
