/*
 * Deprecated supplier of string parameters for a given Level; it may return null.
 */
package app.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.Level;

import java.util.HashMap;

@Deprecated
public interface LevelParamsProvider {
    @Nullable
    HashMap<String, String> getLevelParams(@NonNull Level level);
}
