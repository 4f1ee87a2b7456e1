package com.alnenor.bean.lifeindex

/** One day of life indexes, listed in the same order every day. */
class LifeIndexInnerData(val descList: List<LifeIndexDesc>? = null)
