package com.ralraren.cbseclass10;

public final class R {
    private R() {}

    public static final class anim {
        public static final int slide_in_left = 2130772000;
        public static final int slide_in_right = 2130772001;
        public static final int slide_out_left = 2130772002;
        public static final int slide_out_right = 2130772003;

        private anim() {}
    }

    public static final class color {
        public static final int Amber = 2131034112;
        public static final int Blue_Grey = 2131034113;
        public static final int Brown = 2131034114;
        public static final int Deep_Purple = 2131034115;
        public static final int Green = 2131034116;
        public static final int Indigo = 2131034117;
        public static final int Light_Blue = 2131034118;
        public static final int Light_Green = 2131034119;
        public static final int Lime = 2131034120;
        public static final int Teal = 2131034121;
        public static final int Yellow = 2131034122;
        public static final int app_logo_background = 2131034152;
        public static final int black = 2131034157;
        public static final int blue2 = 2131034158;
        public static final int dark_grey = 2131034187;
        public static final int delete = 2131034189;
        public static final int gray = 2131034270;
        public static final int grey = 2131034271;
        public static final int lightPurple = 2131034275;
        public static final int light_grey = 2131034276;
        public static final int light_purple_500 = 2131034277;
        public static final int nightgray = 2131034363;
        public static final int notgreen = 2131034365;
        public static final int pink = 2131034369;
        public static final int purple = 2131034378;
        public static final int purple_200 = 2131034379;
        public static final int purple_500 = 2131034380;
        public static final int purple_700 = 2131034381;
        public static final int red = 2131034383;
        public static final int skyblue = 2131034390;
        public static final int teal_200 = 2131034398;
        public static final int teal_700 = 2131034399;
        public static final int transparent = 2131034404;
        public static final int white = 2131034406;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099730;
        public static final int activity_vertical_margin = 2131099731;
        public static final int fab_margin = 2131099796;
        public static final int nav_header_height = 2131100079;
        public static final int nav_header_vertical_spacing = 2131100080;

        private dimen() {}
    }

    public static final class drawable {
        public static final int background_linear = 2131165272;
        public static final int baseline_security_24 = 2131165273;
        public static final int baseline_verified_user_24 = 2131165274;
        public static final int book_img_1 = 2131165275;
        public static final int book_img_2 = 2131165276;
        public static final int book_img_3 = 2131165277;
        public static final int book_img_4 = 2131165278;
        public static final int change_click = 2131165287;
        public static final int gradient = 2131165353;
        public static final int ic_arrow_back = 2131165354;
        public static final int ic_baseline_delete_24 = 2131165355;
        public static final int ic_baseline_error_24 = 2131165356;
        public static final int ic_baseline_light_mode_24 = 2131165357;
        public static final int ic_baseline_perm_device_information_24 = 2131165358;
        public static final int ic_delete = 2131165362;
        public static final int ic_launcher_background = 2131165366;
        public static final int ic_launcher_foreground = 2131165367;
        public static final int nav_gradiant = 2131165392;
        public static final int new_std_6_background = 2131165394;
        public static final int note_click_saved = 2131165395;
        public static final int notes_click = 2131165396;
        public static final int notifications_active_48px = 2131165408;
        public static final int outline_description_24 = 2131165410;
        public static final int outline_feedback_24 = 2131165411;
        public static final int outline_offline_share_24 = 2131165412;
        public static final int outline_reply_24 = 2131165413;
        public static final int outline_settings_24 = 2131165414;
        public static final int outline_star = 2131165415;
        public static final int outline_star_24 = 2131165416;
        public static final int pdf_image = 2131165417;
        public static final int placeholder = 2131165418;
        public static final int round_bug_report_24 = 2131165419;
        public static final int round_contact_page_24 = 2131165420;
        public static final int round_devices_other_24 = 2131165421;
        public static final int video_btn_back = 2131165426;
        public static final int yt_thumbnail = 2131165427;

        private drawable() {}
    }

    public static final class font {
        public static final int guj = 2131230720;
        public static final int monstt = 2131230721;

        private font() {}
    }

    public static final class id {
        public static final int action_bug = 2131296315;
        public static final int action_contact = 2131296316;
        public static final int action_feedback = 2131296320;
        public static final int action_material = 2131296322;
        public static final int action_other_apps = 2131296328;
        public static final int action_privacy = 2131296329;
        public static final int action_share = 2131296330;
        public static final int action_t_n_c = 2131296331;
        public static final int book_img_vw = 2131296364;
        public static final int btn_back = 2131296375;
        public static final int btn_back_note = 2131296376;
        public static final int card_dlt_btn = 2131296381;
        public static final int category_folder_title = 2131296383;
        public static final int category_img_file = 2131296384;
        public static final int category_name = 2131296385;
        public static final int category_tv_file_data = 2131296386;
        public static final int category_tv_id = 2131296387;
        public static final int contact_us_liner = 2131296412;
        public static final int disclaimer = 2131296446;
        public static final int disclaimer_liner = 2131296447;
        public static final int dlt_btn = 2131296449;
        public static final int download = 2131296450;
        public static final int drawer_layout = 2131296459;
        public static final int feedback_liner = 2131296476;
        public static final int first_nav = 2131296481;
        public static final int get_more_liner = 2131296491;
        public static final int main_category_name = 2131296569;
        public static final int main_header_img = 2131296570;
        public static final int main_img_file = 2131296571;
        public static final int main_tv_file_data = 2131296572;
        public static final int main_tv_id = 2131296573;
        public static final int my_template = 2131296632;
        public static final int nav_view = 2131296634;
        public static final int night_pdf = 2131296643;
        public static final int notes_folder_title = 2131296649;
        public static final int notes_liner_layout = 2131296650;
        public static final int notes_name = 2131296651;
        public static final int page_cnt_tx = 2131296662;
        public static final int pdfView = 2131296671;
        public static final int play_btn = 2131296675;
        public static final int privacy_policy_liner = 2131296679;
        public static final int progress = 2131296680;
        public static final int progress_category = 2131296681;
        public static final int progress_circular = 2131296682;
        public static final int progress_main = 2131296684;
        public static final int progress_recycler = 2131296685;
        public static final int progress_video = 2131296686;
        public static final int progress_video_show = 2131296687;
        public static final int rate_us = 2131296689;
        public static final int rating_hom_btn = 2131296691;
        public static final int recycler_view_category_page = 2131296694;
        public static final int recycler_view_home_page = 2131296695;
        public static final int recycler_view_notes_page = 2131296696;
        public static final int recycler_view_video_page = 2131296697;
        public static final int report_liner = 2131296698;
        public static final int request_material_liner = 2131296699;
        public static final int second_nav = 2131296732;
        public static final int setting_btn = 2131296737;
        public static final int share_liner = 2131296738;
        public static final int show_video = 2131296745;
        public static final int t_n_c_liner = 2131296783;
        public static final int third_nav = 2131296818;
        public static final int toolbar = 2131296827;
        public static final int tv_actionbar_title = 2131296839;
        public static final int video_folder_title = 2131296846;
        public static final int video_img = 2131296847;
        public static final int video_title = 2131296848;
        public static final int web_title = 2131296856;
        public static final int webview = 2131296857;

        private id() {}
    }

    public static final class layout {
        public static final int activity_category = 2131492892;
        public static final int activity_main = 2131492893;
        public static final int activity_no_internet = 2131492894;
        public static final int activity_notes = 2131492895;
        public static final int activity_pdf_secure = 2131492896;
        public static final int activity_pdf_show = 2131492897;
        public static final int activity_pdf_viewer = 2131492898;
        public static final int activity_settings = 2131492899;
        public static final int activity_splash_screen = 2131492900;
        public static final int activity_video = 2131492901;
        public static final int activity_video_show = 2131492902;
        public static final int activity_web_view = 2131492903;
        public static final int activity_web_view_pdf = 2131492904;
        public static final int category_items = 2131492907;
        public static final int header = 2131492944;
        public static final int item_notes = 2131492945;
        public static final int item_videos = 2131492946;
        public static final int main_items_list = 2131492947;

        private layout() {}
    }

    public static final class menu {
        public static final int main_menu = 2131558402;

        private menu() {}
    }

    public static final class mipmap {
        public static final int app_logo = 2131623936;
        public static final int app_logo_foreground = 2131623937;
        public static final int app_logo_round = 2131623938;
        public static final int ic_launcher = 2131623939;
        public static final int ic_launcher_round = 2131623940;

        private mipmap() {}
    }

    public static final class raw {
        public static final int downloading = 2131755008;
        public static final int no_internet = 2131755010;
        public static final int splash_study_1 = 2131755011;

        private raw() {}
    }

    public static final class string {
        public static final int app_name = 2131820572;
        public static final int app_version = 2131820573;
        public static final int com_crashlytics_android_build_id = 2131820582;
        public static final int default_web_client_id = 2131820601;
        public static final int description = 2131820602;
        public static final int firebase_database_url = 2131820608;
        public static final int gcm_defaultSenderId = 2131820609;
        public static final int google_api_key = 2131820722;
        public static final int google_app_id = 2131820723;
        public static final int google_crash_reporting_api_key = 2131820724;
        public static final int google_storage_bucket = 2131820725;
        public static final int project_id = 2131820796;
        public static final int title = 2131820806;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 2131886088;
        public static final int AppTheme_AdAttribution = 2131886089;
        public static final int CustomActivityAnimation = 2131886313;
        public static final int CustomActiviyAnimation = 2131886314;
        public static final int Theme_FireBaseApp = 2131886506;

        private style() {}
    }

    public static final class xml {
        public static final int network_security_config = 2132017152;

        private xml() {}
    }
}
