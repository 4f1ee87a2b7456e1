/*
 * Glow forecast payload: a bounding box plus optional morning and evening windows.
 */
package com.alnenor.entity.lifeindex

data class PhotoMapLjEntity(
    val bbox: Bbox?,
    val evening: MorningEveningData?,
    val morning: MorningEveningData?
)
