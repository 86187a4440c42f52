/*
 * String constants that name channels, so code compares against one spelling; SquareEnixAuth sets
 * its channel_ with a literal that is not listed here.
 */
package com.fenvitix.core;

public class INTLChannel {
    public static final String Guest = "Guest";
    public static final String Facebook = "Facebook";
    public static final String Twitter = "Twitter";
    public static final String Google = "Google";
    public static final String GameCenter = "GameCenter";
    public static final String VK = "VK";
    public static final String QQ = "QQ";
    public static final String WeChat = "WeChat";
    public static final String Dmm = "Dmm";

    /**
     * The group after the blank line includes names of service SDKs, such as Adjust, whose SDK
     * AdjustUtil calls, and Firebase.
     */
    public static final String Adjust = "Adjust";
    public static final String Firebase = "Firebase";
    public static final String AppsFlyer = "AppsFlyer";
    public static final String Bugly = "Bugly";
    public static final String Beacon = "Beacon";
    public static final String XG = "XG";
}
