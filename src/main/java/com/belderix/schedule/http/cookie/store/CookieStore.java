/*
 * Storage contract used by CookieManager. saveCookies receives each response's cookies, and
 * loadCookies returns them for a URL.
 */
package com.belderix.schedule.http.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void saveCookies(HttpUrl url, List<Cookie> cookies);

    List<Cookie> loadCookies(HttpUrl url);
}
