package com.ixdetra.home;

public final class R {
  private R() {
  }

  public static final class array {
    public static final int all_filters_format = 2130903040;

    private array() {
    }
  }

  public static final class drawable {
    public static final int article_placeholder = 2131230834;

    public static final int bottom_wave = 2131230838;

    public static final int ic_calendar_red = 2131230972;

    public static final int ic_check_red = 2131230981;

    public static final int ic_comment = 2131230989;

    public static final int ic_filter = 2131230996;

    public static final int ic_news = 2131231024;

    public static final int ic_red_comment = 2131231040;

    public static final int ic_sort = 2131231058;

    public static final int image_wave_bg = 2131231066;

    public static final int latest_issue_bg_image = 2131231067;

    public static final int top_wave = 2131231142;

    private drawable() {
    }
  }

  public static final class plurals {
    public static final int years_of_sobriety = 2131755012;

    public static final int you_have_free_articles_this_month = 2131755013;

    private plurals() {
    }
  }

  public static final class raw {
    public static final int confetti = 2131820544;

    private raw() {
    }
  }

  public static final class string {
    public static final int already_subscriber = 2131886114;

    public static final int and = 2131886115;

    public static final int apply_filter = 2131886125;

    public static final int apply_filter_counter = 2131886126;

    public static final int archive = 2131886127;

    public static final int article = 2131886129;

    public static final int bookmark = 2131886142;

    public static final int browse_issues = 2131886150;

    public static final int browse_past_issues = 2131886151;

    public static final int cancel = 2131886162;

    public static final int card_label_you_have_been_sober_for = 2131886164;

    public static final int check_list = 2131886169;

    public static final int checklist_new_item_placeholder = 2131886170;

    public static final int close = 2131886174;

    public static final int close_the_app = 2131886177;

    public static final int comments = 2131886180;

    public static final int comments_rules = 2131886181;

    public static final int completed = 2131886200;

    public static final int congratulations = 2131886205;

    public static final int count_your_days = 2131886208;

    public static final int counter_label = 2131886209;

    public static final int daily_check_list = 2131886211;

    public static final int daily_check_list_description = 2131886212;

    public static final int daily_spiritual_maintenance_checklist = 2131886216;

    public static final int daily_spiritual_maintenance_checklist_split = 2131886217;

    public static final int date = 2131886218;

    public static final int date_of_sobriety = 2131886219;

    public static final int day = 2131886221;

    public static final int days = 2131886222;

    public static final int delete_dialog_warning = 2131886229;

    public static final int disabled = 2131886233;

    public static final int done = 2131886236;

    public static final int edit = 2131886240;

    public static final int edit_checklist = 2131886241;

    public static final int edit_checklist_description = 2131886242;

    public static final int empty_calculator_placeholder = 2131886245;

    public static final int enabled = 2131886249;

    public static final int filters = 2131886319;

    public static final int format = 2131886328;

    public static final int get_gv_experience = 2131886335;

    public static final int get_gv_experience_description = 2131886336;

    public static final int grapevine_daily_quote = 2131886343;

    public static final int hi_user = 2131886344;

    public static final int in_every_issue = 2131886349;

    public static final int irregular_plural = 2131886352;

    public static final int listen_to_article = 2131886359;

    public static final int magazine = 2131886440;

    public static final int magazine_issues = 2131886441;

    public static final int month = 2131886467;

    public static final int months = 2131886472;

    public static final int newest_to_oldest = 2131886535;

    public static final int next = 2131886536;

    public static final int next_article = 2131886537;

    public static final int ninety_d = 2131886539;

    public static final int ninety_days_of_sobriety = 2131886540;

    public static final int no = 2131886541;

    public static final int no_comments = 2131886542;

    public static final int number_of_comments = 2131886556;

    public static final int number_of_completed_boxes = 2131886557;

    public static final int ok = 2131886558;

    public static final int oldest_to_newest = 2131886559;

    public static final int past_issues = 2131886567;

    public static final int previous_article = 2131886585;

    public static final int read_latest_issue = 2131886592;

    public static final int regions = 2131886596;

    public static final int related_articles = 2131886597;

    public static final int reset = 2131886603;

    public static final int reset_defaults = 2131886604;

    public static final int reset_defaults_warning = 2131886605;

    public static final int results = 2131886606;

    public static final int sample_article = 2131886608;

    public static final int sample_audio = 2131886609;

    public static final int sample_pdf = 2131886610;

    public static final int sample_pdf_link = 2131886611;

    public static final int see_all = 2131886618;

    public static final int share = 2131886621;

    public static final int share_or_save_article = 2131886622;

    public static final int share_sobriety_information = 2131886623;

    public static final int show_more_comments = 2131886625;

    public static final int show_results = 2131886626;

    public static final int six_m = 2131886631;

    public static final int six_months_of_sobriety = 2131886632;

    public static final int sobriety_calculator = 2131886635;

    public static final int sobriety_calculator_date_placeholder = 2131886636;

    public static final int sobriety_calculator_description = 2131886637;

    public static final int something_went_wrong_try_later = 2131886638;

    public static final int sort = 2131886639;

    public static final int sort_by = 2131886640;

    public static final int start_article_playlist = 2131886641;

    public static final int steps_traditions_concepts = 2131886647;

    public static final int submit_story_content = 2131886652;

    public static final int submit_story_title = 2131886653;

    public static final int submit_your_story = 2131886654;

    public static final int subscribe_now = 2131886657;

    public static final int subscribe_to_aa_grapevine = 2131886659;

    public static final int table_of_contents = 2131886666;

    public static final int thank_you_for_subscribing = 2131886668;

    public static final int time_placeholder = 2131886670;

    public static final int topics = 2131886673;

    public static final int unlock = 2131886676;

    public static final int unlock_this_article = 2131886677;

    public static final int view_previous_quotes = 2131886682;

    public static final int view_the_archive = 2131886683;

    public static final int web_exclusives = 2131886691;

    public static final int will_do_this_later = 2131886702;

    public static final int write_a_comment = 2131886703;

    public static final int y = 2131886704;

    public static final int year = 2131886705;

    public static final int years = 2131886709;

    public static final int yes = 2131886710;

    public static final int you_have_been_sober_for = 2131886712;

    public static final int you_re_signed_out = 2131886713;

    public static final int your_total_days_sober_is = 2131886717;

    private string() {
    }
  }
}
