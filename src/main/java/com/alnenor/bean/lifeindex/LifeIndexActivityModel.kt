/*
 * Pairs an activity id and an index id with an optional activity config.
 */
package com.alnenor.bean.lifeindex

import com.alnenor.entity.LifeIndexActivityConfig

class LifeIndexActivityModel(
    val activityId: String,
    val indexId: String,
    val activityInfo: LifeIndexActivityConfig?
)
