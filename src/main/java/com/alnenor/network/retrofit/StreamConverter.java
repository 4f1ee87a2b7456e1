package com.alnenor.network.retrofit;

import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * Rewraps a response stream; its factory picks a converter for each target type.
 */
public interface StreamConverter {

    public interface StreamConverterFactory {
        @mg.e_2
        StreamConverter createConverter(@mg.d_2 Type type);
    }

    @mg.d_2
    InputStream convert(@mg.d_2 InputStream inputStream);
}
