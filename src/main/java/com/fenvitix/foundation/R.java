package com.fenvitix.foundation;

public final class R {

    private R() {
    }
}
