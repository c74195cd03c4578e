/*
 * Answers a ScheduleListEvent with the curriculum matching the event's id, or with all curricula
 * when the id is null. The result is always posted as SUCCESS. Results are copied into a fresh
 * list, so no match gives an empty list rather than null.
 */
package com.belderix.schedule.main.action.schedule;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.CurriculumDao;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.schedule.ScheduleListEvent;

import java.util.ArrayList;
import java.util.List;

public class GetCurriculumDataAction extends BaseAction {

    public GetCurriculumDataAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(ScheduleListEvent event) {
        if (event.isStart()) {
            List<Curriculum> curriculumList = new ArrayList<Curriculum>();
            CurriculumData curriculumData = (CurriculumData) DataManager.create(app, DataType.CURRICULUM);
            List<Curriculum> tempCurriculumList = null;
            if (event.id != null) {
                tempCurriculumList = curriculumData.queryDataByWhere(CurriculumDao.Properties.Id.eq(event.id));
            } else {
                tempCurriculumList = curriculumData.queryData();
            }
            // A null query result leaves the list empty rather than null.
            if (tempCurriculumList != null) {
                curriculumList.addAll(tempCurriculumList);
            }
            mEventBus.post(new ScheduleListEvent(event.getCls(), EventType.SUCCESS, curriculumList));
        }
    }
}
