/*
 * Returns the curriculum with the given id, falling back first to an existing curriculum and then
 * to a newly created default one. When the id is not found, the id it settles on is stored under
 * CALENDAR_CURRICULUM_ID. A newly created curriculum also gets an ADD sync record.
 */
package com.belderix.schedule.calendar.reminder;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.CurriculumDao;
import com.belderix.schedule.model.dao.sync.SyncCurriculumEntity;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.model.data.sync.SyncCurriculumData;
import com.belderix.schedule.model.event.ActionTag;

import java.util.List;

public class CalendarRefresher {
    public static Curriculum getOrCreateCurriculum(IysBaseApplication application, long curriculumId) {
        CurriculumData curriculumData = (CurriculumData) DataManager.create(application, DataType.CURRICULUM);
        Curriculum curriculum = curriculumData.querySingleData(CurriculumDao.Properties.Id.eq(curriculumId));

        // The saved id in preferences is left unchanged when the lookup by id succeeds.
        if (curriculum == null) {
            // 创建默认课表
            List<Curriculum> curriculums = curriculumData.queryData();
            if (!CollectionUtils.isEmpty(curriculums)) {
                // Takes the last element of the list queryData returns.
                curriculum = curriculums.get(curriculums.size() - 1);
                // 保存当前课表id
                ScheduleSharedPrefs.putLong(SPKey.CALENDAR_CURRICULUM_ID, curriculum.getId());
            } else {
                long now = System.currentTimeMillis();
                SyncCurriculumData syncCurriculumData = (SyncCurriculumData) DataManager.create(application, DataType.SYNC_CURRICULUM);
                curriculum = new Curriculum();
                curriculum.setName("我的课表");
                curriculum.setColor(1);
                // Start and end time are both set to the same current instant.
                curriculum.setStartTime(now);
                curriculum.setEndTime(now);
                long id = curriculumData.insertData(curriculum);
                // 保存当前课表id
                ScheduleSharedPrefs.putLong(SPKey.CALENDAR_CURRICULUM_ID, id);

                SyncCurriculumEntity sc = new SyncCurriculumEntity();
                sc.setStatus(ActionTag.ADD.getValue());
                // The sync entry's create-time field holds the new row id.
                sc.setCreateTime(id);
                syncCurriculumData.insertData(sc);
                // The id is set only after insertData returns it.
                curriculum.setId(id);
            }
        }

        return curriculum;
    }
}
