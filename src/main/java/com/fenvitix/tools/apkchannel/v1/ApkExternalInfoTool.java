package com.fenvitix.tools.apkchannel.v1;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

/**
 * Reads the channel id kept in the APK's zip comment as {@code channelId=<id>} (the v1 way: the
 * comment is outside the v1 JAR signature).
 */
public class ApkExternalInfoTool {
    /**
     * \S+ stops at the first whitespace, and only the first match counts.
     */
    private static final Pattern CHANNEL_ID = Pattern.compile("channelId=(\\S+)");

    /**
     * @return the channel id, or null when the comment is missing or holds none
     * @throws IOException when the file cannot be read as a zip
     */
    public static String readChannelId(File apk) throws IOException {
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            // Null when the zip has no comment.
            if (comment == null) {
                return null;
            }
            Matcher matcher = CHANNEL_ID.matcher(comment);
            return matcher.find() ? matcher.group(1) : null;
        }
    }
}
