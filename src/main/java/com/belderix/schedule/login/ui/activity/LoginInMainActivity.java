/*
 * Login screen that offers two modes: phone number with a code, or account with a password. It
 * also has register, forgot-password and three social image buttons. initViews looks up every
 * view, hooks text watchers to the four input fields, builds the code timer and may load a saved
 * logo. bindListeners then gives each view a listener that receives this activity. Mode, selection
 * and validity state live in package-private fields that those helper classes can reach. A
 * successful TripleValueEvent or any LoginRefreshEvent closes the screen.
 */
package com.belderix.schedule.login.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.login.LoginResources;
import com.belderix.schedule.login.util.IdentifyCodeTimer;
import com.belderix.schedule.model.event.account.LoginRefreshEvent;
import com.belderix.schedule.model.event.launch.KeyNoteEvent;
import com.belderix.schedule.model.event.launch.TripleValueEvent;

public class LoginInMainActivity extends IysBaseActivity {

    /**
     * Starts in phone mode. The flags below all start false and are left package-private so the
     * listener and watcher classes built with this activity can reach them.
     */
    String loginType = "mobileLogin";
    private ImageView loginCancelIcon;
    private TextView registerText;
    private ImageView loginPicture;
    TextView mobileText, accountText;
    View mobileTextUnderline, accountTextUnderline;
    LinearLayout mobileLayout, accountLayout;
    TextView getIdentifyCodeButton;
    IdentifyCodeTimer identifyCodeTimer;
    EditText phoneNumberEdit;
    EditText identifyCodeEdit;
    boolean mobileSelected = false;
    boolean accountSelected = false;
    boolean phoneNumberValid = false;
    boolean codeValid = false;
    EditText accountEdit;
    EditText passwordEdit;
    private TextView forgetPasswordText;
    Button loginInButton;
    private ImageView weixinImage;
    private ImageView qqImage;
    private ImageView weiboImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the title screens, which supply getLayoutId, this class sets its content view
        // itself, and must do so before initViews so that the findViewById calls find the views.
        setContentView(LoginResources.LayoutIds.login_in_main_layout);
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // The timer is created in initViews, so it exists here. Cancelling it ends any countdown
        // before the activity is destroyed.
        identifyCodeTimer.cancel();
        super.onDestroy();
    }

    private void initViews() {
        loginCancelIcon = (ImageView) findViewById(LoginResources.ViewIds.login_cancel);
        registerText = (TextView) findViewById(LoginResources.ViewIds.register_text);
        loginPicture = (ImageView) findViewById(LoginResources.ViewIds.login_picture);
        mobileText = (TextView) findViewById(LoginResources.ViewIds.mobile_text);
        mobileTextUnderline = findViewById(LoginResources.ViewIds.mobile_text_underline);
        accountText = (TextView) findViewById(LoginResources.ViewIds.account_text);
        accountTextUnderline = findViewById(LoginResources.ViewIds.account_text_underline);
        mobileLayout = (LinearLayout) findViewById(LoginResources.ViewIds.mobile_layout);
        accountLayout = (LinearLayout) findViewById(LoginResources.ViewIds.account_layout);
        getIdentifyCodeButton = (TextView) findViewById(LoginResources.ViewIds.get_identify_code_button);
        // Uses the same 60 * 1000L = 60000 and 1000L arguments as the other code screens, bound to
        // this screen's send-code view.
        identifyCodeTimer = new IdentifyCodeTimer(this, 60 * 1000L, 1000L, getIdentifyCodeButton);
        phoneNumberEdit = (EditText) findViewById(LoginResources.ViewIds.edit_phone_number_text);
        phoneNumberEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));
        identifyCodeEdit = (EditText) findViewById(LoginResources.ViewIds.edit_phone_identify_code_text);
        identifyCodeEdit.addTextChangedListener(new CodeTextWatcher(this));
        accountEdit = (EditText) findViewById(LoginResources.ViewIds.edit_account_text);
        accountEdit.addTextChangedListener(new AccountTextWatcher(this));
        passwordEdit = (EditText) findViewById(LoginResources.ViewIds.edit_password_text);
        passwordEdit.addTextChangedListener(new PasswordLengthTextWatcher(this));
        forgetPasswordText = (TextView) findViewById(LoginResources.ViewIds.edit_forget_password_text);
        loginInButton = (Button) findViewById(LoginResources.ViewIds.login_in_button);
        weixinImage = (ImageView) findViewById(LoginResources.ViewIds.weixin_image);
        qqImage = (ImageView) findViewById(LoginResources.ViewIds.qq_image);
        weiboImage = (ImageView) findViewById(LoginResources.ViewIds.weibo_image);
        // A missing key yields "", which keeps the picture from the layout. Only a non-empty value
        // is handed to the image loader, together with imageOptions.
        String URL_host = UserSharedPrefs.getString(UserSPKey.USER_LOGO_URL, "");
        if (!TextUtils.isEmpty(URL_host)) {
            application.imageLoader.displayImage(URL_host, loginPicture, application.imageOptions);
        }
    }

    private void bindListeners() {
        // Every listener gets the whole activity rather than single views, so it can reach the
        // fields set in initViews. This method must therefore run after initViews.
        loginCancelIcon.setOnClickListener(new PostLoginEventClickListener(this));
        registerText.setOnClickListener(new OpenRegisterBindPhoneClickListener(this));
        loginPicture.setOnClickListener(new NoOpClickListener(this));
        mobileText.setOnClickListener(new MobileLoginTabClickListener(this));
        accountText.setOnClickListener(new AccountLoginTabClickListener(this));
        getIdentifyCodeButton.setOnClickListener(new MobileLoginSubmitClickListener(this));
        forgetPasswordText.setOnClickListener(new OpenBindPhoneClickListener(this));
        loginInButton.setOnClickListener(new AccountLoginSubmitClickListener(this));
        weixinImage.setOnClickListener(new WeixinLoginClickListener(this));
        qqImage.setOnClickListener(new WeixinLoginButtonClickListener(this));
        weiboImage.setOnClickListener(new WeixinLoginViewClickListener(this));

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onEventMainThread(TripleValueEvent event) {
        // Only a successful reply tagged with this screen's class counts as a login. It shows a
        // success toast and then closes the screen.
        if (getActivityClass() == event.getCls() && event.isSuccess()) {
            ToastUtil.showShort(application, "登录成功");
            finish();
        }
    }

    public void onEventMainThread(KeyNoteEvent event) {
        // Toasts only on success; a failed code request gets no message here.
        if (getActivityClass() == event.getCls() && event.isSuccess()) {
            ToastUtil.showShort(application, "获取验证码成功");
        }
    }

    /**
     * Any LoginRefreshEvent, whatever its class, closes the login screen. A completed registration
     * or password change on another screen therefore dismisses it too.
     */
    public void onEventMainThread(LoginRefreshEvent event) {
        finish();
    }

}
