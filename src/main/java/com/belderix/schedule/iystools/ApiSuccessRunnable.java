/*
 * Carries a finished request's status, headers and body so the listener's onSuccess can be called
 * later, when the posted event runs it.
 */
package com.belderix.schedule.iystools;

class ApiSuccessRunnable implements Runnable {
    final ApiRequestCallback outer;
    final int code;
    final okhttp3.Headers response;
    final String body;

    ApiSuccessRunnable(ApiRequestCallback outer, int code, okhttp3.Headers response, String body) {
        this.outer = outer;
        this.code = code;
        this.response = response;
        this.body = body;
    }

    @Override
    public void run() {
        outer.listener.onSuccess(code, response, body);
    }
}
