/*
 * Reacts to the album popup: choosing a folder reloads the grid and closes the popup, and
 * dismissing the popup hides the backdrop.
 */
package com.belderix.schedule.user.fragment;

import com.belderix.schedule.user.R;
import com.belderix.schedule.user.b.PhotoDirectory;
import com.belderix.schedule.user.c.AlbumPopup;

class PictureAlbumSelectListener implements AlbumPopup.AlbumSelectListener {
    final PictureAlbumClickListener outer;

    PictureAlbumSelectListener(PictureAlbumClickListener callback) {
        outer = callback;
    }

    @Override
    public void onFolderSelected(PhotoDirectory folder) {
        String s = folder.name;
        // The folder whose name matches the recent-photo string reloads with a null bucket; any
        // other folder reloads by its own name.
        if (s.equals(outer.fragment.getString(R.string.str_user_recent_photo))) {
            outer.fragment.reloadBucket(null);
        } else {
            outer.fragment.reloadBucket(folder.name);
        }
        outer.fragment.refreshAdapter();
        // The header text takes the folder name in both cases.
        outer.fragment.backText.setText(s);
        outer.fragment.albumPicker.hide();
    }

    @Override
    public void onPopupDismissed() {
        // 8 is View.GONE.
        outer.fragment.backgroundView.setVisibility(8);
    }
}
