/*
 * Bundles what one share needs: a subject, one optional payload object per share target, an id and
 * the name of the source app. Callers fill the target slots they use and leave the rest null, and
 * no code here checks that the slots agree with each other.
 */
package com.belderix.schedule.model.data.share;

import com.belderix.schedule.iystools.share.data.QqShareData;
import com.belderix.schedule.iystools.share.data.QzoneShareData;
import com.belderix.schedule.iystools.share.data.WeChatFriendsShareData;
import com.belderix.schedule.iystools.share.data.WeChatShareData;
import com.belderix.schedule.iystools.share.data.ShareVideo;

public class ShareData {
    private String subject = null;
    /**
     * No method here assigns defaultDrawable, actionId, extendWords or statisticsAction, so they
     * keep their initial values (-1 or null) and appear only in toString.
     */
    private int defaultDrawable = -1;
    private WeChatShareData weChatShareData;
    private WeChatFriendsShareData weChatFriendsShareData;
    private QqShareData qqShareData;
    private QzoneShareData qzoneShareData;
    /**
     * Typed as ShareVideo, unlike the other per-target fields, which each have their own data
     * class.
     */
    private ShareVideo weiBoShareData;
    private String id = null;
    private String actionId = null;
    private String extendWords;
    private String statisticsAction = null;
    /**
     * Name of the app the share comes from.
     */
    private String source = null;

    public QqShareData getQqShareData() {
        return qqShareData;
    }

    public void setQqShareData(QqShareData qqShareData) {
        this.qqShareData = qqShareData;
    }

    public QzoneShareData getQzoneShareData() {
        return qzoneShareData;
    }

    public void setQzoneShareData(QzoneShareData qzoneShareData) {
        this.qzoneShareData = qzoneShareData;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public WeChatFriendsShareData getWeChatFriendsShareData() {
        return weChatFriendsShareData;
    }

    public void setWeChatFriendsShareData(
            WeChatFriendsShareData weChatFriendsShareData) {
        this.weChatFriendsShareData = weChatFriendsShareData;
    }

    public WeChatShareData getWeChatShareData() {
        return weChatShareData;
    }

    public void setWeChatShareData(WeChatShareData weChatShareData) {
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

    /**
     * source has a setter but no getter, and toString does not print it.
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Prints every field except source, under the label NewShareData.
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
