/*
 * Binds each LessonItem's text fields to the rows of the calendar_lesson_item layout, and tints a
 * line view with the item's color. Only the formatted startTime and endTime strings are displayed,
 * while startMillis and endMillis are carried in the item.
 */
package com.belderix.schedule.calendar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.iystools.BaseListAdapter;

public class LessonItemAdapter extends BaseListAdapter<LessonItemAdapter.LessonItem> {

    public LessonItemAdapter(Context context) {
        super(context, R.layout.calendar_lesson_item);
    }

    @Override
    public void bindView(ViewHolder viewHolder, int position, LessonItem item) {
        View lessonItemLine = viewHolder.findView(R.id.calendar_lesson_item_line);
        TextView lessonItemStart = (TextView) viewHolder.findView(R.id.calendar_lesson_item_start);
        TextView lessonItemEnd = (TextView) viewHolder.findView(R.id.calendar_lesson_item_end);
        TextView lessonItemName = (TextView) viewHolder.findView(R.id.calendar_lesson_item_name);
        TextView lessonItemRemark = (TextView) viewHolder.findView(R.id.calendar_lesson_item_remark);
        TextView lessonItemOrg = (TextView) viewHolder.findView(R.id.calendar_lesson_item_org);
        TextView lessonItemTeacher = (TextView) viewHolder.findView(R.id.calendar_lesson_item_teacher);

        lessonItemStart.setText(item.startTime);
        lessonItemEnd.setText(item.endTime);
        lessonItemName.setText(item.name);
        lessonItemRemark.setText(item.remark);
        lessonItemOrg.setText(item.organization);
        lessonItemTeacher.setText(item.teacher);
        // color is used as a packed ARGB int for setBackgroundColor, not as a resource id.
        lessonItemLine.setBackgroundColor(item.color);
    }

    /**
     * A plain holder filled by the caller. Null text fields are passed to setText as they are.
     */
    public static class LessonItem {
        public Long startMillis;
        public Long endMillis;
        public String startTime;
        public String endTime;
        public String name;
        public String remark;
        public String organization;
        public String teacher;
        public int color;
    }

}
