/*
 * Wraps an existing proxy-backed API object in a second dynamic proxy. For suspend methods whose
 * result type has a registered error resolver, it replaces the trailing Continuation with a
 * ThrowableResolvingContinuation and then delegates to the original invocation handler. Failures
 * of such calls then resume as converted values instead of exceptions.
 */
package com.alnenor.network.retrofit

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

fun Method.getContinuationResultType(): Type? {
    // A suspend method's last parameter compiles to Continuation<? super R>, so the result type R
    // is the lower bound of that wildcard; for example, suspend fun f(): Foo yields Foo. Any other
    // parameter shape returns null.
    val param = genericParameterTypes.lastOrNull() as? ParameterizedType ?: return null
    val wildcard = param.actualTypeArguments?.firstOrNull() as? WildcardType ?: return null
    return wildcard.lowerBounds?.firstOrNull()
}
fun Method.isSuspendMethod(): Boolean {
    val lastParam = genericParameterTypes.lastOrNull() as? ParameterizedType
    return lastParam?.rawType == Continuation::class.java
}
inline fun <reified T> createSuspendProxy(api: T): T {
    // Throws IllegalArgumentException when api is not a java.lang.reflect.Proxy instance.
    val proxyByApi = Proxy.getInvocationHandler(api)
    @Suppress("UNCHECKED_CAST")
    return Proxy.newProxyInstance(
        T::class.java.classLoader,
        arrayOf(T::class.java),
        object : InvocationHandler{
            override fun invoke(
                proxy: Any?,
                method: Method?,
                args: Array<Any?>?
            ): Any? {
                if (method!!.isSuspendMethod()){
                    val type = method.getContinuationResultType()
                    if (type!=null){
                        val r = FactoryRegistry.findErrorResolver(type)

                        if (r!=null){
                            val lastIndex = args!!.lastIndex
                            val c = (args.last() as Continuation<Any>).intercepted()
                            // swap in a continuation that turns failures into resolved values
                            args.setArgument(lastIndex, ThrowableResolvingContinuation(c, r as ErrorConverter<Any>))
                        }
                    }
                }
                return proxyByApi.invoke(proxy, method, args)
            }
        }
    ) as T
}
fun Array<Any?>.setArgument(i: Int, o: Any?) {
    set(i, o)
}
