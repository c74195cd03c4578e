/*
 * Routes text, web-page and image shares to ShareManager by a numeric share type. Types other than
 * 0, 4, 5 and 6 first pass an authorization check. If that check fails, the listener gets code 17
 * and refreshSinaToken starts with a callback object that keeps the share arguments. That object
 * replays the share after a Sina login. Each dispatcher owns one ShareManager built from the given
 * activity, and the owning activity forwards onActivityResult here so that manager receives
 * returned results.
 */
package com.belderix.schedule.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.share.sharemgr.ShareListener;
import com.belderix.schedule.iystools.share.sharemgr.ShareManager;
import com.belderix.schedule.iystools.share.sharemgr.ShareMessages;

public class ShareDispatcher {

    /**
     * Intent action of the local broadcast on which ShareSingleActivity registers its WeChat
     * result receiver.
     */
    public static String shareAction = "com.belderix.schedule.share";

    /**
     * 分享管理类实例
     */
    ShareManager shareManager;

    /**
     * 构造函数
     * 
     * @param activity
     *            Activity实例
     */
    public ShareDispatcher(Activity activity) {
        // Every share, check and token refresh in this class goes through this one manager, bound
        // to the constructing activity.
        shareManager = new ShareManager(activity);
    }

    /**
     * 文本方式分享
     * 
     * @param activity
     *            Activity实例,相当于函数中的this
     * @param shareType
     *            分享的类型
     * @param shareTitle
     *            分享的名字
     * @param shareMsg
     *            分享出去的文字信息
     */
    public void shareWithType(IysBaseActivity activity, String shareTitle,
            String shareMsg, int shareType, ShareListener listener) {

        // 分享的类型是微信
        if (shareType == 0) {
            // Types 0, 4, 5 and 6 skip the authorization check; Weibo (1) needs isPlatformAvailable
            // first.
            Log.i("dev001121", "arg022222+type" + shareType);
            shareManager.shareTitleAndText(activity, shareType, shareTitle, shareMsg,
                    listener);
            // 分享的类型是朋友圈
        } else if (4 == shareType || 5 == shareType || 6 == shareType) {

            shareManager.shareTitleAndText(activity, shareType, shareTitle, shareMsg,
                    listener);
            // 处理平台是否已授权
        } else if (isPlatformAvailable(activity, shareType)) {
            shareManager.shareTitleAndText(activity, shareType, shareTitle, shareMsg,
                    listener);
        } else {

            if (listener != null) {
                // Code 17 goes out before the refresh starts, and
                // ShareSingleActivity.onShareResult skips it along with 14, the code sent after
                // login.
                listener.onShareResult(17, ShareMessages.getMessage(17));
            }

            // The callback keeps the title and text so that ShareInstallJsonCallback can call
            // shareTitleAndText again after a successful login.
            shareManager.refreshSinaToken(activity, shareType, new ShareInstallCallback(this,
                    activity, listener, shareType, shareTitle, shareMsg));
        }
    }

    /**
     * 分享链接
     * 
     * @param activity
     *            Activity实例,相当于函数中的this
     * @param shareType
     *            分享的类型
     * @param shareTitle
     *            分享的名字
     * @param shareMsg
     *            分享出去的文字信息
     * @param shareUrl
     *            分享的链接
     * @param imgUrl
     *            大图
     */
    public void shareHtml(IysBaseActivity activity, int shareType, String shareTitle,
            String shareMsg, String shareUrl, String imgUrl, ShareListener listener) {
        Log.e("dev001121", "shareHtml 333");
        // Types 0 and 4 use the same shareWebPage call, while 5 and 6 each have their own call.
        switch (shareType) {
            case 0:
                shareManager.shareWebPage(activity, shareType, shareTitle, shareMsg, shareUrl,
                        imgUrl, listener);

                break;
            case 4:
                shareManager.shareWebPage(activity, shareType, shareTitle, shareMsg, shareUrl,
                        imgUrl, listener);
                break;
            case 5:
                shareManager.shareQqWebPage(activity, shareType, shareTitle, shareMsg, shareUrl,
                        imgUrl, listener);
                break;
            case 6:
                shareManager.shareQzoneWebPage(activity, shareType, shareTitle, shareMsg, shareUrl,
                        imgUrl, listener);
                break;
            // Any other type, including 1, makes no call, so the listener gets no result from this
            // method.
            default:
                break;
        }

    }

    /**
     * 图片方式分享
     * 
     * @param activity
     *            Activity实例,相当于函数中的this
     * @param shareType
     *            分享的类型
     * @param shareMsg
     *            分享出去的文字信息
     * @param strUrl
     *            分享图片的网络url
     */
    public void shareWithImage(IysBaseActivity activity, int shareType, String shareTitle,
            String shareMsg, String strUrl, ShareListener listener) {

        switch (shareType) {
            case 0:
                shareManager.shareImage(activity, shareType, shareTitle, shareMsg, strUrl,
                        listener);
                break;
            case 4:
                shareManager.shareImage(activity, shareType, shareTitle, shareMsg, strUrl,
                        listener);
                break;
            case 5:
                shareManager.shareImage(activity, shareType, shareTitle, shareMsg, strUrl, listener);
                break;
            case 6:
                shareManager.shareImage(activity, shareType, shareTitle, shareMsg, strUrl, listener);
                break;
            default:
                // Only type 1 takes the authorization path here; other unmatched types do nothing.
                if (1 == shareType) {
                    if (isPlatformAvailable(activity, shareType)) {
                        shareManager.shareImage(activity, shareType, shareTitle, shareMsg, strUrl,
                                listener);
                    } else {

                        if (listener != null) {
                            listener.onShareResult(17, ShareMessages.getMessage(17));
                        }

                        // ShareInstallTextCallback also stores the image url so that shareImage
                        // can be replayed after login.
                        shareManager.refreshSinaToken(activity, shareType,
                                new ShareInstallTextCallback(this, activity, listener, shareType,
                                        shareTitle, shareMsg, strUrl));
                    }
                }
                break;
        }

    }

    /**
     * 是否之前 授权 过微博
     */
    public boolean isPlatformAvailable(Activity activity, int shareType) {

        // shareType is passed straight through; the answer comes from
        // ShareManager.isSinaAuthorized.
        return shareManager.isSinaAuthorized(activity, shareType);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // ShareSingleActivity calls this from its own onActivityResult so the manager receives
        // each returned result.
        shareManager.onActivityResult(requestCode, resultCode, data);
    }

}
