package com.gallarel.unitysystemuptime;

import android.os.SystemClock;

public class SystemUptime {
    
    /**
     * get system uptime in millisecond
     */
    public static long getSystemUptime() {
        // Counts time since boot including deep sleep, so it keeps rising while the device is
        // asleep.
        return SystemClock.elapsedRealtime();
    }
}
