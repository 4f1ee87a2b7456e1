// Stand-in for the Bytedance AppLog SDK (not served here): the ID binding callback type (named only).
package com.bytedance.applog.oneid;

public interface IDBindCallback {
}
