/*
 * Reports the tapped grid colour to the colour page's listener, then closes the page.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class ColorItemClickListener implements AdapterView.OnItemClickListener {

  final CalendarScheduleColorFragment fragment;

  ColorItemClickListener(
      CalendarScheduleColorFragment calendarScheduleColorFragment
  ) {
    this.fragment = calendarScheduleColorFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes the adapter's data list, which holds the same preset colours the grid
    // shows.
    Integer selectColor = this.fragment.colorAdapter.getData().get(position);
    this.fragment.colorListener.setColor(selectColor);
    // Runs after setColor, so the host has the colour before the page leaves the back stack.
    this.fragment.popBackStackSafely();
  }
}
