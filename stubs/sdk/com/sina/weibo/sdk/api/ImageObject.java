// Stand-in for the Sina Weibo Android SDK (not served here): only the members the app calls.
package com.sina.weibo.sdk.api;

public class ImageObject extends BaseMediaObject {
    public String imagePath;
    public String description;
}
