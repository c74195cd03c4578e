// Stand-in for the Tencent QQ open SDK (not served here): only the members the app calls.
package com.tencent.connect.auth;

public class QQToken {
    private String appId;
    private String accessToken;
    private String openId;
    private long expireTime;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() { return appId; }
    public String getAccessToken() { return accessToken; }
    public String getOpenId() { return openId; }
    public void setOpenId(String openId) { this.openId = openId; }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds = 0;
        // Text in expiresIn that is not a number gives expiry 0 here, an invalid session, where
        // the QQ SDK throws NumberFormatException.
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (Exception e) {
            seconds = 0;
        }
        this.expireTime = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0;
    }

    public boolean isSessionValid() {
        return accessToken != null && accessToken.length() > 0 && System.currentTimeMillis() < expireTime;
    }
}
