/*
 * Long-press handler for a photo cell that reports the honor at the holder's current position to
 * the adapter's listener.
 */
package com.belderix.schedule.user.adapter;

import android.view.View;

/**
 * The index is read from holder.getAdapterPosition() when pressed, not captured when bound.
 */
class HonorWallLongClickListener implements View.OnLongClickListener {

    final HonorWallAdapter adapter;
    final HonorWallAdapter.HonorWallViewHolder holder;

    HonorWallLongClickListener(HonorWallAdapter adapter, HonorWallAdapter.HonorWallViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int pos = holder.getAdapterPosition();
        // A negative position means the holder no longer maps to an item, so the press is ignored.
        if (pos < 0) {
            return false;
        }
        adapter.listener.onItemLongClick(holder.itemView, pos, adapter.honors.get(pos));
        // Returns false even after reporting, so the press is not consumed and a click may follow.
        return false;
    }
}
