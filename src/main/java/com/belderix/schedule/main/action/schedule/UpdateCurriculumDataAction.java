/*
 * On a valid update event, requests a timetable's details from the server and leaves the reply to
 * an UpdateCurriculumCallback built with this action and the event. curriculumUpdateData maps a
 * JSON object onto a Curriculum and persists it through CurriculumData.
 */
package com.belderix.schedule.main.action.schedule;

import android.text.TextUtils;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.DateUtil;
import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.util.JsonArrayUtil;
import com.belderix.schedule.iystools.sp.PrefUtil;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.data.schedule.CurriculumData;
import com.belderix.schedule.model.event.schedule.CurriculumUpdateEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取课表的信息并更新Curriculum表
 */

public class UpdateCurriculumDataAction extends BaseAction {

    public UpdateCurriculumDataAction(IysBaseApplication application) {
        super(application);
    }

    /**
     * Each guard returns silently and posts no event: an invalid event, no network, no stored user
     * id, or a null tableId.
     */
    public void onEventBackgroundThread(CurriculumUpdateEvent event) {
        if (!event.isValid())
            return;
        if (!NetworkUtil.isNetworkAvailable(app)) {
            return;
        }
        if (TextUtils.isEmpty(PrefUtil.getString(UserSPKey.USER_ID, null)))
            return;
        if (event.tableId == null) {
            return;
        }
        // The URL template receives the stored user id first and then the tableId. The empty
        // default here is never reached, because the earlier check already returned on an empty
        // id.
        String url = String.format(ApiUrls.CURRICULUM_UPDATE_URL, PrefUtil.getString(UserSPKey.USER_ID, ""), event.tableId);
        app.getHttpClient().get(url, event.getTag(), "UPDATE_CURRICULUM_INFO", null, new UpdateCurriculumCallback(this, event));
    }

    /**
     * If any key is missing or has the wrong type, the JSONException skips updateData, so nothing
     * is saved. The curriculum is still returned, with any fields set before the failure already
     * changed in memory.
     */
    final Curriculum curriculumUpdateData(CurriculumData curriculumData, Curriculum curriculum, JSONObject json) {
        try {
            updateCurriculumData(curriculum, json);
            curriculumData.updateData(curriculum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return curriculum;
    }

    private void updateCurriculumData(Curriculum curriculum, JSONObject json) throws JSONException {
        curriculum.setTimeTableId(json.getLong("timeTableId"));
        curriculum.setTimeTableName(json.getString("timeTableName"));
        curriculum.setCdate(DateUtil.parse(json.getString("cdate")));
        curriculum.setUdate(DateUtil.parse(json.getString("udate")));
        curriculum.setChecksum(json.getString("checksum"));
        curriculum.setThemeId(json.getInt("themeId"));
        curriculum.setCreateUser(json.getString("createUser"));
        // The four lists below each read one key from this same subscribeUser array: ids, logos,
        // nick names and phones.
        JSONArray subscribeUser = json.getJSONArray("subscribeUser");
        curriculum.setSubUserIds(JsonArrayUtil.getStringValues(subscribeUser, "subUserId"));
        curriculum.setLogos(JsonArrayUtil.getStringValues(subscribeUser, "logo"));
        curriculum.setNickNames(JsonArrayUtil.getStringValues(subscribeUser, "nickName"));
        curriculum.setPhones(JsonArrayUtil.getStringValues(subscribeUser, "phone"));
    }
}
