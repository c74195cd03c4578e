/*
 * Base for response callbacks whose lifecycle hooks run on the Android main thread. OkHttp invokes
 * onFailure or onResponse on a network thread, and these turn each outcome into a Message with a
 * code in what (1 failure, 2 start, 3 finish, 4 progress, 6 cancel). Each Message is posted to a
 * MessageHandler on the main looper, which calls onError, onStart, onFinish, onProgress or
 * onCancel. Subclasses read the body in handleResponse, which runs on the network thread.
 */
package com.belderix.schedule.http.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belderix.schedule.iystools.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.Headers;

public abstract class BaseCallback implements Callback {

    /**
     * Recreated lazily by the send methods if null; each instance targets the main looper.
     */
    private Handler handler;

    public BaseCallback() {
        handler = new MessageHandler(Looper.getMainLooper());
    }

    public void onProgress(long bytes, long totalSize) {

    }

    public void onStart() {

    }

    public void onFinish() {

    }

    public void onCancel() {

    }

    public abstract void onError(int statusCode, Headers headers, Throwable e);

    protected abstract void handleResponse(Call call, Response response) throws IOException;

    public final void sendProgress(long bytes, long totalSize) {
        if (handler == null)
            handler = new MessageHandler(Looper.getMainLooper());
        handler.sendMessage(Message.obtain(handler, 4, new Object[]{bytes, totalSize}));
    }

    public final void sendStatus(int rCode) {
        if (handler == null)
            handler = new MessageHandler(Looper.getMainLooper());
        handler.sendMessage(Message.obtain(handler, rCode));
    }

    final void sendFailure(int statusCode, Headers headers, Throwable e) {
        if (handler == null)
            handler = new MessageHandler(Looper.getMainLooper());
        handler.sendMessage(Message.obtain(handler, 1, new Object[]{statusCode, headers, e}));
    }

    /**
     * A canceled call posts cancel instead of an error, and finish follows in either case, so
     * onFinish runs once per failed call.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        if (call.isCanceled()) {
            sendStatus(6);
        } else {
            sendFailure(0, call.request().headers(), e);
        }
        sendStatus(3);
    }

    /**
     * Every exit path posts status 3, so onFinish runs after onError, onCancel or whatever
     * handleResponse posts.
     */
    @Override
    public void onResponse(Call call, Response response) {
        if (response == null) {
            sendFailure(-1, call.request().headers(), new IOException("Response is Null"));
            sendStatus(3);
            return;
        }
        if (call == null) {
            sendFailure(-1, response.headers(), new IOException("Call is Null"));
            sendStatus(3);
            return;
        }
        try {
            // A canceled call's body is closed unread, and the finally block then posts cancel and
            // finish.
            if (call.isCanceled()) {
                response.body().close();
                return;
            }
            if (response.isSuccessful()) {
                handleResponse(call, response);
            } else {
                sendFailure(response.code(), response.headers(), new IOException("IO is Other Exception"));
                response.body().close();
                return;
            }
        } catch (Throwable e) {
            // Exceptions from handleResponse, including ones thrown by subclasses, become an error
            // carrying the HTTP code unless the call was canceled meanwhile.
            if (!call.isCanceled()) {
                sendFailure(response.code(), response.headers(), e);
            }
        } finally {
            if (call.isCanceled())
                sendStatus(6);
            sendStatus(3);
        }
    }

    class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread; an unknown what code falls through to the base Handler.
            switch (msg.what) {
                case 4:
                    // Holds the boxed Long values from sendProgress; the catch also logs and
                    // swallows any exception thrown by an onProgress override.
                    if (msg.obj instanceof Object[]) {
                        Object[] responses = (Object[]) msg.obj;
                        if (responses.length >= 2) {
                            try {
                                onProgress((Long) responses[0], (Long) responses[1]);
                            } catch (Throwable e) {
                                Logger.error("PROGRESS_MESSAGE didn't got enough params");
                            }
                        }

                    }
                    break;

                case 2:
                    onStart();
                    break;

                case 3:
                    onFinish();
                    break;

                case 6:
                    onCancel();
                    break;

                case 1:
                    // Expects {Integer status, Headers, Throwable} as packed by sendFailure;
                    // status is 0 for an IOException without a response and -1 for a null call or
                    // response.
                    if (msg.obj instanceof Object[]) {
                        Object[] responses = (Object[]) msg.obj;
                        if (responses.length >= 3) {
                            try {
                                onError((Integer) responses[0], (Headers) responses[1], (Throwable) responses[2]);
                            } catch (Throwable e) {
                                Logger.error("FAILURE_MESSAGE didn't got enough params");
                            }
                        }

                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
