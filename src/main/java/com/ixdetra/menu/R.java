package com.ixdetra.menu;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int ixdetra_website = 2131886080;
        public static final int ixdetra_youtube = 2131886081;
        public static final int anniversary_birthday_cards = 2131886119;
        public static final int audio_project = 2131886131;
        public static final int carry_message = 2131886165;
        public static final int events = 2131886254;
        public static final int get_involved = 2131886337;
        public static final int important_updates = 2131886348;
        public static final int meeting_guide = 2131886464;
        public static final int menu = 2131886465;
        public static final int print_subscriptions = 2131886586;
        public static final int rep_resources = 2131886598;
        public static final int submit_story = 2131886651;

        private string() {
        }
    }

    public static final class drawable {
        public static final int ic_ixdetra_website = 2131230958;
        public static final int ic_anniversary_cards = 2131230961;
        public static final int ic_audio_project = 2131230964;
        public static final int ic_carry_message = 2131230980;
        public static final int ic_chevron_right_red = 2131230984;
        public static final int ic_events = 2131230993;
        public static final int ic_get_involved = 2131230998;
        public static final int ic_important_updates = 2131231003;
        public static final int ic_meeting_guide = 2131231013;
        public static final int ic_print_subscriptions = 2131231038;
        public static final int ic_rep_resources = 2131231044;
        public static final int ic_submit_story = 2131231063;
        public static final int ic_youtube = 2131231065;

        private drawable() {
        }
    }
}
