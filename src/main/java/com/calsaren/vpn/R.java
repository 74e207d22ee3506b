package com.calsaren.vpn;

public final class R {

    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int ic_launcher_background = 2131034223;
        public static int inactive_purchase_border = 2131034224;
        public static int inactive_purchase_text = 2131034225;
        public static int pay_wall_2_active_border = 2131034879;
        public static int pay_wall_2_active_color = 2131034880;
        public static int pay_wall_2_inactive_border = 2131034881;
        public static int pay_wall_2_inactive_color = 2131034882;
        public static int pay_wall_2_save_active_color = 2131034883;
        public static int pay_wall_2_save_inactive_color = 2131034884;
        public static int pay_wall_2_year_header_active = 2131034885;
        public static int pay_wall_2_year_header_inactive = 2131034886;
        public static int primary = 2131034887;
        public static int purple_200 = 2131034896;
        public static int purple_500 = 2131034897;
        public static int purple_700 = 2131034898;
        public static int save_discount_text = 2131034901;
        public static int teal_200 = 2131034912;
        public static int teal_700 = 2131034913;
        public static int white = 2131034918;

        private color() {
        }
    }

    public static final class drawable {
        public static int flag_australia = 2131165341;
        public static int flag_canada = 2131165342;
        public static int flag_france = 2131165343;
        public static int flag_germany = 2131165344;
        public static int flag_united_states = 2131165345;
        public static int gradient_paywall_one = 2131165348;
        public static int ic_arrow_left = 2131165350;
        public static int ic_background_connection_vpn = 2131165351;
        public static int ic_chevron_up = 2131165358;
        public static int ic_circle = 2131165359;
        public static int ic_close = 2131165362;
        public static int ic_crystal = 2131165363;
        public static int ic_launcher_background = 2131165365;
        public static int ic_launcher_foreground = 2131165366;
        public static int ic_moon = 2131165370;
        public static int ic_paywall_close = 2131165375;
        public static int ic_paywall_invisible_lines = 2131165376;
        public static int ic_paywall_no_ad = 2131165377;
        public static int ic_search = 2131165378;
        public static int ic_splash_bottom = 2131165380;
        public static int ic_sun = 2131165381;
        public static int ic_up_arrow = 2131165382;
        public static int im_button_connect = 2131165383;
        public static int im_calendar = 2131165384;
        public static int im_logo = 2131165385;
        public static int im_small_logo = 2131165386;
        public static int paywall_1_bg = 2131165458;

        private drawable() {
        }
    }

    public static final class font {
        public static int black = 2131230720;
        public static int bold = 2131230721;
        public static int medium = 2131230722;
        public static int poppins_black = 2131230723;
        public static int poppins_bold = 2131230724;
        public static int poppins_medium = 2131230725;
        public static int poppins_regular = 2131230726;
        public static int regular = 2131230727;
        public static int roboto_black = 2131230728;
        public static int roboto_bold = 2131230729;
        public static int roboto_medium = 2131230730;
        public static int roboto_regular = 2131230731;
        public static int semi_bold = 2131230732;

        private font() {
        }
    }

    public static final class id {
        public static int background_overlay = 2131296346;
        public static int card = 2131296367;
        public static int circle_1 = 2131296380;
        public static int circle_2 = 2131296381;
        public static int connect_desc = 2131296392;
        public static int connect_title = 2131296393;
        public static int continue_btn = 2131296400;
        public static int continue_btn_overlay = 2131296401;
        public static int continue_gradient_overlay = 2131296402;
        public static int crystal_icon = 2131296408;
        public static int desc_pager = 2131296421;
        public static int desc_touch_handler = 2131296422;
        public static int description = 2131296423;
        public static int description_overlay = 2131296424;
        public static int dots_layout = 2131296438;
        public static int ic_close = 2131296496;
        public static int image = 2131296503;
        public static int image_pager = 2131296504;
        public static int image_touch_handler = 2131296505;
        public static int month_bottom_text = 2131296558;
        public static int month_calculated_price = 2131296559;
        public static int month_card = 2131296560;
        public static int month_desc = 2131296561;
        public static int month_popular_text = 2131296567;
        public static int month_price = 2131296568;
        public static int month_title = 2131296569;
        public static int pager_desc = 2131296635;
        public static int pager_title = 2131296636;
        public static int restore_purchase_text = 2131296658;
        public static int restore_purchase_text_overlay = 2131296659;
        public static int save_text = 2131296669;
        public static int scroll_view = 2131296677;
        public static int year_bottom_text = 2131296801;
        public static int year_calculated_price = 2131296802;
        public static int year_card = 2131296803;
        public static int year_desc = 2131296804;
        public static int year_popular_text = 2131296805;
        public static int year_price = 2131296806;
        public static int year_title = 2131296807;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_purchase = 2131492892;
        public static int item_paywall_one = 2131492912;
        public static int item_paywall_one_desc = 2131492913;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static int agree_and_continue = 2131820571;
        public static int all_location = 2131820572;
        public static int and = 2131820573;
        public static int app_name = 2131820575;
        public static int choose_vpn = 2131820593;
        public static int connect_applock_pro = 2131820615;
        public static int connect_desc = 2131820616;
        public static int continue_text = 2131820617;
        public static int default_web_client_id = 2131820621;
        public static int disconnect_from_vpn_first = 2131820622;
        public static int download = 2131820623;
        public static int for_more_information_please_read_our = 2131820633;
        public static int gcm_defaultSenderId = 2131820634;
        public static int google_api_key = 2131820635;
        public static int google_app_id = 2131820636;
        public static int google_crash_reporting_api_key = 2131820637;
        public static int google_storage_bucket = 2131820638;
        public static int last_update = 2131820644;
        public static int month = 2131820683;
        public static int no_ad_desc = 2131820750;
        public static int no_advertising = 2131820751;
        public static int notification_that_vpn_is_working = 2131820753;
        public static int privacy_policy = 2131820771;
        public static int project_id = 2131820772;
        public static int purchase_then = 2131820773;
        public static int restore_purchase = 2131820776;
        public static int search_location = 2131820784;
        public static int select_vpn = 2131820789;
        public static int seven_days_purchase_description = 2131820791;
        public static int seven_days_trial = 2131820792;
        public static int speed_download_speed_upload = 2131820795;
        public static int tap = 2131820799;
        public static int tap_to_connect = 2131820800;
        public static int tap_to_disconnect = 2131820801;
        public static int terms_of_service = 2131820803;
        public static int three_days_purchase_description = 2131820804;
        public static int three_days_trial = 2131820805;
        public static int to_connect = 2131820806;
        public static int unlimited_connection = 2131820807;
        public static int unlimited_connection_desc = 2131820808;
        public static int upload = 2131820809;
        public static int vpn_connected_to = 2131820810;
        public static int vpn_work = 2131820811;
        public static int well_strictly_follow_our_no_logs_policy_and_relevant_data_privacy_laws = 2131820813;
        public static int year = 2131820814;
        public static int your_ip = 2131820815;
        public static int zero_days_purchase_description = 2131820816;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_AKNVPN = 2131886607;
        public static int Theme_AKNVPN2 = 2131886608;
        public static int button = 2131887203;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }
}
