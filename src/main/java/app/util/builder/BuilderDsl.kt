package app.util.builder

import kotlin.SinceKotlin

/**
 * 构造生成器方法
 */
@SinceKotlin("1.3")
inline fun configure(builder: Builder.() -> Unit): Unit {
}
