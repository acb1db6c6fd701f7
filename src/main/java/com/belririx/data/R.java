package com.belririx.data;

public final class R {
  private R() {}

  public static final class string {
    public static final int season_subtitle = 2131886615;

    public static final int season_title = 2131886616;

    public static final int web_ixdetra_youtube = 2131886685;

    public static final int web_audio_project_url = 2131886686;

    public static final int web_carry_message_url = 2131886687;

    public static final int web_joinus_url = 2131886718;

    public static final int web_default_url = 2131886689;

    public static final int web_events_url = 2131886690;

    public static final int web_get_involved_url = 2131886693;

    public static final int web_important_updates_url = 2131886694;

    public static final int web_meeting_guide_url = 2131886695;

    public static final int web_resources_url = 2131886696;

    public static final int web_sobriety_card = 2131886697;

    public static final int web_store_url = 2131886698;

    public static final int web_submit_story_url = 2131886699;

    public static final int web_subscription_url = 2131886700;

    private string() {}
  }

  public static final class xml {
    public static final int backup_rules = 2132082688;

    public static final int data_extraction_rules = 2132082689;

    public static final int remote_config_defaults = 2132082692;

    private xml() {}
  }
}
