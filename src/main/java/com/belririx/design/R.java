package com.belririx.design;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int background = 2131099677;
        public static final int error = 2131099755;
        public static final int on_error = 2131100260;
        public static final int on_surface = 2131100261;
        public static final int primary = 2131100262;
        public static final int primary_variant = 2131100271;
        public static final int secondary = 2131100277;
        public static final int secondary_variant = 2131100282;
        public static final int success = 2131100283;
        public static final int surface = 2131100284;
        public static final int white = 2131100297;

        private color() {
        }
    }

    public static final class drawable {
        public static final int grapevine_magazine = 2131230957;
        public static final int ic_add_business = 2131230959;
        public static final int ic_add_element = 2131230960;
        public static final int ic_arrow_left = 2131230962;
        public static final int ic_audio = 2131230963;
        public static final int ic_back = 2131230965;
        public static final int ic_bookmark = 2131230966;
        public static final int ic_bookmarked = 2131230967;
        public static final int ic_build = 2131230968;
        public static final int ic_calendar_blue = 2131230971;
        public static final int ic_call = 2131230973;
        public static final int ic_chevron_down = 2131230982;
        public static final int ic_chevron_up = 2131230985;
        public static final int ic_clock_time_nine_outline = 2131230987;
        public static final int ic_close = 2131230988;
        public static final int ic_contacts = 2131230990;
        public static final int ic_envelope = 2131230992;
        public static final int ic_filter_red = 2131230997;
        public static final int ic_group = 2131230999;
        public static final int ic_heart = 2131231000;
        public static final int ic_home = 2131231143;
        public static final int ic_home_outline = 2131231002;
        public static final int ic_keyboard_arrow_up = 2131231144;
        public static final int ic_local_shipping = 2131231007;
        public static final int ic_log_in = 2131231145;
        public static final int ic_logo = 2131231008;
        public static final int ic_message = 2131231015;
        public static final int ic_message_badge_outline = 2131231016;
        public static final int ic_my_account = 2131231022;
        public static final int ic_newspaper = 2131231025;
        public static final int ic_notifications = 2131231026;
        public static final int ic_phone = 2131231031;
        public static final int ic_phone_hangup_outline = 2131231032;
        public static final int ic_play_white = 2131231034;
        public static final int ic_playlist = 2131231035;
        public static final int ic_plus = 2131231036;
        public static final int ic_profile = 2131231146;
        public static final int ic_priority_high = 2131231039;
        public static final int ic_red_newspaper_round = 2131231041;
        public static final int ic_remove = 2131231042;
        public static final int ic_remove_element = 2131231043;
        public static final int ic_repeat = 2131231045;
        public static final int ic_round_checkmark = 2131231046;
        public static final int ic_round_pause = 2131231048;
        public static final int ic_search = 2131231051;
        public static final int ic_settings = 2131231052;
        public static final int ic_share = 2131231053;
        public static final int ic_smile = 2131231056;
        public static final int ic_speaker = 2131231059;
        public static final int ic_volume = 2131231064;
        public static final int magazine_content_image = 2131231076;
        public static final int past_issues_blur_bg = 2131231138;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int icon_size = 2131165376;

        private dimen() {
        }
    }

    public static final class font {
        public static final int new_york_regular = 2131296256;

        private font() {
        }
    }

    public static final class plurals {
        public static final int free_articles_remaining = 2131755010;
        public static final int youve_got = 2131755014;

        private plurals() {
        }
    }

    public static final class string {
        public static final int already_a_subscriber = 2131886111;
        public static final int already_subscribed = 2131886113;
        public static final int api_error_dialog_title = 2131886120;
        public static final int app_name = 2131886121;
        public static final int arrow_left = 2131886128;
        public static final int auth_error_message = 2131886132;
        public static final int authorization_error_title = 2131886133;
        public static final int back = 2131886137;
        public static final int billing_error = 2131886138;
        public static final int cancel = 2131886162;
        public static final int cd_user_profile = 2131886719;
        public static final int chevron_down = 2131886171;
        public static final int chevron_up = 2131886172;
        public static final int close = 2131886174;
        public static final int daily_quote = 2131886213;
        public static final int daily_quotes = 2131886215;
        public static final int date_reading_time = 2131886220;
        public static final int dot_mark = 2131886238;
        public static final int email_validation_error = 2131886244;
        public static final int empty_list = 2131886247;
        public static final int empty_name = 2131886248;
        public static final int enter_your_email_address = 2131886250;
        public static final int error = 2131886251;
        public static final int loading = 2131886360;
        public static final int logout = 2131886370;
        public static final int low_remaining_data_dialog_message = 2131886371;
        public static final int low_remaining_data_dialog_title = 2131886372;
        public static final int monthly_price = 2131886470;
        public static final int my_comments = 2131886529;
        public static final int no_internet_error = 2131886543;
        public static final int ok = 2131886558;
        public static final int one = 2131886560;
        public static final int per_month = 2131886572;
        public static final int per_year = 2131886573;
        public static final int read_the_full_story = 2131886593;
        public static final int reading_time = 2131886594;
        public static final int recents = 2131886595;
        public static final int reply = 2131886600;
        public static final int retry = 2131886607;
        public static final int search = 2131886613;
        public static final int sign_in = 2131886627;
        public static final int submit = 2131886650;
        public static final int subscribe = 2131886655;
        public static final int subscribe_ixdetra = 2131886656;
        public static final int subscribe_now_to_unlock_full_access = 2131886658;
        public static final int subscription_dialog_title = 2131886661;
        public static final int two = 2131886674;
        public static final int unlock_this_article = 2131886677;
        public static final int unread = 2131886678;
        public static final int you_can_cancel_anytime = 2131886711;
        public static final int you_ve_reached_your_free_article_limit = 2131886714;

        private string() {
        }
    }

    public static final class style {
        public static final int TextClock = 2131952144;

        private style() {
        }
    }
}
