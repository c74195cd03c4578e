/*
 * Routes taps on the honor image grid. A tap on the last cell opens UserPictureFragment when the
 * adapter shows its add button. Any other tap opens the picture preview at the tapped position.
 */
package com.belderix.schedule.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belderix.schedule.user.fragment.UserPictureFragment;

class HonorImgItemClickListener implements AdapterView.OnItemClickListener {
    final UserAddHonorImgActivity honorImgActivity;

    HonorImgItemClickListener(UserAddHonorImgActivity activity) {
        this.honorImgActivity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the last position can be the add cell: with 4 items, position 3 is tested against
        // isAddButtonShown, while positions 0 to 2 go straight to the preview.
        if (position == this.honorImgActivity.imageAdapter.getCount() - 1) {
            if (this.honorImgActivity.imageAdapter.isAddButtonShown()) {
                Bundle bundle = new Bundle();
                bundle.putString("FROM_WHICH", UserAddHonorImgActivity.class.getSimpleName());
                this.honorImgActivity.showFragment(UserPictureFragment.class, UserPictureFragment.class.getSimpleName(), bundle);
            } else {
                this.honorImgActivity.openPicPreview(position);
            }
        } else {
            this.honorImgActivity.openPicPreview(position);
        }
    }
}
