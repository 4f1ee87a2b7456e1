package app.util.builder

import kotlin.SinceKotlin
import kotlin.contracts.ContractBuilder
import kotlin.contracts.ExperimentalContracts

/**
 * 构造生成器方法
 */
@SinceKotlin("1.3")
@ExperimentalContracts
inline fun configure(builder: ContractBuilder.() -> Unit): Unit {
}
