/*
 * Adapter for a list of rows, where each row shows up to four honor images in one of three layouts
 * picked by the row's type. getView reuses a recycled view only when its tagged holder matches the
 * layout for the current type; otherwise it builds a new one. It then binds the images and
 * attaches per-image click handlers. Those handlers read items and listener directly from the
 * adapter, so both are package-visible, and their state at click time decides which honor is
 * reported.
 */
package com.belderix.schedule.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.schedule.iystools.ImageOptions;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.model.dao.honor.HonorWall;
import com.belderix.schedule.user.R;
import com.belderix.schedule.user.adapter.holder.HonorBadgeViewHolder;
import com.belderix.schedule.user.adapter.holder.HonorCardViewHolder;
import com.belderix.schedule.user.adapter.holder.HonorSlotViewHolder;
import com.belderix.schedule.user.adapter.holder.HonorViewHolder;
import com.belderix.schedule.user.b.HonorRow;

import java.util.ArrayList;
import java.util.List;

public class HonorListAdapter extends BaseAdapter {

    public interface OnHonorItemClickListener {
        void onItemClick(View itemView, int groupPosition, int childPosition, HonorWall honor);

        void onItemLongClick(View itemView, int groupPosition, int childPosition, HonorWall honor);
    }

    /**
     * Replaced wholesale by setItems; the adapter keeps its own list, so later changes to the
     * caller's list do not show here.
     */
    List<HonorRow> items;
    private IysBaseApplication application;

    private LayoutInflater inflater;

    private DisplayImageOptions displayOptions;

    /**
     * When null, attachItemListeners sets no handlers on the images it binds.
     */
    OnHonorItemClickListener listener;

    public HonorListAdapter(IysBaseApplication application) {
        this.application = application;
        inflater = LayoutInflater.from(application);

        items = new ArrayList<>();

        this.displayOptions = ImageOptions.createOptions(R.drawable.theme_imageload_ing);
    }

    public void setItems(List<HonorRow> list) {
        // A null list leaves the adapter empty.
        items.clear();
        if (list != null) {
            items.addAll(list);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HonorViewHolder holder;
        // The type also decides which holder class the view must carry.
        int viewType = getItemViewType(position);

        if (convertView == null) {
            holder = createViewHolder(parent, viewType);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            // A recycled view may come from a row of another type, so its holder is checked
            // against the expected class below.
            holder = (HonorViewHolder) convertView.getTag();

            switch (viewType) {
                case 0:
                    if (!(holder instanceof HonorSlotViewHolder)) {
                        holder = createViewHolder(parent, viewType);
                        convertView = holder.itemView;
                        convertView.setTag(holder);
                    }
                    break;

                case 1:
                    if (!(holder instanceof HonorCardViewHolder)) {
                        holder = createViewHolder(parent, viewType);
                        convertView = holder.itemView;
                        convertView.setTag(holder);
                    }
                    break;

                case 2:
                    if (!(holder instanceof HonorBadgeViewHolder)) {
                        holder = createViewHolder(parent, viewType);
                        convertView = holder.itemView;
                        convertView.setTag(holder);
                    }
                    break;

                default:
                    // Unknown types fall back to the slot layout, matching the default in
                    // createViewHolder.
                    if (!(holder instanceof HonorSlotViewHolder)) {
                        holder = createViewHolder(parent, viewType);
                        convertView = holder.itemView;
                        convertView.setTag(holder);
                    }
                    break;
            }
        }
        bindViewHolder(holder, position);

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Types come straight from HonorRow; ListView needs them to lie in 0 to getViewTypeCount()
        // - 1, which here is 0, 1 or 2.
        return items.get(position).getType();
    }

    public HonorViewHolder createViewHolder(ViewGroup parent, int viewType) {
        HonorViewHolder holder;

        // Each type maps to one layout and holder class: 0 is slot, 1 is card, 2 is badge, and
        // anything else uses the slot layout.
        switch (viewType) {
            case 0:
                View view =
                        inflater.inflate(R.layout.user_honor1_item, parent, false);
                holder = new HonorSlotViewHolder(view);
                break;

            case 1:
                view =
                        inflater.inflate(R.layout.user_honor2_item, parent, false);
                holder = new HonorCardViewHolder(view);
                break;

            case 2:
                view =
                        inflater.inflate(R.layout.user_honor3_item, parent, false);
                holder = new HonorBadgeViewHolder(view);
                break;

            default:
                view =
                        inflater.inflate(R.layout.user_honor1_item, parent, false);
                holder = new HonorSlotViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value that getItemViewType returns.
        return 3;
    }

    public void bindViewHolder(final HonorViewHolder holder, int position) {
        // Every branch binds the same way; the cases differ only in the layout chosen earlier.
        switch (getItemViewType(position)) {
            case 0:
                // Slot items
                bindItemImages(holder, position);
                break;

            case 1:
                // Card items
                bindItemImages(holder, position);
                break;

            case 2:
                // Badge items
                bindItemImages(holder, position);
                break;

            default:
                bindItemImages(holder, position);
                break;
        }
    }

    private void bindItemImages(HonorViewHolder holder, int groupPosition) {
        HonorRow row = items.get(groupPosition);
        // Example: a row with 3 honors shows slots 0 to 2 and hides slot 3; honorImages needs at
        // least four entries for the second loop.
        int size = row.getHonors().size();

        for (int i = 0; i < size; i++) {
            holder.honorImages[i].setVisibility(View.VISIBLE);
            application.imageLoader.displayImage(row.getHonors().get(i).getHonorWallLocalUrl(),
                    holder.honorImages[i], displayOptions);
        }

        for (int i = size; i < 4; i++) {
            // GONE rather than INVISIBLE, so hidden slots take no space and a recycled view does
            // not keep showing a previous row's image.
            holder.honorImages[i].setVisibility(View.GONE);
        }

        // Listeners go on every slot, hidden ones included; a GONE view receives no clicks.
        attachItemListeners(groupPosition, holder.honorImages);
    }

    private void attachItemListeners(final int groupPosition, ImageView... images) {
        int len = images.length;

        for (int i = 0; i < len; i++) {
            if (listener != null) {
                // Indexes are captured at bind time, so each rebind installs fresh handlers for
                // the row now shown.
                images[i].setOnClickListener(new HonorItemClickListener(HonorListAdapter.this, groupPosition, i));

                images[i].setOnLongClickListener(new HonorItemLongClickListener(HonorListAdapter.this, groupPosition, i));
            }
        }
    }

    public void setListener(OnHonorItemClickListener honorListener) {
        // Takes effect on rows bound afterwards, since handlers are attached during binding.
        this.listener = honorListener;
    }
}
