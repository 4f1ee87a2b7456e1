// Stand-in for the Meizu push SDK (not served here): a status type (named only).
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
