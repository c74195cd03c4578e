/*
 * Builds the personal profile screen from values in UserSharedPrefs: login state, avatar, nickname
 * or masked phone, signature, two study counters and a polygon chart of ability scores. onCreate
 * binds the views, chooses the logged-in or logged-out layout and, when logged in, posts a
 * PlainEvent tagged with this class. loadUserInfo fills the screen from prefs right away and fills
 * it again each time a successful PlainEvent arrives. A UserRefreshEvent of type "all" switches to
 * the logged-in layout and posts another PlainEvent, and a MarkerEvent whose isStart is true
 * switches to logged-out and redraws. Taps on the avatar and the rows open other screens or post a
 * RequestMyInfoEvent.
 */
package com.belderix.schedule.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.model.event.calendar.UserRefreshEvent;
import com.belderix.schedule.model.event.account.RequestMyInfoEvent;
import com.belderix.schedule.model.event.notice.MarkerEvent;
import com.belderix.schedule.model.event.notice.PlainEvent;
import com.belderix.schedule.theme.ui.circleimage.CircleImageView;
import com.belderix.schedule.user.R;
import com.belderix.schedule.user.view.PolygonChart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserMyActivity extends IysTitleActivity implements View.OnClickListener {

    private PolygonChart userInfoChart;
    private Button loginButton;
    private RelativeLayout honorWallLayout;
    private RelativeLayout learningLayout;
    private RelativeLayout medalLayout;
    private CircleImageView userLogoImage;
    private TextView nickNameText;
    private TextView introduceText;
    private TextView subjectNumberText;
    private TextView studyTimeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userInfoChart = (PolygonChart)findViewById(R.id.user_info_view);

        loginButton = (Button)findViewById(R.id.my_immediately_login);
        honorWallLayout = (RelativeLayout)findViewById(R.id.my_honor_wall_layout);
        learningLayout = (RelativeLayout)findViewById(R.id.my_learning_layout);
        medalLayout = (RelativeLayout)findViewById(R.id.my_medal_layout);
        userLogoImage = (CircleImageView)findViewById(R.id.user_logo_img);
        nickNameText = (TextView)findViewById(R.id.my_nick_name_text);
        introduceText = (TextView)findViewById(R.id.my_introduce_text);
        subjectNumberText = (TextView)findViewById(R.id.study_subject_number);
        studyTimeText = (TextView)findViewById(R.id.study_time_number);

        // The login button gets its own listener, while the avatar and the three rows go to this
        // activity's onClick.
        loginButton.setOnClickListener(new MyActivityEventClickListener(this));
        userLogoImage.setOnClickListener(this);
        honorWallLayout.setOnClickListener(this);
        learningLayout.setOnClickListener(this);
        medalLayout.setOnClickListener(this);

        // Read once here; onClick reads the same key again at tap time, so a later login is seen
        // there.
        boolean islogin = UserSharedPrefs.getBoolean(UserSPKey.IS_LOGIN_USER, false);
        setLoggedInView(islogin);
        if (islogin) {
            mEventBus.post(new PlainEvent(UserMyActivity.class));
        }
        // Runs whether or not the user is logged in, so the screen first shows whatever prefs
        // hold, or the defaults.
        loadUserInfo();
    }

    private void loadUserInfo() {
        String userLogoUrl = UserSharedPrefs.getString(UserSPKey.USER_LOGO_URL, "");
        if (!TextUtils.isEmpty(userLogoUrl)) {
            application.imageLoader.displayImage(userLogoUrl, userLogoImage, application.imageOptions);
        } else {
            application.imageLoader.displayImage("drawable://" + R.drawable.theme_default_head_img, userLogoImage, application.imageOptions);
        }

        String nickname = UserSharedPrefs.getString(UserSPKey.USER_NICKNAME, "");
        String phone = UserSharedPrefs.getString(UserSPKey.USER_PHONE, "");
        if (!TextUtils.isEmpty(nickname)) {
            nickNameText.setText(nickname);
        } else if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            nickNameText.setText(phone.substring(0, 3)+ "****"+phone.substring(7, phone.length()));
        }

        String sign = UserSharedPrefs.getString(UserSPKey.USER_SIGN, "");
        if (!TextUtils.isEmpty(sign)) {
            introduceText.setText(sign);
        } else {
            introduceText.setText(getString(R.string.str_user_default_introduce_text));
        }

        // Adding "" turns the int into text; setText(int) would instead treat the number as a
        // string resource id.
        subjectNumberText.setText("" + UserSharedPrefs.getInt(UserSPKey.USER_COURSET_IMES, 0));
        studyTimeText.setText("" + UserSharedPrefs.getInt(UserSPKey.USER_LESSON_TIME, 0));

        loadCapacityChart();
    }

    private void setLoggedInView (boolean islogin) {
        if (islogin) {
            loginButton.setVisibility(View.GONE);
            nickNameText.setVisibility(View.VISIBLE);
            introduceText.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.VISIBLE);
            nickNameText.setVisibility(View.GONE);
            introduceText.setVisibility(View.GONE);
        }
    }

    /**
     * The axes come from USER_CAPACITY_INFO, a JSON array of objects with key, value and name
     * fields. Only name and value are used, and value is parsed as a float. Empty prefs give five
     * default axes, each at 60.
     */
    private void loadCapacityChart() {
        String capacityInfo = UserSharedPrefs.getString(UserSPKey.USER_CAPACITY_INFO, "");
        List<String> sideNumList = new ArrayList<String>();
        List<Float> sideInfoList = new ArrayList<Float>();

        if (capacityInfo.equals("")) {
            sideNumList.add("艺术");
            sideNumList.add("科学创意");
            sideNumList.add("思维");
            sideNumList.add("运动");
            sideNumList.add("语言文学");
            sideInfoList.add(60f);
            sideInfoList.add(60f);
            sideInfoList.add(60f);
            sideInfoList.add(60f);
            sideInfoList.add(60f);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(capacityInfo);
                int arrayLen = jsonArray.length();
                // Entries with an empty name or value, or a value that is not a number, are
                // skipped together, so names and scores stay paired. A missing field or malformed
                // JSON throws JSONException, which ends the loop and keeps the entries already
                // added. For example, [{"key":"a","value":"72.5","name":"Art"}] yields one axis,
                // Art, at 72.5.
                for (int index = 0; index < arrayLen; index++) {
                    JSONObject object = jsonArray.getJSONObject(index);
                    String key = object.getString("key");
                    String value = object.getString("value");
                    String name = object.getString("name");
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                        try {
                            Float parsedValue = Float.valueOf(value);
                            sideNumList.add(name);
                            sideInfoList.add(parsedValue);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The side count, data and labels all come from the same two lists, so their lengths
        // always match; a parse failure before the first entry gives zero sides.
        userInfoChart.setSideNum(sideNumList.size());
        float[] data = CollectionUtils.toFloatArray(sideInfoList);
        userInfoChart.setChartData(data);
        String[] explain = CollectionUtils.toStringArray(sideNumList);
        userInfoChart.setPointExplain(explain);
    }


    @Override
    protected int getTitleResId() {
        return R.string.str_theme_no_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_my_layout;
    }

    @Override
    protected int getLeftImageResId() {
        return R.drawable.theme_left_back;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new MyActivityBackClickListener(this);
    }

    @Override
    protected int getRightImageResId() {
        return R.drawable.user_setting_btn_select;
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return new MyActivitySettingClickListener(this);
    }

    /**
     * The avatar opens the edit screen only for a logged-in user, judged at tap time; otherwise it
     * posts the same RequestMyInfoEvent as the login id branch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_immediately_login) {
            mEventBus.post(new RequestMyInfoEvent(getActivityClass()));
        } else if (id == R.id.my_honor_wall_layout) {
            startActivity(new Intent(this, UserHonorWallNewActivity.class));
        } else if (id == R.id.my_learning_layout) {
            // the learning entry opens nothing
        } else if (id == R.id.my_medal_layout) {
            startActivity(new Intent(this, UserMedalsActivity.class));
        } else if (id == R.id.user_logo_img) {
            boolean isLoginUser = UserSharedPrefs.getBoolean(UserSPKey.IS_LOGIN_USER, false);
            if (isLoginUser) {
                startActivity(new Intent(this, UserEditActivity.class));
            } else {
                mEventBus.post(new RequestMyInfoEvent(getActivityClass()));
            }
        }
    }

    /**
     * Only the refresh type "all" acts; any other type is ignored. refreshType must not be null,
     * since equals is called on it.
     */
    public void onEventMainThread(UserRefreshEvent refreshEvent) {
        if (refreshEvent.refreshType.equals("all")) {
            setLoggedInView(true);
            mEventBus.post(new PlainEvent(UserMyActivity.class));
        }

    }

    /**
     * Answers the PlainEvent posted in onCreate or by the refresh handler; the class the event
     * carries is not checked here.
     */
    public void onEventMainThread(PlainEvent plainEvent) {
        if (plainEvent.isSuccess()) {
            loadUserInfo();
        }
    }

    /**
     * Switches to the logged-out layout before redrawing, so the login button comes back while
     * whatever prefs now hold is shown again.
     */
    public void onEventMainThread(MarkerEvent markerEvent) {
        if (markerEvent.isStart()) {
            setLoggedInView(false);
            loadUserInfo();
        }
    }
}
