package com.fenvitix.core.push;

import com.fenvitix.api.INTLBaseParams;
import com.fenvitix.api.push.INTLLocalNotification;

/**
 * Contract for a push plug-in; each call answers the host through one plug-in callback carrying
 * the params' seq_id_.
 */
public interface PushInterface {

    /**
     * Results come back only through the plug-in callback, which is matched by the params'
     * seq_id_, not through a return value.
     */
    void registerPush(INTLBaseParams params, String account);

    void unregisterPush(INTLBaseParams params);

    void setTag(INTLBaseParams params, String tag);

    void deleteTag(INTLBaseParams params, String tag);

    void addLocalNotification(INTLBaseParams params, INTLLocalNotification localNotification);

    void clearLocalNotifications(INTLBaseParams params);

    void setAccount(INTLBaseParams params, String account);

    void deleteAccount(INTLBaseParams params, String account);
}
