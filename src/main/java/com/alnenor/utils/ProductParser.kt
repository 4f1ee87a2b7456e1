package com.alnenor.utils

import com.alnenor.entity.Product

/**
 * 商品类型解析
 */
fun parseProduct(skuJson: String): Product? {
  var result: Product? = null
  // Any parse exception is swallowed and returns null.
  try {
    result = GsonUtils.fromJson(skuJson, Product::class.java)
  } catch (e: Exception) {
  }
  return result
}
