package com.alnenor.bean.lifeindex

/** Body of /v3/lifeindex: one entry per day, today first. */
class LifeIndexEntity(val data: List<LifeIndexInnerData>? = null)
