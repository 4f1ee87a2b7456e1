/*
 * Gson type token for deserializing a single VipInfoResp response.
 */
package com.alnenor.viewmodel

import com.google.gson.reflect.TypeToken
import com.alnenor.entity.VipInfoResp

class VipInfoRespTypeToken : TypeToken<VipInfoResp?>()
