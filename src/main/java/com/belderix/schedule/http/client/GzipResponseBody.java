/*
 * Wraps a RequestBody so its bytes are gzip-compressed as they are written; GzipInterceptor
 * installs it for requests that already carry a gzip Content-Encoding header.
 */
package com.belderix.schedule.http.client;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * Body that writes the wrapped body gzip-compressed; its length is unknown.
 */
class GzipResponseBody extends RequestBody
{
    final RequestBody originalBody;

    final HttpClientConfig.GzipInterceptor interceptor;

    GzipResponseBody(HttpClientConfig.GzipInterceptor interceptor, RequestBody body)
    {
        this.interceptor = interceptor;
        this.originalBody = body;
    }

    @Override
    public MediaType contentType()
    {
        return originalBody.contentType();
    }

    @Override
    public long contentLength()
    {
        // The compressed size is known only after writing, so OkHttp sends the body chunked.
        return -1L;
    }

    @Override
    public void writeTo(BufferedSink output)
            throws IOException
    {
        BufferedSink gzipOuput = Okio.buffer(new GzipSink(output));

        originalBody.writeTo(gzipOuput);

        // Closing finishes the gzip stream and writes its trailer, which the body needs to be
        // complete.
        gzipOuput.close();
    }
}
