package com.belderix.schedule.share.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.schedule.share.R;

class ShareItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final NewShareActivity activity;

	ShareItemClickListener(NewShareActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShareItem item = (ShareItem) activity.shareItemAdapter.getItem(position);
		// The index is set before shareSelected because that method reads it; then the content
		// background is set to color_00000000.
		activity.selectedIndex = item.index;
		activity.shareSelected();
		activity.shareBaseLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_00000000));
	}
}
