/*
 * RecyclerView adapter listing a medal's levels. Each row has an image, a progress bar set to the
 * level's value, an "LV:" label and a name. The list passed in is kept as is. Images load through
 * the shared loader with a listener that turns each loaded image gray when showImages is false;
 * that flag is package-visible so the listener can read it.
 */
package com.belderix.schedule.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.schedule.iystools.ImageOptions;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.model.data.medal.BadgeLevel;
import com.belderix.schedule.user.R;

import java.util.List;

public class MedalGradeAdapter extends RecyclerView.Adapter {

    class MedalGradeViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView levelText;
        ImageView medalImage;
        ProgressBar gradeProgress;

        public MedalGradeViewHolder(View itemView) {
            super(itemView);
            medalImage = (ImageView) itemView.findViewById(R.id.childr_medals_view);
            gradeProgress = (ProgressBar) itemView.findViewById(R.id.item_medals_grade_progress);
            nameText = (TextView) itemView.findViewById(R.id.childr_medals_name);
            levelText = (TextView) itemView.findViewById(R.id.childr_medals_level);
        }
    }

    private IysBaseApplication application;

    private LayoutInflater inflater;
    private List<BadgeLevel> medals;
    /**
     * Read by MedalGradeImageListener each time an image finishes loading, so a change shows on
     * images loaded afterwards.
     */
    boolean showImages;

    private DisplayImageOptions displayOptions;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindViewHolder((MedalGradeViewHolder) holder, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMedalViewHolder(parent, viewType);
    }

    public MedalGradeAdapter(IysBaseApplication application, List<BadgeLevel> medals, boolean showImages) {
        this.application = application;
        inflater = LayoutInflater.from(application);
        this.medals = medals;
        this.showImages = showImages;
        displayOptions = ImageOptions.createOptions(R.drawable.theme_imageload_ing);
    }

    public MedalGradeViewHolder createMedalViewHolder(ViewGroup parent, int viewType) {
        return new MedalGradeViewHolder(inflater.inflate(R.layout.user_medals_grade_item, parent, false));
    }

    public void bindViewHolder(final MedalGradeViewHolder holder, int pos) {
        BadgeLevel obj = medals.get(pos);
        // The value goes straight to the bar, which clamps it to its own range from the layout.
        holder.gradeProgress.setProgress(obj.getValue());
        // Example: level 3 shows "LV:3".
        holder.levelText.setText("LV:" + obj.getChildLevel());
        // Every row sets its own level's name, so a recycled holder shows no stale one.
        holder.nameText.setText(obj.getChildName());

        // Looks the item up again rather than reusing obj; both give the same level. A fresh
        // listener is made for each bind.
        application.imageLoader.displayImage(medals.get(pos).getChildUrl(), holder.medalImage, displayOptions,
                new MedalGradeImageListener(MedalGradeAdapter.this));

    }

    @Override
    public int getItemCount() {
        return medals.size();
    }
}
