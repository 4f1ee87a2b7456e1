package com.alnenor.repo

import a3.a_2
import com.alnenor.entity.ArticleInfo
import com.alnenor.entity.BaseListResp

/**
 * Read by getCacheFeeds. The type argument must match what saveCacheArticles writes.
 */
class FeedRespTypeToken:a_2<BaseListResp<ArticleInfo>>() {
}
