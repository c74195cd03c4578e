/*
 * Abstract callback for a plain HTTP call. Subclasses handle success with the raw body string, and
 * handle errors. Progress, start and finish are empty hooks.
 */
package com.belderix.schedule.http.callback2;

import okhttp3.Headers;

/**
 * http 回调
 */
public abstract class HttpCallback {
    public abstract void onSuccess(int statusCode, Headers response, String rawData);

    public abstract void onError(int statusCode, String errorInfo, Throwable error);

    public void onProgress(long progress,long total){

    };

    public void onStart(){

    };

    public void onFinish(){

    };

    /**
     * By default the headers are dropped and the call goes on to onError. A subclass that only
     * overrides onError still receives these errors.
     */
    public void onErrorWithResponse(int statusCode, String errorInfo, Headers response, Throwable throwable){
        onError(statusCode, errorInfo, throwable);
    }

}
