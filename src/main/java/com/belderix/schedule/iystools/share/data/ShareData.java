/*
 * Holds one share's image URL, message, target URL, title and an optional UI title, and exposes
 * getters for the first four. Every field is marked @Expose, so Gson includes them when it is
 * configured to serialize only exposed fields.
 */
package com.belderix.schedule.iystools.share.data;

import com.google.gson.annotations.Expose;

public class ShareData {
    @Expose
    private String imageUrl;
    @Expose
    private String message;
    @Expose
    private String spreadUrl;
    @Expose
    private String title;
    /**
     * Only the five-argument constructor sets this, so it stays null otherwise; it has no getter
     * and only toString reads it.
     */
    @Expose
    private String uiTitle;

    /**
     * Leaves uiTitle null.
     */
    public ShareData(String imgUrl,String msg,String url,String title){
        imageUrl = imgUrl;
        message = msg;
        spreadUrl = url;
        this.title = title;
    }

    public ShareData(String imgUrl,String msg,String url,String title,String uiTitle){
        imageUrl = imgUrl;
        message = msg;
        spreadUrl = url;
        this.title = title;
        this.uiTitle = uiTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getSpreadUrl() {
        return spreadUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, for example title='null'.
        return "IydBaseShareData{" +
                "title='" + title + '\'' +
                ", msg='" + message + '\'' +
                ", spreadUrl='" + spreadUrl + '\'' +
                ", imgUrl='" + imageUrl + '\'' +
                ", uiTitle='" + uiTitle + '\'' +
                '}';
    }
}
