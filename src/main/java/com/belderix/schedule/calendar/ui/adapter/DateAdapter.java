/*
 * Supplies the day cells for a selection grid, either weekdays 1 to 7 or month days 1 to 31,
 * depending on the Frequency set. The day list is rebuilt whenever the frequency or the selected
 * set changes, and each cell's selected flag comes from selectedDays. getSelectedDays reads the
 * flags back from the current cells, so toggles made on DateItem objects show up there.
 */
package com.belderix.schedule.calendar.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;
import com.belderix.schedule.iystools.BaseListAdapter;
import com.belderix.schedule.model.dao.frequency.Frequency;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DateAdapter extends BaseListAdapter<DateAdapter.DateItem> {

    private Frequency frequency;

    private final int weekCount = 7;
    private final int month = 31;

    /**
     * These start at -1 and mark the selected cell only when selectedDays is empty. At -1 no cell
     * matches, so nothing is selected.
     */
    private int weekDay;
    private int monthDay;

    private Set<Integer> selectedDays;

    public DateAdapter(Context context) {
        super(context, R.layout.calendar_schedule_date_item);
        weekDay = -1;
        monthDay = -1;
        selectedDays = new HashSet<>();
    }

    /**
     * Rebuilds the cells only when the frequency actually changes. Frequencies other than WEEKLY
     * and MONTHLY leave the cell list unchanged.
     */
    public void setFrequency(Frequency f) {
        if (frequency == null || frequency != f) {
            frequency = f;
            switch (frequency) {
                case WEEKLY:
                    loadWeekDays();
                    break;
                case MONTHLY:
                    loadMonthDays();
                    break;
            }
        }
    }

    /**
     * A non-empty set is stored as passed, not copied. Empty or null falls back to a fresh empty
     * set. A frequency must already be set, because the switch reads it.
     */
    public void setSelectedDays(Set<Integer> days) {
        selectedDays = new HashSet<>();
        if (days != null && days.size() != 0) {
            selectedDays = days;
        }

        switch (frequency) {
            case WEEKLY:
                loadWeekDays();
                break;
            case MONTHLY:
                loadMonthDays();
                break;
        }
    }

    /**
     * Always builds 31 cells, whatever the length of the month.
     */
    private void loadMonthDays() {
        List<DateItem> items = new ArrayList<>();
        for (int i = 1; i <= month; i++) {
            DateItem item = new DateItem(i + "", i);
            if (selectedDays.size() > 0) {
                item.selected = selectedDays.contains(i);
            } else {
                item.selected = monthDay == i;
            }
            items.add(item);
        }

        setData(items);
    }

    private void loadWeekDays() {
        List<DateItem> items = new ArrayList<>();
        for (int i = 1; i <= weekCount; i++) {
            // Indexed from 1 to 7, so WEEK_NAMES needs at least 8 entries.
            DateItem item = new DateItem(CalendarFrequencyUtil.WEEK_NAMES[i], i);
            if (selectedDays.size() > 0) {
                item.selected = selectedDays.contains(i);
            } else {
                item.selected = weekDay == i;
            }
            items.add(item);
        }

        setData(items);
    }

    /**
     * Collects the day numbers from the cells' current flags, not from selectedDays. For example,
     * cells 2 and 4 selected give {2,4}.
     */
    public Set<Integer> getSelectedDays() {
        Set<Integer> set = new HashSet<>();
        for (DateItem item : getData()) {
            if (item.selected) {
                set.add(item.day);
            }
        }

        return set;
    }

    @Override
    public void bindView(ViewHolder viewHolder, int position, DateItem item) {
        TextView scheduleDateText = (TextView) viewHolder.findView(R.id.calendar_schedule_date_text);
        scheduleDateText.setText(item.name);
        scheduleDateText.setSelected(item.selected);
    }

    /**
     * name is the cell label, day is the number stored in THE_DAY, and selected drives the cell's
     * selected state.
     */
    public static class DateItem {
        public String name;
        public int day;
        public boolean selected;

        public DateItem(String name, int day) {
            this.name = name;
            this.day = day;
        }

        @Override
        public String toString() {
            return "ScheduleDate{" +
                    "day=" + day +
                    '}';
        }
    }

}
