package com.alnenor.utils

import a3.a_2
import com.alnenor.bean.home.InnerCardOrderEntity

/**
 * Subclassing with a concrete type argument keeps List<InnerCardOrderEntity> in the generic
 * superclass, where erasure would otherwise drop it.
 */
class CardListTypeToken : a_2<List<InnerCardOrderEntity>>()
