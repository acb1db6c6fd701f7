package com.ixdetra.authentication;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_content_notification = 2131230991;
        public static final int ic_eye = 2131230994;
        public static final int ic_eye_crossed = 2131230995;
        public static final int ic_marketing_notification = 2131231012;
        public static final int ic_sobriety_notification = 2131231057;

        private drawable() {
        }
    }

    public static final class id {
        public static final int emailEditText = 2131361959;
        public static final int passwordEditText = 2131362184;

        private id() {
        }
    }

    public static final class layout {
        public static final int email_input_field = 2131558446;
        public static final int password_input_field = 2131558531;

        private layout() {
        }
    }

    public static final class string {
        public static final int about_this_app = 2131886109;
        public static final int account = 2131886110;
        public static final int already_have_account = 2131886112;
        public static final int app_size_picker_label = 2131886122;
        public static final int app_size_sample = 2131886123;
        public static final int article_size = 2131886130;
        public static final int biometric_login = 2131886139;
        public static final int biometric_login_account_password = 2131886140;
        public static final int biometric_login_subtitle = 2131886141;
        public static final int comment_display_name = 2131886179;
        public static final int confirm_account = 2131886201;
        public static final int confirm_your_account = 2131886203;
        public static final int confirm_your_account_description = 2131886204;
        public static final int contact_us = 2131886206;
        public static final int create_account = 2131886210;
        public static final int daily_quote = 2131886213;
        public static final int daily_quote_notifications = 2131886214;
        public static final int days_sober = 2131886223;
        public static final int display_name = 2131886234;
        public static final int display_name_placeholder = 2131886235;
        public static final int dont_have_account = 2131886237;
        public static final int email_address = 2131886243;
        public static final int empty_credentials_error = 2131886246;
        public static final int forget_password = 2131886327;
        public static final int general_promotional_messages = 2131886331;
        public static final int get_started = 2131886338;
        public static final int legal = 2131886354;
        public static final int login = 2131886368;
        public static final int login_credentials_error = 2131886369;
        public static final int manage_subscription = 2131886442;
        public static final int marketing_messages = 2131886443;
        public static final int new_issues = 2131886534;
        public static final int not_signed_in = 2131886546;
        public static final int not_signed_in_description = 2131886547;
        public static final int not_subscribed = 2131886548;
        public static final int notifications = 2131886551;
        public static final int notifications_about_days_sober = 2131886552;
        public static final int notifications_about_new_issues = 2131886553;
        public static final int open_source_licenses = 2131886563;
        public static final int password = 2131886565;
        public static final int preferences = 2131886583;
        public static final int privacy_policy = 2131886587;
        public static final int privacy_policy_url = 2131886588;
        public static final int report_a_bug = 2131886601;
        public static final int report_bug_email_subject = 2131886602;
        public static final int save = 2131886612;
        public static final int send_new_code = 2131886620;
        public static final int show_as_anonymous = 2131886624;
        public static final int sing_in = 2131886629;
        public static final int sing_out = 2131886630;
        public static final int subscribed = 2131886660;
        public static final int support = 2131886663;
        public static final int username = 2131886679;
        public static final int verification_code = 2131886680;
        public static final int version = 2131886681;
        public static final int visit_our_help_center = 2131886684;
        public static final int web_contact_us_url = 2131886688;
        public static final int web_forget_password_url = 2131886692;

        private string() {
        }
    }
}
