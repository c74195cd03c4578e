/*
 * Opens the medal detail screen for a tapped grid item. It reads the BadgeInfo at that position
 * from the activity's adapter and starts UserMedalsInfoActivity with the medal's id, image URL and
 * lit state as extras.
 */
package com.belderix.schedule.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belderix.schedule.model.data.medal.BadgeInfo;

class MedalItemClickListener implements AdapterView.OnItemClickListener {
    final UserMedalsActivity medalsActivity;

    MedalItemClickListener(UserMedalsActivity activity) {
        this.medalsActivity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The tapped position indexes the adapter directly, so the grid and medalsAdapter must
        // hold the same items.
        BadgeInfo info = this.medalsActivity.medalsAdapter.getItem(position);
        intent.putExtra("medalId", info.getId());
        intent.putExtra("medalUrl", info.getMedalUrl());
        intent.putExtra("isLight", info.isLight());
        intent.setClass(this.medalsActivity, UserMedalsInfoActivity.class);
        this.medalsActivity.startActivity(intent);
    }
}
