package com.ixdetra.podcasts;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int ic_button_pause = 2131230969;

    public static final int ic_button_play = 2131230970;

    public static final int ic_chevron_right_grey = 2131230983;

    public static final int ic_microphone = 2131231017;

    public static final int ic_play = 2131231033;

    public static final int ic_stop_red = 2131231061;

    private drawable() {}
  }

  public static final class string {
    public static final int button_title_continue = 2131886152;

    public static final int button_title_pause = 2131886153;

    public static final int button_title_play = 2131886154;

    public static final int loading = 2131886360;

    public static final int min_left = 2131886466;

    public static final int play = 2131886577;

    public static final int playback_notification_channel_description = 2131886578;

    public static final int playback_notification_channel_name = 2131886579;

    public static final int podcasts = 2131886582;

    public static final int seasons = 2131886617;

    public static final int share = 2131886621;

    public static final int the_newest_podcast = 2131886669;

    private string() {}
  }
}
