/*
 * Back-button click listener that calls popBackStackSafely on the message board fragment it was
 * built with, whichever view was clicked.
 */
package com.belderix.schedule.user.fragment;

import android.view.View;

class MessageBoardBackListener implements View.OnClickListener {
    final UserMessageBoardFragment fragment;

    MessageBoardBackListener(UserMessageBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.popBackStackSafely();
    }
}
