/*
 * Reports the device's total RAM in mebibytes through the current Unity activity's
 * ActivityManager.
 */
package com.gallarel.memoryinfo;

import android.app.ActivityManager;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

public class MemoryInfo
{
	public static long getTotalMemory()
	{
		ActivityManager am = (ActivityManager)UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
		
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
		
        // 1048576 is 1024 × 1024, so the division truncates bytes to whole MiB.
        return mi.totalMem / 1048576L;
	}
}
