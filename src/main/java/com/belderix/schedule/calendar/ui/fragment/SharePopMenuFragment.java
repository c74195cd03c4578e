/*
 * Shows a grid of share targets and reports the chosen one to the hosting activity. When the view
 * is created it fills a fixed list of share items, wraps that list in an adapter on a grid that
 * does not scroll, and then attaches a click listener to the grid and a touch listener to the
 * outer layout. The hosting activity receives selections through ShareSelectListener only if it
 * implements that interface. The list has to be filled before the adapter is built, because the
 * adapter is created over that same list instance.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.calendar.ui.adapter.ShareTypeAdapter;
import com.belderix.schedule.calendar.ui.manager.ShareItem;
import com.belderix.schedule.calendar.util.PopGridview;
import com.belderix.schedule.iystools.app.IysTitleFragment;

import java.util.ArrayList;
import java.util.List;

public class SharePopMenuFragment extends IysTitleFragment {

    /**
     * Holds the share entries shown by the grid; the adapter is built over this instance, so it
     * must only be cleared and refilled, never replaced.
     */
    private List<ShareItem> shareItems =  new ArrayList<ShareItem>();

    private FrameLayout shareBaseLayout;
    protected ImageView shareImageView;
    protected PopGridview shareTypeGridView;
    ShareTypeAdapter shareTypeAdapter;
    ShareSelectListener shareSelectListener;

    public interface ShareSelectListener {
        public void onShareTypeSelected(String shareType);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checks the inherited activity field, not the context argument; if the activity does not
        // implement ShareSelectListener, shareSelectListener stays null.
        if (activity instanceof ShareSelectListener) {
            shareSelectListener = (ShareSelectListener) activity;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the items must exist before initViews builds the adapter, and
        // bindListeners uses the views that initViews looks up.
        initShareItems();
        initViews(view);
        bindListeners();
    }

    @Override
    protected int getTitleResId() {
        return -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_type_pop_view_layout;
    }

    @Override
    protected int getTitleRightResId() {
        return -1;
    }

    @Override
    protected View.OnClickListener getTitleRightClickListener() {
        return null;
    }

    private void initViews(View view) {
         shareBaseLayout = (FrameLayout) view.findViewById(R.id.share_base_layout);
         shareImageView = (ImageView)view.findViewById(R.id.share_imageview);
         shareTypeGridView = (PopGridview)view.findViewById(R.id.share_type_gridview);
        shareTypeAdapter = new ShareTypeAdapter(app, shareItems);
        shareTypeGridView.setAdapter(shareTypeAdapter);
    }

    private void bindListeners() {
        shareTypeGridView.setOnItemClickListener(new ShareTypeItemClickListener(this));
        shareBaseLayout.setOnTouchListener(new ShareLayoutTouchListener(this));
    }

    private void initShareItems() {
        // Clearing first keeps the list at five entries if the view is created again for the same
        // fragment instance.
        shareItems.clear();
        // Each entry gets a label, an icon, its grid position (0 to 4, matching insertion order),
        // a type string and false; setSelected returns the item, so the call can be chained inside
        // add.
        shareItems.add(new ShareItem(getString(R.string.str_theme_share_friends), R.drawable.theme_share_wechat_friend, 0, "WEIXIN_CIRCLE", false).setSelected(false));
        shareItems.add(new ShareItem(getString(R.string.str_theme_share_wechat), R.drawable.theme_share_wechat, 1, "WEIXIN", false).setSelected(false));
        shareItems.add(new ShareItem(getString(R.string.str_theme_share_weibo), R.drawable.theme_share_sina, 2, "SINA", false).setSelected(false));
        shareItems.add(new ShareItem(getString(R.string.str_theme_share_qzone), R.drawable.theme_share_qq_zone, 3, "QZONE", false).setSelected(false));
        shareItems.add(new ShareItem(getString(R.string.str_theme_share_qq), R.drawable.theme_share_qq, 4, "QQ", false).setSelected(false));
    }

}
