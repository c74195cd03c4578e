/*
 * Keeps OkHttp cookies per host. The constructor seeds an in-memory two-level map from
 * SharedPreferences, saveCookies updates the map and prefs together, and loadCookies answers
 * requests from the map alone while purging cookies that have expired. Session cookies live only
 * in memory, so they are gone after a restart. Both public methods lock the store, so the map
 * changes under one lock.
 */
package com.belderix.schedule.http.cookie.store;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies by host, kept in memory and, when persistent, in the "iysCookies" prefs file (key
 * "host|name|path", value the Base64 of a serialized SerializableHttpCookie). Expired cookies
 * are dropped when met.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String prefsName = "iysCookies";

    private final SharedPreferences cookiePrefs;
    /**
     * The outer key is the host; the inner key is the same "host|name|path" string used in prefs,
     * so a cookie with the same name and path replaces the older one.
     */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public PersistentCookieStore(Application application) {
        cookiePrefs = application.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Entries that fail to decode are skipped but left in prefs.
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            Cookie cookie = decodeCookie((String) entry.getValue());
            if (cookie != null) {
                String key = entry.getKey();
                // The host is everything before the first '|'; for example, "host|sid|/" gives
                // "host".
                String host = key.substring(0, key.indexOf('|'));
                getHostCookies(host).put(key, cookie);
            }
        }
    }

    @Override
    public synchronized void saveCookies(HttpUrl url, List<Cookie> cookieList) {
        // Cookies are filed under the request's host, not under the cookie's domain attribute.
        String host = url.host();
        SharedPreferences.Editor editor = cookiePrefs.edit();
        for (Cookie cookie : cookieList) {
            String key = host + "|" + cookie.name() + "|" + cookie.path();
            // A cookie whose expiry has already passed, which is how a server deletes one, removes
            // any stored copy instead of being kept.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                getHostCookies(host).remove(key);
                editor.remove(key);
            } else {
                getHostCookies(host).put(key, cookie);
                // A session cookie stays in memory only, and any saved copy under the same key is
                // removed so that it does not return after a restart.
                if (cookie.persistent()) {
                    editor.putString(key, encodeCookie(cookie));
                } else {
                    editor.remove(key);
                }
            }
        }
        // apply writes the prefs asynchronously; the in-memory map is already updated.
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        // The lookup uses the exact host, so cookies filed under another host, even a parent
        // domain, are not returned.
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies != null) {
            SharedPreferences.Editor editor = cookiePrefs.edit();
            Iterator<Map.Entry<String, Cookie>> it = hostCookies.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Cookie> entry = it.next();
                Cookie cookie = entry.getValue();
                // Expired cookies are dropped from both the map and prefs as they are met;
                // removing through the iterator keeps the loop valid.
                if (cookie.expiresAt() < System.currentTimeMillis()) {
                    it.remove();
                    editor.remove(entry.getKey());
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            editor.apply();
        }
        return result;
    }

    private Map<String, Cookie> getHostCookies(String host) {
        Map<String, Cookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new HashMap<>();
            cookies.put(host, hostCookies);
        }
        return hostCookies;
    }

    /**
     * Serializes through SerializableHttpCookie and Base64 with NO_WRAP, so the value is a single
     * line; it returns null on failure.
     */
    private String encodeCookie(Cookie cookie) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(os);
            out.writeObject(new SerializableHttpCookie(cookie));
            out.close();
            return Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Cookie decodeCookie(String value) {
        try {
            // Reverses encodeCookie; any error, including a stored object of another type, yields
            // null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            return ((SerializableHttpCookie) in.readObject()).getCookie();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
