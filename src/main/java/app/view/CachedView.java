/*
 * A runtime-retained annotation whose cache element selects a view cache implementation, with
 * HASH_MAP as the default.
 */
package app.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CachedView {
    kotlinx.android.extensions.CacheImplementation cache() default kotlinx.android.extensions.CacheImplementation.HASH_MAP;
}
