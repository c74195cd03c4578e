/*
 * Shows a list of two-line rows. Each item is a String array whose element 0 is a time text and
 * element 1 is a message, so every array needs at least two elements. Rows reuse recycled views
 * through a holder stored in the view tag.
 */
package com.belderix.schedule.calendar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;

import java.util.ArrayList;
import java.util.List;

public class CycleTimeAdapter extends BaseAdapter {

    private List<String[]> items;
    private Context mContext;

    public CycleTimeAdapter(Context context) {
        mContext = context;
        items = new ArrayList<>();
    }

    /**
     * Copies the given entries into the adapter's own list. A null argument leaves the list empty,
     * and the view is refreshed either way.
     */
    public void setItems(List<String[]> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created only when a new view is inflated. A recycled view returns its
        // holder from the tag, which skips repeated findViewById calls.
        CycleTimeViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CycleTimeViewHolder();
            convertView = View.inflate(mContext, R.layout.schedule_cycle_time_item, null);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.cycle_time_text);
            viewHolder.msgText = (TextView) convertView.findViewById(R.id.cycle_msg_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CycleTimeViewHolder) convertView.getTag();
        }

        viewHolder.timeText.setText(items.get(position)[0]);
        viewHolder.msgText.setText(items.get(position)[1]);

        return convertView;
    }

    class CycleTimeViewHolder {
        TextView timeText;
        TextView msgText;
    }
}
