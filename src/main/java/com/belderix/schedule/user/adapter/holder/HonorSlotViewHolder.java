/*
 * Slot-row holder adding nothing to the four inherited image slots.
 */
package com.belderix.schedule.user.adapter.holder;

import android.view.View;

public class HonorSlotViewHolder extends HonorViewHolder {

    public HonorSlotViewHolder(View itemView) {
        super(itemView);
    }

}
