package com.zennomex.renmevik.rxbus;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int app_name = 2131755091;

    private string() {
    }
  }
}
