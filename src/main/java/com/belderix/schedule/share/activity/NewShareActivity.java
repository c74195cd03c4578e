/*
 * Presents a grid of five share targets and sends the chosen content to the matching channel
 * through a ShareDispatcher. onCreate parses one JSON payload per channel from the intent extras,
 * builds the grid, and registers a local receiver for WeChat results. A tap leads to
 * shareSelected, which tags the channel's spread URL with a source id, then picks an HTML, image
 * or text-only share. Outcomes reach handleShareResult, either through dispatcher callbacks or
 * through the WeChat broadcast, and are reported as a ShareDataEvent. The pendingFinish flag and
 * FinishHandler close the screen when the user returns from another app.
 */
package com.belderix.schedule.share.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.support.v4.content.LocalBroadcastManager;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.app.AppConstants;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.share.data.QqShareData;
import com.belderix.schedule.iystools.share.data.QzoneShareData;
import com.belderix.schedule.iystools.share.data.ShareData;
import com.belderix.schedule.iystools.share.data.ShareVideo;
import com.belderix.schedule.iystools.share.data.WeChatFriendsShareData;
import com.belderix.schedule.iystools.share.data.WeChatShareData;
import com.belderix.schedule.iystools.share.sharemgr.ShareMessages;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.platform.ShareDataEvent;
import com.belderix.schedule.share.R;
import com.belderix.schedule.calendar.util.PopGridview;
import com.belderix.schedule.share.utils.ShareJsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：分享功能
 */
public class NewShareActivity extends IysBaseActivity {
    final private int initialCode = 100;
    /**
     * Filled by initShareItems so that each item's list position equals its type code, from 0 for
     * WeChat friends to 4 for QQ.
     */
    private List<ShareItem> shareItems = new ArrayList<ShareItem>();
    /**
     * Set just before handing off to an outside app, so that the next onResume, when the user
     * comes back, closes this screen; the Weibo path never sets it.
     */
    private boolean pendingFinish;
    private FinishHandler finishHandler;
    private WeChatFriendsShareData wechatFriendsData;
    private QqShareData qqData;
    private QzoneShareData qzoneData;
    private WeChatShareData wechatData;
    private ShareVideo weiboData;
    private String weiboText;
    FrameLayout shareBaseLayout;
    protected PopGridview shareTypeGridView;
    ShareItemAdapter shareItemAdapter;
    protected ImageView shareImage;
    //分享类型
    protected final int typeWeibo = 2;
    protected final int typeWechat = 1;
    protected final int typeWechatFriends = 0;
    protected final int typeQq = 4;
    protected final int typeQzone = 3;
    /**
     * Compared against the type constants, not list positions; the initial -1 matches no case, so
     * shareSelected only logs.
     */
    protected int selectedIndex = -1;

    protected ShareDispatcher shareDispatcher;

    private WeChatResultReceiver wechatReceiver = new WeChatResultReceiver();

    protected String subject = null;
    /**
     * Holds the share subject and id read from the extras; both are echoed in every
     * ShareDataEvent.
     */
    protected int shareState = 0;
    protected String shareId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("lff001121", "NewShareActivity onCreate");
        // Without extras the activity finishes at once, leaving shareDispatcher, finishHandler and
        // the receiver registration unset.
        Bundle globules = getIntent().getExtras();
        if (globules != null) {
            String weiboJson = globules.getString("WeiBo");
            String wechatJson = globules.getString("WeChat");
            String wechatFriendsJson = globules.getString("WechatFriends");
            String qqJson = globules.getString("QQ");
            String qzoneJson = globules.getString("Qzone");
            weiboData = ShareJsonParser.fromJson(weiboJson, ShareVideo.class);
            weiboText = weiboData.getMessage();
            wechatData = ShareJsonParser.fromJson(wechatJson, WeChatShareData.class);
            wechatFriendsData = ShareJsonParser.fromJson(wechatFriendsJson, WeChatFriendsShareData.class);
            qqData = ShareJsonParser.fromJson(qqJson, QqShareData.class);
            qzoneData = ShareJsonParser.fromJson(qzoneJson, QzoneShareData.class);
            this.subject = globules.getString("subject");
            this.shareId = globules.getString("id");
            pendingFinish = false;
            finishHandler = new FinishHandler();

            // The layout must be set before the findViewById calls below, or they return null.
            setContentView(R.layout.share_type_layout);

            shareBaseLayout = (FrameLayout) findViewById(R.id.share_base_layout);
            shareImage = (ImageView) findViewById(R.id.share_imageview);
            shareTypeGridView = (PopGridview) findViewById(R.id.share_type_gridview);

            initShareItems();
            shareItemAdapter = new ShareItemAdapter(application, shareItems);
            shareTypeGridView.setAdapter(shareItemAdapter);
            shareTypeGridView.setOnItemClickListener(new ShareItemClickListener(this));

            shareBaseLayout.setOnTouchListener(new FinishOnTouchListener(this));
            shareDispatcher = new ShareDispatcher(this);

            IntentFilter wechatFilter = new IntentFilter();
            wechatFilter.addAction(ShareDispatcher.shareAction);
            Log.e("WxEntryActivity", "NewShareActivity onCreate");
            // Registration happens only in this branch, which is why onDestroy keys its unregister
            // on shareDispatcher being non-null.
            LocalBroadcastManager.getInstance(this).registerReceiver(wechatReceiver, wechatFilter);
        } else {
            finish();
        }
    }

    private void initShareItems() {
        // Clearing first keeps a repeated call from duplicating the five items.
        shareItems.clear();
        shareItems.add(new ShareItem(getString(R.string.str_share_friends), R.drawable.theme_share_wechat_friend, typeWechatFriends, false).setChecked(false));
        shareItems.add(new ShareItem(getString(R.string.str_share_wechat), R.drawable.theme_share_wechat, typeWechat, false).setChecked(false));
        shareItems.add(new ShareItem(getString(R.string.str_share_weibo), R.drawable.theme_share_sina, typeWeibo, false).setChecked(false));
        shareItems.add(new ShareItem(getString(R.string.str_share_qzone), R.drawable.theme_share_qq_zone, typeQzone, false).setChecked(false));
        shareItems.add(new ShareItem(getString(R.string.str_share_qq), R.drawable.theme_share_qq, typeQq, false).setChecked(false));
    }

    protected void shareWechatFriends() {
        // The last argument is the dispatcher's own type code (4 here, 5 for QQ, 6 for Qzone, 0
        // for WeChat), not the grid type.
        String spreadUrl = buildSpreadUrl(typeWechatFriends, wechatFriendsData.getSpreadUrl());
        shareWithSpreadUrl(wechatFriendsData, spreadUrl, 4);
    }

    protected void shareQq() {
        String spreadUrl = buildSpreadUrl(typeQq, qqData.getSpreadUrl());
        shareWithSpreadUrl(qqData, spreadUrl, 5);
    }

    protected void shareQzone() {
        String spreadUrl = buildSpreadUrl(typeQzone, qzoneData.getSpreadUrl());
        shareWithSpreadUrl(qzoneData, spreadUrl, 6);
    }

    protected void shareWechat() {
        String spreadUrl = buildSpreadUrl(typeWechat, wechatData.getSpreadUrl());
        Log.e("lff00112", "shareByWeiXin spreadUrl=" + spreadUrl);
        shareWithSpreadUrl(wechatData, spreadUrl, 0);
    }

    /**
     * Picks one of three share forms: an HTML link card when a spread URL exists, otherwise an
     * image share when the image passes hasValidImage, otherwise a text-only share; each form
     * carries its own callback built with the same type code.
     */
    private void shareWithSpreadUrl(ShareData data, String spreadUrl, int wxShareType) {

        Log.e("lff00112", "share data=" + data + " spreadUrl=" + spreadUrl + " type=" + wxShareType);
        Log.i("xxxll", "data.getImgUrl()==" + data.getImageUrl());

        if (!TextUtils.isEmpty(spreadUrl)) {
            //腾讯。微信，朋友圈，QQ空间
            shareDispatcher.shareHtml(this, wxShareType, data.getTitle(), data.getMessage(), spreadUrl, data.getImageUrl(),new ShareCompletionCallback(this, wxShareType));
        } else {
            if (hasValidImage(data.getImageUrl())) {
                shareDispatcher.shareWithImage(this, wxShareType, data.getTitle(), data.getMessage(), data.getImageUrl(),new ShareLoggingCallback(this, wxShareType));
            } else {
                shareDispatcher.shareWithType(this,  data.getTitle(), data.getMessage(), wxShareType,new ShareTypedCallback(this, wxShareType));
            }
        }
    }

    /**
     * Appends the channel tag and app id to the URL. For WeChat, a URL without a query gets
     * "?sourceid=weixin&appid=" plus productId; one that already has "?a=1" gets
     * "&sourceid=weixin&appid=..." instead. An empty URL returns "", which makes
     * shareWithSpreadUrl fall back to an image or text share.
     */
    protected String buildSpreadUrl(int shareType, String shareUrl) {
        if (TextUtils.isEmpty(shareUrl)) {
            return "";
        }

        String channelUrl = "";
        switch (shareType) {
            case typeWechat:
                channelUrl = "sourceid=weixin";
                break;
            case typeWechatFriends:
                channelUrl = "sourceid=pengyou";
                break;
            case typeWeibo:
                channelUrl = "sourceid=sina";
                break;
            case typeQq:
                channelUrl = "sourceid=QQ";
                break;
            case typeQzone:
                channelUrl = "sourceid=QZone";
                break;

            default:
                channelUrl = "";
                break;
        }

        // Only the default branch leaves channelUrl empty; in that case the URL is returned
        // unchanged, without an app id.
        if (!TextUtils.isEmpty(channelUrl)) {
            if (shareUrl.contains("?")) {
                shareUrl += "&" + channelUrl;
            } else {
                shareUrl += "?" + channelUrl;
            }

            shareUrl += "&" + "appid=" + AppConstants.productId;
        }
        return shareUrl;
    }

    protected boolean hasValidImage(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            try {
                if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
                    File file = new File(imgUrl);
                    if (file.exists()) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Result codes: 17 and 14 are ignored, 0 means success and 16 closes the screen at once; every
     * other code posts a ShareDataEvent with status "0". A toast is shown for 1 only when
     * shareSource is 1, so a WeChat failure (result 1, source 0) posts the event silently, while 2
     * always toasts.
     */
    protected void handleShareResult(int result, String type, String id, int shareSource) {

        Log.i("lff0012", "arg011111==" + result);

        if (result == 17
                || result == 14) {
            // 这两种结果不做处理
        } else if (result == 0) {
            ToastUtil.showShort(application, getString(R.string.str_share_common_share_prompt));
            mEventBus.post(new ShareDataEvent(getActivityClass(), id, type, "1"));
            // Success closes the screen 200 ms later, so the toast is issued before the activity
            // goes away.
            mainHandler.postDelayed(new FinishRunnable(this), 200);
        } else if (result == 16) {

            mEventBus.post(new ShareDataEvent(getActivityClass(), id, type, "0"));
            finish();
        } else if (result == 1 && 1 == shareSource) {
            ToastUtil.showShort(application, ShareMessages.getMessage(1));
            mEventBus.post(new ShareDataEvent(getActivityClass(), id, type, "0"));
        } else if (result == 2) {
            ToastUtil.showShort(application, ShareMessages.getMessage(2));
            mEventBus.post(new ShareDataEvent(getActivityClass(), id, type, "0"));
        } else {
            mEventBus.post(new ShareDataEvent(getActivityClass(), id, type, "0"));
        }
    }

    /**
     * 根据选择的Item来进行分享操作
     */
    protected void shareSelected() {
        // Without a network connection, nothing is dispatched and the grid stays visible for
        // another try.
        if (!NetworkUtil.isNetworkConnected(application)) {
            ToastUtil.showShort(application, getString(R.string.str_neterror_nonet));
        } else {
            switch (selectedIndex) {
                case typeWechatFriends:
                    // On the AnZhi channel, the WeChat and Weibo targets only show an
                    // "unsupported" toast; Qzone and QQ are unaffected.
                    if ("AnZhi".equals(AppConstants.channelTag)) { // 去除与微信相关的功能
                        ToastUtil.showShort(application, "暂不支持此类型分享");
                    } else {
                        pendingFinish = true;
                        // Hiding the grid before handing off keeps it from showing again during
                        // the short delay before finish on return.
                        shareTypeGridView.setVisibility(View.GONE);
                        shareWechatFriends();
                    }
                    break;
                case typeWechat:
                    if ("AnZhi".equals(AppConstants.channelTag)) { // 去除与微信相关的功能
                        ToastUtil.showShort(application, "暂不支持此类型分享");
                    } else {
                        pendingFinish = true;
                        shareTypeGridView.setVisibility(View.GONE);
                        shareWechat();
                    }
                    break;
                case typeWeibo:
                    if ("AnZhi".equals(AppConstants.channelTag)) { // 去除与微博相关的功能
                        ToastUtil.showShort(application, "暂不支持此类型分享");
                    } else {
                        shareWeibo();
                    }
                    break;
                case typeQzone:
                    pendingFinish = true;
                    shareTypeGridView.setVisibility(View.GONE);
                    shareQzone();
                    break;
                case typeQq:
                    pendingFinish = true;
                    shareTypeGridView.setVisibility(View.GONE);
                    shareQq();
                    break;
            }

            Log.d("xxxxxx", "mIndex==" + selectedIndex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result is forwarded to the dispatcher, whatever its request code, and super is not
        // called.
        shareDispatcher.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Message 0 finishes the activity; onResume sends it with a 50 ms delay.
     */
    class FinishHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    finish();
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void onDestroy() {
        Log.e("WxEntryActivity", "onDestroy unregisterReceiver");
        // This check skips the unregister when onCreate took the no-extras path and never
        // registered the receiver.
        if (shareDispatcher != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wechatReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // On the first resume after onCreate the flag is false, so the null finishHandler of the
        // no-extras path is never used.
        if (pendingFinish) {
            finishHandler.sendEmptyMessageDelayed(0, 50);
        }
        super.onResume();
    }

    protected void shareWeibo() {
        if (!NetworkUtil.isNetworkConnected(application)) {
            ToastUtil.showShort(application, getString(R.string.str_neterror_nonet));
        } else {
            // The 140-character limit is checked on the text alone, before the spread URL is
            // appended to it.
            if (weiboText != null && weiboText.length() > 140) {
                ToastUtil.showShort(application, getString(R.string.str_share_weibo_tip));
                return;
            }

            String spreadUrl = buildSpreadUrl(typeWeibo, weiboData.getSpreadUrl());
            String msg = (weiboText != null ? weiboText : "") + spreadUrl;
            Log.e("lff00112", "shareByWeibo msg=" + msg);
            Log.e("lff00112", "shareByWeibo title=" + weiboData.getTitle());
            Log.e("lff00112", "shareByWeibo url=" + weiboData.getImageUrl());

            if (!hasValidImage(weiboData.getImageUrl())) {
                // Weibo uses dispatcher type 1 in both paths, and sends the text plus URL as the
                // message instead of using an HTML share.
                shareDispatcher.shareWithType(this, weiboData.getTitle(), msg, 1,new ShareDefaultTypeCallback(this));
            } else {
                shareDispatcher.shareWithImage(this, 1, weiboData.getTitle(), msg, weiboData.getImageUrl(),new ShareFallbackCallback(this));
            }

        }
    }

    @Override
    public void finish() {
        // Every close path, including FinishHandler and the delayed success close, goes through
        // here and gets the fade animation.
        super.finish();
        //实现Activity跳转时淡入淡出动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Turns WeChat result broadcasts into handleShareResult calls with shareSource 0.
     */
    private class WeChatResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 1111");
            Bundle b = intent.getExtras();
            if (b != null) {
                Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 2222");
                int type = b.getInt("type");
                int errCode = b.getInt("errCode");

                // Only type 2 is handled; a broadcast without a "type" extra reads as 0 and is
                // ignored.
                if (type == 2) {

                    Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 333333");

                    int result = 0;
                    // errCode 0 becomes 0 (success), -2 becomes 2 (cancelled), and any other value
                    // becomes 1 (failure).
                    switch (errCode) {
                        case 0:
                            //成功
                            Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 44444");
                            result = 0;
                            break;
                        case -2:
                            //用户取消
                            Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 555555");
                            result = 2;
                            break;
                        default:

                            Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 6666666");

                            result = 1;
                            break;
                    }

                    handleShareResult(result, subject, shareId, 0);
                }
            }
        }
    }
}
