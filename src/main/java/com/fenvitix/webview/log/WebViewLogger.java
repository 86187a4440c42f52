package com.fenvitix.webview.log;

public interface WebViewLogger {
    void d(String tag);

    void i(String tab);

    void w(String tag);

    void e(String tag);
}
