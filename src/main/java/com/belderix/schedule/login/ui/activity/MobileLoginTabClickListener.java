/*
 * Switches the login screen to the phone and code tab. It sets loginType to "mobileLogin" so
 * AccountLoginSubmitClickListener validates the phone and code edits, hides the account layout and
 * underline, shows the mobile ones and swaps the tab text colours. The login button is restyled
 * from phoneNumberValid and codeValid, kept by PhoneNumberTextWatcher and CodeTextWatcher, so
 * switching tabs re-evaluates the button against this tab's fields instead of the account flags.
 */
package com.belderix.schedule.login.ui.activity;

import android.view.View;

import com.belderix.schedule.login.LoginResources;

class MobileLoginTabClickListener implements View.OnClickListener {

    private final LoginInMainActivity loginActivity;

    MobileLoginTabClickListener(LoginInMainActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        //控制登录模式文字以看划线的显示和隐藏
        loginActivity.loginType = "mobileLogin";
        // The button is enabled only when the watchers have recorded an 11-character phone and a
        // non-empty code.
        if (loginActivity.phoneNumberValid && loginActivity.codeValid) {
            loginActivity.loginInButton.setClickable(true);
            loginActivity.loginInButton.setBackgroundDrawable(loginActivity.getResources().getDrawable(LoginResources.DrawableIds.theme_login_button_25_selector));
            loginActivity.loginInButton.setTextColor(loginActivity.getResources().getColorStateList(LoginResources.ColorIds.theme_login_text_color_selector));
        } else {
            loginActivity.loginInButton.setClickable(false);
            loginActivity.loginInButton.setBackgroundDrawable(loginActivity.getResources().getDrawable(LoginResources.DrawableIds.login_down));
            loginActivity.loginInButton.setTextColor(loginActivity.getResources().getColorStateList(LoginResources.ColorIds.color_B33EBA6C));
        }
        loginActivity.accountLayout.setVisibility(View.GONE);
        loginActivity.accountText.setTextColor(loginActivity.getResources().getColor(LoginResources.ColorIds.color_888888));
        loginActivity.accountTextUnderline.setVisibility(View.GONE);
        loginActivity.mobileTextUnderline.setVisibility(View.VISIBLE);

        loginActivity.mobileLayout.setVisibility(View.VISIBLE);
        loginActivity.mobileText.setTextColor(loginActivity.getResources().getColor(LoginResources.ColorIds.color_FFFFFF));
    }
}
