package com.fenvitix.tools.apkchannel.v2;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel id written into the APK Signing Block (APK signature scheme v2 layout):
 * the block sits right before the central directory, which the End of Central Directory record
 * points to.
 */
public class ApkChannelTool {
    /** ID of the ID-value pair holding the channel id (UTF-8). */
    public static final int CHANNEL_BLOCK_ID = 0x881155ff;

    private static final int EOCD_SIGNATURE = 0x06054b50;
    /**
     * 22 bytes is the fixed part of the EOCD record, without its comment.
     */
    private static final int EOCD_MIN_SIZE = 22;
    private static final String SIGNING_BLOCK_MAGIC = "APK Sig Block 42";

    /**
     * @return the channel id, or null when the APK has no signing block or no channel entry
     * @throws IOException when the file cannot be read or is not a zip
     */
    public static String readChannel(String apkPath) throws IOException {
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            long cdOffset = readCentralDirectoryOffset(apk);
            // Signing block footer: size (uint64) and the 16-byte magic, right before the central
            // directory.
            if (cdOffset < 24 + 8) {
                return null;
            }
            ByteBuffer footer = read(apk, cdOffset - 24, 24);
            long blockSize = footer.getLong();
            byte[] magic = new byte[16];
            footer.get(magic);
            if (!SIGNING_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))
                    || blockSize < 24 || blockSize + 8 > cdOffset) {
                return null;
            }
            // The pairs lie between the leading size field and the footer.
            ByteBuffer pairs = read(apk, cdOffset - blockSize, (int) (blockSize - 24));
            // Each pair is an 8-byte length covering the 4-byte id and the value, then the id,
            // then the value. 12 bytes is the smallest pair header.
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                // A length below 4 or beyond the remaining bytes means a malformed block, so
                // parsing stops with null.
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[(int) (length - 4)];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + (int) (length - 4));
            }
            return null;
        }
    }

    /** Finds the End of Central Directory record (it ends the file, followed only by the comment). */
    private static long readCentralDirectoryOffset(RandomAccessFile apk) throws IOException {
        long fileSize = apk.length();
        if (fileSize < EOCD_MIN_SIZE) {
            throw new IOException("not a zip file");
        }
        // The zip comment is at most 65535 bytes, so the EOCD lies within the last 22 + 65535
        // bytes, or within the whole file if that is shorter.
        int maxComment = (int) Math.min(0xffff, fileSize - EOCD_MIN_SIZE);
        ByteBuffer tail = read(apk, fileSize - EOCD_MIN_SIZE - maxComment, EOCD_MIN_SIZE + maxComment);
        // The scan runs backwards from the file's end. A signature counts only when its
        // comment-length field matches the bytes that follow it, so the same four bytes inside a
        // comment don't match.
        for (int commentLength = 0; commentLength <= maxComment; commentLength++) {
            int eocd = maxComment - commentLength;
            if (tail.getInt(eocd) == EOCD_SIGNATURE
                    && (tail.getShort(eocd + 20) & 0xffff) == commentLength) {
                // Offset 16 holds the central directory's start as a uint32. The mask keeps it
                // non-negative in a long.
                return tail.getInt(eocd + 16) & 0xffffffffL;
            }
        }
        throw new IOException("End of Central Directory record not found");
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        // ZIP and signing-block fields are little-endian.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
