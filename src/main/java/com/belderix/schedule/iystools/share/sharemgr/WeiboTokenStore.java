/*
 * Saves, loads and erases one Weibo OAuth2 token as four entries of a single private preferences
 * file. writeToken stores uid, access token, refresh token and expiry; readToken rebuilds a token
 * from those same keys; clearToken empties the file.
 */
package com.belderix.schedule.iystools.share.sharemgr;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token in the context's private preferences. Nothing is read or written
 * without a context or a token.
 */
public class WeiboTokenStore {

    /**
     * All three methods share this file name and these keys; renaming either leaves tokens already
     * saved unreadable.
     */
    private static final String PREFS_NAME = "com_weibo_sdk_android";
    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_EXPIRES_TIME = "expires_in";

    public static void writeToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_UID, token.getUid());
        editor.putString(KEY_ACCESS_TOKEN, token.getToken());
        editor.putString(KEY_REFRESH_TOKEN, token.getRefreshToken());
        editor.putLong(KEY_EXPIRES_TIME, token.getExpiresTime());
        // commit writes synchronously, so a readToken called right after sees the new values.
        editor.commit();
    }

    public static Oauth2AccessToken readToken(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A new token object is returned even when nothing was saved; absent entries then take the
        // defaults given below.
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setUid(prefs.getString(KEY_UID, ""));
        token.setToken(prefs.getString(KEY_ACCESS_TOKEN, ""));
        token.setRefreshToken(prefs.getString(KEY_REFRESH_TOKEN, ""));
        token.setExpiresTime(prefs.getLong(KEY_EXPIRES_TIME, 0));
        return token;
    }

    public static void clearToken(Context context) {
        if (context == null) {
            return;
        }
        // clear removes every entry in this preferences file, not only the four keys written
        // above.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
