/*
 * Compile-time constant holder; callers inline the value, so changing it means recompiling them.
 */
package com.alnenor.bean.home;

public final class CardOrderEntityKt {
    public static final int SEARCH_SUGGESTION_TYPE_SHOW = 1;
}
