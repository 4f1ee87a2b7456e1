package com.alnenor.container.leafmap.dialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MapDialogCallback {
    void onDialogDismissed(@Nullable String str);

    /**
     * The first string may be null; the second is declared non-null.
     */
    void onInputSubmitted(@Nullable String str, @NotNull String str2);
}
