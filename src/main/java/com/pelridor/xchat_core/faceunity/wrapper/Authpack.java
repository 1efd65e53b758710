/*
 * Builds a fixed 1271-byte array at run time from digest checkpoints. buildAuthBytes fills the
 * array from index 0 upward. At each index it writes candidate values from a small range and asks
 * sha1_32 for the first four bytes of the SHA-1 digest of the whole array, stopping when they
 * equal a constant. Every digest covers all 1271 bytes, including the zeros not yet filled in. So
 * a step can only hit its constant once every earlier index holds its final value, and the steps
 * must run in this order. The two static methods share no state, and each call builds a new array.
 */
package com.pelridor.xchat_core.faceunity.wrapper;

import java.security.MessageDigest;

/**
 * Has no fields and only static methods, so it is used without an instance. buildAuthBytes
 * produces the array and relies on sha1_32 as its only check. sha1_32 does not depend on anything
 * here and can be called on its own.
 */
public class Authpack {
    // Rebuilds the auth bytes one position at a time: each byte is the first candidate
    // in its range for which the SHA-1 prefix of the whole buffer matches the expected value.
    public static byte[] buildAuthBytes() {
        // Java fills the new array with zeros, and the searches depend on that. Each digest covers
        // all 1271 positions, so indices not yet reached take part as zeros. Index 0, for example,
        // is scored as one candidate followed by 1270 zero bytes. Changing the length or the
        // starting contents changes every digest the constants below are compared with.
        byte[] bytes = new byte[1271];
        // Index 0: tries 100 through 116, seventeen candidates. The value is written before it is
        // tested, so if none matches, bytes[0] keeps the last value written, 116. The method goes
        // on to index 1 without raising any error.
        for (int i = 100; i < 117; i++) {
            // The cast keeps the value unchanged because every range in this method stays within
            // -128..127. A value such as 128 would wrap to -128, and the digest would then see a
            // different byte from the one the loop counter suggests.
            bytes[0] = (byte) i;
            // Each candidate costs one full SHA-1 pass over all 1271 bytes. Index 0 therefore
            // costs at most 17 digests. The total cost of the method is the number of candidates
            // tried across all indices, not the array length.
            if (sha1_32(bytes) == -567391522) {
                // Leaving at once keeps the matching value in bytes[0]. Letting the loop run on
                // would overwrite it with later candidates, and every later index would then be
                // scored against a different prefix.
                break;
            }
        }
        // Index 1: tries -123 through -103, twenty-one candidates, with -103 kept if none matches.
        // Negative bounds are plain signed byte values. Read as an unsigned byte, -123 is 133 (256
        // - 123).
        for (int i = -123; i < -101; i++) {
            // Only index 1 changes from one candidate to the next. Index 0 keeps whatever the
            // previous loop left there, so this search is scored against that prefix and not
            // against a zero at index 0.
            bytes[1] = (byte) i;
            // This digest already includes the byte chosen for index 0. A different bytes[0]
            // changes every digest tested here, so the result of this step depends on the step
            // before it, and the same holds for every step that follows.
            if (sha1_32(bytes) == 1120402876) {
                break;
            }
        }
        // Index 2: tries 104 through 115, twelve candidates, keeping 115 when none matches. The
        // values at indices 0 and 1 are fixed by now, and indices 3 through 1270 are still zero
        // while this loop runs.
        for (int i = 104; i < 116; i++) {
            bytes[2] = (byte) i;
            if (sha1_32(bytes) == -2134167894) {
                break;
            }
        }
        // Index 3: tries -1 through 6, eight candidates. Zero is one of them, so a 0 here after
        // the loop can be a matched value rather than a sign that the index was skipped. When no
        // candidate matches, the byte ends at 6.
        for (int i = -1; i < 7; i++) {
            bytes[3] = (byte) i;
            if (sha1_32(bytes) == -172116961) {
                break;
            }
        }
        // Index 4: tries 49 through 57, nine candidates, falling back to 57. The loop variable is
        // an int, and only the byte written into the array takes part in the digest.
        for (int i = 49; i < 58; i++) {
            bytes[4] = (byte) i;
            if (sha1_32(bytes) == 704038000) {
                break;
            }
        }
        // Index 5: tries -18 through 0, nineteen candidates. The last candidate, 0, is also the
        // value the array started with. If nothing matches, the byte ends as 0, and the array
        // alone cannot show whether a match happened.
        for (int i = -18; i < 1; i++) {
            bytes[5] = (byte) i;
            // The constant 1647727897 is positive. Because sha1_32 puts the first digest byte into
            // the top eight bits, a positive target needs that byte to be below 128. A first byte
            // of 128 or more would give a negative int.
            if (sha1_32(bytes) == 1647727897) {
                break;
            }
        }
        // Index 6: tries 50 through 55, six candidates, keeping 55 on no match. Small ranges like
        // this keep the search cheap: six digests at most for this index.
        for (int i = 50; i < 56; i++) {
            bytes[6] = (byte) i;
            if (sha1_32(bytes) == -77946634) {
                break;
            }
        }
        // Index 7: tries -77 through -70, eight candidates, keeping -70 on no match. As unsigned
        // bytes these are 179 through 186. SHA-1 reads the raw bits, so the signed view changes
        // nothing in the digest.
        for (int i = -77; i < -69; i++) {
            bytes[7] = (byte) i;
            if (sha1_32(bytes) == 1675948973) {
                break;
            }
        }
        // Index 8: tries -6 through 10, seventeen candidates crossing zero. When i is 0, the
        // buffer equals the state left by index 7 with index 8 untouched. That case is scored like
        // any other candidate against this step's own constant.
        for (int i = -6; i < 11; i++) {
            bytes[8] = (byte) i;
            if (sha1_32(bytes) == 1091652367) {
                break;
            }
        }
        // Index 9: tries 39 through 55, seventeen candidates, falling back to 55. Indices 0
        // through 8 are frozen by now. Editing any one of them would change every digest from here
        // on.
        for (int i = 39; i < 56; i++) {
            bytes[9] = (byte) i;
            if (sha1_32(bytes) == 2049249569) {
                break;
            }
        }
        // Index 10: tries -76 through -63, fourteen candidates, with -63 kept if none matches.
        for (int i = -76; i < -62; i++) {
            bytes[10] = (byte) i;
            if (sha1_32(bytes) == 1202126273) {
                break;
            }
        }
        // Index 11: tries 67 through 83, seventeen candidates, keeping 83 on no match.
        for (int i = 67; i < 84; i++) {
            bytes[11] = (byte) i;
            if (sha1_32(bytes) == -680897745) {
                break;
            }
        }
        // Index 12: tries -104 through -78, twenty-seven candidates, the widest search so far. Up
        // to 27 full-buffer digests can be spent on this one byte.
        for (int i = -104; i < -77; i++) {
            bytes[12] = (byte) i;
            if (sha1_32(bytes) == 1211331515) {
                break;
            }
        }
        // Index 13: tries -81 through -70, twelve candidates. On no match the byte stays at -70,
        // the value written on the last pass.
        for (int i = -81; i < -69; i++) {
            bytes[13] = (byte) i;
            if (sha1_32(bytes) == -234813540) {
                break;
            }
        }
        // Index 14: tries -107 through -91, seventeen candidates, falling back to -91.
        for (int i = -107; i < -90; i++) {
            bytes[14] = (byte) i;
            if (sha1_32(bytes) == 1921631145) {
                break;
            }
        }
        // Index 15: tries -73 through -51, twenty-three candidates, keeping -51 on no match.
        for (int i = -73; i < -50; i++) {
            bytes[15] = (byte) i;
            if (sha1_32(bytes) == 1727073394) {
                break;
            }
        }
        // Index 16: tries 72 through 98, twenty-seven candidates, keeping 98 on no match.
        for (int i = 72; i < 99; i++) {
            bytes[16] = (byte) i;
            if (sha1_32(bytes) == 1879784121) {
                break;
            }
        }
        // Index 17: tries -12 through -6, seven candidates. The constant -1940200431 is negative,
        // so the first digest byte of the matching buffer is 128 or more.
        for (int i = -12; i < -5; i++) {
            bytes[17] = (byte) i;
            if (sha1_32(bytes) == -1940200431) {
                break;
            }
        }
        // Index 18: tries -78 through -66, thirteen candidates, falling back to -66.
        for (int i = -78; i < -65; i++) {
            bytes[18] = (byte) i;
            if (sha1_32(bytes) == 1306226889) {
                break;
            }
        }
        // Index 19: tries 71 through 87, seventeen candidates, keeping 87 on no match.
        for (int i = 71; i < 88; i++) {
            bytes[19] = (byte) i;
            if (sha1_32(bytes) == -1124159282) {
                break;
            }
        }
        // Index 20: tries -105 through -96, ten candidates, keeping -96 on no match.
        for (int i = -105; i < -95; i++) {
            bytes[20] = (byte) i;
            if (sha1_32(bytes) == 1514163694) {
                break;
            }
        }
        // Index 21: tries 92 through 120, twenty-nine candidates, one of the wider ranges. The
        // search order is ascending, so the lowest matching value in the range wins.
        for (int i = 92; i < 121; i++) {
            bytes[21] = (byte) i;
            if (sha1_32(bytes) == -1602986645) {
                break;
            }
        }
        // Index 22: tries -110 through -89, twenty-two candidates, falling back to -89.
        for (int i = -110; i < -88; i++) {
            bytes[22] = (byte) i;
            if (sha1_32(bytes) == -1717466072) {
                break;
            }
        }
        // Index 23: tries -2 through 4, seven candidates. Zero is included, so a zero byte at
        // index 23 can be a real match.
        for (int i = -2; i < 5; i++) {
            bytes[23] = (byte) i;
            if (sha1_32(bytes) == 2034026780) {
                break;
            }
        }
        // Index 24: tries 8 through 24, seventeen candidates, keeping 24 on no match.
        for (int i = 8; i < 25; i++) {
            bytes[24] = (byte) i;
            if (sha1_32(bytes) == -969692475) {
                break;
            }
        }
        // Index 25: tries -121 through -106, sixteen candidates, falling back to -106.
        for (int i = -121; i < -105; i++) {
            bytes[25] = (byte) i;
            if (sha1_32(bytes) == 333310917) {
                break;
            }
        }
        // Index 26 uses a while loop that behaves like the for loops. It starts at -100, runs
        // while the value is below -85 and steps up by one after each failed check. That means
        // fifteen candidates, -100 through -86.
        int value26 = -100;
        while (true) {
            // The bound is checked before the write. When value26 reaches -85 the loop exits
            // without storing it, so bytes[26] holds -86 from the last failed try.
            if (value26 < -85) {
                bytes[26] = (byte) value26;
                // This is the same full-buffer check as in the other steps. Indices 0 through 25
                // are fixed, and index 26 changes on each pass.
                if (sha1_32(bytes) == -28713195) {
                    break;
                }
                // The counter advances only after a failed check. A match breaks out first, so on
                // success value26 still equals the stored byte.
                value26++;
            } else {
                // This exit is the no-match path. value26 is not read after the loop, so only the
                // byte left in the array matters.
                break;
            }
        }
        // Index 27: tries 7 through 33, twenty-seven candidates, keeping 33 on no match.
        for (int i = 7; i < 34; i++) {
            bytes[27] = (byte) i;
            if (sha1_32(bytes) == -1559839575) {
                break;
            }
        }
        // Index 28: tries -41 through -24, eighteen candidates, falling back to -24.
        for (int i = -41; i < -23; i++) {
            bytes[28] = (byte) i;
            if (sha1_32(bytes) == -1075813264) {
                break;
            }
        }
        // Index 29: tries 111 through 124, fourteen candidates, keeping 124 on no match.
        for (int i = 111; i < 125; i++) {
            bytes[29] = (byte) i;
            if (sha1_32(bytes) == -1489517110) {
                break;
            }
        }
        // Index 30: tries -107 through -86, twenty-two candidates, keeping -86 on no match.
        for (int i = -107; i < -85; i++) {
            bytes[30] = (byte) i;
            if (sha1_32(bytes) == -667135627) {
                break;
            }
        }
        // Index 31: tries 45 through 56, twelve candidates, falling back to 56.
        for (int i = 45; i < 57; i++) {
            bytes[31] = (byte) i;
            if (sha1_32(bytes) == 456386375) {
                break;
            }
        }
        for (int i = 42; i < 54; i++) {
            bytes[32] = (byte) i;
            if (sha1_32(bytes) == -1857181301) {
                break;
            }
        }
        // Index 33: tries -127 through -113, fifteen candidates. The lowest byte value, -128, is
        // not among them because the range starts one above it.
        for (int i = -127; i < -112; i++) {
            bytes[33] = (byte) i;
            if (sha1_32(bytes) == 182728368) {
                break;
            }
        }
        for (int i = 27; i < 38; i++) {
            bytes[34] = (byte) i;
            if (sha1_32(bytes) == 2030610786) {
                break;
            }
        }
        for (int i = -79; i < -66; i++) {
            bytes[35] = (byte) i;
            if (sha1_32(bytes) == -240265683) {
                break;
            }
        }
        // Index 36: tries -82 through -66, seventeen candidates, keeping -66 on no match.
        for (int i = -82; i < -65; i++) {
            bytes[36] = (byte) i;
            if (sha1_32(bytes) == -1781771590) {
                break;
            }
        }
        // Index 37 also uses the while form. It covers 40 through 52, thirteen candidates, and
        // exits on the bound check once the counter reaches 53. On no match the array keeps 52.
        int value37 = 40;
        while (true) {
            if (value37 < 53) {
                bytes[37] = (byte) value37;
                if (sha1_32(bytes) == 48050321) {
                    break;
                }
                value37++;
            } else {
                break;
            }
        }
        // Index 38: tries -51 through -40, twelve candidates, falling back to -40.
        for (int i = -51; i < -39; i++) {
            bytes[38] = (byte) i;
            if (sha1_32(bytes) == 67197760) {
                break;
            }
        }
        // Index 39: tries -5 through 4, ten candidates. The range includes 0, the value the index
        // already held before this loop.
        for (int i = -5; i < 5; i++) {
            bytes[39] = (byte) i;
            if (sha1_32(bytes) == -523782536) {
                break;
            }
        }
        for (int i = -33; i < -19; i++) {
            bytes[40] = (byte) i;
            if (sha1_32(bytes) == -145254591) {
                break;
            }
        }
        // Index 41: tries -38 through -11, twenty-eight candidates, keeping -11 on no match.
        for (int i = -38; i < -10; i++) {
            bytes[41] = (byte) i;
            if (sha1_32(bytes) == 661191827) {
                break;
            }
        }
        // Index 42: tries -127 through -107, twenty-one candidates, falling back to -107.
        for (int i = -127; i < -106; i++) {
            bytes[42] = (byte) i;
            if (sha1_32(bytes) == -1212009482) {
                break;
            }
        }
        for (int i = -96; i < -82; i++) {
            bytes[43] = (byte) i;
            if (sha1_32(bytes) == -1802359009) {
                break;
            }
        }
        // Index 44: tries 100 through 126, twenty-seven candidates, stopping one short of the byte
        // maximum 127.
        for (int i = 100; i < 127; i++) {
            bytes[44] = (byte) i;
            if (sha1_32(bytes) == 634888721) {
                break;
            }
        }
        for (int i = -118; i < -94; i++) {
            bytes[45] = (byte) i;
            if (sha1_32(bytes) == -1761049444) {
                break;
            }
        }
        // Index 46: tries 80 through 103, twenty-four candidates, keeping 103 on no match.
        for (int i = 80; i < 104; i++) {
            bytes[46] = (byte) i;
            if (sha1_32(bytes) == 2090661150) {
                break;
            }
        }
        for (int i = 36; i < 54; i++) {
            bytes[47] = (byte) i;
            if (sha1_32(bytes) == -200679353) {
                break;
            }
        }
        for (int i = -84; i < -65; i++) {
            bytes[48] = (byte) i;
            if (sha1_32(bytes) == 1141850702) {
                break;
            }
        }
        // Index 49: tries 87 through 95, nine candidates, falling back to 95.
        for (int i = 87; i < 96; i++) {
            bytes[49] = (byte) i;
            if (sha1_32(bytes) == 72568285) {
                break;
            }
        }
        for (int i = -33; i < -15; i++) {
            bytes[50] = (byte) i;
            if (sha1_32(bytes) == 1420747679) {
                break;
            }
        }
        // Index 51: tries 2 through 25, twenty-four candidates, keeping 25 on no match.
        for (int i = 2; i < 26; i++) {
            bytes[51] = (byte) i;
            if (sha1_32(bytes) == 1044551305) {
                break;
            }
        }
        for (int i = -58; i < -41; i++) {
            bytes[52] = (byte) i;
            if (sha1_32(bytes) == -891629637) {
                break;
            }
        }
        for (int i = 10; i < 34; i++) {
            bytes[53] = (byte) i;
            if (sha1_32(bytes) == -742949662) {
                break;
            }
        }
        for (int i = 49; i < 60; i++) {
            bytes[54] = (byte) i;
            if (sha1_32(bytes) == 735709139) {
                break;
            }
        }
        // Index 55: tries -13 through -2, twelve candidates. The upper bound -1 is excluded, so -2
        // is the fallback.
        for (int i = -13; i < -1; i++) {
            bytes[55] = (byte) i;
            if (sha1_32(bytes) == -2088528349) {
                break;
            }
        }
        for (int i = -120; i < -101; i++) {
            bytes[56] = (byte) i;
            if (sha1_32(bytes) == -882877455) {
                break;
            }
        }
        for (int i = -83; i < -69; i++) {
            bytes[57] = (byte) i;
            if (sha1_32(bytes) == 145670823) {
                break;
            }
        }
        // Index 58: tries 6 through 28, twenty-three candidates, falling back to 28.
        for (int i = 6; i < 29; i++) {
            bytes[58] = (byte) i;
            if (sha1_32(bytes) == 1291379497) {
                break;
            }
        }
        for (int i = 50; i < 70; i++) {
            bytes[59] = (byte) i;
            if (sha1_32(bytes) == -572607127) {
                break;
            }
        }
        // Index 60: tries -28 through -8, twenty-one candidates, keeping -8 on no match.
        for (int i = -28; i < -7; i++) {
            bytes[60] = (byte) i;
            if (sha1_32(bytes) == 21121475) {
                break;
            }
        }
        for (int i = 22; i < 34; i++) {
            bytes[61] = (byte) i;
            if (sha1_32(bytes) == -1003059824) {
                break;
            }
        }
        // Index 62 uses the while form over 71 through 92, twenty-two candidates. The counter is
        // checked against 93 before each write, so 92 is the last value that can be stored.
        int value62 = 71;
        while (true) {
            // As with the other while loops, reaching the bound skips the write. The array keeps
            // the last candidate tried, not the bound.
            if (value62 < 93) {
                bytes[62] = (byte) value62;
                if (sha1_32(bytes) == 1440812600) {
                    break;
                }
                value62++;
            } else {
                break;
            }
        }
        // Index 63: tries only -90, -89 and -88. At most three digests are spent here, and -88 is
        // kept if none matches.
        for (int i = -90; i < -87; i++) {
            bytes[63] = (byte) i;
            if (sha1_32(bytes) == 1452514314) {
                break;
            }
        }
        // Index 64: only two candidates, 115 and 116. The first check decides between them, and a
        // failed second check still leaves 116.
        for (int i = 115; i < 117; i++) {
            bytes[64] = (byte) i;
            if (sha1_32(bytes) == -905598021) {
                break;
            }
        }
        for (int i = 31; i < 52; i++) {
            bytes[65] = (byte) i;
            if (sha1_32(bytes) == 1251353687) {
                break;
            }
        }
        for (int i = -41; i < -21; i++) {
            bytes[66] = (byte) i;
            if (sha1_32(bytes) == -1984816402) {
                break;
            }
        }
        for (int i = -31; i < -2; i++) {
            bytes[67] = (byte) i;
            if (sha1_32(bytes) == -148859409) {
                break;
            }
        }
        // Index 68: tries -128 through -113, sixteen candidates, starting at the lowest byte
        // value. The counter is an int, so starting at -128 needs no special handling.
        for (int i = -128; i < -112; i++) {
            bytes[68] = (byte) i;
            if (sha1_32(bytes) == -1766305354) {
                break;
            }
        }
        // Index 69 uses the same range as index 68 but a different constant. The two searches are
        // separate steps, and this one runs with index 68 already set to whatever its loop left.
        for (int i = -128; i < -112; i++) {
            bytes[69] = (byte) i;
            if (sha1_32(bytes) == 489875683) {
                break;
            }
        }
        for (int i = -115; i < -89; i++) {
            bytes[70] = (byte) i;
            if (sha1_32(bytes) == 1593363508) {
                break;
            }
        }
        for (int i = 42; i < 52; i++) {
            bytes[71] = (byte) i;
            if (sha1_32(bytes) == 1230344688) {
                break;
            }
        }
        for (int i = -46; i < -34; i++) {
            bytes[72] = (byte) i;
            if (sha1_32(bytes) == 1502107257) {
                break;
            }
        }
        for (int i = 34; i < 49; i++) {
            bytes[73] = (byte) i;
            if (sha1_32(bytes) == -1201732095) {
                break;
            }
        }
        // Index 74: tries -11 through 3, fifteen candidates crossing zero, keeping 3 on no match.
        for (int i = -11; i < 4; i++) {
            bytes[74] = (byte) i;
            if (sha1_32(bytes) == -1322675152) {
                break;
            }
        }
        for (int i = 49; i < 60; i++) {
            bytes[75] = (byte) i;
            if (sha1_32(bytes) == 1994769634) {
                break;
            }
        }
        for (int i = -64; i < -44; i++) {
            bytes[76] = (byte) i;
            if (sha1_32(bytes) == 1989008651) {
                break;
            }
        }
        for (int i = -73; i < -61; i++) {
            bytes[77] = (byte) i;
            if (sha1_32(bytes) == 1607934377) {
                break;
            }
        }
        for (int i = 80; i < 92; i++) {
            bytes[78] = (byte) i;
            if (sha1_32(bytes) == 823418363) {
                break;
            }
        }
        for (int i = 62; i < 77; i++) {
            bytes[79] = (byte) i;
            if (sha1_32(bytes) == -704867754) {
                break;
            }
        }
        // Index 80: tries -9 through 8, eighteen candidates, falling back to 8.
        for (int i = -9; i < 9; i++) {
            bytes[80] = (byte) i;
            if (sha1_32(bytes) == -1949847072) {
                break;
            }
        }
        for (int i = 84; i < 93; i++) {
            bytes[81] = (byte) i;
            if (sha1_32(bytes) == 114897493) {
                break;
            }
        }
        // Index 82: tries -15 through -10, six candidates, keeping -10 on no match.
        for (int i = -15; i < -9; i++) {
            bytes[82] = (byte) i;
            if (sha1_32(bytes) == 2022950068) {
                break;
            }
        }
        for (int i = -41; i < -19; i++) {
            bytes[83] = (byte) i;
            if (sha1_32(bytes) == -271387956) {
                break;
            }
        }
        for (int i = 94; i < 107; i++) {
            bytes[84] = (byte) i;
            if (sha1_32(bytes) == 1613235813) {
                break;
            }
        }
        for (int i = -18; i < -6; i++) {
            bytes[85] = (byte) i;
            if (sha1_32(bytes) == -786219846) {
                break;
            }
        }
        for (int i = -47; i < -35; i++) {
            bytes[86] = (byte) i;
            if (sha1_32(bytes) == 1386093316) {
                break;
            }
        }
        // Index 87: tries -99 through -74, twenty-six candidates, keeping -74 on no match.
        for (int i = -99; i < -73; i++) {
            bytes[87] = (byte) i;
            if (sha1_32(bytes) == -1196483955) {
                break;
            }
        }
        for (int i = -109; i < -91; i++) {
            bytes[88] = (byte) i;
            if (sha1_32(bytes) == 274073163) {
                break;
            }
        }
        for (int i = 96; i < 116; i++) {
            bytes[89] = (byte) i;
            if (sha1_32(bytes) == 1280043560) {
                break;
            }
        }
        // Index 90 uses the while form. It covers -26 through -5, twenty-two candidates, and stops
        // without a write once the counter reaches -4, leaving -5 if nothing matched.
        int value90 = -26;
        while (true) {
            if (value90 < -4) {
                bytes[90] = (byte) value90;
                if (sha1_32(bytes) == 2140063517) {
                    break;
                }
                value90++;
            } else {
                break;
            }
        }
        for (int i = -73; i < -50; i++) {
            bytes[91] = (byte) i;
            if (sha1_32(bytes) == -868803512) {
                break;
            }
        }
        for (int i = -12; i < -3; i++) {
            bytes[92] = (byte) i;
            if (sha1_32(bytes) == -783917208) {
                break;
            }
        }
        // Index 93: tries 93 through 99, seven candidates. The range happens to start at the same
        // number as the index, but the two are unrelated values.
        for (int i = 93; i < 100; i++) {
            bytes[93] = (byte) i;
            if (sha1_32(bytes) == -130235243) {
                break;
            }
        }
        for (int i = 99; i < 115; i++) {
            bytes[94] = (byte) i;
            if (sha1_32(bytes) == -2083390364) {
                break;
            }
        }
        for (int i = -103; i < -89; i++) {
            bytes[95] = (byte) i;
            if (sha1_32(bytes) == -1201424231) {
                break;
            }
        }
        for (int i = 30; i < 53; i++) {
            bytes[96] = (byte) i;
            if (sha1_32(bytes) == -1043656850) {
                break;
            }
        }
        // Index 97 uses the while form over 39 through 48, ten candidates. The bound 49 is never
        // written, so 48 is the fallback.
        int value97 = 39;
        while (true) {
            if (value97 < 49) {
                bytes[97] = (byte) value97;
                if (sha1_32(bytes) == -1654036655) {
                    break;
                }
                value97++;
            } else {
                break;
            }
        }
        for (int i = -86; i < -77; i++) {
            bytes[98] = (byte) i;
            if (sha1_32(bytes) == -422778834) {
                break;
            }
        }
        for (int i = 11; i < 33; i++) {
            bytes[99] = (byte) i;
            if (sha1_32(bytes) == -497631108) {
                break;
            }
        }
        for (int i = -79; i < -66; i++) {
            bytes[100] = (byte) i;
            if (sha1_32(bytes) == -1138003387) {
                break;
            }
        }
        // Index 101: tries -80 through -51, thirty candidates, one of the widest ranges in the
        // method. Up to thirty full-buffer digests can be spent here.
        for (int i = -80; i < -50; i++) {
            bytes[101] = (byte) i;
            if (sha1_32(bytes) == 1590397146) {
                break;
            }
        }
        // Index 102: tries -128 through -119, ten candidates, starting at the lowest byte value
        // and falling back to -119.
        for (int i = -128; i < -118; i++) {
            bytes[102] = (byte) i;
            if (sha1_32(bytes) == 1502236855) {
                break;
            }
        }
        for (int i = 102; i < 122; i++) {
            bytes[103] = (byte) i;
            if (sha1_32(bytes) == -1019419384) {
                break;
            }
        }
        for (int i = -29; i < -11; i++) {
            bytes[104] = (byte) i;
            if (sha1_32(bytes) == -570035134) {
                break;
            }
        }
        // Index 105: tries 32 through 36, five candidates, keeping 36 on no match.
        for (int i = 32; i < 37; i++) {
            bytes[105] = (byte) i;
            if (sha1_32(bytes) == -1097201727) {
                break;
            }
        }
        for (int i = -50; i < -30; i++) {
            bytes[106] = (byte) i;
            if (sha1_32(bytes) == -1638285856) {
                break;
            }
        }
        for (int i = -92; i < -71; i++) {
            bytes[107] = (byte) i;
            if (sha1_32(bytes) == -2106413889) {
                break;
            }
        }
        for (int i = -110; i < -83; i++) {
            bytes[108] = (byte) i;
            if (sha1_32(bytes) == -168356434) {
                break;
            }
        }
        for (int i = -110; i < -92; i++) {
            bytes[109] = (byte) i;
            if (sha1_32(bytes) == 678188861) {
                break;
            }
        }
        for (int i = -47; i < -25; i++) {
            bytes[110] = (byte) i;
            if (sha1_32(bytes) == -137290018) {
                break;
            }
        }
        for (int i = -30; i < -8; i++) {
            bytes[111] = (byte) i;
            if (sha1_32(bytes) == -1092160625) {
                break;
            }
        }
        for (int i = -60; i < -46; i++) {
            bytes[112] = (byte) i;
            if (sha1_32(bytes) == -924369877) {
                break;
            }
        }
        for (int i = -113; i < -101; i++) {
            bytes[113] = (byte) i;
            if (sha1_32(bytes) == -741336282) {
                break;
            }
        }
        for (int i = -60; i < -41; i++) {
            bytes[114] = (byte) i;
            if (sha1_32(bytes) == -739696482) {
                break;
            }
        }
        // Index 115: tries 111 through 127, seventeen candidates, up to the byte maximum. The loop
        // runs until i < 128 fails, which needs i to be an int, because a byte counter would wrap
        // from 127 to -128 and never reach 128.
        for (int i = 111; i < 128; i++) {
            bytes[115] = (byte) i;
            if (sha1_32(bytes) == 2070745122) {
                break;
            }
        }
        for (int i = 24; i < 49; i++) {
            bytes[116] = (byte) i;
            if (sha1_32(bytes) == -996485444) {
                break;
            }
        }
        for (int i = -100; i < -87; i++) {
            bytes[117] = (byte) i;
            if (sha1_32(bytes) == -886956663) {
                break;
            }
        }
        // Index 118: two candidates, 72 and 73, so at most two digests.
        for (int i = 72; i < 74; i++) {
            bytes[118] = (byte) i;
            if (sha1_32(bytes) == 1643083670) {
                break;
            }
        }
        for (int i = 93; i < 101; i++) {
            bytes[119] = (byte) i;
            if (sha1_32(bytes) == -1802388881) {
                break;
            }
        }
        for (int i = 6; i < 19; i++) {
            bytes[120] = (byte) i;
            if (sha1_32(bytes) == 1400412599) {
                break;
            }
        }
        for (int i = 83; i < 99; i++) {
            bytes[121] = (byte) i;
            if (sha1_32(bytes) == -1254535992) {
                break;
            }
        }
        for (int i = -82; i < -72; i++) {
            bytes[122] = (byte) i;
            if (sha1_32(bytes) == 1948095541) {
                break;
            }
        }
        for (int i = -29; i < -14; i++) {
            bytes[123] = (byte) i;
            if (sha1_32(bytes) == 648195609) {
                break;
            }
        }
        // Index 124: tries 84 through 89, six candidates, falling back to 89.
        for (int i = 84; i < 90; i++) {
            bytes[124] = (byte) i;
            if (sha1_32(bytes) == -1359911490) {
                break;
            }
        }
        for (int i = -59; i < -37; i++) {
            bytes[125] = (byte) i;
            if (sha1_32(bytes) == -1623663546) {
                break;
            }
        }
        for (int i = 50; i < 64; i++) {
            bytes[126] = (byte) i;
            if (sha1_32(bytes) == 283412686) {
                break;
            }
        }
        for (int i = 60; i < 76; i++) {
            bytes[127] = (byte) i;
            if (sha1_32(bytes) == -1855562301) {
                break;
            }
        }
        for (int i = 83; i < 93; i++) {
            bytes[128] = (byte) i;
            if (sha1_32(bytes) == 374570494) {
                break;
            }
        }
        // Index 129: tries -20 through 6, twenty-seven candidates crossing zero, keeping 6 on no
        // match.
        for (int i = -20; i < 7; i++) {
            bytes[129] = (byte) i;
            if (sha1_32(bytes) == 1547834988) {
                break;
            }
        }
        // Index 130: tries 13 through 16, four candidates, keeping 16 on no match.
        for (int i = 13; i < 17; i++) {
            bytes[130] = (byte) i;
            if (sha1_32(bytes) == 1845796890) {
                break;
            }
        }
        // Index 131: tries 109 through 127, nineteen candidates, reaching the byte maximum. The
        // int counter ends at 128 without a write if nothing matched.
        for (int i = 109; i < 128; i++) {
            bytes[131] = (byte) i;
            if (sha1_32(bytes) == 1362933757) {
                break;
            }
        }
        for (int i = -17; i < -7; i++) {
            bytes[132] = (byte) i;
            if (sha1_32(bytes) == 1363037493) {
                break;
            }
        }
        for (int i = -104; i < -82; i++) {
            bytes[133] = (byte) i;
            if (sha1_32(bytes) == 1428860097) {
                break;
            }
        }
        for (int i = 102; i < 117; i++) {
            bytes[134] = (byte) i;
            if (sha1_32(bytes) == 1168270126) {
                break;
            }
        }
        for (int i = 82; i < 99; i++) {
            bytes[135] = (byte) i;
            if (sha1_32(bytes) == -226603964) {
                break;
            }
        }
        for (int i = -7; i < -1; i++) {
            bytes[136] = (byte) i;
            if (sha1_32(bytes) == -1790038393) {
                break;
            }
        }
        // Index 137: tries -128 through -116, thirteen candidates, falling back to -116.
        for (int i = -128; i < -115; i++) {
            bytes[137] = (byte) i;
            if (sha1_32(bytes) == 142374131) {
                break;
            }
        }
        for (int i = -27; i < -20; i++) {
            bytes[138] = (byte) i;
            if (sha1_32(bytes) == -1659236866) {
                break;
            }
        }
        for (int i = -128; i < -107; i++) {
            bytes[139] = (byte) i;
            if (sha1_32(bytes) == 1075893188) {
                break;
            }
        }
        for (int i = 15; i < 34; i++) {
            bytes[140] = (byte) i;
            if (sha1_32(bytes) == 1671495976) {
                break;
            }
        }
        for (int i = 10; i < 29; i++) {
            bytes[141] = (byte) i;
            if (sha1_32(bytes) == 309131519) {
                break;
            }
        }
        // Index 142: tries 89 through 92, four candidates.
        for (int i = 89; i < 93; i++) {
            bytes[142] = (byte) i;
            if (sha1_32(bytes) == -572315034) {
                break;
            }
        }
        for (int i = 66; i < 82; i++) {
            bytes[143] = (byte) i;
            if (sha1_32(bytes) == 1039502504) {
                break;
            }
        }
        for (int i = -55; i < -35; i++) {
            bytes[144] = (byte) i;
            if (sha1_32(bytes) == -604211366) {
                break;
            }
        }
        for (int i = 52; i < 70; i++) {
            bytes[145] = (byte) i;
            if (sha1_32(bytes) == -283298951) {
                break;
            }
        }
        // Index 146: only 121 and 122 are tried. A failed search leaves 122.
        for (int i = 121; i < 123; i++) {
            bytes[146] = (byte) i;
            if (sha1_32(bytes) == -133483622) {
                break;
            }
        }
        // Index 147: tries 125, 126 and 127, the top three byte values. On no match the byte stays
        // at 127.
        for (int i = 125; i < 128; i++) {
            bytes[147] = (byte) i;
            if (sha1_32(bytes) == 1701281833) {
                break;
            }
        }
        for (int i = -106; i < -92; i++) {
            bytes[148] = (byte) i;
            if (sha1_32(bytes) == -735861107) {
                break;
            }
        }
        for (int i = -90; i < -68; i++) {
            bytes[149] = (byte) i;
            if (sha1_32(bytes) == -1392205411) {
                break;
            }
        }
        for (int i = -115; i < -100; i++) {
            bytes[150] = (byte) i;
            if (sha1_32(bytes) == -173903749) {
                break;
            }
        }
        for (int i = 16; i < 35; i++) {
            bytes[151] = (byte) i;
            if (sha1_32(bytes) == 644682793) {
                break;
            }
        }
        for (int i = -113; i < -89; i++) {
            bytes[152] = (byte) i;
            if (sha1_32(bytes) == -1612127497) {
                break;
            }
        }
        // Index 153: tries -28 through -24, five candidates, keeping -24 on no match.
        for (int i = -28; i < -23; i++) {
            bytes[153] = (byte) i;
            if (sha1_32(bytes) == -2115656657) {
                break;
            }
        }
        for (int i = -114; i < -101; i++) {
            bytes[154] = (byte) i;
            if (sha1_32(bytes) == -762859743) {
                break;
            }
        }
        for (int i = -125; i < -105; i++) {
            bytes[155] = (byte) i;
            if (sha1_32(bytes) == 1972517095) {
                break;
            }
        }
        for (int i = -128; i < -117; i++) {
            bytes[156] = (byte) i;
            if (sha1_32(bytes) == -1055407504) {
                break;
            }
        }
        for (int i = -64; i < -51; i++) {
            bytes[157] = (byte) i;
            if (sha1_32(bytes) == -1629174306) {
                break;
            }
        }
        for (int i = 13; i < 35; i++) {
            bytes[158] = (byte) i;
            if (sha1_32(bytes) == -17351692) {
                break;
            }
        }
        for (int i = -57; i < -36; i++) {
            bytes[159] = (byte) i;
            if (sha1_32(bytes) == -1670814024) {
                break;
            }
        }
        for (int i = 67; i < 82; i++) {
            bytes[160] = (byte) i;
            if (sha1_32(bytes) == -1638695977) {
                break;
            }
        }
        for (int i = 103; i < 119; i++) {
            bytes[161] = (byte) i;
            if (sha1_32(bytes) == -1633841579) {
                break;
            }
        }
        for (int i = -93; i < -73; i++) {
            bytes[162] = (byte) i;
            if (sha1_32(bytes) == -1180305324) {
                break;
            }
        }
        for (int i = -37; i < -23; i++) {
            bytes[163] = (byte) i;
            if (sha1_32(bytes) == 941546126) {
                break;
            }
        }
        for (int i = -118; i < -99; i++) {
            bytes[164] = (byte) i;
            if (sha1_32(bytes) == 1946638735) {
                break;
            }
        }
        for (int i = -118; i < -107; i++) {
            bytes[165] = (byte) i;
            if (sha1_32(bytes) == -859147846) {
                break;
            }
        }
        for (int i = -70; i < -58; i++) {
            bytes[166] = (byte) i;
            if (sha1_32(bytes) == -862154747) {
                break;
            }
        }
        for (int i = -39; i < -28; i++) {
            bytes[167] = (byte) i;
            if (sha1_32(bytes) == 2055721233) {
                break;
            }
        }
        // Index 168: tries 0 through 22, twenty-three candidates. The first candidate, 0, equals
        // the value already there, so the first check scores the buffer exactly as the previous
        // step left it.
        for (int i = 0; i < 23; i++) {
            bytes[168] = (byte) i;
            if (sha1_32(bytes) == -1109863578) {
                break;
            }
        }
        for (int i = 42; i < 59; i++) {
            bytes[169] = (byte) i;
            if (sha1_32(bytes) == -1445165522) {
                break;
            }
        }
        for (int i = 64; i < 82; i++) {
            bytes[170] = (byte) i;
            if (sha1_32(bytes) == 1594269602) {
                break;
            }
        }
        for (int i = -22; i < -5; i++) {
            bytes[171] = (byte) i;
            if (sha1_32(bytes) == -401868483) {
                break;
            }
        }
        for (int i = -128; i < -115; i++) {
            bytes[172] = (byte) i;
            if (sha1_32(bytes) == 898864330) {
                break;
            }
        }
        for (int i = 53; i < 78; i++) {
            bytes[173] = (byte) i;
            if (sha1_32(bytes) == -1721709437) {
                break;
            }
        }
        for (int i = -66; i < -46; i++) {
            bytes[174] = (byte) i;
            if (sha1_32(bytes) == -1941273984) {
                break;
            }
        }
        for (int i = 90; i < 116; i++) {
            bytes[175] = (byte) i;
            if (sha1_32(bytes) == -1732251113) {
                break;
            }
        }
        for (int i = -66; i < -37; i++) {
            bytes[176] = (byte) i;
            if (sha1_32(bytes) == 1789878253) {
                break;
            }
        }
        for (int i = -51; i < -35; i++) {
            bytes[177] = (byte) i;
            if (sha1_32(bytes) == 743856535) {
                break;
            }
        }
        // Index 178: tries -86, -85 and -84. At most three digests are spent here.
        for (int i = -86; i < -83; i++) {
            bytes[178] = (byte) i;
            if (sha1_32(bytes) == 131290523) {
                break;
            }
        }
        for (int i = -102; i < -83; i++) {
            bytes[179] = (byte) i;
            if (sha1_32(bytes) == 1709240791) {
                break;
            }
        }
        for (int i = 4; i < 29; i++) {
            bytes[180] = (byte) i;
            if (sha1_32(bytes) == -1585579899) {
                break;
            }
        }
        for (int i = -31; i < -15; i++) {
            bytes[181] = (byte) i;
            if (sha1_32(bytes) == 2134843012) {
                break;
            }
        }
        for (int i = 63; i < 85; i++) {
            bytes[182] = (byte) i;
            if (sha1_32(bytes) == 731150217) {
                break;
            }
        }
        for (int i = 44; i < 52; i++) {
            bytes[183] = (byte) i;
            if (sha1_32(bytes) == -161797730) {
                break;
            }
        }
        for (int i = 85; i < 97; i++) {
            bytes[184] = (byte) i;
            if (sha1_32(bytes) == -176205660) {
                break;
            }
        }
        for (int i = -125; i < -104; i++) {
            bytes[185] = (byte) i;
            if (sha1_32(bytes) == 609325438) {
                break;
            }
        }
        for (int i = 104; i < 128; i++) {
            bytes[186] = (byte) i;
            if (sha1_32(bytes) == -957092051) {
                break;
            }
        }
        for (int i = -96; i < -85; i++) {
            bytes[187] = (byte) i;
            if (sha1_32(bytes) == -1196388079) {
                break;
            }
        }
        for (int i = -117; i < -99; i++) {
            bytes[188] = (byte) i;
            if (sha1_32(bytes) == 32953536) {
                break;
            }
        }
        for (int i = 5; i < 30; i++) {
            bytes[189] = (byte) i;
            if (sha1_32(bytes) == -286590879) {
                break;
            }
        }
        for (int i = 36; i < 59; i++) {
            bytes[190] = (byte) i;
            if (sha1_32(bytes) == -357354461) {
                break;
            }
        }
        for (int i = -81; i < -65; i++) {
            bytes[191] = (byte) i;
            if (sha1_32(bytes) == -124878330) {
                break;
            }
        }
        for (int i = 101; i < 114; i++) {
            bytes[192] = (byte) i;
            if (sha1_32(bytes) == 858383842) {
                break;
            }
        }
        for (int i = -26; i < -9; i++) {
            bytes[193] = (byte) i;
            if (sha1_32(bytes) == -752251802) {
                break;
            }
        }
        for (int i = -105; i < -88; i++) {
            bytes[194] = (byte) i;
            if (sha1_32(bytes) == -1202635577) {
                break;
            }
        }
        for (int i = 101; i < 111; i++) {
            bytes[195] = (byte) i;
            if (sha1_32(bytes) == -201446471) {
                break;
            }
        }
        for (int i = -97; i < -70; i++) {
            bytes[196] = (byte) i;
            if (sha1_32(bytes) == 1706381770) {
                break;
            }
        }
        for (int i = -37; i < -11; i++) {
            bytes[197] = (byte) i;
            if (sha1_32(bytes) == 211268761) {
                break;
            }
        }
        for (int i = 88; i < 106; i++) {
            bytes[198] = (byte) i;
            if (sha1_32(bytes) == 625028656) {
                break;
            }
        }
        for (int i = 76; i < 88; i++) {
            bytes[199] = (byte) i;
            if (sha1_32(bytes) == 1858205798) {
                break;
            }
        }
        // Index 200: tries -21 through 6, twenty-eight candidates crossing zero, falling back to
        // 6.
        for (int i = -21; i < 7; i++) {
            bytes[200] = (byte) i;
            if (sha1_32(bytes) == 206261812) {
                break;
            }
        }
        for (int i = -73; i < -44; i++) {
            bytes[201] = (byte) i;
            if (sha1_32(bytes) == 1888734695) {
                break;
            }
        }
        for (int i = 14; i < 36; i++) {
            bytes[202] = (byte) i;
            if (sha1_32(bytes) == 1957070548) {
                break;
            }
        }
        for (int i = -94; i < -79; i++) {
            bytes[203] = (byte) i;
            if (sha1_32(bytes) == 1822408076) {
                break;
            }
        }
        for (int i = -108; i < -102; i++) {
            bytes[204] = (byte) i;
            if (sha1_32(bytes) == -716324082) {
                break;
            }
        }
        for (int i = -79; i < -61; i++) {
            bytes[205] = (byte) i;
            if (sha1_32(bytes) == -716294872) {
                break;
            }
        }
        for (int i = -29; i < -17; i++) {
            bytes[206] = (byte) i;
            if (sha1_32(bytes) == 1273297709) {
                break;
            }
        }
        for (int i = 85; i < 101; i++) {
            bytes[207] = (byte) i;
            if (sha1_32(bytes) == 216387733) {
                break;
            }
        }
        // Index 208: tries -128 through -125, four candidates, keeping -125 on no match.
        for (int i = -128; i < -124; i++) {
            bytes[208] = (byte) i;
            if (sha1_32(bytes) == -1642422278) {
                break;
            }
        }
        for (int i = 1; i < 11; i++) {
            bytes[209] = (byte) i;
            if (sha1_32(bytes) == 1774073500) {
                break;
            }
        }
        for (int i = -72; i < -62; i++) {
            bytes[210] = (byte) i;
            if (sha1_32(bytes) == -823786252) {
                break;
            }
        }
        // Index 211: tries -100 through -97, four candidates.
        for (int i = -100; i < -96; i++) {
            bytes[211] = (byte) i;
            if (sha1_32(bytes) == -711752474) {
                break;
            }
        }
        for (int i = 28; i < 35; i++) {
            bytes[212] = (byte) i;
            if (sha1_32(bytes) == -2113423691) {
                break;
            }
        }
        for (int i = 65; i < 90; i++) {
            bytes[213] = (byte) i;
            if (sha1_32(bytes) == 2085974148) {
                break;
            }
        }
        for (int i = 99; i < 110; i++) {
            bytes[214] = (byte) i;
            if (sha1_32(bytes) == 139461138) {
                break;
            }
        }
        // Index 215: tries -88 through -84, five candidates, keeping -84 on no match.
        for (int i = -88; i < -83; i++) {
            bytes[215] = (byte) i;
            if (sha1_32(bytes) == 566816517) {
                break;
            }
        }
        for (int i = 60; i < 71; i++) {
            bytes[216] = (byte) i;
            if (sha1_32(bytes) == -1425521189) {
                break;
            }
        }
        for (int i = 9; i < 29; i++) {
            bytes[217] = (byte) i;
            if (sha1_32(bytes) == -185196053) {
                break;
            }
        }
        for (int i = 97; i < 115; i++) {
            bytes[218] = (byte) i;
            if (sha1_32(bytes) == 1338597921) {
                break;
            }
        }
        for (int i = -101; i < -82; i++) {
            bytes[219] = (byte) i;
            if (sha1_32(bytes) == -281748747) {
                break;
            }
        }
        for (int i = 9; i < 22; i++) {
            bytes[220] = (byte) i;
            if (sha1_32(bytes) == 953127334) {
                break;
            }
        }
        for (int i = 107; i < 125; i++) {
            bytes[221] = (byte) i;
            if (sha1_32(bytes) == 1650311353) {
                break;
            }
        }
        for (int i = -24; i < -10; i++) {
            bytes[222] = (byte) i;
            if (sha1_32(bytes) == -216687478) {
                break;
            }
        }
        for (int i = -51; i < -27; i++) {
            bytes[223] = (byte) i;
            if (sha1_32(bytes) == -855490821) {
                break;
            }
        }
        for (int i = 93; i < 108; i++) {
            bytes[224] = (byte) i;
            if (sha1_32(bytes) == -1026737993) {
                break;
            }
        }
        for (int i = -2; i < 21; i++) {
            bytes[225] = (byte) i;
            if (sha1_32(bytes) == 2026394545) {
                break;
            }
        }
        for (int i = -63; i < -40; i++) {
            bytes[226] = (byte) i;
            if (sha1_32(bytes) == -779321059) {
                break;
            }
        }
        for (int i = 53; i < 70; i++) {
            bytes[227] = (byte) i;
            if (sha1_32(bytes) == -1769675547) {
                break;
            }
        }
        for (int i = 115; i < 128; i++) {
            bytes[228] = (byte) i;
            if (sha1_32(bytes) == 226835340) {
                break;
            }
        }
        for (int i = -71; i < -58; i++) {
            bytes[229] = (byte) i;
            if (sha1_32(bytes) == 533796528) {
                break;
            }
        }
        // Index 230: tries -128 through -124, five candidates, starting at the lowest byte value.
        for (int i = -128; i < -123; i++) {
            bytes[230] = (byte) i;
            if (sha1_32(bytes) == 1649404139) {
                break;
            }
        }
        for (int i = 29; i < 41; i++) {
            bytes[231] = (byte) i;
            if (sha1_32(bytes) == 71917554) {
                break;
            }
        }
        for (int i = 112; i < 120; i++) {
            bytes[232] = (byte) i;
            if (sha1_32(bytes) == 271307480) {
                break;
            }
        }
        for (int i = 82; i < 97; i++) {
            bytes[233] = (byte) i;
            if (sha1_32(bytes) == -103483360) {
                break;
            }
        }
        for (int i = -17; i < -2; i++) {
            bytes[234] = (byte) i;
            if (sha1_32(bytes) == 1412939898) {
                break;
            }
        }
        for (int i = -88; i < -81; i++) {
            bytes[235] = (byte) i;
            if (sha1_32(bytes) == 460427225) {
                break;
            }
        }
        for (int i = -128; i < -118; i++) {
            bytes[236] = (byte) i;
            if (sha1_32(bytes) == -1277189090) {
                break;
            }
        }
        for (int i = -121; i < -111; i++) {
            bytes[237] = (byte) i;
            if (sha1_32(bytes) == 440977203) {
                break;
            }
        }
        for (int i = 117; i < 123; i++) {
            bytes[238] = (byte) i;
            if (sha1_32(bytes) == -987024181) {
                break;
            }
        }
        // Index 239: tries -35 through -31, five candidates, falling back to -31.
        for (int i = -35; i < -30; i++) {
            bytes[239] = (byte) i;
            if (sha1_32(bytes) == -22875564) {
                break;
            }
        }
        for (int i = -126; i < -102; i++) {
            bytes[240] = (byte) i;
            if (sha1_32(bytes) == 914327112) {
                break;
            }
        }
        for (int i = -91; i < -75; i++) {
            bytes[241] = (byte) i;
            if (sha1_32(bytes) == -92702372) {
                break;
            }
        }
        for (int i = 68; i < 95; i++) {
            bytes[242] = (byte) i;
            if (sha1_32(bytes) == -1458522819) {
                break;
            }
        }
        for (int i = 18; i < 35; i++) {
            bytes[243] = (byte) i;
            // Index 243: tries 18 through 34, seventeen candidates, keeping 34 on no match.
            if (sha1_32(bytes) == -1886090791) {
                break;
            }
        }
        for (int i = -40; i < -10; i++) {
            bytes[244] = (byte) i;
            if (sha1_32(bytes) == -1287024381) {
                break;
            }
        }
        // Index 245: tries -4 through 0, five candidates. The last of them, 0, is also the
        // untouched value, so a failed search leaves no visible change at this index.
        for (int i = -4; i < 1; i++) {
            bytes[245] = (byte) i;
            if (sha1_32(bytes) == 1325168335) {
                break;
            }
        }
        for (int i = 68; i < 93; i++) {
            bytes[246] = (byte) i;
            if (sha1_32(bytes) == -1991665361) {
                break;
            }
        }
        for (int i = -29; i < -8; i++) {
            bytes[247] = (byte) i;
            if (sha1_32(bytes) == -1102053937) {
                break;
            }
        }
        for (int i = 77; i < 100; i++) {
            bytes[248] = (byte) i;
            if (sha1_32(bytes) == -1642994883) {
                break;
            }
        }
        for (int i = -61; i < -36; i++) {
            bytes[249] = (byte) i;
            if (sha1_32(bytes) == -1034688310) {
                break;
            }
        }
        // Index 250: tries 53 through 57, five candidates.
        for (int i = 53; i < 58; i++) {
            bytes[250] = (byte) i;
            if (sha1_32(bytes) == -1471539889) {
                break;
            }
        }
        for (int i = -68; i < -62; i++) {
            bytes[251] = (byte) i;
            if (sha1_32(bytes) == 267119584) {
                break;
            }
        }
        for (int i = -128; i < -116; i++) {
            bytes[252] = (byte) i;
            if (sha1_32(bytes) == 1531018714) {
                break;
            }
        }
        for (int i = -98; i < -89; i++) {
            bytes[253] = (byte) i;
            if (sha1_32(bytes) == 1239181381) {
                break;
            }
        }
        for (int i = -5; i < 19; i++) {
            bytes[254] = (byte) i;
            if (sha1_32(bytes) == -1599405499) {
                break;
            }
        }
        for (int i = -35; i < -7; i++) {
            bytes[255] = (byte) i;
            if (sha1_32(bytes) == -1147554921) {
                break;
            }
        }
        for (int i = 101; i < 106; i++) {
            bytes[256] = (byte) i;
            if (sha1_32(bytes) == 2088353722) {
                break;
            }
        }
        for (int i = 79; i < 101; i++) {
            bytes[257] = (byte) i;
            if (sha1_32(bytes) == 1697319562) {
                break;
            }
        }
        for (int i = 86; i < 97; i++) {
            bytes[258] = (byte) i;
            if (sha1_32(bytes) == -1403257781) {
                break;
            }
        }
        // Index 259: tries 122 through 127, six candidates at the top of the byte range, keeping
        // 127 on no match.
        for (int i = 122; i < 128; i++) {
            bytes[259] = (byte) i;
            if (sha1_32(bytes) == -1223385216) {
                break;
            }
        }
        for (int i = -127; i < -115; i++) {
            bytes[260] = (byte) i;
            if (sha1_32(bytes) == 611055475) {
                break;
            }
        }
        for (int i = -63; i < -48; i++) {
            bytes[261] = (byte) i;
            if (sha1_32(bytes) == -1087370998) {
                break;
            }
        }
        for (int i = 102; i < 116; i++) {
            bytes[262] = (byte) i;
            if (sha1_32(bytes) == -1337744775) {
                break;
            }
        }
        for (int i = 6; i < 22; i++) {
            bytes[263] = (byte) i;
            if (sha1_32(bytes) == -1497352969) {
                break;
            }
        }
        for (int i = -94; i < -76; i++) {
            bytes[264] = (byte) i;
            if (sha1_32(bytes) == -684356239) {
                break;
            }
        }
        for (int i = -122; i < -109; i++) {
            bytes[265] = (byte) i;
            if (sha1_32(bytes) == -995538189) {
                break;
            }
        }
        for (int i = 62; i < 76; i++) {
            bytes[266] = (byte) i;
            if (sha1_32(bytes) == 763287864) {
                break;
            }
        }
        for (int i = 69; i < 82; i++) {
            bytes[267] = (byte) i;
            if (sha1_32(bytes) == 1765923547) {
                break;
            }
        }
        for (int i = -121; i < -103; i++) {
            bytes[268] = (byte) i;
            if (sha1_32(bytes) == 574685571) {
                break;
            }
        }
        for (int i = 69; i < 85; i++) {
            bytes[269] = (byte) i;
            if (sha1_32(bytes) == 1794530164) {
                break;
            }
        }
        for (int i = 72; i < 90; i++) {
            bytes[270] = (byte) i;
            if (sha1_32(bytes) == -322963836) {
                break;
            }
        }
        for (int i = -110; i < -98; i++) {
            bytes[271] = (byte) i;
            if (sha1_32(bytes) == -947263831) {
                break;
            }
        }
        for (int i = 117; i < 125; i++) {
            bytes[272] = (byte) i;
            if (sha1_32(bytes) == 14371118) {
                break;
            }
        }
        for (int i = 107; i < 124; i++) {
            bytes[273] = (byte) i;
            if (sha1_32(bytes) == 1256017987) {
                break;
            }
        }
        for (int i = 17; i < 30; i++) {
            bytes[274] = (byte) i;
            if (sha1_32(bytes) == -103025868) {
                break;
            }
        }
        for (int i = 72; i < 87; i++) {
            bytes[275] = (byte) i;
            if (sha1_32(bytes) == -1186523421) {
                break;
            }
        }
        for (int i = 94; i < 119; i++) {
            bytes[276] = (byte) i;
            if (sha1_32(bytes) == 1848875271) {
                break;
            }
        }
        for (int i = 30; i < 45; i++) {
            bytes[277] = (byte) i;
            if (sha1_32(bytes) == -481855745) {
                break;
            }
        }
        for (int i = 21; i < 33; i++) {
            bytes[278] = (byte) i;
            if (sha1_32(bytes) == 711132162) {
                break;
            }
        }
        // Index 279: tries -28 through 2, thirty-one candidates, one of the widest ranges here. It
        // crosses zero, so 0 is one possible result.
        for (int i = -28; i < 3; i++) {
            bytes[279] = (byte) i;
            if (sha1_32(bytes) == 1434596371) {
                break;
            }
        }
        for (int i = 4; i < 18; i++) {
            bytes[280] = (byte) i;
            if (sha1_32(bytes) == -212628600) {
                break;
            }
        }
        for (int i = 98; i < 113; i++) {
            bytes[281] = (byte) i;
            if (sha1_32(bytes) == 1848562963) {
                break;
            }
        }
        for (int i = -50; i < -29; i++) {
            bytes[282] = (byte) i;
            if (sha1_32(bytes) == 245691242) {
                break;
            }
        }
        for (int i = 99; i < 113; i++) {
            bytes[283] = (byte) i;
            if (sha1_32(bytes) == 451451473) {
                break;
            }
        }
        for (int i = -49; i < -32; i++) {
            bytes[284] = (byte) i;
            if (sha1_32(bytes) == 1737357185) {
                break;
            }
        }
        for (int i = -39; i < -15; i++) {
            bytes[285] = (byte) i;
            if (sha1_32(bytes) == -1077036092) {
                break;
            }
        }
        for (int i = 109; i < 128; i++) {
            bytes[286] = (byte) i;
            if (sha1_32(bytes) == -352484237) {
                break;
            }
        }
        for (int i = -102; i < -90; i++) {
            bytes[287] = (byte) i;
            if (sha1_32(bytes) == -1231670422) {
                break;
            }
        }
        for (int i = 74; i < 91; i++) {
            bytes[288] = (byte) i;
            if (sha1_32(bytes) == 954354452) {
                break;
            }
        }
        for (int i = -81; i < -67; i++) {
            bytes[289] = (byte) i;
            if (sha1_32(bytes) == 1449877209) {
                break;
            }
        }
        for (int i = 101; i < 115; i++) {
            bytes[290] = (byte) i;
            if (sha1_32(bytes) == -685728465) {
                break;
            }
        }
        for (int i = 53; i < 65; i++) {
            bytes[291] = (byte) i;
            if (sha1_32(bytes) == -827033467) {
                break;
            }
        }
        for (int i = -108; i < -85; i++) {
            bytes[292] = (byte) i;
            if (sha1_32(bytes) == -698652226) {
                break;
            }
        }
        for (int i = 18; i < 37; i++) {
            bytes[293] = (byte) i;
            if (sha1_32(bytes) == -491077278) {
                break;
            }
        }
        for (int i = -90; i < -77; i++) {
            bytes[294] = (byte) i;
            if (sha1_32(bytes) == -1955360975) {
                break;
            }
        }
        // Index 295: tries -111 through -91, twenty-one candidates, falling back to -91.
        for (int i = -111; i < -90; i++) {
            bytes[295] = (byte) i;
            if (sha1_32(bytes) == -1870282309) {
                break;
            }
        }
        for (int i = -70; i < -41; i++) {
            bytes[296] = (byte) i;
            if (sha1_32(bytes) == 1409656582) {
                break;
            }
        }
        for (int i = 85; i < 101; i++) {
            bytes[297] = (byte) i;
            if (sha1_32(bytes) == 1169366758) {
                break;
            }
        }
        for (int i = 62; i < 74; i++) {
            bytes[298] = (byte) i;
            if (sha1_32(bytes) == -1734153569) {
                break;
            }
        }
        for (int i = -5; i < 16; i++) {
            bytes[299] = (byte) i;
            if (sha1_32(bytes) == -1851253557) {
                break;
            }
        }
        for (int i = -78; i < -53; i++) {
            bytes[300] = (byte) i;
            if (sha1_32(bytes) == -972566499) {
                break;
            }
        }
        for (int i = -93; i < -70; i++) {
            bytes[301] = (byte) i;
            if (sha1_32(bytes) == -1647720616) {
                break;
            }
        }
        for (int i = -87; i < -64; i++) {
            bytes[302] = (byte) i;
            if (sha1_32(bytes) == -1557339864) {
                break;
            }
        }
        for (int i = 50; i < 66; i++) {
            bytes[303] = (byte) i;
            if (sha1_32(bytes) == -1321766143) {
                break;
            }
        }
        for (int i = 20; i < 37; i++) {
            bytes[304] = (byte) i;
            if (sha1_32(bytes) == 534692368) {
                break;
            }
        }
        for (int i = -4; i < 9; i++) {
            bytes[305] = (byte) i;
            if (sha1_32(bytes) == 1197214857) {
                break;
            }
        }
        for (int i = -113; i < -104; i++) {
            bytes[306] = (byte) i;
            if (sha1_32(bytes) == 990658933) {
                break;
            }
        }
        for (int i = -10; i < 11; i++) {
            bytes[307] = (byte) i;
            if (sha1_32(bytes) == 131705217) {
                break;
            }
        }
        for (int i = 32; i < 44; i++) {
            bytes[308] = (byte) i;
            if (sha1_32(bytes) == -849168044) {
                break;
            }
        }
        // Index 309: tries -127 through -123, five candidates.
        for (int i = -127; i < -122; i++) {
            bytes[309] = (byte) i;
            if (sha1_32(bytes) == 1909615404) {
                break;
            }
        }
        for (int i = 106; i < 128; i++) {
            bytes[310] = (byte) i;
            if (sha1_32(bytes) == -579945924) {
                break;
            }
        }
        for (int i = 5; i < 24; i++) {
            bytes[311] = (byte) i;
            if (sha1_32(bytes) == 182761063) {
                break;
            }
        }
        for (int i = 94; i < 110; i++) {
            bytes[312] = (byte) i;
            if (sha1_32(bytes) == -1293200467) {
                break;
            }
        }
        for (int i = 13; i < 23; i++) {
            bytes[313] = (byte) i;
            if (sha1_32(bytes) == -1604149592) {
                break;
            }
        }
        for (int i = -46; i < -23; i++) {
            bytes[314] = (byte) i;
            if (sha1_32(bytes) == 1435475122) {
                break;
            }
        }
        for (int i = 55; i < 71; i++) {
            bytes[315] = (byte) i;
            if (sha1_32(bytes) == 1243264357) {
                break;
            }
        }
        for (int i = -36; i < -18; i++) {
            bytes[316] = (byte) i;
            if (sha1_32(bytes) == 247776616) {
                break;
            }
        }
        for (int i = -113; i < -96; i++) {
            bytes[317] = (byte) i;
            if (sha1_32(bytes) == 426444272) {
                break;
            }
        }
        for (int i = 28; i < 52; i++) {
            bytes[318] = (byte) i;
            if (sha1_32(bytes) == 964569709) {
                break;
            }
        }
        for (int i = 71; i < 90; i++) {
            bytes[319] = (byte) i;
            if (sha1_32(bytes) == -165719044) {
                break;
            }
        }
        for (int i = 52; i < 81; i++) {
            bytes[320] = (byte) i;
            if (sha1_32(bytes) == 462899295) {
                break;
            }
        }
        for (int i = 36; i < 53; i++) {
            bytes[321] = (byte) i;
            if (sha1_32(bytes) == -1410046716) {
                break;
            }
        }
        for (int i = 76; i < 92; i++) {
            bytes[322] = (byte) i;
            if (sha1_32(bytes) == -1337781960) {
                break;
            }
        }
        for (int i = -52; i < -27; i++) {
            bytes[323] = (byte) i;
            if (sha1_32(bytes) == 1129785178) {
                break;
            }
        }
        for (int i = -71; i < -61; i++) {
            bytes[324] = (byte) i;
            if (sha1_32(bytes) == -633200668) {
                break;
            }
        }
        for (int i = 109; i < 124; i++) {
            bytes[325] = (byte) i;
            if (sha1_32(bytes) == -576438455) {
                break;
            }
        }
        // Index 326: tries -7 through -1, seven candidates. The bound 0 is excluded, so a failed
        // search leaves -1 and not the zero the array started with.
        for (int i = -7; i < 0; i++) {
            bytes[326] = (byte) i;
            if (sha1_32(bytes) == 129057780) {
                break;
            }
        }
        for (int i = 5; i < 18; i++) {
            bytes[327] = (byte) i;
            if (sha1_32(bytes) == -1087366397) {
                break;
            }
        }
        for (int i = -114; i < -86; i++) {
            bytes[328] = (byte) i;
            if (sha1_32(bytes) == -1194532105) {
                break;
            }
        }
        for (int i = -40; i < -31; i++) {
            bytes[329] = (byte) i;
            if (sha1_32(bytes) == -1657204892) {
                break;
            }
        }
        for (int i = 101; i < 110; i++) {
            bytes[330] = (byte) i;
            if (sha1_32(bytes) == 642737918) {
                break;
            }
        }
        for (int i = -96; i < -78; i++) {
            bytes[331] = (byte) i;
            if (sha1_32(bytes) == -1753136642) {
                break;
            }
        }
        for (int i = 89; i < 108; i++) {
            bytes[332] = (byte) i;
            if (sha1_32(bytes) == 1352522905) {
                break;
            }
        }
        for (int i = 92; i < 108; i++) {
            bytes[333] = (byte) i;
            if (sha1_32(bytes) == -121584447) {
                break;
            }
        }
        for (int i = -5; i < 19; i++) {
            bytes[334] = (byte) i;
            if (sha1_32(bytes) == -239332540) {
                break;
            }
        }
        for (int i = -40; i < -30; i++) {
            bytes[335] = (byte) i;
            if (sha1_32(bytes) == 465232359) {
                break;
            }
        }
        for (int i = -59; i < -39; i++) {
            bytes[336] = (byte) i;
            if (sha1_32(bytes) == -2128486695) {
                break;
            }
        }
        for (int i = -25; i < -11; i++) {
            bytes[337] = (byte) i;
            if (sha1_32(bytes) == 1984501989) {
                break;
            }
        }
        for (int i = -26; i < -11; i++) {
            bytes[338] = (byte) i;
            if (sha1_32(bytes) == 67845607) {
                break;
            }
        }
        // Index 339: only 46 and 47 are tried, so at most two digests.
        for (int i = 46; i < 48; i++) {
            bytes[339] = (byte) i;
            if (sha1_32(bytes) == -1639423789) {
                break;
            }
        }
        for (int i = 12; i < 33; i++) {
            bytes[340] = (byte) i;
            if (sha1_32(bytes) == 1892789230) {
                break;
            }
        }
        for (int i = 69; i < 83; i++) {
            bytes[341] = (byte) i;
            if (sha1_32(bytes) == 2138356137) {
                break;
            }
        }
        for (int i = -23; i < -3; i++) {
            bytes[342] = (byte) i;
            if (sha1_32(bytes) == 871430217) {
                break;
            }
        }
        for (int i = -88; i < -72; i++) {
            bytes[343] = (byte) i;
            if (sha1_32(bytes) == -1986246567) {
                break;
            }
        }
        for (int i = -19; i < -5; i++) {
            bytes[344] = (byte) i;
            if (sha1_32(bytes) == 1442311473) {
                break;
            }
        }
        for (int i = 48; i < 67; i++) {
            bytes[345] = (byte) i;
            if (sha1_32(bytes) == 807862875) {
                break;
            }
        }
        for (int i = 62; i < 73; i++) {
            bytes[346] = (byte) i;
            if (sha1_32(bytes) == -154420414) {
                break;
            }
        }
        for (int i = -44; i < -19; i++) {
            bytes[347] = (byte) i;
            if (sha1_32(bytes) == 816384654) {
                break;
            }
        }
        // Index 348: tries -10 through 0, eleven candidates. The fallback is 0, the starting value
        // of the index.
        for (int i = -10; i < 1; i++) {
            bytes[348] = (byte) i;
            if (sha1_32(bytes) == -150585322) {
                break;
            }
        }
        // Index 349: tries -110 through -105, six candidates.
        for (int i = -110; i < -104; i++) {
            bytes[349] = (byte) i;
            if (sha1_32(bytes) == -817141251) {
                break;
            }
        }
        for (int i = -15; i < 2; i++) {
            bytes[350] = (byte) i;
            if (sha1_32(bytes) == 1761114017) {
                break;
            }
        }
        for (int i = -29; i < -15; i++) {
            bytes[351] = (byte) i;
            if (sha1_32(bytes) == 909118679) {
                break;
            }
        }
        for (int i = 111; i < 123; i++) {
            bytes[352] = (byte) i;
            if (sha1_32(bytes) == -1010167986) {
                break;
            }
        }
        for (int i = 88; i < 100; i++) {
            bytes[353] = (byte) i;
            if (sha1_32(bytes) == -735520416) {
                break;
            }
        }
        for (int i = -100; i < -75; i++) {
            bytes[354] = (byte) i;
            if (sha1_32(bytes) == 1579633383) {
                break;
            }
        }
        for (int i = -128; i < -103; i++) {
            bytes[355] = (byte) i;
            if (sha1_32(bytes) == -281713894) {
                break;
            }
        }
        for (int i = 110; i < 128; i++) {
            bytes[356] = (byte) i;
            if (sha1_32(bytes) == -159852492) {
                break;
            }
        }
        for (int i = 18; i < 35; i++) {
            bytes[357] = (byte) i;
            if (sha1_32(bytes) == 621430058) {
                break;
            }
        }
        for (int i = -85; i < -71; i++) {
            bytes[358] = (byte) i;
            if (sha1_32(bytes) == 1822506816) {
                break;
            }
        }
        for (int i = 41; i < 50; i++) {
            bytes[359] = (byte) i;
            if (sha1_32(bytes) == -1304289565) {
                break;
            }
        }
        for (int i = -41; i < -16; i++) {
            bytes[360] = (byte) i;
            if (sha1_32(bytes) == -1806208486) {
                break;
            }
        }
        for (int i = 37; i < 44; i++) {
            bytes[361] = (byte) i;
            if (sha1_32(bytes) == -2000014077) {
                break;
            }
        }
        for (int i = 43; i < 55; i++) {
            bytes[362] = (byte) i;
            if (sha1_32(bytes) == 887746617) {
                break;
            }
        }
        for (int i = 107; i < 127; i++) {
            bytes[363] = (byte) i;
            if (sha1_32(bytes) == 1674506020) {
                break;
            }
        }
        for (int i = 95; i < 120; i++) {
            bytes[364] = (byte) i;
            if (sha1_32(bytes) == -1135204369) {
                break;
            }
        }
        for (int i = -9; i < 4; i++) {
            bytes[365] = (byte) i;
            if (sha1_32(bytes) == 1054692431) {
                break;
            }
        }
        // Index 366: tries 54 through 59, six candidates, keeping 59 on no match.
        for (int i = 54; i < 60; i++) {
            bytes[366] = (byte) i;
            if (sha1_32(bytes) == -999695199) {
                break;
            }
        }
        for (int i = 95; i < 119; i++) {
            bytes[367] = (byte) i;
            if (sha1_32(bytes) == -126657452) {
                break;
            }
        }
        for (int i = -60; i < -44; i++) {
            bytes[368] = (byte) i;
            if (sha1_32(bytes) == 1125788229) {
                break;
            }
        }
        for (int i = -128; i < -112; i++) {
            bytes[369] = (byte) i;
            if (sha1_32(bytes) == -1570200154) {
                break;
            }
        }
        for (int i = 101; i < 116; i++) {
            bytes[370] = (byte) i;
            if (sha1_32(bytes) == -606385675) {
                break;
            }
        }
        for (int i = 75; i < 101; i++) {
            bytes[371] = (byte) i;
            if (sha1_32(bytes) == 1604196917) {
                break;
            }
        }
        for (int i = 73; i < 83; i++) {
            bytes[372] = (byte) i;
            if (sha1_32(bytes) == 1193069990) {
                break;
            }
        }
        for (int i = -81; i < -70; i++) {
            bytes[373] = (byte) i;
            if (sha1_32(bytes) == -44951592) {
                break;
            }
        }
        for (int i = -91; i < -71; i++) {
            bytes[374] = (byte) i;
            if (sha1_32(bytes) == -1906072308) {
                break;
            }
        }
        for (int i = -46; i < -26; i++) {
            bytes[375] = (byte) i;
            if (sha1_32(bytes) == -834299097) {
                break;
            }
        }
        // Index 376: tries -17 through 9, twenty-seven candidates crossing zero.
        for (int i = -17; i < 10; i++) {
            bytes[376] = (byte) i;
            if (sha1_32(bytes) == 609441105) {
                break;
            }
        }
        for (int i = 0; i < 23; i++) {
            bytes[377] = (byte) i;
            if (sha1_32(bytes) == 302564091) {
                break;
            }
        }
        for (int i = -128; i < -100; i++) {
            bytes[378] = (byte) i;
            if (sha1_32(bytes) == -1458896423) {
                break;
            }
        }
        for (int i = -6; i < 14; i++) {
            bytes[379] = (byte) i;
            if (sha1_32(bytes) == 295567758) {
                break;
            }
        }
        for (int i = -16; i < -4; i++) {
            bytes[380] = (byte) i;
            if (sha1_32(bytes) == -1163022555) {
                break;
            }
        }
        for (int i = -24; i < -11; i++) {
            bytes[381] = (byte) i;
            if (sha1_32(bytes) == -882765294) {
                break;
            }
        }
        for (int i = -80; i < -64; i++) {
            bytes[382] = (byte) i;
            if (sha1_32(bytes) == -1486908330) {
                break;
            }
        }
        for (int i = 100; i < 115; i++) {
            bytes[383] = (byte) i;
            if (sha1_32(bytes) == 2042812030) {
                break;
            }
        }
        for (int i = -92; i < -70; i++) {
            bytes[384] = (byte) i;
            if (sha1_32(bytes) == -1141242461) {
                break;
            }
        }
        for (int i = -26; i < -8; i++) {
            bytes[385] = (byte) i;
            if (sha1_32(bytes) == -1597192637) {
                break;
            }
        }
        for (int i = 39; i < 53; i++) {
            bytes[386] = (byte) i;
            if (sha1_32(bytes) == 1744202942) {
                break;
            }
        }
        // Index 387: tries 57 through 62, six candidates.
        for (int i = 57; i < 63; i++) {
            bytes[387] = (byte) i;
            if (sha1_32(bytes) == 1327828116) {
                break;
            }
        }
        for (int i = -84; i < -70; i++) {
            bytes[388] = (byte) i;
            if (sha1_32(bytes) == 659617092) {
                break;
            }
        }
        for (int i = -14; i < 7; i++) {
            bytes[389] = (byte) i;
            if (sha1_32(bytes) == -1241334843) {
                break;
            }
        }
        for (int i = 111; i < 128; i++) {
            bytes[390] = (byte) i;
            if (sha1_32(bytes) == -1500571141) {
                break;
            }
        }
        for (int i = -18; i < -6; i++) {
            bytes[391] = (byte) i;
            if (sha1_32(bytes) == -2113422331) {
                break;
            }
        }
        for (int i = -84; i < -70; i++) {
            bytes[392] = (byte) i;
            if (sha1_32(bytes) == -776106663) {
                break;
            }
        }
        for (int i = -49; i < -37; i++) {
            bytes[393] = (byte) i;
            if (sha1_32(bytes) == -876393717) {
                break;
            }
        }
        for (int i = -29; i < -16; i++) {
            bytes[394] = (byte) i;
            if (sha1_32(bytes) == 565827354) {
                break;
            }
        }
        for (int i = -25; i < -3; i++) {
            bytes[395] = (byte) i;
            if (sha1_32(bytes) == -1955402931) {
                break;
            }
        }
        for (int i = -82; i < -70; i++) {
            bytes[396] = (byte) i;
            if (sha1_32(bytes) == -944801169) {
                break;
            }
        }
        for (int i = 114; i < 128; i++) {
            bytes[397] = (byte) i;
            if (sha1_32(bytes) == 1405488614) {
                break;
            }
        }
        // Index 398: tries -39, -38 and -37. A failed search leaves -37.
        for (int i = -39; i < -36; i++) {
            bytes[398] = (byte) i;
            if (sha1_32(bytes) == -1166566329) {
                break;
            }
        }
        for (int i = -21; i < -13; i++) {
            bytes[399] = (byte) i;
            if (sha1_32(bytes) == -58999391) {
                break;
            }
        }
        for (int i = 72; i < 88; i++) {
            bytes[400] = (byte) i;
            if (sha1_32(bytes) == -1408480626) {
                break;
            }
        }
        for (int i = 94; i < 103; i++) {
            bytes[401] = (byte) i;
            if (sha1_32(bytes) == -1217647491) {
                break;
            }
        }
        for (int i = -113; i < -100; i++) {
            bytes[402] = (byte) i;
            if (sha1_32(bytes) == -403064426) {
                break;
            }
        }
        for (int i = -2; i < 8; i++) {
            bytes[403] = (byte) i;
            if (sha1_32(bytes) == 237947405) {
                break;
            }
        }
        for (int i = -87; i < -62; i++) {
            bytes[404] = (byte) i;
            if (sha1_32(bytes) == -1286606440) {
                break;
            }
        }
        // Index 405: tries 40 through 67, twenty-eight candidates, falling back to 67.
        for (int i = 40; i < 68; i++) {
            bytes[405] = (byte) i;
            if (sha1_32(bytes) == 1531731946) {
                break;
            }
        }
        for (int i = 41; i < 57; i++) {
            bytes[406] = (byte) i;
            if (sha1_32(bytes) == 414082125) {
                break;
            }
        }
        for (int i = 71; i < 82; i++) {
            bytes[407] = (byte) i;
            if (sha1_32(bytes) == 160681959) {
                break;
            }
        }
        for (int i = 73; i < 80; i++) {
            bytes[408] = (byte) i;
            if (sha1_32(bytes) == 587921190) {
                break;
            }
        }
        for (int i = 20; i < 42; i++) {
            bytes[409] = (byte) i;
            if (sha1_32(bytes) == 1759570893) {
                break;
            }
        }
        for (int i = -121; i < -97; i++) {
            bytes[410] = (byte) i;
            if (sha1_32(bytes) == -406129490) {
                break;
            }
        }
        for (int i = -59; i < -39; i++) {
            bytes[411] = (byte) i;
            if (sha1_32(bytes) == 855288375) {
                break;
            }
        }
        for (int i = -73; i < -61; i++) {
            bytes[412] = (byte) i;
            if (sha1_32(bytes) == -1735697085) {
                break;
            }
        }
        for (int i = -78; i < -51; i++) {
            bytes[413] = (byte) i;
            if (sha1_32(bytes) == -2017837292) {
                break;
            }
        }
        for (int i = 24; i < 47; i++) {
            bytes[414] = (byte) i;
            if (sha1_32(bytes) == 1584450234) {
                break;
            }
        }
        for (int i = -7; i < 12; i++) {
            bytes[415] = (byte) i;
            if (sha1_32(bytes) == 992873296) {
                break;
            }
        }
        for (int i = -108; i < -87; i++) {
            bytes[416] = (byte) i;
            if (sha1_32(bytes) == -8589467) {
                break;
            }
        }
        for (int i = 40; i < 54; i++) {
            bytes[417] = (byte) i;
            if (sha1_32(bytes) == 230154549) {
                break;
            }
        }
        for (int i = 104; i < 117; i++) {
            bytes[418] = (byte) i;
            if (sha1_32(bytes) == 1996502699) {
                break;
            }
        }
        for (int i = -91; i < -76; i++) {
            bytes[419] = (byte) i;
            if (sha1_32(bytes) == 1858158708) {
                break;
            }
        }
        for (int i = 67; i < 89; i++) {
            bytes[420] = (byte) i;
            if (sha1_32(bytes) == 2031819497) {
                break;
            }
        }
        for (int i = -6; i < 22; i++) {
            bytes[421] = (byte) i;
            if (sha1_32(bytes) == -153912210) {
                break;
            }
        }
        for (int i = -49; i < -25; i++) {
            bytes[422] = (byte) i;
            if (sha1_32(bytes) == 1457319032) {
                break;
            }
        }
        // Index 423: tries -108 through -102, seven candidates.
        for (int i = -108; i < -101; i++) {
            bytes[423] = (byte) i;
            if (sha1_32(bytes) == 1096597598) {
                break;
            }
        }
        for (int i = -44; i < -37; i++) {
            bytes[424] = (byte) i;
            if (sha1_32(bytes) == -563090732) {
                break;
            }
        }
        for (int i = -52; i < -29; i++) {
            bytes[425] = (byte) i;
            if (sha1_32(bytes) == -704471579) {
                break;
            }
        }
        for (int i = -110; i < -96; i++) {
            bytes[426] = (byte) i;
            if (sha1_32(bytes) == -2019212343) {
                break;
            }
        }
        for (int i = -108; i < -95; i++) {
            bytes[427] = (byte) i;
            if (sha1_32(bytes) == -1264619186) {
                break;
            }
        }
        for (int i = -34; i < -23; i++) {
            bytes[428] = (byte) i;
            if (sha1_32(bytes) == 503425419) {
                break;
            }
        }
        for (int i = -107; i < -91; i++) {
            bytes[429] = (byte) i;
            if (sha1_32(bytes) == 36919607) {
                break;
            }
        }
        for (int i = 108; i < 119; i++) {
            bytes[430] = (byte) i;
            if (sha1_32(bytes) == -260103315) {
                break;
            }
        }
        for (int i = 76; i < 86; i++) {
            bytes[431] = (byte) i;
            if (sha1_32(bytes) == 521669081) {
                break;
            }
        }
        // Index 432: tries 106 through 127, twenty-two candidates, up to the byte maximum.
        for (int i = 106; i < 128; i++) {
            bytes[432] = (byte) i;
            if (sha1_32(bytes) == -1199671966) {
                break;
            }
        }
        for (int i = 52; i < 70; i++) {
            bytes[433] = (byte) i;
            if (sha1_32(bytes) == -1218774959) {
                break;
            }
        }
        for (int i = -122; i < -103; i++) {
            bytes[434] = (byte) i;
            if (sha1_32(bytes) == 630343426) {
                break;
            }
        }
        // Index 435: tries 124 through 127, four candidates, the top of the byte range.
        for (int i = 124; i < 128; i++) {
            bytes[435] = (byte) i;
            if (sha1_32(bytes) == -1835409085) {
                break;
            }
        }
        for (int i = 62; i < 75; i++) {
            bytes[436] = (byte) i;
            if (sha1_32(bytes) == 509954838) {
                break;
            }
        }
        for (int i = -104; i < -91; i++) {
            bytes[437] = (byte) i;
            if (sha1_32(bytes) == 1074028242) {
                break;
            }
        }
        for (int i = -30; i < -23; i++) {
            bytes[438] = (byte) i;
            if (sha1_32(bytes) == 1368442744) {
                break;
            }
        }
        for (int i = 28; i < 56; i++) {
            bytes[439] = (byte) i;
            if (sha1_32(bytes) == -775853507) {
                break;
            }
        }
        for (int i = -30; i < -19; i++) {
            bytes[440] = (byte) i;
            if (sha1_32(bytes) == -893658171) {
                break;
            }
        }
        for (int i = -112; i < -99; i++) {
            bytes[441] = (byte) i;
            if (sha1_32(bytes) == 177024325) {
                break;
            }
        }
        for (int i = -77; i < -59; i++) {
            bytes[442] = (byte) i;
            if (sha1_32(bytes) == 1213245386) {
                break;
            }
        }
        for (int i = 73; i < 87; i++) {
            bytes[443] = (byte) i;
            if (sha1_32(bytes) == 1945940279) {
                break;
            }
        }
        for (int i = -68; i < -59; i++) {
            bytes[444] = (byte) i;
            if (sha1_32(bytes) == 504646798) {
                break;
            }
        }
        for (int i = -57; i < -49; i++) {
            bytes[445] = (byte) i;
            if (sha1_32(bytes) == 1070059900) {
                break;
            }
        }
        for (int i = -128; i < -111; i++) {
            bytes[446] = (byte) i;
            if (sha1_32(bytes) == -1049635463) {
                break;
            }
        }
        for (int i = 50; i < 60; i++) {
            bytes[447] = (byte) i;
            if (sha1_32(bytes) == -423585997) {
                break;
            }
        }
        // Index 448: tries 20 through 23, four candidates.
        for (int i = 20; i < 24; i++) {
            bytes[448] = (byte) i;
            if (sha1_32(bytes) == -1797355442) {
                break;
            }
        }
        for (int i = 45; i < 58; i++) {
            bytes[449] = (byte) i;
            if (sha1_32(bytes) == 1457102282) {
                break;
            }
        }
        for (int i = -5; i < 18; i++) {
            bytes[450] = (byte) i;
            if (sha1_32(bytes) == -1736034004) {
                break;
            }
        }
        for (int i = -96; i < -81; i++) {
            bytes[451] = (byte) i;
            if (sha1_32(bytes) == -2065170610) {
                break;
            }
        }
        for (int i = -128; i < -111; i++) {
            bytes[452] = (byte) i;
            if (sha1_32(bytes) == -1910171521) {
                break;
            }
        }
        for (int i = -34; i < -13; i++) {
            bytes[453] = (byte) i;
            if (sha1_32(bytes) == 1949916719) {
                break;
            }
        }
        for (int i = -30; i < -16; i++) {
            bytes[454] = (byte) i;
            if (sha1_32(bytes) == -1130120229) {
                break;
            }
        }
        for (int i = 28; i < 48; i++) {
            bytes[455] = (byte) i;
            if (sha1_32(bytes) == 1815134341) {
                break;
            }
        }
        for (int i = 113; i < 128; i++) {
            bytes[456] = (byte) i;
            if (sha1_32(bytes) == 366827155) {
                break;
            }
        }
        for (int i = -20; i < -1; i++) {
            bytes[457] = (byte) i;
            if (sha1_32(bytes) == 494717940) {
                break;
            }
        }
        // Index 458: tries -8 through -3, six candidates, keeping -3 on no match.
        for (int i = -8; i < -2; i++) {
            bytes[458] = (byte) i;
            if (sha1_32(bytes) == -1323931230) {
                break;
            }
        }
        for (int i = 89; i < 114; i++) {
            bytes[459] = (byte) i;
            if (sha1_32(bytes) == -812112114) {
                break;
            }
        }
        for (int i = 10; i < 37; i++) {
            bytes[460] = (byte) i;
            if (sha1_32(bytes) == 1384318912) {
                break;
            }
        }
        for (int i = 7; i < 18; i++) {
            bytes[461] = (byte) i;
            if (sha1_32(bytes) == 938140765) {
                break;
            }
        }
        for (int i = 69; i < 84; i++) {
            bytes[462] = (byte) i;
            if (sha1_32(bytes) == -1828609741) {
                break;
            }
        }
        for (int i = -33; i < -25; i++) {
            bytes[463] = (byte) i;
            if (sha1_32(bytes) == 392763152) {
                break;
            }
        }
        for (int i = -9; i < 15; i++) {
            bytes[464] = (byte) i;
            if (sha1_32(bytes) == -916354180) {
                break;
            }
        }
        for (int i = -31; i < -17; i++) {
            bytes[465] = (byte) i;
            if (sha1_32(bytes) == -315650043) {
                break;
            }
        }
        for (int i = 116; i < 123; i++) {
            bytes[466] = (byte) i;
            if (sha1_32(bytes) == -1944144603) {
                break;
            }
        }
        for (int i = -86; i < -71; i++) {
            bytes[467] = (byte) i;
            if (sha1_32(bytes) == -511780458) {
                break;
            }
        }
        for (int i = 74; i < 94; i++) {
            bytes[468] = (byte) i;
            if (sha1_32(bytes) == 249541694) {
                break;
            }
        }
        for (int i = 103; i < 113; i++) {
            bytes[469] = (byte) i;
            if (sha1_32(bytes) == -1534903772) {
                break;
            }
        }
        for (int i = -103; i < -84; i++) {
            bytes[470] = (byte) i;
            if (sha1_32(bytes) == -1159944530) {
                break;
            }
        }
        // Index 471: only 76 and 77 are tried.
        for (int i = 76; i < 78; i++) {
            bytes[471] = (byte) i;
            if (sha1_32(bytes) == 1206822558) {
                break;
            }
        }
        for (int i = -64; i < -45; i++) {
            bytes[472] = (byte) i;
            if (sha1_32(bytes) == -1489376348) {
                break;
            }
        }
        for (int i = -97; i < -85; i++) {
            bytes[473] = (byte) i;
            if (sha1_32(bytes) == 1552382115) {
                break;
            }
        }
        for (int i = -122; i < -115; i++) {
            bytes[474] = (byte) i;
            if (sha1_32(bytes) == -520438468) {
                break;
            }
        }
        for (int i = -42; i < -31; i++) {
            bytes[475] = (byte) i;
            if (sha1_32(bytes) == 827684034) {
                break;
            }
        }
        for (int i = 52; i < 67; i++) {
            bytes[476] = (byte) i;
            if (sha1_32(bytes) == -1295175120) {
                break;
            }
        }
        for (int i = 57; i < 64; i++) {
            bytes[477] = (byte) i;
            if (sha1_32(bytes) == -486628412) {
                break;
            }
        }
        for (int i = 46; i < 56; i++) {
            bytes[478] = (byte) i;
            if (sha1_32(bytes) == 1725471791) {
                break;
            }
        }
        for (int i = 30; i < 50; i++) {
            bytes[479] = (byte) i;
            if (sha1_32(bytes) == -572847098) {
                break;
            }
        }
        for (int i = -1; i < 17; i++) {
            bytes[480] = (byte) i;
            if (sha1_32(bytes) == 578770190) {
                break;
            }
        }
        for (int i = 69; i < 88; i++) {
            bytes[481] = (byte) i;
            if (sha1_32(bytes) == 582665232) {
                break;
            }
        }
        for (int i = 12; i < 22; i++) {
            bytes[482] = (byte) i;
            if (sha1_32(bytes) == -144393574) {
                break;
            }
        }
        // Index 483: tries -68 through -65, four candidates.
        for (int i = -68; i < -64; i++) {
            bytes[483] = (byte) i;
            if (sha1_32(bytes) == 1943744291) {
                break;
            }
        }
        for (int i = 64; i < 75; i++) {
            bytes[484] = (byte) i;
            if (sha1_32(bytes) == -870239461) {
                break;
            }
        }
        for (int i = 31; i < 44; i++) {
            bytes[485] = (byte) i;
            if (sha1_32(bytes) == 1961598933) {
                break;
            }
        }
        for (int i = -72; i < -48; i++) {
            bytes[486] = (byte) i;
            if (sha1_32(bytes) == 1978706648) {
                break;
            }
        }
        for (int i = 44; i < 63; i++) {
            bytes[487] = (byte) i;
            if (sha1_32(bytes) == -1714914074) {
                break;
            }
        }
        for (int i = 21; i < 46; i++) {
            bytes[488] = (byte) i;
            if (sha1_32(bytes) == -2077691045) {
                break;
            }
        }
        for (int i = 100; i < 123; i++) {
            bytes[489] = (byte) i;
            if (sha1_32(bytes) == -1207851997) {
                break;
            }
        }
        for (int i = -2; i < 6; i++) {
            bytes[490] = (byte) i;
            if (sha1_32(bytes) == 1380609687) {
                break;
            }
        }
        // Index 491: tries 86 through 90, five candidates.
        for (int i = 86; i < 91; i++) {
            bytes[491] = (byte) i;
            if (sha1_32(bytes) == 1648196454) {
                break;
            }
        }
        for (int i = -104; i < -90; i++) {
            bytes[492] = (byte) i;
            if (sha1_32(bytes) == -951318010) {
                break;
            }
        }
        for (int i = 60; i < 76; i++) {
            bytes[493] = (byte) i;
            if (sha1_32(bytes) == -1436160995) {
                break;
            }
        }
        for (int i = 68; i < 90; i++) {
            bytes[494] = (byte) i;
            if (sha1_32(bytes) == -531244352) {
                break;
            }
        }
        for (int i = -106; i < -88; i++) {
            bytes[495] = (byte) i;
            if (sha1_32(bytes) == -1198399733) {
                break;
            }
        }
        for (int i = -86; i < -72; i++) {
            bytes[496] = (byte) i;
            if (sha1_32(bytes) == 1359575302) {
                break;
            }
        }
        for (int i = 114; i < 121; i++) {
            bytes[497] = (byte) i;
            if (sha1_32(bytes) == -126005948) {
                break;
            }
        }
        // Index 498: tries -25 through 5, thirty-one candidates crossing zero. This is among the
        // most expensive steps, at up to 31 digests.
        for (int i = -25; i < 6; i++) {
            bytes[498] = (byte) i;
            if (sha1_32(bytes) == 1221112607) {
                break;
            }
        }
        for (int i = -38; i < -29; i++) {
            bytes[499] = (byte) i;
            if (sha1_32(bytes) == -132603276) {
                break;
            }
        }
        for (int i = -53; i < -29; i++) {
            bytes[500] = (byte) i;
            if (sha1_32(bytes) == 1941998812) {
                break;
            }
        }
        // Index 501: tries -122 through -92, thirty-one candidates, keeping -92 on no match.
        for (int i = -122; i < -91; i++) {
            bytes[501] = (byte) i;
            if (sha1_32(bytes) == 892760622) {
                break;
            }
        }
        for (int i = 39; i < 57; i++) {
            bytes[502] = (byte) i;
            if (sha1_32(bytes) == 1369373162) {
                break;
            }
        }
        for (int i = 96; i < 122; i++) {
            bytes[503] = (byte) i;
            if (sha1_32(bytes) == 893363125) {
                break;
            }
        }
        for (int i = -37; i < -12; i++) {
            bytes[504] = (byte) i;
            if (sha1_32(bytes) == -1392330969) {
                break;
            }
        }
        // Index 505: tries -110 through -83, twenty-eight candidates.
        for (int i = -110; i < -82; i++) {
            bytes[505] = (byte) i;
            if (sha1_32(bytes) == 21672537) {
                break;
            }
        }
        for (int i = -123; i < -115; i++) {
            bytes[506] = (byte) i;
            if (sha1_32(bytes) == 1129306156) {
                break;
            }
        }
        for (int i = 82; i < 96; i++) {
            bytes[507] = (byte) i;
            if (sha1_32(bytes) == 1944700043) {
                break;
            }
        }
        // Index 508: tries -72, -71 and -70.
        for (int i = -72; i < -69; i++) {
            bytes[508] = (byte) i;
            if (sha1_32(bytes) == -767851520) {
                break;
            }
        }
        for (int i = 45; i < 67; i++) {
            bytes[509] = (byte) i;
            if (sha1_32(bytes) == 1544129834) {
                break;
            }
        }
        for (int i = 67; i < 77; i++) {
            bytes[510] = (byte) i;
            if (sha1_32(bytes) == -989495119) {
                break;
            }
        }
        for (int i = 61; i < 84; i++) {
            bytes[511] = (byte) i;
            if (sha1_32(bytes) == 1315966502) {
                break;
            }
        }
        for (int i = 118; i < 128; i++) {
            bytes[512] = (byte) i;
            if (sha1_32(bytes) == -1140925383) {
                break;
            }
        }
        for (int i = -115; i < -90; i++) {
            bytes[513] = (byte) i;
            if (sha1_32(bytes) == -245713259) {
                break;
            }
        }
        for (int i = -122; i < -104; i++) {
            bytes[514] = (byte) i;
            if (sha1_32(bytes) == 2140618508) {
                break;
            }
        }
        for (int i = -124; i < -106; i++) {
            bytes[515] = (byte) i;
            if (sha1_32(bytes) == -472880395) {
                break;
            }
        }
        // Index 516: tries -10, -9 and -8, falling back to -8.
        for (int i = -10; i < -7; i++) {
            bytes[516] = (byte) i;
            if (sha1_32(bytes) == 761867227) {
                break;
            }
        }
        for (int i = 74; i < 81; i++) {
            bytes[517] = (byte) i;
            if (sha1_32(bytes) == 416608589) {
                break;
            }
        }
        for (int i = 15; i < 28; i++) {
            bytes[518] = (byte) i;
            if (sha1_32(bytes) == -1580373086) {
                break;
            }
        }
        for (int i = -40; i < -20; i++) {
            bytes[519] = (byte) i;
            if (sha1_32(bytes) == -505087007) {
                break;
            }
        }
        for (int i = 94; i < 114; i++) {
            bytes[520] = (byte) i;
            if (sha1_32(bytes) == -994692935) {
                break;
            }
        }
        for (int i = 24; i < 31; i++) {
            bytes[521] = (byte) i;
            if (sha1_32(bytes) == -1982557863) {
                break;
            }
        }
        for (int i = -15; i < -6; i++) {
            bytes[522] = (byte) i;
            if (sha1_32(bytes) == -1588165961) {
                break;
            }
        }
        for (int i = 76; i < 97; i++) {
            bytes[523] = (byte) i;
            if (sha1_32(bytes) == -105930905) {
                break;
            }
        }
        for (int i = 13; i < 32; i++) {
            bytes[524] = (byte) i;
            if (sha1_32(bytes) == -1232869842) {
                break;
            }
        }
        for (int i = -24; i < -15; i++) {
            bytes[525] = (byte) i;
            if (sha1_32(bytes) == 1676213399) {
                break;
            }
        }
        for (int i = -79; i < -54; i++) {
            bytes[526] = (byte) i;
            if (sha1_32(bytes) == 1127313600) {
                break;
            }
        }
        for (int i = -72; i < -62; i++) {
            bytes[527] = (byte) i;
            if (sha1_32(bytes) == 1504514151) {
                break;
            }
        }
        for (int i = -128; i < -105; i++) {
            bytes[528] = (byte) i;
            if (sha1_32(bytes) == 1476871695) {
                break;
            }
        }
        for (int i = 4; i < 18; i++) {
            bytes[529] = (byte) i;
            if (sha1_32(bytes) == -955891837) {
                break;
            }
        }
        for (int i = -64; i < -47; i++) {
            bytes[530] = (byte) i;
            if (sha1_32(bytes) == -1082344611) {
                break;
            }
        }
        // Index 531: tries 110, 111 and 112.
        for (int i = 110; i < 113; i++) {
            bytes[531] = (byte) i;
            if (sha1_32(bytes) == -1161729082) {
                break;
            }
        }
        for (int i = 20; i < 33; i++) {
            bytes[532] = (byte) i;
            if (sha1_32(bytes) == -1789234704) {
                break;
            }
        }
        for (int i = 37; i < 53; i++) {
            bytes[533] = (byte) i;
            if (sha1_32(bytes) == 1681822134) {
                break;
            }
        }
        for (int i = -100; i < -78; i++) {
            bytes[534] = (byte) i;
            if (sha1_32(bytes) == 872902227) {
                break;
            }
        }
        for (int i = 56; i < 73; i++) {
            bytes[535] = (byte) i;
            if (sha1_32(bytes) == -1126860536) {
                break;
            }
        }
        for (int i = 7; i < 23; i++) {
            bytes[536] = (byte) i;
            if (sha1_32(bytes) == 1912698482) {
                break;
            }
        }
        for (int i = -102; i < -82; i++) {
            bytes[537] = (byte) i;
            if (sha1_32(bytes) == 2004762795) {
                break;
            }
        }
        for (int i = -114; i < -99; i++) {
            bytes[538] = (byte) i;
            if (sha1_32(bytes) == -2086997575) {
                break;
            }
        }
        for (int i = 102; i < 110; i++) {
            bytes[539] = (byte) i;
            if (sha1_32(bytes) == 122609432) {
                break;
            }
        }
        // Index 540: tries 65 through 69, five candidates.
        for (int i = 65; i < 70; i++) {
            bytes[540] = (byte) i;
            if (sha1_32(bytes) == -52782838) {
                break;
            }
        }
        for (int i = -13; i < 0; i++) {
            bytes[541] = (byte) i;
            if (sha1_32(bytes) == -279410961) {
                break;
            }
        }
        for (int i = -71; i < -43; i++) {
            bytes[542] = (byte) i;
            if (sha1_32(bytes) == 1881887288) {
                break;
            }
        }
        for (int i = 72; i < 98; i++) {
            bytes[543] = (byte) i;
            if (sha1_32(bytes) == -2064303157) {
                break;
            }
        }
        for (int i = -31; i < -15; i++) {
            bytes[544] = (byte) i;
            if (sha1_32(bytes) == 590808260) {
                break;
            }
        }
        // Index 545: tries 78 through 81, four candidates.
        for (int i = 78; i < 82; i++) {
            bytes[545] = (byte) i;
            if (sha1_32(bytes) == 140262949) {
                break;
            }
        }
        for (int i = -9; i < 3; i++) {
            bytes[546] = (byte) i;
            if (sha1_32(bytes) == 1788386553) {
                break;
            }
        }
        for (int i = -128; i < -105; i++) {
            bytes[547] = (byte) i;
            if (sha1_32(bytes) == 1475996218) {
                break;
            }
        }
        for (int i = 5; i < 12; i++) {
            bytes[548] = (byte) i;
            if (sha1_32(bytes) == 415289913) {
                break;
            }
        }
        for (int i = -125; i < -108; i++) {
            bytes[549] = (byte) i;
            if (sha1_32(bytes) == 2081576922) {
                break;
            }
        }
        for (int i = 81; i < 93; i++) {
            bytes[550] = (byte) i;
            if (sha1_32(bytes) == -1676926201) {
                break;
            }
        }
        for (int i = 86; i < 102; i++) {
            bytes[551] = (byte) i;
            if (sha1_32(bytes) == -561796204) {
                break;
            }
        }
        for (int i = -106; i < -94; i++) {
            bytes[552] = (byte) i;
            if (sha1_32(bytes) == 1511768168) {
                break;
            }
        }
        for (int i = 9; i < 18; i++) {
            bytes[553] = (byte) i;
            if (sha1_32(bytes) == 1454306384) {
                break;
            }
        }
        for (int i = -74; i < -60; i++) {
            bytes[554] = (byte) i;
            if (sha1_32(bytes) == 1187383429) {
                break;
            }
        }
        for (int i = 90; i < 111; i++) {
            bytes[555] = (byte) i;
            if (sha1_32(bytes) == 557427122) {
                break;
            }
        }
        for (int i = 114; i < 125; i++) {
            bytes[556] = (byte) i;
            if (sha1_32(bytes) == -450352880) {
                break;
            }
        }
        for (int i = 85; i < 101; i++) {
            bytes[557] = (byte) i;
            if (sha1_32(bytes) == -1809432317) {
                break;
            }
        }
        for (int i = 72; i < 86; i++) {
            bytes[558] = (byte) i;
            if (sha1_32(bytes) == 672747083) {
                break;
            }
        }
        // Index 559: tries 13 through 18, six candidates.
        for (int i = 13; i < 19; i++) {
            bytes[559] = (byte) i;
            if (sha1_32(bytes) == 1915895232) {
                break;
            }
        }
        for (int i = 118; i < 128; i++) {
            bytes[560] = (byte) i;
            if (sha1_32(bytes) == 2007191039) {
                break;
            }
        }
        for (int i = 4; i < 14; i++) {
            bytes[561] = (byte) i;
            if (sha1_32(bytes) == 345972498) {
                break;
            }
        }
        // Index 562: tries -84 through -56, twenty-nine candidates, falling back to -56.
        for (int i = -84; i < -55; i++) {
            bytes[562] = (byte) i;
            if (sha1_32(bytes) == -1747869704) {
                break;
            }
        }
        for (int i = 100; i < 123; i++) {
            bytes[563] = (byte) i;
            if (sha1_32(bytes) == 199756290) {
                break;
            }
        }
        for (int i = -122; i < -106; i++) {
            bytes[564] = (byte) i;
            if (sha1_32(bytes) == 1071846883) {
                break;
            }
        }
        for (int i = 38; i < 52; i++) {
            bytes[565] = (byte) i;
            if (sha1_32(bytes) == 1795358454) {
                break;
            }
        }
        for (int i = -88; i < -71; i++) {
            bytes[566] = (byte) i;
            if (sha1_32(bytes) == 563500381) {
                break;
            }
        }
        for (int i = 59; i < 83; i++) {
            bytes[567] = (byte) i;
            if (sha1_32(bytes) == 1119857137) {
                break;
            }
        }
        for (int i = -120; i < -105; i++) {
            bytes[568] = (byte) i;
            if (sha1_32(bytes) == -958635778) {
                break;
            }
        }
        for (int i = 33; i < 51; i++) {
            bytes[569] = (byte) i;
            if (sha1_32(bytes) == -2067980919) {
                break;
            }
        }
        for (int i = 69; i < 87; i++) {
            bytes[570] = (byte) i;
            if (sha1_32(bytes) == -242084728) {
                break;
            }
        }
        for (int i = 30; i < 47; i++) {
            bytes[571] = (byte) i;
            if (sha1_32(bytes) == -930874663) {
                break;
            }
        }
        for (int i = 82; i < 89; i++) {
            bytes[572] = (byte) i;
            if (sha1_32(bytes) == 1483768077) {
                break;
            }
        }
        for (int i = 61; i < 84; i++) {
            bytes[573] = (byte) i;
            if (sha1_32(bytes) == -1518207149) {
                break;
            }
        }
        for (int i = 75; i < 87; i++) {
            bytes[574] = (byte) i;
            if (sha1_32(bytes) == -2034655005) {
                break;
            }
        }
        for (int i = 95; i < 108; i++) {
            bytes[575] = (byte) i;
            if (sha1_32(bytes) == 197559891) {
                break;
            }
        }
        for (int i = -77; i < -58; i++) {
            bytes[576] = (byte) i;
            if (sha1_32(bytes) == 2107253618) {
                break;
            }
        }
        for (int i = 22; i < 40; i++) {
            bytes[577] = (byte) i;
            if (sha1_32(bytes) == 948793256) {
                break;
            }
        }
        // Index 578: tries -119 through -115, five candidates.
        for (int i = -119; i < -114; i++) {
            bytes[578] = (byte) i;
            if (sha1_32(bytes) == -1007683694) {
                break;
            }
        }
        for (int i = -31; i < -13; i++) {
            bytes[579] = (byte) i;
            if (sha1_32(bytes) == -64045971) {
                break;
            }
        }
        for (int i = -56; i < -42; i++) {
            bytes[580] = (byte) i;
            if (sha1_32(bytes) == -753723450) {
                break;
            }
        }
        for (int i = 93; i < 117; i++) {
            bytes[581] = (byte) i;
            if (sha1_32(bytes) == 1860287522) {
                break;
            }
        }
        for (int i = 109; i < 128; i++) {
            bytes[582] = (byte) i;
            if (sha1_32(bytes) == -17257731) {
                break;
            }
        }
        for (int i = 31; i < 49; i++) {
            bytes[583] = (byte) i;
            if (sha1_32(bytes) == -1648579555) {
                break;
            }
        }
        for (int i = 107; i < 123; i++) {
            bytes[584] = (byte) i;
            if (sha1_32(bytes) == -1405599869) {
                break;
            }
        }
        for (int i = -91; i < -81; i++) {
            bytes[585] = (byte) i;
            if (sha1_32(bytes) == -2109858746) {
                break;
            }
        }
        for (int i = -127; i < -108; i++) {
            bytes[586] = (byte) i;
            if (sha1_32(bytes) == 2124700369) {
                break;
            }
        }
        for (int i = 40; i < 64; i++) {
            bytes[587] = (byte) i;
            if (sha1_32(bytes) == -521903453) {
                break;
            }
        }
        for (int i = -89; i < -65; i++) {
            bytes[588] = (byte) i;
            if (sha1_32(bytes) == -647095566) {
                break;
            }
        }
        for (int i = 77; i < 91; i++) {
            bytes[589] = (byte) i;
            if (sha1_32(bytes) == 980356759) {
                break;
            }
        }
        for (int i = 2; i < 21; i++) {
            bytes[590] = (byte) i;
            if (sha1_32(bytes) == 1789127125) {
                break;
            }
        }
        for (int i = -65; i < -38; i++) {
            bytes[591] = (byte) i;
            if (sha1_32(bytes) == -2097031110) {
                break;
            }
        }
        for (int i = 113; i < 124; i++) {
            bytes[592] = (byte) i;
            if (sha1_32(bytes) == -1601784273) {
                break;
            }
        }
        // Index 593: tries 45 through 49, five candidates.
        for (int i = 45; i < 50; i++) {
            bytes[593] = (byte) i;
            if (sha1_32(bytes) == -2032831475) {
                break;
            }
        }
        for (int i = -99; i < -78; i++) {
            bytes[594] = (byte) i;
            if (sha1_32(bytes) == -2085683068) {
                break;
            }
        }
        for (int i = 81; i < 98; i++) {
            bytes[595] = (byte) i;
            if (sha1_32(bytes) == -939660006) {
                break;
            }
        }
        // Index 596: tries 26 through 29, four candidates.
        for (int i = 26; i < 30; i++) {
            bytes[596] = (byte) i;
            if (sha1_32(bytes) == 1670522315) {
                break;
            }
        }
        for (int i = -113; i < -99; i++) {
            bytes[597] = (byte) i;
            if (sha1_32(bytes) == 534386389) {
                break;
            }
        }
        for (int i = -79; i < -63; i++) {
            bytes[598] = (byte) i;
            if (sha1_32(bytes) == -265492905) {
                break;
            }
        }
        for (int i = -89; i < -75; i++) {
            bytes[599] = (byte) i;
            if (sha1_32(bytes) == 1649230926) {
                break;
            }
        }
        for (int i = -56; i < -47; i++) {
            bytes[600] = (byte) i;
            if (sha1_32(bytes) == -1643885297) {
                break;
            }
        }
        for (int i = 72; i < 91; i++) {
            bytes[601] = (byte) i;
            if (sha1_32(bytes) == 1481391704) {
                break;
            }
        }
        for (int i = 72; i < 85; i++) {
            bytes[602] = (byte) i;
            if (sha1_32(bytes) == -400288093) {
                break;
            }
        }
        for (int i = -115; i < -91; i++) {
            bytes[603] = (byte) i;
            if (sha1_32(bytes) == 389415207) {
                break;
            }
        }
        for (int i = 99; i < 110; i++) {
            bytes[604] = (byte) i;
            if (sha1_32(bytes) == 2113221009) {
                break;
            }
        }
        for (int i = 21; i < 44; i++) {
            bytes[605] = (byte) i;
            if (sha1_32(bytes) == -583611126) {
                break;
            }
        }
        for (int i = 99; i < 117; i++) {
            bytes[606] = (byte) i;
            if (sha1_32(bytes) == 814751826) {
                break;
            }
        }
        for (int i = -91; i < -72; i++) {
            bytes[607] = (byte) i;
            if (sha1_32(bytes) == -719720971) {
                break;
            }
        }
        for (int i = 11; i < 29; i++) {
            bytes[608] = (byte) i;
            if (sha1_32(bytes) == -840988127) {
                break;
            }
        }
        for (int i = -128; i < -111; i++) {
            bytes[609] = (byte) i;
            if (sha1_32(bytes) == 1722795685) {
                break;
            }
        }
        for (int i = -94; i < -68; i++) {
            bytes[610] = (byte) i;
            if (sha1_32(bytes) == 2037963530) {
                break;
            }
        }
        for (int i = 21; i < 35; i++) {
            bytes[611] = (byte) i;
            if (sha1_32(bytes) == -1442954467) {
                break;
            }
        }
        for (int i = 10; i < 23; i++) {
            bytes[612] = (byte) i;
            if (sha1_32(bytes) == -338527385) {
                break;
            }
        }
        // Index 613: tries -21 through 8, thirty candidates crossing zero.
        for (int i = -21; i < 9; i++) {
            bytes[613] = (byte) i;
            if (sha1_32(bytes) == 1144572008) {
                break;
            }
        }
        for (int i = -71; i < -47; i++) {
            bytes[614] = (byte) i;
            if (sha1_32(bytes) == 98686726) {
                break;
            }
        }
        for (int i = -41; i < -20; i++) {
            bytes[615] = (byte) i;
            if (sha1_32(bytes) == 897653702) {
                break;
            }
        }
        for (int i = -49; i < -34; i++) {
            bytes[616] = (byte) i;
            if (sha1_32(bytes) == 1349093458) {
                break;
            }
        }
        for (int i = 29; i < 41; i++) {
            bytes[617] = (byte) i;
            if (sha1_32(bytes) == -212125506) {
                break;
            }
        }
        for (int i = 74; i < 95; i++) {
            bytes[618] = (byte) i;
            if (sha1_32(bytes) == -2011745090) {
                break;
            }
        }
        for (int i = -69; i < -59; i++) {
            bytes[619] = (byte) i;
            if (sha1_32(bytes) == -524753165) {
                break;
            }
        }
        for (int i = -55; i < -45; i++) {
            bytes[620] = (byte) i;
            if (sha1_32(bytes) == 902278431) {
                break;
            }
        }
        for (int i = 13; i < 27; i++) {
            bytes[621] = (byte) i;
            if (sha1_32(bytes) == -421385306) {
                break;
            }
        }
        // Index 622: tries 86 through 98, thirteen candidates. The constant tested here is also
        // the one the next loop uses.
        for (int i = 86; i < 99; i++) {
            bytes[622] = (byte) i;
            if (sha1_32(bytes) == -310048207) {
                break;
            }
        }
        // Index 623 compares with the same constant as index 622. If the index-622 search stopped
        // on a match, then at i = 0 the buffer is identical to the one that matched, because index
        // 623 was still zero then. The search therefore stops at 0 at the latest, after trying -12
        // through -1, and candidates 1 through 10 are not reached.
        for (int i = -12; i < 11; i++) {
            bytes[623] = (byte) i;
            if (sha1_32(bytes) == -310048207) {
                break;
            }
        }
        // Index 624: tries 85 through 90, six candidates. It is scored with index 623 in place as
        // its loop left it.
        for (int i = 85; i < 91; i++) {
            bytes[624] = (byte) i;
            if (sha1_32(bytes) == 819521777) {
                break;
            }
        }
        for (int i = -105; i < -83; i++) {
            bytes[625] = (byte) i;
            if (sha1_32(bytes) == 1276589582) {
                break;
            }
        }
        for (int i = -28; i < -2; i++) {
            bytes[626] = (byte) i;
            if (sha1_32(bytes) == 506504578) {
                break;
            }
        }
        for (int i = 35; i < 51; i++) {
            bytes[627] = (byte) i;
            if (sha1_32(bytes) == 292725669) {
                break;
            }
        }
        for (int i = 28; i < 46; i++) {
            bytes[628] = (byte) i;
            if (sha1_32(bytes) == -1675332595) {
                break;
            }
        }
        for (int i = 12; i < 39; i++) {
            bytes[629] = (byte) i;
            if (sha1_32(bytes) == -378756912) {
                break;
            }
        }
        for (int i = -17; i < -4; i++) {
            bytes[630] = (byte) i;
            if (sha1_32(bytes) == 1300086070) {
                break;
            }
        }
        for (int i = -102; i < -80; i++) {
            bytes[631] = (byte) i;
            if (sha1_32(bytes) == -1954441503) {
                break;
            }
        }
        for (int i = -33; i < -12; i++) {
            bytes[632] = (byte) i;
            if (sha1_32(bytes) == -853844941) {
                break;
            }
        }
        // Index 633: tries -111 through -87, twenty-five candidates.
        for (int i = -111; i < -86; i++) {
            bytes[633] = (byte) i;
            if (sha1_32(bytes) == 2002814815) {
                break;
            }
        }
        for (int i = -116; i < -93; i++) {
            bytes[634] = (byte) i;
            if (sha1_32(bytes) == -150747631) {
                break;
            }
        }
        for (int i = -17; i < -4; i++) {
            bytes[635] = (byte) i;
            if (sha1_32(bytes) == 31150493) {
                break;
            }
        }
        for (int i = -6; i < 9; i++) {
            bytes[636] = (byte) i;
            if (sha1_32(bytes) == 882006105) {
                break;
            }
        }
        for (int i = 60; i < 71; i++) {
            bytes[637] = (byte) i;
            if (sha1_32(bytes) == -689796974) {
                break;
            }
        }
        for (int i = 19; i < 34; i++) {
            bytes[638] = (byte) i;
            if (sha1_32(bytes) == 1398100444) {
                break;
            }
        }
        for (int i = -47; i < -36; i++) {
            bytes[639] = (byte) i;
            if (sha1_32(bytes) == 295923138) {
                break;
            }
        }
        for (int i = -41; i < -27; i++) {
            bytes[640] = (byte) i;
            if (sha1_32(bytes) == -472412159) {
                break;
            }
        }
        for (int i = -123; i < -105; i++) {
            bytes[641] = (byte) i;
            if (sha1_32(bytes) == 154787932) {
                break;
            }
        }
        for (int i = -33; i < -24; i++) {
            bytes[642] = (byte) i;
            if (sha1_32(bytes) == 977186199) {
                break;
            }
        }
        for (int i = -87; i < -73; i++) {
            bytes[643] = (byte) i;
            if (sha1_32(bytes) == 1467931964) {
                break;
            }
        }
        for (int i = -67; i < -54; i++) {
            bytes[644] = (byte) i;
            if (sha1_32(bytes) == -1354133721) {
                break;
            }
        }
        for (int i = -85; i < -63; i++) {
            bytes[645] = (byte) i;
            if (sha1_32(bytes) == -1848709464) {
                break;
            }
        }
        for (int i = -56; i < -31; i++) {
            bytes[646] = (byte) i;
            if (sha1_32(bytes) == 785716262) {
                break;
            }
        }
        for (int i = 50; i < 67; i++) {
            bytes[647] = (byte) i;
            if (sha1_32(bytes) == 240773613) {
                break;
            }
        }
        for (int i = 56; i < 73; i++) {
            bytes[648] = (byte) i;
            if (sha1_32(bytes) == -1390069184) {
                break;
            }
        }
        for (int i = -127; i < -106; i++) {
            bytes[649] = (byte) i;
            if (sha1_32(bytes) == -576662798) {
                break;
            }
        }
        for (int i = -67; i < -55; i++) {
            bytes[650] = (byte) i;
            if (sha1_32(bytes) == 1967809568) {
                break;
            }
        }
        for (int i = -113; i < -96; i++) {
            bytes[651] = (byte) i;
            if (sha1_32(bytes) == -367832764) {
                break;
            }
        }
        for (int i = 76; i < 84; i++) {
            bytes[652] = (byte) i;
            if (sha1_32(bytes) == -1017692815) {
                break;
            }
        }
        for (int i = 7; i < 19; i++) {
            bytes[653] = (byte) i;
            if (sha1_32(bytes) == -405393956) {
                break;
            }
        }
        for (int i = 61; i < 84; i++) {
            bytes[654] = (byte) i;
            if (sha1_32(bytes) == -467093299) {
                break;
            }
        }
        // Index 655: tries 117, 118 and 119.
        for (int i = 117; i < 120; i++) {
            bytes[655] = (byte) i;
            if (sha1_32(bytes) == 892695808) {
                break;
            }
        }
        for (int i = -101; i < -75; i++) {
            bytes[656] = (byte) i;
            if (sha1_32(bytes) == 143873627) {
                break;
            }
        }
        for (int i = -128; i < -116; i++) {
            bytes[657] = (byte) i;
            if (sha1_32(bytes) == -264963927) {
                break;
            }
        }
        for (int i = -75; i < -54; i++) {
            bytes[658] = (byte) i;
            if (sha1_32(bytes) == -1047776479) {
                break;
            }
        }
        for (int i = -47; i < -28; i++) {
            bytes[659] = (byte) i;
            if (sha1_32(bytes) == 1639582128) {
                break;
            }
        }
        for (int i = 119; i < 128; i++) {
            bytes[660] = (byte) i;
            if (sha1_32(bytes) == -838723434) {
                break;
            }
        }
        for (int i = 33; i < 40; i++) {
            bytes[661] = (byte) i;
            if (sha1_32(bytes) == -652217301) {
                break;
            }
        }
        // Index 662: tries -6 through 0, seven candidates. A failed search ends on 0, the value
        // the index started with.
        for (int i = -6; i < 1; i++) {
            bytes[662] = (byte) i;
            if (sha1_32(bytes) == 856352327) {
                break;
            }
        }
        for (int i = 47; i < 67; i++) {
            bytes[663] = (byte) i;
            if (sha1_32(bytes) == -1464511372) {
                break;
            }
        }
        for (int i = 104; i < 128; i++) {
            bytes[664] = (byte) i;
            if (sha1_32(bytes) == -1069705369) {
                break;
            }
        }
        for (int i = 73; i < 83; i++) {
            bytes[665] = (byte) i;
            if (sha1_32(bytes) == 1327697211) {
                break;
            }
        }
        for (int i = 74; i < 95; i++) {
            bytes[666] = (byte) i;
            if (sha1_32(bytes) == -1233886416) {
                break;
            }
        }
        for (int i = 13; i < 31; i++) {
            bytes[667] = (byte) i;
            if (sha1_32(bytes) == -251257119) {
                break;
            }
        }
        for (int i = 38; i < 45; i++) {
            bytes[668] = (byte) i;
            if (sha1_32(bytes) == 1754383815) {
                break;
            }
        }
        for (int i = -51; i < -34; i++) {
            bytes[669] = (byte) i;
            if (sha1_32(bytes) == 2076649185) {
                break;
            }
        }
        for (int i = -7; i < 4; i++) {
            bytes[670] = (byte) i;
            if (sha1_32(bytes) == -2003840218) {
                break;
            }
        }
        for (int i = -106; i < -99; i++) {
            bytes[671] = (byte) i;
            if (sha1_32(bytes) == -50820048) {
                break;
            }
        }
        for (int i = 0; i < 18; i++) {
            bytes[672] = (byte) i;
            if (sha1_32(bytes) == 367898155) {
                break;
            }
        }
        for (int i = 24; i < 41; i++) {
            bytes[673] = (byte) i;
            if (sha1_32(bytes) == -1975367269) {
                break;
            }
        }
        // Index 674: only 68 and 69 are tried.
        for (int i = 68; i < 70; i++) {
            bytes[674] = (byte) i;
            if (sha1_32(bytes) == -1258653059) {
                break;
            }
        }
        for (int i = -79; i < -58; i++) {
            bytes[675] = (byte) i;
            if (sha1_32(bytes) == 1750285488) {
                break;
            }
        }
        for (int i = 63; i < 76; i++) {
            bytes[676] = (byte) i;
            if (sha1_32(bytes) == 1329502177) {
                break;
            }
        }
        for (int i = 97; i < 114; i++) {
            bytes[677] = (byte) i;
            if (sha1_32(bytes) == -677307644) {
                break;
            }
        }
        for (int i = -20; i < -6; i++) {
            bytes[678] = (byte) i;
            if (sha1_32(bytes) == -1159780456) {
                break;
            }
        }
        for (int i = 32; i < 44; i++) {
            bytes[679] = (byte) i;
            if (sha1_32(bytes) == -1603712949) {
                break;
            }
        }
        // Index 680: only 110 and 111 are tried, so at most two digests.
        for (int i = 110; i < 112; i++) {
            bytes[680] = (byte) i;
            if (sha1_32(bytes) == -35976701) {
                break;
            }
        }
        for (int i = -46; i < -30; i++) {
            bytes[681] = (byte) i;
            if (sha1_32(bytes) == -776100936) {
                break;
            }
        }
        for (int i = 63; i < 72; i++) {
            bytes[682] = (byte) i;
            if (sha1_32(bytes) == 886767143) {
                break;
            }
        }
        for (int i = -58; i < -35; i++) {
            bytes[683] = (byte) i;
            if (sha1_32(bytes) == 1982056724) {
                break;
            }
        }
        for (int i = 16; i < 36; i++) {
            bytes[684] = (byte) i;
            if (sha1_32(bytes) == 1642769822) {
                break;
            }
        }
        for (int i = -27; i < -6; i++) {
            bytes[685] = (byte) i;
            if (sha1_32(bytes) == 406293229) {
                break;
            }
        }
        for (int i = -77; i < -67; i++) {
            bytes[686] = (byte) i;
            if (sha1_32(bytes) == -746550126) {
                break;
            }
        }
        for (int i = 35; i < 51; i++) {
            bytes[687] = (byte) i;
            if (sha1_32(bytes) == -1950078269) {
                break;
            }
        }
        for (int i = -74; i < -65; i++) {
            bytes[688] = (byte) i;
            if (sha1_32(bytes) == 1078225741) {
                break;
            }
        }
        for (int i = 16; i < 30; i++) {
            bytes[689] = (byte) i;
            if (sha1_32(bytes) == 1851108697) {
                break;
            }
        }
        for (int i = 33; i < 49; i++) {
            bytes[690] = (byte) i;
            if (sha1_32(bytes) == 602391818) {
                break;
            }
        }
        // Index 691: tries -85 through -81, five candidates.
        for (int i = -85; i < -80; i++) {
            bytes[691] = (byte) i;
            if (sha1_32(bytes) == 573843027) {
                break;
            }
        }
        for (int i = -30; i < -14; i++) {
            bytes[692] = (byte) i;
            if (sha1_32(bytes) == 2066245617) {
                break;
            }
        }
        for (int i = -35; i < -19; i++) {
            bytes[693] = (byte) i;
            if (sha1_32(bytes) == -221202128) {
                break;
            }
        }
        for (int i = -86; i < -74; i++) {
            bytes[694] = (byte) i;
            if (sha1_32(bytes) == -914479835) {
                break;
            }
        }
        for (int i = -109; i < -94; i++) {
            bytes[695] = (byte) i;
            if (sha1_32(bytes) == -1906176142) {
                break;
            }
        }
        for (int i = 45; i < 66; i++) {
            bytes[696] = (byte) i;
            if (sha1_32(bytes) == 1710956684) {
                break;
            }
        }
        for (int i = -73; i < -65; i++) {
            bytes[697] = (byte) i;
            if (sha1_32(bytes) == 912383694) {
                break;
            }
        }
        for (int i = -128; i < -110; i++) {
            bytes[698] = (byte) i;
            if (sha1_32(bytes) == -703091091) {
                break;
            }
        }
        for (int i = -128; i < -106; i++) {
            bytes[699] = (byte) i;
            if (sha1_32(bytes) == -420944453) {
                break;
            }
        }
        for (int i = 31; i < 51; i++) {
            bytes[700] = (byte) i;
            if (sha1_32(bytes) == -371705957) {
                break;
            }
        }
        for (int i = -37; i < -24; i++) {
            bytes[701] = (byte) i;
            if (sha1_32(bytes) == 1538931504) {
                break;
            }
        }
        for (int i = -84; i < -67; i++) {
            bytes[702] = (byte) i;
            if (sha1_32(bytes) == -477645764) {
                break;
            }
        }
        for (int i = 3; i < 21; i++) {
            bytes[703] = (byte) i;
            if (sha1_32(bytes) == -283676519) {
                break;
            }
        }
        for (int i = -42; i < -35; i++) {
            bytes[704] = (byte) i;
            if (sha1_32(bytes) == 1034678604) {
                break;
            }
        }
        for (int i = 91; i < 108; i++) {
            bytes[705] = (byte) i;
            if (sha1_32(bytes) == -1132919139) {
                break;
            }
        }
        for (int i = 67; i < 83; i++) {
            bytes[706] = (byte) i;
            if (sha1_32(bytes) == -933316142) {
                break;
            }
        }
        for (int i = 78; i < 90; i++) {
            bytes[707] = (byte) i;
            if (sha1_32(bytes) == -1404069094) {
                break;
            }
        }
        // Index 708: tries -38, -37 and -36.
        for (int i = -38; i < -35; i++) {
            bytes[708] = (byte) i;
            if (sha1_32(bytes) == 258014986) {
                break;
            }
        }
        for (int i = -97; i < -86; i++) {
            bytes[709] = (byte) i;
            if (sha1_32(bytes) == -583009624) {
                break;
            }
        }
        for (int i = 91; i < 97; i++) {
            bytes[710] = (byte) i;
            if (sha1_32(bytes) == -1375050680) {
                break;
            }
        }
        // Index 711: tries 123 through 127, five candidates at the top of the byte range.
        for (int i = 123; i < 128; i++) {
            bytes[711] = (byte) i;
            if (sha1_32(bytes) == -1854445417) {
                break;
            }
        }
        for (int i = 70; i < 96; i++) {
            bytes[712] = (byte) i;
            if (sha1_32(bytes) == -1903037502) {
                break;
            }
        }
        for (int i = 68; i < 87; i++) {
            bytes[713] = (byte) i;
            if (sha1_32(bytes) == -1706217110) {
                break;
            }
        }
        for (int i = -51; i < -32; i++) {
            bytes[714] = (byte) i;
            if (sha1_32(bytes) == -368424155) {
                break;
            }
        }
        for (int i = 18; i < 32; i++) {
            bytes[715] = (byte) i;
            if (sha1_32(bytes) == 192309853) {
                break;
            }
        }
        for (int i = -121; i < -112; i++) {
            bytes[716] = (byte) i;
            if (sha1_32(bytes) == -2003743265) {
                break;
            }
        }
        for (int i = 98; i < 107; i++) {
            bytes[717] = (byte) i;
            if (sha1_32(bytes) == 1878127319) {
                break;
            }
        }
        for (int i = 66; i < 84; i++) {
            bytes[718] = (byte) i;
            if (sha1_32(bytes) == 512921107) {
                break;
            }
        }
        for (int i = -119; i < -94; i++) {
            bytes[719] = (byte) i;
            if (sha1_32(bytes) == 1219838984) {
                break;
            }
        }
        for (int i = -93; i < -86; i++) {
            bytes[720] = (byte) i;
            if (sha1_32(bytes) == 510228987) {
                break;
            }
        }
        // Index 721: tries 93 through 119, twenty-seven candidates.
        for (int i = 93; i < 120; i++) {
            bytes[721] = (byte) i;
            if (sha1_32(bytes) == 1536565550) {
                break;
            }
        }
        for (int i = 42; i < 49; i++) {
            bytes[722] = (byte) i;
            if (sha1_32(bytes) == 680574831) {
                break;
            }
        }
        for (int i = 39; i < 45; i++) {
            bytes[723] = (byte) i;
            if (sha1_32(bytes) == 1082592723) {
                break;
            }
        }
        for (int i = 44; i < 68; i++) {
            bytes[724] = (byte) i;
            if (sha1_32(bytes) == 1464105236) {
                break;
            }
        }
        for (int i = 2; i < 22; i++) {
            bytes[725] = (byte) i;
            if (sha1_32(bytes) == -375051426) {
                break;
            }
        }
        for (int i = -71; i < -56; i++) {
            bytes[726] = (byte) i;
            if (sha1_32(bytes) == 2049318775) {
                break;
            }
        }
        for (int i = 28; i < 45; i++) {
            bytes[727] = (byte) i;
            if (sha1_32(bytes) == 442885472) {
                break;
            }
        }
        for (int i = -102; i < -95; i++) {
            bytes[728] = (byte) i;
            if (sha1_32(bytes) == -1333032397) {
                break;
            }
        }
        for (int i = 5; i < 25; i++) {
            bytes[729] = (byte) i;
            if (sha1_32(bytes) == -1793665628) {
                break;
            }
        }
        for (int i = 87; i < 105; i++) {
            bytes[730] = (byte) i;
            if (sha1_32(bytes) == 401624891) {
                break;
            }
        }
        for (int i = 55; i < 68; i++) {
            bytes[731] = (byte) i;
            if (sha1_32(bytes) == -895180644) {
                break;
            }
        }
        for (int i = 38; i < 45; i++) {
            bytes[732] = (byte) i;
            if (sha1_32(bytes) == -331554590) {
                break;
            }
        }
        for (int i = -91; i < -76; i++) {
            bytes[733] = (byte) i;
            if (sha1_32(bytes) == 2129851388) {
                break;
            }
        }
        for (int i = 97; i < 102; i++) {
            bytes[734] = (byte) i;
            if (sha1_32(bytes) == 1939213521) {
                break;
            }
        }
        for (int i = -41; i < -22; i++) {
            bytes[735] = (byte) i;
            if (sha1_32(bytes) == -1357232889) {
                break;
            }
        }
        for (int i = 78; i < 84; i++) {
            bytes[736] = (byte) i;
            if (sha1_32(bytes) == -1336315490) {
                break;
            }
        }
        for (int i = -74; i < -60; i++) {
            bytes[737] = (byte) i;
            if (sha1_32(bytes) == -1019683655) {
                break;
            }
        }
        for (int i = -106; i < -98; i++) {
            bytes[738] = (byte) i;
            if (sha1_32(bytes) == -1069845161) {
                break;
            }
        }
        // Index 739: tries 30 through 33, four candidates.
        for (int i = 30; i < 34; i++) {
            bytes[739] = (byte) i;
            if (sha1_32(bytes) == -967777198) {
                break;
            }
        }
        for (int i = 7; i < 30; i++) {
            bytes[740] = (byte) i;
            if (sha1_32(bytes) == -1767322591) {
                break;
            }
        }
        for (int i = -54; i < -37; i++) {
            bytes[741] = (byte) i;
            if (sha1_32(bytes) == -1469365086) {
                break;
            }
        }
        for (int i = -25; i < -11; i++) {
            bytes[742] = (byte) i;
            if (sha1_32(bytes) == -1478561621) {
                break;
            }
        }
        for (int i = -65; i < -51; i++) {
            bytes[743] = (byte) i;
            if (sha1_32(bytes) == 1153832315) {
                break;
            }
        }
        for (int i = 73; i < 95; i++) {
            bytes[744] = (byte) i;
            if (sha1_32(bytes) == -1818071295) {
                break;
            }
        }
        for (int i = -72; i < -56; i++) {
            bytes[745] = (byte) i;
            if (sha1_32(bytes) == -1049552707) {
                break;
            }
        }
        for (int i = -20; i < -6; i++) {
            bytes[746] = (byte) i;
            if (sha1_32(bytes) == -506849824) {
                break;
            }
        }
        for (int i = -91; i < -76; i++) {
            bytes[747] = (byte) i;
            if (sha1_32(bytes) == -1897989765) {
                break;
            }
        }
        for (int i = -3; i < 13; i++) {
            bytes[748] = (byte) i;
            if (sha1_32(bytes) == 198331383) {
                break;
            }
        }
        // Index 749: tries 117, 118 and 119.
        for (int i = 117; i < 120; i++) {
            bytes[749] = (byte) i;
            if (sha1_32(bytes) == -138824765) {
                break;
            }
        }
        for (int i = -126; i < -106; i++) {
            bytes[750] = (byte) i;
            if (sha1_32(bytes) == -374037188) {
                break;
            }
        }
        for (int i = 97; i < 116; i++) {
            bytes[751] = (byte) i;
            if (sha1_32(bytes) == 173589750) {
                break;
            }
        }
        for (int i = -57; i < -37; i++) {
            bytes[752] = (byte) i;
            if (sha1_32(bytes) == 1406230996) {
                break;
            }
        }
        for (int i = 43; i < 63; i++) {
            bytes[753] = (byte) i;
            if (sha1_32(bytes) == 2146651103) {
                break;
            }
        }
        for (int i = 25; i < 47; i++) {
            bytes[754] = (byte) i;
            if (sha1_32(bytes) == 1895718225) {
                break;
            }
        }
        for (int i = -128; i < -112; i++) {
            bytes[755] = (byte) i;
            if (sha1_32(bytes) == -435989665) {
                break;
            }
        }
        for (int i = 22; i < 49; i++) {
            bytes[756] = (byte) i;
            if (sha1_32(bytes) == 1902374382) {
                break;
            }
        }
        for (int i = -112; i < -93; i++) {
            bytes[757] = (byte) i;
            if (sha1_32(bytes) == -632047083) {
                break;
            }
        }
        for (int i = 85; i < 101; i++) {
            bytes[758] = (byte) i;
            if (sha1_32(bytes) == 263877239) {
                break;
            }
        }
        for (int i = -10; i < 5; i++) {
            bytes[759] = (byte) i;
            if (sha1_32(bytes) == 178635725) {
                break;
            }
        }
        for (int i = 90; i < 109; i++) {
            bytes[760] = (byte) i;
            if (sha1_32(bytes) == -80532462) {
                break;
            }
        }
        for (int i = 51; i < 66; i++) {
            bytes[761] = (byte) i;
            if (sha1_32(bytes) == 1764904430) {
                break;
            }
        }
        // Index 762: tries -114, -113 and -112.
        for (int i = -114; i < -111; i++) {
            bytes[762] = (byte) i;
            if (sha1_32(bytes) == 550260349) {
                break;
            }
        }
        for (int i = 0; i < 12; i++) {
            bytes[763] = (byte) i;
            if (sha1_32(bytes) == -983705618) {
                break;
            }
        }
        for (int i = -78; i < -69; i++) {
            bytes[764] = (byte) i;
            if (sha1_32(bytes) == -667710952) {
                break;
            }
        }
        for (int i = 67; i < 86; i++) {
            bytes[765] = (byte) i;
            if (sha1_32(bytes) == -1665832500) {
                break;
            }
        }
        for (int i = 50; i < 61; i++) {
            bytes[766] = (byte) i;
            if (sha1_32(bytes) == 2111170079) {
                break;
            }
        }
        for (int i = 15; i < 39; i++) {
            bytes[767] = (byte) i;
            if (sha1_32(bytes) == 1091672017) {
                break;
            }
        }
        for (int i = -120; i < -111; i++) {
            bytes[768] = (byte) i;
            if (sha1_32(bytes) == -1881967540) {
                break;
            }
        }
        for (int i = -43; i < -32; i++) {
            bytes[769] = (byte) i;
            if (sha1_32(bytes) == 1933544921) {
                break;
            }
        }
        for (int i = 92; i < 117; i++) {
            bytes[770] = (byte) i;
            if (sha1_32(bytes) == -1492735394) {
                break;
            }
        }
        for (int i = 45; i < 67; i++) {
            bytes[771] = (byte) i;
            if (sha1_32(bytes) == 1639525121) {
                break;
            }
        }
        for (int i = -7; i < 2; i++) {
            bytes[772] = (byte) i;
            if (sha1_32(bytes) == 1106695561) {
                break;
            }
        }
        // Index 773: tries 63 through 90, twenty-eight candidates, falling back to 90.
        for (int i = 63; i < 91; i++) {
            bytes[773] = (byte) i;
            if (sha1_32(bytes) == 1337209618) {
                break;
            }
        }
        for (int i = 41; i < 57; i++) {
            bytes[774] = (byte) i;
            if (sha1_32(bytes) == 1110036251) {
                break;
            }
        }
        for (int i = 32; i < 42; i++) {
            bytes[775] = (byte) i;
            if (sha1_32(bytes) == -448000756) {
                break;
            }
        }
        for (int i = 98; i < 109; i++) {
            bytes[776] = (byte) i;
            if (sha1_32(bytes) == 1926579373) {
                break;
            }
        }
        for (int i = 17; i < 25; i++) {
            bytes[777] = (byte) i;
            if (sha1_32(bytes) == 1271140667) {
                break;
            }
        }
        // Index 778: tries -93, -92 and -91.
        for (int i = -93; i < -90; i++) {
            bytes[778] = (byte) i;
            if (sha1_32(bytes) == 837210823) {
                break;
            }
        }
        for (int i = -100; i < -95; i++) {
            bytes[779] = (byte) i;
            if (sha1_32(bytes) == -1013266918) {
                break;
            }
        }
        for (int i = 39; i < 58; i++) {
            bytes[780] = (byte) i;
            if (sha1_32(bytes) == -1852894841) {
                break;
            }
        }
        for (int i = -17; i < 6; i++) {
            bytes[781] = (byte) i;
            if (sha1_32(bytes) == 51986769) {
                break;
            }
        }
        for (int i = 93; i < 113; i++) {
            bytes[782] = (byte) i;
            if (sha1_32(bytes) == -2045315946) {
                break;
            }
        }
        for (int i = 55; i < 82; i++) {
            bytes[783] = (byte) i;
            if (sha1_32(bytes) == -340031471) {
                break;
            }
        }
        for (int i = -10; i < 1; i++) {
            bytes[784] = (byte) i;
            if (sha1_32(bytes) == -1477488817) {
                break;
            }
        }
        for (int i = 34; i < 40; i++) {
            bytes[785] = (byte) i;
            if (sha1_32(bytes) == -1965140571) {
                break;
            }
        }
        for (int i = 33; i < 45; i++) {
            bytes[786] = (byte) i;
            if (sha1_32(bytes) == -1865471833) {
                break;
            }
        }
        for (int i = -125; i < -107; i++) {
            bytes[787] = (byte) i;
            if (sha1_32(bytes) == -1891437269) {
                break;
            }
        }
        for (int i = -80; i < -70; i++) {
            bytes[788] = (byte) i;
            if (sha1_32(bytes) == -2040756294) {
                break;
            }
        }
        for (int i = -85; i < -61; i++) {
            bytes[789] = (byte) i;
            if (sha1_32(bytes) == -1276549788) {
                break;
            }
        }
        for (int i = -17; i < 5; i++) {
            bytes[790] = (byte) i;
            if (sha1_32(bytes) == -1365707353) {
                break;
            }
        }
        for (int i = 48; i < 56; i++) {
            bytes[791] = (byte) i;
            if (sha1_32(bytes) == -1657586011) {
                break;
            }
        }
        for (int i = -125; i < -114; i++) {
            bytes[792] = (byte) i;
            if (sha1_32(bytes) == -2099859849) {
                break;
            }
        }
        for (int i = -124; i < -109; i++) {
            bytes[793] = (byte) i;
            if (sha1_32(bytes) == -956816488) {
                break;
            }
        }
        for (int i = 82; i < 97; i++) {
            bytes[794] = (byte) i;
            if (sha1_32(bytes) == 2144953840) {
                break;
            }
        }
        for (int i = 59; i < 65; i++) {
            bytes[795] = (byte) i;
            if (sha1_32(bytes) == -1892415650) {
                break;
            }
        }
        for (int i = -6; i < 15; i++) {
            bytes[796] = (byte) i;
            if (sha1_32(bytes) == 740575211) {
                break;
            }
        }
        for (int i = -85; i < -69; i++) {
            bytes[797] = (byte) i;
            if (sha1_32(bytes) == -417902781) {
                break;
            }
        }
        // Index 798: tries 12, 13 and 14.
        for (int i = 12; i < 15; i++) {
            bytes[798] = (byte) i;
            if (sha1_32(bytes) == 1727979742) {
                break;
            }
        }
        for (int i = 24; i < 33; i++) {
            bytes[799] = (byte) i;
            if (sha1_32(bytes) == -185662477) {
                break;
            }
        }
        for (int i = 92; i < 118; i++) {
            bytes[800] = (byte) i;
            if (sha1_32(bytes) == -1966276348) {
                break;
            }
        }
        for (int i = -69; i < -64; i++) {
            bytes[801] = (byte) i;
            if (sha1_32(bytes) == 2079974057) {
                break;
            }
        }
        for (int i = -71; i < -52; i++) {
            bytes[802] = (byte) i;
            if (sha1_32(bytes) == 1450476798) {
                break;
            }
        }
        for (int i = -49; i < -40; i++) {
            bytes[803] = (byte) i;
            if (sha1_32(bytes) == 168481502) {
                break;
            }
        }
        for (int i = -128; i < -117; i++) {
            bytes[804] = (byte) i;
            if (sha1_32(bytes) == -1406810749) {
                break;
            }
        }
        for (int i = -28; i < -20; i++) {
            bytes[805] = (byte) i;
            if (sha1_32(bytes) == 1959567531) {
                break;
            }
        }
        for (int i = 117; i < 127; i++) {
            bytes[806] = (byte) i;
            if (sha1_32(bytes) == -1371352963) {
                break;
            }
        }
        for (int i = -52; i < -36; i++) {
            bytes[807] = (byte) i;
            if (sha1_32(bytes) == 2056103268) {
                break;
            }
        }
        for (int i = 14; i < 23; i++) {
            bytes[808] = (byte) i;
            if (sha1_32(bytes) == -589861332) {
                break;
            }
        }
        for (int i = 21; i < 27; i++) {
            bytes[809] = (byte) i;
            if (sha1_32(bytes) == -258274617) {
                break;
            }
        }
        for (int i = 12; i < 23; i++) {
            bytes[810] = (byte) i;
            if (sha1_32(bytes) == 2134315270) {
                break;
            }
        }
        for (int i = -76; i < -61; i++) {
            bytes[811] = (byte) i;
            if (sha1_32(bytes) == 758813898) {
                break;
            }
        }
        for (int i = 66; i < 85; i++) {
            bytes[812] = (byte) i;
            if (sha1_32(bytes) == -1851434488) {
                break;
            }
        }
        // Index 813: tries -1 through 3, five candidates including 0.
        for (int i = -1; i < 4; i++) {
            bytes[813] = (byte) i;
            if (sha1_32(bytes) == -1931491774) {
                break;
            }
        }
        // Index 814: tries -46 through -30, seventeen candidates. This is the last search before
        // the fixed assignment that follows.
        for (int i = -46; i < -29; i++) {
            bytes[814] = (byte) i;
            if (sha1_32(bytes) == 1128409455) {
                break;
            }
        }
        // Index 815 gets 115 by direct assignment, with no candidate search. It takes part in
        // every later digest with that value, so changing it would move the match point of every
        // search from index 816 on.
        bytes[815] = 115;
        sha1_32(bytes);
        // Index 816: tries -128 through -116, thirteen candidates. From here on every digest
        // includes the fixed 115 at index 815.
        for (int i = -128; i < -115; i++) {
            bytes[816] = (byte) i;
            if (sha1_32(bytes) == 1571232317) {
                break;
            }
        }
        for (int i = 114; i < 128; i++) {
            bytes[817] = (byte) i;
            if (sha1_32(bytes) == -17760013) {
                break;
            }
        }
        for (int i = 56; i < 61; i++) {
            bytes[818] = (byte) i;
            if (sha1_32(bytes) == -305587679) {
                break;
            }
        }
        for (int i = 93; i < 107; i++) {
            bytes[819] = (byte) i;
            if (sha1_32(bytes) == 1714929825) {
                break;
            }
        }
        for (int i = -103; i < -99; i++) {
            bytes[820] = (byte) i;
            if (sha1_32(bytes) == 2015994363) {
                break;
            }
        }
        for (int i = -101; i < -92; i++) {
            bytes[821] = (byte) i;
            if (sha1_32(bytes) == 73411452) {
                break;
            }
        }
        for (int i = -84; i < -73; i++) {
            bytes[822] = (byte) i;
            if (sha1_32(bytes) == 564045464) {
                break;
            }
        }
        for (int i = 112; i < 128; i++) {
            bytes[823] = (byte) i;
            if (sha1_32(bytes) == 1063409980) {
                break;
            }
        }
        for (int i = -49; i < -41; i++) {
            bytes[824] = (byte) i;
            if (sha1_32(bytes) == -1364441115) {
                break;
            }
        }
        for (int i = -76; i < -58; i++) {
            bytes[825] = (byte) i;
            if (sha1_32(bytes) == -153727034) {
                break;
            }
        }
        for (int i = 102; i < 125; i++) {
            bytes[826] = (byte) i;
            if (sha1_32(bytes) == 258931695) {
                break;
            }
        }
        for (int i = -92; i < -78; i++) {
            bytes[827] = (byte) i;
            if (sha1_32(bytes) == -286645847) {
                break;
            }
        }
        for (int i = 14; i < 31; i++) {
            bytes[828] = (byte) i;
            if (sha1_32(bytes) == -1509384044) {
                break;
            }
        }
        for (int i = 67; i < 73; i++) {
            bytes[829] = (byte) i;
            if (sha1_32(bytes) == 881949876) {
                break;
            }
        }
        for (int i = -9; i < 15; i++) {
            bytes[830] = (byte) i;
            if (sha1_32(bytes) == 2106939432) {
                break;
            }
        }
        for (int i = -74; i < -67; i++) {
            bytes[831] = (byte) i;
            if (sha1_32(bytes) == 590069317) {
                break;
            }
        }
        for (int i = 98; i < 127; i++) {
            bytes[832] = (byte) i;
            if (sha1_32(bytes) == -588437254) {
                break;
            }
        }
        for (int i = -33; i < -6; i++) {
            bytes[833] = (byte) i;
            if (sha1_32(bytes) == -1393667512) {
                break;
            }
        }
        for (int i = 12; i < 25; i++) {
            bytes[834] = (byte) i;
            if (sha1_32(bytes) == -1898626541) {
                break;
            }
        }
        for (int i = 14; i < 40; i++) {
            bytes[835] = (byte) i;
            if (sha1_32(bytes) == 1394480811) {
                break;
            }
        }
        // Index 836: tries -106 through -78, twenty-nine candidates.
        for (int i = -106; i < -77; i++) {
            bytes[836] = (byte) i;
            if (sha1_32(bytes) == -1171301702) {
                break;
            }
        }
        // Index 837: tries 118, 119 and 120.
        for (int i = 118; i < 121; i++) {
            bytes[837] = (byte) i;
            if (sha1_32(bytes) == -391662348) {
                break;
            }
        }
        for (int i = -36; i < -27; i++) {
            bytes[838] = (byte) i;
            if (sha1_32(bytes) == 1581394648) {
                break;
            }
        }
        for (int i = -52; i < -30; i++) {
            bytes[839] = (byte) i;
            if (sha1_32(bytes) == -1644622614) {
                break;
            }
        }
        for (int i = 93; i < 115; i++) {
            bytes[840] = (byte) i;
            if (sha1_32(bytes) == 276373716) {
                break;
            }
        }
        for (int i = -116; i < -103; i++) {
            bytes[841] = (byte) i;
            if (sha1_32(bytes) == 533674190) {
                break;
            }
        }
        for (int i = 30; i < 40; i++) {
            bytes[842] = (byte) i;
            if (sha1_32(bytes) == 730423326) {
                break;
            }
        }
        for (int i = -93; i < -65; i++) {
            bytes[843] = (byte) i;
            if (sha1_32(bytes) == -730120064) {
                break;
            }
        }
        for (int i = 5; i < 28; i++) {
            bytes[844] = (byte) i;
            if (sha1_32(bytes) == 709653081) {
                break;
            }
        }
        for (int i = -63; i < -47; i++) {
            bytes[845] = (byte) i;
            if (sha1_32(bytes) == -1875558987) {
                break;
            }
        }
        for (int i = 79; i < 101; i++) {
            bytes[846] = (byte) i;
            if (sha1_32(bytes) == 141016739) {
                break;
            }
        }
        for (int i = 11; i < 24; i++) {
            bytes[847] = (byte) i;
            if (sha1_32(bytes) == -1171533375) {
                break;
            }
        }
        for (int i = -94; i < -70; i++) {
            bytes[848] = (byte) i;
            if (sha1_32(bytes) == -857374737) {
                break;
            }
        }
        for (int i = -111; i < -91; i++) {
            bytes[849] = (byte) i;
            if (sha1_32(bytes) == -1644563660) {
                break;
            }
        }
        for (int i = 97; i < 114; i++) {
            bytes[850] = (byte) i;
            if (sha1_32(bytes) == 853825426) {
                break;
            }
        }
        for (int i = -75; i < -58; i++) {
            bytes[851] = (byte) i;
            if (sha1_32(bytes) == 2029576981) {
                break;
            }
        }
        for (int i = 44; i < 69; i++) {
            bytes[852] = (byte) i;
            if (sha1_32(bytes) == 2039600802) {
                break;
            }
        }
        for (int i = -78; i < -69; i++) {
            bytes[853] = (byte) i;
            if (sha1_32(bytes) == -1685904104) {
                break;
            }
        }
        for (int i = 72; i < 93; i++) {
            bytes[854] = (byte) i;
            if (sha1_32(bytes) == -1247154071) {
                break;
            }
        }
        for (int i = -108; i < -100; i++) {
            bytes[855] = (byte) i;
            if (sha1_32(bytes) == -949245986) {
                break;
            }
        }
        for (int i = 0; i < 16; i++) {
            bytes[856] = (byte) i;
            if (sha1_32(bytes) == -849707310) {
                break;
            }
        }
        for (int i = -59; i < -39; i++) {
            bytes[857] = (byte) i;
            if (sha1_32(bytes) == 248443553) {
                break;
            }
        }
        for (int i = 34; i < 56; i++) {
            bytes[858] = (byte) i;
            if (sha1_32(bytes) == -2005301921) {
                break;
            }
        }
        for (int i = 105; i < 125; i++) {
            bytes[859] = (byte) i;
            if (sha1_32(bytes) == 1512604825) {
                break;
            }
        }
        for (int i = 82; i < 94; i++) {
            bytes[860] = (byte) i;
            if (sha1_32(bytes) == 51391575) {
                break;
            }
        }
        for (int i = 4; i < 30; i++) {
            bytes[861] = (byte) i;
            if (sha1_32(bytes) == 1863962975) {
                break;
            }
        }
        for (int i = -52; i < -39; i++) {
            bytes[862] = (byte) i;
            if (sha1_32(bytes) == 470901812) {
                break;
            }
        }
        for (int i = 84; i < 94; i++) {
            bytes[863] = (byte) i;
            if (sha1_32(bytes) == -459050786) {
                break;
            }
        }
        for (int i = 80; i < 105; i++) {
            bytes[864] = (byte) i;
            if (sha1_32(bytes) == 381975019) {
                break;
            }
        }
        for (int i = -105; i < -95; i++) {
            bytes[865] = (byte) i;
            if (sha1_32(bytes) == 736525254) {
                break;
            }
        }
        for (int i = 31; i < 48; i++) {
            bytes[866] = (byte) i;
            if (sha1_32(bytes) == -1623426682) {
                break;
            }
        }
        for (int i = -57; i < -39; i++) {
            bytes[867] = (byte) i;
            if (sha1_32(bytes) == 1397054213) {
                break;
            }
        }
        for (int i = 84; i < 99; i++) {
            bytes[868] = (byte) i;
            if (sha1_32(bytes) == 497722820) {
                break;
            }
        }
        for (int i = -128; i < -117; i++) {
            bytes[869] = (byte) i;
            if (sha1_32(bytes) == 1917938524) {
                break;
            }
        }
        // Index 870: tries 102 through 105, four candidates.
        for (int i = 102; i < 106; i++) {
            bytes[870] = (byte) i;
            if (sha1_32(bytes) == -1004002197) {
                break;
            }
        }
        for (int i = -17; i < 2; i++) {
            bytes[871] = (byte) i;
            if (sha1_32(bytes) == 820965528) {
                break;
            }
        }
        for (int i = -14; i < -6; i++) {
            bytes[872] = (byte) i;
            if (sha1_32(bytes) == 75391276) {
                break;
            }
        }
        for (int i = -124; i < -112; i++) {
            bytes[873] = (byte) i;
            if (sha1_32(bytes) == 1094289136) {
                break;
            }
        }
        for (int i = 102; i < 109; i++) {
            bytes[874] = (byte) i;
            if (sha1_32(bytes) == -200534857) {
                break;
            }
        }
        for (int i = -128; i < -122; i++) {
            bytes[875] = (byte) i;
            if (sha1_32(bytes) == 971328038) {
                break;
            }
        }
        // Index 876: tries 59 through 62, four candidates.
        for (int i = 59; i < 63; i++) {
            bytes[876] = (byte) i;
            if (sha1_32(bytes) == 1040672732) {
                break;
            }
        }
        for (int i = 59; i < 70; i++) {
            bytes[877] = (byte) i;
            if (sha1_32(bytes) == 2134445638) {
                break;
            }
        }
        for (int i = 20; i < 30; i++) {
            bytes[878] = (byte) i;
            if (sha1_32(bytes) == 961378628) {
                break;
            }
        }
        for (int i = -69; i < -49; i++) {
            bytes[879] = (byte) i;
            if (sha1_32(bytes) == -1015301219) {
                break;
            }
        }
        for (int i = 22; i < 40; i++) {
            bytes[880] = (byte) i;
            if (sha1_32(bytes) == -1157839701) {
                break;
            }
        }
        for (int i = -83; i < -71; i++) {
            bytes[881] = (byte) i;
            if (sha1_32(bytes) == 842596862) {
                break;
            }
        }
        for (int i = -12; i < -6; i++) {
            bytes[882] = (byte) i;
            if (sha1_32(bytes) == -672310693) {
                break;
            }
        }
        for (int i = -45; i < -30; i++) {
            bytes[883] = (byte) i;
            if (sha1_32(bytes) == -1722819820) {
                break;
            }
        }
        for (int i = 103; i < 121; i++) {
            bytes[884] = (byte) i;
            if (sha1_32(bytes) == -2076209742) {
                break;
            }
        }
        for (int i = -121; i < -111; i++) {
            bytes[885] = (byte) i;
            if (sha1_32(bytes) == 1619522641) {
                break;
            }
        }
        for (int i = 54; i < 75; i++) {
            bytes[886] = (byte) i;
            if (sha1_32(bytes) == -428652343) {
                break;
            }
        }
        for (int i = -108; i < -82; i++) {
            bytes[887] = (byte) i;
            if (sha1_32(bytes) == -1332296005) {
                break;
            }
        }
        for (int i = -38; i < -28; i++) {
            bytes[888] = (byte) i;
            if (sha1_32(bytes) == -897652212) {
                break;
            }
        }
        for (int i = -22; i < -12; i++) {
            bytes[889] = (byte) i;
            if (sha1_32(bytes) == -552202548) {
                break;
            }
        }
        for (int i = -63; i < -43; i++) {
            bytes[890] = (byte) i;
            if (sha1_32(bytes) == -934583975) {
                break;
            }
        }
        for (int i = -43; i < -31; i++) {
            bytes[891] = (byte) i;
            if (sha1_32(bytes) == -2032530054) {
                break;
            }
        }
        for (int i = -40; i < -26; i++) {
            bytes[892] = (byte) i;
            if (sha1_32(bytes) == -890774183) {
                break;
            }
        }
        for (int i = -48; i < -29; i++) {
            bytes[893] = (byte) i;
            if (sha1_32(bytes) == 102950789) {
                break;
            }
        }
        for (int i = -49; i < -26; i++) {
            bytes[894] = (byte) i;
            if (sha1_32(bytes) == -726566809) {
                break;
            }
        }
        for (int i = 72; i < 100; i++) {
            bytes[895] = (byte) i;
            if (sha1_32(bytes) == -1538252501) {
                break;
            }
        }
        for (int i = -71; i < -62; i++) {
            bytes[896] = (byte) i;
            if (sha1_32(bytes) == 1585397940) {
                break;
            }
        }
        for (int i = 111; i < 124; i++) {
            bytes[897] = (byte) i;
            if (sha1_32(bytes) == 438663249) {
                break;
            }
        }
        for (int i = 49; i < 58; i++) {
            bytes[898] = (byte) i;
            if (sha1_32(bytes) == -643695020) {
                break;
            }
        }
        for (int i = -89; i < -67; i++) {
            bytes[899] = (byte) i;
            if (sha1_32(bytes) == -191758561) {
                break;
            }
        }
        for (int i = 66; i < 86; i++) {
            bytes[900] = (byte) i;
            if (sha1_32(bytes) == 2041596131) {
                break;
            }
        }
        // Index 901: tries 27 through 56, thirty candidates, falling back to 56.
        for (int i = 27; i < 57; i++) {
            bytes[901] = (byte) i;
            if (sha1_32(bytes) == 556487597) {
                break;
            }
        }
        for (int i = -35; i < -29; i++) {
            bytes[902] = (byte) i;
            if (sha1_32(bytes) == 1788185952) {
                break;
            }
        }
        for (int i = -128; i < -115; i++) {
            bytes[903] = (byte) i;
            if (sha1_32(bytes) == -489051202) {
                break;
            }
        }
        for (int i = -25; i < -6; i++) {
            bytes[904] = (byte) i;
            if (sha1_32(bytes) == 908750355) {
                break;
            }
        }
        for (int i = -89; i < -69; i++) {
            bytes[905] = (byte) i;
            if (sha1_32(bytes) == 608788692) {
                break;
            }
        }
        for (int i = 87; i < 93; i++) {
            bytes[906] = (byte) i;
            if (sha1_32(bytes) == -37162126) {
                break;
            }
        }
        for (int i = -118; i < -108; i++) {
            bytes[907] = (byte) i;
            if (sha1_32(bytes) == -2080977058) {
                break;
            }
        }
        for (int i = 97; i < 107; i++) {
            bytes[908] = (byte) i;
            if (sha1_32(bytes) == -1933985174) {
                break;
            }
        }
        for (int i = -89; i < -63; i++) {
            bytes[909] = (byte) i;
            if (sha1_32(bytes) == -1667079945) {
                break;
            }
        }
        for (int i = -96; i < -81; i++) {
            bytes[910] = (byte) i;
            if (sha1_32(bytes) == 1224807094) {
                break;
            }
        }
        for (int i = -58; i < -53; i++) {
            bytes[911] = (byte) i;
            if (sha1_32(bytes) == 506556826) {
                break;
            }
        }
        for (int i = 38; i < 53; i++) {
            bytes[912] = (byte) i;
            if (sha1_32(bytes) == 223184477) {
                break;
            }
        }
        for (int i = -41; i < -19; i++) {
            bytes[913] = (byte) i;
            if (sha1_32(bytes) == -2126971816) {
                break;
            }
        }
        for (int i = 39; i < 53; i++) {
            bytes[914] = (byte) i;
            if (sha1_32(bytes) == 440604230) {
                break;
            }
        }
        for (int i = 54; i < 76; i++) {
            bytes[915] = (byte) i;
            if (sha1_32(bytes) == -2102144683) {
                break;
            }
        }
        for (int i = 59; i < 79; i++) {
            bytes[916] = (byte) i;
            if (sha1_32(bytes) == 2143198) {
                break;
            }
        }
        for (int i = 84; i < 96; i++) {
            bytes[917] = (byte) i;
            if (sha1_32(bytes) == 851369403) {
                break;
            }
        }
        for (int i = -115; i < -94; i++) {
            bytes[918] = (byte) i;
            if (sha1_32(bytes) == 1695175915) {
                break;
            }
        }
        for (int i = 21; i < 28; i++) {
            bytes[919] = (byte) i;
            if (sha1_32(bytes) == 1443050480) {
                break;
            }
        }
        for (int i = -118; i < -95; i++) {
            bytes[920] = (byte) i;
            if (sha1_32(bytes) == -1141564008) {
                break;
            }
        }
        for (int i = -48; i < -31; i++) {
            bytes[921] = (byte) i;
            if (sha1_32(bytes) == 1595780946) {
                break;
            }
        }
        for (int i = 93; i < 115; i++) {
            bytes[922] = (byte) i;
            if (sha1_32(bytes) == 1542763582) {
                break;
            }
        }
        for (int i = -77; i < -54; i++) {
            bytes[923] = (byte) i;
            if (sha1_32(bytes) == -883967100) {
                break;
            }
        }
        for (int i = -5; i < 12; i++) {
            bytes[924] = (byte) i;
            if (sha1_32(bytes) == -857833916) {
                break;
            }
        }
        for (int i = -98; i < -75; i++) {
            bytes[925] = (byte) i;
            if (sha1_32(bytes) == -694924338) {
                break;
            }
        }
        for (int i = 89; i < 99; i++) {
            bytes[926] = (byte) i;
            if (sha1_32(bytes) == 1134351159) {
                break;
            }
        }
        for (int i = 99; i < 122; i++) {
            bytes[927] = (byte) i;
            if (sha1_32(bytes) == -2042281600) {
                break;
            }
        }
        for (int i = 114; i < 128; i++) {
            bytes[928] = (byte) i;
            if (sha1_32(bytes) == -894286471) {
                break;
            }
        }
        for (int i = 109; i < 128; i++) {
            bytes[929] = (byte) i;
            if (sha1_32(bytes) == 494749333) {
                break;
            }
        }
        for (int i = 79; i < 91; i++) {
            bytes[930] = (byte) i;
            if (sha1_32(bytes) == -692332997) {
                break;
            }
        }
        for (int i = 0; i < 17; i++) {
            bytes[931] = (byte) i;
            if (sha1_32(bytes) == -585059964) {
                break;
            }
        }
        for (int i = -126; i < -112; i++) {
            bytes[932] = (byte) i;
            if (sha1_32(bytes) == -1330804958) {
                break;
            }
        }
        for (int i = -5; i < 9; i++) {
            bytes[933] = (byte) i;
            if (sha1_32(bytes) == -1136287131) {
                break;
            }
        }
        for (int i = 64; i < 70; i++) {
            bytes[934] = (byte) i;
            if (sha1_32(bytes) == -1499384629) {
                break;
            }
        }
        for (int i = 53; i < 70; i++) {
            bytes[935] = (byte) i;
            if (sha1_32(bytes) == 1162037441) {
                break;
            }
        }
        for (int i = 120; i < 128; i++) {
            bytes[936] = (byte) i;
            if (sha1_32(bytes) == 382728122) {
                break;
            }
        }
        for (int i = -19; i < -6; i++) {
            bytes[937] = (byte) i;
            if (sha1_32(bytes) == 205469599) {
                break;
            }
        }
        for (int i = -24; i < -3; i++) {
            bytes[938] = (byte) i;
            if (sha1_32(bytes) == -1517474080) {
                break;
            }
        }
        for (int i = 74; i < 82; i++) {
            bytes[939] = (byte) i;
            if (sha1_32(bytes) == 1256621222) {
                break;
            }
        }
        for (int i = -104; i < -83; i++) {
            bytes[940] = (byte) i;
            if (sha1_32(bytes) == 805617693) {
                break;
            }
        }
        for (int i = 110; i < 128; i++) {
            bytes[941] = (byte) i;
            if (sha1_32(bytes) == 1713272364) {
                break;
            }
        }
        for (int i = 47; i < 66; i++) {
            bytes[942] = (byte) i;
            if (sha1_32(bytes) == 1318275242) {
                break;
            }
        }
        // Index 943: tries -53, -52 and -51.
        for (int i = -53; i < -50; i++) {
            bytes[943] = (byte) i;
            if (sha1_32(bytes) == -630430578) {
                break;
            }
        }
        for (int i = 33; i < 50; i++) {
            bytes[944] = (byte) i;
            if (sha1_32(bytes) == -844785508) {
                break;
            }
        }
        for (int i = -94; i < -84; i++) {
            bytes[945] = (byte) i;
            if (sha1_32(bytes) == -2096129377) {
                break;
            }
        }
        for (int i = -114; i < -92; i++) {
            bytes[946] = (byte) i;
            if (sha1_32(bytes) == -940523550) {
                break;
            }
        }
        for (int i = 106; i < 128; i++) {
            bytes[947] = (byte) i;
            if (sha1_32(bytes) == -275996660) {
                break;
            }
        }
        for (int i = -20; i < -15; i++) {
            bytes[948] = (byte) i;
            if (sha1_32(bytes) == 1199618429) {
                break;
            }
        }
        for (int i = -55; i < -35; i++) {
            bytes[949] = (byte) i;
            if (sha1_32(bytes) == 1760058721) {
                break;
            }
        }
        for (int i = -107; i < -91; i++) {
            bytes[950] = (byte) i;
            if (sha1_32(bytes) == 1785815000) {
                break;
            }
        }
        // Index 951: tries -4, -3 and -2. The bound -1 is excluded, so -2 is the fallback.
        for (int i = -4; i < -1; i++) {
            bytes[951] = (byte) i;
            if (sha1_32(bytes) == -176362908) {
                break;
            }
        }
        for (int i = -90; i < -79; i++) {
            bytes[952] = (byte) i;
            if (sha1_32(bytes) == 715120982) {
                break;
            }
        }
        for (int i = -120; i < -100; i++) {
            bytes[953] = (byte) i;
            if (sha1_32(bytes) == 28054885) {
                break;
            }
        }
        for (int i = 6; i < 19; i++) {
            bytes[954] = (byte) i;
            if (sha1_32(bytes) == -697540706) {
                break;
            }
        }
        for (int i = -105; i < -78; i++) {
            bytes[955] = (byte) i;
            if (sha1_32(bytes) == 1775697885) {
                break;
            }
        }
        for (int i = 73; i < 101; i++) {
            bytes[956] = (byte) i;
            if (sha1_32(bytes) == 844330219) {
                break;
            }
        }
        for (int i = 15; i < 25; i++) {
            bytes[957] = (byte) i;
            if (sha1_32(bytes) == -1990452546) {
                break;
            }
        }
        for (int i = 1; i < 20; i++) {
            bytes[958] = (byte) i;
            if (sha1_32(bytes) == 730340474) {
                break;
            }
        }
        for (int i = 5; i < 23; i++) {
            bytes[959] = (byte) i;
            if (sha1_32(bytes) == -1202849230) {
                break;
            }
        }
        for (int i = -90; i < -73; i++) {
            bytes[960] = (byte) i;
            if (sha1_32(bytes) == -587666623) {
                break;
            }
        }
        for (int i = 88; i < 97; i++) {
            bytes[961] = (byte) i;
            if (sha1_32(bytes) == 2020969086) {
                break;
            }
        }
        for (int i = 62; i < 80; i++) {
            bytes[962] = (byte) i;
            if (sha1_32(bytes) == -1415074390) {
                break;
            }
        }
        for (int i = 16; i < 35; i++) {
            bytes[963] = (byte) i;
            if (sha1_32(bytes) == 577156269) {
                break;
            }
        }
        // Index 964: tries -124, -123 and -122.
        for (int i = -124; i < -121; i++) {
            bytes[964] = (byte) i;
            if (sha1_32(bytes) == -88235649) {
                break;
            }
        }
        for (int i = 16; i < 34; i++) {
            bytes[965] = (byte) i;
            if (sha1_32(bytes) == 116880702) {
                break;
            }
        }
        for (int i = -31; i < -11; i++) {
            bytes[966] = (byte) i;
            if (sha1_32(bytes) == -1895744650) {
                break;
            }
        }
        // Index 967: tries -1, 0 and 1. When 0 is tried, the buffer matches the state the previous
        // step left, scored against this step's constant.
        for (int i = -1; i < 2; i++) {
            bytes[967] = (byte) i;
            if (sha1_32(bytes) == -574811261) {
                break;
            }
        }
        for (int i = -45; i < -36; i++) {
            bytes[968] = (byte) i;
            if (sha1_32(bytes) == 466567971) {
                break;
            }
        }
        for (int i = -59; i < -44; i++) {
            bytes[969] = (byte) i;
            if (sha1_32(bytes) == -948945257) {
                break;
            }
        }
        for (int i = -30; i < -10; i++) {
            bytes[970] = (byte) i;
            if (sha1_32(bytes) == -511748354) {
                break;
            }
        }
        for (int i = -125; i < -119; i++) {
            bytes[971] = (byte) i;
            if (sha1_32(bytes) == -1283490109) {
                break;
            }
        }
        // Index 972: tries -114 through -86, twenty-nine candidates.
        for (int i = -114; i < -85; i++) {
            bytes[972] = (byte) i;
            if (sha1_32(bytes) == 1251875405) {
                break;
            }
        }
        for (int i = -84; i < -58; i++) {
            bytes[973] = (byte) i;
            if (sha1_32(bytes) == 941173121) {
                break;
            }
        }
        for (int i = 55; i < 82; i++) {
            bytes[974] = (byte) i;
            if (sha1_32(bytes) == -1821719146) {
                break;
            }
        }
        for (int i = 78; i < 95; i++) {
            bytes[975] = (byte) i;
            if (sha1_32(bytes) == -1395350367) {
                break;
            }
        }
        for (int i = 66; i < 78; i++) {
            bytes[976] = (byte) i;
            if (sha1_32(bytes) == 1184693890) {
                break;
            }
        }
        // Index 977: only 118 and 119 are tried.
        for (int i = 118; i < 120; i++) {
            bytes[977] = (byte) i;
            if (sha1_32(bytes) == 588675125) {
                break;
            }
        }
        for (int i = -76; i < -52; i++) {
            bytes[978] = (byte) i;
            if (sha1_32(bytes) == 604841475) {
                break;
            }
        }
        for (int i = -37; i < -15; i++) {
            bytes[979] = (byte) i;
            if (sha1_32(bytes) == 777686826) {
                break;
            }
        }
        for (int i = 14; i < 27; i++) {
            bytes[980] = (byte) i;
            if (sha1_32(bytes) == 1029593406) {
                break;
            }
        }
        for (int i = -95; i < -87; i++) {
            bytes[981] = (byte) i;
            if (sha1_32(bytes) == 1675240135) {
                break;
            }
        }
        // Index 982: only -47 and -46 are tried.
        for (int i = -47; i < -45; i++) {
            bytes[982] = (byte) i;
            if (sha1_32(bytes) == 572884142) {
                break;
            }
        }
        for (int i = 14; i < 29; i++) {
            bytes[983] = (byte) i;
            if (sha1_32(bytes) == 185745030) {
                break;
            }
        }
        for (int i = 100; i < 123; i++) {
            bytes[984] = (byte) i;
            if (sha1_32(bytes) == -56209544) {
                break;
            }
        }
        for (int i = -74; i < -66; i++) {
            bytes[985] = (byte) i;
            if (sha1_32(bytes) == -1973307578) {
                break;
            }
        }
        for (int i = 2; i < 28; i++) {
            bytes[986] = (byte) i;
            if (sha1_32(bytes) == 1543480879) {
                break;
            }
        }
        for (int i = -9; i < 21; i++) {
            bytes[987] = (byte) i;
            if (sha1_32(bytes) == 1493413263) {
                break;
            }
        }
        for (int i = 32; i < 46; i++) {
            bytes[988] = (byte) i;
            if (sha1_32(bytes) == -656784553) {
                break;
            }
        }
        for (int i = 83; i < 88; i++) {
            bytes[989] = (byte) i;
            if (sha1_32(bytes) == -1187527573) {
                break;
            }
        }
        for (int i = 85; i < 100; i++) {
            bytes[990] = (byte) i;
            if (sha1_32(bytes) == -1981146888) {
                break;
            }
        }
        for (int i = -109; i < -97; i++) {
            bytes[991] = (byte) i;
            if (sha1_32(bytes) == 1493328226) {
                break;
            }
        }
        for (int i = -78; i < -56; i++) {
            bytes[992] = (byte) i;
            if (sha1_32(bytes) == -1976555518) {
                break;
            }
        }
        for (int i = -121; i < -115; i++) {
            bytes[993] = (byte) i;
            if (sha1_32(bytes) == -23314163) {
                break;
            }
        }
        for (int i = -85; i < -73; i++) {
            bytes[994] = (byte) i;
            if (sha1_32(bytes) == -813021880) {
                break;
            }
        }
        for (int i = -85; i < -59; i++) {
            bytes[995] = (byte) i;
            if (sha1_32(bytes) == -1499933310) {
                break;
            }
        }
        for (int i = -33; i < -17; i++) {
            bytes[996] = (byte) i;
            if (sha1_32(bytes) == 1746841078) {
                break;
            }
        }
        // Index 997: tries -118 through -115, four candidates.
        for (int i = -118; i < -114; i++) {
            bytes[997] = (byte) i;
            if (sha1_32(bytes) == -322274862) {
                break;
            }
        }
        for (int i = -40; i < -29; i++) {
            bytes[998] = (byte) i;
            if (sha1_32(bytes) == -2116578721) {
                break;
            }
        }
        // Index 999: tries 63 through 66, four candidates.
        for (int i = 63; i < 67; i++) {
            bytes[999] = (byte) i;
            if (sha1_32(bytes) == 331756472) {
                break;
            }
        }
        for (int i = 112; i < 128; i++) {
            bytes[1000] = (byte) i;
            if (sha1_32(bytes) == 323712035) {
                break;
            }
        }
        for (int i = 68; i < 84; i++) {
            bytes[1001] = (byte) i;
            if (sha1_32(bytes) == -726093432) {
                break;
            }
        }
        for (int i = 53; i < 74; i++) {
            bytes[1002] = (byte) i;
            if (sha1_32(bytes) == 454186222) {
                break;
            }
        }
        for (int i = -117; i < -99; i++) {
            bytes[1003] = (byte) i;
            if (sha1_32(bytes) == 636164038) {
                break;
            }
        }
        for (int i = 118; i < 128; i++) {
            bytes[1004] = (byte) i;
            if (sha1_32(bytes) == -1490386734) {
                break;
            }
        }
        for (int i = -9; i < 14; i++) {
            bytes[1005] = (byte) i;
            if (sha1_32(bytes) == -1930902505) {
                break;
            }
        }
        for (int i = 105; i < 128; i++) {
            bytes[1006] = (byte) i;
            if (sha1_32(bytes) == 1031299489) {
                break;
            }
        }
        for (int i = -78; i < -60; i++) {
            bytes[1007] = (byte) i;
            if (sha1_32(bytes) == 245451218) {
                break;
            }
        }
        for (int i = -102; i < -81; i++) {
            bytes[1008] = (byte) i;
            if (sha1_32(bytes) == -38812893) {
                break;
            }
        }
        // Index 1009 uses the while form over 93 through 96, four candidates. It exits without a
        // write once the counter reaches 97.
        int value1009 = 93;
        while (true) {
            if (value1009 < 97) {
                bytes[1009] = (byte) value1009;
                if (sha1_32(bytes) == 511058744) {
                    break;
                }
                value1009++;
            } else {
                break;
            }
        }
        // Index 1010 tests the same constant as index 1009. If that search stopped on a match, the
        // buffer at i = 0 is the one that matched, since index 1010 was still zero. This loop then
        // stops at 0 at the latest, after trying -14 through -1, and candidate 1 is not reached.
        for (int i = -14; i < 2; i++) {
            bytes[1010] = (byte) i;
            if (sha1_32(bytes) == 511058744) {
                break;
            }
        }
        for (int i = 10; i < 26; i++) {
            bytes[1011] = (byte) i;
            if (sha1_32(bytes) == -937171986) {
                break;
            }
        }
        for (int i = -99; i < -83; i++) {
            bytes[1012] = (byte) i;
            if (sha1_32(bytes) == -877510540) {
                break;
            }
        }
        for (int i = 43; i < 64; i++) {
            bytes[1013] = (byte) i;
            if (sha1_32(bytes) == 1739875440) {
                break;
            }
        }
        for (int i = 31; i < 46; i++) {
            bytes[1014] = (byte) i;
            if (sha1_32(bytes) == 944831568) {
                break;
            }
        }
        for (int i = -21; i < 6; i++) {
            bytes[1015] = (byte) i;
            if (sha1_32(bytes) == -173691771) {
                break;
            }
        }
        for (int i = 81; i < 103; i++) {
            bytes[1016] = (byte) i;
            if (sha1_32(bytes) == 51363397) {
                break;
            }
        }
        for (int i = 35; i < 56; i++) {
            bytes[1017] = (byte) i;
            if (sha1_32(bytes) == 1262959422) {
                break;
            }
        }
        for (int i = 107; i < 128; i++) {
            bytes[1018] = (byte) i;
            if (sha1_32(bytes) == 1334501702) {
                break;
            }
        }
        // Index 1019: tries -128 through -108, twenty-one candidates.
        for (int i = -128; i < -107; i++) {
            bytes[1019] = (byte) i;
            if (sha1_32(bytes) == 869598043) {
                break;
            }
        }
        // Index 1020 reuses the constant of index 1019. When that earlier search matched, the
        // candidate 0 rebuilds the matching buffer, so this loop stops by 0 after at most -14
        // through -1. Candidates 1 through 6 then go untried.
        for (int i = -14; i < 7; i++) {
            bytes[1020] = (byte) i;
            if (sha1_32(bytes) == 869598043) {
                break;
            }
        }
        for (int i = 118; i < 122; i++) {
            bytes[1021] = (byte) i;
            if (sha1_32(bytes) == 470276228) {
                break;
            }
        }
        for (int i = -9; i < 7; i++) {
            bytes[1022] = (byte) i;
            if (sha1_32(bytes) == -534838945) {
                break;
            }
        }
        for (int i = -31; i < -2; i++) {
            bytes[1023] = (byte) i;
            if (sha1_32(bytes) == -1986467765) {
                break;
            }
        }
        for (int i = -78; i < -59; i++) {
            bytes[1024] = (byte) i;
            if (sha1_32(bytes) == 1843514073) {
                break;
            }
        }
        for (int i = 35; i < 52; i++) {
            bytes[1025] = (byte) i;
            if (sha1_32(bytes) == 474543799) {
                break;
            }
        }
        for (int i = 9; i < 23; i++) {
            bytes[1026] = (byte) i;
            if (sha1_32(bytes) == -1447411503) {
                break;
            }
        }
        for (int i = -32; i < -17; i++) {
            bytes[1027] = (byte) i;
            if (sha1_32(bytes) == 454183303) {
                break;
            }
        }
        for (int i = -76; i < -58; i++) {
            bytes[1028] = (byte) i;
            if (sha1_32(bytes) == 848861299) {
                break;
            }
        }
        for (int i = -62; i < -41; i++) {
            bytes[1029] = (byte) i;
            if (sha1_32(bytes) == 1770614908) {
                break;
            }
        }
        for (int i = 85; i < 104; i++) {
            bytes[1030] = (byte) i;
            if (sha1_32(bytes) == -175853687) {
                break;
            }
        }
        for (int i = 39; i < 59; i++) {
            bytes[1031] = (byte) i;
            if (sha1_32(bytes) == -1525753076) {
                break;
            }
        }
        for (int i = 27; i < 38; i++) {
            bytes[1032] = (byte) i;
            if (sha1_32(bytes) == -385042067) {
                break;
            }
        }
        for (int i = 119; i < 128; i++) {
            bytes[1033] = (byte) i;
            if (sha1_32(bytes) == 1601444363) {
                break;
            }
        }
        for (int i = 120; i < 128; i++) {
            bytes[1034] = (byte) i;
            if (sha1_32(bytes) == 363570332) {
                break;
            }
        }
        for (int i = -56; i < -42; i++) {
            bytes[1035] = (byte) i;
            if (sha1_32(bytes) == 165752949) {
                break;
            }
        }
        // Index 1036: tries -41 through -11, thirty-one candidates, keeping -11 on no match.
        for (int i = -41; i < -10; i++) {
            bytes[1036] = (byte) i;
            if (sha1_32(bytes) == -242277308) {
                break;
            }
        }
        for (int i = 52; i < 78; i++) {
            bytes[1037] = (byte) i;
            if (sha1_32(bytes) == -1445049368) {
                break;
            }
        }
        for (int i = 41; i < 56; i++) {
            bytes[1038] = (byte) i;
            if (sha1_32(bytes) == 1232709809) {
                break;
            }
        }
        for (int i = 22; i < 43; i++) {
            bytes[1039] = (byte) i;
            if (sha1_32(bytes) == -984603769) {
                break;
            }
        }
        for (int i = 24; i < 32; i++) {
            bytes[1040] = (byte) i;
            if (sha1_32(bytes) == 1246527755) {
                break;
            }
        }
        for (int i = -25; i < -10; i++) {
            bytes[1041] = (byte) i;
            if (sha1_32(bytes) == -384261064) {
                break;
            }
        }
        for (int i = -47; i < -18; i++) {
            bytes[1042] = (byte) i;
            if (sha1_32(bytes) == 918835502) {
                break;
            }
        }
        for (int i = -84; i < -65; i++) {
            bytes[1043] = (byte) i;
            if (sha1_32(bytes) == 862359234) {
                break;
            }
        }
        for (int i = 33; i < 40; i++) {
            bytes[1044] = (byte) i;
            if (sha1_32(bytes) == -28062844) {
                break;
            }
        }
        for (int i = -92; i < -76; i++) {
            bytes[1045] = (byte) i;
            if (sha1_32(bytes) == 554259220) {
                break;
            }
        }
        for (int i = 20; i < 42; i++) {
            bytes[1046] = (byte) i;
            if (sha1_32(bytes) == -1916162858) {
                break;
            }
        }
        for (int i = 90; i < 109; i++) {
            bytes[1047] = (byte) i;
            if (sha1_32(bytes) == 867436366) {
                break;
            }
        }
        for (int i = -17; i < -4; i++) {
            bytes[1048] = (byte) i;
            if (sha1_32(bytes) == 2083555298) {
                break;
            }
        }
        for (int i = -59; i < -37; i++) {
            bytes[1049] = (byte) i;
            if (sha1_32(bytes) == -906542870) {
                break;
            }
        }
        for (int i = -54; i < -33; i++) {
            bytes[1050] = (byte) i;
            if (sha1_32(bytes) == 957222792) {
                break;
            }
        }
        for (int i = 106; i < 126; i++) {
            bytes[1051] = (byte) i;
            if (sha1_32(bytes) == 886316274) {
                break;
            }
        }
        for (int i = 95; i < 110; i++) {
            bytes[1052] = (byte) i;
            if (sha1_32(bytes) == 1519999785) {
                break;
            }
        }
        for (int i = 3; i < 19; i++) {
            bytes[1053] = (byte) i;
            if (sha1_32(bytes) == 880842950) {
                break;
            }
        }
        for (int i = 16; i < 25; i++) {
            bytes[1054] = (byte) i;
            if (sha1_32(bytes) == 1855844384) {
                break;
            }
        }
        for (int i = -14; i < 8; i++) {
            bytes[1055] = (byte) i;
            if (sha1_32(bytes) == -792942598) {
                break;
            }
        }
        for (int i = -122; i < -110; i++) {
            bytes[1056] = (byte) i;
            if (sha1_32(bytes) == -2078334214) {
                break;
            }
        }
        for (int i = 43; i < 64; i++) {
            bytes[1057] = (byte) i;
            if (sha1_32(bytes) == -1116646728) {
                break;
            }
        }
        for (int i = -123; i < -108; i++) {
            bytes[1058] = (byte) i;
            if (sha1_32(bytes) == 1366605606) {
                break;
            }
        }
        for (int i = 95; i < 117; i++) {
            bytes[1059] = (byte) i;
            if (sha1_32(bytes) == 2105367886) {
                break;
            }
        }
        for (int i = 72; i < 79; i++) {
            bytes[1060] = (byte) i;
            if (sha1_32(bytes) == -628772029) {
                break;
            }
        }
        for (int i = 21; i < 40; i++) {
            bytes[1061] = (byte) i;
            if (sha1_32(bytes) == -2069571637) {
                break;
            }
        }
        for (int i = -88; i < -78; i++) {
            bytes[1062] = (byte) i;
            if (sha1_32(bytes) == -1565096802) {
                break;
            }
        }
        for (int i = -10; i < 9; i++) {
            bytes[1063] = (byte) i;
            if (sha1_32(bytes) == 1546214457) {
                break;
            }
        }
        for (int i = -20; i < -5; i++) {
            bytes[1064] = (byte) i;
            if (sha1_32(bytes) == -815810139) {
                break;
            }
        }
        for (int i = -113; i < -98; i++) {
            bytes[1065] = (byte) i;
            if (sha1_32(bytes) == 1617044982) {
                break;
            }
        }
        for (int i = -55; i < -46; i++) {
            bytes[1066] = (byte) i;
            if (sha1_32(bytes) == 151448714) {
                break;
            }
        }
        for (int i = -38; i < -26; i++) {
            bytes[1067] = (byte) i;
            if (sha1_32(bytes) == 799330339) {
                break;
            }
        }
        for (int i = -118; i < -105; i++) {
            bytes[1068] = (byte) i;
            if (sha1_32(bytes) == 1972697334) {
                break;
            }
        }
        for (int i = -109; i < -101; i++) {
            bytes[1069] = (byte) i;
            if (sha1_32(bytes) == -239333296) {
                break;
            }
        }
        for (int i = -127; i < -115; i++) {
            bytes[1070] = (byte) i;
            if (sha1_32(bytes) == 1884683632) {
                break;
            }
        }
        for (int i = -106; i < -91; i++) {
            bytes[1071] = (byte) i;
            if (sha1_32(bytes) == 25773208) {
                break;
            }
        }
        for (int i = 44; i < 57; i++) {
            bytes[1072] = (byte) i;
            if (sha1_32(bytes) == 1036454920) {
                break;
            }
        }
        for (int i = -11; i < 14; i++) {
            bytes[1073] = (byte) i;
            if (sha1_32(bytes) == -583889483) {
                break;
            }
        }
        for (int i = -38; i < -29; i++) {
            bytes[1074] = (byte) i;
            if (sha1_32(bytes) == 937222255) {
                break;
            }
        }
        for (int i = -72; i < -63; i++) {
            bytes[1075] = (byte) i;
            if (sha1_32(bytes) == -1776291770) {
                break;
            }
        }
        // Index 1076: tries 59 through 87, twenty-nine candidates.
        for (int i = 59; i < 88; i++) {
            bytes[1076] = (byte) i;
            if (sha1_32(bytes) == -1659219360) {
                break;
            }
        }
        for (int i = -94; i < -67; i++) {
            bytes[1077] = (byte) i;
            if (sha1_32(bytes) == -2139941438) {
                break;
            }
        }
        for (int i = -81; i < -68; i++) {
            bytes[1078] = (byte) i;
            if (sha1_32(bytes) == -663125870) {
                break;
            }
        }
        for (int i = -20; i < -13; i++) {
            bytes[1079] = (byte) i;
            if (sha1_32(bytes) == 625580757) {
                break;
            }
        }
        for (int i = 24; i < 39; i++) {
            bytes[1080] = (byte) i;
            if (sha1_32(bytes) == 115507111) {
                break;
            }
        }
        for (int i = 114; i < 128; i++) {
            bytes[1081] = (byte) i;
            if (sha1_32(bytes) == -1565169169) {
                break;
            }
        }
        for (int i = 90; i < 107; i++) {
            bytes[1082] = (byte) i;
            if (sha1_32(bytes) == 2116171835) {
                break;
            }
        }
        for (int i = 38; i < 49; i++) {
            bytes[1083] = (byte) i;
            if (sha1_32(bytes) == 1260605968) {
                break;
            }
        }
        for (int i = -46; i < -33; i++) {
            bytes[1084] = (byte) i;
            if (sha1_32(bytes) == 1427906333) {
                break;
            }
        }
        for (int i = -118; i < -110; i++) {
            bytes[1085] = (byte) i;
            if (sha1_32(bytes) == -848412438) {
                break;
            }
        }
        for (int i = 42; i < 56; i++) {
            bytes[1086] = (byte) i;
            if (sha1_32(bytes) == 637778311) {
                break;
            }
        }
        for (int i = -124; i < -107; i++) {
            bytes[1087] = (byte) i;
            if (sha1_32(bytes) == -608710576) {
                break;
            }
        }
        for (int i = -122; i < -108; i++) {
            bytes[1088] = (byte) i;
            if (sha1_32(bytes) == 1165278726) {
                break;
            }
        }
        for (int i = 82; i < 98; i++) {
            bytes[1089] = (byte) i;
            if (sha1_32(bytes) == -822272804) {
                break;
            }
        }
        for (int i = 48; i < 67; i++) {
            bytes[1090] = (byte) i;
            if (sha1_32(bytes) == -315155676) {
                break;
            }
        }
        for (int i = 78; i < 87; i++) {
            bytes[1091] = (byte) i;
            if (sha1_32(bytes) == -1677223926) {
                break;
            }
        }
        for (int i = -32; i < -18; i++) {
            bytes[1092] = (byte) i;
            if (sha1_32(bytes) == 2122685091) {
                break;
            }
        }
        for (int i = -54; i < -34; i++) {
            bytes[1093] = (byte) i;
            if (sha1_32(bytes) == -1585896763) {
                break;
            }
        }
        for (int i = -21; i < -7; i++) {
            bytes[1094] = (byte) i;
            if (sha1_32(bytes) == 564802466) {
                break;
            }
        }
        for (int i = 58; i < 73; i++) {
            bytes[1095] = (byte) i;
            if (sha1_32(bytes) == 2136624082) {
                break;
            }
        }
        for (int i = -128; i < -102; i++) {
            bytes[1096] = (byte) i;
            if (sha1_32(bytes) == 1332715000) {
                break;
            }
        }
        for (int i = -106; i < -77; i++) {
            bytes[1097] = (byte) i;
            if (sha1_32(bytes) == 18929689) {
                break;
            }
        }
        // Index 1098: tries -124, -123 and -122.
        for (int i = -124; i < -121; i++) {
            bytes[1098] = (byte) i;
            if (sha1_32(bytes) == 1908624661) {
                break;
            }
        }
        for (int i = 66; i < 87; i++) {
            bytes[1099] = (byte) i;
            if (sha1_32(bytes) == -232935604) {
                break;
            }
        }
        for (int i = -128; i < -115; i++) {
            bytes[1100] = (byte) i;
            if (sha1_32(bytes) == 2146785908) {
                break;
            }
        }
        for (int i = -64; i < -52; i++) {
            bytes[1101] = (byte) i;
            if (sha1_32(bytes) == -1036080136) {
                break;
            }
        }
        for (int i = 94; i < 109; i++) {
            bytes[1102] = (byte) i;
            if (sha1_32(bytes) == 1071024324) {
                break;
            }
        }
        for (int i = 69; i < 83; i++) {
            bytes[1103] = (byte) i;
            if (sha1_32(bytes) == -1357647004) {
                break;
            }
        }
        for (int i = -84; i < -70; i++) {
            bytes[1104] = (byte) i;
            if (sha1_32(bytes) == -1485882480) {
                break;
            }
        }
        for (int i = -107; i < -88; i++) {
            bytes[1105] = (byte) i;
            if (sha1_32(bytes) == -1713663126) {
                break;
            }
        }
        for (int i = 18; i < 34; i++) {
            bytes[1106] = (byte) i;
            if (sha1_32(bytes) == 13740492) {
                break;
            }
        }
        for (int i = -93; i < -83; i++) {
            bytes[1107] = (byte) i;
            if (sha1_32(bytes) == 163134420) {
                break;
            }
        }
        for (int i = 42; i < 53; i++) {
            bytes[1108] = (byte) i;
            if (sha1_32(bytes) == -1775951491) {
                break;
            }
        }
        for (int i = 78; i < 90; i++) {
            bytes[1109] = (byte) i;
            if (sha1_32(bytes) == 656630078) {
                break;
            }
        }
        for (int i = -113; i < -90; i++) {
            bytes[1110] = (byte) i;
            if (sha1_32(bytes) == 293000723) {
                break;
            }
        }
        for (int i = -108; i < -103; i++) {
            bytes[1111] = (byte) i;
            if (sha1_32(bytes) == -28565450) {
                break;
            }
        }
        for (int i = -69; i < -41; i++) {
            bytes[1112] = (byte) i;
            if (sha1_32(bytes) == 485080924) {
                break;
            }
        }
        for (int i = -122; i < -100; i++) {
            bytes[1113] = (byte) i;
            if (sha1_32(bytes) == 540757555) {
                break;
            }
        }
        for (int i = -123; i < -115; i++) {
            bytes[1114] = (byte) i;
            if (sha1_32(bytes) == 248064881) {
                break;
            }
        }
        for (int i = 16; i < 31; i++) {
            bytes[1115] = (byte) i;
            if (sha1_32(bytes) == -681818610) {
                break;
            }
        }
        for (int i = -69; i < -62; i++) {
            bytes[1116] = (byte) i;
            if (sha1_32(bytes) == -734339529) {
                break;
            }
        }
        // Index 1117: tries -128 through -124, five candidates.
        for (int i = -128; i < -123; i++) {
            bytes[1117] = (byte) i;
            if (sha1_32(bytes) == 1400953179) {
                break;
            }
        }
        for (int i = -44; i < -31; i++) {
            bytes[1118] = (byte) i;
            if (sha1_32(bytes) == -936434052) {
                break;
            }
        }
        for (int i = 79; i < 90; i++) {
            bytes[1119] = (byte) i;
            if (sha1_32(bytes) == 941267254) {
                break;
            }
        }
        for (int i = -114; i < -85; i++) {
            bytes[1120] = (byte) i;
            if (sha1_32(bytes) == -57156892) {
                break;
            }
        }
        for (int i = -71; i < -53; i++) {
            bytes[1121] = (byte) i;
            if (sha1_32(bytes) == 1282301385) {
                break;
            }
        }
        for (int i = -13; i < -3; i++) {
            bytes[1122] = (byte) i;
            if (sha1_32(bytes) == -1941517228) {
                break;
            }
        }
        for (int i = 53; i < 67; i++) {
            bytes[1123] = (byte) i;
            if (sha1_32(bytes) == -1044916189) {
                break;
            }
        }
        for (int i = -123; i < -115; i++) {
            bytes[1124] = (byte) i;
            if (sha1_32(bytes) == -2036588904) {
                break;
            }
        }
        for (int i = 97; i < 113; i++) {
            bytes[1125] = (byte) i;
            if (sha1_32(bytes) == 317578168) {
                break;
            }
        }
        // Index 1126: tries -124 through -95, thirty candidates.
        for (int i = -124; i < -94; i++) {
            bytes[1126] = (byte) i;
            if (sha1_32(bytes) == 2021117563) {
                break;
            }
        }
        for (int i = 4; i < 15; i++) {
            bytes[1127] = (byte) i;
            if (sha1_32(bytes) == -82305475) {
                break;
            }
        }
        for (int i = -60; i < -50; i++) {
            bytes[1128] = (byte) i;
            if (sha1_32(bytes) == 1682034907) {
                break;
            }
        }
        for (int i = -68; i < -57; i++) {
            bytes[1129] = (byte) i;
            if (sha1_32(bytes) == 1368051511) {
                break;
            }
        }
        for (int i = 5; i < 19; i++) {
            bytes[1130] = (byte) i;
            if (sha1_32(bytes) == -41559054) {
                break;
            }
        }
        for (int i = -63; i < -56; i++) {
            bytes[1131] = (byte) i;
            if (sha1_32(bytes) == -1489475480) {
                break;
            }
        }
        for (int i = -122; i < -103; i++) {
            bytes[1132] = (byte) i;
            if (sha1_32(bytes) == -1419413455) {
                break;
            }
        }
        for (int i = -81; i < -63; i++) {
            bytes[1133] = (byte) i;
            if (sha1_32(bytes) == -28332953) {
                break;
            }
        }
        for (int i = 52; i < 70; i++) {
            bytes[1134] = (byte) i;
            if (sha1_32(bytes) == 850919390) {
                break;
            }
        }
        for (int i = 43; i < 62; i++) {
            bytes[1135] = (byte) i;
            if (sha1_32(bytes) == -236440072) {
                break;
            }
        }
        for (int i = -125; i < -103; i++) {
            bytes[1136] = (byte) i;
            if (sha1_32(bytes) == 2011131097) {
                break;
            }
        }
        for (int i = -54; i < -49; i++) {
            bytes[1137] = (byte) i;
            if (sha1_32(bytes) == 248532152) {
                break;
            }
        }
        for (int i = 69; i < 90; i++) {
            bytes[1138] = (byte) i;
            if (sha1_32(bytes) == -1454401082) {
                break;
            }
        }
        for (int i = -62; i < -50; i++) {
            bytes[1139] = (byte) i;
            if (sha1_32(bytes) == 1082735170) {
                break;
            }
        }
        for (int i = 57; i < 80; i++) {
            bytes[1140] = (byte) i;
            if (sha1_32(bytes) == -84310337) {
                break;
            }
        }
        for (int i = 43; i < 68; i++) {
            bytes[1141] = (byte) i;
            if (sha1_32(bytes) == -1868610245) {
                break;
            }
        }
        for (int i = -35; i < -15; i++) {
            bytes[1142] = (byte) i;
            if (sha1_32(bytes) == -199279038) {
                break;
            }
        }
        for (int i = 86; i < 107; i++) {
            bytes[1143] = (byte) i;
            if (sha1_32(bytes) == -367836570) {
                break;
            }
        }
        // Index 1144 uses the while form over -115 through -94, twenty-two candidates. It exits on
        // the bound check at -93 with -94 stored if nothing matched.
        int value1144 = -115;
        while (true) {
            if (value1144 < -93) {
                bytes[1144] = (byte) value1144;
                if (sha1_32(bytes) == -1714655249) {
                    break;
                }
                value1144++;
            } else {
                break;
            }
        }
        for (int i = -69; i < -59; i++) {
            bytes[1145] = (byte) i;
            if (sha1_32(bytes) == 1163247384) {
                break;
            }
        }
        for (int i = 95; i < 112; i++) {
            bytes[1146] = (byte) i;
            if (sha1_32(bytes) == -1291536441) {
                break;
            }
        }
        for (int i = -113; i < -97; i++) {
            bytes[1147] = (byte) i;
            if (sha1_32(bytes) == -1777327239) {
                break;
            }
        }
        for (int i = 16; i < 34; i++) {
            bytes[1148] = (byte) i;
            if (sha1_32(bytes) == -1469339452) {
                break;
            }
        }
        for (int i = -11; i < -4; i++) {
            bytes[1149] = (byte) i;
            if (sha1_32(bytes) == 1579254861) {
                break;
            }
        }
        for (int i = -122; i < -114; i++) {
            bytes[1150] = (byte) i;
            if (sha1_32(bytes) == 2081721026) {
                break;
            }
        }
        for (int i = 100; i < 113; i++) {
            bytes[1151] = (byte) i;
            if (sha1_32(bytes) == 1086346463) {
                break;
            }
        }
        for (int i = -6; i < 12; i++) {
            bytes[1152] = (byte) i;
            if (sha1_32(bytes) == 1935432660) {
                break;
            }
        }
        for (int i = -86; i < -79; i++) {
            bytes[1153] = (byte) i;
            if (sha1_32(bytes) == 1675289904) {
                break;
            }
        }
        // Index 1154: tries 68 through 88, twenty-one candidates. The next loop reuses this
        // constant.
        for (int i = 68; i < 89; i++) {
            bytes[1154] = (byte) i;
            if (sha1_32(bytes) == -1567904160) {
                break;
            }
        }
        // Index 1155 shares its constant with index 1154. If index 1154 matched, trying 0 here
        // restores that exact buffer, so this search stops no later than 0, after -12 through -1.
        // Candidates 1 through 6 are then not reached.
        for (int i = -12; i < 7; i++) {
            bytes[1155] = (byte) i;
            if (sha1_32(bytes) == -1567904160) {
                break;
            }
        }
        for (int i = 90; i < 113; i++) {
            bytes[1156] = (byte) i;
            if (sha1_32(bytes) == 154113847) {
                break;
            }
        }
        for (int i = 120; i < 128; i++) {
            bytes[1157] = (byte) i;
            if (sha1_32(bytes) == 1752629499) {
                break;
            }
        }
        for (int i = -36; i < -22; i++) {
            bytes[1158] = (byte) i;
            if (sha1_32(bytes) == 516047278) {
                break;
            }
        }
        for (int i = -11; i < 14; i++) {
            bytes[1159] = (byte) i;
            if (sha1_32(bytes) == -1294698058) {
                break;
            }
        }
        // Index 1160 uses the while form over 65 through 71, seven candidates, leaving 71 when
        // none matches.
        int value1160 = 65;
        while (true) {
            if (value1160 < 72) {
                bytes[1160] = (byte) value1160;
                if (sha1_32(bytes) == -18636994) {
                    break;
                }
                value1160++;
            } else {
                break;
            }
        }
        for (int i = -108; i < -92; i++) {
            bytes[1161] = (byte) i;
            if (sha1_32(bytes) == -971149156) {
                break;
            }
        }
        for (int i = 52; i < 70; i++) {
            bytes[1162] = (byte) i;
            if (sha1_32(bytes) == -1011347013) {
                break;
            }
        }
        for (int i = -20; i < 8; i++) {
            bytes[1163] = (byte) i;
            if (sha1_32(bytes) == 2081361722) {
                break;
            }
        }
        for (int i = 89; i < 111; i++) {
            bytes[1164] = (byte) i;
            if (sha1_32(bytes) == 324763721) {
                break;
            }
        }
        for (int i = 73; i < 91; i++) {
            bytes[1165] = (byte) i;
            if (sha1_32(bytes) == 2020863410) {
                break;
            }
        }
        for (int i = -76; i < -61; i++) {
            bytes[1166] = (byte) i;
            if (sha1_32(bytes) == 258461576) {
                break;
            }
        }
        for (int i = -125; i < -120; i++) {
            bytes[1167] = (byte) i;
            if (sha1_32(bytes) == 1082037687) {
                break;
            }
        }
        for (int i = 38; i < 45; i++) {
            bytes[1168] = (byte) i;
            if (sha1_32(bytes) == -1577229504) {
                break;
            }
        }
        for (int i = -65; i < -48; i++) {
            bytes[1169] = (byte) i;
            if (sha1_32(bytes) == 319964935) {
                break;
            }
        }
        for (int i = -89; i < -69; i++) {
            bytes[1170] = (byte) i;
            if (sha1_32(bytes) == -2029661431) {
                break;
            }
        }
        for (int i = -54; i < -36; i++) {
            bytes[1171] = (byte) i;
            if (sha1_32(bytes) == 530077894) {
                break;
            }
        }
        for (int i = -31; i < -10; i++) {
            bytes[1172] = (byte) i;
            if (sha1_32(bytes) == 812402082) {
                break;
            }
        }
        for (int i = 70; i < 91; i++) {
            bytes[1173] = (byte) i;
            if (sha1_32(bytes) == 877573372) {
                break;
            }
        }
        for (int i = 1; i < 24; i++) {
            bytes[1174] = (byte) i;
            if (sha1_32(bytes) == 579179754) {
                break;
            }
        }
        for (int i = -7; i < 3; i++) {
            bytes[1175] = (byte) i;
            if (sha1_32(bytes) == 2022525588) {
                break;
            }
        }
        for (int i = 108; i < 123; i++) {
            bytes[1176] = (byte) i;
            if (sha1_32(bytes) == 1736630873) {
                break;
            }
        }
        for (int i = 61; i < 76; i++) {
            bytes[1177] = (byte) i;
            if (sha1_32(bytes) == 1207573260) {
                break;
            }
        }
        for (int i = 10; i < 26; i++) {
            bytes[1178] = (byte) i;
            if (sha1_32(bytes) == 1502223811) {
                break;
            }
        }
        for (int i = 61; i < 74; i++) {
            bytes[1179] = (byte) i;
            if (sha1_32(bytes) == 694062590) {
                break;
            }
        }
        for (int i = -113; i < -93; i++) {
            bytes[1180] = (byte) i;
            if (sha1_32(bytes) == 1049325730) {
                break;
            }
        }
        for (int i = -111; i < -95; i++) {
            bytes[1181] = (byte) i;
            if (sha1_32(bytes) == 467234924) {
                break;
            }
        }
        for (int i = 33; i < 45; i++) {
            bytes[1182] = (byte) i;
            if (sha1_32(bytes) == -193982609) {
                break;
            }
        }
        // Index 1183: tries -82 through -76, seven candidates. The next loop compares with the
        // same constant.
        for (int i = -82; i < -75; i++) {
            bytes[1183] = (byte) i;
            if (sha1_32(bytes) == 1111060035) {
                break;
            }
        }
        // Index 1184 tests the constant of index 1183. If that search matched, this loop stops at
        // 0 at the latest, after -3, -2 and -1, because at 0 the buffer equals the one that
        // matched. Candidates 1 through 5 are then skipped.
        for (int i = -3; i < 6; i++) {
            bytes[1184] = (byte) i;
            if (sha1_32(bytes) == 1111060035) {
                break;
            }
        }
        for (int i = 62; i < 82; i++) {
            bytes[1185] = (byte) i;
            if (sha1_32(bytes) == -1070802066) {
                break;
            }
        }
        for (int i = 46; i < 66; i++) {
            bytes[1186] = (byte) i;
            if (sha1_32(bytes) == -1089168357) {
                break;
            }
        }
        for (int i = -128; i < -121; i++) {
            bytes[1187] = (byte) i;
            if (sha1_32(bytes) == 1609975504) {
                break;
            }
        }
        for (int i = 106; i < 127; i++) {
            bytes[1188] = (byte) i;
            if (sha1_32(bytes) == -300587823) {
                break;
            }
        }
        for (int i = -48; i < -39; i++) {
            bytes[1189] = (byte) i;
            if (sha1_32(bytes) == 1581677927) {
                break;
            }
        }
        for (int i = -108; i < -91; i++) {
            bytes[1190] = (byte) i;
            if (sha1_32(bytes) == 623099172) {
                break;
            }
        }
        for (int i = 65; i < 73; i++) {
            bytes[1191] = (byte) i;
            if (sha1_32(bytes) == 92185828) {
                break;
            }
        }
        for (int i = 115; i < 128; i++) {
            bytes[1192] = (byte) i;
            if (sha1_32(bytes) == 99755060) {
                break;
            }
        }
        for (int i = 31; i < 40; i++) {
            bytes[1193] = (byte) i;
            if (sha1_32(bytes) == 1343576485) {
                break;
            }
        }
        for (int i = -53; i < -35; i++) {
            bytes[1194] = (byte) i;
            if (sha1_32(bytes) == 2107735268) {
                break;
            }
        }
        for (int i = 119; i < 128; i++) {
            bytes[1195] = (byte) i;
            if (sha1_32(bytes) == 940272474) {
                break;
            }
        }
        for (int i = 83; i < 97; i++) {
            bytes[1196] = (byte) i;
            if (sha1_32(bytes) == 1393993830) {
                break;
            }
        }
        for (int i = -27; i < -2; i++) {
            bytes[1197] = (byte) i;
            if (sha1_32(bytes) == 1015797177) {
                break;
            }
        }
        // Index 1198: only -46 and -45 are tried.
        for (int i = -46; i < -44; i++) {
            bytes[1198] = (byte) i;
            if (sha1_32(bytes) == 2106881046) {
                break;
            }
        }
        for (int i = 46; i < 71; i++) {
            bytes[1199] = (byte) i;
            if (sha1_32(bytes) == 1943540471) {
                break;
            }
        }
        for (int i = -83; i < -57; i++) {
            bytes[1200] = (byte) i;
            if (sha1_32(bytes) == -579617563) {
                break;
            }
        }
        for (int i = -96; i < -72; i++) {
            bytes[1201] = (byte) i;
            if (sha1_32(bytes) == 1720807019) {
                break;
            }
        }
        for (int i = 39; i < 62; i++) {
            bytes[1202] = (byte) i;
            if (sha1_32(bytes) == 858702287) {
                break;
            }
        }
        for (int i = 44; i < 69; i++) {
            bytes[1203] = (byte) i;
            if (sha1_32(bytes) == 1959426332) {
                break;
            }
        }
        for (int i = -118; i < -112; i++) {
            bytes[1204] = (byte) i;
            if (sha1_32(bytes) == -1290090703) {
                break;
            }
        }
        for (int i = -101; i < -78; i++) {
            bytes[1205] = (byte) i;
            if (sha1_32(bytes) == -1632919632) {
                break;
            }
        }
        for (int i = -105; i < -85; i++) {
            bytes[1206] = (byte) i;
            if (sha1_32(bytes) == 1285875554) {
                break;
            }
        }
        for (int i = 109; i < 128; i++) {
            bytes[1207] = (byte) i;
            if (sha1_32(bytes) == -867237752) {
                break;
            }
        }
        for (int i = 26; i < 37; i++) {
            bytes[1208] = (byte) i;
            if (sha1_32(bytes) == 166959461) {
                break;
            }
        }
        for (int i = -15; i < 0; i++) {
            bytes[1209] = (byte) i;
            if (sha1_32(bytes) == -415610176) {
                break;
            }
        }
        // Index 1210: tries 5 through 32, twenty-eight candidates.
        for (int i = 5; i < 33; i++) {
            bytes[1210] = (byte) i;
            if (sha1_32(bytes) == 285600754) {
                break;
            }
        }
        for (int i = 97; i < 121; i++) {
            bytes[1211] = (byte) i;
            if (sha1_32(bytes) == 1933070822) {
                break;
            }
        }
        for (int i = 57; i < 70; i++) {
            bytes[1212] = (byte) i;
            if (sha1_32(bytes) == 1045122317) {
                break;
            }
        }
        for (int i = -100; i < -91; i++) {
            bytes[1213] = (byte) i;
            if (sha1_32(bytes) == 595082932) {
                break;
            }
        }
        for (int i = -19; i < 4; i++) {
            bytes[1214] = (byte) i;
            if (sha1_32(bytes) == 2082448665) {
                break;
            }
        }
        for (int i = -127; i < -114; i++) {
            bytes[1215] = (byte) i;
            if (sha1_32(bytes) == 318952692) {
                break;
            }
        }
        for (int i = -128; i < -120; i++) {
            bytes[1216] = (byte) i;
            if (sha1_32(bytes) == 1582769459) {
                break;
            }
        }
        for (int i = -126; i < -117; i++) {
            bytes[1217] = (byte) i;
            if (sha1_32(bytes) == -589928523) {
                break;
            }
        }
        for (int i = -6; i < 10; i++) {
            bytes[1218] = (byte) i;
            if (sha1_32(bytes) == -1217728370) {
                break;
            }
        }
        for (int i = 105; i < 117; i++) {
            bytes[1219] = (byte) i;
            if (sha1_32(bytes) == 2033860782) {
                break;
            }
        }
        for (int i = -68; i < -57; i++) {
            bytes[1220] = (byte) i;
            if (sha1_32(bytes) == 414690364) {
                break;
            }
        }
        for (int i = 41; i < 48; i++) {
            bytes[1221] = (byte) i;
            if (sha1_32(bytes) == 652686422) {
                break;
            }
        }
        for (int i = 84; i < 99; i++) {
            bytes[1222] = (byte) i;
            if (sha1_32(bytes) == -1849083199) {
                break;
            }
        }
        for (int i = -63; i < -46; i++) {
            bytes[1223] = (byte) i;
            if (sha1_32(bytes) == -1469560351) {
                break;
            }
        }
        for (int i = 54; i < 70; i++) {
            bytes[1224] = (byte) i;
            if (sha1_32(bytes) == 68796477) {
                break;
            }
        }
        for (int i = 62; i < 78; i++) {
            bytes[1225] = (byte) i;
            if (sha1_32(bytes) == -1265176372) {
                break;
            }
        }
        for (int i = -92; i < -85; i++) {
            bytes[1226] = (byte) i;
            if (sha1_32(bytes) == -1884318765) {
                break;
            }
        }
        for (int i = -73; i < -69; i++) {
            bytes[1227] = (byte) i;
            if (sha1_32(bytes) == 1699347712) {
                break;
            }
        }
        for (int i = -125; i < -120; i++) {
            bytes[1228] = (byte) i;
            if (sha1_32(bytes) == 1405036764) {
                break;
            }
        }
        for (int i = -14; i < 8; i++) {
            bytes[1229] = (byte) i;
            if (sha1_32(bytes) == 1569335368) {
                break;
            }
        }
        for (int i = 26; i < 52; i++) {
            bytes[1230] = (byte) i;
            if (sha1_32(bytes) == -1763207390) {
                break;
            }
        }
        for (int i = -101; i < -95; i++) {
            bytes[1231] = (byte) i;
            if (sha1_32(bytes) == -1174878943) {
                break;
            }
        }
        for (int i = 55; i < 76; i++) {
            bytes[1232] = (byte) i;
            if (sha1_32(bytes) == -1602486057) {
                break;
            }
        }
        for (int i = -15; i < 1; i++) {
            bytes[1233] = (byte) i;
            if (sha1_32(bytes) == -639146943) {
                break;
            }
        }
        // Index 1234: tries 124 through 127, four candidates at the top of the byte range.
        for (int i = 124; i < 128; i++) {
            bytes[1234] = (byte) i;
            if (sha1_32(bytes) == -997140306) {
                break;
            }
        }
        for (int i = 6; i < 15; i++) {
            bytes[1235] = (byte) i;
            if (sha1_32(bytes) == -459074255) {
                break;
            }
        }
        // Index 1236 uses the while form over -85 through -65, twenty-one candidates, with -65
        // left on no match.
        int value1236 = -85;
        while (true) {
            if (value1236 < -64) {
                bytes[1236] = (byte) value1236;
                if (sha1_32(bytes) == -1236759688) {
                    break;
                }
                value1236++;
            } else {
                break;
            }
        }
        for (int i = -95; i < -78; i++) {
            bytes[1237] = (byte) i;
            if (sha1_32(bytes) == 619531258) {
                break;
            }
        }
        for (int i = -46; i < -17; i++) {
            bytes[1238] = (byte) i;
            if (sha1_32(bytes) == -1417192084) {
                break;
            }
        }
        for (int i = 109; i < 127; i++) {
            bytes[1239] = (byte) i;
            if (sha1_32(bytes) == 1947786024) {
                break;
            }
        }
        for (int i = 72; i < 89; i++) {
            bytes[1240] = (byte) i;
            if (sha1_32(bytes) == -434088982) {
                break;
            }
        }
        // Index 1241: only -108 and -107 are tried.
        for (int i = -108; i < -106; i++) {
            bytes[1241] = (byte) i;
            if (sha1_32(bytes) == -1918280415) {
                break;
            }
        }
        for (int i = 42; i < 59; i++) {
            bytes[1242] = (byte) i;
            if (sha1_32(bytes) == 2100548364) {
                break;
            }
        }
        for (int i = -98; i < -84; i++) {
            bytes[1243] = (byte) i;
            if (sha1_32(bytes) == 1100213978) {
                break;
            }
        }
        for (int i = 95; i < 108; i++) {
            bytes[1244] = (byte) i;
            if (sha1_32(bytes) == 1857224185) {
                break;
            }
        }
        for (int i = 1; i < 19; i++) {
            bytes[1245] = (byte) i;
            if (sha1_32(bytes) == 604441127) {
                break;
            }
        }
        for (int i = -107; i < -89; i++) {
            bytes[1246] = (byte) i;
            if (sha1_32(bytes) == -409523824) {
                break;
            }
        }
        for (int i = -64; i < -43; i++) {
            bytes[1247] = (byte) i;
            if (sha1_32(bytes) == 1566086582) {
                break;
            }
        }
        for (int i = 105; i < 117; i++) {
            bytes[1248] = (byte) i;
            if (sha1_32(bytes) == -273532856) {
                break;
            }
        }
        for (int i = -88; i < -78; i++) {
            bytes[1249] = (byte) i;
            if (sha1_32(bytes) == -1132107876) {
                break;
            }
        }
        for (int i = -20; i < -9; i++) {
            bytes[1250] = (byte) i;
            if (sha1_32(bytes) == 224292560) {
                break;
            }
        }
        for (int i = 53; i < 68; i++) {
            bytes[1251] = (byte) i;
            if (sha1_32(bytes) == 1503317181) {
                break;
            }
        }
        // Index 1252: tries -86 through -66, twenty-one candidates. The next loop reuses this
        // constant.
        for (int i = -86; i < -65; i++) {
            bytes[1252] = (byte) i;
            if (sha1_32(bytes) == 1578750174) {
                break;
            }
        }
        // Index 1253 shares the constant of index 1252. If index 1252 matched, candidate 0
        // rebuilds the matching buffer, so this loop stops by 0 after at most -11 through -1.
        // Candidates 1 through 10 then go untried.
        for (int i = -11; i < 11; i++) {
            bytes[1253] = (byte) i;
            if (sha1_32(bytes) == 1578750174) {
                break;
            }
        }
        for (int i = -55; i < -37; i++) {
            bytes[1254] = (byte) i;
            if (sha1_32(bytes) == -305704855) {
                break;
            }
        }
        for (int i = -104; i < -84; i++) {
            bytes[1255] = (byte) i;
            if (sha1_32(bytes) == -134527588) {
                break;
            }
        }
        for (int i = 54; i < 80; i++) {
            bytes[1256] = (byte) i;
            if (sha1_32(bytes) == 1635504883) {
                break;
            }
        }
        for (int i = -32; i < -16; i++) {
            bytes[1257] = (byte) i;
            if (sha1_32(bytes) == 326518545) {
                break;
            }
        }
        for (int i = -87; i < -82; i++) {
            bytes[1258] = (byte) i;
            if (sha1_32(bytes) == 704632916) {
                break;
            }
        }
        for (int i = -100; i < -78; i++) {
            bytes[1259] = (byte) i;
            if (sha1_32(bytes) == -1576851513) {
                break;
            }
        }
        for (int i = -40; i < -23; i++) {
            bytes[1260] = (byte) i;
            if (sha1_32(bytes) == 784564336) {
                break;
            }
        }
        for (int i = -125; i < -102; i++) {
            bytes[1261] = (byte) i;
            if (sha1_32(bytes) == 1621812938) {
                break;
            }
        }
        for (int i = -15; i < 1; i++) {
            bytes[1262] = (byte) i;
            if (sha1_32(bytes) == 869263630) {
                break;
            }
        }
        // Index 1263: tries -4, -3 and -2.
        for (int i = -4; i < -1; i++) {
            bytes[1263] = (byte) i;
            if (sha1_32(bytes) == 1326467406) {
                break;
            }
        }
        // Index 1264: tries -109 through -80, thirty candidates.
        for (int i = -109; i < -79; i++) {
            bytes[1264] = (byte) i;
            if (sha1_32(bytes) == 1209969184) {
                break;
            }
        }
        for (int i = 47; i < 67; i++) {
            bytes[1265] = (byte) i;
            if (sha1_32(bytes) == 825012292) {
                break;
            }
        }
        for (int i = 84; i < 112; i++) {
            bytes[1266] = (byte) i;
            if (sha1_32(bytes) == 814225905) {
                break;
            }
        }
        // Index 1267: tries 2 through 5, four candidates.
        for (int i = 2; i < 6; i++) {
            bytes[1267] = (byte) i;
            if (sha1_32(bytes) == 882032798) {
                break;
            }
        }
        // Index 1268: tries 31 through 35, five candidates.
        for (int i = 31; i < 36; i++) {
            bytes[1268] = (byte) i;
            if (sha1_32(bytes) == -1769493761) {
                break;
            }
        }
        // Index 1269: tries 9 through 21, thirteen candidates. Only index 1270 is still zero when
        // these digests are taken.
        for (int i = 9; i < 22; i++) {
            bytes[1269] = (byte) i;
            if (sha1_32(bytes) == -27092103) {
                break;
            }
        }
        // Index 1270 is the last byte. It tries -128 through -107, twenty-two candidates. At this
        // point no zero-filled tail is left, so this digest covers the finished array apart from
        // the candidate being tested.
        for (int i = -128; i < -106; i++) {
            bytes[1270] = (byte) i;
            if (sha1_32(bytes) == 1421320010) {
                break;
            }
        }
        // Every index from 0 to 1270 has been set by its own step, either a search or the fixed
        // assignment at 815. Each call rebuilds a new array, so callers can modify it without
        // affecting later calls.
        return bytes;
    }

    // First four bytes of the SHA-1 digest as a big-endian int; 0 if SHA-1 is unavailable.
    public static int sha1_32(byte[] bytes) {
        // Gets a new MessageDigest on every call, so the method keeps no state between calls. The
        // price is one provider lookup per digest, and buildAuthBytes makes well over a thousand
        // such calls.
        try {
            // If the running provider does not recognise the name "SHA1", getInstance throws, and
            // the catch below turns that into a return value of 0. The digest is 20 bytes, of
            // which only the first four are used.
            byte[] result = MessageDigest.getInstance("SHA1").digest(bytes);
            // Masking with 255 removes sign extension. Without it, a digest byte of -1 would
            // become the int -1, with all bits set, and spill into the higher fields. The shifted
            // fields do not overlap, so + gives the same result as |. For example, bytes 0x80,
            // 0x00, 0x00, 0x01 give 0x80000001, which is -2147483647 as an int; this is why many
            // constants in buildAuthBytes are negative.
            return ((result[0] & 255) << 24) + ((result[1] & 255) << 16) + ((result[2] & 255) << 8) + (result[3] & 255);
        } catch (Exception e) {
            // Any exception gives 0. buildAuthBytes would then see 0 for every candidate, so
            // unless a constant is 0, each search runs to its end and leaves its index at the last
            // value in its range. The method still returns normally.
            return 0;
        }
    }
}
