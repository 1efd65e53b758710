/*
 * Static helpers that each throw unconditionally, building a message or wrapping a cause, so
 * callers can raise common errors in one call. An instance also serves several callback
 * interfaces. Its index field chooses how transform converts a value, d reports the TuringImpl
 * enabled state, and onCallback forwards a Boolean.
 */
package unnamed;

import android.os.RemoteException;

import com.pelridor.xchat_core.tld.TuringImpl;

import java.io.IOException;
import java.util.NoSuchElementException;

public final class CrashLogger implements FeatureToggle, com.netease.nimlib.o.a_2.a, com.netease.nimlib.o.f.b, com.netease.nimlib.v2.a_2 {

    /**
     * Selects the transform branch: 10 uses the database lookup, and any other value uses
     * String.valueOf.
     */
    public final int index;

    public CrashLogger(int i) {

        this.index = i;
    }

    public static void throwOutOfMemory() {
        throw new OutOfMemoryError();
    }

    public static void throwIndexError(int ch , int index) {
        // The int is cast to char, so passing 65 with index 3 gives "Failed writing A at index 3".
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) ch + " at index " + index);
    }

    public static void throwMissingArgument(Object value) {
        // A null value throws NullPointerException from toString instead of
        // IllegalArgumentException.
        throw new IllegalArgumentException(value.toString());
    }

    public static void throwIOExceptionFromString(Object value, String message) {
        // The IOException is checked, but sneakyThrow lets it escape this method without a throws
        // clause. Its message is message followed by the string form of value.
        throw CrashLogger.<RuntimeException>sneakyThrow(new IOException(new StringBuilder(message).append(value).toString()));
    }

    public static void iioCacheFlush(String msg) {
        throw new com.tencent.bugly.proguard.h(msg);
    }

    public static void gifTransparency(String message, Object data, com.netease.nimlib.push.packet.symmetry.d.a error) {
        // The string form of data is appended to message before the exception is built with the
        // error code.
        message += data;
        throw new com.netease.nimlib.push.packet.symmetry.d(error, message);
    }

    public static void ftrOffsetBounds(String message, Object part1, Object part2, Object part3) {
        throw new IllegalArgumentException(new StringBuilder(message).append(part1).append(part2).append(part3).toString());
    }

    public static void assertionCastError(String message, Throwable data) {
        throw new RuntimeException(message, data);
    }

    /**
     * An argument count that does not match the format string makes String.format throw
     * IllegalFormatException before the intended exception is created.
     */
    public static void formatBoundsError(String format, Object[] arg) {
        throw new ArrayIndexOutOfBoundsException(String.format(format, arg));
    }

    public static void throwIntArgument(StringBuilder builder, int value) {
        throw new IllegalArgumentException(builder.append(value).toString());
    }

    public static void throwObjectArgument(StringBuilder builder, Object part1, Object part2) {
        throw new IllegalArgumentException(builder.append(part1).append(part2).toString());
    }

    public static void throwAssignmentError() {
        throw new AssertionError();
    }

    public static void throwIllegalState3(Object data, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(data).toString());
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwUnuseException() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public boolean d() {
        return TuringImpl.isEnabled();
    }

    @Override
    public Object transform(Object o) {
        switch (index) {
            case 10:
                // The input is cast to String, so any other type throws ClassCastException.
                return com.netease.nimlib.database.a.b.m((String)o);
            default: return String.valueOf(o);
        }
    }

    @Override
    public void onCallback(Object o) {
        // The input is cast to Boolean, so any other type throws ClassCastException.
        com.netease.nimlib.biz.p.h((Boolean)o);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // A cast to the type variable T is unchecked, so the original Throwable is thrown
        // unchanged, checked or not.
        throw (T) thrown;
    }

}
