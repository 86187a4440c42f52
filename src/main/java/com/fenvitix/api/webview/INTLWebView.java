/*
 * Declares static methods implemented in native code that take an observer, a URL with display
 * flags and a background color, or JSON strings.
 */
package com.fenvitix.api.webview;

public class INTLWebView
{
    public static native void setWebViewObserver(INTLWebViewObserver observer);
    
    public static native void openUrl(String url, int mode, boolean closeable, boolean showtoolbar, boolean showloading, String bgcolor);
    
    public static native void callJS(String jsonString);
    
    public static native String getEncryptUrl(String jsonString);
}
