package com.belderix.schedule.iystools.share.data;

/**
 * Share payload for WeChat friends that passes its four values straight to ShareData.
 */
public class WeChatFriendsShareData extends ShareData {
    public WeChatFriendsShareData(String imgUrl, String msg, String url, String title) {
        super(imgUrl, msg, url, title);
    }
}
