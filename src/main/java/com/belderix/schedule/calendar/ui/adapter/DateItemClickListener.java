/*
 * Handles taps on a weekday grid by toggling the tapped cell. The toggle is undone, with a
 * "至少选择一天" toast, if it would leave no day selected. The resulting selection is then written back
 * as the THE_DAY array of the FrequencySchedule this row was bound to.
 */
package com.belderix.schedule.calendar.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.dao.frequency.Frequency;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;

class DateItemClickListener implements AdapterView.OnItemClickListener {
    final FrequencySchedule frequency;
    final DateAdapter dayAdapter;
    final BaseFrequencyAdapter adapter;

    DateItemClickListener(BaseFrequencyAdapter adapter, DateAdapter dateAdapter, FrequencySchedule item) {
        this.adapter = adapter;
        dayAdapter = dateAdapter;
        frequency = item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int i = 0;
        DateAdapter.DateItem it = dayAdapter.getData().get(position);
        // Flips the DateItem in place, so getSelectedDays sees the change at once.
        it.selected = !it.selected;
        // Deselecting the last selected day is reversed, so at least one day always stays
        // selected.
        if (dayAdapter.getSelectedDays().size() == 0) {
            ToastUtil.showShort(adapter.activity.getApp(), "至少选择一天");
            it.selected = true;
        }
        dayAdapter.notifyDataSetChanged();
        // The array follows HashSet iteration order, so the stored days are not guaranteed to be
        // sorted.
        int[] data = new int[dayAdapter.getSelectedDays().size()];
        for (int day : dayAdapter.getSelectedDays()) {
            data[i] = day;
            i++;
        }
        frequency.frequencies.put(Frequency.THE_DAY.getValue(), data);
    }


}
