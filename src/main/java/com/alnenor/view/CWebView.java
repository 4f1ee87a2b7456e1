/*
 * A WebView whose constructors all hand their context through wrapContext before reaching the
 * WebView superclass; wrapContext returns the context it receives.
 */
package com.alnenor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CWebView extends WebView {

    @SuppressLint("NewApi")
    public CWebView(Context context) {
        super(wrapContext(context));
    }

    public CWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    @SuppressLint("NewApi")
    public CWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
    }

    /**
     * Returns the argument itself, so every constructor passes the caller's context straight to
     * WebView.
     */
    public static Context wrapContext(Context context) {
        return context;
    }

}
