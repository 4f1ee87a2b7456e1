/*
 * List item for a search suggestion; type defaults to -1 when not given.
 */
package com.alnenor.bean.home

import base.ListItemModel

class SearchSuggestionsEntity(var name: String?, var url: String?, var type: Int = -1) :
    ListItemModel()
