/*
 * Handles the server reply to the message board post made by MessageBoardSubmitListener, and
 * reaches the fragment and its app through that listener's fragment field. Both outcomes show a
 * short toast, and only success goes on to leave the screen.
 */
package com.belderix.schedule.user.fragment;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.user.R;

import okhttp3.Headers;

class MessageBoardCallback extends HttpCallback {
    final MessageBoardSubmitListener outer;

    MessageBoardCallback(MessageBoardSubmitListener callback) {
        super();
        outer = callback;
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        ToastUtil.showShort(outer.fragment.app, outer.fragment.getString(R.string.str_user_message_board_success));
        // The back-stack pop is posted to the app's main handler as a MessageBoardRefreshTask
        // instead of being run inside this callback.
        outer.fragment.app.getMainHandler().post(new MessageBoardRefreshTask(this));
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable error) {
        ToastUtil.showShort(outer.fragment.app, outer.fragment.getString(R.string.str_user_message_board_fail));
    }
}
