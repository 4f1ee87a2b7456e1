// Stand-in for the Umeng one-click verify SDK (not served here): activity results of the login page.
package com.umeng.umverify.listener;

import android.content.Intent;

public interface UMActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
