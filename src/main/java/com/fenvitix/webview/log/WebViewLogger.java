/*
 * Declares an interface of four methods, each taking one String message.
 */
package com.fenvitix.webview.log;

public interface WebViewLogger {
    void d(String msg);

    void i(String msg);

    void w(String msg);

    void e(String msg);
}
