// Stand-in for the Honor push SDK (not served here): a received data message (named only).
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
}
