/*
 * Sorts integer resource identifiers for the theme module into nested holder classes named by
 * kind: animations, dimensions, drawables, view ids, strings, layouts, styles and styleable
 * attributes. No method here runs any logic. Callers read the static fields and hand the numbers
 * to code that resolves them. Every scalar field is a compile-time constant, so Java copies its
 * value into each class that references it, and a changed number only reaches those classes once
 * they are recompiled. The Styleable class pairs each int[] of attribute ids with index constants
 * that name positions in that array, so the two must be edited together.
 */
package com.belderix.schedule.theme;

/**
 * Resource identifiers of the theme module.
 */
public final class ThemeResources {
    /**
     * The outer class holds only static members, so an instance made through this public
     * constructor carries no state. The same holds for the public no-argument constructor of every
     * nested class below, since none of them declares an instance field.
     */
    public ThemeResources() {
    }

    /**
     * Each field is read by name. The numbers are opaque here and mean something only to the code
     * that resolves them, so a reference must use the field, not a copied literal.
     */
    public static final class AnimRes {
        public AnimRes() {
        }

        /**
         * The four values do not form one run: the second and third differ by 4. Code must
         * therefore look each one up by its field name and never derive an identifier from a
         * neighbour by adding an offset.
         */
        public static final int slide_in_from_bottom = 2131034112;
        public static final int slide_in_from_top = 2131034113;
        public static final int slide_out_to_bottom = 2131034117;
        public static final int slide_out_to_top = 2131034118;
    }

    /**
     * These eight values do form a run, 2131099655 through 2131099662, in the same order as the
     * names. Even so, a reference should still name the field: a value copied into another class
     * as a literal does not follow a later change here.
     */
    public static final class DimenRes {
        public DimenRes() {
        }

        public static final int header_footer_left_right_padding = 2131099655;
        public static final int header_footer_top_bottom_padding = 2131099656;
        public static final int indicator_corner_radius = 2131099657;
        public static final int indicator_internal_padding = 2131099658;
        public static final int indicator_right_padding = 2131099659;
        /**
         * The three item_touch_helper entries are plain int fields like the rest. This class gives
         * no units or magnitudes, only the identifiers used to fetch them.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099660;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131099661;
        public static final int item_touch_helper_swipe_escape_velocity = 2131099662;
    }

    /**
     * Declaration order here follows ascending numeric order, but the run has gaps, for example
     * from 2130837554 to 2130837557 and from 2130837565 to 2130837571. Adding an entry therefore
     * means placing it by name without assuming the next free number.
     */
    public static final class DrawableRes {
        public DrawableRes() {
        }

        /**
         * The identifiers are stored as int, so any API that takes these values receives a bare
         * number. Passing a constant from the wrong nested class compiles without complaint, so
         * the class a field comes from is the only guard on its kind.
         */
        public static final int default_ptr_flip = 2130837553;
        public static final int default_ptr_rotate = 2130837554;
        public static final int indicator_arrow = 2130837557;
        public static final int indicator_bg_bottom = 2130837558;
        public static final int indicator_bg_top = 2130837559;
        public static final int progress_bar = 2130837565;
        public static final int theme_comm_bottom_layout_bg = 2130837571;
        public static final int theme_comm_button_25_bg = 2130837572;
        public static final int theme_comm_button_25_bg_down = 2130837573;
        /**
         * Entries sharing a prefix, such as the theme_comm_button_25 group, are separate
         * constants. Nothing in this class links them, so renaming one leaves the others
         * untouched.
         */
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
        public static final int theme_imageload_ing = 2130837601;
        public static final int theme_left_back = 2130837602;
        public static final int theme_left_back_off = 2130837603;
        public static final int theme_left_back_on = 2130837604;
        public static final int theme_main_select_button_bg_selector = 2130837608;
        public static final int theme_right_arrow_icon = 2130837609;
        public static final int theme_select_off = 2130837610;
        public static final int theme_select_on = 2130837611;
        public static final int theme_share_qq = 2130837612;
        public static final int theme_share_qq_zone = 2130837613;
        public static final int theme_share_sina = 2130837614;
        public static final int theme_share_wechat = 2130837615;
        public static final int theme_share_wechat_friend = 2130837616;
        public static final int user_update_app_button = 2130837643;
        public static final int user_update_app_close = 2130837644;
        public static final int user_update_app_header = 2130837645;
    }

    /**
     * The declaration order is not the numeric order. button_get_data is 2131296504 yet sits
     * before both at 2131296275, and flip at 2131296282 comes before fl_inner at 2131296485. A
     * maintainer adding an id should therefore search by name rather than rely on position.
     */
    public static final class IdRes {
        public IdRes() {
        }

        /**
         * Each id is a compile-time constant, so a switch statement over view ids may use these
         * fields directly as case labels. Two fields with the same value in such a switch would
         * fail to compile, which keeps duplicate values visible.
         */
        public static final int button_get_data = 2131296504;
        public static final int both = 2131296275;
        public static final int disabled = 2131296276;
        public static final int end = 2131296286;
        public static final int flip = 2131296282;
        public static final int fl_inner = 2131296485;
        public static final int gregorian_calendar_view = 2131296502;
        public static final int gridview = 2131296260;
        public static final int horizontal = 2131296284;
        public static final int idy_picker_button = 2131296506;
        public static final int idy_picker_view = 2131296505;
        public static final int indicator_view = 2131296289;
        public static final int item_touch_helper_previous_elevation = 2131296261;
        public static final int manualOnly = 2131296277;
        public static final int memo_picker_button = 2131296512;
        public static final int memo_picker_day_view = 2131296510;
        public static final int memo_picker_time_view = 2131296511;
        /**
         * Names mix camelCase (mySwitch, manualOnly, pullDownFromTop) with snake_case. References
         * must spell each identifier exactly as declared, because Java field names are
         * case-sensitive.
         */
        public static final int mySwitch = 2131296513;
        public static final int picker_day = 2131296509;
        public static final int picker_hour = 2131296514;
        public static final int picker_minute = 2131296515;
        public static final int picker_month = 2131296508;
        public static final int picker_year = 2131296507;
        /**
         * The four pull entries are consecutive, 2131296278 to 2131296281, and follow manualOnly
         * at 2131296277. Each is still an independent constant with no grouping type around it.
         */
        public static final int pullDownFromTop = 2131296278;
        public static final int pullFromEnd = 2131296279;
        public static final int pullFromStart = 2131296280;
        public static final int pullUpFromBottom = 2131296281;
        public static final int pull_to_refresh_image = 2131296486;
        public static final int pull_to_refresh_progress = 2131296487;
        public static final int pull_to_refresh_sub_text = 2131296489;
        public static final int pull_to_refresh_text = 2131296488;
        public static final int rotate = 2131296283;
        public static final int scrollview = 2131296262;
        public static final int start = 2131296287;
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
        public static final int update_app_button = 2131296681;
        public static final int update_app_closes = 2131296679;
        public static final int update_app_header = 2131296678;
        public static final int update_app_msg = 2131296680;
        public static final int vertical = 2131296285;
        public static final int webview = 2131296263;
    }

    /**
     * Ascending order again matches declaration order, but the values skip numbers, for example
     * from 2131361793 for day to 2131361795 for hour. Code must not step from one string id to the
     * next by adding 1.
     */
    public static final class StringRes {
        public StringRes() {
        }

        /**
         * String ids are plain int constants like those in the other nested classes. Text content
         * and any format arguments are not visible here, so callers must check the resolved text,
         * not this file, for placeholders.
         */
        public static final int app_name = 2131361792;
        public static final int day = 2131361793;
        public static final int hour = 2131361795;
        public static final int minute = 2131361797;
        public static final int month = 2131361799;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131361800;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131361801;
        public static final int pull_to_refresh_from_bottom_release_label = 2131361802;
        public static final int pull_to_refresh_pull_label = 2131361803;
        public static final int pull_to_refresh_refreshing_label = 2131361804;
        public static final int pull_to_refresh_release_label = 2131361805;
        /**
         * The str_theme_ block runs without gaps from 2131361943 to 2131361964, and
         * str_user_update_app_now jumps ahead to 2131362035. Inserting a new theme string between
         * existing ones in this list does not by itself reserve a number.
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
        public static final int str_user_update_app_now = 2131362035;
        public static final int year = 2131362041;
    }

    /**
     * Thirteen layout identifiers in ascending order from 2130968619 to 2130968671. The run is
     * contiguous from 2130968626 to 2130968635 and broken before and after that.
     */
    public static final class LayoutRes {
        public LayoutRes() {
        }

        public static final int pull_to_refresh_header_horizontal = 2130968619;
        public static final int pull_to_refresh_header_vertical = 2130968620;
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
        public static final int user_update_app_layout = 2130968671;
    }

    /**
     * Style names embed digit runs, as in CommText1288888Style. Java allows digits after the first
     * character, so these are ordinary field names and the digits carry no numeric value that code
     * can read.
     */
    public static final class StyleRes {
        public StyleRes() {
        }

        public static final int CommButton25Style = 2131427329;
        public static final int CommButton40Style = 2131427330;
        public static final int CommButtonGrey40Style = 2131427331;
        public static final int CommCheckButtonStyle = 2131427332;
        public static final int CommDialog18333Style = 2131427333;
        public static final int CommDialogTextStyle = 2131427334;
        public static final int CommEditText153Style = 2131427335;
        public static final int CommEditText15SpStyle = 2131427336;
        public static final int CommEditTextStyle = 2131427337;
        public static final int CommText1288888Style = 2131427338;
        public static final int CommText1333333Style = 2131427339;
        public static final int CommText133EBAStyle = 2131427340;
        public static final int CommText1433333Style = 2131427341;
        public static final int CommText143EBAStyle = 2131427342;
        public static final int CommText146666Style = 2131427343;
        public static final int CommText14B33EBAStyle = 2131427344;
        public static final int CommText14CCCCStyle = 2131427345;
        public static final int CommText14FFFFFFStyle = 2131427346;
        public static final int CommText1533333Style = 2131427347;
        public static final int CommText1566666Style = 2131427348;
        public static final int CommText1588888Style = 2131427349;
        public static final int CommText15CCCCStyle = 2131427350;
        public static final int CommText1633333Style = 2131427351;
        public static final int CommText16F153Style = 2131427352;
        public static final int CommText186666Style = 2131427353;
        public static final int CommTextSelectStyle = 2131427354;
        public static final int CommTitleMiddleTextStyle = 2131427355;
        public static final int CommTitleSidesTextStyle = 2131427356;
        public static final int DatePickerDialogStyle = 2131427357;
        public static final int NumberPickerViewStyle = 2131427359;
        public static final int ShareTransparentStyle = 2131427360;
        public static final int ThemeCommDialog = 2131427362;
    }

    /**
     * Each styleable group is an int[] of attribute ids plus constants named Group_attr that hold
     * positions in that array. A constant's value must lie in 0 to length-1 of its array.
     * Reordering array elements without renumbering the constants would make each name select
     * another attribute. The final keyword fixes only the array reference, since Java lets
     * elements of any array be assigned.
     */
    public static final class Styleable {
        public Styleable() {
        }

        /**
         * The four CircleImageView_ constants use indices 0, 1, 2 and 3 once each, so every slot
         * of the four-entry array has exactly one name. For example, civ_border_width is 0 and
         * selects 2130772008, while civ_fill_color is 3 and selects 2130772011.
         */
        public static final int CircleImageView_civ_border_color = 1;
        public static final int CircleImageView_civ_border_overlay = 2;
        public static final int CircleImageView_civ_border_width = 0;
        /**
         * Unlike the scalar fields, an int[] field is not a compile-time constant. It is built
         * when the class is initialised, and every reader shares the one array instance.
         */
        public static final int[] CircleImageView = new int[]{
                2130772008, 2130772009, 2130772010, 2130772011
        };
        public static final int CircleImageView_civ_fill_color = 3;
        /**
         * The five GregorianLunarCalendarView constants cover 0 to 4. ScrollAnimation is 0, giving
         * 2130772015, and HintShow is 2, giving 2130772017. The array ascends by one, so index k
         * maps to 2130772015 plus k.
         */
        public static final int GregorianLunarCalendarView_glcv_GregorianThemeColor = 1;
        public static final int GregorianLunarCalendarView_glcv_HintShow = 2;
        public static final int GregorianLunarCalendarView_glcv_LunarThemeColor = 3;
        public static final int GregorianLunarCalendarView_glcv_NormalTextColor = 4;
        public static final int GregorianLunarCalendarView_glcv_ScrollAnimation = 0;
        public static final int[] GregorianLunarCalendarView = new int[]{
                2130772015, 2130772016, 2130772017, 2130772018, 2130772019
        };
        /**
         * The sixteen IndicatorView constants cover 0 to 15, declared alphabetically rather than
         * by index. IndicatorEven is 0, giving 2130772020, and IndicatorViewPagerAnim is 15,
         * giving 2130772035. The array below is one unbroken run, so index k gives 2130772020 plus
         * k.
         */
        public static final int IndicatorView_iv_IndicatorBgTouchedColor = 14;
        public static final int IndicatorView_iv_IndicatorColor = 1;
        public static final int IndicatorView_iv_IndicatorColorEnd = 3;
        public static final int IndicatorView_iv_IndicatorColorGradient = 4;
        public static final int IndicatorView_iv_IndicatorColorStart = 2;
        public static final int IndicatorView_iv_IndicatorDuration = 11;
        public static final int IndicatorView_iv_IndicatorEven = 0;
        public static final int IndicatorView_iv_IndicatorHeight = 13;
        public static final int IndicatorView_iv_IndicatorLengthExtra = 10;
        public static final int IndicatorView_iv_IndicatorSelectedIndex = 12;
        public static final int IndicatorView_iv_IndicatorTextArray = 6;
        public static final int IndicatorView_iv_IndicatorTextColorNormal = 8;
        public static final int IndicatorView_iv_IndicatorTextColorSelected = 9;
        public static final int IndicatorView_iv_IndicatorTextGap = 5;
        public static final int IndicatorView_iv_IndicatorTextSize = 7;
        public static final int IndicatorView_iv_IndicatorViewPagerAnim = 15;
        public static final int[] IndicatorView = new int[]{
                2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035
        };
        /**
         * The twenty-seven NumberPickerView constants cover 0 to 26 with no repeats. The array is
         * a single ascending run from 2130772036, so MinValue at 13 gives 2130772049, MaxValue at
         * 14 gives 2130772050, and AlternativeHint at 26 gives 2130772062, the last slot.
         */
        public static final int NumberPickerView_npv_AlternativeHint = 26;
        public static final int NumberPickerView_npv_AlternativeTextArrayWithMeasureHint = 24;
        public static final int NumberPickerView_npv_AlternativeTextArrayWithoutMeasureHint = 25;
        public static final int NumberPickerView_npv_DividerColor = 2;
        public static final int NumberPickerView_npv_DividerHeight = 5;
        public static final int NumberPickerView_npv_DividerMarginLeft = 3;
        public static final int NumberPickerView_npv_DividerMarginRight = 4;
        public static final int NumberPickerView_npv_EmptyItemHint = 18;
        public static final int NumberPickerView_npv_HintText = 17;
        public static final int NumberPickerView_npv_ItemPaddingHorizontal = 21;
        public static final int NumberPickerView_npv_ItemPaddingVertical = 22;
        public static final int NumberPickerView_npv_MarginEndOfHint = 20;
        public static final int NumberPickerView_npv_MarginStartOfHint = 19;
        public static final int NumberPickerView_npv_MaxValue = 14;
        public static final int NumberPickerView_npv_MinValue = 13;
        public static final int NumberPickerView_npv_RespondChangeInMainThread = 23;
        public static final int NumberPickerView_npv_RespondChangeOnDetached = 16;
        public static final int NumberPickerView_npv_ShowCount = 0;
        public static final int NumberPickerView_npv_ShowDivider = 1;
        public static final int NumberPickerView_npv_TextArray = 12;
        public static final int NumberPickerView_npv_TextColorHint = 8;
        public static final int NumberPickerView_npv_TextColorNormal = 6;
        public static final int NumberPickerView_npv_TextColorSelected = 7;
        public static final int NumberPickerView_npv_TextSizeHint = 11;
        public static final int NumberPickerView_npv_TextSizeNormal = 9;
        public static final int NumberPickerView_npv_TextSizeSelected = 10;
        public static final int NumberPickerView_npv_WrapSelectorWheel = 15;
        /**
         * Adding an attribute to this group means appending or inserting in the array and then
         * shifting every index constant at or after the insertion point. Otherwise ShowCount
         * through AlternativeHint would drift by one.
         */
        public static final int[] NumberPickerView = new int[]{
                2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062
        };
        /**
         * The nineteen PullToRefresh constants cover 0 to 18. The array below starts at 2130772071
         * and rises by one, so ptrMode at 4 gives 2130772075 and ptrDrawableBottom at 18 gives
         * 2130772089.
         */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int[] PullToRefresh = new int[]{
                2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089
        };
        /**
         * The first two slots hold platform attributes rather than module ones. Index 0 is
         * android.R.attr.orientation and index 1 is android.R.attr.descendantFocusability. So the
         * base-plus-index pattern of the other groups does not apply from index 0: layoutManager
         * at 2 gives 2130772090 and stackFromEnd at 5 gives 2130772093.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        /**
         * The android.R.attr fields come from the Android SDK. Their numbers therefore come from
         * the platform, not from this module, and sit in the same array as the module's own four
         * ids.
         */
        public static final int[] RecyclerView = new int[]{
                android.R.attr.orientation, android.R.attr.descendantFocusability, 2130772090, 2130772091, 2130772092, 2130772093
        };
        /**
         * The thirteen SimpleIndicatorView constants cover 0 to 12. Starting from 2130772094,
         * WidthRation at 5 gives 2130772099 and LinePosition at 12 gives 2130772106. The name
         * WidthRation is used as declared.
         */
        public static final int SimpleIndicatorView_iv_SimpleIndicatorColor = 0;
        public static final int SimpleIndicatorView_iv_SimpleIndicatorColorEnd = 2;
        public static final int SimpleIndicatorView_iv_SimpleIndicatorColorGradient = 3;
        public static final int SimpleIndicatorView_iv_SimpleIndicatorColorStart = 1;
        public static final int SimpleIndicatorView_iv_SimpleIndicatorCount = 4;
        public static final int SimpleIndicatorView_iv_SimpleIndicatorDefaultIndex = 7;
        public static final int SimpleIndicatorView_iv_SimpleIndicatorDuration = 6;
        public static final int SimpleIndicatorView_iv_SimpleIndicatorLineColor = 8;
        public static final int SimpleIndicatorView_iv_SimpleIndicatorLinePosition = 12;
        public static final int SimpleIndicatorView_iv_SimpleIndicatorLineShow = 9;
        public static final int SimpleIndicatorView_iv_SimpleIndicatorLineThickness = 10;
        public static final int SimpleIndicatorView_iv_SimpleIndicatorOrientation = 11;
        public static final int SimpleIndicatorView_iv_SimpleIndicatorWidthRation = 5;
        /**
         * This array ends at 2130772106, and the TimeCalendarView array resumes at 2130772107.
         * Growing this group would therefore overlap the next one's numbers unless both are
         * renumbered.
         */
        public static final int[] SimpleIndicatorView = new int[]{
                2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106
        };
        /**
         * The four TimeCalendarView constants cover 0 to 3. ScrollAnimation is 0, giving
         * 2130772107, and NormalTextColor is 3, giving 2130772110. HintShow is 1, matching the
         * position GregorianLunarCalendarView gives its own HintShow only by coincidence of
         * ordering, not by any link between the groups.
         */
        public static final int TimeCalendarView_tcv_HintShow = 1;
        public static final int TimeCalendarView_tcv_NormalTextColor = 3;
        public static final int TimeCalendarView_tcv_ScrollAnimation = 0;
        public static final int TimeCalendarView_tcv_SelectThemeColor = 2;
        /**
         * This array is the last styleable group. Its length of four must stay equal to the count
         * of TimeCalendarView_ index constants above it.
         */
        public static final int[] TimeCalendarView = new int[]{
                2130772107, 2130772108, 2130772109, 2130772110
        };
    }
}
