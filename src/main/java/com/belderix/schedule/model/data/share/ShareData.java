package com.belderix.schedule.model.data.share;

import com.belderix.schedule.iystools.share.data.ShareDataVariantB;
import com.belderix.schedule.iystools.share.data.ShareDataVariantC;
import com.belderix.schedule.iystools.share.data.ShareDataVariantE;
import com.belderix.schedule.iystools.share.data.ShareDataVariantF;
import com.belderix.schedule.iystools.share.data.ShareVideo;

/**
 * Holds one payload per share channel. A channel field left null means nothing was set for that
 * channel.
 */
public class ShareData {
    private String subject = null;
    private int defaultDrawable = -1;
    private ShareDataVariantF weChatShareData;
    private ShareDataVariantE weChatFriendsShareData;
    private ShareDataVariantB qqShareData;
    private ShareDataVariantC qzoneShareData;
    /**
     * Weibo is held as a ShareVideo, while every other channel has its own data type.
     */
    private ShareVideo weiBoShareData;
    /**
     * This id is a String, but the badge beans use int ids, so values passed between them need
     * converting.
     */
    private String id = null;
    private String actionId = null;
    private String extendWords;
    private String statisticsAction = null;
    /**
     * Name of the app the share comes from.
     */
    private String source = null;

    public ShareDataVariantB getQqShareData() {
        return qqShareData;
    }

    public void setQqShareData(ShareDataVariantB qqShareData) {
        this.qqShareData = qqShareData;
    }

    public ShareDataVariantC getQzoneShareData() {
        return qzoneShareData;
    }

    public void setQzoneShareData(ShareDataVariantC qzoneShareData) {
        this.qzoneShareData = qzoneShareData;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public ShareDataVariantE getWeChatFriendsShareData() {
        return weChatFriendsShareData;
    }

    public void setWeChatFriendsShareData(
            ShareDataVariantE weChatFriendsShareData) {
        this.weChatFriendsShareData = weChatFriendsShareData;
    }

    public ShareDataVariantF getWeChatShareData() {
        return weChatShareData;
    }

    public void setWeChatShareData(ShareDataVariantF weChatShareData) {
        this.weChatShareData = weChatShareData;
    }

    public ShareVideo getWeiBoShareData() {
        return weiBoShareData;
    }

    public void setWeiBoShareData(ShareVideo weiBoShareData) {
        this.weiBoShareData = weiBoShareData;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The label reads NewShareData. String fields left null print inside the quotes, e.g.
     * id='null'.
     */
    @Override
    public String toString() {
        return "NewShareData{" +
                "actionId='" + actionId + '\'' +
                ", subject='" + subject + '\'' +
                ", defaultDrawable=" + defaultDrawable +
                ", weChatShareData=" + weChatShareData +
                ", weChatFriendsShareData=" + weChatFriendsShareData +
                ", qqShareData=" + qqShareData +
                ", qzoneShareData=" + qzoneShareData +
                ", weiBoShareData=" + weiBoShareData +
                ", id='" + id + '\'' +
                ", extendWords='" + extendWords + '\'' +
                ", statisticsAction='" + statisticsAction + '\'' +
                '}';
    }
}
