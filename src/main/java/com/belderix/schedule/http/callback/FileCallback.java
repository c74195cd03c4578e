/*
 * Streams a successful response body into a file on the network thread, first creating parent
 * directories and the file, and reports progress after every 4 KiB buffer read. Success reaches
 * onSuccess directly on the network thread, while errors go to onFileError through BaseCallback's
 * main-thread failure path. Exceptions from file setup or I/O propagate to
 * BaseCallback.onResponse, which turns them into errors.
 */
package com.belderix.schedule.http.callback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Headers;

public abstract class FileCallback extends BaseCallback {

    protected final File file;
    /**
     * When true, the body is appended to existing content, and progress counts only the bytes of
     * this response.
     */
    protected final boolean append;
    private final String cacheSuffix;

    public FileCallback(File file, boolean append) {
        cacheSuffix = ".iydCache";
        this.file = file;
        this.append = append;
    }

    @Override
    protected void handleResponse(Call call, Response response) throws IOException {
        int bytes = 0;
        InputStream is = response.body().byteStream();
        Headers headers = response.headers();
        long total = response.body().contentLength();
        // Captured before prepareFile creates the file, so a failed download deletes only a file
        // that this call created.
        boolean existed = file != null && file.exists();
        File targetFile = prepareFile();
        // Also covers unknown length: a chunked response reports -1 and fails here without being
        // read.
        if (total <= 0) {
            closeInputStream(is);
            if (targetFile != null && !existed)
                targetFile.delete();
            sendFailure(response.code(), headers, new IOException("contentLength <= 0"));
        } else {
            FileOutputStream os = new FileOutputStream(targetFile, append);
            if (is != null) {
                try {
                    byte[] buffer = new byte[1024 * 4];
                    int read;
                    // stops at end of stream or when the thread is interrupted
                    while (!Thread.currentThread().isInterrupted() && (read = is.read(buffer)) != -1) {
                        bytes += read;
                        os.write(buffer, 0, read);
                        sendProgress(bytes, total);
                    }
                } finally {
                    closeInputStream(is);
                    os.flush();
                    closeOutputStream(os);
                }
                // A short read, for example 3000 of 8192 bytes after an interrupt, is an error
                // even though the partial data stays written.
                if (bytes < total)
                    sendFailure(response.code(), headers, new IOException("download interrupted"));
                else
                    onSuccess(response.code(), headers, file);
            } else {
                sendFailure(response.code(), headers, new IOException("InputStream is Null"));
            }
        }
    }

    @Override
    public void onError(int statusCode, Headers headers, Throwable e) {
        onFileError(statusCode, headers, e, file);
    }

    public void closeInputStream(InputStream is) {
        try {
            if (is != null)
                is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void closeOutputStream(OutputStream os) {
        try {
            if (os != null)
                os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null file or a path without a parent throws FileNotFoundException; if the directory or
     * file still cannot be made, opening the FileOutputStream throws instead.
     */
    private File prepareFile() throws IOException {
        if (file == null)
            throw new FileNotFoundException("file is Null");

        File dir = file.getParentFile();
        if (dir == null)
            throw new FileNotFoundException("ParentFile is Null");

        if (!dir.exists())
            dir.mkdirs();

        if (!file.exists())
            file.createNewFile();

        return file;
    }

    public abstract void onSuccess(int statusCode, Headers headers, File file);

    public abstract void onFileError(int statusCode, Headers headers, Throwable throwable, File file);
}
