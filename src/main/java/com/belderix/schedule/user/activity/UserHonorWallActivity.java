/*
 * Honor wall screen that requests the stored honors over the event bus and hands the result to a
 * HonorWallAdapter. onCreate posts a SELECT HonorAddEvent tagged with this activity's class and no
 * payload. When a successful HonorAddEvent is delivered on the main thread, its honors list
 * replaces the adapter's data. The title bar offers a back action and an add text action.
 */
package com.belderix.schedule.user.activity;

import android.os.Bundle;
import android.view.View;

import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.honor.HonorAddEvent;
import com.belderix.schedule.user.R;
import com.belderix.schedule.user.adapter.HonorWallAdapter;

public class UserHonorWallActivity extends IysTitleActivity {
    public HonorWallAdapter honorAdapter;

    @Override
    protected int getTitleResId() {
        return R.string.str_user_honor_wall;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_honor_wall_layout;
    }

    @Override
    protected int getLeftImageResId() {
        return R.drawable.theme_left_back;
    }

    @Override
    protected int getRightTextResId() {
        return R.string.str_theme_add;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new HonorWallBackClickListener(this);
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return new HonorWallPictureClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        honorAdapter=new HonorWallAdapter(application);


        // Posted after the adapter is created, so a reply has an adapter to fill.
        mEventBus.post(new HonorAddEvent(getActivityClass(), ActionTag.SELECT, null));
    }


    public void onEventMainThread(HonorAddEvent honorAddEvent) {
        // Any successful HonorAddEvent is applied, without checking which class posted it.
        if(honorAddEvent.isSuccess()){
            honorAdapter.setHonors(honorAddEvent.honors);
        }
    }

}
