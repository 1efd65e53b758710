package unnamed;

import android.content.Context;
import android.util.Log;

import com.caltevio.mobile.view.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

/**
 * Failure helpers the code calls where a check fails.
 * <p>
 * The fail, check and throw helpers throw; they are declared with a return value only so that
 * callers can use them where an expression is expected. The log and report helpers only log.
 * <p>
 * An instance is the app's default refresh header maker (every refresh layout without a header of
 * its own gets a MaterialHeader), and, set as GlideModule.provider, turns on Glide's low-end check.
 */
public final class FailureUtils implements DefaultRefreshHeaderCreator {

    private static final String TAG = "FailureUtils";

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return new MaterialHeader(context);
    }

    public static <T> T fail() {
        throw new IllegalStateException();
    }

    public static <T> T fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws with the prefix followed by the unexpected value, e.g. "unexpected state: X". */
    public static <T> T fail(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    public static <T> T check() {
        throw new IllegalStateException("Check failed.");
    }

    public static <T> T checkState(String message) {
        throw new IllegalStateException(message);
    }

    /** Returns the value, or throws a NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Throws with the prefix followed by the value, e.g. "...does not have a job: scope". */
    public static <T> T stateError(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    public static <T> T stateErrorWithCause(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    public static <T> T reportInvalidArgument() {
        throw new IllegalArgumentException();
    }

    public static <T> T noWhenBranchMatched() {
        throw new IllegalStateException("No when branch matched");
    }

    public static <T> T throwNoWhenBranchMatched() {
        return noWhenBranchMatched();
    }

    public static <T> T unexpectedBranch() {
        return noWhenBranchMatched();
    }

    public static <T> T throwUnexpectedValue() {
        throw new IllegalStateException("Unexpected value");
    }

    public static <T> T unsupportedType() {
        throw new UnsupportedOperationException("Unsupported type");
    }

    /** Throws the given throwable as it is: a runtime exception or error directly, any other wrapped. */
    public static <T> T rethrow(Throwable t) {
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        throw new RuntimeException(t);
    }

    public static <T> T propagate(Throwable t) {
        return rethrow(t);
    }

    public static <T> T handleError(Throwable t) {
        throw new InternalError(t);
    }

    public static void handleException(Throwable t) {
        Log.e(TAG, "handled exception", t);
    }

    public static void logException(Throwable t) {
        Log.e(TAG, "exception", t);
    }

    public static void logError(Throwable t) {
        Log.e(TAG, "error", t);
    }

    public static void report(Throwable t) {
        Log.e(TAG, "reported", t);
    }

    public static void reportError(Throwable t) {
        Log.e(TAG, "reported error", t);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    /** Logs the message followed by the object the call was made on. */
    public static void logInvalidCall(Object target, String message) {
        Log.e(TAG, message + target);
    }
}
