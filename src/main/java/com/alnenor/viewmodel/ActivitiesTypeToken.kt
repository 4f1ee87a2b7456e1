/*
 * Open type token for a list of UserActivitiesInfo, subclassed anonymously where the generic type
 * is needed.
 */
package com.alnenor.viewmodel

import com.alnenor.entity.UserActivitiesInfo
import reflection.GenericType

open class ActivitiesTypeToken : GenericType<List<UserActivitiesInfo>>()
