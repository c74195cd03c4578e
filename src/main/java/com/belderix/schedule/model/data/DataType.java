/*
 * Enumerates eight kinds of data access, each tied to an IysBaseData subclass that DataManager
 * instantiates by reflection.
 */
package com.belderix.schedule.model.data;

import com.belderix.schedule.model.data.honor.HonorData;
import com.belderix.schedule.model.data.honor.SyncHonorData;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.model.data.schedule.LessonData;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.model.data.sync.SyncCurriculumData;
import com.belderix.schedule.model.data.sync.SyncLessonData;
import com.belderix.schedule.model.data.sync.SyncScheduleData;

public enum DataType
{
    SCHEDULE(ScheduleData.class),
    CURRICULUM(CurriculumData.class),
    LESSON(LessonData.class),
    SYNC_SCHEDULE(SyncScheduleData.class),
    SYNC_CURRICULUM(SyncCurriculumData.class),
    SYNC_LESSON(SyncLessonData.class),
    HONOR(HonorData.class),
    SYNC_HONOR(SyncHonorData.class);

    /**
     * Each class stored here needs a public constructor taking an Application; otherwise
     * DataManager returns null for that constant.
     */
    private Class<? extends IysBaseData> mData;

    DataType(Class<? extends IysBaseData> data)
    {
        this.mData = data;
    }

    /**
     * Returns the class object itself, not an instance; construction happens in DataManager.
     */
    public Class<? extends IysBaseData> getValue()
    {
        return mData;
    }
}
