/*
 * Subscribes the user to a timetable. After checking the tableId, the network and the stored user
 * id, it issues a GET to a URL built from the event's subscribeId and hands the reply to
 * SubscriberCurriculumCallback. getFistCalendar scans the schedules stored under a curriculum and
 * returns the earliest Calendar among them, or null if none yields one.
 */
package com.belderix.schedule.main.action.subscriber;

import android.text.TextUtils;

import com.belderix.schedule.R;
import com.belderix.schedule.calendar.util.CalendarSync;
import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.IdValidator;
import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.sp.PrefUtil;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.ScheduleDao;
import com.belderix.schedule.model.dao.schedule.ScheduleRecord;
import com.belderix.schedule.model.data.DataFactory;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.model.event.subscriber.SubscriberCurriculumEvent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriberCurriculumAction extends BaseAction {

    public SubscriberCurriculumAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(SubscriberCurriculumEvent event) {
        // The event is screened only by IdValidator on its tableId, not by event.isValid() as in
        // the other actions.
        if (IdValidator.isInvalid(event.tableId))
            return;

        if (!NetworkUtil.isNetworkAvailable(app)) {
            ToastUtil.show(app, app.getString(R.string.str_theme_no_network));
            return;
        }
        if (TextUtils.isEmpty(PrefUtil.getString(UserSPKey.USER_ID, null)))
            return;

        String url = String.format(ApiUrls.SUBSCRIBER_CURRICULUM_URL, event.subscribeId);

        Map<String, String> param = new HashMap<>();
        param.put("tableId", String.valueOf(event.tableId));
        // time and sign are forwarded unchanged from the event; this action does not compute
        // either of them.
        param.put("time", event.time);
        param.put("sign", event.sign);
        app.getHttpClient().get(url, event.getTag(), "SUBSCRIBER_CURRICULUM",
                param, new SubscriberCurriculumCallback(this, event));
    }

    // 返回该课表下所有日程中最早的日历时间
    final Calendar getFistCalendar(Long curriculumId) {

        // This stays null when the query finds no schedules or none of them maps to a Calendar.
        Calendar fistCalendar = null;

        List<ScheduleRecord> scheduleRecordList = ((ScheduleData) DataFactory.get(app, DataType.SCHEDULE))
                .queryDataByWhere(ScheduleDao.Properties.CurriculumId.eq(curriculumId));

        if (scheduleRecordList != null) {
            for (ScheduleRecord scheduleRecord : scheduleRecordList) {
                Calendar nowCal = CalendarSync.getScheduleCalendar(scheduleRecord);

                // Schedules whose Calendar cannot be built are skipped and do not affect the
                // result.
                if (nowCal != null) {
                    if (fistCalendar == null) {
                        fistCalendar = nowCal;
                    } else {
                        // Keeps the smaller time: if the current minimum is earlier, nowCal is
                        // swapped for it before the assignment. For example, a minimum of 1000 ms
                        // against 2000 keeps 1000, while 3000 against 2000 takes 2000. On a tie,
                        // nowCal is kept.
                        if (fistCalendar.getTimeInMillis() < nowCal.getTimeInMillis()) {
                            nowCal = fistCalendar;
                        }
                        fistCalendar = nowCal;
                    }
                }
            }
        }

        return fistCalendar;
    }

}
