/*
 * Drives the address suggestion dropdown. It registers SearchSuggestionsEntity items with a
 * SearchSuggestItemBinding row and a SearchSuggestViewHolder that receives onclick.
 */
package com.alnenor.container.address.adapter

import android.content.Context
import android.view.LayoutInflater

import com.alnenor.activity.databinding.SearchSuggestItemBinding
import com.alnenor.bean.home.SearchSuggestionsEntity
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

import app.address.SearchSuggestViewHolder

/**
 * 地址搜索建议 下拉列表 adapter
 */
class SearchSuggestionAdapter(
    val context: Context,
    val onclick: (SearchSuggestionsEntity, Int) -> Unit,
) : CommonRecycleAdapter() {
    override fun registerMVP() {
        // onclick is handed over unchanged, so the holder decides when it fires and which Int it
        // passes.
        register(SearchSuggestionsEntity::class.java, { parent ->
            SearchSuggestItemBinding.inflate(LayoutInflater.from(context), parent, false).root
        }, { view ->
            SearchSuggestViewHolder(view!!, onclick)
        })
    }
}
