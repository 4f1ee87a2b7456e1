package track

import app.AppInitializer

/** Ids of the analytics session, shown on the debug screen. */
object TrackHelper {
    fun getSsid(): String = api.AppLog.getSsid()
    fun getHuoshanDid(): String = AppInitializer.huoShanDid
}
