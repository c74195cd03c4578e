/*
 * Uploads locally queued honor-wall changes. The background handler reads every pending sync
 * record and groups the records by local honor id into add, delete and update maps. It then starts
 * one upload per group through syncHonorWall, or a single empty "add" upload when there are no
 * groups. Every upload's callback gets the same runToList and total. Each call to postRefresh adds
 * one marker to runToList, and a refresh event is built once the marker count reaches total.
 */
package com.belderix.schedule.main.action.honor;

import android.text.TextUtils;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.DateUtil;
import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.sp.AppPreferences;
import com.belderix.schedule.iystools.sp.PrefUtil;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.honor.HonorSyncItem;
import com.belderix.schedule.model.dao.honor.HonorWallDao;
import com.belderix.schedule.model.dao.honor.HonorWallItem;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.DataFactory;
import com.belderix.schedule.model.data.honor.HonorData;
import com.belderix.schedule.model.data.honor.SyncHonorData;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.honor.HonorWallRefreshEvent;
import com.belderix.schedule.model.event.honor.HonorWallSyncEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncHonorWallDataAction extends BaseAction {

    public SyncHonorWallDataAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventBackgroundThread(HonorWallSyncEvent event) {
        // Runs only when a network is connected and a user id is stored; otherwise the pending
        // records stay queued.
        if (event.shouldHandle() && NetworkUtil.isNetworkConnected(app)
                && !TextUtils.isEmpty(PrefUtil.getString(UserSPKey.USER_ID, null))) {

            HonorData data = (HonorData) DataFactory.getData(app, DataType.HONOR);
            SyncHonorData syncHonorData = (SyncHonorData) DataFactory.getData(app, DataType.SYNC_HONOR);
            List<HonorSyncItem> list = syncHonorData.queryData();

            Map<String, List<HonorSyncItem>> addMaps = new HashMap<String, List<HonorSyncItem>>();
            Map<String, List<HonorSyncItem>> delMaps = new HashMap<String, List<HonorSyncItem>>();
            Map<String, List<HonorSyncItem>> updateMaps = new HashMap<String, List<HonorSyncItem>>();
            initMap(list, addMaps, delMaps, updateMaps);

            // hasAdd stays true only when all three maps are empty, which triggers the fallback
            // upload at the end.
            boolean hasAdd = true;
            // Counts groups, not records. For example, two honors with adds and one with a delete
            // give total 3, so three uploads run and the third postRefresh triggers the refresh.
            int total = addMaps.size() + delMaps.size() + updateMaps.size();

            // Shared by every callback from this run; the synchronized wrapper and the lock in
            // postRefresh keep the counting consistent.
            final List<Integer> runToList = Collections.synchronizedList(new ArrayList<Integer>());

            for (Map.Entry<String, List<HonorSyncItem>> entry : addMaps.entrySet()) {
                hasAdd = false;
                List<HonorSyncItem> items = entry.getValue();
                syncHonorWall(runToList, total, event.getTargetClass(), data, syncHonorData, items, "add", "add");
            }

            for (Map.Entry<String, List<HonorSyncItem>> entry : delMaps.entrySet()) {
                hasAdd = false;
                List<HonorSyncItem> items = entry.getValue();
                // Deletions are sent with action "update" and per-entry subAction "del".
                syncHonorWall(runToList, total, event.getTargetClass(), data, syncHonorData, items, "update", "del");
            }

            for (Map.Entry<String, List<HonorSyncItem>> entry : updateMaps.entrySet()) {
                hasAdd = false;
                List<HonorSyncItem> items = entry.getValue();
                syncHonorWall(runToList, total, event.getTargetClass(), data, syncHonorData, items, "update", "update");
            }

            if (hasAdd) {
                // The empty list produces an upload with no files, no honourId and no data,
                // carrying only the time, action, version, checksum and option fields.
                syncHonorWall(runToList, total, event.getTargetClass(), data, syncHonorData, new ArrayList<HonorSyncItem>(), "add", "add");
            }

        }
    }

    private void initMap(List<HonorSyncItem> list, Map<String, List<HonorSyncItem>> addMaps,
                         Map<String, List<HonorSyncItem>> delMaps, Map<String, List<HonorSyncItem>> updateMaps) {
        // Records whose action tag is not ADD, DELETE or UPDATE are skipped.
        for (HonorSyncItem item : list) {

            // Grouping by local honor id puts all records for one honor of the same kind into a
            // single upload.
            String honorId = item.getLocalHonorId();
            if (item.getActionTag() == ActionTag.ADD.getValue()) {
                List<HonorSyncItem> items = addMaps.get(honorId);
                if (items == null) {

                    List<HonorSyncItem> newItems = new ArrayList<HonorSyncItem>();
                    newItems.add(item);
                    addMaps.put(honorId, newItems);
                } else {
                    items.add(item);
                }
            } else if (item.getActionTag() == ActionTag.DELETE.getValue()) {

                List<HonorSyncItem> items = delMaps.get(honorId);
                if (items == null) {

                    List<HonorSyncItem> newItems = new ArrayList<HonorSyncItem>();
                    newItems.add(item);
                    delMaps.put(honorId, newItems);
                } else {
                    items.add(item);
                }
            } else if (item.getActionTag() == ActionTag.UPDATE.getValue()) {

                List<HonorSyncItem> items = updateMaps.get(honorId);
                if (items == null) {

                    List<HonorSyncItem> newItems = new ArrayList<HonorSyncItem>();
                    newItems.add(item);
                    updateMaps.put(honorId, newItems);
                } else {
                    items.add(item);
                }
            }
        }
    }

    /**
     * 提交荣誉墙数据
     *
     * @param runToList 同步完成的标记集合
     * @param total     需要同步的集合总数
     * @param clazz     同步的数据关联的类
     * @param data      荣誉墙数据存取工具
     * @param syncData  同步荣誉墙存取工具
     * @param list      需要同步的数据列表
     * @param action    开始同步操作指令
     *                  /1/ add
     *                  /2/ update
     * @param subAction 同步荣誉墙数据时的指令
     *                  /1/ add 新增荣誉墙数据
     *                  /2/ update 更新荣誉墙数据
     *                  /3/ del 删除荣誉墙数据
     */
    private void syncHonorWall(final List<Integer> runToList, final int total, final Class<?> clazz, HonorData data,
                               SyncHonorData syncData, List<HonorSyncItem> list, final String action, final String subAction) {
        // A fresh random checksum is sent with this upload and also handed to its callback, which
        // ties the response to this request.
        final String keyChecksum = UUID.randomUUID().toString();
        Map<String, String> updateParams = new HashMap<String, String>();

        final List<HonorWallItem> honorWallItems = new ArrayList<HonorWallItem>();

        String mediaId;
        String honorId = null;
        String desc = null;
        HonorWallItem item;
        HonorSyncItem syncItem;
        Long honorItemId;
        Long timeLine = null;

        int size = list.size();
        JSONArray jsonArray = new JSONArray();
        JSONObject jb;

        // Has one slot per sync record. Slots for deletions or for records whose wall item is
        // missing stay null.
        File[] files = new File[size];
        for (int i = 0; i < size; i++) {
            syncItem = list.get(i);
            // Deletions take their ids from the sync record itself, because no wall item is looked
            // up for them.
            if ("del".equalsIgnoreCase(subAction)) {
                honorId = syncItem.getHonorId();
                mediaId = syncItem.getMediaId();
            } else {
                honorItemId = syncItem.getHonorWallId();
                // Looks up the wall item by the record's honor wall id; if none is found, the
                // record is skipped and adds no JSON entry and no file.
                item = data.querySingleData(HonorWallDao.Properties.Id.eq(honorItemId));
                if (item != null) {
                    honorWallItems.add(item);
                    files[i] = getFileForImageLoaderUir(item.getImageUri());
                    // honorId, desc and timeLine are overwritten on each loop pass, so the values
                    // from the last item found are the ones sent.
                    timeLine = item.getTime();
                    honorId = item.getHonorId();
                    desc = item.getSummary();
                    mediaId = item.getMediaId();
                } else {
                    continue;
                }
            }

            jb = new JSONObject();
            try {
                // Entries with an empty media id are left out of the data array, though their file
                // slot, if any, is still sent.
                if (!TextUtils.isEmpty(mediaId)) {
                    jb.put("action", subAction);
                    jb.put("mediaId", mediaId);
                    jsonArray.put(jb);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // When no wall item was found, for example in a deletion or an empty group, the current
        // time is used.
        if (timeLine == null)
            timeLine = System.currentTimeMillis();

        if (honorId != null)
            updateParams.put("honourId", honorId);
        if (!TextUtils.isEmpty(desc))
            updateParams.put("summary", desc);
        if (jsonArray.length() > 0)
            updateParams.put("data", jsonArray.toString());

        updateParams.put("time", DateUtil.formatTime(timeLine));
        updateParams.put("action", action);
        // Sends the last stored sync version, or "0" if none has been saved yet.
        updateParams.put("cliSynVersion", AppPreferences.getString(SPKey.SYNC_HONOUR_VERSION, "0"));
        updateParams.put("checksum", keyChecksum);
        updateParams.put("option", "toClient");

        // The request is tagged with HonorWallDataAction.class, while the caller's class clazz
        // goes only to the callback along with the records and items.
        app.getUploadClient().upload(ApiUrls.ADD_SYNC_ITEM_HONOR, HonorWallDataAction.class, "addSyncItemHonor", updateParams, files, true,
                new SyncHonorWallCallback(this, clazz, runToList, total, keyChecksum, honorWallItems, data, syncData, list));
    }

    final void postRefresh(Class<?> clazz, final List<Integer> runToList, final int total) {
        boolean reached;
        // The add and the size check happen under one lock, so each count from 1 upward is seen by
        // exactly one caller. With exactly total calls, only the last one builds the refresh
        // event.
        synchronized (runToList) {
            runToList.add(0);
            reached = runToList.size() >= total;
        }
        if (reached) {
            HonorWallRefreshEvent event = new HonorWallRefreshEvent(clazz, ActionTag.SELECT, null);
            mEventBus.av(event);
        }
    }

    private File getFileForImageLoaderUir(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            File file = app.imageLoader.jB().at(uri);
            if (file != null) {
                return file;
            } else if (uri.startsWith("file:///")) {
                String path = uri.substring("file:///".length());
                return new File(path);
            }
        }
        return null;
    }
}
