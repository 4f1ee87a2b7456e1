/*
 * Builds a WebTaskActionInfo from task JSON. It takes the url, title, content and name strings,
 * keeps product as raw JSON text, and parses data into ActivitiesTaskBean with Gson. Text that is
 * not valid JSON returns null.
 */
package com.alnenor.utils

import com.alnenor.entity.ActivitiesTaskBean
import com.alnenor.entity.WebTaskActionInfo
import com.alnenor.network.JsonUtils
import org.json.JSONObject

/**
 * 任务事件解析类
 */
object WebTaskActionParser {
  /**
   * @param strJson
   * @return null:解析失败,反之成功
   */
  fun parseWebTaskAction(
    strJson: String,
  ): WebTaskActionInfo? {
    val mJson = try {
      JSONObject(strJson)
    } catch (e: Exception) {
      e.printStackTrace()
      return null
    }
    val mTaskBean = JsonUtils.optJSONObject(mJson, "data")?.let {
      val data = it.toString()
      GsonUtils.fromJson(data, ActivitiesTaskBean::class.java)
    }
    //h5url
    val mUrl = JsonUtils.optString(mJson, "url")
    //title
    val mTitle = JsonUtils.optString(mJson, "title")
    //content
    val mContent = JsonUtils.optString(mJson, "content")
    //product
    val mProduct = JsonUtils.optJSONObject(mJson, "product")?.toString()
    val mName = JsonUtils.optString(mJson, "name") ?: null
    // The !! assertions throw if url, title or content comes back null, so only JSON syntax errors
    // return null. The fifth argument is always 0.
    return WebTaskActionInfo(
      mUrl!!,
      mTitle!!,
      mContent!!,
      mProduct,
      0,
      mName,
      mTaskBean
    )
  }
}
