/*
 * Resolves once, at class load, the Unsafe field offset of FileOutputStream's channel field. It is
 * left at -1 when the class, Unsafe or the field is unavailable. LOCAL_BUFFER is a per-thread slot
 * that stays empty until set.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeFieldOffsets {
    public static final long CHANNEL_FIELD_OFFSET;
    public static final Class FILE_OUTPUT_STREAM_CLASS;
    public static final ThreadLocal LOCAL_BUFFER = new ThreadLocal();


    static {
        Class cls;
        try {
            cls = Class.forName("java.io.FileOutputStream");
        } catch (ClassNotFoundException unused) {
            cls = null;
        }
        FILE_OUTPUT_STREAM_CLASS = cls;
        // -1 means no offset. Any Throwable from reflection or Unsafe is swallowed and leaves this
        // value.
        long offset = -1;
        if (cls != null) {
            try {
                if (UnsafeAccess.available) {
                    Field declaredField = FILE_OUTPUT_STREAM_CLASS.getDeclaredField("channel");
                    offset = ((Unsafe) UnsafeAccess.unsafeRef.value).objectFieldOffset(declaredField);
                }
            } catch (Throwable unused2) {
            }
        }
        CHANNEL_FIELD_OFFSET = offset;
    }
}
