/*
 * Calls each Unity-facing Java plug-in with the started activity: the audio plug-in with its
 * callbacks, the memory and storage readers, a native alert dialog, the uptime reader and the
 * clipboard. Before the memory and storage readers run, the Robolectric shadows of
 * ActivityManager, StorageManager and StorageStatsManager are given fixed figures, so the printed
 * values can be checked against them. Work posted to the main looper, such as broadcasts, the
 * dialog and the clipboard write, is run by idling the looper before anything that depends on it
 * is read.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import com.gallarel.andaudioplugin.AndAudioPlugin;
import com.gallarel.memoryinfo.MemoryInfo;
import com.gallarel.mobileutility.MobileInfoUtility;
import com.gallarel.unitynativedialog.NativeDialog;
import com.gallarel.unitysystemuptime.SystemUptime;
import com.jalbenex.unityclipboard.Clipboard;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

/**
 * The Unity scripts' part: each Java plug-in called as the game's scripts call it, with the game
 * activity (UnityPlayer.currentActivity) started.
 */
public class UnityPluginsPart {
    public static void run(Activity activity) {
        // AndAudioPlugin: volume and headset state, and their callbacks.
        AndAudioPlugin audio = new AndAudioPlugin();
        // The plug-in is initialized before any callback is registered or any current value is
        // read.
        audio.InitialAndAudioPlugin();
        // Registering these callbacks before the broadcasts below lets the volume and headset
        // changes reach them; the callbacks only print.
        audio.RegisterVolumeChangedCallback(value -> System.out.println("AndAudioPlugin VolumeChanged(" + value + ")"));
        audio.RegisterAudioRouteChangedCallback(
                value -> System.out.println("AndAudioPlugin HeadsetChanged(" + value + ")"),
                value -> System.out.println("AndAudioPlugin BluetoothHeadsetChanged(" + value + ")"));
        System.out.println("AndAudioPlugin GetVolumeCurrentValue: " + audio.GetVolumeCurrentValue());
        System.out.println("AndAudioPlugin GetHeadsetCurrentState: " + audio.GetHeadsetCurrentState());
        System.out.println("AndAudioPlugin GetBluetoothHeadsetCurrentState: " + audio.GetBluetoothHeadsetCurrentState());
        // The system turns the music volume up and broadcasts the change; then a headset is plugged in.
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // This sets half the maximum music volume using integer division; flag 0 asks for no
        // volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        // The broadcast names the music stream in its stream-type extra.
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC));
        // In ACTION_HEADSET_PLUG, state 1 means a headset was plugged in.
        activity.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // Idling delivers both broadcasts while the callbacks are still registered, since they are
        // unregistered only on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        // The callbacks are removed before the plug-in is disposed.
        audio.UnregisterVolumeChangedCallback();
        audio.UnregisterAudioRouteChangedCallback();
        audio.DisposeAndAudioPlugin();

        // The device Robolectric plays has no memory or storage figures of its own: give it 4 GiB
        // of RAM (1.5 GiB free) and a 64 GB primary storage volume with 12.5 GB free.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4 × 1,073,741,824 = 4,294,967,296 bytes, which is 4 GiB.
        memory.totalMem = 4L << 30;
        // 3L << 29 is 3 × 536,870,912 = 1,610,612,736 bytes, which is 1.5 GiB.
        memory.availMem = 3L << 29;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        File filesDir = activity.getExternalFilesDir(null);
        // This adds a primary, mounted volume at the external files directory for the current
        // user.
        shadowOf((StorageManager) activity.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("primary", filesDir, "Internal storage", Process.myUserHandle(), "mounted")
                        .setIsPrimary(true).build());
        // The free and total bytes for the default storage UUID are set in decimal units: 12.5 GB
        // free out of 64 GB.
        shadowOf((StorageStatsManager) activity.getSystemService(Context.STORAGE_STATS_SERVICE))
                .setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 12_500_000_000L, 64_000_000_000L);

        // This line and the ones after it run only after all the figures above are set.
        System.out.println("MemoryInfo.getTotalMemory: " + MemoryInfo.getTotalMemory() + " MiB");

        MobileInfoUtility info = new MobileInfoUtility(activity);
        System.out.println("MobileInfoUtility GetUsedMemoryKB: " + info.GetUsedMemoryKB());
        System.out.println("MobileInfoUtility GetAvailableMemoryBytes: " + info.GetAvailableMemoryBytes());
        System.out.println("MobileInfoUtility GetTotalMemoryBytes: " + info.GetTotalMemoryBytes());
        System.out.println("MobileInfoUtility GetFreeDiskSpaceMB: " + info.GetFreeDiskSpaceMB());
        System.out.println("MobileInfoUtility GetTotalDiskSpaceMB: " + info.GetTotalDiskSpaceMB());

        // The looper is idled before the latest dialog is looked up, so any work posted by
        // showAlertDialog has run by then.
        NativeDialog.showAlertDialog("Download the update?", "OK");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A missing dialog prints false and a null message instead of failing.
        System.out.println("NativeDialog shown: " + (dialog != null && dialog.isShowing())
                + ", message \"" + (dialog == null ? null : shadowOf(dialog).getMessage()) + "\"");

        System.out.println("SystemUptime.getSystemUptime: " + SystemUptime.getSystemUptime() + " ms");

        // Idling after setText ensures a posted write has run before getText reads it.
        Clipboard.setText("friend code 1234-5678");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Clipboard.getText: \"" + Clipboard.getText() + "\"");
    }
}
