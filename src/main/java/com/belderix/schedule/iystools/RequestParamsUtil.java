/*
 * Assembles the parameters and headers sent with server requests: device facts, user and visitor
 * identity, SIM and device identifiers, a Basic auth header and a user agent. The visitor id is
 * created once, hashed with MD5 and kept in user shared preferences, so later calls return the
 * same value while that entry stays set. The user id and access token are read from the same
 * preferences.
 */
package com.belderix.schedule.iystools;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.belderix.schedule.iystools.app.AppConstants;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RequestParamsUtil {

    /**
     * 设备要提供的公共参数
     */
    public static Map<String, String> buildCommonParams(Application app) {
        Map<String, String> totalParams = new HashMap<String, String>();

        // A later putAll overwrites an earlier entry with the same key; the three key sets shown
        // here do not overlap.
        totalParams.putAll(buildDeviceParams(app));
        totalParams.putAll(buildUserParams(app));
        totalParams.putAll(buildNetworkParams(app));
        return totalParams;
    }

    /**
     * 提供的设备参数<br/>
     * 设备品牌<br/>
     * 设备型号<br/>
     * 操作系统<br/>
     * 联网方式<br/>
     * 客户端版本<br/>
     * 屏幕宽度<br/>
     * 屏幕高度<br/>
     */
    private static Map<String, String> buildDeviceParams(Application app) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("brand", android.os.Build.MANUFACTURER);
        params.put("model", android.os.Build.MODEL);
        params.put("os", "android");
        params.put("apn", NetworkUtil.getNetworkName(app));
        params.put("clientVersion", AppConstants.versionName);
        // Concatenating with "" turns the int sizes into decimal strings.
        params.put("screenW", "" + DensityUtil.getScreenWidth(app));
        params.put("screenH", "" + DensityUtil.getScreenHeight(app));

        return params;
    }

    /**
     * 提供用户参数<br/>
     * userId<br/>
     * 访客ID<br/>
     * appId<br/>
     * 渠道<br/>
     * 商户ID<br/>
     */
    private static Map<String, String> buildUserParams(Application app) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", getUserId());
        params.put("visitorId", getVisitorId(app));
        params.put("appId", AppConstants.productId);
        params.put("channelId", AppConstants.channelId);
        params.put("merchantId", "YOUR_MERCHANT_ID");
        return params;
    }

    /**
     * 提供的网络参数<br/>
     * imsi<br/>
     * imei<br/>
     */
    public static Map<String, String> buildNetworkParams(Application app) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("imsi", DeviceUtil.getImsi(app));
        params.put("imei", DeviceUtil.getImei(app));
        return params;
    }

    /**
     * 身份认证要提供的头信息
     */
    public static Map<String, String> getAuthHeaders() {
        Map<String, String> headers = new HashMap<String, String>();

        String userId = getUserId();
        String accessToken = UserSharedPrefs.getString(UserSPKey.USER_ACCESSTOKEN, "");

        // Both values must be non-empty; otherwise the map comes back empty and no Authorization
        // header is sent. The value is the Base64 of "userId:token", so "a:b" becomes "Basic
        // YTpi".
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(accessToken)) {

            headers.put("Authorization", "Basic " + Base64Util.encodeToString(userId + ":" + accessToken));
        }

        return headers;
    }

    public static String getUserId() {
        String uid = UserSharedPrefs.getString(UserSPKey.USER_ID, "");
        // A stored "0" counts as no user, the same as a missing entry; both return an empty
        // string.
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            return "";
        }
        return uid;
    }

    private static String createVisitorId(Context ctx) {
        String visitorId = "";
        try {
            // Casting ctx to Application throws for other Context types. The catch then falls back
            // to nanoTime alone, which is still hashed below into a 32-character hex id.
            visitorId = UUID.randomUUID().toString() + DeviceUtil.getDeviceId(ctx) + DeviceUtil.getImsi((Application) ctx) + DeviceUtil.getImei((Application) ctx)
                    + System.nanoTime();
        } catch (Exception e) {
            visitorId += System.nanoTime();
        }

        return Md5Util.md5String(visitorId);
    }

    public static String getVisitorId(Context ctx) {
        String visitorId = UserSharedPrefs.getString(UserSPKey.USER_CID, "");
        // Only an empty stored value triggers creation, so the id is generated on first use and
        // read back on later calls.
        if (TextUtils.isEmpty(visitorId)) {
            visitorId = createVisitorId(ctx);
            UserSharedPrefs.putString(UserSPKey.USER_CID, visitorId);
        }
        return visitorId;
    }

    /**
     * 取UserAgent, 去掉不可打印的字符并追加应用标识
     */
    public static String getUserAgent() {
        // Falls back to "Mozilla/5.0" when the http.agent property is unset.
        String baseAgent = System.getProperty("http.agent", "Mozilla/5.0");
        List<Character> agentChars = new ArrayList<Character>();
        int len = baseAgent.length();
        for (int i = 0; i < len; i++) {
            char cur = baseAgent.charAt(i);
            // Keeps only printable ASCII, codes 32 to 126; tabs, newlines and non-ASCII letters
            // are dropped, so "Ab\tc" becomes "Abc".
            if (cur > 31 && cur < 127) {
                agentChars.add(cur);
            }
        }
        char[] sChars = new char[agentChars.size()];
        for (int i = 0; i < sChars.length; i++) {
            sChars[i] = agentChars.get(i);
        }

        return new String(sChars) + getUserAgentSuffix();
    }

    /**
     * Gives " Belderix(<APP_ID>)/<CLIENT_VERSION>". The leading space separates it from the base
     * agent.
     */
    public static String getUserAgentSuffix() {
        StringBuilder info = new StringBuilder();
        info.append(" ");
        info.append("Belderix(");
        info.append(AppConstants.productId);
        info.append(")/");
        info.append(AppConstants.versionName);
        return info.toString();
    }
}
