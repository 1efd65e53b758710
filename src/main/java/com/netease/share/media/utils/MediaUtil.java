/*
 * Stateless media helpers: scheduling file deletion at exit, random UUID strings, ADTS header
 * inspection and native library loading. The ADTS pair works together. getADTSSampleRateHz first
 * calls isADTSFile, then reopens the file to read the sampling-frequency index from the third
 * header byte. Failures are logged or printed and mapped to false or -1, except in deleteOnExit,
 * which rethrows.
 */
package com.netease.share.media.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Media helper methods: files, UUIDs, ADTS headers and native libraries.
 * <p/>
 */
public class MediaUtil {
    private static final String TAG = "MediaUtil";


    /**
     * Delete the file when the process completes normally
     */
    public static void deleteOnExit(String file) {
        // Empty paths are ignored; only a file existing at call time is registered, and the JVM
        // deletes it on normal termination.
        if (TextUtils.isEmpty(file)) {
            return;
        }
        try {
            File f = new File(file);
            if (f.exists()) {
                f.deleteOnExit();
            }
        } catch (Exception e) {
            Log.e(TAG, file + "delete file failed,exception = " + e);
            throw e;
        }
    }

    /**
     * generate a 32-character random string
     */
    public static String get32UUID() {
        // Removing the four hyphens from the 36-character UUID form leaves 32 hex digits.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    public static String get36UUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Indexed by the ADTS 4-bit sampling-frequency index; the 13 entries cover indexes 0 to 12.
     */
    private static final int[] SAMPLING_RATE = new int[]{96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    public static int getADTSSampleRateHz(String filePath) {
        int ret = -1;

        if (!isADTSFile(filePath)) {
            return ret;
        }

        BufferedInputStream reader = null;
        try {
            reader = new BufferedInputStream(new FileInputStream(filePath));
            byte[] tmp = new byte[3];
            reader.read(tmp, 0, 3);
            // Bits 2 to 5 of the third byte hold the index; the shift binds tighter than &, and
            // the mask also strips sign extension from the signed byte. Example: 0x50 gives 20 &
            // 15 = 4, so 44100 Hz.
            int index = tmp[2] >> 2 & 0xF;
            // indexes past the table are reserved and leave -1
            if (index < SAMPLING_RATE.length) {
                ret = SAMPLING_RATE[index];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return ret;
    }

    public static boolean isADTSFile(String filePath) {
        boolean ret = false;
        if (!TextUtils.isEmpty(filePath)) {
            BufferedInputStream reader = null;

            try {
                reader = new BufferedInputStream(new FileInputStream(filePath));
                byte[] tmp = new byte[2];
                reader.read(tmp, 0, 2);
                // Requires the 12-bit sync word 0xFFF and layer bits 00, while ignoring the MPEG
                // version and protection bits. FF F1 and FF F9 pass, but an MPEG audio frame
                // starting FF FB fails because its layer bits are set.
                if (((tmp[0] & 0xFF) == 0xFF) && ((tmp[1] & 0xF6) == 0xF0)) {
                    ret = true;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (reader != null) {
                    try {
                        reader.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }// end of if(!TextUtils.isEmpty(filePath))

        return ret;
    }

    public static boolean loadLibrary(String library) {
        try {
            // Catching Throwable covers UnsatisfiedLinkError, so a missing or incompatible library
            // returns false instead of crashing.
            System.loadLibrary(library);
            return true;
        }
        catch (Throwable e) {
            Log.e(TAG, "load library " + library + " failed", e);
        }

        return false;
    }
}
