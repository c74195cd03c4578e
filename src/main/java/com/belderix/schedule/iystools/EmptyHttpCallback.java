/*
 * String callback whose success and error handlers do nothing, so any result is discarded.
 */
package com.belderix.schedule.iystools;

class EmptyHttpCallback extends com.belderix.schedule.http.callback.StringCallback {
    @Override
    public void onSuccess(int code, okhttp3.Headers response, String content) {
    }

    @Override
    public void onError(int code, okhttp3.Headers response, Throwable ex) {
    }
}
