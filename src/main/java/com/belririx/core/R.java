package com.belririx.core;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f060023;

    public static final int purple_200 = 0x7f060270;

    public static final int purple_500 = 0x7f060271;

    public static final int purple_700 = 0x7f060272;

    public static final int teal_200 = 0x7f060283;

    public static final int teal_700 = 0x7f060284;

    public static final int white = 0x7f060289;

    private color() {}
  }

  public static final class style {
    public static final int IxdeTraDatePickerStyle = 0x7f130000;

    public static final int IxdeTraDatePickerStyleRed = 0x7f130001;

    public static final int SpinnerCalendarStyle = 0x7f130195;

    public static final int Theme_IxdeTra = 0x7f130211;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f150000;

    public static final int data_extraction_rules = 0x7f150001;

    private xml() {}
  }
}
