/*
 * Enumerates the keys for app-wide settings in the schedule preferences file. Each constant
 * carries the string under which its value is saved, and ScheduleSharedPrefs reads that string
 * through getKeyName. Renaming a constant does no harm, but changing its string leaves values
 * already saved under the old string unread.
 */
package com.belderix.schedule.iystools.sp;

public enum SPKey {
    INSERT_PERMISSION("insert_permission"),//是否有写入到课表的权限
    FIRST_STARTUP("first_startup"),//是否第一次启动应用
    SYNC_VERSION("sync_version"),//同步服务器的版本号
    CALENDAR_MODEL_STYLE("calendar_model_style"),//日历视图的显示模式
    CALENDAR_CURRICULUM_ID("calendar_curriculum_id"),//该日历的日程表id
    CALENDAR_GUIDE("calendar_guide"),
    XG_REGISTER_TOKEN("xg_register_token"),//信鸽推送注册的token
    UPDATE_APP_CHECK_TIME("update_app_check_time"),//检查应用更新的时间
    IYD_WORKSPACE("iyd_workspace"),
    SETTING_REMIND_BEFORE("setting_remind_before"),//上课前时间内容
    SETTING_REMIND_AFTER("setting_remind_after"),//课后时间内容
    SETTING_REMIND_MEMO("setting_remind_memo"),//备忘提醒时间内容
    SETTING_REMIND_MEMO_TEXT("setting_remind_memo_text"),//备忘提醒文字内容
    SETTING_REMIND_BEFORE_BOOLEAN("setting_remind_before_boolean"),//上课前状态true(提醒) or false(不提醒)
    SETTING_REMIND_AFTER_BOOLEAN("setting_remind_after_boolean"),//课后状态true(提醒) or false(不提醒)
    SETTING_REMIND_MEMO_BOOLEAN("setting_remind_memo_boolean"),//备忘提醒状态true(提醒) or false(不提醒)
    LOCATION_CITY("location_city"),//所在城市
    AUTO_LOCATION_CITY("auto_location_city"),//是否自动定位城市
    SYNC_HONOUR_VERSION("sync_honour_version"),//成就墙同步的版本号
    SYNC_SCHEDULE_VERSION("sync_schedule_version");//课表同步的版本号

    private String key;
    private SPKey(String key) {
        this.key = key;
    }


    /**
     * Returns the saved string rather than name(). For example, CALENDAR_GUIDE maps to
     * calendar_guide, so the stored key never depends on the Java identifier.
     */
    public String getKeyName() {
        return key;
    }
}
