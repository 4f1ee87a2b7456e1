/*
 * Gson type token for deserializing a list of BannerInfo.
 */
package com.alnenor.viewmodel

import com.google.gson.reflect.TypeToken
import com.alnenor.entity.BannerInfo

class BannerListTypeToken : TypeToken<List<BannerInfo?>?>()
