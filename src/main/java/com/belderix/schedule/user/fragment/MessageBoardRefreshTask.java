/*
 * Runnable queued on the main handler after a successful post; it walks from callback to listener
 * to fragment to pop the screen.
 */
package com.belderix.schedule.user.fragment;

class MessageBoardRefreshTask implements Runnable {
    final MessageBoardCallback callback;

    MessageBoardRefreshTask(MessageBoardCallback callback1) {
        callback = callback1;
    }

    @Override
    public void run() {
        callback.outer.fragment.popBackStackSafely();
    }
}
