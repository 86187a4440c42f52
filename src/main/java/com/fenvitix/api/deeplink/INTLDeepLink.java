/*
 * Passes a deep link string to native code.
 */
package com.fenvitix.api.deeplink;

public class INTLDeepLink {

    public native static void receive(String deeplink);
}
