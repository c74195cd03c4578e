/*
 * Shows a reminder screen for an upcoming lesson, built from launch parameters. onCreate first
 * posts a SyncEvent. It then reads the lesson name, start and end time text, address, travel
 * duration, travel mode, course id and destination POI, either from the query of the Intent's data
 * URI or, when there is no URI, from a JSON string in the "xgParams" extra. parseTimes derives the
 * time range text and the minutes left, and may start a nearby POI search. initView writes those
 * values into the layout, and bindListeners attaches click handlers to the travel row and the
 * lesson row. The three calls must run in that order because each one reads what the previous one
 * stored.
 */
package com.belderix.schedule.calendar.address;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.belderix.schedule.calendar.R;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.model.event.sync.SyncEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class RemindsPushActivity extends IysTitleActivity {

    private String lessonName;
    private String lessonTimeText;
    String lessonAddress;
    private String surplusMinutes;

    /**
     * Travel time, shown as minutes in the travel text; it stays 0 when the parameter is missing
     * or is not a number.
     */
    private int duration;
    /**
     * Travel mode code: 3 selects walking, 2 selects bus, and any other value, including the
     * default 0, selects driving.
     */
    private int trafficWay;

    long courseId;

    private LinearLayout lessonInfoLayout;

    private TextView lessonTimeView;
    private TextView lessonAddressView;
    private TextView surplusTimeView;
    private TextView travelWayView;
    private TextView travelSpendTimeView;

    private String startTimeText, endTimeText;
    private String destinationPoi;

    /**
     * Epoch milliseconds parsed from the start and end text; each stays 0 if its parse never
     * succeeds.
     */
    long startMillis, endMillis;

    LatLonPoint destinationPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEventBus.post(new SyncEvent());
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // The URI takes precedence: the JSON extra is read only when the Intent carries no data
        // URI.
        if (uri != null) {
            lessonName = uri.getQueryParameter("name");
            startTimeText = uri.getQueryParameter("lessonStartTime");
            // Trimmed because leading or trailing spaces would stop the date pattern in parseTimes
            // from parsing; a missing parameter stays null, and parseTimes then leaves the time
            // text unset.
            if (startTimeText != null) {
                startTimeText = startTimeText.trim();
            }
            endTimeText = uri.getQueryParameter("lessonEndTime");
            if (endTimeText != null) {
                endTimeText = endTimeText.trim();
            }
            lessonAddress = uri.getQueryParameter("address");

            String durationText = uri.getQueryParameter("duration");
            // Each numeric parameter is parsed on its own, so a malformed value leaves only that
            // field at its default of 0.
            if (!TextUtils.isEmpty(durationText)) {
                try {
                    duration = Integer.parseInt(durationText);
                } catch (NumberFormatException e) {
                }
            }

            String trafficWayText = uri.getQueryParameter("trafficWay");
            if (!TextUtils.isEmpty(trafficWayText)) {
                try {
                    trafficWay = Integer.parseInt(trafficWayText);
                } catch (NumberFormatException e) {
                }
            }

            String courseText = uri.getQueryParameter("courseId");
            if (!TextUtils.isEmpty(courseText)) {
                try {
                    courseId = Long.parseLong(courseText);
                } catch (NumberFormatException e) {
                }
            }

            destinationPoi = uri.getQueryParameter("destinationPoi");
        } else {
            String xgParams = intent.getStringExtra("xgParams");
            if (!TextUtils.isEmpty(xgParams)) {
                try {
                    // optString returns an empty string for absent keys, so trim never sees null
                    // here. A parse error in trafficWay or courseId ends the whole block: fields
                    // read before it keep their values, and later ones such as destinationPoi stay
                    // unset.
                    JSONObject jsonObject = new JSONObject(xgParams);
                    lessonName = jsonObject.optString("name");
                    startTimeText = jsonObject.optString("lessonStartTime").trim();
                    endTimeText = jsonObject.optString("lessonEndTime").trim();
                    lessonAddress = jsonObject.optString("address");
                    // optInt yields 0 when the key is missing or not numeric.
                    duration = jsonObject.optInt("duration");

                    String trafficWayText = jsonObject.optString("trafficWay");
                    if (!TextUtils.isEmpty(trafficWayText)) {
                        trafficWay = Integer.parseInt(trafficWayText);
                    }

                    String courseText = jsonObject.optString("courseId");
                    if (!TextUtils.isEmpty(courseText)) {
                        courseId = Long.parseLong(courseText);
                    }

                    destinationPoi = jsonObject.optString("destinationPoi");
                } catch (Exception e) {
                }
            }
        }
        parseTimes();
        initView();
        bindListeners();
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.calendar_remind_push_layout;
    }

    @Override
    protected int getLeftImageResId() {
        return R.drawable.theme_left_back;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new RemindsPushBackClickListener(this);
    }

    private void parseTimes() {
        // Both texts must match this pattern. Any failure, including null text, is caught;
        // lessonTimeText then stays null, and the millis keep whatever was set before the failure.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            startMillis = df.parse(startTimeText).getTime();
            endMillis = df.parse(endTimeText).getTime();

            SimpleDateFormat wrapDf = new SimpleDateFormat("HH:mm");
            // A start of 08:00:00 and an end of 09:40:00 give "08:00 - 09:40".
            lessonTimeText = wrapDf.format(new Date(startMillis)) + " - " + wrapDf.format(new Date(endMillis));
        } catch (Exception e) {
        }

        // 距离上课的剩余分钟数
        if (startMillis < System.currentTimeMillis()) {
            // Covers a lesson that has already begun, and also a failed parse that left
            // startMillis at 0.
            surplusMinutes = "0";
        } else {
            // Integer division rounds down, so a start 150000 ms ahead gives "2".
            surplusMinutes = "" + (startMillis - System.currentTimeMillis()) / 60000;
        }

        // The nearby search runs only when a destination POI was passed; its result goes to a
        // RemindsPushPoiCallback built with this activity.
        if (!TextUtils.isEmpty(destinationPoi)) {
            CalendarSchedulePositionActivity.searchPoiNearby(this, destinationPoi, new RemindsPushPoiCallback(this));
        }
    }

    private void initView() {
        titleView.setText(lessonName);

        lessonTimeView = (TextView) findViewById(R.id.calendar_remind_push_lesson_time);
        lessonTimeView.setText(lessonTimeText);

        lessonAddressView = (TextView) findViewById(R.id.calendar_remind_push_lesson_address);
        lessonAddressView.setText(lessonAddress);

        surplusTimeView = (TextView) findViewById(R.id.calendar_remind_push_lesson_surplus_time);
        surplusTimeView.setText(surplusMinutes);

        travelWayView = (TextView) findViewById(R.id.calendar_remind_push_lesson_travel_way);
        // Prefixes "选择" to the mode label; the last branch also covers 1 and the 0 left by a
        // missing parameter.
        if (trafficWay == 3) {
            travelWayView.setText("选择" + getString(R.string.str_travel_walk));
        } else if (trafficWay == 2) {
            travelWayView.setText("选择" + getString(R.string.str_travel_bus));
        } else {
            travelWayView.setText("选择" + getString(R.string.str_travel_drive));
        }

        travelSpendTimeView = (TextView) findViewById(R.id.calendar_remind_push_lesson_travel_spend_time);
        // A missing or invalid duration shows here as 0 minutes.
        travelSpendTimeView.setText("路程约" + duration + "分钟，即刻前往");

        lessonInfoLayout = (LinearLayout) findViewById(R.id.calendar_remind_push_lesson_info);
    }

    private void bindListeners() {
        travelSpendTimeView.setOnClickListener(new RemindsPushTravelClickListener(this));
        lessonInfoLayout.setOnClickListener(new RemindsPushLessonInfoClickListener(this));
    }
}
