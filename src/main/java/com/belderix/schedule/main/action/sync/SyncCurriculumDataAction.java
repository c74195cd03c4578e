/*
 * Uploads pending timetable changes when a LaunchEvent with its start flag arrives. Each queued
 * SyncCurriculumEntity is matched to its local Curriculum and, by its status, turned into a POST,
 * DELETE or PUT against the timetable URL, or removed from the queue when no request is needed.
 * Each request is tagged with the queue entry's id and handed a callback that receives the sync
 * data and the entry. Once a request is sent, the entry is not removed here.
 */
package com.belderix.schedule.main.action.sync;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.CurriculumDao;
import com.belderix.schedule.model.dao.sync.SyncCurriculumEntity;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.model.data.sync.SyncCurriculumData;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.launch2.LaunchEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description:同步课表相关
 */

public class SyncCurriculumDataAction extends BaseAction {

    public SyncCurriculumDataAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(LaunchEvent event) {

        // Only an event whose start flag is set runs a sync pass; any other event returns at once.
        if (!event.isStart()) {
            return;
        }

        SyncCurriculumData syncCurriculumData = (SyncCurriculumData) DataManager.create(app, DataType.SYNC_CURRICULUM);
        CurriculumData curriculumData = (CurriculumData) DataManager.create(app, DataType.CURRICULUM);
        List<SyncCurriculumEntity> list = syncCurriculumData.queryData();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        Curriculum curriculum;
        for (SyncCurriculumEntity syncCurriculum : list) {

            // The entry's create time is the local curriculum id used for the lookup. A null
            // becomes -1 so the query is given a value, and a curriculum that is not found then
            // reaches the add and update paths as null.
            Long id = syncCurriculum.getCreateTime();
            if (id == null) {
                id = -1L;
            }
            curriculum = curriculumData.querySingleData(CurriculumDao.Properties.Id.eq(id));

            // A status other than ADD, DELETE or UPDATE matches no branch, so that entry stays in
            // the queue untouched.
            int action = syncCurriculum.getStatus();

            if (action == ActionTag.ADD.getValue()) {
                syncAddAction(syncCurriculum, curriculum, syncCurriculumData, curriculumData);
            } else if (action == ActionTag.DELETE.getValue()) {
                syncDeleteAction(syncCurriculum, syncCurriculumData);
            } else if (action == ActionTag.UPDATE.getValue()) {
                syncUpdateAction(syncCurriculum, curriculum, syncCurriculumData, curriculumData);
            }
        }
    }

    /**
     * A missing local curriculum returns without touching the queue entry, so the entry is read
     * again on the next pass. With no server timetable id the curriculum is created remotely; with
     * one it already exists, so only the queue entry is dropped.
     */
    private void syncAddAction(SyncCurriculumEntity syncCurriculum, Curriculum curriculum, SyncCurriculumData syncCurriculumData, CurriculumData curriculumData) {
        if (curriculum == null) {
            return;
        }

        Long timeTableId = curriculum.getTimeTableId();


        if (CollectionUtils.isNullLong(timeTableId)) {
            // key不存在，则新增一个

            Map<String, String> params = new HashMap<>();
            params.put("themeName", "" + curriculum.getColor());
            params.put("timeTableName", curriculum.getName());
            params.put("localTableId", "" + curriculum.getId());
            // The tag joins the action with the queue entry id, for example syncAdd12 for entry
            // 12.
            app.getHttpClient().post(ApiUrls.timeTableUrl, LaunchEvent.class, "syncAdd" + syncCurriculum.getId(), params,
                    new CurriculumAddCallback(this, syncCurriculumData, syncCurriculum, curriculum));

        } else {
            syncCurriculumData.deleteDataByKey(syncCurriculum.getId());
        }

    }

    /**
     * The entry's update time holds the server timetable id for the URL. With none there is
     * nothing on the server to delete and the entry is simply dropped; with, say, 57 the request
     * goes to timeTableUrl + "/57".
     */
    private void syncDeleteAction(SyncCurriculumEntity syncCurriculum, SyncCurriculumData syncCurriculumData) {

        if (CollectionUtils.isNullLong(syncCurriculum.getUpdateTime())) {
            syncCurriculumData.deleteDataByKey(syncCurriculum.getId());
        } else {

            HashMap<String, String> params = new HashMap<>();
            String url = ApiUrls.timeTableUrl + "/" + syncCurriculum.getUpdateTime();
            app.getHttpClient().delete(url, LaunchEvent.class, "syncDel" + syncCurriculum.getId(), params,
                    new CurriculumDeleteCallback(this, syncCurriculumData, syncCurriculum));

        }

    }

    /**
     * Unlike the delete, this checks the local curriculum's timetable id rather than the queue
     * entry, and sends it as the timeTableId parameter to the base URL instead of in the path.
     */
    private void syncUpdateAction(SyncCurriculumEntity syncCurriculum, Curriculum curriculum, SyncCurriculumData syncCurriculumData, CurriculumData curriculumData) {

        if (curriculum == null) {
            return;
        }

        if (CollectionUtils.isNullLong(curriculum.getTimeTableId())) {

            // keyId不存在，则没有必要去更新

            syncCurriculumData.deleteDataByKey(syncCurriculum.getId());
        } else {

            Map<String, String> params = new HashMap<>();
            params.put("themeName", "" + curriculum.getColor());
            params.put("timeTableName", curriculum.getName());
            params.put("timeTableId", "" + curriculum.getTimeTableId());

            String url = ApiUrls.timeTableUrl;

            app.getHttpClient().put(url, LaunchEvent.class, "syncUpdate" + syncCurriculum.getId(), params,
                    new CurriculumUpdateCallback(this, syncCurriculumData, syncCurriculum));

        }

    }


}
