/*
 * Shows the detail page for one medal and lets the user share a fixed app page to one of five
 * platforms. onCreate reads medalId, medalUrl and isLight from the launching intent, and closes
 * with a toast when no id came. Otherwise it binds the views and share buttons, shows the image
 * from the intent URL at once and posts a CountRecordEvent carrying the id. The main-thread
 * handler then passes the returned BadgeInfo to showMedalInfo, which overwrites the stored URL,
 * level list and lit flag and fills the screen. Each share button maps to a platform code that
 * shareMedal wraps, with a ShareData, in a StartActivityIndexEvent.
 */
package com.belderix.schedule.user.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.ImageOptions;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.AppConstants;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.iystools.share.data.QqShareData;
import com.belderix.schedule.iystools.share.data.QzoneShareData;
import com.belderix.schedule.iystools.share.data.WeChatFriendsShareData;
import com.belderix.schedule.iystools.share.data.WeChatShareData;
import com.belderix.schedule.iystools.share.data.ShareVideo;
import com.belderix.schedule.model.data.medal.BadgeInfo;
import com.belderix.schedule.model.data.medal.BadgeLevel;
import com.belderix.schedule.model.data.share.ShareData;
import com.belderix.schedule.model.event.notice.CountRecordEvent;
import com.belderix.schedule.model.event.platform.StartActivityIndexEvent;
import com.belderix.schedule.user.R;
import com.belderix.schedule.user.adapter.MedalGradeAdapter;

import java.util.List;

public class UserMedalsInfoActivity extends IysTitleActivity implements View.OnClickListener {

    /**
     * -1 is the sentinel for "no id passed"; onCreate stops on it before any view is bound.
     */
    private int medalId = -1;
    /**
     * Starts as the intent's URL so a picture can appear before the server reply; showMedalInfo
     * replaces it with the BadgeInfo's URL.
     */
    private String medalUrl;
    /**
     * Package-private rather than private; holds the intent value first, then the BadgeInfo's
     * flag, which is handed to MedalGradeAdapter.
     */
    boolean isLight;
    private TextView rankText;
    private ImageView medalImage;
    private TextView assessText;
    private TextView shareResultText;
    private RecyclerView gradeRecyclerView;
    private DisplayImageOptions imageOptions;
    private MedalGradeAdapter gradeAdapter;
    private ImageView qqShareBtn;
    private ImageView qqZoneShareBtn;
    private ImageView wechatShareBtn;
    private ImageView wechatFriendShareBtn;
    private ImageView sinaShareBtn;
    /**
     * Level entries from BadgeInfo.getChildMedals(); stays null until a successful reply arrives.
     */
    private List<BadgeLevel> medalList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        medalId = getIntent().getIntExtra("medalId", -1);
        medalUrl = getIntent().getStringExtra("medalUrl");
        isLight = getIntent().getBooleanExtra("isLight", false);

        // The return after finish() matters, because finish only schedules teardown; without it
        // the view lookups and the event post would still run for a screen with no medal.
        if (medalId == -1) {
            ToastUtil.showShort(application, getResources().getString(R.string.str_user_get_medal_fail));
            finish();
            return;
        }

        rankText = (TextView)findViewById(R.id.medal_rank_text);
        medalImage = (ImageView)findViewById(R.id.medal_img_info);
        assessText = (TextView)findViewById(R.id.medal_assess_text);
        shareResultText = (TextView)findViewById(R.id.medal_share_result);
        gradeRecyclerView = (RecyclerView)findViewById(R.id.medal_grade_recyclerview);
        qqShareBtn = (ImageView)findViewById(R.id.medal_share_qq_btn);
        qqZoneShareBtn = (ImageView)findViewById(R.id.medal_share_qq_zone_btn);
        wechatShareBtn = (ImageView)findViewById(R.id.medal_share_wechat_btn);
        wechatFriendShareBtn = (ImageView)findViewById(R.id.medal_share_wechat_friend_btn);
        sinaShareBtn = (ImageView)findViewById(R.id.medal_share_sina_btn);

        // Built once so every loadMedalImage call reuses the same options, with
        // theme_imageload_ing as the placeholder.
        imageOptions = ImageOptions.createOptions(R.drawable.theme_imageload_ing);

        qqShareBtn.setOnClickListener(this);
        qqZoneShareBtn.setOnClickListener(this);
        wechatShareBtn.setOnClickListener(this);
        wechatFriendShareBtn.setOnClickListener(this);
        sinaShareBtn.setOnClickListener(this);

        // This first load uses the intent URL; showMedalInfo loads again once the server URL is
        // known.
        loadMedalImage();
        // The request and the reply share the CountRecordEvent type; the handler acts only when
        // the class matches this screen and isSuccess is true.
        mEventBus.post(new CountRecordEvent(getActivityClass(), medalId));
    }

    /**
     * Runs on the main thread because it touches views. Events for other screens are skipped by
     * comparing the carried class with getActivityClass() by reference. A failed reply leaves the
     * intent-based image in place.
     */
    public void onEventMainThread(CountRecordEvent countRecordEvent) {
        if (countRecordEvent.getCls() == getActivityClass()) {
            if (countRecordEvent.isSuccess()) {
                BadgeInfo badgeInfo = countRecordEvent.badgeInfo;
                showMedalInfo(badgeInfo);
            }
        }
    }

    /**
     * A null BadgeInfo leaves the screen as onCreate set it. The adapter, layout manager and
     * animator are created anew on each call, so a repeated reply rebuilds the list rather than
     * updating it. Both the title bar and rankText get the medal title.
     */
    private void showMedalInfo(BadgeInfo badgeInfo) {
        if (badgeInfo != null) {
            medalUrl = badgeInfo.getMedalUrl();
            medalList = badgeInfo.getChildMedals();
            isLight = badgeInfo.isLight();

            gradeAdapter = new MedalGradeAdapter(application, medalList, isLight);
            // Horizontal and not reversed, so the levels run left to right in list order.
            gradeRecyclerView.setLayoutManager(new LinearLayoutManager(application, LinearLayoutManager.HORIZONTAL, false));
            gradeRecyclerView.setAdapter(gradeAdapter);
            gradeRecyclerView.setItemAnimator(new DefaultItemAnimator());

            titleView.setText(badgeInfo.getMedalTitle());
            rankText.setText(badgeInfo.getMedalTitle());
            assessText.setText(badgeInfo.getShareMsg());
            shareResultText.setText(badgeInfo.getShareResult());

            // Loads again because medalUrl was just replaced by the server value.
            loadMedalImage();
        }
    }

    /**
     * Reads medalUrl at call time, so it shows whichever URL was stored last: the intent's during
     * onCreate, the server's after showMedalInfo.
     */
    private void loadMedalImage() {
        application.imageLoader.displayImage(medalUrl, medalImage, imageOptions, new MedalImageLoadListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_medals_info_layout;
    }

    @Override
    protected int getTitleResId() {
        return R.string.str_user_medal_rank_title;
    }

    @Override
    protected int getLeftImageResId() {
        return R.drawable.theme_left_back;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new MedalInfoBackClickListener(this);
    }

    /**
     * Maps each of the five share button ids to a platform code; for example the QQ zone button
     * calls shareMedal(3). Any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.medal_share_qq_btn) {
            shareMedal(4);
        } else if (id == R.id.medal_share_qq_zone_btn) {
            shareMedal(3);
        } else if (id == R.id.medal_share_wechat_btn) {
            shareMedal(1);
        } else if (id == R.id.medal_share_wechat_friend_btn) {
            shareMedal(0);
        } else if (id == R.id.medal_share_sina_btn) {
            shareMedal(2);
        }
    }

    // platform: 0 WeChat friend, 1 WeChat, 2 Sina, 3 QQ zone, 4 QQ
    private void shareMedal(int platform) {
        // The payload comes from fixed text and ApiUrls.appSharePageUrl, not from the medal's
        // fields; only the per-platform object differs between branches.
        ShareData shareData = new ShareData();
        String url = ApiUrls.appSharePageUrl;
        shareData.setSubject("app");
        shareData.setSource(AppConstants.appName);

        // The constructors take their arguments in different orders. The QQ and QQ zone types take
        // (image, text, url, extra title), and the two WeChat types take (image, title, url,
        // text). ShareVideo takes five, with the extra title last. Code 0 leaves the title empty
        // and puts the slogan in the text slot, while code 1 puts the slogan in the title and the
        // app name in the text.
        if (platform == 3) {
            String imageUrl = "http://cdn.static.example/M02/35/AA/p4YBAFhttfaAZFjoAACakVVceQY551/1.png";
            String text = "用油菜课表，做有才牛孩。";
            String extTitle = "油菜课表";
            shareData.setQzoneShareData(new QzoneShareData(imageUrl, text, url, extTitle));
        } else if (platform == 4) {
            String imageUrl = "http://cdn.static.example/M02/35/AA/p4YBAFhttfaAZFjoAACakVVceQY551/1.png";
            String text = "用油菜课表，做有才牛孩。";
            String extTitle = "油菜课表";
            shareData.setQqShareData(new QqShareData(imageUrl, text, url, extTitle));
        } else if (platform == 0) {
            String imageUrl = "http://cdn.static.example/M02/35/AA/p4YBAFhttfaAZFjoAACakVVceQY551/1.png";
            String title = "";
            String text = "用油菜课表，做有才牛孩。";
            shareData.setWeChatFriendsShareData(new WeChatFriendsShareData(imageUrl, title, url, text));
        } else if (platform == 1) {
            String imageUrl = "http://cdn.static.example/M02/35/AA/p4YBAFhttfaAZFjoAACakVVceQY551/1.png";
            String title = "用油菜课表，做有才牛孩。";
            String text = "油菜课表";
            shareData.setWeChatShareData(new WeChatShareData(imageUrl, title, url, text));
        } else if (platform == 2) {
            String imageUrl = "http://cdn.static.example/M02/35/AA/p4YBAFhttfaAZFjoAACakVVceQY551/1.png";
            String title = "用油菜课表，做有才牛孩。";
            String text = "";
            String extTitle = "油菜课表";
            shareData.setWeiBoShareData(new ShareVideo(imageUrl, title, url, text, extTitle));
        }
        // A code outside 0–4 still posts the event, carrying a ShareData with only the subject and
        // source set; the platform code travels alongside it.
        StartActivityIndexEvent event = new StartActivityIndexEvent(getActivityClass(), platform, shareData);
        mEventBus.post(event);
    }
}
