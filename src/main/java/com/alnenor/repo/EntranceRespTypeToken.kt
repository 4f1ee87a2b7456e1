package com.alnenor.repo

import a3.a_2
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.entity.LifeEntranceResp

/**
 * Read by getCacheEntrances. The type argument must match what saveCacheEntrances writes.
 */
class EntranceRespTypeToken:a_2<LifeEntranceResp<LifeEntranceInfo>>() {
}
