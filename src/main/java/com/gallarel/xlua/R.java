package com.gallarel.xlua;

public final class R {
    private R() {}
  }
