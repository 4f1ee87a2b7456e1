/*
 * Looks up an AMap administrative area code (adCode) for a location keyword through an
 * asynchronous POI search and hands the result to a callback. The callback receives the first
 * POI's adCode, or an empty string when the search cannot be created, the result code is neither 0
 * nor 1000, no POI comes back, or the single-item callback fires.
 */
package app.poi

import android.content.Context
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2

/**
 * 通过高德PoiSearch获取区划代码
 */
object AdCodeLocator {
    /**
     * 查询使用的poi类型
     */
    @JvmField
    val defaultPoiType: String = "100000"

    /**
     * 通过poi查询adCode
     * @param context android context
     * @param location 查询关键字
     */
    fun searchAdCode(context: Context, location: String, adCodeCallBack: (String) -> Unit) {
        val query = PoiSearchV2.Query(location, null, defaultPoiType)
        // Only the first POI is read, so a page of two is enough.
        query.pageSize = 2
        var poiSearch: PoiSearchV2? = null
        try {
            poiSearch = PoiSearchV2(context, query)
        } catch (e: AMapException) {
            e.printStackTrace()
        }
        // On a construction failure the empty result is delivered synchronously, before any
        // listener is attached.
        if (poiSearch == null) {
            adCodeCallBack.invoke("")
            return
        }
        poiSearch.setOnPoiSearchListener(object : PoiSearchV2.OnPoiSearchListener {
            override fun onPoiSearched(poiResult: PoiResultV2?, code: Int) {
                // Both 0 and 1000 are accepted as success codes here.
                if (code == 0 || code == 1000) {
                    val item = poiResult?.pois?.firstOrNull()
                    if (item != null) {
                        adCodeCallBack.invoke(item.adCode)
                    } else {
                        adCodeCallBack.invoke("")
                    }
                } else {
                    adCodeCallBack.invoke("")
                }
            }

            override fun onPoiItemSearched(item: PoiItemV2?, code: Int) {
                adCodeCallBack.invoke("")
            }
        })

        // 异步查询poi
        poiSearch.searchPOIAsyn()
    }
}
