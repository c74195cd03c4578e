/*
 * Reacts to the starting phase of a LaunchEvent on a background thread by posting follow-up
 * events: a token refresh for a logged-in user, then restart and resume events, then push
 * registration for the current user.
 */
package com.belderix.schedule.main.action.app;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.launch.EmptyLaunchEvent;
import com.belderix.schedule.model.event.launch2.LaunchEvent;
import com.belderix.schedule.model.event.launch2.RestartEvent;
import com.belderix.schedule.model.event.launch2.ResumeEvent;
import com.belderix.schedule.model.event.xinge.XGRegisterEvent;

/**
 * The start of the app (LaunchEvent from LogoActivity). It runs before SyncCurriculumDataAction,
 * which uploads the queued curricula on the same event.
 */
public class InitializeAction extends BaseAction {

    public InitializeAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(LaunchEvent event) {
        // Only the start phase does work; other phases of the same event are ignored.
        if (!event.isStart()) {
            return;
        }
        // 已登录用户刷新token
        if (UserSharedPrefs.getBoolean(UserSPKey.IS_LOGIN_USER, false)) {
            // The refresh event is posted only when the stored login flag is true; a missing flag
            // counts as not logged in.
            mEventBus.post(new EmptyLaunchEvent());
        }
        // 同步课程、课时
        mEventBus.post(new RestartEvent());
        // ResumeEvent is posted right after RestartEvent, so subscribers receive the two in that
        // order.
        mEventBus.post(new ResumeEvent());
        // 注册推送
        mEventBus.post(new XGRegisterEvent(false));
    }
}
