/*
 * Opens the detail view for a tapped honor-wall item: copies the item's database id, server id,
 * name, both image URLs, group id, text and date into a Bundle, then asks the activity to show
 * UserHonorImgInfoFragment tagged with that fragment's simple class name.
 */
package com.belderix.schedule.user.activity;

import android.os.Bundle;
import android.view.View;

import com.belderix.schedule.model.dao.honor.HonorWall;
import com.belderix.schedule.user.adapter.HonorListAdapter;
import com.belderix.schedule.user.fragment.UserHonorImgInfoFragment;

class HonorItemClickListener implements HonorListAdapter.OnHonorItemClickListener {

	final UserHonorWallNewActivity activity;

	HonorItemClickListener(UserHonorWallNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View v, int position, int selectType, HonorWall honorWall) {
		Bundle bundle = new Bundle();
		bundle.putLong("honorWallDBId", honorWall.getId());
		bundle.putString("honorWallServerId", honorWall.getHonorWallServerId());
		bundle.putString("honorWallName", honorWall.getHonorWallName());
		bundle.putString("honorWallHttpUrl", honorWall.getHonorWallHttpUrl());
		bundle.putString("honorWallLocalUrl", honorWall.getHonorWallLocalUrl());
		bundle.putString("honorWallGroupId", honorWall.getHonorWallGroupId());
		bundle.putString("honorWallText", honorWall.getHonorWallText());
		// The date goes in as a long under the key "honorWallData", so the receiving fragment has
		// to read that exact key and type.
		bundle.putLong("honorWallData", honorWall.getHonorDate());
		activity.showFragment(UserHonorImgInfoFragment.class, UserHonorImgInfoFragment.class.getSimpleName(), bundle);
	}

	@Override
	public void onItemLongClick(View v, int position, int selectType, HonorWall honorWall) {
	}
}
