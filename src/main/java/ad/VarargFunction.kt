package ad

import kotlin.jvm.internal.FunctionBase

/**
 * [VarargFunction] is a function whose arguments are all passed as one vararg array.
 */
@SinceKotlin("1.3")
interface VarargFunction<R> : Function<R>, FunctionBase<R> {
    override val arity: Int

    /**
     * All arguments arrive in one array. arity gives the count expected.
     */
    fun invokeVarargs(vararg args: Any?): R
}
