/*
 * Reports a map dialog's dismissal or submitted input; the name may be null, but the submitted map
 * name is declared non-null.
 */
package com.alnenor.container.leafmap.dialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MapDialogCallback {
    void onDialogDismissed(@Nullable String name);

    void onInputSubmitted(@Nullable String name, @NotNull String mapName);
}
