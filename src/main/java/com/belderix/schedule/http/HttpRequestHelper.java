package com.belderix.schedule.http;

import com.belderix.schedule.http.callback.BaseCallback;
import com.belderix.schedule.http.client.HttpClientConfig;
import com.belderix.schedule.http.request.BaseRequest;
import com.belderix.schedule.http.request.DeleteRequest;
import com.belderix.schedule.http.request.GetRequest;
import com.belderix.schedule.http.request.HeadRequest;
import com.belderix.schedule.http.request.PostRequest;
import com.belderix.schedule.http.request.PutRequest;
import com.belderix.schedule.http.request.UploadPostRequest;
import com.belderix.schedule.http.request.UploadRequest;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Builds one request per HTTP method and enqueues it on a single OkHttp client built from the
 * config. Every method returns the Call at once, without waiting.
 */
public class HttpRequestHelper {

    /**
     * Created once per helper, so all requests share its dispatcher, connection pool and cookie
     * jar.
     */
    OkHttpClient client;

    public HttpRequestHelper(HttpClientConfig config) {
        this.client = config.createClient();
    }

    /**
     * Each overload without a tag passes null and forwards every other argument unchanged.
     */
    public Call get(String url, Map<String, String> params, Map<String, String> header, BaseCallback callback) {
        return get(url, params, header, null, callback);
    }

    public Call get(String url, Map<String, String> params, Map<String, String> header, String tag,
                 BaseCallback callback) {
        GetRequest request = new GetRequest();
        request.setParams(params);
        request.setHeaders(header);
        request.setTag(tag);
        request.setUrl(url);
        return execute(callback, request);
    }

    public Call post(String url, Map<String, String> params, Map<String, String> header, BaseCallback callback) {
        return post(url, params, header, null, callback);
    }

    public Call post(String url, Map<String, String> params, Map<String, String> header, String tag,
                  BaseCallback callback) {
        PostRequest request = new PostRequest();
        request.setParams(params);
        request.setTag(tag);
        request.setHeaders(header);
        request.setUrl(url);
        return execute(callback, request);
    }

    public Call upload(String url, Map<String, String> params, File file, Map<String, String> header, BaseCallback callback) {
        return upload(url, params, file, header, null, callback);
    }

    /**
     * The listener holds the same callback that later receives the response, so one object sees
     * both.
     */
    public Call upload(String url, Map<String, String> params, File file, Map<String, String> header, String tag, BaseCallback callback) {
        UploadRequest request = new UploadRequest();
        request.setParams(params);
        request.setHeaders(header);
        request.setUrl(url);
        request.setTag(tag);
        request.setFile(file);
        request.setListener(new FileUploadListener(this, callback));
        return execute(callback, request);
    }

    public Call uploadPost(String url, Map<String, String> params, File file, Map<String, String> header, BaseCallback callback) {
        return uploadPost(url, params, file, header, null, callback);
    }

    public Call uploadPost(String url, Map<String, String> params, File file, Map<String, String> header, String tag, BaseCallback callback) {
        UploadPostRequest request = new UploadPostRequest();
        request.setParams(params);
        request.setHeaders(header);
        request.setUrl(url);
        request.setTag(tag);
        request.setFile(file);
        request.setListener(new FileDownloadListener(this, callback));
        return execute(callback, request);
    }

    public Call put(String url, Map<String, String> params, Map<String, String> header, BaseCallback callback) {
        return put(url, params, header, null, callback);
    }

    public Call put(String url, Map<String, String> params, Map<String, String> header, String tag, BaseCallback callback) {
        PutRequest request = new PutRequest();
        request.setParams(params);
        request.setTag(tag);
        request.setHeaders(header);
        request.setUrl(url);
        return execute(callback, request);
    }

    public Call delete(String url, Map<String, String> params, Map<String, String> header, BaseCallback callback) {
        return delete(url, params, header, null, callback);
    }

    public Call delete(String url, Map<String, String> params, Map<String, String> header, String tag, BaseCallback callback) {
        DeleteRequest request = new DeleteRequest();
        request.setParams(params);
        request.setTag(tag);
        request.setHeaders(header);
        request.setUrl(url);
        return execute(callback, request);
    }

    public Call head(String url, Map<String, String> params, Map<String, String> header, BaseCallback callback) {
        return head(url, params, header, null, callback);
    }

    public Call head(String url, Map<String, String> params, Map<String, String> header, String tag, BaseCallback callback) {
        HeadRequest request = new HeadRequest();
        request.setParams(params);
        request.setTag(tag);
        request.setHeaders(header);
        request.setUrl(url);
        return execute(callback, request);
    }

    public void clearCache() {
        this.client.rx().evictAll();
    }

    /**
     * Every request from this helper goes through this one dispatcher, so queued and running calls
     * can be inspected or cancelled here.
     */
    public Dispatcher getDispatcher() {
        return client.dispatcher();
    }


    /**
     * The callback may be null. The request is still sent, but its result is dropped.
     */
    public Call execute(BaseCallback callback, BaseRequest request) {
        Call call = client.newCall(request.buildRequest());
        // Status 2 is posted before enqueue. The main-thread onStart is therefore queued ahead of
        // any progress, error or finish message.
        if (callback != null)
            callback.sendStatus(2);
        // OkHttp calls the adapter on a worker thread. The callback then reposts its results to
        // the main thread.
        call.enqueue(new ResponseCallbackAdapter(this, callback));
        return call;
    }

}
