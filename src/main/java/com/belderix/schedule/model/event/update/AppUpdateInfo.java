/*
 * Holds a server's description of an app update. Of its fields, only url, desc and msg can be read
 * back: getContent and getUpdateMessage both return desc, and getTitle returns msg.
 */
package com.belderix.schedule.model.event.update;

/**
 * A newer app build offered by the server.
 */
public class AppUpdateInfo {
    private String md5;
    private String url;
    private String cmd;
    private String size;
    private String desc;
    private int build;
    private String patchVersion;
    private String msg;

    public AppUpdateInfo(String md5, String url, String cmd, String size, String desc, int build, String patchVersion) {
        this.md5 = md5;
        this.url = url;
        this.cmd = cmd;
        this.size = size;
        this.desc = desc;
        this.build = build;
        this.patchVersion = patchVersion;
    }

    /**
     * msg is the only value set after construction, so getTitle returns null until this is called.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return msg;
    }

    public String getContent() {
        return desc;
    }

    public String getUpdateMessage() {
        return desc;
    }
}
