/*
 * On a background thread, builds the launch intent for NewShareActivity from a StartActivityEvent
 * in its start state. The share content is packed into one Bundle: subject, id and one JSON string
 * per platform, each made by ShareJsonParser. The intent is then posted as an OpenActivityEvent
 * for the event's class.
 */
package com.belderix.schedule.main.action.share;

import android.content.Intent;
import android.os.Bundle;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.platform.StartActivityEvent;
import com.belderix.schedule.share.activity.NewShareActivity;
import com.belderix.schedule.share.utils.ShareJsonParser;

public class NewShareAction extends BaseAction {

    public NewShareAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventBackgroundThread(StartActivityEvent event) {
        if (event.isStart()) {
            // The intent is bound to the application context; starting it is left to whichever
            // subscriber handles OpenActivityEvent.
            Intent intent = new Intent(app, NewShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("subject", event.data.getSubject());
            bundle.putString("id", event.data.getId());
            // Each platform's data travels as a JSON string, so the receiving screen must parse
            // these keys back.
            bundle.putString("WeiBo", ShareJsonParser.toJson(event.data.getWeiBoShareData()));
            bundle.putString("WechatFriends", ShareJsonParser.toJson(event.data.getWeChatFriendsShareData()));
            bundle.putString("QQ", ShareJsonParser.toJson(event.data.getQqShareData()));
            bundle.putString("Qzone", ShareJsonParser.toJson(event.data.getQzoneShareData()));
            bundle.putString("WeChat", ShareJsonParser.toJson(event.data.getWeChatShareData()));
            intent.putExtras(bundle);
            mEventBus.post(new OpenActivityEvent(event.cls, intent));
        }
    }
}
