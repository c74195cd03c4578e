/*
 * Shows the preset schedule colours in a five-column grid and hands the tapped colour to the host
 * activity before closing. onAttach picks up the host as the ColorListener, onViewCreated builds
 * the grid, and ColorItemClickListener reads the tapped entry back from colorAdapter. Cancel only
 * pops the back stack, so nothing reaches the listener.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.iystools.BaseListAdapter;
import com.belderix.schedule.iystools.ColorUtil;
import com.belderix.schedule.iystools.app.IysTitleFragment;

public class CalendarScheduleColorFragment extends IysTitleFragment {

  /**
   * 日程颜色选择回调
   */
  public interface ColorListener {

    void setColor(int color);
  }

  private GridView colorGrid;

  ColorAdapter colorAdapter;
  ColorListener colorListener;

  @Override
  public void onAttach(Context activity) {
    super.onAttach(activity);
    // Reads the activity field, which super.onAttach must already have set; a host that does not
    // implement ColorListener leaves colorListener null.
    if (this.activity instanceof ColorListener) {
      this.colorListener = (ColorListener) this.activity;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews(view);
    initListeners();
  }

  private void initViews(View view) {
    this.colorGrid = (GridView) view.findViewById(R.id.calendar_schedule_color_grid);
    // Five columns, filled row by row from ColorUtil.presetColors in list order.
    this.colorGrid.setNumColumns(5);
    this.colorAdapter = new ColorAdapter(app);
    this.colorAdapter.setData(ColorUtil.presetColors);
    this.colorGrid.setAdapter(this.colorAdapter);
  }

  private void initListeners() {
    this.colorGrid.setOnItemClickListener(new ColorItemClickListener(this));
  }

  @Override protected int getTitleResId() {
    return R.string.str_calendar_schedule_color_select;
  }

  @Override protected int getLayoutId() {
    return R.layout.calendar_schedule_color_layout;
  }

  @Override protected int getLeftTextResId() {
    return R.string.str_theme_cancel;
  }

  @Override protected View.OnClickListener getLeftClickListener() {
    return new CloseClickListener(this);
  }

  class ColorAdapter extends BaseListAdapter<Integer> {

    public ColorAdapter(Context context) {
      super(context, R.layout.calendar_schedule_color_item);
    }

    /**
     * paris is the colour int for this cell; the ColorDrawable fills the whole image with that one
     * colour.
     */
    @Override public void bindView(ViewHolder holder, int position, Integer paris) {
      ((ImageView) holder.findView(R.id.calendar_schedule_color_id)).setImageDrawable(
          new ColorDrawable(paris));
    }
  }
}
