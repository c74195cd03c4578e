/*
 * Grid adapter over a list of image URLs that appends one trailing "add" entry, pointing at a
 * drawable resource, while fewer than eight real images are held. The list passed in is kept and
 * changed in place, so the caller's list gains and loses that entry too. hasAddButton records
 * whether the last element is that entry; appendUrls and getUrlsWithoutAddButton strip it before
 * doing anything else.
 */
package com.belderix.schedule.user.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.schedule.iystools.ImageOptions;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.user.R;

import java.util.List;

public class HonorImageAdapter extends BaseAdapter {

    private IysBaseApplication application;

    private List<String> honorUrls;

    private DisplayImageOptions displayOptions;
    private boolean hasAddButton;

    public HonorImageAdapter(IysBaseApplication application, List<String> honorUrls) {
        this.application = application;
        this.honorUrls = honorUrls;
        // Eight is the cap counting only real URLs: seven URLs become eight items with the add
        // entry, while eight URLs get none.
        if (honorUrls.size() < 8) {
            hasAddButton = true;
            this.honorUrls.add("drawable://" + R.drawable.user_add_honor_img);
        } else {
            hasAddButton = false;
        }

        this.displayOptions = ImageOptions.createOptions(R.drawable.theme_imageload_ing);
    }

    public void appendUrls(List<String> urls) {
        if (hasAddButton) {
            // Drop the trailing add entry before appending, so new URLs land before it rather than
            // after it.
            this.honorUrls.remove(honorUrls.size() - 1);
        }

        if (urls != null) {
            this.honorUrls.addAll(urls);
        }

        // Example: 5 real URLs plus 2 new ones gives 7, so the add entry is put back as item 8; 5
        // plus 3 gives 8 and leaves it off.
        if (honorUrls.size() < 8) {
            hasAddButton = true;
            this.honorUrls.add("drawable://" + R.drawable.user_add_honor_img);
        } else {
            hasAddButton = false;
        }

        notifyDataSetChanged();
    }

    public void clearUrls() {
        // Leaves no add entry; addAddButton puts it back and refreshes the view.
        hasAddButton = false;
        honorUrls.clear();
    }

    @Override
    public int getCount() {
        return honorUrls.size();
    }

    public void addAddButton() {
        // Does not check hasAddButton, so it appends one more entry whenever fewer than eight
        // items are held.
        if (honorUrls.size() < 8) {
            hasAddButton = true;
            honorUrls.add("drawable://" + R.drawable.user_add_honor_img);
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        return honorUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (convertView == null) {
            holder = new ImageViewHolder();
            // A new row is inflated only when there is no recycled view; the holder stored in its
            // tag saves the findViewById lookup on reuse.
            convertView = View.inflate(application, R.layout.user_add_honor_img_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.add_honor_img_item);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        application.imageLoader.displayImage(honorUrls.get(position), holder.imageView, displayOptions);
        return convertView;
    }

    public List<String> getUrlsWithoutAddButton() {
        if (hasAddButton) {
            hasAddButton = false;
            // Changes the list itself: afterwards the grid has no add entry until addAddButton or
            // appendUrls restores it, and the returned list is the same shared object.
            honorUrls.remove(honorUrls.size() - 1);
        }
        return honorUrls;
    }

    public boolean isAddButtonShown() {
        return hasAddButton;
    }

    class ImageViewHolder {
        ImageView imageView;
    }
}
