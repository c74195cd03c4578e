/*
 * Acts as OkHttp's cookie jar on top of a required CookieStore. Cookies from a response go
 * straight to the store. For each request, the store's cookies for the URL are merged with any
 * cookies held in a per-host map, and duplicates are collapsed. Both methods are synchronized on
 * this instance, so calls through it never overlap.
 */
package com.belderix.schedule.http.cookie;

import com.belderix.schedule.http.cookie.store.CookieStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieManager implements CookieJar {

    private CookieStore cookieStore;
    private Map<String, Set<Cookie>> hostCookies = new HashMap<>();

    /**
     * Rejects a null store at construction, so the later store calls never dereference null.
     */
    public CookieManager(CookieStore store) {
        if (store == null)
            throw new IllegalArgumentException("cookieStore can not be null!");
        this.cookieStore = store;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.saveCookies(url, cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {

        List<Cookie> storeCookies = cookieStore.loadCookies(url);
        Set<Cookie> urlCookies = hostCookies.get(url.host());

        //use HashSet to avoid duplicate cookies
        Set<Cookie> cookies = new HashSet<>();
        if (storeCookies != null) {
            cookies.addAll(storeCookies);
        }
        if (urlCookies != null) {
            cookies.addAll(urlCookies);
        }

        // The list order follows HashSet iteration, not the store's order. A cookie that is equal
        // in both sources appears once.
        return new ArrayList<>(cookies);
    }
}
