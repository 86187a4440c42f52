/*
 * Runs several Unity plugin classes against Robolectric shadows of system services, with a
 * UnityPlayerActivity set up before each test. It checks total memory in MiB and free and total
 * disk space in decimal MB summed over storage volumes. It also checks that a new native alert
 * replaces the one shown, and that clipboard text can be written and read back.
 */
package com.gallarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.usage.StorageStatsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Process;
import android.os.storage.StorageManager;

import com.gallarel.memoryinfo.MemoryInfo;
import com.gallarel.mobileutility.MobileInfoUtility;
import com.gallarel.unitynativedialog.NativeDialog;
import com.jalbenex.unityclipboard.Clipboard;
import com.valvirio.android_googleplay.FullmetalAlchemistMobilejp.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UnityPluginsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @Test
    public void totalMemoryInMiB() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 3 GiB plus 1000 bytes is 3221226472 bytes; divided by 1048576 that gives 3072, with the
        // extra 1000 bytes dropped.
        info.totalMem = 3L * 1024 * 1024 * 1024 + 1000;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        assertEquals(3072, MemoryInfo.getTotalMemory());
    }

    @Test
    public void diskSpaceOverStorageVolumes() {
        // the null entry is a removable volume that is not mounted
        File[] dirs = {activity.getExternalFilesDir(null), activity.getDir("sdcard1", 0), activity.getDir("usb2", 0), null};
        // Supplies the four directories as the external files dirs the utility walks; every other
        // call goes to the activity.
        ContextWrapper context = new ContextWrapper(activity) {
            @Override
            public File[] getExternalFilesDirs(String type) {
                return dirs;
            }
        };
        StorageManager storage = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        // Only the first directory is registered as a volume, marked primary; the other three have
        // none yet.
        shadowOf(storage).addStorageVolume(volume(dirs[0]).setIsPrimary(true).build());
        // The primary volume's figures come from storage stats for UUID_DEFAULT: 5,000,000,000
        // free and 64,000,000,000 total bytes. Divided by 1,000,000, these give 5000 and 64000.
        shadowOf((StorageStatsManager) activity.getSystemService(Context.STORAGE_STATS_SERVICE))
                .setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 5_000_000_000L, 64_000_000_000L);
        MobileInfoUtility utility = new MobileInfoUtility(context);
        // Primary volume in decimal MB from the storage stats; directories without a volume skipped.
        assertEquals(5000, utility.GetFreeDiskSpaceMB());
        assertEquals(64000, utility.GetTotalDiskSpaceMB());
        // A secondary volume counts its directory's own size.
        shadowOf(storage).addStorageVolume(volume(dirs[1]).setIsPrimary(false).build());
        // The total becomes 64000 plus the second directory's total space in whole MB; the free
        // figure is not checked again.
        assertEquals(64000 + dirs[1].getTotalSpace() / 1000000, utility.GetTotalDiskSpaceMB());
    }

    private static StorageVolumeBuilder volume(File dir) {
        // Uses the directory name as both id and description, with the current user and the
        // mounted state.
        return new StorageVolumeBuilder(dir.getName(), dir, dir.getName(), Process.myUserHandle(), "mounted");
    }

    @Test
    public void dialogReplacesThePreviousOne() {
        NativeDialog.showAlertDialog("first", "OK");
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Showing a second alert must dismiss the first, leaving one dialog on screen.
        NativeDialog.showAlertDialog("second", "OK");
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertEquals("second", shadowOf(second).getMessage().toString());
    }

    @Test
    public void clipboardRoundTripAndNonTextClip() {
        Clipboard.setText("hello");
        assertEquals("hello", Clipboard.getText());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A clip holding only a URI reads back as an empty string, not null.
        clipboard.setPrimaryClip(ClipData.newRawUri("link", Uri.parse("content://x/1")));
        assertEquals("", Clipboard.getText());
    }
}
