/*
 * Collects client settings and turns them into one OkHttpClient with fixed 10-second timeouts, a
 * dispatcher and connection pool, gzip request compression, a persistent cookie store tied to the
 * Application, and an optional cache and body logging. Setters must be called before createClient,
 * which reads the fields once. HttpRequestHelper calls createClient from its constructor, so
 * configure this object before building the helper.
 */
package com.belderix.schedule.http.client;

import android.app.Application;

import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClientConfig {

    private Application application;

    /**
     * Used for both the total and the per-host limit on concurrent calls.
     */
    private int maxRequests = 10;

    private boolean cacheEnabled = false;

    private boolean loggingEnabled = false;

    public HttpClientConfig(Application application) {
        this.application = application;
    }

    public OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000, TimeUnit.MILLISECONDS);

        builder.dispatcher(createDispatcher());

        builder.retryOnConnectionFailure(true);

        // Keeps at most 10 idle connections, each for up to 180 seconds.
        builder.connectionPool(new ConnectionPool(10, 3 * 60, TimeUnit.SECONDS));

        // Added before the logging interceptor, so it runs first and logging sees the compressed
        // body.
        builder.addInterceptor(new GzipInterceptor());

        builder.cookieJar(new com.belderix.schedule.http.cookie.CookieManager(new com.belderix.schedule.http.cookie.store.PersistentCookieStore(application)));

        if (cacheEnabled) {
            builder.cache(new com.belderix.schedule.http.cache.HttpCache().create());
            // The cache and its network interceptor are added together; clearCache in
            // HttpRequestHelper depends on this cache existing.
            builder.addNetworkInterceptor(new com.belderix.schedule.http.cache.HttpCache.CacheInterceptor());
        }

        if (loggingEnabled) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }

        return builder.build();
    }

    private Dispatcher createDispatcher() {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(maxRequests);
        dispatcher.setMaxRequestsPerHost(maxRequests);
        return dispatcher;
    }

    public void setLoggingEnabled(boolean enabled ) {
        this.loggingEnabled = enabled;
    }

    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    public void setMaxRequests(int maxRequests) {
        this.maxRequests = maxRequests;
    }

    /**
     * Compresses the body of requests that carry a gzip Content-Encoding header.
     */
    static class GzipInterceptor implements Interceptor {

        final String encoding;

        private GzipInterceptor() {
            encoding = "gzip";
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Requests without a body, or whose Content-Encoding is not gzip in any letter case,
            // pass through unchanged.
            if ((request.body() == null) || (!"gzip".equalsIgnoreCase(request.header("Content-Encoding")))) {
                return chain.proceed(request);
            }

            // Keeps the method and headers, including Content-Encoding, and swaps only the body
            // for its compressed form.
            Request compressedRequest = request.newBuilder()
                    .method(request.method(), wrapBody(request.body()))
                    .build();

            return chain.proceed(compressedRequest);
        }

        private RequestBody wrapBody(final RequestBody body) {
            return new GzipResponseBody(this, body);
        }
    }
}
