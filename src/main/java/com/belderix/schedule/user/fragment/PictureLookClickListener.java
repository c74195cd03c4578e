/*
 * Opens the full-screen viewer for the pictures currently selected in the grid. The selected items
 * become file URIs, which are passed in a bundle to UserPicLookFragment. That fragment is shown
 * with its simple class name as tag.
 */
package com.belderix.schedule.user.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

class PictureLookClickListener implements View.OnClickListener {
    final UserPictureFragment fragment;

    PictureLookClickListener(UserPictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ArrayList<UserPictureFragment.ImageModel> list = fragment.gridAdapter.getItems();
        ArrayList<String> strArrList = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            UserPictureFragment.ImageModel model = list.get(i);
            if (model.selected) {
                strArrList.add((new StringBuilder()).append("file:///").append(model.path).toString());
            }
        }

        // With no selection the viewer is not opened.
        if (strArrList.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("img_list", strArrList);
            // Every launch from the grid passes -1 as current_item and this fragment's simple name
            // as WHICH.
            bundle.putInt("current_item", -1);
            bundle.putString("WHICH", UserPictureFragment.class.getSimpleName());
            fragment.activity.showFragment(UserPicLookFragment.class, UserPicLookFragment.class.getSimpleName(), bundle);
        }
    }
}
