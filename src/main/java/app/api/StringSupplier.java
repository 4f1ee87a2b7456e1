/*
 * Single-method supplier of a string that may be null.
 */
package app.api;

import androidx.annotation.Nullable;

public interface StringSupplier {
    @Nullable
    String get();
}
