/*
 * Writes two APK files into the activity's cache directory, one with a channel in its APK Signing
 * Block and one with a channel in its zip comment, reads each back with its matching reader, and
 * then reads the configured channel ID of the game's own APK. After that it opens a deep link,
 * checks two package names, checks the storage permission, and writes and reads back a boolean
 * preference. A failure with the channel files is printed, and the remaining steps still run.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenvitix.api.tool.INTLTools;
import com.fenvitix.api.tool.INTLToolsTest;
import com.fenvitix.tools.PermissionUtils;
import com.fenvitix.tools.PreferencesUtils;
import com.fenvitix.tools.apkchannel.v1.ApkExternalInfoTool;
import com.fenvitix.tools.apkchannel.v2.ApkChannelTool;

import java.io.File;

/**
 * The game's tools part: channel ids read from APK files (one built here with a channel written
 * into its APK Signing Block, one with a channel in its zip comment, and the game's own APK), a
 * deep link opened, installed packages asked for, the storage permission checked and a preference
 * kept.
 */
public class ToolsPart {
    public static void run(Activity activity) {
        try {
            File signed = new File(activity.getCacheDir(), "channel-v2.apk");
            // The first argument of INTLToolsTest.apk is the zip comment and the second is the
            // signing-block channel; null leaves that place without a value.
            INTLToolsTest.write(signed, INTLToolsTest.apk(null, "10086"));
            System.out.println("wrote " + signed.getName() + " with channel 10086 in its APK Signing Block");
            System.out.println("ApkChannelTool.readChannel: " + ApkChannelTool.readChannel(signed.getPath()));
            File commented = new File(activity.getCacheDir(), "channel-v1.apk");
            INTLToolsTest.write(commented, INTLToolsTest.apk("channelId=20017", null));
            System.out.println("wrote " + commented.getName() + " with zip comment \"channelId=20017\"");
            System.out.println("ApkExternalInfoTool.readChannelId: " + ApkExternalInfoTool.readChannelId(commented));
        } catch (Exception e) {
            System.out.println("channel files failed: " + e);
        }
        System.out.println("INTLTools.getConfigChannelID on the game's own APK "
                + new File(activity.getPackageCodePath()).getName() + " (no channel written): " + INTLTools.getConfigChannelID("ToolsPart"));

        INTLTools.openDeepLink("game://event/summer?ref=mail");
        // getNextStartedActivity returns null when nothing was started, and the print below
        // handles that case.
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("INTLTools.openDeepLink started: "
                + (started == null ? null : started.getAction() + " " + started.getDataString()));

        // The game's own package name serves as one that is installed, and com.example.absent as
        // one that is not.
        System.out.println("INTLTools.isAppInstalled " + activity.getPackageName() + ": "
                + INTLTools.isAppInstalled(activity, activity.getPackageName()));
        System.out.println("INTLTools.isAppInstalled com.example.absent: "
                + INTLTools.isAppInstalled(activity, "com.example.absent"));

        // The lambda only prints when it is run, and the returned boolean is printed either way.
        boolean granted = PermissionUtils.getInstance().checkWRPermissionGranted(activity,
                () -> System.out.println("PermissionUtils: the game shows its own permission dialog"));
        System.out.println("PermissionUtils.checkWRPermissionGranted: " + granted);

        // The value is read back with a default of false, so a printed true means the write was
        // kept.
        PreferencesUtils.putBoolean(activity, "first_launch_done", true);
        System.out.println("PreferencesUtils first_launch_done: "
                + PreferencesUtils.getBoolean(activity, "first_launch_done", false));
    }
}
