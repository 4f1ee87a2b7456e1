package com.alnenor.entity

/**
 * Every field is nullable; the defaults apply only when an argument is omitted.
 */
class A14Config(
    val type: String? = "",
    val name: String? = "",//显示的名字
    val image_light: String? = "",//浅色主题下URL
    val image_dark: String? = "",//暗黑主题下URL
    val user_type: Int? = 0,//  用户类型：0所有用户1非VIP用户2VIP、SVIP 3 非SVIP用户
    val link: String? = ""//URL
)
