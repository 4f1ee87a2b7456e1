/*
 * Single-method callback that is handed a non-null page string once configuration has been
 * processed.
 */
package com.alnenor.container.globalConfigDialogManager.processor;

import org.jetbrains.annotations.NotNull;

public interface ConfigProcessCallback {
    void onConfigProcessed(@NotNull String page);
}
