package com.minomex.tdm;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static final int DisableDeviceInfo = 2131558400;

    public static final int RouterAddressFormal = 2131558401;

    public static final int RouterAddressTest = 2131558402;

    public static final int tdm_AppId = 2131558496;
  }
}
