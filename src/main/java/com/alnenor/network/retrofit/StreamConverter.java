/*
 * Maps one InputStream to another; the nested factory returns a converter for a given Type, or
 * null when it has none for that type.
 */
package com.alnenor.network.retrofit;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import java.io.InputStream;
import java.lang.reflect.Type;

public interface StreamConverter {

    public interface StreamConverterFactory {
        @Nullable
        StreamConverter createConverter(@NonNull Type type);
    }

    @NonNull
    InputStream convert(@NonNull InputStream inputStream);
}
