// Stand-in for the Meizu push SDK (not served here): the registration result with its push id.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    private final String pushId;

    public RegisterStatus(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }
}
