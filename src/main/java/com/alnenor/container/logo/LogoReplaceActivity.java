/*
 * Splash activity subclass whose creation only calls the parent, so all of its behaviour comes
 * from SplashActivity.
 */
package com.alnenor.container.logo;

import android.os.Bundle;

import com.alnenor.activity.SplashActivity;

import org.jetbrains.annotations.Nullable;

public final class LogoReplaceActivity extends SplashActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
