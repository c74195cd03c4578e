package com.belderix.schedule.user.bean;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.user.R;

/**
 * Texts of the medal share: title and text are string ids (text takes the medal description as
 * %s), url is the page the share links to.
 */
public class ShareStrings {
    public static final int title = R.string.str_user_medal_share_title;
    public static final int text = R.string.str_user_medal_share_text;
    public static final String url = ApiUrls.appSharePageUrl;
}
