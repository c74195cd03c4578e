/*
 * Edits the repeat rule of one schedule entry. The entry comes from the host's CycleCallback at
 * the "positionId" argument, defaulting to 0. The rule is the FrequencySchedule held in frequency;
 * its frequencies map is keyed by Frequency values. The listener classes in this package change
 * that map and then call refreshView. refreshView finds which mode the map now describes (weekly,
 * daily, monthly by day, monthly by weekday, or never) and shows the rows for that mode. The save
 * button sends the same object back through callback.save. onAttach must run before onViewCreated
 * so callback is set. initView must run before initListeners, because initView creates the pickers
 * that initListeners wires.
 */
package com.belderix.schedule.calendar.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;
import com.belderix.schedule.calendar.ui.adapter.DateAdapter;
import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.iystools.app.IysTitleFragment;
import com.belderix.schedule.model.dao.frequency.Frequency;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;
import com.belderix.schedule.theme.ui.datepicker.DiyPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历 日程表 执行频率设置
 *
 */
public class CalendarScheduleTimeCycleFragment extends IysTitleFragment {

  /**
   * 频率设置回调接口
   */
  public interface CycleCallback {

    /**
     * Receives the edited rule for the same position that getFrequency was asked for.
     */
    void save(int position, FrequencySchedule frequency);

    /**
     * 根据position 读取相关frequency的值
     */
    FrequencySchedule getFrequency(int position);
  }

  LinearLayout cycleLayout;
  private ImageView neverImg;
  private ImageView dayImg;
  private ImageView weekImg;
  private View gridLine;
  private View dayLine;
  private TextView nameText;
  private TextView styleText;
  private TextView neverText;
  TextView frequencyDateText;
  TextView frequencyClassText;
  private RelativeLayout dayRelative;
  private RelativeLayout weekRelative;
  TextView monthWeekText;
  TextView monthWeekDayText;
  private LinearLayout monthWeekLayout;
  private GridView weekGrid;

  DateAdapter weekAdapter;

  CycleCallback callback;
  DiyPickerDialog timesPicker;
  DiyPickerDialog typePicker;
  DiyPickerDialog weekPicker;
  DiyPickerDialog dayPicker;
  /**
   * The one rule object that every listener in this package changes in place; saving hands this
   * same reference to the callback.
   */
  FrequencySchedule frequency;
  /**
   * Captured once when the view is created; TypePickerConfirmListener takes today's weekday or day
   * of month from it as the default.
   */
  Calendar calendar;
  private String summary;
  int position;

  @Override public void onAttach(Context activity) {
    super.onAttach(activity);
    if (this.activity instanceof CycleCallback) {
      this.callback = (CycleCallback) this.activity;
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Read before the callback lookup, so a missing argument edits the entry at position 0.
    this.position = getArguments().getInt("positionId", 0);
    this.frequency = this.callback.getFrequency(this.position);
    this.calendar = Calendar.getInstance();
    initView(view);
    initListeners();
  }

  /**
   * The branches are tested in order and the first match wins. If none matches, no visibility
   * changes; styleText then gets whatever summary last held, which before any match is null.
   */
  void refreshView(FrequencySchedule frequency) {
    this.frequency = frequency;
    ViewGroup.LayoutParams lp = this.weekGrid.getLayoutParams();
    if (CalendarFrequencyUtil.hasWeekly(frequency)) {
      lp.height = (int)getResources().getDimension(R.dimen.calendar_grid_week_height);
      this.cycleLayout.setVisibility(View.VISIBLE);
      this.weekGrid.setVisibility(View.VISIBLE);
      this.gridLine.setVisibility(View.VISIBLE);
      this.monthWeekLayout.setVisibility(View.GONE);
      this.dayRelative.setVisibility(View.GONE);
      this.weekRelative.setVisibility(View.GONE);
      this.dayLine.setVisibility(View.VISIBLE);
      this.neverImg.setVisibility(View.GONE);

      int count = CalendarFrequencyUtil.getFirstValue(frequency, Frequency.WEEKLY);
      // A count of 1 is dropped from the summary, so count 1 reads "每周…" and count 2 reads "每2周…".
      // frequencyDateText still shows the bare number.
      String countStr = count == 1 ? "" : count + "";
      this.frequencyClassText.setText("周");
      this.frequencyDateText.setText(count + "");
      this.weekGrid.setLayoutParams(lp);
      this.weekAdapter.setFrequency(Frequency.WEEKLY);
      // The selection must be pushed into the adapter before buildWeekdayText runs, because that
      // text is built from the adapter's selected flags, not from the map.
      this.weekAdapter.setSelectedDays(
          CollectionUtils.toIntSet(frequency.frequencies.get(Frequency.THE_DAY.getValue())));
      this.summary = "每" + countStr + "周" + buildWeekdayText().toString();
      this.nameText.setText(this.summary);
    } else if (CalendarFrequencyUtil.hasDaily(frequency)) {
      this.cycleLayout.setVisibility(View.VISIBLE);
      this.weekGrid.setVisibility(View.GONE);
      this.gridLine.setVisibility(View.GONE);
      this.neverImg.setVisibility(View.GONE);
      this.monthWeekLayout.setVisibility(View.GONE);
      this.dayLine.setVisibility(View.GONE);
      this.dayRelative.setVisibility(View.GONE);
      this.weekRelative.setVisibility(View.GONE);

      int count = CalendarFrequencyUtil.getFirstValue(frequency, Frequency.DAILY);
      this.summary = "每" + (count == 1 ? "" : count + "") + "天";
      this.frequencyClassText.setText("天");
      this.frequencyDateText.setText(count + "");
      this.nameText.setText(this.summary);
    } else if (CalendarFrequencyUtil.isMonthlyDay(frequency)) {
      // The month grid needs more rows than the week grid, so the height comes from a separate
      // dimension before setLayoutParams.
      lp.height = (int)getResources().getDimension(R.dimen.calendar_grid_month_height);
      this.cycleLayout.setVisibility(View.VISIBLE);
      this.weekGrid.setVisibility(View.VISIBLE);
      this.gridLine.setVisibility(View.VISIBLE);
      this.neverImg.setVisibility(View.GONE);
      this.monthWeekLayout.setVisibility(View.GONE);
      this.dayLine.setVisibility(View.VISIBLE);
      this.dayRelative.setVisibility(View.VISIBLE);
      this.weekRelative.setVisibility(View.VISIBLE);
      this.dayImg.setVisibility(View.VISIBLE);
      this.weekImg.setVisibility(View.GONE);

      this.frequencyClassText.setText("月");
      // Monthly repeats are fixed at every 1 month; the times picker for this type offers only
      // "1".
      this.frequencyDateText.setText("1");
      this.weekGrid.setLayoutParams(lp);

      this.weekAdapter.setFrequency(Frequency.MONTHLY);
      this.weekAdapter.setSelectedDays(
          CollectionUtils.toIntSet(frequency.frequencies.get(Frequency.THE_DAY.getValue())));
      this.summary = getResources().getString(R.string.str_calendar_schedule_time_style_monthly) + "第" + buildMonthDaysText().toString() + "天";
      this.nameText.setText(this.summary);
    } else if (CalendarFrequencyUtil.isMonthlyWeekDay(frequency)) {
      // Only the first value of THE_WEEK and THE_DAY is used, so a month-by-weekday rule names a
      // single week and a single weekday.
      int week = CalendarFrequencyUtil.getValues(frequency, Frequency.THE_WEEK)[0];
      int day = CalendarFrequencyUtil.getValues(frequency, Frequency.THE_DAY)[0];
      this.frequencyClassText.setText("月");
      this.frequencyDateText.setText("1");
      String day_text = CalendarFrequencyUtil.getWeekName(day);
      this.summary = "每月 " + "第" + week + "个 " + "星期" + day_text;
      this.neverImg.setVisibility(View.GONE);
      this.nameText.setText(this.summary);
      this.weekGrid.setVisibility(View.GONE);
      this.gridLine.setVisibility(View.GONE);
      this.monthWeekLayout.setVisibility(View.VISIBLE);
      this.dayRelative.setVisibility(View.VISIBLE);
      this.weekRelative.setVisibility(View.VISIBLE);
      this.dayLine.setVisibility(View.VISIBLE);
      this.dayImg.setVisibility(View.GONE);
      this.weekImg.setVisibility(View.VISIBLE);

      // week is 1-based and weekPicker's labels are 0-based. week 2 shows "第二个", the same label
      // WeekPickerConfirmListener stored as index 1 + 1.
      this.monthWeekText.setText(this.weekPicker.getDisplayedValues()[week - 1]);
      this.monthWeekDayText.setText("星期" + day_text);
    } else if (CalendarFrequencyUtil.isNever(frequency)) {
      this.cycleLayout.setVisibility(View.GONE);
      this.weekGrid.setVisibility(View.GONE);
      this.gridLine.setVisibility(View.GONE);
      this.neverImg.setVisibility(View.VISIBLE);
      this.monthWeekLayout.setVisibility(View.GONE);
      this.dayLine.setVisibility(View.GONE);
      this.dayRelative.setVisibility(View.GONE);
      this.weekRelative.setVisibility(View.GONE);
      this.summary = getResources().getString(R.string.str_calendar_schedule_time_style_never);
      this.nameText.setText(this.summary);
    }
    // styleText and nameText both end up showing the summary built by the matching branch.
    this.styleText.setText(this.summary);
  }

  private void initView(View view) {
    this.nameText = (TextView) view.findViewById(R.id.calendar_schedule_time_cycle_name);
    this.neverText = (TextView) view.findViewById(R.id.calendar_schedule_time_cycle_never);
    this.neverImg = (ImageView) view.findViewById(R.id.calendar_schedule_time_cycle_never_img);
    this.styleText = (TextView) view.findViewById(R.id.calendar_schedule_time_cycle_style);
    this.weekGrid = (GridView) view.findViewById(R.id.calendar_schedule_time_cycle_grid);
    this.cycleLayout = (LinearLayout) view.findViewById(R.id.calendar_schedule_time_cycle_layout);
    this.frequencyDateText = (TextView) view.findViewById(R.id.calendar_schedule_time_frequency_date);
    this.frequencyClassText = (TextView) view.findViewById(R.id.calendar_schedule_time_frequency_class);
    this.dayRelative = (RelativeLayout) view.findViewById(R.id.calendar_schedule_time_frequency_day);
    this.weekRelative = (RelativeLayout) view.findViewById(R.id.calendar_schedule_time_frequency_week);
    this.dayImg = (ImageView) view.findViewById(R.id.calendar_schedule_time_cycle_day_img);
    this.weekImg = (ImageView) view.findViewById(R.id.calendar_schedule_time_cycle_week_img);
    this.monthWeekLayout = (LinearLayout) view.findViewById(R.id.calendar_schedule_time_frequency_month_week_layout);
    this.monthWeekText = (TextView) view.findViewById(R.id.calendar_schedule_time_frequency_month_week);
    this.monthWeekDayText = (TextView) view.findViewById(R.id.calendar_schedule_time_frequency_month_week_day);
    this.gridLine = view.findViewById(R.id.calendar_schedule_time_cycle_grid_line);
    this.dayLine = view.findViewById(R.id.calendar_schedule_time_cycle_day_line);
    this.weekAdapter = new DateAdapter(app);
    this.weekGrid.setAdapter(this.weekAdapter);
    this.weekPicker = new DiyPickerDialog(this.activity, new String[] {
        "第一个", "第二个", "第三个",
    });
    this.dayPicker = new DiyPickerDialog(this.activity, new String[] {
        "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六",
    });
    // Runs after weekPicker exists, which the monthly-by-week branch reads, and before the
    // type lookup below, which reads the frequencyClassText it sets.
    refreshView(this.frequency);
    // The type matching below only succeeds if an entry of this array equals the text refreshView
    // wrote into frequencyClassText; the never branch writes none, leaving the layout's text.
    String[] freArray = this.activity.getResources().getStringArray(R.array.str_calendar_frequency_name);
    this.typePicker = new DiyPickerDialog(this.activity, freArray);
    int index = 0;
    // index stops at the first matching entry, or reaches freArray.length when nothing matches,
    // which falls to default.
    for (; index < freArray.length; index++) {
      if (freArray[index].equals(this.frequencyClassText.getText().toString())) {
        break;
      }
    }

    // The positions follow TypePickerConfirmListener: 0 is weekly (every 1–3 weeks), 1 is monthly
    // (only 1), and 2 is daily (1–4). The item lists repeat the ones that listener installs when
    // the type changes.
    switch (index) {
      case 0:
        this.timesPicker = new DiyPickerDialog(this.activity, new String[] {
            "1", "2", "3",
        });
        break;
      case 1:
        this.timesPicker = new DiyPickerDialog(this.activity, new String[] {
            "1",
        });
        break;
      case 2:
        this.timesPicker = new DiyPickerDialog(this.activity, new String[] {
            "1", "2", "3", "4",
        });
        break;
      default:
        this.timesPicker = new DiyPickerDialog(this.activity, new String[] {
            "1", "2", "3",
        });
        break;
    }
  }

  private void initListeners() {
    // Every picker used here was created in initView, so this must not run before it.
    this.timesPicker.setOnClickListener(new TimesPickerConfirmListener(this));
    this.typePicker.setOnClickListener(new TypePickerConfirmListener(this));
    this.neverText.setOnClickListener(new FrequencyToggleClickListener(this));
    this.frequencyClassText.setOnClickListener(new ShowTimePickerClickListener(this));
    this.frequencyDateText.setOnClickListener(new ShowDatePickerClickListener(this));
    this.weekGrid.setOnItemClickListener(new DayItemClickListener(this));
    this.dayRelative.setOnClickListener(new TheDayClickListener(this));
    this.weekRelative.setOnClickListener(new WeeklyDefaultListener(this));
    this.weekPicker.setOnClickListener(new WeekPickerConfirmListener(this));
    this.monthWeekText.setOnClickListener(new WeekPickerShowListener(this));
    this.dayPicker.setOnClickListener(new DayPickerConfirmListener(this));
    this.monthWeekDayText.setOnClickListener(new DayPickerShowListener(this));
  }

  @Override protected int getTitleResId() {
    return R.string.str_calendar_schedule_time_style_cycle;
  }

  @Override protected int getLayoutId() {
    return R.layout.calendar_schedule_time_cycle_layout;
  }

  @Override protected int getLeftTextResId() {
    return R.string.str_theme_cancel;
  }

  @Override protected int getRightTextResId() {
    return R.string.str_theme_save;
  }

  /**
   * Cancel closes the page without calling the callback, so edits to frequency are not sent back
   * through it.
   */
  @Override protected View.OnClickListener getLeftClickListener() {
    return new TimeCycleCloseListener(this);
  }

  @Override protected View.OnClickListener getRightClickListener() {
    return new SaveFrequencyListener(this);
  }

  /**
   * 得到GridView中所有高亮显示的日
   */
  final int[] getSelectedDays() {
    // Collects the day of every selected grid cell in adapter order. With no cell selected it
    // returns an empty array.
    List<Integer> selectedDays = new ArrayList<>();
    for (DateAdapter.DateItem dateItem : this.weekAdapter.getData()) {
      if (dateItem.selected) {
        selectedDays.add(dateItem.day);
      }
    }
    return CollectionUtils.toIntArray(selectedDays);
  }

  private StringBuffer buildMonthDaysText() {
    // The leading space separates the day list from the preceding "第" text.
    StringBuffer sb = new StringBuffer(" ");
    for (DateAdapter.DateItem dateItem : this.weekAdapter.getData()) {
      if (dateItem.selected) {
        sb.append(dateItem.day + "、");
      }
    }
    // Removes the trailing "、": days 3 and 15 give " 3、15". With nothing selected it removes the
    // leading space instead and returns an empty buffer.
    sb.deleteCharAt(sb.length() - 1);
    return sb;
  }

  private StringBuffer buildWeekdayText() {
    // Each selected day's getWeekName text is followed by a space. No trimming is done, so the
    // summary ends with a space when any day is selected.
    StringBuffer sb = new StringBuffer(" ");
    for (DateAdapter.DateItem dateItem : this.weekAdapter.getData()) {
      if (dateItem.selected) {
        sb.append(CalendarFrequencyUtil.getWeekName(dateItem.day) + " ");
      }
    }
    return sb;
  }
}
