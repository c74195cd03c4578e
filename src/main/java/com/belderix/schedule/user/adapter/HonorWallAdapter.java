/*
 * RecyclerView adapter for a wall of honor photos, one image per cell. When an honor has no remote
 * URL but its local file exists, the cell is sized to a third of the screen width, with the height
 * scaled to keep the image's aspect ratio. Otherwise the cell goes back to the size its layout
 * gave when the holder was built. Click handlers take the holder and read its adapter position
 * when pressed.
 */
package com.belderix.schedule.user.adapter;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belderix.schedule.iystools.DensityUtil;
import com.belderix.schedule.iystools.ImageUtil;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.model.dao.honor.HonorWall;
import com.belderix.schedule.user.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HonorWallAdapter extends RecyclerView.Adapter {

    public interface OnHonorClickListener {
        void onItemClick(View holder, int pos, HonorWall honorWall);

        void onItemLongClick(View holder, int pos, HonorWall honorWall);
    }

    OnHonorClickListener listener;

    class HonorWallViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        /**
         * Captured from the inflated layout, so a cell resized for one photo can be restored when
         * it is recycled for another.
         */
        int defaultWidth;
        int defaultHeight;

        public HonorWallViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.user_photo_item);
            defaultWidth = photo.getLayoutParams().width;
            defaultHeight = photo.getLayoutParams().height;
        }
    }

    private IysBaseApplication application;

    private LayoutInflater inflater;
    /**
     * Package-visible so the click listeners can look up the honor at the pressed position.
     */
    List<HonorWall> honors;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindViewHolder((HonorWallViewHolder) holder, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHonorViewHolder(parent, viewType);
    }

    public HonorWallAdapter(IysBaseApplication application) {
        inflater = LayoutInflater.from(application);
        this.application = application;
        honors = new ArrayList<>();
    }

    public void setHonors(List<HonorWall> objs) {
        honors.clear();
        if (objs != null) {
            honors.addAll(objs);
        }
        notifyDataSetChanged();
    }

    public HonorWallViewHolder createHonorViewHolder(ViewGroup parent, int viewType) {
        return new HonorWallViewHolder(inflater.inflate(R.layout.user_honor_wall_item, parent, false));
    }

    public void bindViewHolder(final HonorWallViewHolder holder , int pos) {

        ViewGroup.LayoutParams params  = holder.photo.getLayoutParams();
        // Returns the same params object with its width and height changed, or null.
        params = computeLayoutParams(pos,params);
        // Null means no size was computed, and the view gets back the size from its layout.
        if (params != null) {
            holder.photo.setLayoutParams(params);
        } else {
            params = holder.photo.getLayoutParams();
            params.width = holder.defaultWidth;
            params.height = holder.defaultHeight;
            holder.photo.setLayoutParams(params);
        }

        application.imageLoader.displayImage(honors.get(pos).getHonorWallLocalUrl(), holder.photo);

        // Handlers are created on each bind but resolve the position only when pressed.
        if (listener != null) {
            holder.photo.setOnClickListener(new HonorWallClickListener(HonorWallAdapter.this, holder));
            holder.photo.setOnLongClickListener(new HonorWallLongClickListener(HonorWallAdapter.this, holder));
        }
    }

    @Override
    public int getItemCount() {
        return honors.size();
    }

    private ViewGroup.LayoutParams computeLayoutParams(int pos,ViewGroup.LayoutParams params){
        HonorWall honorWall = honors.get(pos);
        String httpUrl = honorWall.getHonorWallHttpUrl();
        String honorUrl =  honorWall.getHonorWallLocalUrl();
        // Sizing applies only to local-only images; when a remote URL is present or the local one
        // is empty, null is returned.
        if (TextUtils.isEmpty(httpUrl) && !TextUtils.isEmpty(honorUrl)) {
            if (honorUrl.startsWith("file")) {
                // strip the "file://" scheme
                honorUrl = honorUrl.substring("file".length()+3,honorUrl.length());
            }

            File f = new File(honorUrl);

            if (f!=null && f.exists()){
                PointF imageSize = ImageUtil.getImageSize(honorUrl);
                params.width = DensityUtil.getScreenWidth(application)/3;
                // Height = image height / (image width / cell width). Example: a 1080 screen gives
                // a cell width of 360, and a 720 x 1440 image gives 1440 / (720 / 360) = 720.
                params.height = (int) (imageSize.y / (imageSize.x / (DensityUtil.getScreenWidth(application) / 3)));
                return params;
            }
        }
        return null;
    }
}
