/*
 * Binds a list of ShareItem cells to an AdapterView. The list is held by reference, so a change to
 * it, such as toggling checked, shows only after the view is told its data changed.
 */
package com.belderix.schedule.share.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belderix.schedule.share.R;

import java.util.List;

/**
 * Shows each ShareItem as its icon above its name (share_type_item_layout).
 */
class ShareItemAdapter extends BaseAdapter {
    private final Context context;
    private final List<ShareItem> items;

    ShareItemAdapter(Context context, List<ShareItem> items) {
        this.context = context;
        this.items = items;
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
        // The position doubles as the id, so ids follow list order rather than the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound in place; only a null convertView is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.share_type_item_layout, parent, false);
        }
        ShareItem item = items.get(position);
        TextView textView = (TextView) convertView.findViewById(R.id.share_textview);
        textView.setText(item.name);
        // The icon goes in the top drawable slot, above the label.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
        // The selected state is set on every bind, so a recycled view never keeps the mark of the
        // cell it showed before.
        convertView.setSelected(item.checked);
        return convertView;
    }
}
