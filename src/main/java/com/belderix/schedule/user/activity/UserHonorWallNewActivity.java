/*
 * Honor wall screen that lays honors out in rows of up to four. onCreate binds the list view and
 * the empty image, installs a HonorListAdapter with an item click listener, and posts a SELECT
 * HonorAddEvent. When a successful event arrives, the honors are split into HonorRow groups. Each
 * group is reordered by image shape and tagged with a layout type, and the rows go to the adapter.
 * An empty result clears the adapter and shows the empty image instead.
 */
package com.belderix.schedule.user.activity;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.belderix.schedule.iystools.ImageUtil;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.model.dao.honor.HonorWall;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.honor.HonorAddEvent;
import com.belderix.schedule.user.R;
import com.belderix.schedule.user.adapter.HonorListAdapter;
import com.belderix.schedule.user.b.HonorRow;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UserHonorWallNewActivity extends IysTitleActivity {
    private ListView honorListView;
    public HonorListAdapter honorAdapter;
    private ImageView emptyImage;

    @Override
    protected int getTitleResId() {
        return R.string.str_user_honor_wall;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_honor_wall_layout;
    }

    @Override
    protected int getLeftImageResId() {
        return R.drawable.theme_left_back;
    }

    @Override
    protected int getRightImageResId() {
        return R.drawable.user_add_honor_btn_select;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new HonorWallNewBackClickListener(this);
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return new HonorWallNewPictureClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        honorListView = (ListView) findViewById(R.id.user_honor_list_view);
        emptyImage = (ImageView) findViewById(R.id.user_honor_wall_default);
        honorAdapter = new HonorListAdapter(application);
        honorAdapter.setListener(new HonorItemClickListener(this));
        honorListView.setAdapter(honorAdapter);

        // Posted last, so the adapter and the empty view are set up before any reply.
        mEventBus.post(new HonorAddEvent(getActivityClass(), ActionTag.SELECT, null));
    }

    public void onEventMainThread(HonorAddEvent honorAddEvent) {

        if (honorAddEvent.isSuccess()) {
            List<HonorWall> honorWalls = honorAddEvent.honors;
            List<HonorRow> items = new ArrayList<>();
            int number = honorWalls.size();
            // No honors: clear the adapter, show the empty image and stop.
            if(number<=0) {
                honorAdapter.setItems(null);
                emptyImage.setVisibility(View.VISIBLE);
                return;
            }
            else {
                emptyImage.setVisibility(View.GONE);
            }
            // Full rows of four come first: 10 honors give block 2, with rows of indices 0-3 and
            // 4-7.
            int block = number / 4;
            int indexSum = 0;
            HonorRow honorRow;
            List<HonorWall> tempList;
            for (int i = 0; i < block; i++) {
                tempList = new ArrayList<>();
                honorRow = new HonorRow();
                tempList.add(honorWalls.get(indexSum));
                tempList.add(honorWalls.get(indexSum + 1));
                tempList.add(honorWalls.get(indexSum + 2));
                tempList.add(honorWalls.get(indexSum + 3));
                honorRow.setHonors(tempList);
                items.add(honorRow);
                indexSum = indexSum + 4;
            }
            // The remainder forms one shorter row: for 10 honors left_number is 2, giving a third
            // row of indices 8 and 9.
            int left_number = number - items.size() * 4;
            if (left_number > 0) {
                honorRow = new HonorRow();
                tempList = new LinkedList<>();
                int num = items.size() * 4;
                for (int i = num; i < number; i++) {
                    tempList.add(honorWalls.get(i));
                }
                honorRow.setHonors(tempList);
                items.add(honorRow);
            }
            // Each row's list is reordered in place and its type is stored on the row.
            for (HonorRow item : items) {
                List<HonorWall> list = item.getHonors();
                int type = sortHonorsAndGetType(list);
                item.setType(type);
            }

            if (items.size() > 0) {
                honorAdapter.setItems(items);
            }
        }
    }

    public int sortHonorsAndGetType(List<HonorWall> list) {
        List<HonorWall> tempHorizontal = new ArrayList<>();
        List<HonorWall> tempVertical = new ArrayList<>();
        List<HonorWall> tempOther = new ArrayList<>();

        int type = 0;
        for (HonorWall honor : list) {
            String url = honor.getHonorWallLocalUrl();
            if (url.startsWith("file://")) {
                PointF pointF = ImageUtil.getImageSize(url.substring(7));
                if (pointF.x > pointF.y) {//横图
                    tempHorizontal.add(honor);
                } else {//竖图
                    tempVertical.add(honor);
                }
            } else {
                tempOther.add(honor);
            }

        }

        // Three horizontal plus one vertical puts the vertical first and gives type 1. One
        // horizontal plus three vertical puts the horizontal first and gives type 2. Any other
        // mix, including a row with other URLs or fewer than four items, is ordered vertical,
        // horizontal, then other, with type 0.
        if (tempHorizontal.size() == 3 && tempVertical.size() == 1) {
            list.clear();
            list.addAll(tempVertical);
            list.addAll(tempHorizontal);
            type = 1;
        } else if (tempHorizontal.size() == 1 && tempVertical.size() == 3) {
            list.clear();
            list.addAll(tempHorizontal);
            list.addAll(tempVertical);
            type = 2;
        } else {
            list.clear();
            list.addAll(tempVertical);
            list.addAll(tempHorizontal);
            list.addAll(tempOther);
            type = 0;
        }

        return type;
    }
}
