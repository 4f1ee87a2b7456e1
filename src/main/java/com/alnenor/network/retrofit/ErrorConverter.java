/*
 * Turns a failure Throwable into a value of type T; the nested factory supplies a converter for a
 * given Type, or null when it has none.
 */
package com.alnenor.network.retrofit;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import java.lang.reflect.Type;

public interface ErrorConverter<T> {


    public interface ErrorConverterFactory<T> {

        @Nullable
        ErrorConverter<T> createConverter(@NonNull Type type);
    }

    T convertError(@NonNull Throwable throwable);
}
