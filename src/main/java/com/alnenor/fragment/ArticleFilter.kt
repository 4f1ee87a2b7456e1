/*
 * Predicate object that is true exactly when the given item is an Article.
 */
package com.alnenor.fragment

import com.alnenor.entity.Article

internal object ArticleFilter : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item is Article
}
