/*
 * Toggles a weekday in the fragment's week picker while keeping at least one day selected: if a
 * tap would leave none, it shows a toast and selects that day again. The selection from
 * getSelectedDays is then written into the frequency map under THE_DAY, and the fragment redraws
 * from that map.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.schedule.calendar.ui.adapter.DateAdapter;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.dao.frequency.Frequency;

class DayItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarScheduleTimeCycleFragment fragment;

    DayItemClickListener ( CalendarScheduleTimeCycleFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick ( AdapterView<?> parent, View view, int position, long id ) {
        DateAdapter.DateItem dateItem = fragment.weekAdapter.getData().get(position);
        // The day is flipped before the count so getSelectedDays sees the tap; deselecting the
        // only selected day gives size 0, which undoes it.
        dateItem.selected = !dateItem.selected;
        if( fragment.weekAdapter.getSelectedDays().size() == 0 ) {
            ToastUtil.showShort( fragment.app, "至少选择一天" );
            dateItem.selected = true;
        }
        fragment.weekAdapter.notifyDataSetChanged();
        // Expects frequencies to exist already; it stores the current day selection under THE_DAY.
        fragment.frequency.frequencies.put( Frequency.THE_DAY  .getValue(), fragment.getSelectedDays() );
        fragment.refreshView( fragment.frequency );
    }
}
