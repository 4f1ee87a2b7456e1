package com.alnenor.viewmodel

import typetoken.TypeTokenBase
import com.alnenor.entity.BannerInfo

/**
 * Gives Gson the full List<BannerInfo> type, which erasure drops from a class literal.
 */
class BannerListTypeToken : TypeTokenBase<List<BannerInfo?>?>()
