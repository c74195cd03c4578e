/*
 * Per-cell click listener for the picture grid, built with the cell's position and ImageView. It
 * toggles that item's selected flag and the view's selected state together. It then writes the
 * item back into the adapter's list and refreshes the fragment's buttons.
 */
package com.belderix.schedule.user.fragment;

import android.view.View;
import android.widget.ImageView;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.user.R;

class PictureItemClickListener implements android.view.View.OnClickListener {
    final UserPictureFragment.ImageGridAdapter adapter;

    final android.widget.ImageView image;

    final int position;

    PictureItemClickListener(UserPictureFragment.ImageGridAdapter adapter, int position, ImageView image) {
        this.adapter = adapter;
        this.position = position;
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        UserPictureFragment.ImageModel image = adapter.fragment.gridAdapter.getItemAt(position);
        if (image.selected) {
            image.selected = false;
            this.image.setSelected(false);
        } else if (adapter.fragment.isSelectionFull()) {
            ToastUtil.showShort(adapter.fragment.app, adapter.fragment.getString(R.string.str_user_photo_max_number));
            return;
        } else {
            image.selected = true;
            this.image.setSelected(true);
        }
        adapter.fragment.gridAdapter.getItems().set(position, image);
        adapter.fragment.updateButtons();
    }
}
