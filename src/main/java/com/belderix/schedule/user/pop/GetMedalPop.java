/*
 * Full-screen dimmed popup announcing a medal: it loads the medal image, fades the star background
 * in and out, and optionally shows a row of share buttons. A share button calls the static
 * shareMedal with a platform string, which builds a Umeng ShareAction, shares the formatted medal
 * description with the image and target URL, and records an analytics event; the popup then
 * closes. Tapping the root layout only closes the popup. initView reads getContentView, so it must
 * run after the superclass constructor has set up the content.
 */
package com.belderix.schedule.user.pop;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.schedule.iystools.ImageOptions;
import com.belderix.schedule.iystools.app.AnalyticsHelper;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.IysBasePopWindow;
import com.belderix.schedule.user.R;
import com.belderix.schedule.user.bean.ShareStrings;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class GetMedalPop extends IysBasePopWindow implements View.OnClickListener {

    /**
     * ImageLoader DisplayImageOptions
     */
    private DisplayImageOptions displayOptions;

    /**
     * 传入的Activity
     */
    private IysBaseActivity activity;

    /**
     * App
     */
    private IysBaseApplication app;

    /**
     * 是否需要显示分享组件
     */
    private boolean showShare;

    /**
     * 奖牌图标地址
     */
    private String imageUrl;

    /**
     * 奖牌描述
     */
    private String medalDescription;

    /**
     * 友盟监听器
     */
    private UMShareListener shareListener;

    /**
     * 星群背景
     */
    ImageView starsImage;

    /**
     * 奖牌图标
     */
    private ImageView medalImage;

    /**
     * 分享组件
     */
    private LinearLayout shareLayout;

    /**
     * 弹窗根布局
     */
    private LinearLayout rootLayout;

    /**
     * QQ分享按钮
     */
    private ImageView qqShareButton;

    /**
     * QQ空间分享按钮
     */
    private ImageView qzoneShareButton;

    /**
     * 微信分享按钮
     */
    private ImageView wechatShareButton;

    /**
     * 微信朋友圈分享按钮
     */
    private ImageView wechatFriendShareButton;

    /**
     * 新浪微博分享按钮
     */
    private ImageView sinaShareButton;

    /**
     * 动画显示时长
     */
    private final int animationDurationMs = 600;

    /**
     * showShare decides whether the share row is visible; shareListener is handed unchanged to
     * every share made from this popup.
     */
    public GetMedalPop(IysBaseActivity activity, boolean showShare, String imageUrl, String desc, UMShareListener shareListener) {
        super(activity);
        this.activity = activity;
        this.showShare = showShare;
        this.imageUrl = imageUrl;
        this.medalDescription = desc;
        this.shareListener = shareListener;
        this.app = activity.getApp();
        // The image options use the loading drawable as a placeholder while the medal image
        // downloads.
        this.displayOptions = ImageOptions.createOptions(R.drawable.theme_imageload_ing);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ARGB 0xb3000000 is black at alpha 179 of 255, about 70% opaque, dimming whatever is
        // behind the full-screen window.
        setBackgroundDrawable(new ColorDrawable(0xb3000000));
        setAnimationStyle(R.style.get_medal_pop_style);
        initView();
    }

    private void initView() {
        starsImage = (ImageView) getContentView().findViewById(R.id.get_medal_pop_stars);
        medalImage = (ImageView) getContentView().findViewById(R.id.get_medal_pop_img);
        shareLayout = (LinearLayout) getContentView().findViewById(R.id.get_medal_pop_share_layout);
        rootLayout = (LinearLayout) getContentView().findViewById(R.id.root_get_medal_layout);
        qqShareButton = (ImageView) shareLayout.findViewById(R.id.pop_medal_share_qq_btn);
        qzoneShareButton = (ImageView) shareLayout.findViewById(R.id.pop_medal_share_qq_zone_btn);
        wechatShareButton = (ImageView) shareLayout.findViewById(R.id.pop_medal_share_wechat_btn);
        wechatFriendShareButton = (ImageView) shareLayout.findViewById(R.id.pop_medal_share_wechat_friend_btn);
        sinaShareButton = (ImageView) shareLayout.findViewById(R.id.pop_medal_share_sina_btn);

        // With showShare false the row is GONE, so its buttons cannot be tapped even though
        // listeners are still attached below.
        shareLayout.setVisibility(showShare ? View.VISIBLE : View.GONE);

        // Loaded through the application's shared image loader into the medal view with the
        // options built in the constructor.
        app.imageLoader.displayImage(imageUrl, medalImage, displayOptions);
        // Two 600 ms fades, 0.1 to 1.0 and 1.0 to 0.1; each gets a listener holding the other
        // animation, and the stars start on the fade-out.
        AlphaAnimation startAnimation = new AlphaAnimation(0.1f, 1.0f);
        startAnimation.setDuration(animationDurationMs);
        AlphaAnimation endAnimation = new AlphaAnimation(1.0f, 0.1f);
        endAnimation.setDuration(animationDurationMs);
        startAnimation.setAnimationListener(new StarAnimationListener(this, endAnimation));
        endAnimation.setAnimationListener(new ReverseAnimationListener(this, startAnimation));
        starsImage.startAnimation(endAnimation);
        qqShareButton.setOnClickListener(this);
        qzoneShareButton.setOnClickListener(this);
        wechatShareButton.setOnClickListener(this);
        wechatFriendShareButton.setOnClickListener(this);
        sinaShareButton.setOnClickListener(this);
        // The root layout shares this click handler, where its id leads only to dismiss.
        rootLayout.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_get_medal_pop_layout;
    }


    @Override
    public void onClick(View v) {
        // Each share button maps to one platform string that shareMedal checks; every branch
        // dismisses, and clicks on any other id are ignored.
        final int id = v.getId();
        if (id == R.id.pop_medal_share_qq_btn) {
            shareMedal(activity, "QQ", imageUrl, medalDescription, shareListener);
            dismiss();
        } else if (id == R.id.pop_medal_share_qq_zone_btn) {
            shareMedal(activity, "QZONE", imageUrl, medalDescription, shareListener);
            dismiss();
        } else if (id == R.id.pop_medal_share_wechat_btn) {
            shareMedal(activity, "WEIXIN", imageUrl, medalDescription, shareListener);
            dismiss();
        } else if (id == R.id.pop_medal_share_wechat_friend_btn) {
            shareMedal(activity, "WEIXIN_CIRCLE", imageUrl, medalDescription, shareListener);
            dismiss();
        } else if (id == R.id.pop_medal_share_sina_btn) {
            shareMedal(activity, "SINA", imageUrl, medalDescription, shareListener);
            dismiss();
        } else if (id == R.id.root_get_medal_layout) {
            dismiss();
        }
    }

    /**
     * 分享奖牌
     *
     * @param activity       Activity
     * @param platform       平台
     * @param imageUrl       奖牌图片URL
     * @param medalDesc      奖牌描述
     * @param umShareListener 友盟分享监听器
     */
    public static void shareMedal(IysBaseActivity activity, String platform, String imageUrl, String medalDesc, UMShareListener umShareListener) {
        // Static, so it can be called without a popup. platform is compared with case-sensitive
        // equals, so only the five exact strings share anything; any other value shares nothing
        // and records no event, and a null platform throws NullPointerException.
        UMImage umImage = new UMImage(activity, imageUrl);

        if (platform.equals("QQ")) {
            // QQ, QZONE and WEIXIN all send a title, the text resource with medalDesc substituted
            // by String.format, the target URL and the image.
            new ShareAction(activity).withTitle(activity.getString(ShareStrings.title))
                    .withText(String.format(activity.getString(ShareStrings.text), medalDesc))
                    .withTargetUrl(ShareStrings.url).withMedia(umImage)
                    .setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).share();
            AnalyticsHelper.recordEvent(activity, "act_share_b_qq");

        } else if (platform.equals("QZONE")) {
            new ShareAction(activity).withTitle(activity.getString(ShareStrings.title))
                    .withText(String.format(activity.getString(ShareStrings.text), medalDesc))
                    .withTargetUrl(ShareStrings.url).withMedia(umImage)
                    .setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).share();
            AnalyticsHelper.recordEvent(activity, "act_share_b_qzone");

        } else if (platform.equals("SINA")) {
            // The SINA share leaves out the title and sends only the formatted text, the URL and
            // the image.
            new ShareAction(activity)
                    .withText(String.format(activity.getString(ShareStrings.text), medalDesc))
                    .withTargetUrl(ShareStrings.url).withMedia(umImage)
                    .setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).share();
            AnalyticsHelper.recordEvent(activity, "act_share_b_sina");

        } else if (platform.equals("WEIXIN")) {
            new ShareAction(activity).withTitle(activity.getString(ShareStrings.title))
                    .withText(String.format(activity.getString(ShareStrings.text), medalDesc))
                    .withTargetUrl(ShareStrings.url).withMedia(umImage)
                    .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
            AnalyticsHelper.recordEvent(activity, "act_share_b_wechat");

        } else if (platform.equals("WEIXIN_CIRCLE")) {
            // WEIXIN_CIRCLE puts the formatted description into the title and sets no separate
            // text.
            new ShareAction(activity)
                    .withTitle(String.format(activity.getString(ShareStrings.text), medalDesc))
                    .withTargetUrl(ShareStrings.url).withMedia(umImage)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).share();
            AnalyticsHelper.recordEvent(activity, "act_share_b_wechat_friends");
        }
    }
}
