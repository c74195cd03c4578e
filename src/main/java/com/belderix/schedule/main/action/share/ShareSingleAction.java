/*
 * On a background thread, builds the launch intent for ShareSingleActivity from a
 * StartActivityIndexEvent in its start state. The bundle holds the same subject, id and
 * per-platform JSON strings as NewShareAction, plus an "Index" int taken from the event. The
 * intent is posted as an OpenActivityEvent for the event's class.
 */
package com.belderix.schedule.main.action.share;

import android.content.Intent;
import android.os.Bundle;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.platform.StartActivityIndexEvent;
import com.belderix.schedule.share.activity.ShareSingleActivity;
import com.belderix.schedule.share.utils.ShareJsonParser;

public class ShareSingleAction extends BaseAction {

    public ShareSingleAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventBackgroundThread(StartActivityIndexEvent event) {
        if (event.isStart()) {
            Intent intent = new Intent(app, ShareSingleActivity.class);
            Bundle bundle = new Bundle();
            // The index is the only value this bundle carries beyond what NewShareAction sends.
            bundle.putInt("Index", event.index);
            bundle.putString("subject", event.data.getSubject());
            bundle.putString("id", event.data.getId());
            // Every platform's data is included even though only the indexed one may be used; each
            // is serialized to JSON by ShareJsonParser.
            bundle.putString("WeiBo", ShareJsonParser.toJson(event.data.getWeiBoShareData()));
            bundle.putString("WechatFriends", ShareJsonParser.toJson(event.data.getWeChatFriendsShareData()));
            bundle.putString("QQ", ShareJsonParser.toJson(event.data.getQqShareData()));
            bundle.putString("Qzone", ShareJsonParser.toJson(event.data.getQzoneShareData()));
            bundle.putString("WeChat", ShareJsonParser.toJson(event.data.getWeChatShareData()));
            intent.putExtras(bundle);
            // The activity is not started here; the intent is handed to whichever subscriber
            // handles OpenActivityEvent.
            mEventBus.post(new OpenActivityEvent(event.cls, intent));
        }
    }
}
