/*
 * Encodes bytes as padded Base64 text using a caller-supplied alphabet indexed 0 to 63. Whole
 * 3-byte groups are encoded in a loop, then a 1- or 2-byte tail is encoded and padded with '=', so
 * the output length is always a multiple of four.
 */
package unnamed;

import kotlin.text.Charsets;

import okio.ByteString;

public abstract class Base64Encoder {
    // Standard and URL-safe Base64 alphabets.
    public static final byte[] BASE64;
    public static final byte[] BASE64_URL_SAFE;

    static {
        ByteString.Companion.getClass();
        BASE64 = ByteStrings.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").getData$okio();
        BASE64_URL_SAFE = ByteStrings.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").getData$okio();
    }

    public static final String encode(byte[] input, byte[] map) {
        // Four output bytes for each started group of three input bytes: 5 input bytes give ((5 +
        // 2) / 3) * 4 = 8.
        byte[] out = new byte[((input.length + 2) / 3) * 4];
        // Largest multiple of three not above the input length, for example 3 for 5 bytes; the
        // remaining 0 to 2 bytes form the tail.
        int length = input.length - (input.length % 3);
        int outIndex = 0;
        int inIndex = 0;
        while (inIndex < length) {
            byte b0 = input[inIndex];
            int secondIndex = inIndex + 1;
            byte b1 = input[secondIndex];
            int thirdIndex = inIndex + 2;
            byte b2 = input[thirdIndex];
            // Masking with 255 drops the sign extension of negative bytes before the 24 bits are
            // cut into four 6-bit indices.
            out[outIndex] = map[(b0 & 255) >> 2];
            out[outIndex + 1] = map[((b0 & 3) << 4) | ((b1 & 255) >> 4)];
            out[outIndex + 2] = map[((b1 & 15) << 2) | ((b2 & 255) >> 6)];
            out[outIndex + 3] = map[b2 & 63];
            inIndex += 3;
            outIndex += 4;
        }
        int fullLength = length;
        int remainder = input.length - fullLength;
        // 61 is the '=' padding character
        if (remainder == 1) {
            // One leftover byte gives two characters and two '=' signs. With the standard table,
            // byte 77 gives indices 19 and 16, which is "TQ==".
            byte first = input[fullLength];
            out[outIndex] = map[(first & 255) >> 2];
            out[outIndex + 1] = map[(first & 3) << 4];
            int padIndex = outIndex + 3;
            out[outIndex + 2] = 61;
            outIndex += 4;
            out[padIndex] = 61;
        } else if (remainder == 2) {
            byte first = input[fullLength];
            byte second = input[fullLength + 1];
            out[outIndex] = map[(first & 255) >> 2];
            out[outIndex + 1] = map[((first & 3) << 4) | ((second & 255) >> 4)];
            int padIndex = outIndex + 3;
            out[outIndex + 2] = map[(second & 15) << 2];
            outIndex += 4;
            out[padIndex] = 61;
        }
        // The output holds only alphabet bytes and '='.
        return new String(out, Charsets.UTF_8);
    }
}
