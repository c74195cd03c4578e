/*
 * Item-click handler for the theme screen whose onItemClick ignores the clicked position and does
 * nothing.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ThemeItemClickListener implements AdapterView.OnItemClickListener {

    final CalendarThemeActivity themeActivity;

    ThemeItemClickListener(CalendarThemeActivity themeActivity) {
        this.themeActivity = themeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
