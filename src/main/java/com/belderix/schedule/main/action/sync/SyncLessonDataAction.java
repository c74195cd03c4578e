/*
 * Last stage of the upload: on a ResumeEvent with its start flag, each queued SyncLesson is
 * matched to its local Lesson. By its status it is turned into a POST, DELETE or PUT on the lesson
 * URL, or dropped from the queue when no request applies. The lesson fields travel as one JSON
 * string under the "lesson" parameter. Nothing here counts entries or posts a further event, so
 * each queue entry is handled on its own.
 */
package com.belderix.schedule.main.action.sync;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.LessonDao;
import com.belderix.schedule.model.dao.sync.SyncLesson;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.LessonData;
import com.belderix.schedule.model.data.sync.SyncLessonData;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.launch2.ResumeEvent;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:同步课程数据
 */
public class SyncLessonDataAction extends BaseAction {

    public SyncLessonDataAction(IysBaseApplication application) {
        super(application);
    }


    public void onEventBackgroundThread(ResumeEvent event) {

        if (!event.isStart()) {
            return;
        }

        SyncLessonData syncLessonData = (SyncLessonData) DataManager.create(app, DataType.SYNC_LESSON);
        LessonData lessonData = (LessonData) DataManager.create(app, DataType.LESSON);

        List<SyncLesson> list = syncLessonData.queryData();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }


        Lesson lesson;

        for (SyncLesson syncLesson : list) {

            // The schedule id value serves as the local lesson id for the lookup; a null becomes
            // -1 so the query gets a value.
            Long id = syncLesson.getScheduleId();
            if (id == null) {
                id = -1L;
            }
            lesson = lessonData.querySingleData(LessonDao.Properties.Id.eq(id));
            // Other statuses match no branch, and their entries stay queued.
            int action = syncLesson.getStatus();

            if (action == ActionTag.ADD.getValue()) {
                syncAddAction(syncLesson, syncLessonData, lesson, lessonData);
            } else if (action == ActionTag.DELETE.getValue()) {
                syncDelAction(syncLesson, syncLessonData);
            } else if (action == ActionTag.UPDATE.getValue()) {
                syncUpdateAction(syncLesson, syncLessonData, lesson, lessonData);
            }
        }


    }

    /**
     * A missing lesson leaves its entry queued. A lesson without a curriculum id, which is checked
     * as its server id, is posted. One that has it already exists remotely, so only the entry is
     * dropped.
     */
    private void syncAddAction(SyncLesson syncLesson, SyncLessonData syncLessonData, Lesson
            lesson, LessonData lessonData) {

        if (CollectionUtils.isNull(lesson)) {
            return;
        }
        if (CollectionUtils.isNullLong(lesson.getCurriculumId())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            JSONObject jsonObject = new JSONObject();
            // A JSONException only prints its trace; the request still goes out with the fields
            // put before the failure.
            try {
                jsonObject.put("color", lesson.getColor());
                jsonObject.put("lessonStartTime", sdf.format(lesson.getStartWeek()));
                jsonObject.put("lessonEndTime", sdf.format(lesson.getEndWeek()));
                jsonObject.put("lessonName", lesson.getTitle());
                jsonObject.put("lessonContent", lesson.getRoom());
                jsonObject.put("address", lesson.getDescription());
                jsonObject.put("localLessonId", lesson.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String, String> params = new HashMap<>();
            params.put("lesson", jsonObject.toString());
            // 课表id:lesson.getTimeTableId(),课程id：lesson.getCourseId()
            String url = ApiUrls.lessonUrl + lesson.getTimeTableId() + "/" + lesson.getCourseId();
            // The POST targets lessonUrl + timetable id + "/" + course id, so 5 and 9 give
            // lessonUrl + "5/9"; the tag is syncAdd plus the queue entry id.
            app.getHttpClient().post(url, ResumeEvent.class, "syncAdd" + syncLesson.getId(), params,
                    new SyncLessonCallback(this, syncLessonData, syncLesson, lesson, lessonData));
        } else {
            syncLessonData.deleteDataByKey(syncLesson.getId());
        }

    }

    /**
     * The delete needs the queue entry's update time and end time for the path, and its curriculum
     * id as the id parameter. If any of them is missing, the entry is dropped with no request.
     */
    private void syncDelAction(SyncLesson syncLesson, SyncLessonData syncLessonData) {

        if (CollectionUtils.isNull(syncLesson)) {
            return;
        }

        if (CollectionUtils.isNullLong(syncLesson.getUpdateTime()) ||
                CollectionUtils.isNullLong(syncLesson.getEndTime()) ||
                CollectionUtils.isNullLong(syncLesson.getCurriculumId())) {
            syncLessonData.deleteDataByKey(syncLesson.getId());
        } else {
            String url = ApiUrls.lessonUrl + syncLesson.getUpdateTime() + "/" + syncLesson.getEndTime();
            Map<String, String> params = new HashMap<>();
            params.put("id", "" + syncLesson.getCurriculumId());
            app.getHttpClient().delete(url, ResumeEvent.class, "syncDel" + syncLesson.getId(), params,
                    new SyncLessonDeleteCallback(this, syncLessonData, syncLesson));

        }

    }

    private void syncUpdateAction(SyncLesson syncLesson, SyncLessonData syncLessonData, Lesson
            lesson, LessonData lessonData) {
        if (CollectionUtils.isNull(syncLesson)) {
            return;
        }
        // The same three values on the queue entry, and the local lesson, gate the update, since
        // the URL below is built from the local lesson's ids.
        if (CollectionUtils.isNull(lesson) ||
                CollectionUtils.isNullLong(syncLesson.getUpdateTime()) ||
                CollectionUtils.isNullLong(syncLesson.getEndTime()) ||
                CollectionUtils.isNullLong(syncLesson.getCurriculumId())) {
            syncLessonData.deleteDataByKey(syncLesson.getId());
        } else {

            // The body carries the same fields as the add except localLessonId.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("color", lesson.getColor());
                jsonObject.put("lessonStartTime", sdf.format(lesson.getStartWeek()));
                jsonObject.put("lessonEndTime", sdf.format(lesson.getEndWeek()));
                jsonObject.put("lessonName", lesson.getTitle());
                jsonObject.put("lessonContent", lesson.getRoom());
                jsonObject.put("address", lesson.getDescription());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String, String> params = new HashMap<>();
            params.put("lesson", jsonObject.toString());
            // The lesson's server id, checked above, names the lesson to update, as in the delete.
            params.put("id", "" + syncLesson.getCurriculumId());
            String url = ApiUrls.lessonUrl + lesson.getTimeTableId() + "/" + lesson.getCourseId();
            app.getHttpClient().put(url, ResumeEvent.class, "syncUpdate" + syncLesson.getId(), params,
                    new SyncLessonUpdateCallback(this, syncLessonData, syncLesson));
        }

    }
}
