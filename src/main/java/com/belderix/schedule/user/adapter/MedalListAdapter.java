/*
 * List adapter for medals, showing each medal's image and a claim button that is visible only when
 * the medal can be received. The adapter itself handles every button click. The row position
 * stored in the button's tag picks the medal, whose id is posted on the activity's event bus as a
 * CountEvent along with the activity class.
 */
package com.belderix.schedule.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.schedule.iystools.BaseListAdapter;
import com.belderix.schedule.iystools.ImageOptions;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.model.data.medal.BadgeInfo;
import com.belderix.schedule.model.event.notice.CountEvent;
import com.belderix.schedule.user.R;

public class MedalListAdapter extends BaseListAdapter<BadgeInfo> implements View.OnClickListener {

    private IysBaseActivity activity;

    private DisplayImageOptions displayOptions;
    private IysBaseApplication application;

    public MedalListAdapter(IysBaseActivity activity) {
        super(activity, R.layout.user_medals_item);
        this.activity = activity;
        application = this.activity.getApp();

        displayOptions = ImageOptions.createOptions(R.drawable.theme_imageload_ing);
    }

    @Override
    public void bindView(BaseListAdapter.ViewHolder holder, int pos, BadgeInfo obj) {
        ImageView imageView = (ImageView) holder.findView(R.id.user_medals_grid_item);
        TextView button = (TextView) holder.findView(R.id.user_get_medals_btn);
        if (obj.isReceivable()) {
            button.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so every row keeps the same
            // layout.
            button.setVisibility(View.INVISIBLE);
        }

        application.imageLoader.displayImage(obj.getMedalUrl(), imageView, displayOptions,
                new MedalListImageListener(MedalListAdapter.this, obj));

        // The tag is rewritten on every bind, so a recycled button always points at the row it now
        // shows.
        button.setTag(pos);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Ignores views whose tag is not a position.
        if (tag instanceof Integer) {
            BadgeInfo medal = getItem((Integer) tag);
            activity.getEventBus().post(new CountEvent(activity.getActivityClass(), medal.getId()));
        }

    }
}
