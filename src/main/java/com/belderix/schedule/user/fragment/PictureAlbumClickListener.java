/*
 * Opens the album chooser over the picture grid, and does nothing while the fragment has no
 * albums.
 */
package com.belderix.schedule.user.fragment;

import android.view.View;

import com.belderix.schedule.user.c.AlbumPopup;

class PictureAlbumClickListener implements View.OnClickListener {
    final UserPictureFragment fragment;

    PictureAlbumClickListener(UserPictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.albums == null || fragment.albums.size() == 0) {
            return;
        }
        // The popup is built on first use and stored on the fragment, so later clicks reuse it
        // with the album list it was given then.
        if (fragment.albumPicker == null) {
            fragment.albumPicker = new AlbumPopup(fragment.activity, fragment.bucketLayout, fragment.displayOptions, fragment.albums, new PictureAlbumSelectListener(this));
        }
        // 0 is View.VISIBLE; the backdrop shown here is hidden again by
        // PictureAlbumSelectListener.onPopupDismissed.
        fragment.backgroundView.setVisibility(0);
        fragment.albumPicker.show();
    }
}
