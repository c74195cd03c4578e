/*
 * Builds a multipart/form-data body for its POST and PUT subclasses. Each filtered parameter
 * becomes a text part, and then an optional file part is added. The file and listener must be set
 * before buildRequest runs, since the body is assembled from them at that point.
 */
package com.belderix.schedule.http.request;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class MultipartRequest extends BaseRequest {


    public interface ProgressListener {

    }

    final String contentType = "application/octet-stream";

    private FileRequestBody.Listener listener;
    private File file;

    protected MultipartBody.Builder buildMultipartBody() {
        Map<String, String> params = buildParams();

        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        builder.setType(MultipartBody.FORM);

        // A null or missing file, or a directory, is silently left out. Only the text parts are
        // sent then.
        if (file != null && file.isFile()) {
            // The file goes under the field name "file" with its own name as the filename and the
            // type application/octet-stream. The listener, possibly null, is passed to
            // FileRequestBody.
            builder.addFormDataPart("file", file.getName(), new FileRequestBody(file, MediaType.parse(contentType), listener));
        }

        // Returned unbuilt, so each subclass calls build() when it attaches the body.
        return builder;

    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setListener(FileRequestBody.Listener listener) {
        this.listener = listener;
    }
}
