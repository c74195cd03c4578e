/*
 * Front door for sharing text, images and web pages to Sina Weibo, WeChat session, WeChat
 * timeline, QQ and Qzone, chosen by an integer share type. Each public method first stores the
 * calling activity in the static currentActivity, which the platform clients, toasts and
 * UiThreadCallback read. It then checks input and usually the network, shows a toast on failure,
 * and otherwise attaches a listener and hands off to one platform client. The host activity must
 * forward onActivityResult here so QQ and Qzone can deliver results.
 */
package com.belderix.schedule.iystools.share.sharemgr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.Toast;

import com.belderix.schedule.iystools.share.data.ShareConfig;

public class ShareManager {
    /**
     * Static and overwritten by every public method, so it always refers to the activity of the
     * most recent call.
     */
    protected static Activity currentActivity = null;

    // 新浪分享
    private SinaWeiboShare sinaShare;

    // 微信分享
    private WeChatShare wechatSessionShare;
    private WeChatShare wechatTimelineShare;

    // QQ分享
    private QqShare qqShare;
    private QzoneShare qzoneShare;

    public ShareManager(Activity currentActivity) {
        // Must be assigned before the QQ and Qzone clients below are built, because their
        // constructors pass currentActivity to Tencent.createInstance.
        this.currentActivity = currentActivity;

        sinaShare = new SinaWeiboShare(ShareConfig.getSinaAppKey(), ShareConfig.getSinaRedirectUrl());

        // The one-argument client serves share type 0 and the two-argument one with false serves
        // type 4; both use the same WeChat app ID.
        wechatSessionShare = new WeChatShare(ShareConfig.getWechatAppId());
        wechatTimelineShare = new WeChatShare(ShareConfig.getWechatAppId(), false);

        // QQ and Qzone share a single app ID but hold separate Tencent instances and listeners.
        qqShare = new QqShare(ShareConfig.getQqAppId());
        qzoneShare = new QzoneShare(ShareConfig.getQqAppId());
    }

    /**
     * For account type 1 it returns whatever refreshTokenIfNeeded returns; any other type shows an
     * unsupported-type toast and returns false. The network is not checked.
     */
    public boolean isSinaAuthorized(Activity activity, int accountType) {
        currentActivity = activity;

        boolean result = false;
        switch (accountType) {
            case 1:
                result = this.sinaShare.refreshTokenIfNeeded();
                break;
            default:
                result = false;
                Toast.makeText(currentActivity, "输入类型不支持", Toast.LENGTH_SHORT).show();
                break;
        }
        return result;
    }

    /**
     * Account type 1 attaches the listener and starts fetchUserInfo on the Sina client; offline
     * shows message 12 and no listener is called.
     */
    public void loginSina(Activity activity, int accountType, ShareListener listener) {
        currentActivity = activity;

        if (isNetworkAvailable(currentActivity)) {
            switch (accountType) {
                case 1:
                    attachListener(this.sinaShare, listener);
                    this.sinaShare.fetchUserInfo();
                    break;
                default:
                    Toast.makeText(currentActivity, "输入类型不支持", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            Toast.makeText(currentActivity, ShareMessages.getMessage(12), Toast.LENGTH_SHORT)
                    .show();
        }
    }


    /**
     * Same checks as loginSina, but it calls shareOrAuthorize on the Sina client.
     */
    public void refreshSinaToken(Activity activity, int accountType, ShareListener listener) {
        currentActivity = activity;

        if (isNetworkAvailable(currentActivity)) {
            switch (accountType) {
                case 1:
                    attachListener(this.sinaShare, listener);
                    this.sinaShare.shareOrAuthorize();
                    break;
                default:
                    Toast.makeText(currentActivity, "输入类型不支持", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            Toast.makeText(currentActivity, ShareMessages.getMessage(12), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Offline, it does nothing at all, with no toast, unlike the other Sina methods; no listener
     * is attached before revokeToken.
     */
    public void logoutSina(Activity activity, int accountType) {
        currentActivity = activity;

        if (isNetworkAvailable(currentActivity)) {
            switch (accountType) {
                case 1:
                    this.sinaShare.revokeToken();
                    break;

                default:
                    Toast.makeText(currentActivity, "输入类型不支持", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Content is checked before the network, so empty content shows message 13 even when offline.
     * Title is never checked. Types: 1 Sina, 0 WeChat session, 4 WeChat timeline, 5 QQ, 6 Qzone; any other type
     * does nothing.
     */
    public void shareTitleAndText(Activity activity, int shareType, String title, String content, ShareListener listener) {
        currentActivity = activity;

        if (content != null && !content.equals("")) {
            if (isNetworkAvailable(currentActivity)) {
                switch (shareType) {
                    case 1:
                        attachListener(this.sinaShare, listener);
                        this.sinaShare.shareText(title, content);
                        break;

                    case 0:
                        // When WeChat is missing, the toast shows message 16 and the caller's
                        // listener is called directly with 16, bypassing the shared ShareBase
                        // listener; a null listener gets only the toast.
                        if (this.wechatSessionShare.isWXAppInstalled()) {
                            Log.i("xxxxx", "arg022222+type156161" + shareType);
                            attachListener(this.wechatSessionShare, listener);
                            this.wechatSessionShare.shareText(title, content);
                        } else {
                            Toast.makeText(currentActivity, ShareMessages.getMessage(16),
                                    Toast.LENGTH_SHORT).show();
                            if (listener != null) {
                                listener.onShareResult(16,
                                        ShareMessages.getMessage(16));
                            }
                        }
                        break;

                    case 4:
                        if (this.wechatTimelineShare.isWXAppInstalled()) {
                            attachListener(this.wechatTimelineShare, listener);
                            this.wechatTimelineShare.shareText(title, content);
                        } else {
                            Toast.makeText(currentActivity, ShareMessages.getMessage(16),
                                    Toast.LENGTH_SHORT).show();
                            if (listener != null) {
                                listener.onShareResult(16,
                                        ShareMessages.getMessage(16));
                            }
                        }
                        break;

                    // QQ and Qzone have no installed-app check here, so they go straight to the
                    // SDK.
                    case 5:

                        attachListener(this.qqShare, listener);
                        this.qqShare.shareText(title, content);

                        break;

                    case 6:

                        attachListener(this.qzoneShare, listener);
                        this.qzoneShare.shareText(title, content);

                        break;

                    default:
                        break;
                }
            } else {
                Toast.makeText(currentActivity, ShareMessages.getMessage(12),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(currentActivity, ShareMessages.getMessage(13),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only reaches WeChat: type 0 picks the session client, and every other value, including 1, 5
     * and 6, picks the timeline client. An empty targetUrl shows message 13, and the network is
     * not checked.
     */
    public void shareWebPage(Activity activity, int shareType, String title, String content, String targetUrl,
                             String imageUrl, ShareListener listener) {
        currentActivity = activity;

        if (targetUrl != null && !targetUrl.equals("")) {
            WeChatShare wechatShare;
            if (shareType == 0) {
                wechatShare = this.wechatSessionShare;
            } else {
                wechatShare = this.wechatTimelineShare;
            }

            // If WeChat is missing, it shows message 16 and calls the listener directly with 16,
            // the same as in shareTitleAndText.
            if (wechatShare.isWXAppInstalled()) {
                attachListener(wechatShare, listener);
                wechatShare.shareWebpage(title, content, targetUrl, imageUrl);
            } else {
                Toast.makeText(currentActivity, ShareMessages.getMessage(16),
                        Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onShareResult(16,
                            ShareMessages.getMessage(16));
                }
            }
        } else {
            Toast.makeText(currentActivity, ShareMessages.getMessage(13),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * shareType is ignored. A null or empty targetUrl shows message 13 here, so
     * QqShare.shareHtml's own empty-link path, which reports code 1, is not reached from this
     * method.
     */
    public void shareQqWebPage(Activity activity, int shareType, String title, String content, String targetUrl,
                               String imageUrl, ShareListener listener) {
        currentActivity = activity;

        if (targetUrl != null && !targetUrl.equals("")) {
            attachListener(this.qqShare, listener);
            this.qqShare.shareHtml(title, content, targetUrl, imageUrl);
        } else {
            Toast.makeText(currentActivity, ShareMessages.getMessage(13),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirrors shareQqWebPage for Qzone; shareType is ignored and the network is not checked.
     */
    public void shareQzoneWebPage(Activity activity, int shareType, String title, String content, String targetUrl,
                                  String imageUrl, ShareListener listener) {
        currentActivity = activity;

        if (targetUrl != null && !targetUrl.equals("")) {
            attachListener(this.qzoneShare, listener);
            this.qzoneShare.shareHtml(title, content, targetUrl, imageUrl);
        } else {
            Toast.makeText(currentActivity, ShareMessages.getMessage(13),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the network is checked, with no check of the title, content or path. Types match
     * shareTitleAndText: 1 Sina, 0 WeChat session, 4 WeChat timeline, 5 QQ and 6 Qzone, and any
     * other type does nothing.
     */
    public void shareImage(Activity activity, int shareType, String title, String content, String imagePath,
                           ShareListener listener) {
        currentActivity = activity;

        if (isNetworkAvailable(currentActivity)) {
            switch (shareType) {
                case 1:
                    attachListener(this.sinaShare, listener);
                    this.sinaShare.shareImage(imagePath, title, content);
                    break;

                case 0:
                    if (this.wechatSessionShare.isWXAppInstalled()) {
                        attachListener(this.wechatSessionShare, listener);
                        this.wechatSessionShare.shareImage(imagePath, title, content);
                    } else {
                        Toast.makeText(currentActivity, ShareMessages.getMessage(16),
                                Toast.LENGTH_SHORT).show();
                        if (listener != null) {
                            listener.onShareResult(16,
                                    ShareMessages.getMessage(16));
                        }
                    }
                    break;

                case 4:
                    if (this.wechatTimelineShare.isWXAppInstalled()) {
                        attachListener(this.wechatTimelineShare, listener);
                        this.wechatTimelineShare.shareImage(imagePath, title, content);
                    } else {
                        Toast.makeText(currentActivity, ShareMessages.getMessage(16),
                                Toast.LENGTH_SHORT).show();
                        if (listener != null) {
                            listener.onShareResult(16,
                                    ShareMessages.getMessage(16));
                        }
                    }
                    break;

                // QqShare.shareImage calls startsWith on the path, so a null imagePath must not
                // reach this case.
                case 5:
                    attachListener(this.qqShare, listener);
                    this.qqShare.shareImage(imagePath, title, content);
                    break;
                case 6:
                    attachListener(this.qzoneShare, listener);
                    this.qzoneShare.shareImage(imagePath, title, content);
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(currentActivity, ShareMessages.getMessage(12), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Because ShareBase's listener is static, this sets the one listener shared by every platform.
     * A null listener is replaced with a UiThreadCallback, so results then appear as toasts.
     */
    private void attachListener(ShareBase shareObj, ShareListener listener) {
        if (listener == null) {
            shareObj.setListener(new UiThreadCallback(this));
        } else {
            Log.i("lff00112111", "arg022222 else");
            shareObj.setListener(listener);
        }
    }

    /**
     * Returns true only when an active network exists and reports itself available; with no active
     * network it returns false.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return !(cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isAvailable());
    }


    /**
     * Both clients see every result: Qzone acts only on its own request code, while QqShare passes
     * the result to the SDK whenever it has a listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.qqShare.onActivityResult(requestCode, resultCode, data);
        this.qzoneShare.onActivityResult(requestCode, resultCode, data);
    }
}
