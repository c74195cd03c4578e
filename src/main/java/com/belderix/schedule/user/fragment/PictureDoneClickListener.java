/*
 * Done-button listener for the picture grid that hands the selected paths to sendResult, but only
 * when getSelectedPaths returns a non-null, non-empty list, so a press with nothing selected does
 * nothing.
 */
package com.belderix.schedule.user.fragment;

import android.view.View;

import java.util.ArrayList;

class PictureDoneClickListener implements View.OnClickListener {
    final UserPictureFragment fragment;

    PictureDoneClickListener(UserPictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> arraylist = fragment.getSelectedPaths();
        if (arraylist != null && !arraylist.isEmpty()) {
            fragment.sendResult(arraylist);
        }
    }
}
