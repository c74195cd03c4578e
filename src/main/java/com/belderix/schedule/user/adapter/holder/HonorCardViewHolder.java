/*
 * Card-row holder adding nothing to the four inherited image slots.
 */
package com.belderix.schedule.user.adapter.holder;

import android.view.View;

public class HonorCardViewHolder extends HonorViewHolder {

    public HonorCardViewHolder(View itemView) {
        super(itemView);
    }

}
