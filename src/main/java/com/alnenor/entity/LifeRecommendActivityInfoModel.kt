/*
 * Holds an optional list of LifeRecommendActivityInfo; data defaults to null, not an empty list.
 */
package com.alnenor.entity

class LifeRecommendActivityInfoModel(
    var data: List<LifeRecommendActivityInfo>? = null
)
