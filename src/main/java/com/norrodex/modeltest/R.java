package com.norrodex.modeltest;

public final class R {
    public static final class animator {
        public static final int card_flip_left_in = 0x7f050000;
        public static final int card_flip_left_out = 0x7f050001;
        public static final int card_flip_right_in = 0x7f050002;
        public static final int card_flip_right_out = 0x7f050003;
    }
    public static final class array {
        public static final int nav_drawer_icons = 0x7f080000;
        public static final int nav_drawer_icons_category_default = 0x7f080001;
        public static final int nav_drawer_items = 0x7f080002;
    }
    public static final class attr {
        /**  用于广告部分的集合 
         */
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        /**  用于CardView部分的集合 
         */
        public static final int cardBackgroundColor = 0x7f010003;
        public static final int cardCornerRadius = 0x7f010004;
        public static final int cardElevation = 0x7f010005;
        public static final int cardMaxElevation = 0x7f010006;
        public static final int cardPreventCornerOverlap = 0x7f010008;
        public static final int cardUseCompatPadding = 0x7f010007;
        public static final int contentPadding = 0x7f010009;
        public static final int contentPaddingBottom = 0x7f01000d;
        public static final int contentPaddingLeft = 0x7f01000a;
        public static final int contentPaddingRight = 0x7f01000b;
        public static final int contentPaddingTop = 0x7f01000c;
        /**  用于LoadingImageView部分的集合 
         */
        public static final int circleCrop = 0x7f010010;
        public static final int imageAspectRatio = 0x7f01000f;
        public static final int imageAspectRatioAdjust = 0x7f01000e;
    }
    public static final class color {
        public static final int action_bar_green = 0x7f090000;
        public static final int black = 0x7f090001;
        public static final int blue = 0x7f090002;
        public static final int blueweb = 0x7f090003;
        public static final int cardview_dark_background = 0x7f090004;
        public static final int cardview_light_background = 0x7f090005;
        public static final int cardview_shadow_end_color = 0x7f090006;
        public static final int cardview_shadow_start_color = 0x7f090007;
        public static final int colorAccent = 0x7f090008;
        public static final int colorPrimary = 0x7f090009;
        public static final int colorPrimaryDark = 0x7f09000a;
        public static final int darkgreen = 0x7f09000b;
        public static final int dash_green = 0x7f09000c;
        public static final int dash_red = 0x7f09000d;
        public static final int date_color = 0x7f09000e;
        public static final int gray = 0x7f09000f;
        public static final int green = 0x7f090010;
        public static final int greylight = 0x7f090011;
        public static final int gridcolorOne = 0x7f090012;
        public static final int gridcolorfive = 0x7f090013;
        public static final int gridcolorfour = 0x7f090014;
        public static final int gridcolorsix = 0x7f090015;
        public static final int gridcolorthree = 0x7f090016;
        public static final int gridcolortwo = 0x7f090017;
        public static final int home_list_background = 0x7f090018;
        public static final int lightgray = 0x7f090019;
        public static final int list_background = 0x7f09001a;
        public static final int list_background_pressed = 0x7f09001b;
        public static final int list_divider = 0x7f09001c;
        public static final int list_selector = 0x7f09001d;
        public static final int red = 0x7f09001e;
        public static final int textcolor = 0x7f09001f;
        public static final int transparent = 0x7f090020;
        public static final int webblack = 0x7f090021;
        public static final int webblue = 0x7f090022;
        public static final int webgrey = 0x7f090023;
        public static final int white = 0x7f090024;
    }
    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 0x7f0a0000;
        public static final int cardview_default_elevation = 0x7f0a0001;
        public static final int cardview_default_radius = 0x7f0a0002;
    }
    public static final class drawable {
        public static final int action_bar = 0x7f020000;
        public static final int apptheme_btn_radio_holo_light = 0x7f020001;
        public static final int apptheme_btn_radio_off_disabled_focused_holo_light = 0x7f020002;
        public static final int apptheme_btn_radio_off_disabled_holo_light = 0x7f020003;
        public static final int apptheme_btn_radio_off_focused_holo_light = 0x7f020004;
        public static final int apptheme_btn_radio_off_holo_light = 0x7f020005;
        public static final int apptheme_btn_radio_off_pressed_holo_light = 0x7f020006;
        public static final int apptheme_btn_radio_on_disabled_focused_holo_light = 0x7f020007;
        public static final int apptheme_btn_radio_on_disabled_holo_light = 0x7f020008;
        public static final int apptheme_btn_radio_on_focused_holo_light = 0x7f020009;
        public static final int apptheme_btn_radio_on_holo_light = 0x7f02000a;
        public static final int apptheme_btn_radio_on_pressed_holo_light = 0x7f02000b;
        public static final int backbtn = 0x7f02000c;
        public static final int background = 0x7f02000d;
        public static final int bank_add = 0x7f02000e;
        public static final int bcs_add = 0x7f02000f;
        public static final int bg_option_white = 0x7f020010;
        public static final int bg_option_white_item = 0x7f020011;
        public static final int bgopt = 0x7f020012;
        public static final int btn_nxt_custom = 0x7f020013;
        public static final int btn_prev_custom = 0x7f020014;
        public static final int button_shape = 0x7f020015;
        public static final int category_default_large = 0x7f020016;
        public static final int cellborder = 0x7f020017;
        public static final int clock = 0x7f020018;
        public static final int clock_black = 0x7f020019;
        public static final int custom_toast_bg = 0x7f02001a;
        public static final int download_add = 0x7f02001b;
        public static final int error = 0x7f02001c;
        public static final int exit = 0x7f02001d;
        public static final int facebook = 0x7f02001e;
        public static final int font_color_change = 0x7f02001f;
        public static final int govt_add = 0x7f020020;
        public static final int holobg = 0x7f020021;
        public static final int home = 0x7f020022;
        public static final int homeicon = 0x7f020023;
        public static final int hourglass = 0x7f020024;
        public static final int ic_current_world = 0x7f020025;
        public static final int ic_drawer = 0x7f020026;
        public static final int ic_launcher = 0x7f020027;
        public static final int ic_model_test = 0x7f020028;
        public static final int line_bg = 0x7f020029;
        public static final int list_item_bg_normal = 0x7f02002a;
        public static final int list_item_bg_pressed = 0x7f02002b;
        public static final int list_item_select = 0x7f02002c;
        public static final int list_selector = 0x7f02002d;
        public static final int list_selector_home = 0x7f02002e;
        public static final int logo = 0x7f02002f;
        public static final int mba_add = 0x7f020030;
        public static final int mdbutton = 0x7f020031;
        public static final int next_disable_btn = 0x7f020032;
        public static final int next_enable_btn = 0x7f020033;
        public static final int ntrc_add = 0x7f020034;
        public static final int nullselector = 0x7f020035;
        public static final int ok = 0x7f020036;
        public static final int prev_add = 0x7f020037;
        public static final int previous_disable_btn = 0x7f020038;
        public static final int previous_enable_btn = 0x7f020039;
        public static final int progress_wheel = 0x7f02003a;
        public static final int round_corner_hints_txtvw = 0x7f02003b;
        public static final int shadow = 0x7f02003c;
        public static final int share = 0x7f02003d;
        public static final int sp = 0x7f02003e;
        public static final int splash = 0x7f02003f;
        public static final int study_by_question = 0x7f020040;
        public static final int tableborder = 0x7f020041;
        public static final int tags_rounded_corners = 0x7f020042;
        public static final int takeatest = 0x7f020043;
        public static final int transparent = 0x7f020044;
        public static final int txvwtriangle = 0x7f020045;
        public static final int up_indicator = 0x7f020046;
        public static final int valuecellborder = 0x7f020047;
        public static final int wheel = 0x7f020048;
    }
    public static final class id {
        public static final int action_share = 0x7f0d0048;
        public static final int adView = 0x7f0d0032;
        public static final int adjust_height = 0x7f0d0000;
        public static final int adjust_width = 0x7f0d0001;
        public static final int answer = 0x7f0d0007;
        public static final int btn_flip = 0x7f0d0015;
        public static final int btnclear = 0x7f0d002d;
        public static final int caption = 0x7f0d000b;
        public static final int chapName = 0x7f0d002b;
        public static final int container = 0x7f0d0014;
        public static final int correct = 0x7f0d0028;
        public static final int correctAns = 0x7f0d0047;
        public static final int drawer_layout = 0x7f0d0038;
        public static final int frame_container = 0x7f0d0039;
        public static final int givenAns = 0x7f0d0044;
        public static final int hints = 0x7f0d0008;
        public static final int icon = 0x7f0d0036;
        public static final int imageView = 0x7f0d0010;
        public static final int linearlist = 0x7f0d0030;
        public static final int list_slidermenu = 0x7f0d003a;
        public static final int list_view = 0x7f0d002f;
        public static final int llAdvertise = 0x7f0d003b;
        public static final int llAdvertise2 = 0x7f0d0040;
        public static final int llAnswer = 0x7f0d001e;
        public static final int llPracticeQuiz = 0x7f0d003c;
        public static final int llTakeQuiz = 0x7f0d003e;
        public static final int llgiv = 0x7f0d0045;
        public static final int llgiven = 0x7f0d0042;
        public static final int llnews = 0x7f0d000d;
        public static final int llout = 0x7f0d0009;
        public static final int lloutlist = 0x7f0d0041;
        public static final int llsubmit = 0x7f0d001f;
        public static final int lltag = 0x7f0d001a;
        public static final int mainListView = 0x7f0d0031;
        public static final int mdserial = 0x7f0d001b;
        public static final int modelQuestion = 0x7f0d001d;
        public static final int next2 = 0x7f0d000c;
        public static final int none = 0x7f0d0002;
        public static final int prev = 0x7f0d0024;
        public static final int prev2 = 0x7f0d000a;
        public static final int prevnext = 0x7f0d0023;
        public static final int progressBar = 0x7f0d0011;
        public static final int qserial = 0x7f0d001c;
        public static final int question = 0x7f0d0006;
        public static final int score = 0x7f0d0026;
        public static final int scrollview1 = 0x7f0d0005;
        public static final int scrollview2 = 0x7f0d0019;
        public static final int scv = 0x7f0d0022;
        public static final int share = 0x7f0d0018;
        public static final int share_facebook = 0x7f0d0017;
        public static final int splash_marque_text = 0x7f0d0004;
        public static final int splash_text = 0x7f0d0003;
        public static final int timer = 0x7f0d0021;
        public static final int title = 0x7f0d0037;
        public static final int topic = 0x7f0d002c;
        public static final int total = 0x7f0d0027;
        public static final int tvhint = 0x7f0d0020;
        public static final int tvwmiddle = 0x7f0d0025;
        public static final int txtDetails = 0x7f0d0034;
        public static final int txtPracticeQuiz = 0x7f0d003d;
        public static final int txtTakeQuiz = 0x7f0d003f;
        public static final int txt_actionbar_title = 0x7f0d0035;
        public static final int txt_dowmload = 0x7f0d0016;
        public static final int txt_dowmload_header = 0x7f0d0013;
        public static final int txtcomingsoon = 0x7f0d002e;
        public static final int txtcorrect = 0x7f0d0046;
        public static final int txtdate = 0x7f0d000f;
        public static final int txtdetail = 0x7f0d0012;
        public static final int txtgiven = 0x7f0d0043;
        public static final int txttitle = 0x7f0d000e;
        public static final int view = 0x7f0d0033;
        public static final int view_detail = 0x7f0d002a;
        public static final int wrong = 0x7f0d0029;
    }
    public static final class integer {
        public static final int card_flip_time_full = 0x7f0b0000;
        public static final int card_flip_time_half = 0x7f0b0001;
        public static final int google_play_services_version = 0x7f0b0002;
    }
    public static final class layout {
        public static final int activity_home = 0x7f040000;
        public static final int activity_main = 0x7f040001;
        public static final int activity_one_newsdetail = 0x7f040002;
        public static final int activity_practice_quiz = 0x7f040003;
        public static final int activity_quiz = 0x7f040004;
        public static final int activity_result = 0x7f040005;
        public static final int activity_takeatest = 0x7f040006;
        public static final int activity_topic = 0x7f040007;
        public static final int activity_view_detail_layout = 0x7f040008;
        public static final int activity_wholenews = 0x7f040009;
        public static final int custom_actionbar = 0x7f04000a;
        public static final int custom_actionbar_title = 0x7f04000b;
        public static final int drawer_list_item = 0x7f04000c;
        public static final int drayer_layout = 0x7f04000d;
        public static final int fragment_back_advertise = 0x7f04000e;
        public static final int fragment_current_affirs = 0x7f04000f;
        public static final int fragment_front_advertise = 0x7f040010;
        public static final int view_detail_list_item = 0x7f040011;
    }
    public static final class menu {
        public static final int activity_quiz_action = 0x7f0c0000;
    }
    public static final class mipmap {
        public static final int action_bar = 0x7f030000;
        public static final int error = 0x7f030001;
        public static final int ic_icon = 0x7f030002;
        public static final int ic_launcher = 0x7f030003;
        public static final int ic_launcher_round = 0x7f030004;
        public static final int placeholder = 0x7f030005;
    }
    public static final class string {
        public static final int ModelTest = 0x7f060001;
        public static final int Next = 0x7f060002;
        public static final int Politics = 0x7f060003;
        public static final int Submit = 0x7f060004;
        public static final int accept = 0x7f060005;
        public static final int action_settings = 0x7f060006;
        public static final int app_name = 0x7f060007;
        public static final int auth_google_play_services_client_facebook_display_name = 0x7f060008;
        public static final int auth_google_play_services_client_google_display_name = 0x7f060009;
        public static final int banner_home_footer = 0x7f06000a;
        public static final int bcs_preliminary_written = 0x7f06000b;
        public static final int btn_fullscreen_ad = 0x7f06000c;
        public static final int close = 0x7f06000d;
        public static final int common_google_play_services_unknown_issue = 0x7f060000;
        public static final int correct = 0x7f06000e;
        public static final int create_calendar_message = 0x7f06000f;
        public static final int create_calendar_title = 0x7f060010;
        public static final int date = 0x7f060011;
        public static final int decline = 0x7f060012;
        public static final int desc_list_item_icon = 0x7f060013;
        public static final int drawer_close = 0x7f060014;
        public static final int drawer_open = 0x7f060015;
        public static final int interstitial_full_screen = 0x7f060016;
        public static final int modelTest = 0x7f060017;
        public static final int msg_welcome = 0x7f060018;
        public static final int next = 0x7f060019;
        public static final int prev = 0x7f06001a;
        public static final int question = 0x7f06001b;
        public static final int result = 0x7f06001c;
        public static final int rightreserved = 0x7f06001d;
        public static final int share = 0x7f06001e;
        public static final int startTest = 0x7f06001f;
        public static final int store_picture_message = 0x7f060020;
        public static final int store_picture_title = 0x7f060021;
        public static final int textfbshare = 0x7f060022;
        public static final int timetaken = 0x7f060023;
        public static final int title_activity_second_activiy = 0x7f060024;
        public static final int view_detail = 0x7f060025;
        public static final int wrong = 0x7f060026;
    }
    public static final class style {
        public static final int Base_CardView = 0x7f070003;
        public static final int CardView = 0x7f070002;
        public static final int CardView_Dark = 0x7f070004;
        public static final int CardView_Light = 0x7f070005;
        public static final int CustomActionBarTheme = 0x7f070000;
        public static final int MyActionBar = 0x7f070001;
        public static final int Theme_IAPTheme = 0x7f070006;
    }
    public static final class styleable {
        /**  用于广告部分的集合 
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        /**  用于CardView部分的集合 
         */
        public static final int[] CardView = {
            0x0101013f, 0x01010140, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 
            0x7f01000b, 0x7f01000c, 0x7f01000d
        };
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 7;
        public static final int CardView_cardUseCompatPadding = 6;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 12;
        public static final int CardView_contentPaddingLeft = 9;
        public static final int CardView_contentPaddingRight = 10;
        public static final int CardView_contentPaddingTop = 11;
        /**  用于LoadingImageView部分的集合 
         */
        public static final int[] LoadingImageView = new int[]{
            0x7f01000e,
            0x7f01000f,
            0x7f010010
        };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }
}
