package com.belderix.schedule.http.cache;

/**
 * Cache policy choices; the comment after each constant gives its meaning.
 */
public enum CacheMode {
    DEFAULT, //普通模式

    NO_CACHE, //不使用缓存模式

    REQUEST_FAILED_READ_CACHE,//请求失败读缓存模式

    IF_NONE_CACHE_REQUEST,//缓存否则就请求模式

    FIRST_CACHE_THEN_REQUEST//优先缓存然后请求模式
}
