package com.fenvitix.webview;

// Carries the web view process's log lines to the main process.
interface WebViewAIDL {
    void writeLog(int lv, String content);
}
