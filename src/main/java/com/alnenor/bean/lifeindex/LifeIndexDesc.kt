package com.alnenor.bean.lifeindex

import com.alnenor.entity.CityLimitDetail

/** One index on one day: type is the index code (LifeIndexDataRepo), value its level text. */
class LifeIndexDesc(
    var value: String? = null,
    var description: String? = null,
    var type: Int = 0,
    var index: Int = 0,
    var suggestion: String? = null,
    var limitDetail: CityLimitDetail? = null
)
