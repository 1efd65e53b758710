/*
 * Formats an int as unsigned hexadecimal text, using its 32-bit unsigned value.
 */
package kotlin.text;

import unnamed.AppLog;

public abstract class i {
    public static final String a(int value) {
        return AppLog.toUnsignedRadixString(CharsKt__CharJVMKt.checkRadix(16), value & 4294967295L);
    }
}
