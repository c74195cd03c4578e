/*
 * Hosts a third-party login chosen by the "login_type" extra and carries it through to a stored
 * app session. Weibo login starts in onCreate; QQ and WeChat login start in
 * onEventBackgroundThread after a LoginEvent is posted. Providers report through onLoginResult,
 * which hands the result to LoginResultRunnable on the UI thread. A success goes to
 * handleUserInfo, which posts the provider's params to a bind URL, and UserInfoHttpCallback
 * returns the response body to doLogin. The package-visible loginHandled flag is shared with the
 * runnables and LoginReceiver, so the WeChat return check in onResume knows whether a result came
 * back.
 */
package com.belderix.schedule.login.thirdlogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.support.v4.content.LocalBroadcastManager;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.login.LoginResources;
import com.belderix.schedule.model.event.BaseEvent;
import com.belderix.schedule.model.event.account.LoginRefreshEvent;
import com.belderix.schedule.model.event.calendar.UserRefreshEvent;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdLoginActivity extends IysBaseActivity implements ThirdLoginCallback {
    private LoginHandler handler = new LoginHandler();
    /**
     * Set on the first WeChat onResume, so only later resumes schedule the unhandled check.
     */
    private boolean resumedOnce;
    private String loginType;
    private ThirdLoginProvider provider;
    /**
     * Set true by onActivityResult, LoginReceiver and LoginResultRunnable; read by
     * FinishIfUnhandledRunnable.
     */
    boolean loginHandled;
    private LoginReceiver receiver = new LoginReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expected values are "WeiBoLogin", "QQLogin" and "WeiXinLogin"; any other value posts
        // LoginEvent, but no provider is created.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null ) {
            loginType = bundle.getString("login_type");
        }
        setContentView(LoginResources.LayoutIds.login_third_waiting);
        handler.sendEmptyMessage(0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("schedule.third.login.aciton");
        // This is the same action string that handleUserInfo puts into the request params. The
        // receiver is registered in-app only, so just WXEntryActivity's broadcast reaches it, and
        // it is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        if(loginType.equals("WeiBoLogin")) {
            provider = new WeiboLoginProvider(this);
            provider.setCallback(this);
            provider.login();
            handler.sendEmptyMessage(1);
        } else {
            mEventBus.post(new LoginEvent());
        }
    }

    /**
     * Handles the LoginEvent posted from onCreate by creating the QQ or WeChat provider,
     * registering this activity as its callback and starting login.
     */
    public void onEventBackgroundThread(LoginEvent event) {

        if(loginType.equals("QQLogin")) {
            provider = new QQLoginProvider(this);
            provider.setCallback(this);
            provider.login();
        } else if(loginType.equals("WeiXinLogin")) {
            provider = new WeChatLogin(application, mEventBus);
            // When the WeChat provider reports it is unavailable, a toast asks the user to install
            // the client and the activity closes without calling login.
            if(!provider.isAvailable()) {
                ToastUtil.showShort(application, "请安装微信客户端");
                finish();
            }else{
                provider.setCallback(this);
                provider.login();
            }
        }
    }

    class LoginHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                return;
            }
            if (1==msg.what) {
                return;
            }
        }
    }

    class LoginEvent extends BaseEvent{

    }

    @Override
    public void onLoginResult(ThirdLoginResult data) {
        Log.e("weiboLogin", "handleData 111111");
        // runOnUiThread moves result handling to the UI thread, whatever thread the provider calls
        // from.
        runOnUiThread(new LoginResultRunnable(this, data));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // WeChat login returns to this activity without a result; finish if nothing arrived shortly after
        if(loginType.equals("WeiXinLogin")) {
            // Example: onCreate and the first resume only set resumedOnce. WeChat then opens, the
            // user returns, and this second resume posts the check. The check finishes the
            // activity after 500 ms unless a broadcast or a result has set loginHandled by then.
            if(resumedOnce) {
                Log.e("lff0012","wwwwwwwwww2");
                mainHandler.postDelayed(new FinishIfUnhandledRunnable(this), 500);
            } else {
                Log.e("lff0012","wwwwwwwwww1");
                resumedOnce = true ;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flag is set before forwarding, so a QQ or Weibo SDK result counts as handled; the
        // provider then routes the data to its own listener.
        loginHandled = true ;
        if(provider != null) {
            provider.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void handleUserInfo(ThirdLoginResult data) {
        Log.e("lff0012", "getUser:"+data.toString());
        Map<String, String> request = provider.buildParams(data);
        // The action key is added only when the provider returned a map.
        if(request != null) {
            request.put("action", "schedule.third.login.aciton");
        }
        if(NetworkUtil.isNetworkConnected(application)) {
            String url ;
            // The URL follows loginType: QQLogin and WeiXinLogin have their own bind URLs, and
            // every other value, in practice WeiBoLogin, uses the Sina one.
            if(loginType.equals("QQLogin")) {
                url = ApiUrls.qqBindUrl;
            } else if(loginType.equals("WeiXinLogin")) {
                url = ApiUrls.wechatBindUrl;
            } else {
                url = ApiUrls.sinaBindUrl ;
            }
            Log.e("weiboLogin", "handleData url="+url);
            Log.e("lff0012", "getUser url:"+url);
            // UserInfoHttpCallback finishes the activity on failure and passes the response body
            // to doLogin on success.
            application.getNetClient().post(url,ThirdLoginActivity.class,"GET_LOGIN_USERINFO", request, new UserInfoHttpCallback(this));
        } else {
            // Without a network connection no request is sent; the activity shows a toast and
            // closes.
            ToastUtil.showShort(getApplication(), "联网失败");
            finish();
        }
    }

    /**
     * Code "200" with non-zero userId and expire and non-empty tokens stores the login, posts
     * refresh events and finishes after 200 ms. If the code is 200 but those checks fail, nothing
     * is stored and the activity shows a toast and finishes. Any other code shows "msg" and finishes.
     */
    final void doLogin(String content) {
        Log.e("lff0012", "doLogin");
        if(TextUtils.isEmpty(content)) {
            ToastUtil.showShort(application, "服务器json为空");
            finish();
        } else {
            Log.e("weiboLogin", "handleData doLogin");
            try {
                JSONObject json = new JSONObject(content);
                // getString, getLong and getJSONObject throw JSONException for a missing key, so a
                // 200 reply without userId or tokenInfo ends in the catch below and closes without
                // a toast.
                String code = json.getString("code");
                if("200".equals(code)) {
                    long userId = json.getLong("userId");
                    JSONObject jsonObject = json.getJSONObject("tokenInfo");
                    long expire = jsonObject.getLong("expire");
                    String accessToken = jsonObject.getString("accessToken");
                    String accessTokenEndDate= jsonObject.getString("accessTokenEndDate");
                    String refreshToken = jsonObject.getString("refreshToken");
                    // Example: a userId of 0 or an empty refreshToken fails this check, so nothing
                    // is written and the activity closes after a failure toast. accessTokenEndDate
                    // is stored but not checked.
                    if(userId != 0 && expire != 0 && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken)) {
                        Log.i("lff0012", "doLogin expire:"+expire + " userId:"+userId);

                        // The id is stored as its decimal string, while expire keeps its long
                        // value.
                        UserSharedPrefs.putString(UserSPKey.USER_ID, "" + userId);
                        UserSharedPrefs.putLong(UserSPKey.USER_EXPIRE, expire);
                        UserSharedPrefs.putString(UserSPKey.USER_ACCESSTOKEN, accessToken);
                        UserSharedPrefs.putString(UserSPKey.USER_ACCESSTOKEN_ENDDATE, accessTokenEndDate);
                        UserSharedPrefs.putString(UserSPKey.USER_REFRESHTOKEN, refreshToken);
                        // Both events are posted only after all five values are written to
                        // UserSharedPrefs.
                        mEventBus.post(new LoginRefreshEvent());
                        mEventBus.post(new UserRefreshEvent("all"));
                        ToastUtil.showShort(application, "成功");
                        mainHandler.postDelayed(new FinishActivityRunnable(this), 200);
                    } else {
                        ToastUtil.showShort(application, "登录失败");
                        finish();
                    }
                } else {
                    String msg = json.getString("msg");
                    ToastUtil.showShort(application, msg);
                    Log.i("lff0012", "doLogin msg:"+msg);
                    finish();
                }
            } catch (JSONException e) {
                Log.i("lff0012", "JSONException");
                finish();
                e.printStackTrace();
            }
        }
    }

    class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the login action counts as handled and is forwarded to the
            // provider's onNewIntent, which is empty in the QQ and Weibo providers.
            loginHandled = true ;
            if(provider != null) {
                provider.onNewIntent(intent);
            }
        }
    }
}
