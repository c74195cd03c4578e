/*
 * Manages curriculum, schedule and lesson records as a three-level hierarchy, where schedules
 * point to a curriculum by CurriculumId and lessons point to a schedule by ScheduleId. Deletes
 * cascade downward: lessons go first, then the schedule with a calendar delete reminder posted,
 * then the curriculum. Updates also walk downward, copying each schedule's server id into its
 * lessons' course id before the parent rows are saved. All three data accessors are created once
 * in the constructor and shared by every method.
 */
package com.belderix.schedule.calendar.reminder;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.CurriculumDao;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.LessonDao;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.schedule.ScheduleDao;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.model.data.schedule.LessonData;
import com.belderix.schedule.model.data.schedule.ScheduleData;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.calendar.CalendarRemindEvent;
import com.belderix.schedule.model.event.calendar.CalendarReminds;

import java.util.ArrayList;
import java.util.List;

public class CurriculumScheduleManager {
    /**
     * Supplies the context for the data accessors and the event bus used by sendDeleteReminder.
     */
    public IysBaseApplication app;
    private CurriculumData curriculumData;
    private ScheduleData scheduleData;
    private LessonData lessonData;

    /**
     * Each cast assumes DataManager.create returns the matching data class for the DataType passed
     * in.
     */
    public CurriculumScheduleManager(IysBaseApplication app) {
        this.app = app;
        curriculumData = (CurriculumData) DataManager.create(app, DataType.CURRICULUM);
        scheduleData = (ScheduleData) DataManager.create(app, DataType.SCHEDULE);
        lessonData = (LessonData) DataManager.create(app, DataType.LESSON);
    }

    /**
     * Runs one single-row query per id. Ids with no matching row are skipped, so the result keeps
     * input order but can be shorter than the input. The id list must not be null.
     */
    public List<Curriculum> getCurriculumsByIds(List<Long> curriculumIds) {
        List<Curriculum> curriculums = new ArrayList<>();
        for (Long id : curriculumIds) {
            Curriculum curriculum = curriculumData.querySingleData(CurriculumDao.Properties.Id.eq(id));
            if (curriculum != null) {
                curriculums.add(curriculum);
            }
        }
        return curriculums;
    }

    /**
     * Same per-id lookup as getCurriculumsByIds, applied to schedules.
     */
    public List<Schedule> getSchedulesByIds(List<Long> scheduleIds) {
        List<Schedule> schedules = new ArrayList<>();
        for (Long id : scheduleIds) {
            Schedule schedule = scheduleData.querySingleData(ScheduleDao.Properties.Id.eq(id));
            if (schedule != null) {
                schedules.add(schedule);
            }
        }
        return schedules;
    }

    /**
     * Same per-id lookup as getCurriculumsByIds, applied to lessons.
     */
    public List<Lesson> getLessonsByIds(List<Long> lessonIds) {
        List<Lesson> lessons = new ArrayList<>();
        for (Long id : lessonIds) {
            Lesson lesson = lessonData.querySingleData(LessonDao.Properties.Id.eq(id));
            if (lesson != null) {
                lessons.add(lesson);
            }
        }
        return lessons;
    }

    /**
     * For each curriculum, its schedules and their lessons are removed through deleteSchedules, so
     * a reminder is posted per schedule. A null list does nothing.
     */
    public void deleteCurriculums(List<Curriculum> curriculums) {
        if (curriculums != null) {
            for (Curriculum curriculum : curriculums) {
                List<Schedule> schedules = scheduleData.queryDataByWhere(ScheduleDao.Properties.CurriculumId.eq(curriculum.getId()));
                if (schedules != null && schedules.size() > 0) {
                    deleteSchedules(schedules);
                }
            }
            // The curriculums are removed in one transactional batch, only after every child
            // schedule has been handled.
            curriculumData.deleteInTxData(curriculums);
        }
    }

    /**
     * Same cascade as deleteCurriculums, but the curriculum is removed by primary key. A null id
     * does nothing.
     */
    public void deleteCurriculumById(Long id) {
        if (id != null) {
            List<Schedule> schedules = scheduleData.queryDataByWhere(ScheduleDao.Properties.CurriculumId.eq(id));
            if (schedules != null && schedules.size() > 0) {
                deleteSchedules(schedules);
            }

            curriculumData.deleteDataByKey(id);
        }
    }

    /**
     * Order is lessons, then the reminder built from the in-memory schedule, then the schedule row
     * itself. A null schedule does nothing.
     */
    public void deleteSchedule(Schedule schedule) {
        if (schedule != null) {
            List<Lesson> lessons = lessonData.queryDataByWhere(LessonDao.Properties.ScheduleId.eq(schedule.getId()));
            if (lessons != null && lessons.size() > 0) {
                lessonData.deleteInTxData(lessons);
            }

            sendDeleteReminder(schedule);
            scheduleData.deleteData(schedule);
        }
    }

    /**
     * Batch form of deleteSchedule: lessons and a reminder are handled per schedule, then all
     * schedules are deleted in one transaction call.
     */
    public void deleteSchedules(List<Schedule> schedules) {
        if (schedules != null) {
            for (Schedule schedule : schedules) {
                List<Lesson> lessons = lessonData.queryDataByWhere(LessonDao.Properties.ScheduleId.eq(schedule.getId()));
                if (lessons != null && lessons.size() > 0) {
                    lessonData.deleteInTxData(lessons);
                }

                sendDeleteReminder(schedule);
            }

            scheduleData.deleteInTxData(schedules);
        }
    }

    /**
     * For each curriculum, re-syncs its schedules' lessons through updateSchedules, then stamps
     * endTime with the current millis. All curriculums are saved together at the end.
     */
    public void touchCurriculums(List<Curriculum> curriculums) {
        if (curriculums != null) {
            for (Curriculum curriculum : curriculums) {
                List<Schedule> schedules = scheduleData.queryDataByWhere(ScheduleDao.Properties.CurriculumId.eq(curriculum.getId()));
                if (schedules != null && schedules.size() > 0) {
                    updateSchedules(schedules);
                }

                curriculum.setEndTime(System.currentTimeMillis());
            }

            curriculumData.updateDataInTx(curriculums);
        }
    }

    /**
     * Walks curriculum to schedules to lessons. Each lesson gets its schedule's server id as
     * course id and the curriculum's timetable id. Lessons are saved per schedule, then the
     * schedules, then the curriculum with endTime set to now.
     */
    public void updateCurriculum(Curriculum curriculum) {
        if (curriculum != null) {
            List<Schedule> schedules = scheduleData.queryDataByWhere(ScheduleDao.Properties.CurriculumId.eq(curriculum.getId()));
            if (schedules != null && schedules.size() > 0) {
                for (Schedule schedule : schedules) {
                    // Writes the curriculum's timetable id into the schedule's updatedAt field.
                    schedule.setUpdatedAt(curriculum.getTimeTableId());

                    List<Lesson> lessons = lessonData.queryDataByWhere(LessonDao.Properties.ScheduleId.eq(schedule.getId()));
                    if (lessons != null && lessons.size() > 0) {
                        for (Lesson lesson : lessons) {
                            lesson.setCourseId(schedule.getServerId());
                            lesson.setTimeTableId(curriculum.getTimeTableId());
                        }

                        lessonData.updateDataInTx(lessons);
                    }
                }

                scheduleData.updateDataInTx(schedules);
            }

            curriculum.setEndTime(System.currentTimeMillis());
            curriculumData.updateData(curriculum);
        }
    }

    /**
     * For each schedule, copies its server id into every lesson's course id and saves those
     * lessons. An empty but non-null list still reaches updateDataInTx.
     */
    public void updateSchedules(List<Schedule> schedules) {
        if (schedules != null) {
            if (schedules.size() > 0) {
                for (Schedule schedule : schedules) {
                    List<Lesson> lessons = lessonData.queryDataByWhere(LessonDao.Properties.ScheduleId.eq(schedule.getId()));
                    if (lessons != null && lessons.size() > 0) {
                        for (Lesson lesson : lessons) {
                            lesson.setCourseId(schedule.getServerId());
                        }

                        lessonData.updateDataInTx(lessons);
                    }
                }
            }

            scheduleData.updateDataInTx(schedules);
        }
    }

    /**
     * Single-schedule form of updateSchedules.
     */
    public void updateSchedule(Schedule schedule) {
        if (schedule != null) {
            List<Lesson> lessons = lessonData.queryDataByWhere(LessonDao.Properties.ScheduleId.eq(schedule.getId()));
            if (lessons != null && lessons.size() > 0) {
                for (Lesson lesson : lessons) {
                    lesson.setCourseId(schedule.getServerId());
                }

                lessonData.updateDataInTx(lessons);
            }

            scheduleData.updateData(schedule);
        }
    }

    /**
     * Posts a DELETE CalendarRemindEvent only when both the name and the section index are
     * non-null. The reminder is identified by that pair, and the manager class is passed as the
     * event source.
     */
    private void sendDeleteReminder(Schedule schedule) {
        String name = schedule.getName();
        Integer sectionIndex = schedule.getSectionIndex();
        if (name != null && sectionIndex != null) {
            CalendarReminds calendarReminds = new CalendarReminds(schedule.getName(), schedule.getSectionIndex());
            app.getEventBus().post(new CalendarRemindEvent(CurriculumScheduleManager.class, ActionTag.DELETE, calendarReminds));
        }
    }
}
