// Stand-in for the Bytedance AppLog SDK (not served here): the view exposure manager type (named only).
package com.bytedance.applog.exposure;

public class ViewExposureManager {
}
