/*
 * Reports whether a Product's type equals 6.
 */
package com.alnenor.entity

/**
 * 是否是类型6
 */
fun Product.isTypeSix(): Boolean {
    return type == 6
}
