/*
 * Gives Gson the full generic type for InnerCardOrderEntity lists.
 */
package com.alnenor.utils

import com.google.gson.reflect.TypeToken
import com.alnenor.bean.home.InnerCardOrderEntity

/**
 * Subclassing keeps the List type argument readable at runtime.
 */
class CardListTypeToken : TypeToken<List<InnerCardOrderEntity>>()
