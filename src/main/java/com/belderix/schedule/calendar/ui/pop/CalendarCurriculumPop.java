/*
 * Popup listing Curriculum entries by name, with an add row whose listener the caller supplies.
 * The list height is the item count times 50dp, capped at six and a half rows, and is recomputed
 * whenever items are replaced. Tapping an entry's icon opens the curriculum update screen with
 * that entry's id and closes the popup; tapping the popup's outer view also closes it.
 */
package com.belderix.schedule.calendar.ui.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.calendar.ui.activity.CalendarUpdateCurriculumActivity;
import com.belderix.schedule.iystools.BaseListAdapter;
import com.belderix.schedule.iystools.DensityUtil;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.app.IysBasePopWindow;
import com.belderix.schedule.model.dao.schedule.Curriculum;

import java.util.List;

/**
 * 显示课程列表
 */
public class CalendarCurriculumPop extends IysBasePopWindow {

    private ListView listView;
    private LinearLayout addContainer;
    private BaseListAdapter<Curriculum> adapter;
    private IysBaseActivity activity;
    private int itemHeight;

    public CalendarCurriculumPop(IysBaseActivity activity, List<Curriculum> curriculums) {
        super(activity);
        this.activity = activity;
        //获取View
        addContainer = (LinearLayout) getContentView().findViewById(R.id.calendar_curriculum_pop_add);
        listView = (ListView) getContentView().findViewById(R.id.calendar_curriculum_pop_list);
        //设置Adapter
        adapter = new CurriculumAdapter(app, R.layout.calendar_curriculum_pop_item);
        listView.setAdapter(adapter);
        //更新高度
        itemHeight = DensityUtil.dpToPx(activity, 50.0F);
        updateListHeight(curriculums);
        //给popView设置数据
        setItems(curriculums);
        //点击整个视图时关闭
        getContentView().findViewById(R.id.calendar_curriculum_pop_view).setOnClickListener(new CurriculumPopDismissListener(this));
    }

    private void updateListHeight(List<Curriculum> curriculums) {
        //最多显示6.5行的高度
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // E.g. with 150px rows, 3 items give 450 and 10 items give min(1500, 975) = 975; an empty
        // list gives height 0, and the int cast drops any half pixel.
        layoutParams.height = (int) Math.min(itemHeight * curriculums.size(), itemHeight * 6.5);
        listView.setLayoutParams(layoutParams);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setAddClickListener(View.OnClickListener listener) {
        addContainer.setOnClickListener(listener);
    }

    /**
     * Resizes the list before handing the items to the adapter so its height matches the new
     * count; a null list throws at size() in updateListHeight.
     */
    public void setItems(List<Curriculum> items) {
        updateListHeight(items);
        adapter.setData(items);
    }

    public List<Curriculum> getItems() {
        return adapter.getData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.calendar_curriculum_pop_layout;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private class CurriculumAdapter extends BaseListAdapter<Curriculum> implements View.OnClickListener {

        public CurriculumAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void bindView(ViewHolder holder, int position, Curriculum model) {
            TextView tvName = (TextView) holder.findView(R.id.calendar_curriculum_pop_item_text);
            ImageView ivUpdate = (ImageView) holder.findView(R.id.calendar_curriculum_pop_item_icon);
            tvName.setText(model.getName());
            // The id rides in the icon's tag so the single shared click handler below can tell
            // which entry was tapped.
            ivUpdate.setTag(model.getId());
            ivUpdate.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Object obj = v.getTag();
            // An untagged icon or a non-Long tag skips the launch, but the popup is still
            // dismissed.
            if (obj instanceof Long) {
                Long curriculumId = (Long) obj;
                Intent intent = new Intent(activity, CalendarUpdateCurriculumActivity.class);
                intent.putExtra("curriculumId", curriculumId);
                activity.startActivity(intent);
            }
            dismiss();
        }
    }
}
