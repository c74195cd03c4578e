package com.belderix.schedule.model.event.sync;

import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.dao.sync.SyncCurriculumEntity;
import com.belderix.schedule.model.dao.sync.SyncLesson;
import com.belderix.schedule.model.dao.sync.SyncSchedule;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The queued changes grouped for upload: curriculum -> schedule -> lessons, by local id.
 */
public class SyncMap {

    private final Map<Long, CurriculumSyncItem> curriculumItems = new LinkedHashMap<>();

    public Map<Long, CurriculumSyncItem> getCurriculumItems() {
        return curriculumItems;
    }

    public static class CurriculumSyncItem {
        private SyncCurriculumEntity syncCurriculum;
        private Curriculum curriculum;
        private final Map<Long, ScheduleSyncItem> scheduleItems = new LinkedHashMap<>();

        public SyncCurriculumEntity getSyncCurriculum() {
            return syncCurriculum;
        }

        public void setSyncCurriculum(SyncCurriculumEntity syncCurriculum) {
            this.syncCurriculum = syncCurriculum;
        }

        public Curriculum getCurriculum() {
            return curriculum;
        }

        public void setCurriculum(Curriculum curriculum) {
            this.curriculum = curriculum;
        }

        public Map<Long, ScheduleSyncItem> getScheduleItems() {
            return scheduleItems;
        }
    }

    public static class ScheduleSyncItem {
        private SyncSchedule syncSchedule;
        private Schedule schedule;
        private List<SyncLesson> syncLessons = new ArrayList<>();

        public SyncSchedule getSyncSchedule() {
            return syncSchedule;
        }

        public void setSyncSchedule(SyncSchedule syncSchedule) {
            this.syncSchedule = syncSchedule;
        }

        public Schedule getSchedule() {
            return schedule;
        }

        public void setSchedule(Schedule schedule) {
            this.schedule = schedule;
        }

        public List<SyncLesson> getSyncLessons() {
            return syncLessons;
        }

        public void setSyncLessons(List<SyncLesson> syncLessons) {
            this.syncLessons = syncLessons;
        }
    }
}
