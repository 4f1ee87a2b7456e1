/*
 * Forwards a suggestion click, with item and position both possibly null, unchanged to the
 * activity's handler.
 */
package com.alnenor.activity

import com.alnenor.bean.home.SearchSuggestionsEntity

internal class SearchSuggestionClickCallback(
    private val activity: AddressActivity
) : (SearchSuggestionsEntity?, Int?) -> Unit{
    override fun invoke(item: SearchSuggestionsEntity?, position: Int?) {
        activity.onSearchSuggestionItemClick(item, position)
    }

}
