/*
 * Sets up the app's event-driven actions: registerActions builds one instance of each action class
 * with the application and keeps none of them. For the shown BaseAction subclasses, building the
 * instance registers it on the application's event bus, which then holds the reference and calls
 * its onEventMainThread handler. So the method has to run before any of their events are posted,
 * because an event posted earlier finds no handler here and opens no screen. It should also run
 * only once, because each call adds new subscribers.
 */
package com.belderix.schedule.main.registry;

import com.belderix.schedule.iystools.app.IysBaseApplication;

/**
 * Holds no state and no fields, so the instances built below are not reachable through this class
 * once registerActions returns. For the shown BaseAction subclasses, only the bus's own
 * registration keeps them alive.
 */
public class ActionRegistry {

    // Each action subscribes itself to the event bus when it is constructed.
    public static void registerActions(IysBaseApplication application) {
        // Each of these eleven activity actions subscribes to a different event type, so each of
        // those events produces exactly one OpenActivityEvent. A second call to registerActions
        // builds new objects that isRegistered does not treat as already registered. After that,
        // every such event would post two OpenActivityEvents, for example two requests to open
        // CalendarMainActivity for a single OpenMainActivityEvent.
        new com.belderix.schedule.main.action.activity.OpenAddScheduleActivityAction(application);
        new com.belderix.schedule.main.action.activity.OpenLoginActivityAction(application);
        new com.belderix.schedule.main.action.activity.OpenMainActivityAction(application);
        new com.belderix.schedule.main.action.activity.OpenMyActivityAction(application);
        new com.belderix.schedule.main.action.activity.OpenRegisterActivityAction(application);
        new com.belderix.schedule.main.action.activity.OpenSetPasswordActivityAction(application);
        new com.belderix.schedule.main.action.activity.OpenSetPhoneNumberActivityAction(application);
        new com.belderix.schedule.main.action.activity.OpenSettingActivityAction(application);
        new com.belderix.schedule.main.action.activity.OpenShareActivityAction(application);
        new com.belderix.schedule.main.action.activity.OpenUpdateScheduleActivityAction(application);
        new com.belderix.schedule.main.action.activity.OpenWebViewActivityAction(application);

        // Every group from here on is built the same way, with only the application passed in, and
        // the constructed objects are discarded just like those above.
        new com.belderix.schedule.main.action.app.InitializeAction(application);
        new com.belderix.schedule.main.action.app.UserExitLoginAction(application);

        new com.belderix.schedule.main.action.calendar.AddSystemCalendarAction(application);
        new com.belderix.schedule.main.action.calendar.ClearCalendarEventsAction(application);
        new com.belderix.schedule.main.action.calendar.UpdateRemindsTimeAction(application);

        new com.belderix.schedule.main.action.honor.HonorWallDataAction(application);
        
        new com.belderix.schedule.main.action.login.LoginCheckVerificationAction(application);
        new com.belderix.schedule.main.action.login.LoginFindPasswordAction(application);
        new com.belderix.schedule.main.action.login.LoginGetVerificationAction(application);
        new com.belderix.schedule.main.action.login.LoginRefreshTokenAction(application);
        new com.belderix.schedule.main.action.login.LoginSetPasswordAction(application);
        new com.belderix.schedule.main.action.login.RefreshUserAction(application);
        new com.belderix.schedule.main.action.login.UserLoginAction(application);
        new com.belderix.schedule.main.action.login.UserLoginSetPhoneNumberAction(application);
        new com.belderix.schedule.main.action.login.UserRegisterAction(application);
        new com.belderix.schedule.main.action.login.UserThirdLoginAction(application);
        new com.belderix.schedule.main.action.login.UserUpdateInfoAction(application);

        new com.belderix.schedule.main.action.net.NetOptionsAction(application);
        new com.belderix.schedule.main.action.net.NetTaskAction(application);

        // The constructors run one after another in the order written, all on the thread that
        // called registerActions.
        new com.belderix.schedule.main.action.schedule.CurriculumDataAction(application);
        new com.belderix.schedule.main.action.schedule.GetCalendarDataAction(application);
        new com.belderix.schedule.main.action.schedule.GetCurriculumDataAction(application);
        new com.belderix.schedule.main.action.schedule.GetScheduleDataAction(application);
        new com.belderix.schedule.main.action.schedule.JoinServerScheduleDataAction(application);
        new com.belderix.schedule.main.action.schedule.LessonDataAction(application);
        new com.belderix.schedule.main.action.schedule.ScheduleDataAction(application);
        new com.belderix.schedule.main.action.schedule.ScheduleLessonsDataAction(application);
        new com.belderix.schedule.main.action.schedule.SelectScheduleInfoAction(application);

        // As on every line here, a constructor that throws ends registerActions at that point, so
        // none of the actions listed after it are built or registered.
        new com.belderix.schedule.main.action.setting.ClearCacheAction(application);
        new com.belderix.schedule.main.action.setting.GetuserInfoAction(application);
        new com.belderix.schedule.main.action.setting.LoadHonorWallAction(application);
        new com.belderix.schedule.main.action.setting.SoftwareUpdateAction(application);
        new com.belderix.schedule.main.action.setting.UpdateAPPAction(application);
        new com.belderix.schedule.main.action.setting.UserBindMailboxAction(application);
        new com.belderix.schedule.main.action.setting.UserGetMailboxVerificationAction(application);
        new com.belderix.schedule.main.action.setting.UserMedalsAction(application);
        new com.belderix.schedule.main.action.setting.UserModifyPasswordAction(application);
        new com.belderix.schedule.main.action.setting.UserThirdUnboundAction(application);

        new com.belderix.schedule.main.action.share.BindPlatformAction(application);
        new com.belderix.schedule.main.action.share.CancelBindPlatformAction(application);
        new com.belderix.schedule.main.action.share.CheckAuthorizeAction(application);
        new com.belderix.schedule.main.action.share.NewShareAction(application);
        new com.belderix.schedule.main.action.share.ShareNotifyAction(application);
        new com.belderix.schedule.main.action.share.ShareSingleAction(application);

        new com.belderix.schedule.main.action.sync.SyncCurriculumDataAction(application);
        new com.belderix.schedule.main.action.sync.SyncDataAction(application);
        new com.belderix.schedule.main.action.sync.SyncLessonDataAction(application);
        new com.belderix.schedule.main.action.sync.SyncScheduleDataAction(application);
        new com.belderix.schedule.main.action.sync.SyncUserDataAction(application);

        new com.belderix.schedule.main.action.webactivity.OpenActivityFromWebAction(application);

        // These are the last actions built; by the time the method returns normally, every class
        // listed has been constructed exactly once for this call.
        new com.belderix.schedule.main.action.xinge.OpenActivityFromXGAction(application);
        new com.belderix.schedule.main.action.xinge.OpenAppFromXGAction(application);
        new com.belderix.schedule.main.action.xinge.XGRegisterAction(application);

    }

}
