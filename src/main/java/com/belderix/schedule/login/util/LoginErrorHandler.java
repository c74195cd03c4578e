/*
 * Maps a server error code to a login message resource id and can toast it. handle calls
 * getMessageId and shows the string only when show is set and an application is given;
 * getMessageId compares the code exactly against a fixed set of numeric strings.
 */
package com.belderix.schedule.login.util;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.login.LoginResources;

/**
 * Turns a server error code into its message. With show set the message is toasted (from any
 * thread); the string id is returned either way. Unknown codes give the generic data error.
 */
public class LoginErrorHandler {

    public static int handle(IysBaseApplication app, String code, boolean show) {
        int stringId = getMessageId(code);
        // With a null app nothing is shown, but the caller still receives the id.
        if (show && app != null) {
            ToastUtil.showShort(app, app.getString(stringId));
        }
        return stringId;
    }

    static int getMessageId(String code) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (code == null) {
            return LoginResources.StringIds.str_login_data_error;
        }
        // String cases match with equals, so " 20001" or "20005" fall through to the default
        // message.
        switch (code) {
            case "20001":
                return LoginResources.StringIds.str_login_error_register_error;
            case "20002":
                return LoginResources.StringIds.str_login_unregister_phone_error;
            case "20003":
                return LoginResources.StringIds.str_login_error_verification_code_error;
            case "20004":
            // Codes 20004 and 20006 share the password-error message.
            case "20006":
                return LoginResources.StringIds.str_login_error_password_error;
            case "20020":
                return LoginResources.StringIds.str_login_error_phone_error;
            case "20021":
                return LoginResources.StringIds.str_login_error_email_error;
            case "20030":
                return LoginResources.StringIds.str_login_error_bind_user_mobile;
            case "20031":
                return LoginResources.StringIds.str_login_error_bind_user_email;
            case "20032":
                return LoginResources.StringIds.str_login_error_user_not_bind_mobile;
            case "20033":
                return LoginResources.StringIds.str_login_error_user_not_set_password;
            case "20040":
                return LoginResources.StringIds.str_login_error_bind_user_third;
            case "20050":
                return LoginResources.StringIds.str_login_error_gain_badge_not_fit_error;
            // Any code not listed gets the same generic message as a null code.
            default:
                return LoginResources.StringIds.str_login_data_error;
        }
    }
}
