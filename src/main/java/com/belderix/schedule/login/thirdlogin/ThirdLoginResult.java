/*
 * Mutable record that one provider fills in stages. login sets appId and action, authorization
 * adds the tokens and openId, and the profile step adds the user fields and success; buildParams
 * then reads it back.
 */
package com.belderix.schedule.login.thirdlogin;

public class ThirdLoginResult {
    /**
     * Read by LoginResultRunnable to choose between the bind request and closing the activity;
     * failure paths also set description.
     */
    public boolean success;
    public String action ;
    public String appId;
    public String nickname;
    public String figureUrl;
    public String gender;
    public String vip;
    public String level;
    public String openId;
    public String accessToken;
    public String refreshToken;

    public String expiresIn;
    public String description;
    public String country;

    public String province ;
    public String city ;
    public String unionId ;
    public String location;
    public String createdAt;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Token values print as "***" when set, so a log shows whether a token exists but not its
        // value; country, province, city, unionId, location and createdAt are left out.
        stringBuilder.append("result=").append(success)
                .append(" nickname=").append(nickname)
                .append(" figureurlQq1=").append(figureUrl)
                .append(" gender=").append(gender)
                .append(" vip=").append(vip)
                .append(" level=").append(level)
                .append(" appId=").append(appId)
                .append(" openId=").append(openId)
                .append(" accessToken=").append(accessToken == null ? null : "***")
                .append(" refreshToken=").append(refreshToken == null ? null : "***")
                .append(" expiresIn=").append(expiresIn)
                .append(" description=").append(description)
                .append(" action=").append(action);
        return stringBuilder.toString();
    }
}
