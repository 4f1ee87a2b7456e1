/*
 * String holder: reads may yield null, and writes require a non-null value.
 */
package app.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ValueHolder {
    @Nullable
    String getValue();

    void setValue(@NonNull String value);
}
