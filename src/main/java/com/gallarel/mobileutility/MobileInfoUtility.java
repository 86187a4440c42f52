package com.gallarel.mobileutility;

import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.io.IOException;

public class MobileInfoUtility
{
	private Context mContext = null;
	private Debug.MemoryInfo	debugMemInfo;
	private ActivityManager mActivityManager = null;
	private ActivityManager.MemoryInfo activityMemInfo;
	private StorageManager mStorageManager = null;
	
	/**
	 * The context must be an android Context; any other object throws ClassCastException.
	 */
	public MobileInfoUtility(Object context)
	{
		this.mContext = (Context)context;
		
		debugMemInfo = new Debug.MemoryInfo();
		activityMemInfo = new ActivityManager.MemoryInfo();
		mActivityManager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
		mStorageManager = (StorageManager)mContext.getSystemService(Context.STORAGE_SERVICE);
	}
	
	/**
	 * Total PSS of this process in kilobytes; debugMemInfo is reused on each call.
	 */
	public int GetUsedMemoryKB()
	{
		Debug.getMemoryInfo(debugMemInfo);
		return debugMemInfo.getTotalPss();
	}
		
	public long GetAvailableMemoryBytes()
	{
		mActivityManager.getMemoryInfo(activityMemInfo);

        return activityMemInfo.availMem;
	}
	
	public long GetTotalMemoryBytes()
	{
		mActivityManager.getMemoryInfo(activityMemInfo);

        return activityMemInfo.totalMem;
	}
	
	/**
     * Returns the current available free space on the device in megabytes.
     *
     * @return a positive number of MB for the available space on the device,
     * or 0 if the free space could not be determined.
     */
	public long GetFreeDiskSpaceMB()
	{
		// On API 26 and above this is decimal megabytes (divided by 1000000). Below that it is
		// binary MiB (divided by 1024*1024), so results differ across versions.
		long totalFreeSpace = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			// Each app storage volume is visited once; entries that are null (volume unavailable) or
			// whose volume cannot be resolved are skipped.
			File[] extDirs = mContext.getExternalFilesDirs(null);
			for (File file : extDirs)
			{
				StorageVolume volume = file == null ? null : mStorageManager.getStorageVolume(file);
				if(volume != null)
				{
					long totalSpaceSize = 0;
					long freeSpaceMb = 0;
					//get total size and free space of primary storage.
					if(volume.isPrimary())
					{
						StorageStatsManager stats = (StorageStatsManager) mContext.getSystemService(Context.STORAGE_STATS_SERVICE);
						try
						{
							totalSpaceSize = stats.getTotalBytes(StorageManager.UUID_DEFAULT) / 1000000; 
							freeSpaceMb = stats.getFreeBytes(StorageManager.UUID_DEFAULT) / 1000000;
						}
						catch(IOException e)
						{
							// On IOException both values stay 0, so the primary volume counts as 0
							// MB.
							e.printStackTrace();
						}
					}
					//get secondary storage 
					else
					{
						totalSpaceSize = file.getTotalSpace() / 1000000;
						freeSpaceMb = file.getFreeSpace() / 1000000;
					}
					// Only free space is added; totalSpaceSize is computed but not used here.
					totalFreeSpace += freeSpaceMb;
				}
			}
			return totalFreeSpace;
		}
		else
		{
			try {
				// Older versions measure only the data partition.
				File path = Environment.getDataDirectory();
				StatFs stat = new StatFs(path.getPath());
				return stat.getAvailableBytes() / (1024L * 1024L);			
			} catch (Exception e) {
				// when in doubt, just say that we don't have any space.
				e.printStackTrace();
				return 0;
			}
		}
	}
	
	/**
	 * Returns the current total space on the device in megabytes.
	 *
	 * @return a positive number of MB for the total space on the device,
	 * or 0 if the total space could not be determined.
	 */
	public long GetTotalDiskSpaceMB()
	{
		long totalSpace = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			// Same volume walk as GetFreeDiskSpaceMB, summing totals instead of free space.
			File[] extDirs = mContext.getExternalFilesDirs(null);
			for (File file : extDirs)
			{
				StorageVolume volume = file == null ? null : mStorageManager.getStorageVolume(file);
				if(volume != null)
				{
					long totalSpaceSize = 0;
					long freeSpaceMb = 0;
					//get total size and free space of primary storage.
					if(volume.isPrimary())
					{
						StorageStatsManager stats = (StorageStatsManager) mContext.getSystemService(Context.STORAGE_STATS_SERVICE);
						try
						{
							totalSpaceSize = stats.getTotalBytes(StorageManager.UUID_DEFAULT) / 1000000; 
							freeSpaceMb = stats.getFreeBytes(StorageManager.UUID_DEFAULT) / 1000000;
						}
						catch(IOException e)
						{
							e.printStackTrace();
						}
					}
					//get secondary storage 
					else
					{
						totalSpaceSize = file.getTotalSpace() / 1000000;
						freeSpaceMb = file.getFreeSpace() / 1000000;
					}
					// Only total space is added; freeSpaceMb is computed but not used here.
					totalSpace += totalSpaceSize;
				}
			}
			return totalSpace;
		}
		else
		{
			try
			{
				File path = Environment.getDataDirectory();
				StatFs stat = new StatFs(path.getPath());
				// Binary MiB here, unlike the decimal megabytes used on API 26 and above.
				return stat.getTotalBytes() / (1024L * 1024L);
			}
			catch (Exception e)
			{
				// when in doubt, just say that we don't have any space.
				e.printStackTrace();
				return 0;
			}
		}
	}
}
