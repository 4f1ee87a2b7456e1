/*
 * Holds two process-wide, ordered lists of factories and resolves a type by asking each factory in
 * insertion order, returning the first non-null result. Factories must be registered through the
 * add methods before the find methods can return anything; with nothing registered, both lookups
 * return null.
 */
package com.alnenor.network.retrofit

import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

object FactoryRegistry {
    private val converterFactories = mutableListOf<StreamConverter.StreamConverterFactory>()

    private val resolverFactories = mutableListOf<ErrorConverter.ErrorConverterFactory<*>>()

    @JvmStatic
    fun findBodyTransformer(rawType: Type): StreamConverter? {
        // The first match wins, so a factory added earlier shadows later ones for the same type.
        for (factory in converterFactories) {
            val result = factory.createConverter(rawType)
            if (result != null) {
                return result
            }
        }
        return null
    }

    @JvmStatic
    fun findErrorResolver(type: Type): ErrorConverter<*>? {
        for (factory in resolverFactories) {
            val result = factory.createConverter(type)
            if (result != null) {
                return result
            }
        }
        return null
    }

    @JvmStatic
    fun addBodyTransformerFactory(factory: StreamConverter.StreamConverterFactory) {
        converterFactories.add(factory)
    }

    @JvmStatic
    fun addErrorResolverFactory(factory: ErrorConverter.ErrorConverterFactory<*>) {
        resolverFactories.add(factory)
    }
}
