package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenvitix.api.tool.INTLTools;
import com.fenvitix.tools.PermissionUtils;
import com.fenvitix.tools.PreferencesUtils;
import com.fenvitix.tools.apkchannel.v1.ApkExternalInfoTool;
import com.fenvitix.tools.apkchannel.v2.ApkChannelTool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
            write(signed, apk(null, "10086"));
            System.out.println("wrote " + signed.getName() + " with channel 10086 in its APK Signing Block");
            System.out.println("ApkChannelTool.readChannel: " + ApkChannelTool.readChannel(signed.getPath()));
            File commented = new File(activity.getCacheDir(), "channel-v1.apk");
            write(commented, apk("channelId=20017", null));
            System.out.println("wrote " + commented.getName() + " with zip comment \"channelId=20017\"");
            System.out.println("ApkExternalInfoTool.readChannelId: " + ApkExternalInfoTool.readChannelId(commented));
        } catch (Exception e) {
            System.out.println("channel files failed: " + e);
        }
        System.out.println("INTLTools.getConfigChannelID on the game's own APK "
                + new File(activity.getPackageCodePath()).getName() + " (no channel written): " + INTLTools.getConfigChannelID("ToolsPart"));

        INTLTools.openDeepLink("game://event/summer?ref=mail");
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("INTLTools.openDeepLink started: "
                + (started == null ? null : started.getAction() + " " + started.getDataString()));

        System.out.println("INTLTools.isAppInstalled " + activity.getPackageName() + ": "
                + INTLTools.isAppInstalled(activity, activity.getPackageName()));
        System.out.println("INTLTools.isAppInstalled com.example.absent: "
                + INTLTools.isAppInstalled(activity, "com.example.absent"));

        boolean granted = PermissionUtils.getInstance().checkWRPermissionGranted(activity,
                () -> System.out.println("PermissionUtils: the game shows its own permission dialog"));
        System.out.println("PermissionUtils.checkWRPermissionGranted: " + granted);

        PreferencesUtils.putBoolean(activity, "first_launch_done", true);
        System.out.println("PreferencesUtils first_launch_done: "
                + PreferencesUtils.getBoolean(activity, "first_launch_done", false));
    }

    /** A one-entry zip, with a zip comment and/or an APK Signing Block holding the channel id. */
    private static byte[] apk(String comment, String blockChannel) throws Exception {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[]{3, 0, 8, 0});
            zip.closeEntry();
            if (comment != null) {
                zip.setComment(comment);
            }
        }
        byte[] bytes = zipBytes.toByteArray();
        if (blockChannel == null) {
            return bytes;
        }
        byte[] value = blockChannel.getBytes(StandardCharsets.UTF_8);
        // size, a v2 signature pair (id 0x7109871a, empty here), the channel pair, size, magic
        ByteBuffer block = ByteBuffer.allocate(8 + 16 + 12 + value.length + 24).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(block.capacity() - 8).putLong(8).putInt(0x7109871a).putInt(0)
                .putLong(4 + value.length).putInt(ApkChannelTool.CHANNEL_BLOCK_ID).put(value)
                .putLong(block.capacity() - 8).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        // The block goes right before the central directory, whose offset in the EOCD moves on.
        int eocd = bytes.length - 22 - (comment == null ? 0 : comment.length());
        ByteBuffer zip = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        int cdOffset = zip.getInt(eocd + 16);
        zip.putInt(eocd + 16, cdOffset + block.capacity());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(bytes, 0, cdOffset);
        out.write(block.array());
        out.write(bytes, cdOffset, bytes.length - cdOffset);
        return out.toByteArray();
    }

    private static void write(File file, byte[] bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
