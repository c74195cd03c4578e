/*
 * Turns a URL, a parameter map, a header map, an optional tag and an optional file into one of
 * several BaseRequest types, then enqueues it on a single OkHttpClient built once from an
 * HttpClientConfig. Every public verb method has a four-argument overload that passes a null tag
 * to its full form. Every full form ends in execute, which builds the OkHttp request, posts a
 * start status to the callback and hands the response to ResponseCallbackAdapter. Calls run
 * asynchronously, and each returns the OkHttp Call so the caller can cancel it.
 */
package com.belderix.schedule.http;

import com.belderix.schedule.http.callback.BaseCallback;
import com.belderix.schedule.http.client.HttpClientConfig;
import com.belderix.schedule.http.request.BaseRequest;
import com.belderix.schedule.http.request.DeleteFormRequest;
import com.belderix.schedule.http.request.GetRequest;
import com.belderix.schedule.http.request.GetWithQueryRequest;
import com.belderix.schedule.http.request.PostFormRequest;
import com.belderix.schedule.http.request.PostMultipartRequest;
import com.belderix.schedule.http.request.PutFormRequest;
import com.belderix.schedule.http.request.PutMultipartRequest;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class HttpRequestHelper {

    /**
     * Built once in the constructor, so config changes made afterwards never reach it; every call,
     * the cache and the dispatcher share it.
     */
    OkHttpClient client;

    public HttpRequestHelper(HttpClientConfig config) {
        this.client = config.createClient();
    }

    /**
     * Delegates with a null tag; post, upload, uploadPost, put, delete and head follow the same
     * pattern.
     */
    public Call get(String url, Map<String, String> params, Map<String, String> header, BaseCallback callback) {
        return get(url, params, header, null, callback);
    }

    public Call get(String url, Map<String, String> params, Map<String, String> header, String tag,
                 BaseCallback callback) {
        GetWithQueryRequest request = new GetWithQueryRequest();
        request.addParams(params);
        request.addHeaders(header);
        request.setTag(tag);
        request.setUrl(url);
        return execute(callback, request);
    }

    public Call post(String url, Map<String, String> params, Map<String, String> header, BaseCallback callback) {
        return post(url, params, header, null, callback);
    }

    public Call post(String url, Map<String, String> params, Map<String, String> header, String tag,
                  BaseCallback callback) {
        PostFormRequest request = new PostFormRequest();
        request.addParams(params);
        request.setTag(tag);
        request.addHeaders(header);
        request.setUrl(url);
        return execute(callback, request);
    }

    public Call upload(String url, Map<String, String> params, File file, Map<String, String> header, BaseCallback callback) {
        return upload(url, params, file, header, null, callback);
    }

    /**
     * Sends the file and params as a POST multipart body; a FileUploadListener forwards write
     * progress to callback.onProgress on the main thread.
     */
    public Call upload(String url, Map<String, String> params, File file, Map<String, String> header, String tag, BaseCallback callback) {
        PostMultipartRequest request = new PostMultipartRequest();
        request.addParams(params);
        request.addHeaders(header);
        request.setUrl(url);
        request.setTag(tag);
        request.setFile(file);
        request.setListener(new FileUploadListener(this, callback));
        return execute(callback, request);
    }

    public Call uploadPost(String url, Map<String, String> params, File file, Map<String, String> header, BaseCallback callback) {
        return uploadPost(url, params, file, header, null, callback);
    }

    /**
     * Same as upload but with a PUT multipart body; the FileDownloadListener attached here
     * forwards write progress the same way.
     */
    public Call uploadPost(String url, Map<String, String> params, File file, Map<String, String> header, String tag, BaseCallback callback) {
        PutMultipartRequest request = new PutMultipartRequest();
        request.addParams(params);
        request.addHeaders(header);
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
        PutFormRequest request = new PutFormRequest();
        request.addParams(params);
        request.setTag(tag);
        request.addHeaders(header);
        request.setUrl(url);
        return execute(callback, request);
    }

    public Call delete(String url, Map<String, String> params, Map<String, String> header, BaseCallback callback) {
        return delete(url, params, header, null, callback);
    }

    public Call delete(String url, Map<String, String> params, Map<String, String> header, String tag, BaseCallback callback) {
        DeleteFormRequest request = new DeleteFormRequest();
        request.addParams(params);
        request.setTag(tag);
        request.addHeaders(header);
        request.setUrl(url);
        return execute(callback, request);
    }

    public Call head(String url, Map<String, String> params, Map<String, String> header, BaseCallback callback) {
        return head(url, params, header, null, callback);
    }

    /**
     * Builds a GetRequest from the same inputs, rather than the GetWithQueryRequest that get uses.
     */
    public Call head(String url, Map<String, String> params, Map<String, String> header, String tag, BaseCallback callback) {
        GetRequest request = new GetRequest();
        request.addParams(params);
        request.setTag(tag);
        request.addHeaders(header);
        request.setUrl(url);
        return execute(callback, request);
    }

    /**
     * Needs a client created with caching enabled, because OkHttpClient.cache() returns null when
     * no cache was configured; an IOException from evicting is printed and not rethrown.
     */
    public void clearCache() {
        try {
            this.client.cache().evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Dispatcher getDispatcher() {
        return client.dispatcher();
    }


    /**
     * Posts status 2 (onStart) before enqueueing, so on the main looper the start message sits
     * ahead of any progress, failure or finish message the network thread sends later. A null
     * callback is allowed: no status is posted and the adapter ignores the result.
     */
    public Call execute(BaseCallback callback, BaseRequest request) {
        Call call = client.newCall(request.buildRequest());
        if (callback != null)
            callback.sendStatus(2);
        call.enqueue(new ResponseCallbackAdapter(this, callback));
        return call;
    }

}
