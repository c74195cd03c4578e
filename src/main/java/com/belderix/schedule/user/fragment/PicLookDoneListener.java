/*
 * Finishes picking from the picture viewer when at least one path is selected. The selected
 * pathList goes out in one of three ways, depending on where the viewer was opened from.
 * Afterwards the viewer is popped, and so is the grid picker fragment when it is found.
 */
package com.belderix.schedule.user.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.picture.PicturePickedEvent;
import com.belderix.schedule.user.activity.UserAddHonorImgActivity;
import com.belderix.schedule.user.activity.UserHonorWallNewActivity;

class PicLookDoneListener implements View.OnClickListener {
    final UserPicLookFragment fragment;

    PicLookDoneListener(UserPicLookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.pathList.size() > 0) {
            // When the viewer sits inside the honor wall activity, the paths start
            // UserAddHonorImgActivity as the "pathList" string-list extra.
            if (fragment.getActivity() instanceof UserHonorWallNewActivity) {
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), UserAddHonorImgActivity.class);
                intent.putStringArrayListExtra("pathList", fragment.pathList);
                fragment.startActivity(intent);
            } else if (UserAddHonorImgActivity.class.getSimpleName().equals(fragment.fromWhich)) {
                fragment.mEventBus.post(new PicturePickedEvent(fragment.getFragmentClass(), EventType.SUCCESS, fragment.pathList, true));
            } else {
                fragment.mEventBus.post(new PicturePickedEvent(fragment.getFragmentClass(), EventType.SUCCESS, fragment.pathList, false));
            }
            fragment.popBackStackSafely();
            // The grid picker is looked up by its simple class name as tag, matching how
            // PictureLookClickListener tags the viewer; the instanceof test also covers a null
            // lookup.
            Fragment pictureFragment = fragment.activity.getSupportFragmentManager().findFragmentByTag(UserPictureFragment.class.getSimpleName());
            if (pictureFragment instanceof UserPictureFragment) {
                ((UserPictureFragment) pictureFragment).popBackStackSafely();
            }

        }
    }
}
