/*
 * Long-press handler for one image in a grouped honor row; it finds the honor by its stored group
 * and child index and hands it to the adapter's listener.
 */
package com.belderix.schedule.user.adapter;

import android.view.View;

class HonorItemLongClickListener implements View.OnLongClickListener {

    final HonorListAdapter adapter;
    final int groupPosition;
    final int childPosition;

    HonorItemLongClickListener(HonorListAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onItemLongClick(v, groupPosition, childPosition, adapter.items.get(groupPosition).getHonors().get(childPosition));
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
