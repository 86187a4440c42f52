/*
 * Native entry points for registering the cutout observer and asking for display cutout data.
 */
package com.fenvitix.api.cutout;

public class INTLDisplayCutout {

    public static native void setCutoutObserver(INTLCutoutObserver cutoutObserver);

    public static native void loadDisplayCutoutData();
}
