package com.belderix.schedule.user.adapter;

import android.view.View;

/**
 * The index passed on comes from holder.getAdapterPosition() at click time, and the same index is used to look up
 * the honor.
 */
class HonorWallClickListener implements View.OnClickListener {

    final HonorWallAdapter adapter;
    final HonorWallAdapter.HonorWallViewHolder holder;

    HonorWallClickListener(HonorWallAdapter adapter, HonorWallAdapter.HonorWallViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getAdapterPosition();
        if (pos < 0) {
            return;
        }
        adapter.listener.onItemClick(holder.itemView, pos, adapter.honors.get(pos));
    }
}
