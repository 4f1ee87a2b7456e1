package com.alnenor.viewmodel

import typetoken.TypeTokenBase
import com.alnenor.entity.VipInfoResp

/**
 * Supplies the VipInfoResp type for Gson parsing in getRenewalNotiInfos.
 */
class VipInfoRespTypeToken : TypeTokenBase<VipInfoResp?>()
