// Stand-in for the Bytedance AppLog SDK (not served here): the data-collection level type (named only).
package com.bytedance.applog;

public final class Level {
    private Level() {
    }
}
