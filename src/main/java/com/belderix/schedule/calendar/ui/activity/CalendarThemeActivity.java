/*
 * Lists twenty placeholder theme entries in a plain ListView and forwards taps to a listener that
 * holds this activity. onCreate finds the list first and then fills it, since setupList needs the
 * themeList field set.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.iystools.app.IysTitleActivity;

/**
 * 选择日历主题
 */

public class CalendarThemeActivity extends IysTitleActivity{

    private ListView themeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        setupList();
    }

    @Override
    protected int getTitleResId() {
        return R.string.str_calendar_add_curriculum;
    }

    @Override
    protected int getLeftTextResId() {
        return R.string.str_theme_cancel;
    }

    @Override
    protected int getRightTextResId() {
        return R.string.str_theme_save;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.calendar_theme_layout;
    }

    private void initViews(){
        themeList = (ListView)findViewById(R.id.calendar_theme_list);
    }

    private void setupList(){
        // Each entry is "主题" plus its index, so the list reads 主题0 through 主题19. The array size
        // and the loop bound must stay equal.
        String[] themes = new String[20];
        for (int i = 0;i < 20;i ++){
            themes[i] = "主题" + i;
        }

        themeList.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, themes));

        themeList.setOnItemClickListener(new ThemeItemClickListener(this));
    }

}
