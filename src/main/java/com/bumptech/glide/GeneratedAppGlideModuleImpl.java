package com.bumptech.glide;

import android.content.Context;

import com.alnenor.network.glide.MyGlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;

/**
 * What Glide's annotation processor generates for the app's @GlideModule (the build runs no processor):
 * Glide looks this class up by name and applies MyGlideModule, after the library module of
 * okhttp3-integration, as the processor would.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyGlideModule appGlideModule = new MyGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }
}
