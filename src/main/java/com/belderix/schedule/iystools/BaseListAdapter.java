/*
 * Base for ListView-style adapters that keep their own copy of the item list and inflate one
 * layout resource per row. getView inflates a row only when no recycled view is passed in and ties
 * a ViewHolder to it through the view tag. On reuse it takes the holder back from that tag, and
 * subclasses then fill the row in bindView. The holder remembers findViewById results per id, so
 * repeated binds of a recycled row skip the view-tree search.
 */
package com.belderix.schedule.iystools;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    private LayoutInflater inflater;

    protected List<T> items;
    protected int layoutRes;

    public static class ViewHolder {

        private View itemView;
        private SparseArray<View> views = new SparseArray<View>();

        public void setItemView(View view) {
            this.itemView = view;
        }

        /**
         * Looks in the cache first; a cached miss is null, so it is searched again next time. With
         * no item view set, this returns null and caches nothing. The cast is unchecked, so asking
         * for the wrong type fails with ClassCastException at the caller's assignment.
         */
        public <T extends View> T findView(int resId) {
            View view = views.get(resId);
            if (view == null) {
                if (itemView != null) {
                    view = itemView.findViewById(resId);
                    views.put(resId, view);
                }
            }
            return (T) view;
        }
    }

    public BaseListAdapter(Context context, int layoutRes) {
        this(context, null, layoutRes);
    }

    public BaseListAdapter(Context context, List<T> items, int layoutRes) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Copies the given list, so later changes to the caller's list don't reach the adapter; a
        // null list leaves it empty.
        this.items = new ArrayList<T>();
        this.layoutRes = layoutRes;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setData(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Hands out the internal list itself; a caller that edits it must call notifyDataSetChanged to
     * refresh the view.
     */
    public List<T> getData() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 利用绑定在convertView(父容器)上的viewHolder来缓存每个item的子view里面的组件
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BaseListAdapter.ViewHolder();
            try {
                convertView = inflater.inflate(layoutRes, parent, false);
            } catch (Exception e) {
                e.printStackTrace();
                convertView = null;
                // If inflation throws, null is returned for the row and bindView is not called.
                return convertView;
            }
            viewHolder.setItemView(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Relies on each row inflated above carrying its ViewHolder as tag; a convertView made
            // elsewhere would not have one.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindView(viewHolder, position, getItem(position));
        return convertView;
    }

    public abstract void bindView(BaseListAdapter.ViewHolder viewHolder, int position, T item);
}
