package com.alnenor.business.cards.hour

/** innerSetData使用的空回调 */
internal val innerSetData: () -> Unit = {}
