/*
 * Collects static helpers that each build an exception and throw it, so a caller can fail with one
 * call; none of them returns normally. Several helpers assemble the message with StringBuilder in
 * a fixed argument order, which differs between helpers and must be matched by the caller. The
 * instance field only records the value given to the constructor.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.facebook.HttpMethod;
import com.facebook.LoggingBehavior;

import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/** Feature toggle application step, plus shared throw helpers. */
public final class SdkToggleTask {
    public final int kind;

    public SdkToggleTask(int kind) {
        this.kind = kind;
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    /**
     * The message is prefix, first, second, third, then c as a character; for example c = 41 with
     * prefix "f(" and arguments "a", ",", "b" gives "f(a,b)".
     */
    public static void throwIllegalArgumentWithChar(int c, String prefix, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third)
                .append((char) c).toString());
    }

    public static void throwAlreadyAttached(Fragment fragment, String prefix) {
        // The message is the prefix, then the fragment's toString, then a fixed note that it is
        // already attached to a FragmentManager.
        throw new IllegalStateException(new StringBuilder(prefix).append(fragment.toString())
                .append(" is already attached to a FragmentManager.").toString());
    }

    public static void throwAssertionError(Object detail) {
        throw new AssertionError(detail);
    }

    public static void throwIllegalArgumentWithInts(Object value, String prefix, int first, int second) {
        // The value sits between the two ints: prefix "range ", first 2, value "..", second 5
        // gives "range 2..5".
        String message = new StringBuilder(prefix).append(first).append(value).append(second).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalStateWithValues(Object first, String prefix, Object second) {
        // first comes before second in the message, even though the prefix is the middle
        // parameter.
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalStateException(message);
    }

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static void throwIllegalArgumentFormat(String format, Object[] args) {
        // A malformed format makes String.format throw its own IllegalFormatException, itself an
        // IllegalArgumentException, before this line's throw is reached.
        String message = String.format(format, args);
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentCause(Throwable cause) {
        throw new IllegalArgumentException(cause);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * Each message-only helper throws exactly the type named in its body; helpers with the same
     * type, such as throwIllegalArgument and throwException, differ only by name.
     */
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwUnsupportedOperation(String message) {
        throw new UnsupportedOperationException(message);
    }

    /** A binding tag that names no known layout. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalStateMessage(String message) {
        throw new IllegalStateException(message);
    }

    /** A view that a binding requires is missing. */
    public static void throwNullPointerMessage(String message) {
        throw new NullPointerException(message);
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    /** A state check failed (a buffer used after it was submitted or cancelled): throws. */
    public static void logError(String message) {
        throw new IllegalStateException(message);
    }

    /** A set built from elements met one twice. */
    public static void throwException(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwAssertion(Throwable cause) {
        throw new AssertionError(cause);
    }

    /** Kotlin's error(): an IllegalStateException with the message. */
    public static void error(String message) {
        throw new IllegalStateException(message);
    }
}
