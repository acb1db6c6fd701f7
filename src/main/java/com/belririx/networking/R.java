package com.belririx.networking;

public final class R {
  private R() {
  }

  public static final class xml {
    public static final int backup_rules = 2132082688;

    public static final int data_extraction_rules = 2132082689;

    private xml() {
    }
  }
}
