/*
 * Four push event kinds (remote or local, foreground or click), each tied to a fixed int from 0 to
 * 3 that getValue returns.
 */
package com.fenvitix.api.push;

public enum INTLPushType {
    REMOTE_NOTIFICATION_FOREGROUND(0),
    REMOTE_NOTIFICATION_ClICK(1),
    LOCAL_NOTIFICATION_FOREGROUND(2),
    LOCAL_NOTIFICATION_ClICK(3);
    private final int value;

    private INTLPushType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
