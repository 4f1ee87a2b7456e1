/*
 * Gson type token preserving LifeEntranceResp<LifeEntranceInfo> generics so cached entrance JSON
 * parses correctly.
 */
package com.alnenor.repo

import com.google.gson.reflect.TypeToken
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.entity.LifeEntranceResp

class EntranceRespTypeToken:TypeToken<LifeEntranceResp<LifeEntranceInfo>>() {
}
