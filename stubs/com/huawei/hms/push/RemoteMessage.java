// Stand-in for HMS push (not served here): a received push message (named only).
package com.huawei.hms.push;

public class RemoteMessage {
}
