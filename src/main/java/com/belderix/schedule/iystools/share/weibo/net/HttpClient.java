/*
 * Sends one blocking request to the Weibo API and returns the response body as text. request
 * builds a Connection, whose execute picks GET, form POST or multipart POST, rewrites the host
 * when the system property is set, and reads the body from the input or error stream. Query and
 * form bodies come from encodeParams, multipart bodies from writeMultipart, and readAll decodes
 * the reply. An IOException surfaces as WeiboException; a reply other than 200 surfaces as
 * WeiboHttpException.
 */
package com.belderix.schedule.iystools.share.weibo.net;

import com.belderix.schedule.iystools.share.weibo.exception.WeiboHttpException;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Blocking HTTP for the Weibo API: GET sends the parameters in the query, POST as a form, or as
 * multipart with the file under "pic" when picPath is given. A status other than 200 throws
 * WeiboHttpException with the body; a connection failure throws WeiboException.
 * When the system property "schedule.weibo.host" is set (e.g. http://127.0.0.1:PORT/), the Weibo
 * hosts are replaced by it, as ApiUrls does for the app's own server.
 */
public class HttpClient {

    /**
     * writeMultipart and the Content-Type header must use this same boundary, or the server cannot
     * split the parts.
     */
    private static final String BOUNDARY = "----WeiboFormBoundary7MA4YWxkTrZu0gW";

    public static String request(String url, String method, WeiboParameters params, String picPath) throws WeiboException {
        Connection connection = new Connection(url, method, params, picPath);
        try {
            return connection.execute();
        } catch (IOException e) {
            // Only the message of the IOException is passed on to the WeiboException.
            throw new WeiboException(e.getMessage());
        }
    }

    /**
     * One request. HTTPS connections check certificates through TrustAllManager.
     */
    static class Connection {
        final String url;
        final String method;
        final WeiboParameters params;
        final String picPath;

        Connection(String url, String method, WeiboParameters params, String picPath) {
            this.url = url;
            this.method = method;
            this.params = params;
            this.picPath = picPath;
        }

        /**
         * Every method other than GET is sent as POST; multipart is chosen only for such a request
         * with a non-empty picPath.
         */
        String execute() throws IOException {
            boolean isGet = "GET".equalsIgnoreCase(method);
            boolean multipart = !isGet && picPath != null && picPath.length() > 0;
            String target = resolveHost(url);
            if (isGet) {
                String query = encodeParams();
                if (query.length() > 0) {
                    // Appends with "&" when the URL already has a query, e.g. ".../x.json?a=1"
                    // plus "b=2" becomes ".../x.json?a=1&b=2".
                    target = target + (target.contains("?") ? "&" : "?") + query;
                }
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
            if (conn instanceof HttpsURLConnection) {
                try {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{new TrustAllManager(this)}, null);
                    ((HttpsURLConnection) conn).setSSLSocketFactory(sslContext.getSocketFactory());
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
            try {
                // Timeouts are in milliseconds: 25 s to connect, 20 s for each read.
                conn.setConnectTimeout(25000);
                conn.setReadTimeout(20000);
                conn.setRequestMethod(isGet ? "GET" : "POST");
                if (!isGet) {
                    // setDoOutput must be set before getOutputStream so that the connection
                    // accepts a request body.
                    conn.setDoOutput(true);
                    OutputStream out = null;
                    try {
                        if (multipart) {
                            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                            out = conn.getOutputStream();
                            writeMultipart(out);
                        } else {
                            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                            out = conn.getOutputStream();
                            out.write(encodeParams().getBytes("UTF-8"));
                        }
                        out.flush();
                    } finally {
                        if (out != null) {
                            out.close();
                        }
                    }
                }
                // getResponseCode completes the request; headers and body cannot be changed after
                // this point.
                int status = conn.getResponseCode();
                // For a status of 400 or more getInputStream would throw, so the error stream is
                // read instead; it may be null, and readAll then returns "".
                InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
                String body = readAll(in);
                // Any status except 200, including other 2xx codes, becomes a WeiboHttpException
                // carrying the body.
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new WeiboHttpException(body, status);
                }
                return body;
            } finally {
                // disconnect runs on success and on every exception, releasing the connection.
                conn.disconnect();
            }
        }

        private String encodeParams() throws IOException {
            StringBuilder sb = new StringBuilder();
            if (params == null) {
                return "";
            }
            for (Map.Entry<String, String> entry : params.getParams().entrySet()) {
                // Null values are dropped, and so is "pic" whenever picPath is set, even on a GET,
                // where the file is then not sent at all.
                if (entry.getValue() == null || ("pic".equals(entry.getKey()) && picPath != null)) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // URLEncoder encodes spaces as "+", e.g. "a b" becomes "a+b".
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            return sb.toString();
        }

        private void writeMultipart(OutputStream out) throws IOException {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.getParams().entrySet()) {
                    // Any "pic" parameter is skipped because the file part below takes that name;
                    // text values are written raw as UTF-8, without URL encoding.
                    if (entry.getValue() == null || "pic".equals(entry.getKey())) {
                        continue;
                    }
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
            // picPath is non-empty here because execute calls this only for multipart requests.
            File file = new File(picPath);
            // The part is labelled image/jpeg whatever type the file actually has.
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\"" + file.getName()
                    + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            // The closing boundary ends with "--", which marks the last part.
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        }

        private static String readAll(InputStream in) throws IOException {
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares; readAll also
            // closes the stream it reads.
            return bytes.toString("UTF-8");
        }

        private static String resolveHost(String url) {
            String host = System.getProperty("schedule.weibo.host");
            if (host == null || host.length() == 0) {
                return url;
            }
            if (!host.endsWith("/")) {
                host = host + "/";
            }
            return url.replaceFirst("^https?://[^/]+/", host);
        }
    }
}
