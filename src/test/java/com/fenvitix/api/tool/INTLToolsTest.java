/*
 * Robolectric tests of INTLTools: reading the channel id of the running APK, opening deep links,
 * and checking installed packages. setUp writes two synthetic APKs to the cache dir, one with the
 * channel id in an APK Signing Block and one with it in the zip comment. channelOf points the
 * loaded APK's mAppDir at one of them by reflection. tearDown restores the real code path so later
 * tests see the original package.
 */
package com.fenvitix.api.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.fenvitix.api.INTLSDK;
import com.fenvitix.api.config.INTLConfig;
import com.valvirio.android_googleplay.FullmetalAlchemistMobilejp.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class INTLToolsTest {
    private MainActivity activity;
    /**
     * The context's internal mPackageInfo object, whose mAppDir field decides which file counts as
     * the app's APK.
     */
    private Object loadedApk;
    private String codePath;
    private File dir;

    @Before
    public void setUp() throws IOException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        loadedApk = ReflectionHelpers.getField(activity.getBaseContext(), "mPackageInfo");
        // Saved so tearDown can put mAppDir back.
        codePath = activity.getPackageCodePath();
        dir = activity.getCacheDir();
        // block.apk carries 10086 only in a signing block, and comment.apk carries
        // "channelId=20017" only in the zip comment.
        write(new File(dir, "block.apk"), apk(null, "10086"));
        write(new File(dir, "comment.apk"), apk("channelId=20017", null));
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(loadedApk, "mAppDir", codePath);
    }

    /** A one-entry zip, with a zip comment and/or an APK Signing Block holding the channel id. */
    public static byte[] apk(String comment, String blockChannel) throws IOException {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[]{3, 0, 8, 0});
            zip.closeEntry();
            // When set, the comment is written after the end-of-central-directory record.
            if (comment != null) {
                zip.setComment(comment);
            }
        }
        byte[] bytes = zipBytes.toByteArray();
        // Without a channel for the block, the plain zip is returned unchanged.
        if (blockChannel == null) {
            return bytes;
        }
        byte[] value = blockChannel.getBytes(StandardCharsets.UTF_8);
        // size, a v2 signature pair (id 0x7109871a), the channel pair, size again, magic
        ByteBuffer block = ByteBuffer.allocate(8 + 16 + 12 + value.length + 24).order(ByteOrder.LITTLE_ENDIAN);
        // Both size fields hold the capacity minus the 8-byte leading size. For "10086" (5 bytes)
        // the capacity is 8+16+12+5+24 = 65, so both fields hold 57. The channel pair's length, 4
        // + value.length, covers its 4-byte id plus the value.
        block.putLong(block.capacity() - 8).putLong(8).putInt(0x7109871a).putInt(0)
                .putLong(4 + value.length).putInt(0x881155ff).put(value)
                .putLong(block.capacity() - 8).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        // The end-of-central-directory record is 22 bytes followed by the comment.
        // comment.length() works as its byte count for the single-byte ASCII comments used here.
        int eocd = bytes.length - 22 - (comment == null ? 0 : comment.length());
        ByteBuffer zip = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // Offset 16 of that record is the central directory's start. It is moved forward by the
        // block size because the block is inserted just before the central directory.
        int cdOffset = zip.getInt(eocd + 16);
        zip.putInt(eocd + 16, cdOffset + block.capacity());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The output order is entries, then the block, then the central directory and end record.
        out.write(bytes, 0, cdOffset);
        out.write(block.array());
        out.write(bytes, cdOffset, bytes.length - cdOffset);
        return out.toByteArray();
    }

    public static void write(File file, byte[] bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    private String channelOf(String apk) {
        // Only the path is changed, so a name that does not exist (missing.apk) tests the fallback
        // for an unreadable file.
        ReflectionHelpers.setField(loadedApk, "mAppDir", new File(dir, apk).getPath());
        return INTLTools.getConfigChannelID("test");
    }

    @Test
    public void configChannelIdChoosesTheReaderAndFallsBack() {
        // With default config the signing-block reader is used: block.apk yields 10086, while
        // comment.apk falls back to "00000000". After INTL_V2_SIGN_ENABLE is set to 0 the comment
        // reader is used and the results swap.
        assertEquals("10086", channelOf("block.apk"));
        assertEquals("00000000", channelOf("comment.apk"));
        INTLConfig.setConfig(new HashMap<>(Collections.singletonMap("INTL_V2_SIGN_ENABLE", "0")));
        assertEquals("20017", channelOf("comment.apk"));
        assertEquals("00000000", channelOf("block.apk"));
        assertEquals("00000000", channelOf("missing.apk"));

        // With no cached activity the lookup also falls back. The activity is put back afterwards
        // so the other tests still have it.
        ReflectionHelpers.setStaticField(INTLSDK.class, "mActivityCached", null);
        assertEquals("00000000", INTLTools.getConfigChannelID("test"));
        ReflectionHelpers.setStaticField(INTLSDK.class, "mActivityCached", activity);
    }

    @Test
    public void openDeepLinkStartsViewIntent() {
        INTLTools.openDeepLink("game://event/summer?ref=mail");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("game://event/summer?ref=mail", started.getDataString());

        // a link no installed app handles is only logged
        shadowOf(activity.getApplication()).checkActivities(true);
        INTLTools.openDeepLink("nobody://handles/this");
    }

    @Test
    public void isAppInstalledForInstalledAndAbsentPackages() {
        PackageInfo friend = new PackageInfo();
        friend.packageName = "com.example.friend";
        // Registers the package with the shadow package manager, so only this name reads as
        // installed.
        shadowOf(activity.getPackageManager()).installPackage(friend);
        assertTrue(INTLTools.isAppInstalled(activity, "com.example.friend"));
        assertFalse(INTLTools.isAppInstalled(activity, "com.example.absent"));
    }
}
