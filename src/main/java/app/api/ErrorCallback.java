/*
 * Error hook receiving a required tag and an optional throwable.
 */
package app.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ErrorCallback {
    void onError(@NonNull String tag, @Nullable Throwable throwable);
}
