/*
 * Contract for an analytics backend: setup, login and logout notifications, and reporting of
 * tagged events and revenue with string parameters and a callback ID.
 */
package com.fenvitix.core.analytics;

import com.fenvitix.api.auth.INTLAuthResult;

import java.util.HashMap;

public interface AnalyticsInterface {
    void init();

    void onLoginNotify(INTLAuthResult loginResult);

    void onLogoutNotify();

    void reportEvent(String eventTag, String eventName, HashMap<String, String> params, String callbackId);

    void reportRevenue(String orderId, String eventName, String currency, String revenueAmount, HashMap<String, String> params, String callbackId);
}
