package com.alnenor.network.retrofit;

import java.lang.reflect.Type;

/**
 * Turns a failure Throwable into the caller's error type T; its factory picks a converter for each
 * target type.
 */
public interface ErrorConverter<T> {


    public interface ErrorConverterFactory<T> {

        @mg.e_2
        ErrorConverter<T> createConverter(@mg.d_2 Type type);
    }

    T convertError(@mg.d_2 Throwable throwable);
}
