/*
 * Click handler for one image in a grouped honor row. On click it looks up the honor at the stored
 * group and child indexes in the adapter's current items and passes it to the adapter's listener.
 */
package com.belderix.schedule.user.adapter;

import android.view.View;

class HonorItemClickListener implements View.OnClickListener {

    final HonorListAdapter adapter;
    final int groupPosition;
    final int childPosition;

    HonorItemClickListener(HonorListAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, groupPosition, childPosition, adapter.items.get(groupPosition).getHonors().get(childPosition));
    }
}
