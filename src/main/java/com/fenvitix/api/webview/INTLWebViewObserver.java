/*
 * One-method callback that receives an INTLWebViewRet; INTLWebView.setWebViewObserver takes an
 * instance of it.
 */
package com.fenvitix.api.webview;

public interface INTLWebViewObserver
{
    void onWebViewOptNotify(INTLWebViewRet ret);
}
