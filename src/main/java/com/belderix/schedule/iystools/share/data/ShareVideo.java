package com.belderix.schedule.iystools.share.data;

/**
 * The Weibo share data: text, link and picture, with the title shown on the share screen.
 */
public class ShareVideo extends ShareData {
    public ShareVideo(String imgUrl, String msg, String url, String title, String uiTitle) {
        super(imgUrl, msg, url, title, uiTitle);
    }
}
