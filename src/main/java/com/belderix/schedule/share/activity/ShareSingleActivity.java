/*
 * Performs the single share chosen by the Intent extras, then closes. onCreate reads the index,
 * subject and id, parses only the JSON payload for that index, creates a ShareDispatcher,
 * registers a local receiver for WeChat results and starts the share at once. shareByType maps the
 * activity's index to a share method, which tags the link with a source query and hands title,
 * text, link or image to the dispatcher with a callback. Every result, from a callback or the
 * broadcast, ends in onShareResult, which posts a ShareDataEvent with outcome "1" or "0" and
 * finishes.
 */
package com.belderix.schedule.share.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.support.v4.content.LocalBroadcastManager;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.AppConstants;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.share.data.QqShareData;
import com.belderix.schedule.iystools.share.data.QzoneShareData;
import com.belderix.schedule.iystools.share.data.ShareData;
import com.belderix.schedule.iystools.share.data.ShareVideo;
import com.belderix.schedule.iystools.share.data.WeChatFriendsShareData;
import com.belderix.schedule.iystools.share.data.WeChatShareData;
import com.belderix.schedule.iystools.share.sharemgr.ShareMessages;
import com.belderix.schedule.model.event.platform.ShareDataEvent;
import com.belderix.schedule.share.R;
import com.belderix.schedule.share.utils.ShareJsonParser;

import java.io.File;

public class ShareSingleActivity extends IysBaseActivity {

    /**
     * Created in onCreate only when extras are present.
     */
    protected ShareDispatcher shareHelper;
    /**
     * These are activity-side indices from the "Index" extra. The share methods map them to
     * different ShareDispatcher types (friends 0 to 4, WeChat 1 to 0, Weibo 2 to 1, Qzone 3 to 6,
     * QQ 4 to 5), so the two numberings must not be mixed.
     */
    protected final int typeWeibo = 2;
    protected final int typeWeChat = 1;
    protected final int typeWeChatFriends = 0;
    protected final int typeQQ = 4;
    protected final int typeQzone = 3;

    /**
     * Stays -1 only when extras are absent, and the activity then finishes before any share.
     */
    protected int shareIndex = -1;

    /**
     * Only the payload that matches shareIndex is parsed; the other share-data fields stay null.
     */
    private QzoneShareData qzoneShare;

    private QqShareData qqShare;

    private WeChatShareData weChatShare;

    private WeChatFriendsShareData weChatFriendsShare;

    private ShareVideo weiboShare;
    /**
     * Weibo message text, checked against the 140-character limit before sharing.
     */
    private String weiboText;

    /**
     * Registered in onCreate only when extras exist, and unregistered in onDestroy.
     */
    private WeChatListenerReceiver wechatReceiver = new WeChatListenerReceiver();

    /**
     * Copied from the extras and sent back in every ShareDataEvent; callbacks read them when a
     * result arrives.
     */
    protected String subject = null;
    protected String shareId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_transparent_layout);
        Log.e("dev001122","ShareAbstractActivity  innnnn");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent "Index" selects
            // typeWeChatFriends.
            shareIndex = extras.getInt("Index");
            subject = extras.getString("subject");
            shareId = extras.getString("id");
            Log.e("dev001122","ShareAbstractActivity  mIndex"+shareIndex);
            // Each index reads its own extra key (WechatFriends, WeChat, WeiBo, Qzone or QQ). An
            // unknown index parses nothing, and shareByType then does nothing for it.
            switch (shareIndex) {
                case typeWeChatFriends:
                    String wechatFriendsJson = extras.getString("WechatFriends");
                    weChatFriendsShare = ShareJsonParser
                            .fromJson(wechatFriendsJson, WeChatFriendsShareData.class);
                    break;

                case typeWeChat:
                    String wechatJson = extras.getString("WeChat");
                    weChatShare = ShareJsonParser
                            .fromJson(wechatJson, WeChatShareData.class);
                    break;
                case typeWeibo:
                    String sinaShareJson = extras.getString("WeiBo");
                    weiboShare = ShareJsonParser.fromJson(sinaShareJson, ShareVideo.class);
                    
                    // The message is cached so that shareToWeibo can check its length and put it
                    // in front of the link.
                    weiboText = weiboShare.getMessage();

                    Log.e("dev001122","ShareAbstractActivity  sinaMsg:"+weiboText);
                    break;
                case typeQzone:
                    String qzoneJson = extras.getString("Qzone");
                    qzoneShare = ShareJsonParser
                            .fromJson(qzoneJson, QzoneShareData.class);
                    break;

                case typeQQ:
                    String qqShareJson = extras.getString("QQ");
                    qqShare = ShareJsonParser
                            .fromJson(qqShareJson, QqShareData.class);
                    break;

                default:
                    break;
            }

            // The dispatcher and the receiver are set up before shareByType, because the share
            // call and its WeChat result need both.
            shareHelper = new ShareDispatcher(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ShareDispatcher.shareAction);

            Log.e("WxEntryActivity","NewShareActivity onCreate");
            // Listens for ShareDispatcher.shareAction, the action on which WeChat share results
            // arrive as broadcasts.
            LocalBroadcastManager.getInstance(this).registerReceiver(wechatReceiver, intentFilter);

            shareByType();
        } else {
            // Without extras there is nothing to share, so the activity closes at once.
            finish();
        }
    }

    protected void shareByType() {

        // With no network only a toast is shown and no share method runs.
        if (!NetworkUtil.isNetworkConnected(application)) {
            ToastUtil.showShort(application, getString(R.string.str_neterror_nonet));

        } else {
            // When AppConstants.channelTag is "AnZhi", Moments, WeChat and Weibo show a "not
            // supported" toast instead; QQ and Qzone are unaffected.
            switch (shareIndex) {
                case typeWeChatFriends:
                    // 朋友圈
                    if ("AnZhi".equals(AppConstants.channelTag)) {
                        ToastUtil.showShort(application, "暂不支持此类型分享");
                    } else {
                        shareToWeChatFriends();
                    }

                    break;
                case typeWeChat:
                    // 微信
                    if ("AnZhi".equals(AppConstants.channelTag)) {
                        ToastUtil.showShort(application, "暂不支持此类型分享");
                    } else {
                        shareToWeChat();
                    }

                    break;
                case typeWeibo:
                    // 新浪微博
                    if ("AnZhi".equals(AppConstants.channelTag)) {
                        ToastUtil.showShort(application, "暂不支持此类型分享");
                    } else {
                        shareToWeibo();
                    }

                    break;
                case typeQzone:
                    // QQ空间
                    shareToQzone();
                    break;
                case typeQQ:
                    // QQ
                    shareToQQ();
                    break;

                default:
                    break;

            }
        }
    }

    /**
     * 朋友圈
     */
    protected void shareToWeChatFriends() {
        // Each share method follows the same steps: take the payload's link, tag it with the
        // source for this index, then call shareData with the dispatcher type, here 4.
        String spreadUrl = weChatFriendsShare.getSpreadUrl();
        spreadUrl = addSourceParams(typeWeChatFriends, spreadUrl);
        shareData(weChatFriendsShare, spreadUrl, 4);
    }

    /**
     * QQ
     */
    protected void shareToQQ() {
        // Dispatcher type 5 reaches shareQqWebPage when a link is present.
        String spreadUrl = qqShare.getSpreadUrl();
        spreadUrl = addSourceParams(typeQQ, spreadUrl);
        shareData(qqShare, spreadUrl, 5);
    }

    /**
     * QQ空间
     */
    protected void shareToQzone() {
        // Dispatcher type 6 reaches shareQzoneWebPage when a link is present.
        String spreadUrl = qzoneShare.getSpreadUrl();
        spreadUrl = addSourceParams(typeQzone, spreadUrl);
        shareData(qzoneShare, spreadUrl, 6);
    }

    /**
     * 微信
     */
    protected void shareToWeChat() {
        // Dispatcher type 0 uses shareWebPage for a link and, for plain text, skips the
        // authorization check in shareWithType.
        String spreadUrl = weChatShare.getSpreadUrl();
        spreadUrl = addSourceParams(typeWeChat, spreadUrl);
        shareData(weChatShare, spreadUrl, 0);
    }

    /**
     * 微博
     */
    protected void shareToWeibo() {
        if (!NetworkUtil.isNetworkConnected(application)) {
            ToastUtil.showShort(application, getString(R.string.str_neterror_nonet));
        } else {

            // Only the text is measured, before the link is added; 141 characters, for example,
            // shows the tip and returns without sharing.
            if (weiboText != null && weiboText.length() > 140) {
                ToastUtil.showShort(application, getString(R.string.str_share_weibo_tip));
                return;
            }
            
            String spreadUrl = weiboShare.getSpreadUrl();
            spreadUrl = addSourceParams(typeWeibo, spreadUrl);
            
            // A null text leaves just the link; otherwise the link follows the text directly.
            String msg = (weiboText == null ? "" : weiboText) + spreadUrl;
            
            Log.e("dev00112", "shareByWeibo msg="+msg);
            Log.e("dev00112", "shareByWeibo title="+weiboShare.getTitle());
            Log.e("dev00112", "shareByWeibo url="+weiboShare.getImageUrl());
            
            // Without a usable image the Weibo share goes out as text. Both paths report as type 1
            // and may pass through token refresh and login first.
            if (!isUrlOrLocalFile(weiboShare.getImageUrl())) {
                shareHelper.shareWithType(this, weiboShare.getTitle(), msg, 1,
                        new ShareSingleDefaultCallback(ShareSingleActivity.this));
            } else {
                shareHelper.shareWithImage(this, 1, weiboShare.getTitle(), msg,
                        weiboShare.getImageUrl(), new ShareSingleFallbackCallback(this));
            }

        }

    }

    /**
     * 分享
     * 
     * @param data
     *            分享类容
     * @param spreadUrl
     *            分享链接
     * @param type
     *            分享类型
     */
    private void shareData(ShareData data, String spreadUrl, int type) {

        Log.e("dev001121","share data="+data+" spreadUrl="+spreadUrl+ " type="+type);
        Log.i("dev001121", "data.getImgUrl()==" + data.getImageUrl());
        // A non-empty link means a web-page share. addSourceParams returns "" for an empty link,
        // so an absent link falls through to the image or text branch.
        if (!TextUtils.isEmpty(spreadUrl)) {
            Log.e("dev001121","share 111111111111");
            shareHelper.shareHtml(this, type, data.getTitle(), data.getMessage(), spreadUrl, data.getImageUrl(),
                    new ShareSingleTypedCallback(ShareSingleActivity.this, type));
        } else {
            Log.e("dev001121","share 222222222");
            // An http(s) address or an existing file sends an image share; anything else sends the
            // title and message as text.
            if (isUrlOrLocalFile(data.getImageUrl())) {

                shareHelper.shareWithImage(this, type, data.getTitle(), data.getMessage(),
                        data.getImageUrl(), new ShareSingleTypedCallback(ShareSingleActivity.this, type));
            } else {
                Log.e("dev001121","share 333333333");
                shareHelper.shareWithType(this, data.getTitle(), data.getMessage(), type,
                        new ShareSingleTypedCallback(ShareSingleActivity.this, type));
            }
        }
    }

    /**
     * 添加分享的来源
     * 
     * @param type
     *            分享类型
     * @param url
     *            加来源的 url
     * @return 加了来源的 url
     */
    protected String addSourceParams(int type, String url) {

        // Empty or null input returns "" rather than a bare query, and shareData relies on that to
        // choose non-link sharing.
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // The switch sets at most one of these, so at most one of the blocks below appends
        // anything.
        String sinaSource = "";
        String weChatSource = "";
        String QQSource = "";
        String qzoneSource = "";
        String pengyouSource = "";

        switch (type) {
            case typeWeChatFriends:
                // 朋友圈
                pengyouSource = "sourceid=pengyou";
                break;
            case typeWeChat:
                // 微信
                weChatSource = "sourceid=weixin";
                break;
            case typeWeibo:
                // 新浪微博
                sinaSource = "sourceid=sina";
                break;
            case typeQzone:
                // qqKongJian
                qzoneSource = "sourceid=QZone";
                break;

            case typeQQ:
                // qq
                QQSource = "sourceid=QQ";
                break;

            default:
                break;
        }

        // Each block adds its source after ? or &, depending on whether the url already has a
        // query, then adds appid. For typeWeibo, "p/a" becomes "p/a?sourceid=sina&appid=" followed
        // by AppConstants.productId, and "p/a?x=1" becomes "p/a?x=1&sourceid=sina&appid=…".
        if (!TextUtils.isEmpty(sinaSource)) {

            if (url.contains("?")) {
                url = url + "&" + sinaSource;
            } else {
                url = url + "?" + sinaSource;
            }

            // id
            url = url + "&appid=" + AppConstants.productId;
        }

        if (!TextUtils.isEmpty(weChatSource)) {
            if (url.contains("?")) {
                url = url + "&" + weChatSource;
            } else {
                url = url + "?" + weChatSource;
            }
            // id
            url = url + "&appid=" + AppConstants.productId;
        }

        if (!TextUtils.isEmpty(pengyouSource)) {
            if (url.contains("?")) {
                url = url + "&" + pengyouSource;
            } else {
                url = url + "?" + pengyouSource;
            }
            // id
            url = url + "&appid=" + AppConstants.productId;
        }

        if (!TextUtils.isEmpty(QQSource)) {
            if (url.contains("?")) {
                url = url + "&" + QQSource;
            } else {
                url = url + "?" + QQSource;
            }
            // id
            url = url + "&appid=" + AppConstants.productId;
        }

        if (!TextUtils.isEmpty(qzoneSource)) {
            if (url.contains("?")) {
                url = url + "&" + qzoneSource;
            } else {
                url = url + "?" + qzoneSource;
            }
            // id
            url = url + "&appid=" + AppConstants.productId;
        }

        // An unknown type returns the url as given, with no appid added.
        return url;
    }

    /**
     * @param path
     *            分享图片的网络地址或绝对路径
     * @return 是不是网络地址或存在的本地文件
     */
    protected boolean isUrlOrLocalFile(String path) {
        // Starts false, so null, empty input, a missing file or an exception all give false.
        boolean retVal = false;
        if (!TextUtils.isEmpty(path)) {

            try {
                // A web address is accepted on its prefix alone, without checking that it can be
                // reached.
                if (path.startsWith("http://") || path.startsWith("https://")) {
                    retVal = true;
                } else {
                    // Any other string is treated as a local path and accepted only if that file
                    // exists.
                    File file = new File(path);
                    if (file.exists()) {
                        retVal = true;
                    } else {
                        retVal = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return retVal;
    }

    /**
     * Turns a result code into a ShareDataEvent outcome and closes the activity. Only 0 posts "1",
     * after a toast and with finish delayed 200 ms; 16, 2 and any other code post "0" and finish
     * at once. For example, code 1 with type 1 adds the Weibo failure toast, while code 1 with
     * type 4 reaches the last branch with no toast.
     */
    protected void onShareResult(int result, String subject, String shareId, int type) {
        Log.i("dev0012", "arg011111==" + result);
        // 17、14 是微博重新授权过程中的提示，不做处理
        if (result != 17 && result != 14) {
            if (result == 0) {
                // 成功
                ToastUtil.showShort(application, getString(R.string.str_share_common_share_prompt));
                mEventBus.post(new ShareDataEvent(getActivityClass(), shareId, subject, "1"));
                // Unlike the other branches, finishing waits 200 ms on mainHandler after the
                // success toast.
                mainHandler.postDelayed(new FinishRunnable(this), 200);

            } else if (result == 16) {
                mEventBus.post(new ShareDataEvent(getActivityClass(), shareId, subject, "0"));
                finish();
            } else if (result == 1 && 1 == type) {
                // 微博分享失败
                ToastUtil.showShort(application, ShareMessages.getMessage(1));
                mEventBus.post(new ShareDataEvent(getActivityClass(), shareId, subject, "0"));
                finish();
            } else if (result == 2) {
                // 取消
                ToastUtil.showShort(application, ShareMessages.getMessage(2));
                mEventBus.post(new ShareDataEvent(getActivityClass(), shareId, subject, "0"));
                Log.i("dev0012", "arg011111==  STR_SHARE_CANCEL");
                finish();
            } else {
                // 分享
                mEventBus.post(new ShareDataEvent(getActivityClass(), shareId, subject, "0"));
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of activities started during a share go to the dispatcher's ShareManager.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        Log.e("WxEntryActivity","onDestroy unregisterReceiver");
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wechatReceiver);
        } catch (IllegalArgumentException e) {
            // 没有 extras 时广播未注册
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the fade transition to every finish, including the delayed FinishRunnable and
        // all result branches.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    
    
    /**
     * 微信分享时，接收微信分享返回的消息，对返回的消息进行处理
     */

    private class WeChatListenerReceiver extends BroadcastReceiver {

        /**
         * Maps a WeChat broadcast to onShareResult: errCode -2 becomes 2, 0 stays 0 and any other
         * value becomes 1. Broadcasts without extras, or with a type other than 2, are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("dev001121", "WeChatListenerReceiver onReceive 1111");
            Bundle extras = intent.getExtras();
            
            if (extras != null) {
                Log.e("WxEntryActivity","WeChatListenerReceiver onReceive 2222");
                // Bundle.getInt returns 0 for a missing key, so a missing errCode counts as
                // success and a missing type is ignored.
                int type = extras.getInt("type");
                int errCode = extras.getInt("errCode");

                if (type == 2) {
                    
                    Log.e("WxEntryActivity","WeChatListenerReceiver onReceive 333333");
                    
                    int result;
                    switch (errCode) {

                        case -2:
                            // 用户取消
                            result = 2;
                            
                            Log.e("WxEntryActivity","WeChatListenerReceiver onReceive 555555");
                            
                            break;
                        case 0:
                            // 成功
                            result = 0;
                            
                            Log.e("WxEntryActivity","WeChatListenerReceiver onReceive 44444");
                            
                            break;
                        default:
                            result = 1;
                            
                            Log.e("WxEntryActivity","WeChatListenerReceiver onReceive 6666666");

                            break;

                    }

                    // Reported as type 0, so a failure code of 1 takes onShareResult's last
                    // branch: event "0" and finish, with no Weibo toast.
                    onShareResult(result, subject, shareId, 0);
                }
            }
        }
    }
    

}
