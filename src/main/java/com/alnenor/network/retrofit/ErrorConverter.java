package com.alnenor.network.retrofit;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import java.lang.reflect.Type;

/**
 * Turns a failure Throwable into the caller's error type T; its factory picks a converter for each
 * target type.
 */
public interface ErrorConverter<T> {


    public interface ErrorConverterFactory<T> {

        @NonNull
        ErrorConverter<T> createConverter(@Nullable Type type);
    }

    T convertError(@Nullable Throwable throwable);
}
