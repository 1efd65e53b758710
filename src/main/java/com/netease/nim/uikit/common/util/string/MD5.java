/*
 * Computes MD5 digests and renders them as lower-case hex. Both public methods take a fresh
 * MessageDigest from newDigest. They feed it either the UTF-8 bytes of a string or a file read in
 * 8 KB chunks, and pass the 16-byte result to hex for 32 characters.
 */
package com.netease.nim.uikit.common.util.string;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex, of a string or of a file's content.
 */
public final class MD5 {
    private MD5() {
    }

    public static String getMD5(String content) {
        if (content == null) {
            return null;
        }
        // A new digest per call keeps callers from sharing one MessageDigest, which holds state
        // between updates.
        MessageDigest digest = newDigest();
        digest.update(content.getBytes(StandardCharsets.UTF_8));
        return hex(digest.digest());
    }

    /** The digest of a file's bytes, or null when it can't be read. */
    public static String getStreamMD5(String filePath) {
        if (filePath == null) {
            return null;
        }
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(filePath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return hex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two digits, high nibble first. Masking with 0xf drops sign
            // extension, so byte 0xAB (-85) yields 'a' then 'b'.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
