/*
 * Gson type token preserving BaseListResp<ArticleInfo> generics for parsing cached feed JSON.
 */
package com.alnenor.repo

import com.google.gson.reflect.TypeToken
import com.alnenor.entity.ArticleInfo
import com.alnenor.entity.BaseListResp

class FeedRespTypeToken:TypeToken<BaseListResp<ArticleInfo>>() {
}
