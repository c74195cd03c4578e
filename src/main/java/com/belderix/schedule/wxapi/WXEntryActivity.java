/*
 * Creates the WeChat API object once in onCreate with the app id from ShareConfig, and passes
 * every intent the activity receives to it with itself as the handler. Each hand-off is followed
 * by finish(), so the activity shows nothing and leaves right away.
 */
package com.belderix.schedule.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.belderix.schedule.iystools.share.data.ShareConfig;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat calls this activity back with its answer. A sign-in answer (type 1) goes out as the
 * in-app "schedule.third.login.aciton" broadcast that ThirdLoginActivity listens for; a share
 * answer (type 2) as the in-app "com.belderix.schedule.share" broadcast of the share screens.
 * It then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, ShareConfig.getWechatAppId(), false);
        wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent matched to the newest launch; wxApi is already set here
        // because onCreate made it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The cast to SendAuth.Resp is made only when errCode is 0; on any other code, code is
        // sent as null and isGetCodeSuccess as false.
        if (resp.getType() == 1) {
            Intent intent = new Intent("schedule.third.login.aciton");
            intent.putExtra("isGetCodeSuccess", resp.errCode == 0);
            intent.putExtra("code", resp.errCode == 0 ? ((SendAuth.Resp) resp).code : null);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else if (resp.getType() == 2) {
            Intent intent = new Intent("com.belderix.schedule.share");
            // The type extra is always 2 in this branch. errCode is passed on raw, so the receiver
            // decides success itself. Replies of any other type send no broadcast.
            intent.putExtra("type", resp.getType());
            intent.putExtra("errCode", resp.errCode);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }
}
