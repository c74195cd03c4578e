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

    /**
     * Runs on the background thread. Each platform's share data becomes a JSON string extra keyed
     * by platform name, and the intent is wrapped in OpenActivityEvent rather than started here.
     */
    public void onEventBackgroundThread(StartActivityEvent event) {
        if (event.isStart()) {
            Intent intent = new Intent(app, NewShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("subject", event.data.getSubject());
            bundle.putString("id", event.data.getId());
            bundle.putString("WeiBo", ShareJsonParser.toJson(event.data.getWeiBo()));
            bundle.putString("WechatFriends", ShareJsonParser.toJson(event.data.getWechatFriends()));
            bundle.putString("QQ", ShareJsonParser.toJson(event.data.getQq()));
            bundle.putString("Qzone", ShareJsonParser.toJson(event.data.getQzone()));
            bundle.putString("WeChat", ShareJsonParser.toJson(event.data.getWeChat()));
            intent.putExtras(bundle);
            mEventBus.at(new OpenActivityEvent(event.cls, intent));
        }
    }
}
