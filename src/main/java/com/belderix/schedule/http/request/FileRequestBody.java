/*
 * Streams a file as an OkHttp request body in 4 KiB reads and reports the running byte count after
 * each one, so callers can show upload progress.
 */
package com.belderix.schedule.http.request;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 文件请求体，写出时把已写字节数报告给 listener（可为空）。
 */
public class FileRequestBody extends RequestBody {

    public interface Listener {
        void onProgress(long bytesWritten, long contentLength);
    }

    private final File file;
    private final MediaType contentType;
    private final Listener listener;

    public FileRequestBody(File file, MediaType contentType, Listener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        // The length is read at the time of the call; writeTo takes it once, so every progress
        // report uses the size as it was when writing began.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        Source source = Okio.source(file);
        try {
            Buffer buffer = new Buffer();
            long read;
            // Each read moves at most 4096 bytes into the buffer, and sink.write drains all of
            // them; for example, a 10000-byte file reports 4096, 8192 and then 10000.
            while ((read = source.read(buffer, 1024 * 4)) != -1) {
                sink.write(buffer, read);
                written += read;
                if (listener != null) {
                    listener.onProgress(written, total);
                }
            }
        } finally {
            // The file source is closed even when the sink throws partway through the upload.
            source.close();
        }
    }
}
