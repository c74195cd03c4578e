package com.belderix.schedule.share.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.schedule.share.R;

class ShareItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final NewShareActivity activity;

	ShareItemClickListener(NewShareActivity newshareactivity) {
		activity = newshareactivity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		ShareItem item = (ShareItem) activity.itemAdapter.getItem(position);
		// The index is set before shareByType because that method reads it; then the content
		// background is set to color_00000000.
		activity.shareIndex = (int) item.index;
		activity.shareByType();
		activity.contentView.setBackgroundColor(activity.getResources().getColor(R.color.color_00000000));
	}
}
