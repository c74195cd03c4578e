package com.belderix.schedule.iystools.share.data;

/**
 * Share payload for WeChat that passes its four values straight to ShareData.
 */
public class WeChatShareData extends ShareData{
    public WeChatShareData(String imgUrl, String msg, String url, String title) {
        super(imgUrl, msg, url, title);
    }
}
