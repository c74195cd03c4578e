/*
 * Holds named int constants in five nested holder classes: DrawableIds, LayoutIds, ColorIds,
 * ViewIds and StringIds. Other code reads them as LoginResources.Group.name, and nothing here
 * reads or writes them, so there is no shared mutable state and no call order to respect. No value
 * repeats within a group, and the five groups' value ranges do not overlap, so an int read back
 * from elsewhere matches at most one constant in the whole class. Each field is public static
 * final with a literal initializer, so Java treats it as a constant variable and copies its value
 * into each referencing class when that class compiles.
 */
package com.belderix.schedule.login;

/**
 * This class is final, so it cannot be subclassed, and it declares no fields or methods of its
 * own. It serves only as the name that qualifies the five nested classes below.
 */
public final class LoginResources {
    /**
     * Seventy constants, declared in name order, which here is also strictly ascending value
     * order. Values run from 2130837504 on aaa to 2130837645 on user_update_app_button. They are
     * not consecutive, so code must not step from one entry to the next by adding 1. For example,
     * bbb + 1 is 2130837507, and no constant holds that value.
     */
    public static final class DrawableIds {
        public static final int aaa = 2130837504;
        public static final int battery = 2130837505;
        public static final int bbb = 2130837506;
        /**
         * This entry jumps from 2130837506 on bbb to 2130837550, so the 43 values from 2130837507
         * to 2130837549 belong to no DrawableIds constant.
         */
        public static final int cancel = 2130837550;
        public static final int cancel_down = 2130837551;
        public static final int cancel_up = 2130837552;
        public static final int default_ptr_flip = 2130837553;
        public static final int default_ptr_rotate = 2130837554;
        public static final int delete_down = 2130837555;
        public static final int delete_up = 2130837556;
        public static final int indicator_arrow = 2130837557;
        public static final int indicator_bg_bottom = 2130837558;
        public static final int indicator_bg_top = 2130837559;
        public static final int login_bg = 2130837560;
        public static final int login_down = 2130837561;
        public static final int login_picture = 2130837562;
        public static final int login_up = 2130837563;
        /**
         * This entry skips 2130837564. login_up above holds 2130837563, so the two neighbours
         * differ by two, not one.
         */
        public static final int progress_bar = 2130837565;
        public static final int rect = 2130837566;
        public static final int set_pwd_off = 2130837567;
        public static final int set_pwd_on = 2130837568;
        /**
         * After set_pwd_on at 2130837568, the next value is 2130837571. The theme_ run that starts
         * here has no gaps: its 46 entries fill 2130837571 through 2130837616 in declaration
         * order.
         */
        public static final int theme_comm_bottom_layout_bg = 2130837571;
        public static final int theme_comm_button_25_bg = 2130837572;
        public static final int theme_comm_button_25_bg_down = 2130837573;
        public static final int theme_comm_button_25_selector = 2130837574;
        public static final int theme_comm_button_40_bg = 2130837575;
        public static final int theme_comm_button_40_bg_down = 2130837576;
        public static final int theme_comm_button_40_selector = 2130837577;
        public static final int theme_comm_button_bar_select = 2130837578;
        public static final int theme_comm_button_grey_25_shape = 2130837579;
        public static final int theme_comm_button_grey_40_shape = 2130837580;
        public static final int theme_comm_dialog_bg = 2130837581;
        public static final int theme_comm_dialog_cancel_bg = 2130837582;
        public static final int theme_comm_dialog_confirm_bg = 2130837583;
        public static final int theme_comm_edittext_bg = 2130837584;
        public static final int theme_comm_red_point = 2130837585;
        public static final int theme_comm_select_button_bg_off = 2130837586;
        public static final int theme_comm_select_button_bg_on = 2130837587;
        public static final int theme_comm_select_button_bg_selector = 2130837588;
        public static final int theme_comm_share_off = 2130837589;
        public static final int theme_comm_share_on = 2130837590;
        public static final int theme_comm_share_select = 2130837591;
        public static final int theme_comm_switch_thumb = 2130837592;
        public static final int theme_comm_switch_thumb_off = 2130837593;
        public static final int theme_comm_switch_thumb_on = 2130837594;
        public static final int theme_comm_switch_track = 2130837595;
        public static final int theme_comm_switch_track_off = 2130837596;
        public static final int theme_comm_switch_track_on = 2130837597;
        public static final int theme_default_head_img = 2130837598;
        public static final int theme_delete_button_selector = 2130837599;
        public static final int theme_forget_pwd_text_color_selector = 2130837600;
        public static final int theme_imageload_ing = 2130837601;
        public static final int theme_left_back = 2130837602;
        public static final int theme_left_back_off = 2130837603;
        public static final int theme_left_back_on = 2130837604;
        public static final int theme_login_button_25_bg = 2130837605;
        public static final int theme_login_button_25_bg_down = 2130837606;
        public static final int theme_login_button_25_selector = 2130837607;
        public static final int theme_main_select_button_bg_selector = 2130837608;
        public static final int theme_right_arrow_icon = 2130837609;
        public static final int theme_select_off = 2130837610;
        public static final int theme_select_on = 2130837611;
        public static final int theme_share_qq = 2130837612;
        public static final int theme_share_qq_zone = 2130837613;
        public static final int theme_share_sina = 2130837614;
        public static final int theme_share_wechat = 2130837615;
        public static final int theme_share_wechat_friend = 2130837616;
        /**
         * The values resume at 2130837643 after 2130837616, leaving a gap of 26. The last three
         * entries are consecutive, and 2130837645 on the final one is the largest drawable value.
         */
        public static final int user_update_app_button = 2130837643;
        public static final int user_update_app_close = 2130837644;
        public static final int user_update_app_header = 2130837645;
    }

    /**
     * Twenty-three constants in name order and strictly ascending value order, from 2130968608 to
     * 2130968672. The smallest of them is above the largest DrawableIds value, so a layout
     * constant can never equal a drawable constant.
     */
    public static final class LayoutIds {
        public static final int login_bind_phone_number_layout = 2130968608;
        public static final int login_in_main_layout = 2130968609;
        public static final int login_register_bind_phone_num_layout = 2130968610;
        public static final int login_register_set_password_finish_layout = 2130968611;
        public static final int login_reset_password_layout = 2130968612;
        public static final int login_set_password_layout = 2130968613;
        public static final int login_set_phone_number = 2130968614;
        public static final int login_third_waiting = 2130968615;
        /**
         * 2130968618 follows 2130968615 on login_third_waiting, so two values in between are
         * unused here.
         */
        public static final int progress_notify_layout = 2130968618;
        public static final int pull_to_refresh_header_horizontal = 2130968619;
        public static final int pull_to_refresh_header_vertical = 2130968620;
        /**
         * 2130968626 follows 2130968620, a gap of five. The ten theme_ layouts from here to
         * theme_title_activity_layout are consecutive, ending at 2130968635.
         */
        public static final int theme_comm_bottom_dialog_layout = 2130968626;
        public static final int theme_comm_dialog_layout = 2130968627;
        public static final int theme_datepicker_dialog_layout = 2130968628;
        public static final int theme_diy_picker_dialog_layout = 2130968629;
        public static final int theme_gregorian_lunar_calendar_layout = 2130968630;
        public static final int theme_memo_picker_dialog_layout = 2130968631;
        public static final int theme_test_layout = 2130968632;
        public static final int theme_time_calendar_layout = 2130968633;
        public static final int theme_timepicker_dialog_layout = 2130968634;
        public static final int theme_title_activity_layout = 2130968635;
        /**
         * The values jump to 2130968671 after 2130968635. weichat below takes the next value,
         * 2130968672, the largest in LayoutIds.
         */
        public static final int user_update_app_layout = 2130968671;
        public static final int weichat = 2130968672;
    }

    /**
     * Fifty-one constants in name order and strictly ascending value order, from 2131230723 to
     * 2131230778. All of them lie above every LayoutIds value and below every ViewIds value.
     */
    public static final class ColorIds {
        /**
         * The color_ entries are consecutive from 2131230723 here to color_FFFFFF at 2131230767.
         * That is forty-five values, with declaration order matching value order.
         */
        public static final int color_00000000 = 2131230723;
        public static final int color_009593 = 2131230724;
        public static final int color_0F000000 = 2131230725;
        public static final int color_2789E4 = 2131230726;
        public static final int color_309A58 = 2131230727;
        public static final int color_333333 = 2131230728;
        public static final int color_33CC66 = 2131230729;
        public static final int color_3BA924 = 2131230730;
        public static final int color_3EBA6C = 2131230731;
        public static final int color_4C333333 = 2131230732;
        public static final int color_4D000000 = 2131230733;
        public static final int color_636363 = 2131230734;
        public static final int color_666666 = 2131230735;
        public static final int color_888888 = 2131230736;
        public static final int color_8F000000 = 2131230737;
        public static final int color_989898 = 2131230738;
        public static final int color_999999 = 2131230739;
        public static final int color_AF000000 = 2131230740;
        public static final int color_B2B2B2 = 2131230741;
        public static final int color_B33EBA6C = 2131230742;
        public static final int color_CCCCCC = 2131230743;
        public static final int color_CDCDCD = 2131230744;
        public static final int color_D0D0D0 = 2131230745;
        public static final int color_D9D9D9 = 2131230746;
        public static final int color_E0E0E0 = 2131230747;
        public static final int color_E6E6E6 = 2131230748;
        public static final int color_EFEFEF = 2131230749;
        public static final int color_F04949 = 2131230750;
        public static final int color_F15353 = 2131230751;
        public static final int color_F4F4F4 = 2131230752;
        public static final int color_F99F1A = 2131230753;
        public static final int color_F9F8F8 = 2131230754;
        public static final int color_FBFBFB = 2131230755;
        public static final int color_FD5566 = 2131230756;
        public static final int color_FF3388FF = 2131230757;
        public static final int color_FF414042 = 2131230758;
        public static final int color_FF6569 = 2131230759;
        public static final int color_FF777777 = 2131230760;
        public static final int color_FF7B6C = 2131230761;
        public static final int color_FFBBBBBB = 2131230762;
        public static final int color_FFEAEAEA = 2131230763;
        public static final int color_FFEE5544 = 2131230764;
        public static final int color_FFF6F6F6 = 2131230765;
        public static final int color_FFFBFBFB = 2131230766;
        public static final int color_FFFFFF = 2131230767;
        /**
         * 2131230772 follows 2131230767, so four values are unused. This entry and the four after
         * it are consecutive up to 2131230776.
         */
        public static final int theme_comm_select_button_color_selector = 2131230772;
        public static final int theme_comm_select_text_color_selector = 2131230773;
        public static final int theme_comm_title_text_color_selector = 2131230774;
        public static final int theme_login_text_color_selector = 2131230775;
        public static final int theme_register_text_color_selector = 2131230776;
        /**
         * The final ColorIds value is 2131230778, which skips 2131230777 after
         * theme_register_text_color_selector.
         */
        public static final int user_update_app_color_select = 2131230778;
    }

    /**
     * Ninety-two constants declared in case-sensitive name order, with upper-case letters before
     * lower-case. This is why LinearLayout01 comes first and pullDownFromTop precedes
     * pull_to_refresh_image. Unlike the other groups, declaration order does not follow value
     * order. The values span 2131296260 to 2131296682, above every ColorIds value and below every
     * StringIds value. Because each is a compile-time constant, these can serve as case labels in
     * a switch, and since no two are equal, such a switch has no duplicate labels.
     */
    public static final class ViewIds {
        /**
         * This entry is declared first but holds 2131296682, the largest ViewIds value. The
         * smallest, 2131296260, is on gridview further down.
         */
        public static final int LinearLayout01 = 2131296682;
        public static final int account_layout = 2131296455;
        public static final int account_text = 2131296451;
        public static final int account_text_underline = 2131296452;
        public static final int activity_main = 2131296288;
        public static final int bind_phone_number_text = 2131296464;
        public static final int bind_phone_number_tip_text = 2131296468;
        /**
         * both, disabled, manualOnly and the four pull... entries hold 2131296275 through
         * 2131296281 consecutively, in that value order, even though name order scatters them
         * across the class.
         */
        public static final int both = 2131296275;
        public static final int button_get_data = 2131296504;
        public static final int disabled = 2131296276;
        public static final int edit_account_text = 2131296456;
        public static final int edit_forget_password_text = 2131296458;
        public static final int edit_identifying_code_text = 2131296467;
        public static final int edit_password_text = 2131296457;
        public static final int edit_phone_identify_code_text = 2131296443;
        public static final int edit_phone_number_text = 2131296442;
        public static final int edit_set_password_text = 2131296471;
        public static final int end = 2131296286;
        public static final int find_password_tip1_text = 2131296440;
        public static final int find_password_tip2_text = 2131296441;
        public static final int find_password_tip_text = 2131296439;
        public static final int finish_register_button = 2131296472;
        public static final int fl_inner = 2131296485;
        /**
         * flip and rotate take 2131296282 and 2131296283. They sit directly above
         * pullUpFromBottom's 2131296281 in value order, not next to it in declaration order.
         */
        public static final int flip = 2131296282;
        public static final int get_identify_code_button = 2131296444;
        public static final int gregorian_calendar_view = 2131296502;
        /**
         * gridview holds 2131296260, the smallest ViewIds value.
         * item_touch_helper_previous_elevation, scrollview and webview follow it at 2131296261,
         * 2131296262 and 2131296263.
         */
        public static final int gridview = 2131296260;
        public static final int horizontal = 2131296284;
        public static final int idy_picker_button = 2131296506;
        public static final int idy_picker_view = 2131296505;
        public static final int indicator_view = 2131296289;
        public static final int is_display_password_button = 2131296470;
        public static final int item_touch_helper_previous_elevation = 2131296261;
        public static final int login_bound_symbol = 2131296465;
        public static final int login_cancel = 2131296447;
        public static final int login_in_button = 2131296459;
        public static final int login_picture = 2131296448;
        public static final int login_submit_button = 2131296475;
        public static final int manualOnly = 2131296277;
        public static final int memo_picker_button = 2131296512;
        public static final int memo_picker_day_view = 2131296510;
        public static final int memo_picker_time_view = 2131296511;
        public static final int mobile_layout = 2131296453;
        public static final int mobile_text = 2131296449;
        public static final int mobile_text_underline = 2131296450;
        public static final int mySwitch = 2131296513;
        public static final int next_step_button = 2131296445;
        public static final int notify_percent = 2131296483;
        public static final int notify_progress = 2131296484;
        public static final int notify_text = 2131296482;
        public static final int picker_day = 2131296509;
        public static final int picker_hour = 2131296514;
        public static final int picker_minute = 2131296515;
        public static final int picker_month = 2131296508;
        public static final int picker_year = 2131296507;
        public static final int pullDownFromTop = 2131296278;
        public static final int pullFromEnd = 2131296279;
        public static final int pullFromStart = 2131296280;
        public static final int pullUpFromBottom = 2131296281;
        public static final int pull_to_refresh_image = 2131296486;
        public static final int pull_to_refresh_progress = 2131296487;
        public static final int pull_to_refresh_sub_text = 2131296489;
        public static final int pull_to_refresh_text = 2131296488;
        public static final int qq_image = 2131296462;
        public static final int register_text = 2131296446;
        public static final int reminder_tip_text = 2131296454;
        public static final int reset_password_finish_button = 2131296473;
        public static final int rotate = 2131296283;
        public static final int scrollview = 2131296262;
        public static final int set_password_finish_button = 2131296474;
        public static final int set_password_finish_text = 2131296466;
        public static final int set_password_finish_tip_text = 2131296469;
        public static final int start = 2131296287;
        /**
         * 2131296460 here is followed in value order by weixin_image, qq_image and weibo_image at
         * 2131296461 through 2131296463. So value order again differs from the name order used for
         * declaration.
         */
        public static final int textView2 = 2131296460;
        public static final int theme_dialog_cancel = 2131296500;
        public static final int theme_dialog_confirm = 2131296501;
        public static final int theme_dialog_msg = 2131296499;
        public static final int theme_dialog_title = 2131296498;
        public static final int theme_title_activity_id = 2131296520;
        public static final int theme_title_activity_left_id = 2131296516;
        public static final int theme_title_activity_left_image_id = 2131296518;
        public static final int theme_title_activity_right_id = 2131296517;
        public static final int theme_title_activity_right_image_id = 2131296519;
        public static final int time_calendar_view = 2131296503;
        /**
         * The four update_app_ entries and LinearLayout01 take 2131296678 through 2131296682. In
         * value order they run header, closes, msg, button, then LinearLayout01.
         */
        public static final int update_app_button = 2131296681;
        public static final int update_app_closes = 2131296679;
        public static final int update_app_header = 2131296678;
        public static final int update_app_msg = 2131296680;
        public static final int vertical = 2131296285;
        public static final int webview = 2131296263;
        public static final int weibo_image = 2131296463;
        /**
         * This is the last name in sort order. Its value, 2131296461, is neither the largest nor
         * the smallest in the group.
         */
        public static final int weixin_image = 2131296461;
    }

    /**
     * Eighty-seven constants in name order and strictly ascending value order, from 2131361792 to
     * 2131362041. 2131362041 is the largest value in the whole class.
     */
    public static final class StringIds {
        public static final int app_name = 2131361792;
        public static final int day = 2131361793;
        /**
         * hour at 2131361795 skips 2131361794 after day, and minute and month each skip one value
         * in the same way. Adjacent string entries therefore do not always differ by 1.
         */
        public static final int hour = 2131361795;
        public static final int minute = 2131361797;
        public static final int month = 2131361799;
        /**
         * The six pull_to_refresh_ labels are consecutive, 2131361800 through 2131361805, with the
         * three from_bottom entries first.
         */
        public static final int pull_to_refresh_from_bottom_pull_label = 2131361800;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131361801;
        public static final int pull_to_refresh_from_bottom_release_label = 2131361802;
        public static final int pull_to_refresh_pull_label = 2131361803;
        public static final int pull_to_refresh_refreshing_label = 2131361804;
        public static final int pull_to_refresh_release_label = 2131361805;
        /**
         * The values jump from 2131361805 to 2131361845. From here the 52 str_login_ entries run
         * without gaps to 2131361896 on str_login_unregister_phone_error.
         */
        public static final int str_login_account_info = 2131361845;
        public static final int str_login_account_password = 2131361846;
        public static final int str_login_bind_phone_number = 2131361847;
        public static final int str_login_bound_symbol = 2131361848;
        public static final int str_login_by_account = 2131361849;
        public static final int str_login_by_telephone = 2131361850;
        public static final int str_login_by_third_account = 2131361851;
        public static final int str_login_data_error = 2131361852;
        public static final int str_login_error_bind_user_email = 2131361853;
        public static final int str_login_error_bind_user_mobile = 2131361854;
        public static final int str_login_error_bind_user_third = 2131361855;
        public static final int str_login_error_email_error = 2131361856;
        public static final int str_login_error_gain_badge_error = 2131361857;
        public static final int str_login_error_gain_badge_not_fit_error = 2131361858;
        public static final int str_login_error_mobile_error = 2131361859;
        public static final int str_login_error_mobile_password_not_match_error = 2131361860;
        public static final int str_login_error_old_password_error = 2131361861;
        public static final int str_login_error_password_error = 2131361862;
        public static final int str_login_error_phone_error = 2131361863;
        public static final int str_login_error_register_error = 2131361864;
        public static final int str_login_error_user_not_bind_mobile = 2131361865;
        public static final int str_login_error_user_not_set_password = 2131361866;
        public static final int str_login_error_verification_code_error = 2131361867;
        public static final int str_login_error_verification_code_expired = 2131361868;
        public static final int str_login_error_verification_code_used_error = 2131361869;
        public static final int str_login_find_password = 2131361870;
        public static final int str_login_find_password_tip = 2131361871;
        public static final int str_login_find_password_tip2 = 2131361872;
        public static final int str_login_finish_register = 2131361873;
        public static final int str_login_forget_password = 2131361874;
        public static final int str_login_get_identify_code = 2131361875;
        public static final int str_login_identifying_code = 2131361876;
        public static final int str_login_in = 2131361877;
        public static final int str_login_is_to_phone = 2131361878;
        public static final int str_login_my_schedule = 2131361879;
        public static final int str_login_net_error = 2131361880;
        public static final int str_login_next_step = 2131361881;
        public static final int str_login_phone_identify_code = 2131361882;
        public static final int str_login_phone_number = 2131361883;
        public static final int str_login_quick_to_login = 2131361884;
        public static final int str_login_register = 2131361885;
        public static final int str_login_reminder_tip = 2131361886;
        public static final int str_login_reset_password_finish = 2131361887;
        public static final int str_login_set_password = 2131361888;
        public static final int str_login_set_password_finish = 2131361889;
        public static final int str_login_set_password_tip = 2131361890;
        public static final int str_login_set_password_title = 2131361891;
        public static final int str_login_set_phone_number = 2131361892;
        public static final int str_login_signal = 2131361893;
        public static final int str_login_submit = 2131361894;
        public static final int str_login_time = 2131361895;
        public static final int str_login_unregister_phone_error = 2131361896;
        /**
         * After a gap from 2131361896, the 22 str_theme_ entries fill 2131361943 through
         * 2131361964 consecutively.
         */
        public static final int str_theme_add = 2131361943;
        public static final int str_theme_back = 2131361944;
        public static final int str_theme_cancel = 2131361945;
        public static final int str_theme_complete = 2131361946;
        public static final int str_theme_confirm = 2131361947;
        public static final int str_theme_del_success = 2131361948;
        public static final int str_theme_delete = 2131361949;
        public static final int str_theme_error = 2131361950;
        public static final int str_theme_no_network = 2131361951;
        public static final int str_theme_no_title = 2131361952;
        public static final int str_theme_preview = 2131361953;
        public static final int str_theme_release = 2131361954;
        public static final int str_theme_release_success = 2131361955;
        public static final int str_theme_save = 2131361956;
        public static final int str_theme_send = 2131361957;
        public static final int str_theme_submit = 2131361958;
        public static final int str_theme_tip = 2131361959;
        public static final int str_theme_title = 2131361960;
        public static final int str_theme_title_left = 2131361961;
        public static final int str_theme_title_right = 2131361962;
        public static final int str_theme_use_network = 2131361963;
        public static final int str_theme_version_tip = 2131361964;
        /**
         * The values resume at 2131362035 after 2131361964, leaving 70 values unused by this
         * group.
         */
        public static final int str_user_update_app_now = 2131362035;
        /**
         * At 2131362041 this is six above the previous entry and the largest constant in
         * LoginResources.
         */
        public static final int year = 2131362041;
    }
}
