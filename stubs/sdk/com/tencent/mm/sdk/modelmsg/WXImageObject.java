// Stand-in for the Tencent WeChat open SDK (not served here): only the members the app calls.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;
    public String imageUrl;

    public void setImagePath(String path) {
        this.imagePath = path;
    }
}
