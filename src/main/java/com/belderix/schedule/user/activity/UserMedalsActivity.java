/*
 * Medal grid screen. onCreate attaches a MedalListAdapter and an item click listener to the grid,
 * then posts a RecordListEvent for this activity class. A successful RecordListEvent fills the
 * adapter. A successful CountEvent for this same class posts a new RecordListEvent, so the grid
 * reloads, and shows a medal-gained toast.
 */
package com.belderix.schedule.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.model.event.notice.CountEvent;
import com.belderix.schedule.model.event.notice.RecordListEvent;
import com.belderix.schedule.user.R;
import com.belderix.schedule.user.adapter.MedalListAdapter;

public class UserMedalsActivity extends IysTitleActivity {
    private GridView medalsGrid;
    MedalListAdapter medalsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        medalsGrid= (GridView) findViewById(R.id.user_medals_grid);
        medalsAdapter=new MedalListAdapter(this);
        medalsGrid.setAdapter(medalsAdapter);
        medalsGrid.setOnItemClickListener(new MedalItemClickListener(this));

        mEventBus.post(new RecordListEvent(getActivityClass()));
    }

    @Override
    protected int getTitleResId() {
        return R.string.str_user_medal_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_medals_layout;
    }

    @Override
    protected int getLeftImageResId() {
        return R.drawable.theme_left_back;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new MedalsBackClickListener(this);
    }

    public void onEventMainThread(RecordListEvent recordListEvent) {
        // Any successful RecordListEvent is applied, whichever class posted it.
        if(recordListEvent.isSuccess()){
            medalsAdapter.setData(recordListEvent.records);
        }
    }

    public void onEventMainThread(CountEvent countEvent) {

        // The class check ignores counts raised for other screens; == compares the Class objects
        // by identity.
        if(countEvent.getCls()== getActivityClass() && countEvent.isSuccess()){
            mEventBus.post(new RecordListEvent(getActivityClass()));
            ToastUtil.showShort(application,getResources().getString(R.string.str_user_medal_gain_success));
        }
    }
}
