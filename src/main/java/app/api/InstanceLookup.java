/*
 * Returns the registered AppLogApi for a key; keys that Utils.isEmpty rejects yield null without
 * querying InstanceRegistry.
 */
package app.api;

import androidx.annotation.Nullable;

import core.InstanceRegistry;
import core.Utils;

public final class InstanceLookup {
    @Nullable
    public static AppLogApi lookup(String key) {
        return !Utils.isEmpty(key) ? InstanceRegistry.get(key) : null;
    }
}
