// Stand-in for the Umeng share SDK (not served here): a web page to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) { super(url); }
}
