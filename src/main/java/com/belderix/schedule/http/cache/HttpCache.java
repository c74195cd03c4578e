package com.belderix.schedule.http.cache;

import com.belderix.schedule.iystools.WorkspacePaths;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 接口数据的磁盘缓存，放在 WorkspacePaths.getWebCacheDir() 下的 http 目录。
 * OkHttp 不允许两个 Cache 共用一个目录，所以所有客户端共用同一个实例。
 */
public class HttpCache {

    private static final long maxSize = 10 * 1024 * 1024;

    private static Cache cache;

    public Cache create() {
        synchronized (HttpCache.class) {
            if (cache == null) {
                cache = new Cache(new File(WorkspacePaths.getWebCacheDir(), "http"), maxSize);
            }
            return cache;
        }
    }

    /**
     * Responses that carry no Cache-Control are stored but must be revalidated before reuse, so
     * the app never reads stale data from the cache.
     */
    public static class CacheInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            if (response.header("Cache-Control") == null) {
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "no-cache")
                        .build();
            }
            return response;
        }
    }
}
