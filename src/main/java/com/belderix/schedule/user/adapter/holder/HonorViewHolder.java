/*
 * Base holder for honor rows: the constructor looks up four ImageViews by fixed ids into
 * honorImages, at indexes 0 to 3, so each item layout needs all four ids or that slot stays null.
 */
package com.belderix.schedule.user.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.belderix.schedule.user.R;

public abstract class HonorViewHolder extends RecyclerView.ViewHolder {

    public ImageView[] honorImages = new ImageView[4];

    public HonorViewHolder(View itemView) {
        super(itemView);
        honorImages[0] = (ImageView) itemView.findViewById(R.id.user_honor_img1);
        honorImages[1] = (ImageView) itemView.findViewById(R.id.user_honor_img2);
        honorImages[2] = (ImageView) itemView.findViewById(R.id.user_honor_img3);
        honorImages[3] = (ImageView) itemView.findViewById(R.id.user_honor_img4);
    }

}
