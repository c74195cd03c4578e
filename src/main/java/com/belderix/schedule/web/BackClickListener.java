/*
 * Finishes the given IysWebViewActivity when clicked; the activity hands it out as its left title
 * button listener.
 */
package com.belderix.schedule.web;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final IysWebViewActivity activity;

    BackClickListener(IysWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
